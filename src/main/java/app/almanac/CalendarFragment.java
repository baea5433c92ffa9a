/*
 * Shows a yearly schedule as an expandable list with one group per month, and lets the user step
 * the displayed year forward and back with two buttons. onCreateView finds the views, sets the
 * displayed year to the current year and calls populateSchedule, which rebuilds the month headers,
 * their entry lists and a new ScheduleAdapter each time. The button listeners call showNextYear or
 * showPreviousYear, which move the shared displayedCalendar by one year, adjust the two buttons'
 * visibility and repopulate the list. populateSchedule needs expandableList to be set first, so
 * onCreateView assigns it before the first call.
 */
package app.almanac;

import app.resources2.ResourceIds;
import app.resources2.StringRes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

import app.ui.binding.LinearExpandableListBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class CalendarFragment extends Fragment {

    private LinearExpandableListBinding binding;
    ScheduleAdapter adapter;
    ExpandableListView expandableList;
    final Calendar currentCalendar = Calendar.getInstance(Locale.getDefault());
    /**
     * calendar is another name for the same Calendar object as currentCalendar, not a copy, so
     * both always read the same instant.
     */
    final Calendar calendar = currentCalendar;
    private SimpleDateFormat yearFormat;
    /**
     * A clone, so the year steps made by the navigation methods move only this object and leave
     * calendar at the time the fragment was created.
     */
    private final Calendar displayedCalendar = (Calendar) calendar.clone();
    private MaterialButton nextButton;
    private MaterialButton previousButton;

    List < String > headers;
    /**
     * Maps each localized month name to its entry list; because the names are the keys, two months
     * with equal names would share one slot and the later put would replace the earlier list.
     */
    HashMap < String, List < String >> itemsByHeader;

    /**
     * Called on every year change, it replaces headers, itemsByHeader and the adapter instead of
     * editing them, so the list shows only the new year's data. The view passed in must be the
     * fragment root, since the year text is looked up from it.
     */
    private void populateSchedule(View view, String year) {
        MaterialTextView yearTextView = view.findViewById(ResourceIds.yearText);
        // The year goes on the first line and the subtitle string on the second, for example
        // "2025" followed by the subtitle.
        yearTextView.setText(String.format("%s\n%s", year, getString(StringRes.scheduleSubtitle)));

        headers = new ArrayList < > ();
        itemsByHeader = new HashMap < > ();

        headers.add(getString(StringRes.january));
        headers.add(getString(StringRes.february));
        headers.add(getString(StringRes.march));
        headers.add(getString(StringRes.april));
        headers.add(getString(StringRes.may));
        headers.add(getString(StringRes.june));
        headers.add(getString(StringRes.july));
        headers.add(getString(StringRes.august));
        headers.add(getString(StringRes.september));
        headers.add(getString(StringRes.october));
        headers.add(getString(StringRes.november));
        headers.add(getString(StringRes.december));

        // There is one list per month, filled below only for a matching year; for any other year
        // each list stays empty, so the twelve groups still appear with no children.
        List<String> januaryEntries = new ArrayList<>();
        List<String> februaryEntries = new ArrayList<>();
        List<String> marchEntries = new ArrayList<>();
        List<String> aprilEntries = new ArrayList<>();
        List<String> mayEntries = new ArrayList<>();
        List<String> juneEntries = new ArrayList<>();
        List<String> julyEntries = new ArrayList<>();
        List<String> augustEntries = new ArrayList<>();
        List<String> septemberEntries = new ArrayList<>();
        List<String> octoberEntries = new ArrayList<>();
        List<String> novemberEntries = new ArrayList<>();
        List<String> decemberEntries = new ArrayList<>();

        // Entries exist only for 2024 and 2025; other years show empty groups.
        if (year.equals("2024")) {
            // Each entry is a literal string, not derived from the calendar, made of a two-digit
            // day of the month, a weekday word, and in parentheses another month name with its day
            // number.
            januaryEntries.add("15 - திங்கள் (தை 01)");
            januaryEntries.add("16 - செவ்வாய் (தை 02)");
            januaryEntries.add("17 - புதன் (தை 03)");
            januaryEntries.add("25 - வியாழன் (தை 11)");
            januaryEntries.add("31 - புதன் (தை 17)");

            februaryEntries.add("27 - செவ்வாய் (மாசி 15)");
            februaryEntries.add("28 - புதன் (மாசி 16)");
            februaryEntries.add("29 - வியாழன் (மாசி 17)");

            marchEntries.add("19 - செவ்வாய் (பங்குனி 06)");
            marchEntries.add("28 - வியாழன் (பங்குனி 15)");

            aprilEntries.add("01 - திங்கள் (பங்குனி 19)");
            aprilEntries.add("19 - வெள்ளி (சித்திரை 06)");
            aprilEntries.add("28 - ஞாயிறு (சித்திரை 15)");

            mayEntries.add("21 - செவ்வாய் (வைகாசி 08)");
            mayEntries.add("30 - வியாழன் (வைகாசி 17)");
            mayEntries.add("31 - வெள்ளி (வைகாசி 18)");

            juneEntries.add("15 - சனி (ஆனி 01)");
            juneEntries.add("20 - வியாழன் (ஆனி 06)");

            julyEntries.add("18 - வியாழன் (ஆடி 02)");
            julyEntries.add("26 - வெள்ளி (ஆடி 10)");

            augustEntries.add("05 - திங்கள் (ஆடி 20)");
            augustEntries.add("19 - ஞாயிறு (ஆவணி 02)");

            septemberEntries.add("13 - வெள்ளி (ஆவணி 28)");

            octoberEntries.add("02 - புதன் (புரட்டாசி 16)");
            octoberEntries.add("15 - செவ்வாய் (புரட்டாசி 29)");
            octoberEntries.add("22 - செவ்வாய் (ஐப்பசி 05)");

            novemberEntries.add("05 - செவ்வாய் (ஐப்பசி 19)");
            novemberEntries.add("16 - சனி (கார்த்திகை 01)");
            novemberEntries.add("18 - திங்கள் (கார்த்திகை 03)");
            novemberEntries.add("25 - திங்கள் (கார்த்திகை 10)");

            decemberEntries.add("02 - திங்கள் (கார்த்திகை 17)");
            decemberEntries.add("21 - சனி (மார்கழி 06)");
            decemberEntries.add("24 - செவ்வாய் (மார்கழி 09)");
            decemberEntries.add("26 - வியாழன் (மார்கழி 11)");
        } else if (year.equals("2025")) {
            januaryEntries.add("14 - செவ்வாய் (தை 01)");
            januaryEntries.add("15 - புதன் (தை 02)");
            januaryEntries.add("16 - வியாழன் (தை 03)");
            januaryEntries.add("24 - வெள்ளி (தை 11)");
            januaryEntries.add("30 - வியாழன் (தை 17)");

            februaryEntries.add("27 - வியாழன் (மாசி 15)");
            februaryEntries.add("28 - வெள்ளி (மாசி 16)");

            marchEntries.add("01 - சனி (மாசி 17)");
            marchEntries.add("20 - வியாழன் (பங்குனி 06)");
            marchEntries.add("29 - சனி (பங்குனி 15)");

            aprilEntries.add("02 - புதன் (பங்குனி 19)");
            aprilEntries.add("19 - சனி (சித்திரை 06)");
            aprilEntries.add("28 - திங்கள் (சித்திரை 15)");

            mayEntries.add("21 - புதன் (வைகாசி 07)");
            mayEntries.add("30 - வெள்ளி (வைகாசி 16)");
            mayEntries.add("31 - சனி (வைகாசி 17)");

            juneEntries.add("15 - ஞாயிறு (ஆனி 01)");
            juneEntries.add("20 - வெள்ளி (ஆனி 06)");

            julyEntries.add("18 - வெள்ளி (ஆடி 02)");
            julyEntries.add("26 - சனி (ஆடி 10)");

            augustEntries.add("05 - செவ்வாய் (ஆடி 20)");
            augustEntries.add("18 - திங்கள் (ஆவணி 02)");
            augustEntries.add("25 - திங்கள் (ஆவணி 09)");

            septemberEntries.add("13 - சனி (ஆவணி 28)");

            octoberEntries.add("02 - வியாழன் (புரட்டாசி 16)");
            octoberEntries.add("15 - புதன் (புரட்டாசி 29)");
            octoberEntries.add("23 - வியாழன் (ஐப்பசி 06)");

            novemberEntries.add("06 - வியாழன் (ஐப்பசி 20)");
            novemberEntries.add("17 - திங்கள் (கார்த்திகை 01)");
            novemberEntries.add("26 - புதன் (கார்த்திகை 10)");

            decemberEntries.add("03 - புதன் (கார்த்திகை 17)");
            decemberEntries.add("21 - ஞாயிறு (மார்கழி 06)");
            decemberEntries.add("24 - புதன் (மார்கழி 09)");
            decemberEntries.add("26 - வெள்ளி (மார்கழி 11)");
        }

        // Index i of headers is month i in January-to-December order, matching the add order
        // above, so each list lands under the right month name.
        itemsByHeader.put(headers.get(0), januaryEntries);
        itemsByHeader.put(headers.get(1), februaryEntries);
        itemsByHeader.put(headers.get(2), marchEntries);
        itemsByHeader.put(headers.get(3), aprilEntries);
        itemsByHeader.put(headers.get(4), mayEntries);
        itemsByHeader.put(headers.get(5), juneEntries);
        itemsByHeader.put(headers.get(6), julyEntries);
        itemsByHeader.put(headers.get(7), augustEntries);
        itemsByHeader.put(headers.get(8), septemberEntries);
        itemsByHeader.put(headers.get(9), octoberEntries);
        itemsByHeader.put(headers.get(10), novemberEntries);
        itemsByHeader.put(headers.get(11), decemberEntries);

        // A fresh adapter is built on every call and set on the list, replacing the one from the
        // previously shown year.
        adapter = new ScheduleAdapter(headers, itemsByHeader);
        expandableList.setAdapter(adapter);
    }

    /**
     * The clicked view is passed along but not read; the root view captured at setup is what
     * populateSchedule needs.
     */
    private void onNextClicked(View view, View click) {
        showNextYear(view);
    }

    private void onPreviousClicked(View view, View click) {
        showPreviousYear(view);
    }

    private void setClickListeners(View view) {
        // The lambdas capture the root view, so each click repopulates the same layout.
        nextButton.setOnClickListener(click -> onNextClicked(view, click));
        previousButton.setOnClickListener(click -> onPreviousClicked(view, click));
    }

    private void showNextYear(View view) {
        try {
            // The year is checked after the step. For example, stepping from 2024 gives
            // "2025", which hides the next button and shows the previous one.
            displayedCalendar.add(Calendar.YEAR, 1);
            int year = displayedCalendar.get(Calendar.YEAR);
            // This is the same year as text, formatted with Locale.ROOT so its digits can match
            // the "2024" literal below.
            String displayedDate = yearFormat.format(displayedCalendar.getTime());
            // Hide the navigation button at the last year with data.
            if (year >= 2025) {
                nextButton.setVisibility(View.INVISIBLE);
            }
            // The check compares the text rather than the int; stepping forward from 2023 to 2024
            // leaves previousButton as it was, while any other result makes it visible.
            if (!displayedDate.equals("2024")) {
                previousButton.setVisibility(View.VISIBLE);
            }
            populateSchedule(view, String.valueOf(year));
        } catch (Exception exception) {
            throw new RuntimeException(exception.toString());
        }
    }

    /**
     * Mirrors showNextYear by stepping one year back. From 2025 it gives 2024, so next becomes
     * visible and previous is hidden; from 2024 it gives 2023, where next stays visible and
     * previous keeps its current visibility.
     */
    private void showPreviousYear(View view) {
        try {
            displayedCalendar.add(Calendar.YEAR, -1);
            int year = displayedCalendar.get(Calendar.YEAR);
            String displayedDate = yearFormat.format(displayedCalendar.getTime());
            if (year < 2025) {
                nextButton.setVisibility(View.VISIBLE);
            }
            // Hide the navigation button at the first year with data.
            if (displayedDate.equals("2024")) {
                previousButton.setVisibility(View.INVISIBLE);
            }
            populateSchedule(view, String.valueOf(year));
        } catch (Exception exception) {
            throw new RuntimeException(exception.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself once onCreateView returns.
        binding = LinearExpandableListBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        expandableList = view.findViewById(ResourceIds.expandableList);


        // Created here, before any click can run the navigation methods that format with it;
        // Locale.ROOT keeps the output to four ASCII digits.
        yearFormat = new SimpleDateFormat("yyyy", Locale.ROOT);
        // The starting year comes from calendar, which holds the device clock's time when the
        // fragment was created.
        String year = String.valueOf(calendar.get(Calendar.YEAR));
        // Resets the displayed year whenever the view is recreated, because displayedCalendar is a
        // fragment field and may still hold a year stepped to in an earlier view.
        displayedCalendar.setTime(calendar.getTime());

        // Next starts hidden from 2025 on; otherwise only the navigation methods change visibility.
        nextButton = view.findViewById(ResourceIds.expandableSecondaryButton);
        // previousButton's visibility is not set here, so it starts as the layout defines it.
        previousButton = view.findViewById(ResourceIds.expandablePrimaryButton);
        if (calendar.get(Calendar.YEAR) >= 2025) {
            nextButton.setVisibility(View.INVISIBLE);
        }

        // expandableList must already be assigned, since populateSchedule sets the adapter on it;
        // both buttons must be found before setClickListeners attaches to them.
        populateSchedule(view, year);
        setClickListeners(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the fragment keeps no reference to it after its view is destroyed.
        binding = null;
    }
}
