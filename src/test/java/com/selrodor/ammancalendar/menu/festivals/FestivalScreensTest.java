/*
 * Robolectric tests of the four festival screens, sharing a small set of helpers. january() starts
 * a screen, checks its twelve tabs and returns the root view of the January fragment. toYear()
 * then clicks that fragment's own arrow buttons until the header reads the target year.
 * shownYear() and button() find the header and the buttons by walking every view under the tab
 * with views(), because the lookups use text and listeners rather than ids. Dialogs are read
 * through ShadowDialog.getLatestDialog, so each check reads the sheet its own tap opened.
 */
package com.selrodor.ammancalendar.menu.festivals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.selrodor.ammancalendar.menu.festivals.christian.Christian;
import com.selrodor.ammancalendar.menu.festivals.hindu.Hindu;
import com.selrodor.ammancalendar.menu.festivals.holiday.Holiday;
import com.selrodor.ammancalendar.menu.festivals.islamic.Islamic;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.resources2.ResourceIds;
import app.resources2.StringRes;

/**
 * The four festival screens, each started by an Intent over the database built from the assets:
 * the January tab pages from the year the code starts on to 2025 and lists that month's rows, a
 * tap opens the day sheet on the row's date, and 2024 shows its rows or the code's empty message.
 */
@RunWith(RobolectricTestRunner.class)
public class FestivalScreensTest {

    @Test
    public void hinduListsJanuaryAndA2024RowOpensItsDay() {
        // In 2025 Hindu January must have four rows, and the first row's sheet must open on
        // 10-01-2025.
        View tab = january(Hindu.class, ResourceIds.hinduTabLayout, ResourceIds.hinduViewPager);
        checkJanuary2025(tab, 4, "10-01-2025");
        RecyclerView list = toYear(tab, 2024);
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet's date, Tamil month, Tamil date and festival texts are joined with spaces and
        // compared as one string, so a mismatch shows all four at once.
        assertEquals("15-01-2024 தை 1 தைப்பொங்கல்", String.join(" ", text(sheet, ResourceIds.calendar_day_current),
                text(sheet, ResourceIds.calendar_day_ta_month), text(sheet, ResourceIds.calendar_day_ta_date),
                text(sheet, ResourceIds.calendar_day_festival)));
    }

    @Test
    public void christianListsJanuaryAndShowsEmpty2024() {
        View tab = january(Christian.class, ResourceIds.christianTabLayout, ResourceIds.christianViewPager);
        checkJanuary2025(tab, 3, "01-01-2025");
        toYear(tab, 2024);
        // Christian and Islamic expect different empty-message resources; either way the empty
        // text must be visible and start with the year and month header line.
        assertEquals("2024 January\n" + RuntimeEnvironment.getApplication().getString(StringRes.no_entries),
                shown(tab, ResourceIds.empty_text));
    }

    @Test
    public void holidayListsJanuaryAndPagesTo2024() {
        View tab = january(Holiday.class, ResourceIds.holidayTabLayout, ResourceIds.holidayViewPager);
        checkJanuary2025(tab, 6, "01-01-2025");
        assertEquals(2, toYear(tab, 2024).getAdapter().getItemCount());
    }

    @Test
    public void islamicListsJanuaryAndShowsEmpty2024() {
        View tab = january(Islamic.class, ResourceIds.islamicTabLayout, ResourceIds.islamicViewPager);
        checkJanuary2025(tab, 3, "01-01-2025");
        toYear(tab, 2024);
        assertEquals("2024 January\n" + RuntimeEnvironment.getApplication().getString(StringRes.no_entries_message),
                shown(tab, ResourceIds.empty_text));
    }

    /** Starts the screen and selects its first tab, which must be titled January. */
    private static View january(Class<? extends AppCompatActivity> screen, int tabsId, int pagerId) {
        AppCompatActivity activity = Robolectric.buildActivity(screen,
                new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
        ViewPager pager = activity.findViewById(pagerId);
        // This is a smooth switch to page 0, and the idle lets it settle and attach the fragment
        // before the tabs and the fragment are read.
        pager.setCurrentItem(0);
        idle();
        TabLayout tabs = activity.findViewById(tabsId);
        assertEquals(12, tabs.getTabCount());
        assertEquals("January", String.valueOf(tabs.getTabAt(0).getText()));
        // The tag is the one FragmentPagerAdapter gives the fragment at position 0. requireView
        // throws if that fragment has no view yet, which fails the test clearly instead of with a
        // null.
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pagerId + ":0").requireView();
    }

    /** 2025 lists its January rows; a tap on the first opens the day sheet on its date. */
    private static void checkJanuary2025(View tab, int rows, String firstDate) {
        RecyclerView list = toYear(tab, 2025);
        assertEquals(rows, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals(firstDate, ((TextView) sheet.findViewById(ResourceIds.calendar_day_current)).getText().toString());
        // The sheet is dismissed and the looper idled so later taps in the same test open a new
        // sheet on a clean screen.
        sheet.dismiss();
        idle();
    }

    /**
     * Pages with the tab's own previous/next buttons from the year it shows (the device's) to
     * year, and returns the list in use. At 2024 the previous button is hidden.
     */
    private static RecyclerView toYear(View tab, int year) {
        // The header is read again after every click, so each pass moves one year. For example, if
        // the device shows 2026 and the target is 2024, the loop clicks ‹ twice: 2026 to 2025,
        // then 2025 to 2024.
        for (int shown = shownYear(tab); shown != year; shown = shownYear(tab)) {
            button(tab, shown > year ? "‹" : "›").performClick();
            idle();
        }
        if (year == 2024) {
            assertEquals(View.INVISIBLE, button(tab, "‹").getVisibility());
        }
        for (View v : views(tab)) {
            // Only a RecyclerView with an adapter is returned, which skips any list in the tab
            // that has no adapter set.
            if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
                return (RecyclerView) v;
            }
        }
        throw new AssertionError("no list");
    }

    private static int shownYear(View tab) {
        for (View v : views(tab)) {
            // matches needs the whole text to be four digits, a line break, and one more line,
            // since . does not match a line break. For example, "2025" followed by a line break
            // and one line parses as 2025. The empty text "2024 January" plus its message does not
            // match, because a space follows the digits.
            if (v instanceof TextView && String.valueOf(((TextView) v).getText()).matches("\\d{4}\n.*")) {
                return Integer.parseInt(((TextView) v).getText().subSequence(0, 4).toString());
            }
        }
        throw new AssertionError("no year header");
    }

    /** The year button labelled arrow that the fragment wired. */
    private static MaterialButton button(View tab, String arrow) {
        for (View v : views(tab)) {
            // Requiring click listeners leaves out views that show the arrow but were never wired,
            // and contains allows labels that have other text around the arrow.
            if (v instanceof MaterialButton && v.hasOnClickListeners()
                    && ((MaterialButton) v).getText().toString().contains(arrow)) {
                return (MaterialButton) v;
            }
        }
        throw new AssertionError("no button " + arrow);
    }

    private static String text(Dialog sheet, int id) {
        return ((TextView) sheet.findViewById(id)).getText().toString();
    }

    private static String shown(View tab, int id) {
        // The empty text must be visible, not just present in the layout, before its text is
        // returned.
        TextView text = tab.findViewById(id);
        assertEquals(View.VISIBLE, text.getVisibility());
        return text.getText().toString();
    }

    /**
     * A pre-order walk: the root comes first, then each child's subtree in order, and a non-group
     * view yields only itself.
     */
    private static List<View> views(View root) {
        List<View> all = new ArrayList<>();
        all.add(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            all.addAll(views(((ViewGroup) root).getChildAt(i)));
        }
        return all;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
