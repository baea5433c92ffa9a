/*
 * Starts each auspicious-menu screen with an explicit Intent, as Home does, and checks lists,
 * sheets and dialogs against the bundled and server data. The helpers work in sequence. start and
 * idle bring a screen up and flush posted work. januaryPage selects the first tab and finds the
 * page's fragment view. pageTo2025 clicks the page's own year buttons until the title shows the
 * target year. row scrolls a RecyclerView so a holder exists before it is read. containsText
 * searches a dialog's view tree, because some dialog texts have no id the test can use.
 */
package com.selrodor.ammancalendar.menu.auspicious;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.calendar4.YearBrowserFragment;
import app.resources2.ResourceIds;
import app.resources2.StringRes;
import com.selrodor.ammancalendar.menu.auspicious.auspicious.Auspicious;
import com.selrodor.ammancalendar.menu.auspicious.fasting.Fasting;
import com.selrodor.ammancalendar.menu.auspicious.inauspicious.Inauspicious;
import com.selrodor.ammancalendar.menu.auspicious.muhurtam.Category;
import com.selrodor.ammancalendar.menu.auspicious.muhurtam.Muhurtam;
import festival.FastingPageOne;

/** The auspicious menu's screens, each started by an Intent as Home starts it. */
@RunWith(RobolectricTestRunner.class)
public class AuspiciousScreensTest {

    private static <T extends Activity> T start(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen,
                new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Casts without a check, so the id must name a TextView or a subclass.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks the screen's own year buttons until the title shows 2025 (the data's last year). */
    private static void pageTo2025(View root, int titleId, int prevId, int nextId) {
        // Makes at most five clicks. Each pass compares the title with the target year as strings:
        // a title that sorts after it clicks previous, otherwise next. For example, a title two
        // years later takes two previous clicks. The loop stops early once the title starts with
        // the target year.
        for (int i = 0; i < 5 && !text(root, titleId).startsWith("2025"); i++) {
            root.findViewById(text(root, titleId).compareTo("2025") > 0 ? prevId : nextId).performClick();
            idle();
        }
    }

    /** Selects the month tab and returns the view of its page. */
    private static View januaryPage(FragmentActivity activity, int pagerId, Class<? extends Fragment> page) {
        ((ViewPager) activity.findViewById(pagerId)).setCurrentItem(0);
        idle();
        // Returns the view of the first fragment of the wanted class that the manager holds, and
        // throws an AssertionError if none is found.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) return f.getView();
        }
        throw new AssertionError(page.getSimpleName() + " not shown");
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling and then idling lets the list lay out that position. Without it,
        // findViewHolderForAdapterPosition can return null for rows off screen.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void auspiciousShowsTheServersTextOrTheNoDataNotice() {
        Auspicious activity = start(Auspicious.class);
        RecyclerView list = activity.findViewById(ResourceIds.recycler_view);
        // The list is expected to hold twelve entries, positions 0 to 11.
        assertEquals(12, list.getAdapter().getItemCount());

        row(list, 0).findViewById(ResourceIds.item_button).performClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // getRootView climbs from the title to the sheet's whole content, so both the title and
        // the heading are read from the same tree.
        View content = sheet.findViewById(ResourceIds.dialog_title).getRootView();
        assertEquals(activity.getString(StringRes.ekadasi), text(content, ResourceIds.dialog_title));
        assertEquals("ஏகாதசி விரதம்", text(content, ResourceIds.dialog_heading));

        // "12" (second Chaturthi) is not on the server: the code's notice shows instead.
        row(list, 11).findViewById(ResourceIds.item_button).performClick();
        idle();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertTrue(containsText(notice.getWindow().getDecorView(), activity.getString(StringRes.noDataAvailable)));
    }

    @Test
    public void auspiciousShowsNoNoticeOnAScreenClosedBeforeTheServerAnswers() {
        ActivityController<Auspicious> screen = Robolectric.buildActivity(Auspicious.class,
                new Intent(RuntimeEnvironment.getApplication(), Auspicious.class)).setup();
        idle();
        RecyclerView list = screen.get().findViewById(ResourceIds.recycler_view);
        // The screen is destroyed before the looper idles, so the server's answer can only arrive
        // after destroy. No notice text may then appear in the latest dialog.
        row(list, 11).findViewById(ResourceIds.item_button).performClick();
        screen.pause().stop().destroy();
        idle();
        Dialog latest = ShadowDialog.getLatestDialog();
        assertFalse(containsText(latest.getWindow().getDecorView(), screen.get().getString(StringRes.noDataAvailable)));
    }

    @Test
    public void auspiciousOfflineOffersTheWifiSettings() {
        Auspicious activity = start(Auspicious.class);
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        // Setting both network types to null leaves no Wi-Fi or mobile network info, so the row
        // click finds the device offline.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        RecyclerView list = activity.findViewById(ResourceIds.recycler_view);
        row(list, 0).findViewById(ResourceIds.item_button).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(containsText(dialog.getWindow().getDecorView(), activity.getString(StringRes.no_internet_title)));
        // The positive button must start the system's Wi-Fi settings. The idle lets a posted start
        // run first.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    /**
     * A depth-first search that returns true at the first TextView whose text equals wanted
     * character for character, ignoring styling. A tree with no match returns false.
     */
    private static boolean containsText(View view, String wanted) {
        if (view instanceof TextView && wanted.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (containsText(group.getChildAt(i), wanted)) return true;
            }
        }
        return false;
    }

    @Test
    public void fastingJanuaryTabListsJanuary2025AndOpensTheDay() {
        Fasting activity = start(Fasting.class);
        // FastingPageOne is the January page's fragment class, so the search finds that page's
        // view.
        View page = januaryPage(activity, ResourceIds.fasting_view_pager, FastingPageOne.class);
        pageTo2025(page, ResourceIds.year_title, ResourceIds.recycler_view_primary_button, ResourceIds.recycler_view_secondary_button);

        RecyclerView list = page.findViewById(ResourceIds.year_list);
        // January of the target year is expected to list ten entries, and tapping the first must
        // open a sheet showing its day.
        assertEquals(10, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("சதுர்த்தி விரதம்", text(first, ResourceIds.festival_title));
        first.performClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals("03-01-2025", ((TextView) sheet.findViewById(ResourceIds.calendar_day_current)).getText().toString());
    }

    @Test
    public void inauspiciousFirstTabShowsMonthGroupsWithTheirDays() {
        Inauspicious activity = start(Inauspicious.class);
        // The year title and buttons are found from the list's root view, so the whole screen is
        // searched.
        View root = activity.findViewById(ResourceIds.expandableList).getRootView();
        pageTo2025(root, ResourceIds.yearTitle, ResourceIds.expandablePrimaryButton, ResourceIds.expandableSecondaryButton);
        ExpandableListView list = activity.findViewById(ResourceIds.expandableList);
        assertEquals(12, list.getExpandableListAdapter().getGroupCount());
        // With all groups collapsed, child 0 of the list view is the first month header. After
        // expanding group 0, child 1 is its first day row, whose text starts with a two-digit day
        // and a dash.
        assertEquals("January", ((TextView) list.getChildAt(0)).getText().toString());
        list.expandGroup(0);
        idle();
        assertTrue(((TextView) list.getChildAt(1)).getText().toString().startsWith("06 - "));
    }

    @Test
    public void categoryListsTheMuhurtamCategories() {
        Category activity = start(Category.class);
        RecyclerView list = activity.findViewById(ResourceIds.categoryRecyclerView);
        // The category list is expected to hold five entries. The first row shows its body and
        // time texts.
        assertEquals(5, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("திருமணம், நிச்சயதார்த்தம்", text(first, ResourceIds.entryBody));
        assertEquals("காலை 06.00 - 07.30", text(first, ResourceIds.entryTitle));
    }

    @Test
    public void muhurtamJanuaryTabListsJanuary2025() {
        Muhurtam activity = start(Muhurtam.class);
        View page = januaryPage(activity, ResourceIds.muhurtamViewPager, YearBrowserFragment.class);
        pageTo2025(page, ResourceIds.yearText, ResourceIds.recyclerButtonsPrimary, ResourceIds.recyclerButtonsSecondary);

        RecyclerView list = page.findViewById(ResourceIds.entryList);
        // January of the target year is expected to list six entries, the first with the given
        // title.
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("வளர்பிறை முகூர்த்தம்", text(row(list, 0), ResourceIds.entryTitle));
    }
}
