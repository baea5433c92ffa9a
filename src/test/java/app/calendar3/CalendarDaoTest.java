/*
 * Robolectric tests that open a readable CalendarDao before each test and close it after, then
 * check known rows of the database built from the assets. They cover day cards, the month grid,
 * festival, fasting and muhurtam lists, weekday almanac tables, marriage scores, zodiac stars and
 * vasthu days, and insert, read and delete round trips for birthday, note and fasting reminders.
 */
package app.calendar3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.birthday.ui.FestivalItem;
import app.birthday.ui.ReminderItem;
import app.calendar4.CalendarEntry;
import app.results.ResultItem;
import app.zodiac.ImageItem;
import app.zodiac.ZodiacInfo;
import birthday.BirthdayItem;
import festival.Festival;
import marriage.MarriageDetail;
import marriage.MarriageMatch;
import nakshatra.NakshatraInfo;
import note.NoteRecord;
import reminder.ReminderEntry;

/** The database as the app builds it from the assets, read through CalendarDao. */
@RunWith(RobolectricTestRunner.class)
public class CalendarDaoTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private CalendarDao dao;

    @Before
    public void open() {
        dao = new CalendarDao(context);
        dao.openReadable();
    }

    @After
    public void close() {
        dao.close();
    }

    @Test
    public void everyAssetLineBecomesOneRow() throws Exception {
        // A separate helper handle is used so table sizes can be counted directly; each asset
        // x.sql is checked against the row count of table x, so one line must make exactly one
        // row.
        SQLiteDatabase db = new CalendarDbHelper(context).getReadableDatabase();
        int files = 0;
        for (String name : context.getAssets().list("")) {
            if (!name.endsWith(".sql")) continue;
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(name)));
            long lines = reader.lines().count();
            assertEquals(name, lines, DatabaseUtils.queryNumEntries(db, name.replace(".sql", "")));
            files++;
        }
        // Exactly 22 .sql assets are expected, and the reminder_note table starts with no rows.
        assertEquals(22, files);
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "reminder_note"));
    }

    @Test
    public void dayCardAndMissingDay() throws Exception {
        // A date outside the loaded data gives an empty JSONObject, not null or an exception. The
        // almanac value is JSON stored as a string, hence the second parse.
        JSONObject day = dao.getCalendar("15-01-2025", "2025", "ta");
        assertEquals("January", day.getString("month"));
        assertEquals("புனர்பூசம்", new JSONObject(day.getString("almanac")).getString("star"));
        assertTrue(day.has("addon"));
        assertEquals(0, dao.getCalendar("15-01-2026", "2026", "ta").length());
        assertEquals("1", dao.getHolidayNotify("01-01-2025", "ta").getString("notify_festival_key"));
    }

    @Test
    public void monthGridAndFestivalLists() {
        // Month "0" is January. The grid starts with three blank cells whose date is "", so day N
        // sits at index 3 + N - 1: the tenth is at 12.
        ArrayList<FestivalItem> grid = dao.getMonth("2025", "0");
        FestivalItem tenth = grid.get(3 + 9);
        assertEquals("", grid.get(0).getDate());
        assertEquals("10-01-2025", tenth.getDate());
        assertEquals("10", tenth.getTitle());
        assertEquals("ekadasi", tenth.getFestivalType());
        assertEquals("1", tenth.getBadge());
        ReminderItem hindu = dao.getHinduFestivals("2025", "January", "ta").get(0);
        assertEquals("10-01-2025", hindu.getDate());
        assertEquals("வைகுண்ட ஏகாதசி", hindu.getTitle());
        CalendarEntry holiday = dao.getHolidayEntries("2025", "January", "ta").get(0);
        assertEquals("01-01-2025", holiday.getDate());
        assertEquals("Wednesday", holiday.getDetail());
        assertEquals("03-01-2025", dao.getFastingBriefs("2025", "January", "ta").get(0).getDate());
    }

    @Test
    public void fastingAndMuhurtamDays() {
        // The fasting item's extra holds the English month.
        Festival fast = dao.getFastingItems("2025", "January", "ta").get(0);
        assertEquals("03-01-2025", fast.getDate());
        assertEquals("chaturthi", fast.getType());
        assertEquals("January", fast.getExtra());
        assertEquals("மார்கழி - 19", fast.getSubtitle());
        CalendarEntry muhurtam = dao.getMuhurtams("2025", "January", "ta").get(0);
        assertEquals("02-01-2025", muhurtam.getDate());
        assertEquals("வளர்பிறை முகூர்த்தம்", muhurtam.getTitle());
        assertEquals("காலை 06.00 - 07.30", dao.getMuhurtamCategories("ta").get(0).getTitle());
    }

    @Test
    public void almanacHoraiAndPeriodOfAWeekday() {
        // Sunday has exactly two gowri rows.
        ArrayList<app.list.Item> gowri = dao.getAlmanacs("Sunday", "ta");
        assertEquals(2, gowri.size());
        assertEquals("அமிர்தம்", gowri.get(0).getSummary());
        ResultItem horai = dao.getHorai("Sunday", "ta").get(0);
        assertEquals("06.00 - 07.00", horai.getTitle());
        assertEquals("சூரியன்", horai.getDate());
        assertEquals("04.30 - 06.00", dao.getPeriods("Sunday", "ta").get(0).getTitle());
    }

    @Test
    public void marriageScoresAndMatches() {
        // Factors are text; "0" means the factor does not match, for the pair (1, 2) factor three
        // and for (4, 5) factor nine.
        MarriageDetail pair = dao.getMarriageDetails(1, 2).get(0);
        assertEquals("0", pair.getFactor3());
        assertEquals("0", dao.getMarriageNine(4, 5));
        // For star 1 the bride side lists five matches, the first star 5 with score 9; on the
        // groom side the fourth match is star 3.
        ArrayList<MarriageMatch> matches = dao.getMarriageMatches("1", "பெண்");
        assertEquals(5, matches.size());
        assertEquals("5", matches.get(0).getName());
        assertEquals("9", matches.get(0).getResult());
        assertEquals("3", dao.getMarriageMatches("1", "ஆண்").get(3).getName());
    }

    @Test
    public void zodiacSignsStarsAndVasthu() {
        // getZodiacs returns an untyped list, so the sign is cast; its stars are looked up by the
        // sign's title, three for Aries.
        ZodiacInfo aries = (ZodiacInfo) dao.getZodiacs("ta").get(0);
        assertEquals("Aries", aries.getSign());
        ArrayList<NakshatraInfo> stars = dao.getNakshatras(aries.getTitle(), "ta");
        assertEquals(3, stars.size());
        assertEquals("அசுவினி", stars.get(0).getName());
        CalendarEntry vasthu = dao.getVasthu("2025", "ta").get(0);
        assertEquals("06-01-2025", vasthu.getDate());
        assertEquals("மார்கழி - 22 ( Monday ) ", vasthu.getTitle());
        assertEquals("காலை : 10.41 - 11.17", vasthu.getSubtitle());
    }

    @Test
    public void remindersInsertReadDelete() {
        BirthdayItem birthday = new BirthdayItem();
        birthday.setName("Kavin");
        birthday.setSummary("Wish");
        birthday.setDate("15-01-2025");
        birthday.setMonth("January");
        birthday.setTime("09:00 AM");
        birthday.setNotify("on");
        birthday.setImage(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        dao.insertBirthday(birthday);
        dao.insertNote(new NoteRecord("Pay", "Rent", "20-01-2025", "10:00 AM", "January", "off"));
        dao.insertFasting(new ReminderEntry("03-01-2025", "January", "Friday", "Fast", "chaturthi", "06:00 AM"));
        dao.openReadable();
        ArrayList<ImageItem> today = dao.getBirthdaysOn("15-01-2025");
        assertEquals("Kavin", today.get(0).getTitle());
        assertEquals("Kavin", dao.getBirthdaysInMonth("January").get(0).getTitle());
        HashMap note = (HashMap) dao.getNoteReminders().get(0);
        assertEquals("10:00 AM", note.get("get_gen_time"));
        HashMap fast = (HashMap) dao.getFastingReminders("January").get(0);
        assertEquals("chaturthi", fast.get("get_rem_aus_image"));

        // Ids come back as text in the note and fasting maps, and each delete takes that text id.
        dao.deleteBirthday(dao.getBirthdayReminders().get(0).getId());
        dao.deleteNote((String) note.get("get_gen_id"));
        dao.deleteFasting((String) fast.get("get_rem_aus_id"));
        dao.openReadable();
        // After the three deletes every reminder list is empty again.
        assertTrue(dao.getBirthdayReminders().isEmpty());
        assertTrue(dao.getNoteReminders().isEmpty());
        assertTrue(dao.getFastingReminders("January").isEmpty());
    }
}
