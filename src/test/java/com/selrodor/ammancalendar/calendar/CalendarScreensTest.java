/*
 * Robolectric tests that start each calendar screen by an explicit Intent and drive it through
 * taps, the Material date picker, tabs and lists. They then read back what the screen loaded.
 * Static helpers start a screen and drain the main looper, read texts, and lay out a RecyclerView
 * so its view holders exist before a row is read. Day dates go in through the picker's text mode,
 * Month pages are found under the pager's generated fragment tag, and the Price tests depend on
 * the network state set on the shadow ConnectivityManager.
 */
package com.selrodor.ammancalendar.calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.tabs.TabLayout;
import com.selrodor.ammancalendar.calendar.day.Day;
import com.selrodor.ammancalendar.calendar.month.Month;
import com.selrodor.ammancalendar.calendar.price.Price;
import com.selrodor.ammancalendar.calendar.wishes.BirthdayWishing;
import com.selrodor.ammancalendar.calendar.wishes.NewYearWishing;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.calendar3.CalendarDao;
import app.resources2.ResourceIds;
import app.resources2.StringRes;
import birthday.BirthdayItem;

/** Day, Month, Price and the wishes screens, each started by an Intent on the assets' data. */
@RunWith(RobolectricTestRunner.class)
public class CalendarScreensTest {
    /**
     * Material's id for the date picker's confirm button.
     */
    private static final int M_CONFIRM = com.google.android.material.R.id.confirm_button;

    private static <T extends Activity> T start(Class<T> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // setup() brings the screen to resumed; idle() then runs the loading it posted on the way.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Picks a date as a user types it into the screen's date picker, then confirms. */
    private static void pickDate(Day day, String date) {
        // The FAB shows the date picker, which the screen adds as a DialogFragment tagged "Day".
        day.findViewById(ResourceIds.date_picker_fab).performClick();
        idle();
        DialogFragment picker = (DialogFragment) day.getSupportFragmentManager().findFragmentByTag("Day");
        Dialog dialog = picker.getDialog();
        // The header toggle switches the picker from its calendar grid to text input, so a date
        // can be typed.
        dialog.findViewById(com.google.android.material.R.id.mtrl_picker_header_toggle).performClick();
        idle();
        TextInputLayout input = dialog.findViewById(com.google.android.material.R.id.mtrl_picker_text_input_date);
        EditText field = input.getEditText();
        field.setText(date);
        idle();
        // Confirming hands the typed date to Day, and idling lets the screen redraw before the
        // assertions.
        dialog.findViewById(M_CONFIRM).performClick();
        idle();
    }

    @Test
    public void dayShowsThePickedDayAndStepsThroughDays() {
        Day day = start(Day.class);
        pickDate(day, "15-01-2025");
        // For this date the screen shows ta_date 2 and the month January; next and previous then
        // move one day and the ta_date with it.
        assertEquals("15-01-2025", text(day, ResourceIds.current_date_text));
        assertEquals("2", text(day, ResourceIds.ta_date_text));
        assertEquals("January", text(day, ResourceIds.month_text));

        day.findViewById(ResourceIds.next_button).performClick();
        idle();
        assertEquals("16-01-2025", text(day, ResourceIds.current_date_text));
        assertEquals("3", text(day, ResourceIds.ta_date_text));

        // Two presses of previous from the 16th land on the 14th.
        day.findViewById(ResourceIds.previous_button).performClick();
        day.findViewById(ResourceIds.previous_button).performClick();
        idle();
        assertEquals("14-01-2025", text(day, ResourceIds.current_date_text));
        assertEquals("1", text(day, ResourceIds.ta_date_text));
        assertEquals(View.VISIBLE, day.findViewById(ResourceIds.today_fab).getVisibility());
    }

    @Test
    public void dayRejectsADateBefore2024() {
        Day day = start(Day.class);
        pickDate(day, "15-06-2023");
        // The snackbar is found through the activity's own view tree, and the date field stays
        // empty because the date is refused.
        TextView message = day.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(day.getString(StringRes.year_before_range), message.getText().toString());
        assertEquals("", text(day, ResourceIds.current_date_text));
    }

    @Test
    public void monthsJanuaryTabListsTheMonthOf2025() {
        Month month = start(Month.class);
        TabLayout tabs = month.findViewById(ResourceIds.tabLayout);
        assertEquals("January", tabs.getTabAt(0).getText().toString());
        tabs.getTabAt(0).select();
        idle();
        // FragmentPagerAdapter tags its pages android:switcher:<pager id>:<position>, so position
        // 0 is the January page.
        View january = month.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + ResourceIds.viewPager + ":0").getView();
        // Steps the page back one year; the assertions below expect the January 2025 data.
        january.findViewById(ResourceIds.previous_year_button).performClick();
        idle();
        RecyclerView holidays = january.findViewById(ResourceIds.rv_pradosams);
        assertEquals("ஆங்கிலப் புத்தாண்டு", row(holidays, 0, ResourceIds.reminder_item_title));
        GridView grid = january.findViewById(ResourceIds.cal_gridview);
        assertEquals(34, grid.getAdapter().getCount()); // three blank cells before Wednesday the 1st
        // Cell 0 is a blank; passing it back as convertView for position 3 must still yield a
        // visible day cell, so reusing a blank resets its visibility.
        View blank = grid.getAdapter().getView(0, null, grid);
        assertEquals(View.VISIBLE, grid.getAdapter().getView(3, blank, grid).getVisibility()); // recycled
        // Position 3 is the 1st after the three blanks, and clicking it opens the day sheet for
        // 01-01-2025.
        grid.performItemClick(null, 3, 0);
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("01-01-2025", ((TextView) sheet.findViewById(ResourceIds.calendar_day_current)).getText().toString());
    }

    @Test
    public void monthsDecemberTabPagesBetween2024And2025() {
        Month month = start(Month.class);
        ((TabLayout) month.findViewById(ResourceIds.tabLayout)).getTabAt(11).select();
        idle();
        View december = month.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + ResourceIds.viewPager + ":11").getView();
        TextView year = december.findViewById(ResourceIds.ga);
        // the tab opens on the machine's year, past the data, so › is hidden from the start
        assertEquals(0, shownButtons(december, "›").size());
        // One press of ‹ for each year above 2024, counted down from the machine's current year.
        for (int shown = Calendar.getInstance().get(Calendar.YEAR); shown > 2024; shown--) {
            press(december, "‹");
        }
        // The year view holds the year, a newline and a title; later checks compare only the part
        // before the newline.
        assertEquals("2024\nYear calendar title", year.getText().toString());
        // At 2024 the back arrow is hidden, and at 2025 the forward arrow is hidden, bounding
        // paging to those two years.
        assertEquals(0, shownButtons(december, "‹").size());
        press(december, "›");
        assertEquals("2025", year.getText().toString().split("\n")[0]);
        assertEquals(0, shownButtons(december, "›").size());
        press(december, "‹");
        assertEquals("2024", year.getText().toString().split("\n")[0]);
    }

    /** The buttons labelled label that the user sees in view. */
    private static List<View> shownButtons(View view, String label) {
        ArrayList<View> found = new ArrayList<>();
        view.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        // Only Buttons that are currently shown are kept, so a hidden arrow counts as absent.
        found.removeIf(button -> !(button instanceof Button) || !button.isShown());
        return found;
    }

    /** Presses the one button labelled label that the user sees in view. */
    private static void press(View view, String label) {
        List<View> buttons = shownButtons(view, label);
        // Fails unless exactly one visible button carries the label.
        assertEquals(1, buttons.size());
        buttons.get(0).performClick();
        idle();
    }

    /** The text of view id in the list's row at position. */
    private static String row(RecyclerView list, int position, int id) {
        // Measuring and laying out the list binds its rows; findViewHolderForAdapterPosition
        // returns null for a row that is not bound, which would end in a NullPointerException
        // here.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void priceListsTheServersDocuments() {
        Price price = start(Price.class);
        // Moves the main looper's clock on by a second, so delayed steps of the loading run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView list = price.findViewById(ResourceIds.priceList);
        // The loaded list has ten items; the progress indicator is GONE once loading is done.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("தங்கம் (1 கிராம்)", row(list, 0, ResourceIds.itemName));
        assertEquals("₹ 7,250", row(list, 1, ResourceIds.itemPrice));
        assertEquals(View.GONE, price.findViewById(ResourceIds.progressIndicator).getVisibility());
    }

    @Test
    public void priceOffersTheNetworkSettingsWhenOffline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // A disconnected Wi-Fi network is made active before the screen starts, so Price takes its
        // offline path from onCreate.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.DISCONNECTED));
        Price price = start(Price.class);
        // The offline path shows a dialog with the network message and also writes a no-network
        // message into the screen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(price.getString(StringRes.networkDialogMessage),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(price.getString(StringRes.noNetworkMessage), text(price, ResourceIds.messageText));
    }

    @Test
    public void birthdayWishingShowsTodaysBirthdays() {
        BirthdayItem birthday = new BirthdayItem();
        birthday.setName("Meena");
        birthday.setSummary("Wish");
        birthday.setDate(new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date()));
        birthday.setMonth("December");
        birthday.setTime("09:00 AM");
        birthday.setNotify("on");
        birthday.setImage(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        // The birthday dated today is stored through CalendarDao before the screen starts, so the
        // screen finds it when it loads.
        new CalendarDao(RuntimeEnvironment.getApplication()).insertBirthday(birthday);

        BirthdayWishing wishing = start(BirthdayWishing.class);
        RecyclerView list = wishing.findViewById(ResourceIds.recyclerView);
        assertEquals("Meena", row(list, 0, ResourceIds.image_title_textview));
        // The no-task view stays invisible while the list has an entry.
        assertEquals(View.INVISIBLE, wishing.findViewById(ResourceIds.noTask).getVisibility());
    }

    /**
     * The countdown's target, 01-01-2025 00:00, lies behind this machine's clock, so its ticker
     * takes the branch for a passed moment and shows the wishes.
     */
    @Test
    public void newYearWishingTicksToTheWishes() throws InterruptedException {
        NewYearWishing wishing = start(NewYearWishing.class);
        View wish = wishing.findViewById(ResourceIds.wishMessage);
        // Polls for at most 100 rounds of 20 ms sleeps and looper drains, about two seconds, and
        // stops as soon as the wish is visible.
        for (int i = 0; i < 100 && wish.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(View.VISIBLE, wish.getVisibility());
        // Once the wishes show, the days-left counter is hidden.
        assertEquals(View.INVISIBLE, wishing.findViewById(ResourceIds.daysLeft).getVisibility());
    }
}
