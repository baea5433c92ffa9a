/*
 * Drives the launcher activity Home under Robolectric and checks what a user sees and what each
 * control starts. Every test builds Home through launch, which first resolves the package's launch
 * Intent so the manifest's launcher entry is checked as well, then idles the main looper so posted
 * work has run. After a click, the tests read the result from one of two places: the next started
 * activity recorded on the activity's shadow, or the latest dialog from ShadowDialog. One test
 * writes a holiday row into the calendar database before launch, so Home can find it while
 * starting.
 */
package com.selrodor.ammancalendar.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar3.CalendarDbHelper;
import app.resources2.ResourceIds;
import app.resources2.StringRes;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.selrodor.ammancalendar.calendar.day.Day;
import com.selrodor.ammancalendar.calendar.month.Month;
import com.selrodor.ammancalendar.calendar.price.Price;
import com.selrodor.ammancalendar.calendar.wishes.NewYearWishing;
import com.selrodor.ammancalendar.menu.almanac.gowri.Gowri;
import com.selrodor.ammancalendar.menu.almanac.horai.Horai;
import com.selrodor.ammancalendar.menu.almanac.period.Period;
import com.selrodor.ammancalendar.menu.almanac.thanishta.Thanishta;
import com.selrodor.ammancalendar.menu.almanac.thara.Thara;
import com.selrodor.ammancalendar.menu.auspicious.auspicious.Auspicious;
import com.selrodor.ammancalendar.menu.auspicious.fasting.Fasting;
import com.selrodor.ammancalendar.menu.auspicious.inauspicious.Inauspicious;
import com.selrodor.ammancalendar.menu.auspicious.muhurtam.Category;
import com.selrodor.ammancalendar.menu.auspicious.muhurtam.Muhurtam;
import com.selrodor.ammancalendar.menu.ayurvedic.Ayurvedic;
import com.selrodor.ammancalendar.menu.benefits.Dream;
import com.selrodor.ammancalendar.menu.benefits.fall.Fall;
import com.selrodor.ammancalendar.menu.benefits.noise.LizardNoise;
import com.selrodor.ammancalendar.menu.compatibility.Marriage;
import com.selrodor.ammancalendar.menu.compatibility.StarMatch;
import com.selrodor.ammancalendar.menu.festivals.christian.Christian;
import com.selrodor.ammancalendar.menu.festivals.hindu.Hindu;
import com.selrodor.ammancalendar.menu.festivals.holiday.Holiday;
import com.selrodor.ammancalendar.menu.festivals.islamic.Islamic;
import com.selrodor.ammancalendar.menu.reminder.birthday.Birthday;
import com.selrodor.ammancalendar.menu.reminder.fasting.ReminderFasting;
import com.selrodor.ammancalendar.menu.reminder.note.Note;
import com.selrodor.ammancalendar.menu.vastu.maniyadi.Maniyadi;
import com.selrodor.ammancalendar.menu.vastu.vastu.Vastu;
import com.selrodor.ammancalendar.menu.zodiac.Zodiac;
import com.selrodor.ammancalendar.setting.Setting;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Home, started as the launcher: the day card, its pop-up, strips, menus and body buttons. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {

    /**
     * Fails at once if the manifest's launcher entry is not Home. setup runs create, start and
     * resume, and the idle that follows flushes whatever Home posted during those steps, so
     * callers see a settled screen.
     */
    private static Home launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(Home.class.getName(), launcher.getComponent().getClassName());
        Home home = Robolectric.buildActivity(Home.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /**
     * Casts without a check, so the id must name a TextView or a subclass. toString turns any
     * styled text into a plain String, so it can be compared with string literals.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Idles first because a click may post the start instead of starting at once. Each call
     * consumes one recorded start, so it must follow exactly one click that starts an activity.
     * Otherwise getNextStartedActivity returns null, and the getComponent call throws a
     * NullPointerException.
     */
    private static Class<?> started(Activity activity) throws ClassNotFoundException {
        shadowOf(Looper.getMainLooper()).idle();
        return Class.forName(shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Runs the drawer's slide to its end, frame by frame, as drawing would. */
    private static void settle(DrawerLayout drawer) {
        // Each frame advances the main looper's clock by 20 ms and then asks the drawer to step
        // its scroller, as a draw pass would. Sixty frames cover 1.2 seconds of simulated time.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
    }

    @Test
    public void dayCardStepsThroughTheDataAndStopsAtItsLastDay() {
        Home home = launch();
        // Counts the days from the data's second-to-last day up to the device date. For a device
        // date three days later the count is 3, so three previous clicks land on that day. A
        // device date on or before it gives zero or less, and the loop makes no clicks.
        long back = ChronoUnit.DAYS.between(LocalDate.of(2025, 12, 30), LocalDate.now());
        View previous = home.findViewById(ResourceIds.previous_day_button);
        for (long i = 0; i < back; i++) previous.performClick();
        assertEquals("30-12-2025", text(home, ResourceIds.today_day));
        assertEquals("December", text(home, ResourceIds.eng_date_month));
        assertEquals("மார்கழி", text(home, ResourceIds.ta_date_month));
        // Once the card has moved away from the device date, the today button is expected to be
        // visible.
        assertEquals(View.VISIBLE, home.findViewById(ResourceIds.today_fab).getVisibility());

        home.findViewById(ResourceIds.next_day_button).performClick();
        assertEquals("31-12-2025", text(home, ResourceIds.today_day));
        // One step forward reaches the data's last day. There the next button is expected to be
        // INVISIBLE, not GONE, so it still keeps its space in the layout.
        assertEquals(View.INVISIBLE, home.findViewById(ResourceIds.next_day_button).getVisibility());

        // The moon image must open a dialog. It is dismissed so later clicks run with no dialog
        // over the card.
        home.findViewById(ResourceIds.super_moon_image).performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        info.dismiss();

        // back to today, which lies past the data: next steps on from there again
        home.findViewById(ResourceIds.today_fab).performClick();
        assertEquals(View.VISIBLE, home.findViewById(ResourceIds.next_day_button).getVisibility());
    }

    @Test
    public void holidayOnTheLaunchDayShowsTheFestivalPopUp() {
        // The full-date column uses the dd-MM-yyyy pattern in the default locale, formatted from
        // the device clock, so this row falls on the launch day. The remaining columns get fixed
        // values.
        ContentValues row = new ContentValues();
        row.put("enYear", LocalDate.now().getYear());
        row.put("enFullDate", new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date()));
        row.put("enMonth", "December");
        row.put("enDate", 1);
        row.put("enDay", "Monday");
        row.put("festivalTitle", "Pongal");
        row.put("notifyKey", 1);
        row.put("lang", "ta");
        Context context = RuntimeEnvironment.getApplication();
        // The row is inserted before launch so Home can find it while it starts.
        new CalendarDbHelper(context).getWritableDatabase().insert("holiday", null, row);

        Home home = launch();
        // A further simulated second lets delayed work on the main looper run before the pop-up is
        // looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog popUp = ShadowDialog.getLatestDialog();
        assertEquals("Pongal", ((TextView) popUp.findViewById(ResourceIds.festival_dialog_message)).getText().toString());
        // The pop-up's title is expected to be the holiday title string resource, and its message
        // the row's festival title.
        assertEquals(home.getString(StringRes.holiday_title),
                ((TextView) popUp.findViewById(ResourceIds.festival_dialog_title)).getText().toString());
        // The close button must dismiss the pop-up itself, not just hide its content.
        popUp.findViewById(ResourceIds.festival_dialog_close).performClick();
        assertFalse(popUp.isShowing());
    }

    @Test
    public void bodyButtonsAndBottomBarOpenEveryScreen() throws Exception {
        Home home = launch();
        // Each pair holds a body button id and the screen its click must start. The ids are stored
        // as boxed Integers in the Object array, hence the cast in the loop.
        Object[][] buttons = {
                {ResourceIds.day_button, Day.class}, {ResourceIds.month_button, Month.class},
                {ResourceIds.muhurtam_button, Muhurtam.class}, {ResourceIds.fasting_button, Fasting.class},
                {ResourceIds.auspicious_button, Auspicious.class}, {ResourceIds.inauspicious_button, Inauspicious.class},
                {ResourceIds.category_button, Category.class}, {ResourceIds.holiday_button, Holiday.class},
                {ResourceIds.hindu_button, Hindu.class}, {ResourceIds.christian_button, Christian.class},
                {ResourceIds.islamic_button, Islamic.class}, {ResourceIds.vastu_button, Vastu.class},
                {ResourceIds.maniyadi_button, Maniyadi.class}, {ResourceIds.gowri_button, Gowri.class},
                {ResourceIds.horai_button, Horai.class}, {ResourceIds.thara_button, Thara.class},
                {ResourceIds.period_button, Period.class}, {ResourceIds.thanishta_button, Thanishta.class},
                {ResourceIds.birthday_button, Birthday.class}, {ResourceIds.note_button, Note.class},
                {ResourceIds.reminder_fasting_button, ReminderFasting.class}, {ResourceIds.dream_button, Dream.class},
                {ResourceIds.fall_button, Fall.class}, {ResourceIds.lizard_noise_button, LizardNoise.class},
                {ResourceIds.ayurvedic_button, Ayurvedic.class}, {ResourceIds.marriage_button, Marriage.class},
                {ResourceIds.star_match_button, StarMatch.class}};
        // Each pass consumes exactly one started activity. A button that starts none makes started
        // throw, and a button that starts two leaves an extra start that misaligns every later
        // check.
        for (Object[] button : buttons) {
            home.findViewById((Integer) button[0]).performClick();
            assertEquals(button[1], started(home));
        }
        // This button starts no screen of the app but a store Intent, so its data string is
        // checked instead of a component class.
        home.findViewById(ResourceIds.baby_names_button).performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals("market://details?id=com.selrodor.babynames", store.getDataString());

        BottomAppBar bar = home.findViewById(ResourceIds.drawerBottomBar);
        Object[][] items = {{ResourceIds.menu_price, Price.class}, {ResourceIds.menu_setting, Setting.class},
                {ResourceIds.menu_wishes, NewYearWishing.class}};
        for (Object[] item : items) {
            // performIdentifierAction runs the menu item's action as a tap would. The flags
            // argument of 0 asks for no special handling.
            bar.getMenu().performIdentifierAction((Integer) item[0], 0);
            assertEquals(item[1], started(home));
        }
    }

    @Test
    public void ayurvedicWithoutNetworkOffersWifiSettingsInstead() {
        Home home = launch();
        ConnectivityManager cm = home.getSystemService(ConnectivityManager.class);
        // Setting both network types to null leaves the connectivity shadow with no Wi-Fi or
        // mobile network info, so the screen's connectivity check sees it as offline.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        home.findViewById(ResourceIds.ayurvedic_button).performClick();
        // While offline no screen may start. The latest dialog is then cast to the AppCompat
        // AlertDialog, so the test fails if some other dialog type is shown.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button must start the system's Wi-Fi settings. The idle lets a posted start
        // run before the check.
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.provider.Settings.ACTION_WIFI_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
    }

    @Test
    public void zodiacStripOpensTheSignAndBackClosesTheDrawer() {
        Home home = launch();
        RecyclerView zodiacs = home.findViewById(ResourceIds.zodiac_list);
        assertEquals(12, zodiacs.getAdapter().getItemCount());
        // Zero specs mean UNSPECIFIED. The explicit layout then gives the list a 2000 by 400 box
        // so it creates view holders; without a layout, findViewHolderForAdapterPosition returns
        // null.
        zodiacs.measure(0, 0);
        zodiacs.layout(0, 0, 2000, 400);
        zodiacs.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent sign = shadowOf(home).getNextStartedActivity();
        assertEquals(Zodiac.class.getName(), sign.getComponent().getClassName());
        // The sign at position 0 is passed to Zodiac as the string extra under "key".
        assertEquals("Aries", sign.getStringExtra("key"));

        BottomAppBar bar = home.findViewById(ResourceIds.drawerBottomBar);
        // The drawer is reached as the parent of the navigation view.
        DrawerLayout drawer = (DrawerLayout) home.findViewById(ResourceIds.drawerNavigationView).getParent();
        // The bar's navigation icon is an ImageButton child. Clicking every ImageButton child taps
        // it without needing its id.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof android.widget.ImageButton) bar.getChildAt(i).performClick();
        }
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(androidx.core.view.GravityCompat.START));
        // Back goes through the dispatcher as a system back press would. A registered callback is
        // expected to close the open drawer rather than leave the screen.
        home.getOnBackPressedDispatcher().onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(androidx.core.view.GravityCompat.START));
    }
}
