/*
 * Shows, for one year at a time, twelve groups of fixed text entries in an expandable list under a
 * title built from the year, with two buttons that step the year forward or back. onCreateView
 * finds the views, sets each button's visibility from shownCalendar, builds the first list through
 * showYear and then attaches the click listeners. Each click moves shownCalendar by one year,
 * adjusts button visibility and calls showYear again. showYear rebuilds the labels, the per-label
 * lists and a new adapter on every call. Only the years 2024 and 2025 have entries.
 */
package app.almanac;

import app.resources2.ResourceIds;
import app.resources2.StringRes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.ui.binding.LinearExpandableListBinding;

/**
 * After inflation, the binding is read only for its root; every view this fragment uses is looked
 * up by id from that root.
 */
public class AlmanacFragment extends Fragment {
    /**
     * Assigned in onCreateView before the first showYear call, which needs it to attach each new
     * adapter.
     */
    ExpandableListView expandList;
    /**
     * Replaced by a new instance on every showYear call.
     */
    ScheduleAdapter adapter;
    /**
     * Keyed by label text, so the keys depend on the string resources; two labels with equal text
     * would leave one entry, the later put winning.
     */
    HashMap<String, List<String>> itemsByMonth; // To store schedules by month
    /**
     * Rebuilt in showYear with twelve labels in the order they are added; that order decides which
     * list each label gets in the puts below.
     */
    List<String> monthNames; // Month titles
    /**
     * Captured once when the fragment instance is created, so the starting year is the one at
     * construction time, not at each view creation.
     */
    final Calendar today = Calendar.getInstance(Locale.getDefault());
    /**
     * The same object as today, not a copy.
     */
    final Calendar calendar = today;
    private LinearExpandableListBinding binding;
    private MaterialButton nextButton;
    private MaterialButton prevButton;
    /**
     * Created in onCreateView before the listeners that read it are attached.
     */
    private SimpleDateFormat yearFormat;
    /**
     * A clone, so moving the shown year never changes today. As a field it outlives a destroyed
     * view while the fragment instance lives, and onCreateView reads it for the starting year and
     * button states.
     */
    private final Calendar shownCalendar = (Calendar) calendar.clone();


    /**
     * Sets the title to the year and a suffix on two lines, e.g. "2024\n" followed by the suffix
     * text, then rebuilds both collections and hands a fresh adapter to the list. Needs expandList
     * set and the fragment attached, since getString reads resources. The year is matched as exact
     * text: only "2024" and "2025" fill the lists, and any other value, such as "2026", leaves all
     * twelve lists empty while each label is still mapped.
     */
    private void showYear(@NonNull View v, @NonNull String year) {
        ((MaterialTextView) v.findViewById(ResourceIds.yearTitle)).setText(String.format("%s\n%s", year, getString(StringRes.yearTitleSuffix)));
        // New collections on every call, so entries from the previously shown year never carry
        // over into the adapter built below.
        monthNames = new ArrayList<>();
        itemsByMonth = new HashMap<>();
        monthNames.add(getString(StringRes.january));
        monthNames.add(getString(StringRes.february));
        monthNames.add(getString(StringRes.march));
        monthNames.add(getString(StringRes.april));
        monthNames.add(getString(StringRes.may));
        monthNames.add(getString(StringRes.june));
        monthNames.add(getString(StringRes.july));
        monthNames.add(getString(StringRes.august));
        monthNames.add(getString(StringRes.september));
        monthNames.add(getString(StringRes.october));
        monthNames.add(getString(StringRes.november));
        monthNames.add(getString(StringRes.december));
        // All twelve lists are created on every call, so each label gets a list in the map even
        // when neither branch adds to it.
        List<String> feb = new ArrayList<>();
        List<String> mar = new ArrayList<>();
        List<String> apr = new ArrayList<>();
        List<String> may = new ArrayList<>();
        List<String> jun = new ArrayList<>();
        List<String> jul = new ArrayList<>();
        List<String> aug = new ArrayList<>();
        List<String> seb = new ArrayList<>();
        List<String> ok = new ArrayList<>();
        List<String> nov = new ArrayList<>();
        List<String> dis = new ArrayList<>();
        List<String> janf = new ArrayList<>();
        // Each add is a fixed string literal joined with +; in each branch every list gets two or
        // three entries, added in the order written.
        if (year.equals("2024")) {
            feb.add("03 - \u0baa\u0bc1\u0ba4\u0ba9\u0bcd (\u0bae\u0bbe\u0bb0\u0bcd\u0b95\u0bb4\u0bbf - 18) " +
                    "\u0b87\u0bb0\u0bb5\u0bc1 06:05 \u0bae\u0bc1\u0ba4\u0bb2\u0bcd 04 - \u0bb5\u0bbf\u0baf\u0bbe\u0bb4\u0ba9\u0bcd " +
                    "(\u0bae\u0bbe\u0bb0\u0bcd\u0b95\u0bb4\u0bbf - 19) \u0b87\u0bb0\u0bb5\u0bc1 07:47 \u0bb5\u0bb0\u0bc8 ");
            feb.add("18 - \u0bb5\u0bbf\u0baf\u0bbe\u0bb4\u0ba9\u0bcd (\u0ba4\u0bc8 - 04) \u0b85\u0ba4\u0bbf\u0b95\u0bbe\u0bb2\u0bc8 03:17 \u0bae\u0bc1\u0ba4\u0bb2\u0bcd " +
                    "19 - \u0bb5\u0bc6\u0bb3\u0bcd\u0bb3\u0bbf (\u0ba4\u0bc8 - 05) \u0ba8\u0bb3\u0bcd\u0bb3\u0bbf\u0bb0\u0bb5\u0bc1 01:26 \u0bb5\u0bb0\u0bc8");
            mar.add("01 - \u0bb5\u0bc6\u0bb3\u0bcd\u0bb3\u0bbf (\u0ba4\u0bc8 - 19) \u0baa\u0bbf\u0bb1\u0bcd\u0baa\u0b95\u0bb2\u0bcd 12:41 \u0bae\u0bc1\u0ba4\u0bb2\u0bcd 03 - " +
                    "\u0b9a\u0ba9\u0bbf (\u0ba4\u0bc8 - 20) \u0baa\u0bbf\u0bb1\u0bcd\u0baa\u0b95\u0bb2\u0bcd 01:24 \u0bb5\u0bb0\u0bc8");
            mar.add("16 - \u0bb5\u0bc6\u0bb3\u0bcd\u0bb3\u0bbf (\u0bae\u0bbe\u0b9a\u0bbf - 04) \u0bae\u0bbe\u0bb2\u0bc8 03:05 \u0bae\u0bc1\u0ba4\u0bb2\u0bcd 17 - \u0b9a\u0ba9\u0bbf " +
                    "(\u0bae\u0bbe\u0b9a\u0bbf - 05) \u0baa\u0bbf\u0bb1\u0bcd\u0baa\u0b95\u0bb2\u0bcd 01:52 \u0bb5\u0bb0\u0bc8");
            apr.add("03 - \u0b9e\u0bbe\u0baf\u0bbf\u0bb1\u0bc1 (\u0bae\u0bbe\u0b9a\u0bbf - 20) \u0b85\u0ba4\u0bbf\u0b95\u0bbe\u0bb2\u0bc8 04:33 \u0bae\u0bc1\u0ba4\u0bb2\u0bcd 04 - " +
                    "\u0ba4\u0bbf\u0b99\u0bcd\u0b95\u0bb3\u0bcd (\u0bae\u0bbe\u0b9a\u0bbf - 21) \u0b85\u0ba4\u0bbf\u0b95\u0bbe\u0bb2\u0bc8 04:09 \u0bb5\u0bb0\u0bc8");
            apr.add("17 - \u0b9e\u0bbe\u0baf\u0bbf\u0bb1\u0bc1 (\u0baa\u0b99\u0bcd\u0b95\u0bc1\u0ba9\u0bbf - 04) \u0b85\u0ba4\u0bbf\u0b95\u0bbe\u0bb2\u0bc8 03:33 \u0bae\u0bc1\u0ba4\u0bb2\u0bcd 18 - " +
                    "\u0ba4\u0bbf\u0b99\u0bcd\u0b95\u0bb3\u0bcd (\u0baa\u0b99\u0bcd\u0b95\u0bc1\u0ba9\u0bbf - 05) \u0b85\u0ba4\u0bbf\u0b95\u0bbe\u0bb2\u0bc8 03:17 \u0bb5\u0bb0\u0bc8");
            may.add("01 - \u0ba4\u0bbf\u0b99\u0bcd\u0b95\u0bb3\u0bcd (\u0baa\u0b99\u0bcd\u0b95\u0bc1\u0ba9\u0bbf - 19) \u0bae\u0bbe\u0bb2\u0bc8 05:09 \u0bae\u0bc1\u0ba4\u0bb2\u0bcd 02 - " +
                    "\u0b9a\u0bc6\u0bb5\u0bcd\u0bb5\u0bbe\u0baf\u0bcd (\u0baa\u0b99\u0bcd\u0b95\u0bc1\u0ba9\u0bbf - 20) \u0bae\u0bbe\u0bb2\u0bc8 04:49 \u0bb5\u0bb0\u0bc8");
            may.add("15 - \u0ba4\u0bbf\u0b99\u0bcd\u0b95\u0bb3\u0bcd (\u0b9a\u0bbf\u0ba4\u0bcd\u0ba4\u0bbf\u0bb0\u0bc8 - 02) \u0bae\u0bbe\u0bb2\u0bc8 05:02 \u0bae\u0bc1\u0ba4\u0bb2\u0bcd 16 - " +
                    "\u0b9a\u0bc6\u0bb5\u0bcd\u0bb5\u0bbe\u0baf\u0bcd (\u0b9a\u0bbf\u0ba4\u0bcd\u0ba4\u0bbf\u0bb0\u0bc8 - 03) \u0bae\u0bbe\u0bb2\u0bc8 05:46 \u0bb5\u0bb0\u0bc8");
            jun.add("01 - \u0baa\u0bc1\u0ba4\u0ba9\u0bcd (\u0b9a\u0bbf\u0ba4\u0bcd\u0ba4\u0bbf\u0bb0\u0bc8 - 18) \u0b85\u0ba4\u0bbf\u0b95\u0bbe\u0bb2\u0bc8 03:11 \u0bae\u0bc1\u0ba4\u0bb2\u0bcd " +
                    "02 - \u0bb5\u0bbf\u0baf\u0bbe\u0bb4\u0ba9\u0bcd (\u0b9a\u0bbf\u0ba4\u0bcd\u0ba4\u0bbf\u0bb0\u0bc8 - 19) " +
                    "\u0ba8\u0bb3\u0bcd\u0bb3\u0bbf\u0bb0\u0bb5\u0bc1 01:09 \u0bb5\u0bb0\u0bc8");
            jun.add("15 - \u0baa\u0bc1\u0ba4\u0ba9\u0bcd (\u0bb5\u0bc8\u0b95\u0bbe\u0b9a\u0bbf - 02) " +
                    "\u0b95\u0bbe\u0bb2\u0bc8 11:41 \u0bae\u0bc1\u0ba4\u0bb2\u0bcd 16 - \u0bb5\u0bbf\u0baf\u0bbe\u0bb4\u0ba9\u0bcd (\u0bb5\u0bc8\u0b95\u0bbe\u0b9a\u0bbf - 03) " +
                    "\u0b95\u0bbe\u0bb2\u0bc8 09:06 \u0bb5\u0bb0\u0bc8");
            jun.add("30 - \u0bb5\u0bbf\u0baf\u0bbe\u0bb4\u0ba9\u0bcd (\u0bb5\u0bc8\u0b95\u0bbe\u0b9a\u0bbf - 17) \u0b95\u0bbe\u0bb2\u0bc8 " +
                    "11:23 \u0bae\u0bc1\u0ba4\u0bb2\u0bcd 31 - \u0bb5\u0bc6\u0bb3\u0bcd\u0bb3\u0bbf (\u0bb5\u0bc8\u0b95\u0bbe\u0b9a\u0bbf - 18) \u0b95\u0bbe\u0bb2\u0bc8 08:52 \u0bb5\u0bb0\u0bc8");
            jul.add("13 - \u0bb5\u0bbf\u0baf\u0bbe\u0bb4\u0ba9\u0bcd (\u0bb5\u0bc8\u0b95\u0bbe\u0b9a\u0bbf - 31) \u0b87\u0bb0\u0bb5\u0bc1 11:41 \u0bae\u0bc1\u0ba4\u0bb2\u0bcd 14 " +
                    "- \u0bb5\u0bc6\u0bb3\u0bcd\u0bb3\u0bbf (\u0bb5\u0bc8\u0b95\u0bbe\u0b9a\u0bbf - 32) \u0ba8\u0bb3\u0bcd\u0bb3\u0bbf\u0bb0\u0bb5\u0bc1 09:06 \u0bb5\u0bb0\u0bc8");
            jul.add("28 - \u0bb5\u0bc6\u0bb3\u0bcd\u0bb3\u0bbf (\u0b86\u0ba9\u0bbf - 14) \u0b87\u0bb0\u0bb5\u0bc1 11:41 \u0bae\u0bc1\u0ba4\u0bb2\u0bcd 29 " +
                    "- \u0b9a\u0ba9\u0bbf (\u0b86\u0ba9\u0bbf - 15) \u0bae\u0bbe\u0bb2\u0bc8 09:06 \u0bb5\u0bb0\u0bc8");
            aug.add("13 - \u0b9a\u0ba9\u0bbf (\u0b86\u0ba9\u0bbf - 29) \u0baa\u0bbf\u0bb1\u0bcd\u0baa\u0b95\u0bb2\u0bcd 02:14 \u0bae\u0bc1\u0ba4\u0bb2\u0bcd 14 - " +
                    "\u0b9e\u0bbe\u0baf\u0bbf\u0bb1\u0bc1 (\u0b86\u0ba9\u0bbf - 30) \u0bae\u0bbe\u0bb2\u0bc8 04:02 \u0bb5\u0bb0\u0bc8");
            aug.add("28 - \u0b9e\u0bbe\u0baf\u0bbf\u0bb1\u0bc1 (\u0b86\u0b9f\u0bbf - 12) \u0ba8\u0bb3\u0bcd\u0bb3\u0bbf\u0bb0\u0bb5\u0bc1 01:26 \u0bae\u0bc1\u0ba4\u0bb2\u0bcd " +
                    "28 - \u0b9e\u0bbe\u0baf\u0bbf\u0bb1\u0bc1 (\u0b86\u0b9f\u0bbf - 12) \u0b87\u0bb0\u0bb5\u0bc1 04:02 \u0bb5\u0bb0\u0bc8");
            seb.add("12 - \u0ba4\u0bbf\u0b99\u0bcd\u0b95\u0bb3\u0bcd (\u0b86\u0b9f\u0bbf - 27) \u0b85\u0ba4\u0bbf\u0b95\u0bbe\u0bb2\u0bc8 05:10 \u0bae\u0bc1\u0ba4\u0bb2\u0bcd " +
                    "13 - \u0b9a\u0bc6\u0bb5\u0bcd\u0bb5\u0bbe\u0baf\u0bcd (\u0b86\u0b9f\u0bbf - 13) \u0b95\u0bbe\u0bb2\u0bc8 06:11 \u0bb5\u0bb0\u0bc8");
            seb.add("26 - \u0ba4\u0bbf\u0b99\u0bcd\u0b95\u0bb3\u0bcd (\u0b86\u0bb5\u0ba3\u0bbf - 10) \u0b95\u0bbe\u0bb2\u0bc8 09:13 \u0bae\u0bc1\u0ba4\u0bb2\u0bcd " +
                    "27 - \u0b9a\u0bc6\u0bb5\u0bcd\u0bb5\u0bbe\u0baf\u0bcd (\u0b86\u0bb5\u0ba3\u0bbf - 11) \u0b95\u0bbe\u0bb2\u0bc8 07:30 \u0bb5\u0bb0\u0bc8");
            ok.add("10 - \u0b9a\u0bc6\u0bb5\u0bcd\u0bb5\u0bbe\u0baf\u0bcd (\u0b86\u0bb5\u0ba3\u0bbf - 27) \u0b87\u0bb0\u0bb5\u0bc1 07:11 \u0bae\u0bc1\u0ba4\u0bb2\u0bcd " +
                    "11 - \u0baa\u0bc1\u0ba4\u0ba9\u0bcd (\u0b86\u0bb5\u0ba3\u0bbf -28) \u0b87\u0bb0\u0bb5\u0bc1 07:22 \u0bb5\u0bb0\u0bc8");
            ok.add("24 - \u0b9a\u0bc6\u0bb5\u0bcd\u0bb5\u0bbe\u0baf\u0bcd (\u0baa\u0bc1\u0bb0\u0b9f\u0bcd\u0b9f\u0bbe\u0b9a\u0bbf - 08) \u0b87\u0bb0\u0bb5\u0bc1 " +
                    "07:11 \u0bae\u0bc1\u0ba4\u0bb2\u0bcd 25 - \u0baa\u0bc1\u0ba4\u0ba9\u0bcd (\u0baa\u0bc1\u0bb0\u0b9f\u0bcd\u0b9f\u0bbe\u0b9a\u0bbf -09) \u0bae\u0bbe\u0bb2\u0bc8 05:55 \u0bb5\u0bb0\u0bc8");
            nov.add("10 - \u0bb5\u0bbf\u0baf\u0bbe\u0bb4\u0ba9\u0bcd (\u0baa\u0bc1\u0bb0\u0b9f\u0bcd\u0b9f\u0bbe\u0b9a\u0bbf - 24) \u0b95\u0bbe\u0bb2\u0bc8 08:07 " +
                    "\u0bae\u0bc1\u0ba4\u0bb2\u0bcd 11 - \u0bb5\u0bc6\u0bb3\u0bcd\u0bb3\u0bbf (\u0baa\u0bc1\u0bb0\u0b9f\u0bcd\u0b9f\u0bbe\u0b9a\u0bbf -25) \u0b95\u0bbe\u0bb2\u0bc8 07:22 \u0bb5\u0bb0\u0bc8");
            nov.add("24 - \u0bb5\u0bbf\u0baf\u0bbe\u0bb4\u0ba9\u0bcd (\u0b90\u0baa\u0bcd\u0baa\u0b9a\u0bbf - 07) \u0b95\u0bbe\u0bb2\u0bc8 08:07 " +
                    "\u0bae\u0bc1\u0ba4\u0bb2\u0bcd 11 - \u0bb5\u0bc6\u0bb3\u0bcd\u0bb3\u0bbf (\u0b90\u0baa\u0bcd\u0baa\u0b9a\u0bbf -08) \u0b95\u0bbe\u0bb2\u0bc8 07:22 \u0bb5\u0bb0\u0bc8");
            dis.add("08 - \u0bb5\u0bc6\u0bb3\u0bcd\u0bb3\u0bbf (\u0b90\u0baa\u0bcd\u0baa\u0b9a\u0bbf - 22) \u0b87\u0bb0\u0bb5\u0bc1 08:23 \u0bae\u0bc1\u0ba4\u0bb2\u0bcd 09 " +
                    "- \u0b9a\u0ba9\u0bbf (\u0b90\u0baa\u0bcd\u0baa\u0b9a\u0bbf -23) \u0b87\u0bb0\u0bb5\u0bc1 06:50 \u0bb5\u0bb0\u0bc8");
            dis.add("22 - \u0bb5\u0bc6\u0bb3\u0bcd\u0bb3\u0bbf (\u0b95\u0bbe\u0bb0\u0bcd\u0ba4\u0bcd\u0ba4\u0bbf\u0b95\u0bc8 - 07) " +
                    "\u0b87\u0bb0\u0bb5\u0bc1 10:31 \u0bae\u0bc1\u0ba4\u0bb2\u0bcd 23 - \u0b9a\u0ba9\u0bbf (\u0b95\u0bbe\u0bb0\u0bcd\u0ba4\u0bcd\u0ba4\u0bbf\u0b95\u0bc8 -08) \u0b87\u0bb0\u0bb5\u0bc1 11:45 \u0bb5\u0bb0\u0bc8");
            janf.add("08 - \u0b9e\u0bbe\u0baf\u0bbf\u0bb1\u0bc1 (\u0b95\u0bbe\u0bb0\u0bcd\u0ba4\u0bcd\u0ba4\u0bbf\u0b95\u0bc8 - 23) \u0b95\u0bbe\u0bb2\u0bc8 07:53 \u0bae\u0bc1\u0ba4\u0bb2\u0bcd 09 " +
                    "- \u0ba4\u0bbf\u0b99\u0bcd\u0b95\u0bb3\u0bcd (\u0b95\u0bbe\u0bb0\u0bcd\u0ba4\u0bcd\u0ba4\u0bbf\u0b95\u0bc8 -24) \u0b85\u0ba4\u0bbf\u0b95\u0bbe\u0bb2\u0bc8 04:16 \u0bb5\u0bb0\u0bc8");
            janf.add("22 - \u0b9e\u0bbe\u0baf\u0bbf\u0bb1\u0bc1 (\u0bae\u0bbe\u0bb0\u0bcd\u0b95\u0bb4\u0bbf - 07) " +
                    "\u0bae\u0bbe\u0bb2\u0bc8 04:51 \u0bae\u0bc1\u0ba4\u0bb2\u0bcd 23 - \u0ba4\u0bbf\u0b99\u0bcd\u0b95\u0bb3\u0bcd (\u0bae\u0bbe\u0bb0\u0bcd\u0b95\u0bb4\u0bbf -08) " +
                    "\u0b87\u0bb0\u0bb5\u0bc1 06:48 \u0bb5\u0bb0\u0bc8");
        } else if (year.equals("2025")) {
            // The 2025 branch fills the same twelve lists through its own add calls, so changing
            // one year's entries leaves the other year's as they are.
            feb.add("06 - \u0ba4\u0bbf\u0b99\u0bcd\u0b95\u0bb3\u0bcd (\u0bae\u0bbe\u0bb0\u0bcd\u0b95\u0bb4\u0bbf - 22) \u0bae\u0bbe\u0bb2\u0bc8 06:57 \u0bae\u0bc1\u0ba4\u0bb2\u0bcd 07 - " +
                    "\u0b9a\u0bc6\u0bb5\u0bcd\u0bb5\u0bbe\u0baf\u0bcd (\u0bae\u0bbe\u0bb0\u0bcd\u0b95\u0bb4\u0bbf - 23) \u0bae\u0bbe\u0bb2\u0bc8 04:36 \u0bb5\u0bb0\u0bc8 ");
            feb.add("21 - \u0b9a\u0bc6\u0bb5\u0bcd\u0bb5\u0bbe\u0baf\u0bcd (\u0ba4\u0bc8 - 08) \u0baa\u0bbf\u0bb1\u0bcd\u0baa\u0b95\u0bb2\u0bcd 12:44 \u0bae\u0bc1\u0ba4\u0bb2\u0bcd 22 " +
                    "- \u0baa\u0bc1\u0ba4\u0ba9\u0bcd (\u0ba4\u0bc8 - 09) \u0baa\u0bbf\u0bb1\u0bcd\u0baa\u0b95\u0bb2\u0bcd 02:51 \u0bb5\u0bb0\u0bc8");
            mar.add("05 - \u0baa\u0bc1\u0ba4\u0ba9\u0bcd (\u0ba4\u0bc8 - 23) \u0b85\u0ba4\u0bbf\u0b95\u0bbe\u0bb2\u0bc8 04:16 \u0bae\u0bc1\u0ba4\u0bb2\u0bcd 06 - \u0bb5\u0bbf\u0baf\u0bbe\u0bb4\u0ba9\u0bcd " +
                    "(\u0ba4\u0bc8 - 24) \u0b85\u0ba4\u0bbf\u0b95\u0bbe\u0bb2\u0bc8 03:20 \u0bb5\u0bb0\u0bc8");
            mar.add("20 - \u0bb5\u0bbf\u0baf\u0bbe\u0bb4\u0ba9\u0bcd (\u0bae\u0bbe\u0b9a\u0bbf - 08) \u0b95\u0bbe\u0bb2\u0bc8 08:04 \u0bae\u0bc1\u0ba4\u0bb2\u0bcd 21 " +
                    "- \u0bb5\u0bc6\u0bb3\u0bcd\u0bb3\u0bbf (\u0bae\u0bbe\u0b9a\u0bbf - 09) \u0b95\u0bbe\u0bb2\u0bc8 09:40 \u0bb5\u0bb0\u0bc8");
            apr.add("06 - \u0bb5\u0bbf\u0baf\u0bbe\u0bb4\u0ba9\u0bcd (\u0bae\u0bbe\u0b9a\u0bbf - 22) \u0bae\u0bbe\u0bb2\u0bc8 03:56 \u0bae\u0bc1\u0ba4\u0bb2\u0bcd " +
                    "07 - \u0bb5\u0bc6\u0bb3\u0bcd\u0bb3\u0bbf (\u0bae\u0bbe\u0b9a\u0bbf - 23) \u0baa\u0bbf\u0bb1\u0bcd\u0baa\u0b95\u0bb2\u0bcd 02:03 \u0bb5\u0bb0\u0bc8");
            apr.add("22 - \u0b9a\u0ba9\u0bbf (\u0baa\u0b99\u0bcd\u0b95\u0bc1\u0ba9\u0bbf - 08) \u0b85\u0ba4\u0bbf\u0b95\u0bbe\u0bb2\u0bc8 01:08 \u0bae\u0bc1\u0ba4\u0bb2\u0bcd " +
                    "23 - \u0b9e\u0bbe\u0baf\u0bbf\u0bb1\u0bc1 (\u0baa\u0b99\u0bcd\u0b95\u0bc1\u0ba9\u0bbf - 09) \u0b85\u0ba4\u0bbf\u0b95\u0bbe\u0bb2\u0bc8 01:43 \u0bb5\u0bb0\u0bc8");
            may.add("05 - \u0b9a\u0ba9\u0bbf (\u0baa\u0b99\u0bcd\u0b95\u0bc1\u0ba9\u0bbf - 22) \u0b85\u0ba4\u0bbf\u0b95\u0bbe\u0bb2\u0bc8 02:17 " +
                    "\u0bae\u0bc1\u0ba4\u0bb2\u0bcd 06 - \u0b9e\u0bbe\u0baf\u0bbf\u0bb1\u0bc1 (\u0baa\u0b99\u0bcd\u0b95\u0bc1\u0ba9\u0bbf - 23) \u0b85\u0ba4\u0bbf\u0b95\u0bbe\u0bb2\u0bc8 01:07 \u0bb5\u0bb0\u0bc8");
            may.add("20 - \u0b9e\u0bbe\u0baf\u0bbf\u0bb1\u0bc1 (\u0b9a\u0bbf\u0ba4\u0bcd\u0ba4\u0bbf\u0bb0\u0bc8 - 07) " +
                    "\u0bae\u0bbe\u0bb2\u0bc8 03:03 \u0bae\u0bc1\u0ba4\u0bb2\u0bcd 21 - \u0ba4\u0bbf\u0b99\u0bcd\u0b95\u0bb3\u0bcd " +
                    "(\u0b9a\u0bbf\u0ba4\u0bcd\u0ba4\u0bbf\u0bb0\u0bc8 - 08) \u0baa\u0bbf\u0bb1\u0bcd\u0baa\u0b95\u0bb2\u0bcd 02:33 \u0bb5\u0bb0\u0bc8");
            jun.add("04 - \u0b9a\u0bc6\u0bb5\u0bcd\u0bb5\u0bbe\u0baf\u0bcd (\u0b9a\u0bbf\u0ba4\u0bcd\u0ba4\u0bbf\u0bb0\u0bc8 - 21) \u0baa\u0bbf\u0bb1\u0bcd\u0baa\u0b95\u0bb2\u0bcd " +
                    "01:21 \u0bae\u0bc1\u0ba4\u0bb2\u0bcd 05 - \u0ba4\u0bbf\u0b99\u0bcd\u0b95\u0bb3\u0bcd " +
                    "(\u0b9a\u0bbf\u0ba4\u0bcd\u0ba4\u0bbf\u0bb0\u0bc8 - 22) \u0baa\u0bbf\u0bb1\u0bcd\u0baa\u0b95\u0bb2\u0bcd 01:02 \u0bb5\u0bb0\u0bc8");
            jun.add("20 - \u0b9a\u0bc6\u0bb5\u0bcd\u0bb5\u0bbe\u0baf\u0bcd (\u0bb5\u0bc8\u0b95\u0bbe\u0b9a\u0bbf - 06) " +
                    "\u0b85\u0ba4\u0bbf\u0b95\u0bbe\u0bb2\u0bc8 02:08 \u0bae\u0bc1\u0ba4\u0bb2\u0bcd 21 - " +
                    "\u0baa\u0bc1\u0ba4\u0ba9\u0bcd (\u0bb5\u0bc8\u0b95\u0bbe\u0b9a\u0bbf - 06) \u0b85\u0ba4\u0bbf\u0b95\u0bbe\u0bb2\u0bc8 12:43 \u0bb5\u0bb0\u0bc8");
            jul.add("03 - \u0b9a\u0bc6\u0bb5\u0bcd\u0bb5\u0bbe\u0baf\u0bcd (\u0bb5\u0bc8\u0b95\u0bbe\u0b9a\u0bbf - 20) " +
                    "\u0b85\u0ba4\u0bbf\u0b95\u0bbe\u0bb2\u0bc8 01:23 \u0bae\u0bc1\u0ba4\u0bb2\u0bcd 04 - \u0baa\u0bc1\u0ba4\u0ba9\u0bcd (\u0bb5\u0bc8\u0b95\u0bbe\u0b9a\u0bbf - 21) " +
                    "\u0b85\u0ba4\u0bbf\u0b95\u0bbe\u0bb2\u0bc8 02:05 \u0bb5\u0bb0\u0bc8");
            jul.add("18 - \u0baa\u0bc1\u0ba4\u0ba9\u0bcd (\u0b86\u0ba9\u0bbf - 04) \u0b95\u0bbe\u0bb2\u0bc8 10:59 \u0bae\u0bc1\u0ba4\u0bb2\u0bcd 19 - " +
                    "\u0bb5\u0bbf\u0baf\u0bbe\u0bb4\u0ba9\u0bcd (\u0b86\u0ba9\u0bbf - 05) \u0b95\u0bbe\u0bb2\u0bc8 08:58 \u0bb5\u0bb0\u0bc8");
            aug.add("02 - \u0baa\u0bc1\u0ba4\u0ba9\u0bcd (\u0b86\u0ba9\u0bbf - 18) \u0baa\u0bbf\u0bb1\u0bcd\u0baa\u0b95\u0bb2\u0bcd 03:00 \u0bae\u0bc1\u0ba4\u0bb2\u0bcd " +
                    "03 - \u0bb5\u0bbf\u0baf\u0bbe\u0bb4\u0ba9\u0bcd (\u0b86\u0ba9\u0bbf - 19) \u0bae\u0bbe\u0bb2\u0bc8 04:32 \u0bb5\u0bb0\u0bc8");
            aug.add("17 - \u0bb5\u0bbf\u0baf\u0bbe\u0bb4\u0ba9\u0bcd (\u0b86\u0b9f\u0bbf - 02) \u0bae\u0bbe\u0bb2\u0bc8 06:34 \u0bae\u0bc1\u0ba4\u0bb2\u0bcd " +
                    "18 - \u0bb5\u0bc6\u0bb3\u0bcd\u0bb3\u0bbf (\u0b86\u0b9f\u0bbf - 03) \u0bae\u0bbe\u0bb2\u0bc8 04:11 \u0bb5\u0bb0\u0bc8");
            seb.add("01 - \u0bb5\u0bc6\u0bb3\u0bcd\u0bb3\u0bbf (\u0b86\u0b9f\u0bbf - 16) \u0b85\u0ba4\u0bbf\u0b95\u0bbe\u0bb2\u0bc8 05:50 \u0bae\u0bc1\u0ba4\u0bb2\u0bcd " +
                    "02 - \u0b9a\u0ba9\u0bbf (\u0b86\u0b9f\u0bbf - 17) \u0b95\u0bbe\u0bb2\u0bc8 07:47 \u0bb5\u0bb0\u0bc8");
            seb.add("16 - \u0b9a\u0ba9\u0bbf (\u0b86\u0b9f\u0bbf - 31) \u0b85\u0ba4\u0bbf\u0b95\u0bbe\u0bb2\u0bc8 01:41 \u0bae\u0bc1\u0ba4\u0bb2\u0bcd " +
                    "16 - \u0b9a\u0ba9\u0bbf (\u0b86\u0b9f\u0bbf - 31) \u0b87\u0bb0\u0bb5\u0bc1 11:13 \u0bb5\u0bb0\u0bc8");
            seb.add("30 - \u0b9a\u0ba9\u0bbf (\u0b86\u0bb5\u0ba3\u0bbf - 14) \u0b87\u0bb0\u0bb5\u0bc1 09:38 \u0bae\u0bc1\u0ba4\u0bb2\u0bcd " +
                    "31 - \u0b9e\u0bbe\u0baf\u0bbf\u0bb1\u0bc1 (\u0b86\u0bb5\u0ba3\u0bbf - 15) \u0b87\u0bb0\u0bb5\u0bc1 11:27 \u0bb5\u0bb0\u0bc8");
            ok.add("14 - \u0b9e\u0bbe\u0baf\u0bbf\u0bb1\u0bc1 (\u0b86\u0bb5\u0ba3\u0bbf - 29) \u0b95\u0bbe\u0bb2\u0bc8 09:16 \u0bae\u0bc1\u0ba4\u0bb2\u0bcd " +
                    "15 - \u0ba4\u0bbf\u0b99\u0bcd\u0b95\u0bb3\u0bcd (\u0b86\u0bb5\u0ba3\u0bbf -30) \u0b95\u0bbe\u0bb2\u0bc8 07:01 \u0bb5\u0bb0\u0bc8");
            ok.add("29 - \u0ba4\u0bbf\u0b99\u0bcd\u0b95\u0bb3\u0bcd (\u0baa\u0bc1\u0bb0\u0b9f\u0bcd\u0b9f\u0bbe\u0b9a\u0bbf - 13) " +
                    "\u0baa\u0bbf\u0bb1\u0bcd\u0baa\u0b95\u0bb2\u0bcd 01:42 \u0bae\u0bc1\u0ba4\u0bb2\u0bcd 30 - " +
                    "\u0b9a\u0bc6\u0bb5\u0bcd\u0bb5\u0bbe\u0baf\u0bcd (\u0baa\u0bc1\u0bb0\u0b9f\u0bcd\u0b9f\u0bbe\u0b9a\u0bbf -14) \u0baa\u0bbf\u0bb1\u0bcd\u0baa\u0b95\u0bb2\u0bcd 02:52 \u0bb5\u0bb0\u0bc8");
            nov.add("13 - \u0ba4\u0bbf\u0b99\u0bcd\u0b95\u0bb3\u0bcd (\u0baa\u0bc1\u0bb0\u0b9f\u0bcd\u0b9f\u0bbe\u0b9a\u0bbf - 27) \u0bae\u0bbe\u0bb2\u0bc8 " +
                    "06:19 \u0bae\u0bc1\u0ba4\u0bb2\u0bcd 14 - \u0b9a\u0bc6\u0bb5\u0bcd\u0bb5\u0bbe\u0baf\u0bcd (\u0baa\u0bc1\u0bb0\u0b9f\u0bcd\u0b9f\u0bbe\u0b9a\u0bbf " +
                    "-28) \u0bae\u0bbe\u0bb2\u0bc8 04:40 \u0bb5\u0bb0\u0bc8");
            nov.add("29 - \u0baa\u0bc1\u0ba4\u0ba9\u0bcd (\u0b90\u0baa\u0bcd\u0baa\u0b9a\u0bbf - 12) \u0b85\u0ba4\u0bbf\u0b95\u0bbe\u0bb2\u0bc8 05:23 " +
                    "\u0bae\u0bc1\u0ba4\u0bb2\u0bcd 30 - \u0bb5\u0bbf\u0baf\u0bbe\u0bb4\u0ba9\u0bcd (\u0b90\u0baa\u0bcd\u0baa\u0b9a\u0bbf -13) \u0b85\u0ba4\u0bbf\u0b95\u0bbe\u0bb2\u0bc8 05:32 \u0bb5\u0bb0\u0bc8");
            dis.add("12 - \u0baa\u0bc1\u0ba4\u0ba9\u0bcd (\u0b90\u0baa\u0bcd\u0baa\u0b9a\u0bbf - 26) \u0b85\u0ba4\u0bbf\u0b95\u0bbe\u0bb2\u0bc8 04:47 \u0bae\u0bc1\u0ba4\u0bb2\u0bcd " +
                    "13 - \u0bb5\u0bbf\u0baf\u0bbe\u0bb4\u0ba9\u0bcd (\u0b90\u0baa\u0bcd\u0baa\u0b9a\u0bbf -27) \u0b85\u0ba4\u0bbf\u0b95\u0bbe\u0bb2\u0bc8 04:57 \u0bb5\u0bb0\u0bc8");
            dis.add("27 - \u0bb5\u0bbf\u0baf\u0bbe\u0bb4\u0ba9\u0bcd (\u0b95\u0bbe\u0bb0\u0bcd\u0ba4\u0bcd\u0ba4\u0bbf\u0b95\u0bc8 - 11) " +
                    "\u0b87\u0bb0\u0bb5\u0bc1 08:04 \u0bae\u0bc1\u0ba4\u0bb2\u0bcd 23 - \u0bb5\u0bc6\u0bb3\u0bcd\u0bb3\u0bbf (\u0b95\u0bbe\u0bb0\u0bcd\u0ba4\u0bcd\u0ba4\u0bbf\u0b95\u0bc8 -12) " +
                    "\u0b87\u0bb0\u0bb5\u0bc1 07:16 \u0bb5\u0bb0\u0bc8");
            janf.add("11 - \u0bb5\u0bbf\u0baf\u0bbe\u0bb4\u0ba9\u0bcd (\u0b95\u0bbe\u0bb0\u0bcd\u0ba4\u0bcd\u0ba4\u0bbf\u0b95\u0bc8 - 25) " +
                    "\u0b87\u0bb0\u0bb5\u0bc1 07:44 \u0bae\u0bc1\u0ba4\u0bb2\u0bcd 12 - \u0bb5\u0bc6\u0bb3\u0bcd\u0bb3\u0bbf (\u0b95\u0bbe\u0bb0\u0bcd\u0ba4\u0bcd\u0ba4\u0bbf\u0b95\u0bc8 -26) " +
                    "\u0b87\u0bb0\u0bb5\u0bc1 08:00 \u0bb5\u0bb0\u0bc8");
            janf.add("27 - \u0b9a\u0ba9\u0bbf (\u0bae\u0bbe\u0bb0\u0bcd\u0b95\u0bb4\u0bbf - 12) \u0b95\u0bbe\u0bb2\u0bc8 09:22 \u0bae\u0bc1\u0ba4\u0bb2\u0bcd " +
                    "28 - \u0b9e\u0bbe\u0baf\u0bbf\u0bb1\u0bc1 (\u0bae\u0bbe\u0bb0\u0bcd\u0b95\u0bb4\u0bbf -13) \u0b95\u0bbe\u0bb2\u0bc8 07:46 \u0bb5\u0bb0\u0bc8");
        }
        // Lists are keyed by position: the first-declared list goes under monthNames.get(0), the
        // first label added above, and so on through index 11. Reordering either the label adds or
        // these puts changes which entries sit under which label.
        itemsByMonth.put(monthNames.get(0), feb);
        itemsByMonth.put(monthNames.get(1), mar);
        itemsByMonth.put(monthNames.get(2), apr);
        itemsByMonth.put(monthNames.get(3), may);
        itemsByMonth.put(monthNames.get(4), jun);
        itemsByMonth.put(monthNames.get(5), jul);
        itemsByMonth.put(monthNames.get(6), aug);
        itemsByMonth.put(monthNames.get(7), seb);
        itemsByMonth.put(monthNames.get(8), ok);
        itemsByMonth.put(monthNames.get(9), nov);
        itemsByMonth.put(monthNames.get(10), dis);
        itemsByMonth.put(monthNames.get(11), janf);
        // Both collections go to the new adapter and are not touched again until the next showYear
        // call replaces them.
        adapter = new ScheduleAdapter(monthNames, itemsByMonth);
        // Setting a new adapter replaces the previous one, so the list reflects only the year just
        // built.
        expandList.setAdapter(adapter);
    }

    /**
     * Each handler receives the root view v captured here, which showYear needs to find the title
     * view; the clicked view arrives as the second argument.
     */
    private void setupClickListeners(@NonNull View v) {
        // Both lambdas are set once per view creation, on the buttons found in that view.
        nextButton.setOnClickListener(view -> AlmanacFragment.this.onNextClick(v, view));
        prevButton.setOnClickListener(view -> AlmanacFragment.this.onPrevClick(v, view));
    }

    /**
     * Only forwards the root view; all button state changes happen in goNextYear.
     */
    private void onNextClick(@NonNull View v, @NonNull View event) {
        goNextYear(v);
    }

    /**
     * Only forwards the root view; all button state changes happen in goPrevYear.
     */
    private void onPrevClick(@NonNull View v, @NonNull View event) {
        goPrevYear(v);
    }

    /**
     * Moves the shown year forward by one. Visibility is decided from the year after the move.
     * From 2024 it lands on 2025, hides Next (INVISIBLE keeps the button's layout space) and shows
     * Prev.
     */
    private void goNextYear(@NonNull View v) {
        // shownCalendar is moved before any check, so both visibility tests and the title see the
        // new year.
        try {
            shownCalendar.add(Calendar.YEAR, 1);
            // Next is only ever hidden here, never shown; from 2023 the move lands on 2024 and
            // Next keeps whatever state it had.
            if (shownCalendar.get(Calendar.YEAR) >= 2025) {
                nextButton.setVisibility(View.INVISIBLE);
            }
            // Formats the moved date with yearFormat and compares the text; Prev is only made
            // visible here, never hidden, so landing on 2024 leaves it as it was.
            if (!yearFormat.format(shownCalendar.getTime()).equals("2024")) {
                prevButton.setVisibility(View.VISIBLE);
            }
            showYear(v, String.valueOf(shownCalendar.get(Calendar.YEAR)));
        } catch (Exception e) {
            // Any exception is rethrown unchecked, with only the original's toString text as its
            // message; shownCalendar has already moved by then.
            throw new RuntimeException(e.toString());
        }
    }

    /**
     * Moves the shown year back by one, the mirror of goNextYear; e.g. from 2025 it lands on 2024,
     * shows Next and hides Prev. Starting from 2024 or 2025, the two handlers always leave exactly
     * one of the buttons visible.
     */
    private void goPrevYear(@NonNull View v) {
        try {
            // Moved first, so the checks and the title below all use the earlier year.
            shownCalendar.add(Calendar.YEAR, -1);
            // Next is shown for any year before 2025 after the move.
            if (shownCalendar.get(Calendar.YEAR) < 2025) {
                nextButton.setVisibility(View.VISIBLE);
            }
            // Prev is only hidden on the exact text "2024"; landing on any other year leaves Prev
            // in its prior state.
            if (yearFormat.format(shownCalendar.getTime()).equals("2024")) {
                prevButton.setVisibility(View.INVISIBLE);
            }
            showYear(v, String.valueOf(shownCalendar.get(Calendar.YEAR)));
        } catch (Exception e) {
            // As in goNextYear, shownCalendar stays moved if anything after the add throws.
            throw new RuntimeException(e.toString());
        }
    }

    /**
     * Order matters: expandList and both buttons are found before showYear and the visibility
     * calls use them, and the listeners are attached last, after the first list is built.
     */
    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the root is returned for the fragment to place rather than
        // added to container here.
        binding = LinearExpandableListBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        // Must be set before showYear runs, since showYear calls setAdapter on it.
        expandList = view.findViewById(ResourceIds.expandableList);
        // Locale.US keeps the formatted year in the same digits as the "2024" literal the handlers
        // compare against.
        yearFormat = new SimpleDateFormat("yyyy", Locale.US);
        // Read from shownCalendar, not today, so a view recreated after navigation shows the year
        // last stepped to, e.g. 2025 after one Next from 2024.
        String year = String.valueOf(shownCalendar.get(Calendar.YEAR));
        nextButton = view.findViewById(ResourceIds.expandableSecondaryButton);
        prevButton = view.findViewById(ResourceIds.expandablePrimaryButton);
        // Set from the shown year, which a recreated view keeps; the handlers change it later.
        nextButton.setVisibility(shownCalendar.get(Calendar.YEAR) >= 2025 ? 4 : 0);
        // The values 4 and 0 are View.INVISIBLE and View.VISIBLE. Starting in 2024 gives Next
        // shown and Prev hidden, starting in 2025 the reverse, and starting in 2026 gives Next
        // hidden and Prev shown.
        prevButton.setVisibility(shownCalendar.get(Calendar.YEAR) <= 2024 ? 4 : 0);
        // Builds the first list for the starting year before any click can change it.
        showYear(view, year);
        // Passes the root view so every later showYear call can reach the title view of this same
        // view.
        setupClickListeners(view);
        return view;
    }

    /**
     * Drops the binding when the view is destroyed; a later onCreateView inflates a new one, while
     * shownCalendar keeps the shown year in between.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
