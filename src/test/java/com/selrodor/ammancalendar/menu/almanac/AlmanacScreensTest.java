/*
 * Starts each almanac screen with an explicit Intent over the database built from the app's
 * assets, and checks what their pages list. The weekday screens share one shape: a ViewPager whose
 * tab 1 is labelled Monday, with each page a fragment holding a RecyclerView. The rows helper
 * reads those lists after a fixed-size measure and layout. rowsAfterRecreate rebuilds a screen and
 * reads Monday's page back from the fragment manager. The stepping screen is walked day by day to
 * its data's end. The star screen's test first copies a known row to the device date, so the
 * screen has a row for today.
 */
package com.selrodor.ammancalendar.menu.almanac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selrodor.ammancalendar.menu.almanac.gowri.Gowri;
import com.selrodor.ammancalendar.menu.almanac.horai.Horai;
import com.selrodor.ammancalendar.menu.almanac.period.Period;
import com.selrodor.ammancalendar.menu.almanac.thanishta.Thanishta;
import com.selrodor.ammancalendar.menu.almanac.thara.Thara;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.calendar3.CalendarDao;
import app.calendar3.CalendarDbHelper;
import app.resources2.ResourceIds;

/** The five almanac screens, each started by an Intent, over the database built from the assets. */
@RunWith(RobolectricTestRunner.class)
public class AlmanacScreensTest {

    /**
     * setup runs create, start and resume. The idle then runs anything the screen posted, such as
     * loading its lists.
     */
    private static <T extends Activity> T start(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen,
                new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a tab and returns one text of each row that its page lists. */
    private static List<String> tabRows(Activity a, int tabsId, int pagerId, int tab,
                                        String weekday, int listId, int textId) {
        // Switching without smooth scrolling selects the page at once. The idle lets the pager
        // attach that page's fragment before it is read.
        ViewPager pager = a.findViewById(pagerId);
        pager.setCurrentItem(tab, false);
        idle();
        assertEquals(weekday, ((TabLayout) a.findViewById(tabsId)).getTabAt(tab).getText());
        // requireView throws unless the fragment returned by getItem already has a view. The
        // adapter must therefore hand back the page that is on screen.
        return rows(((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).requireView(), listId, textId);
    }

    /** As the system does on rotation: the screen is rebuilt, and Monday's tab from its saved state. */
    private static List<String> rowsAfterRecreate(Class<? extends FragmentActivity> screen, int pagerId,
                                                  int listId, int textId) {
        ActivityController<? extends FragmentActivity> controller = Robolectric.buildActivity(screen,
                new Intent(RuntimeEnvironment.getApplication(), screen)).setup();
        ((ViewPager) controller.get().findViewById(pagerId)).setCurrentItem(1, false);
        idle();
        FragmentActivity recreated = controller.recreate().get();
        idle();
        // FragmentPagerAdapter tags its pages in the form android:switcher:, then the pager id, a
        // colon and the position. Position 1 therefore finds Monday's restored fragment.
        return rows(recreated.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pagerId + ":1").requireView(), listId, textId);
    }

    private static List<String> rows(View page, int listId, int textId) {
        RecyclerView list = page.findViewById(listId);
        // Exact 480 by 1600 pixel specs, followed by a layout, make the RecyclerView bind its
        // rows. Only rows laid out within that height become children and are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        List<String> texts = new ArrayList<>();
        // Children are read in layout order, top to bottom, so the returned list keeps the rows'
        // order.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    @Test
    public void gowriOpensOnTodaysWeekdayAndATabListsThatWeekdaysRows() {
        Gowri gowri = start(Gowri.class);
        ViewPager pager = gowri.findViewById(ResourceIds.viewPager);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one gives a
        // zero-based tab index with Sunday at 0. On a Monday the pager is expected on tab 1.
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1, pager.getCurrentItem());
        assertEquals(Arrays.asList("லாபம்", "தனம்"), tabRows(gowri, ResourceIds.tabs,
                ResourceIds.viewPager, 1, "Monday", ResourceIds.recycler_view,
                ResourceIds.item_summary_list));
    }

    @Test
    public void horaiTabListsItsRowsAndAButtonOpensAnInfoSheet() {
        Horai horai = start(Horai.class);
        assertEquals(Arrays.asList("சந்திரன்", "சனி"), tabRows(horai, ResourceIds.horaiTabLayout,
                ResourceIds.horaiViewPager, 1, "Monday", ResourceIds.resultList,
                ResourceIds.resultDate));
        // The first sheet button must show a dialog once its posted work has run.
        horai.findViewById(ResourceIds.firstSheetButton).performClick();
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void periodTabListsItsWeekdaysTimes() {
        Period period = start(Period.class);
        assertEquals(Arrays.asList("07.30 - 09.00"), tabRows(period, ResourceIds.periodTabLayout,
                ResourceIds.periodViewPager, 1, "Monday", ResourceIds.recyclerView,
                ResourceIds.titleView));
    }

    @Test
    public void weekdayTabsListTheSameRowsAfterTheScreenIsRecreated() {
        // Each screen must list the same Monday rows after recreation as the tab tests read before
        // it.
        assertEquals(Arrays.asList("லாபம்", "தனம்"), rowsAfterRecreate(Gowri.class, ResourceIds.viewPager,
                ResourceIds.recycler_view, ResourceIds.item_summary_list));
        assertEquals(Arrays.asList("சந்திரன்", "சனி"), rowsAfterRecreate(Horai.class,
                ResourceIds.horaiViewPager, ResourceIds.resultList, ResourceIds.resultDate));
        assertEquals(Arrays.asList("07.30 - 09.00"), rowsAfterRecreate(Period.class,
                ResourceIds.periodViewPager, ResourceIds.recyclerView, ResourceIds.titleView));
    }

    /**
     * The screen opens on the device's today; previous and next step it to the last days of the
     * data, where next hides itself on 31-12-2025.
     */
    @Test
    public void thanishtaStepsToA2025DayAndShowsItsStar() throws Exception {
        Thanishta thanishta = start(Thanishta.class);
        // target keeps the current time of day and changes only the date, so the millisecond
        // difference is close to whole days.
        Calendar target = Calendar.getInstance();
        target.set(2025, Calendar.DECEMBER, 30);
        // A positive count means the device date is after the target, so previous is clicked; a
        // negative one clicks next instead. Math.abs gives the number of clicks.
        long days = TimeUnit.MILLISECONDS.toDays(
                Calendar.getInstance().getTimeInMillis() - target.getTimeInMillis());
        View previous = thanishta.findViewById(ResourceIds.thanishta_previous_button);
        View next = thanishta.findViewById(ResourceIds.thanishta_next_button);
        for (long i = 0; i < Math.abs(days); i++) {
            (days > 0 ? previous : next).performClick();
        }
        idle();
        TextView current = thanishta.findViewById(ResourceIds.thanishta_current_text);
        TextView star = thanishta.findViewById(ResourceIds.thanishta_star_text);
        assertEquals("30-12-2025", current.getText().toString());
        assertEquals("மிருகசீரிடம்", star.getText().toString());

        next.performClick();
        idle();
        assertEquals("31-12-2025", current.getText().toString());
        assertEquals("திருவாதிரை", star.getText().toString());
        assertEquals(View.INVISIBLE, next.getVisibility());
        // The day's list is expected to hold five entries.
        assertEquals(5, ((ListView) thanishta.findViewById(ResourceIds.thanishta_list))
                .getAdapter().getCount());
    }

    /** The star alert shows today's star (today's row is the 15-01-2025 row, copied by the test). */
    @Test
    public void tharaListsNineEntriesAndItsStarButtonShowsTodaysStar() throws Exception {
        Calendar today = Calendar.getInstance();
        // Copies the fixed source row under id 1000. The two bind values, the device date and its
        // year, fill the second and third columns in order, and every other column is taken
        // unchanged from the source row.
        new CalendarDbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().execSQL(
                "INSERT INTO calendar SELECT 1000, ?, ?, monthNo, day, month, taYear, taMonth, taDate, taDay,"
                        + " isMonth, isDate, festival, addOn, fasting, event, muhurtam, moon, almanac, sunrise, good,"
                        + " gowri, rahu, kulikai, yamaganda, remedy, zodiac, planet, lang FROM calendar"
                        + " WHERE current = '15-01-2025'",
                new Object[]{new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(today.getTime()),
                        today.get(Calendar.YEAR)});
        Thara thara = start(Thara.class);
        RecyclerView list = thara.findViewById(ResourceIds.thara_recycler);
        assertEquals(9, list.getAdapter().getItemCount());

        // Reads the source row directly through the DAO, so the expected star comes from the same
        // data the copied row holds.
        CalendarDao dao = new CalendarDao(thara);
        dao.openReadable();
        JSONObject row = dao.getCalendar("15-01-2025", "2025", "ta");
        dao.close();
        thara.findViewById(ResourceIds.thara_star_button).performClick();
        idle();
        Dialog alert = ShadowDialog.getLatestDialog();
        // The almanac column holds a JSON string. Its star field must match the alert's message
        // view, which uses the platform id android.R.id.message.
        assertEquals(new JSONObject(row.getString("almanac")).getString("star"),
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
    }
}
