/*
 * Shows a year-by-year schedule in an expandable list, with one group per month, and lets the user
 * step between years with next and previous buttons. onCreateView inflates the layout, resets the
 * displayed calendar to the current year, sets the buttons' visibility and calls populateYear.
 * populateYear rebuilds the month titles, the per-month entry lists and a new ScheduleAdapter on
 * every call. The button listeners go through showNextYear and showPreviousYear, which move the
 * shared displayedCalendar by one year, adjust the buttons and call populateYear again. Entries
 * are hard-coded text for 2024 and 2025 only, so any other year shows every month with no entries.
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

/**
 * Fragment whose state lives in fields set by onCreateView. The list view, both buttons and the
 * year formatter must all be assigned before populateYear or the year-step methods run.
 */
public class AlmanacFragment2 extends Fragment {

    /**** Data structure for the expandable list - group titles with their entries ****/
    List groupTitles;
    /**
     * Maps each month title to its entry list. HashMap keeps no order, so month order comes only
     * from groupTitles. Titles must be distinct, because equal titles would let a later month's
     * put replace an earlier month's list.
     */
    HashMap itemsByGroup;
    /**
     * Assigned in onCreateView before the first populateYear call, which then sets a fresh adapter
     * on it each time.
     */
    ExpandableListView expandableList;
    /**
     * Replaced with a new instance on each populateYear call rather than updated in place.
     */
    ScheduleAdapter adapter;
    /*************************************************/

    final Calendar today = Calendar.getInstance(Locale.getDefault());
    /**
     * Same Calendar instance as today, not a copy. It fixes the starting year and is never stepped
     * itself.
     */
    final Calendar currentCalendar = today;
    /**
     * Separate copy made at construction, so stepping years with add changes only this calendar
     * and leaves currentCalendar at the start year.
     */
    private final Calendar displayedCalendar = (Calendar) currentCalendar.clone();
    private MaterialButton nextButton;
    private MaterialButton previousButton;
    /**
     * Holds the inflated layout between onCreateView and onDestroyView.
     */
    private LinearExpandableListBinding binding;

    /**
     * Created in onCreateView with Locale.US, so the formatted year uses ASCII digits and can be
     * compared with the literal "2024".
     */
    private SimpleDateFormat yearFormat;

    /**
     * Listener target for the next button. It forwards the fragment's root view, which
     * populateYear needs to find the title view.
     */
    private void onNextClicked(View view, View nextButton) {
        showNextYear(view);
    }

    /**
     * Listener target for the previous button; it forwards the same root view to showPreviousYear.
     */
    private void onPreviousClicked(View view, View previousButton) {
        showPreviousYear(view);
    }

    /**
     * Rebuilds the header, month titles and entry map from scratch for the given year string, then
     * installs a new adapter. The year is matched as exact text, so only "2024" and "2025" select
     * data. For example, "2026" falls to the else branch and shows twelve empty months.
     */
    private void populateYear(View view, String selectedYear) {
        MaterialTextView yearText = view.findViewById(ResourceIds.yearTitle);
        // The header is the year, a newline, then the localized header title, e.g. "2025" on the
        // first line and that title on the second.
        String header = String.format("%s\n%s", selectedYear, getString(StringRes.headerTitle));
        yearText.setText(header);

        /*Creating a list containing Group Headers, one per month*/
        groupTitles = new ArrayList<>();
        // Fresh collections on each call, so entries from the year shown before never carry over.
        itemsByGroup = new HashMap<>();

        // Indexes 0 through 11 follow calendar order from January to December, and the put calls
        // below rely on these positions.
        groupTitles.add(getString(StringRes.january));
        groupTitles.add(getString(StringRes.february));
        groupTitles.add(getString(StringRes.march));
        groupTitles.add(getString(StringRes.april));
        groupTitles.add(getString(StringRes.may));
        groupTitles.add(getString(StringRes.june));
        groupTitles.add(getString(StringRes.july));
        groupTitles.add(getString(StringRes.august));
        groupTitles.add(getString(StringRes.september));
        groupTitles.add(getString(StringRes.october));
        groupTitles.add(getString(StringRes.november));
        groupTitles.add(getString(StringRes.december));

        /*Creating separate lists of group items to be added for the list */
        /* 2024 entries, one list per month */
        List<String> ganamStar2024 = new ArrayList<String>();
        // Each entry is a complete display string built by concatenating a start part, a
        // connecting word and an end part. Nothing here parses it, so each string becomes one list
        // item as written.
        ganamStar2024.add("05 - வெள்ளி (மார்கழி - 20) இரவு 09:06 " + "முதல் " + "06 - சனி (மார்கழி - 21) இரவு 09:55 வரை தசமி" );
        ganamStar2024.add("19 - வெள்ளி (தை - 05) இரவு 11:50 " + "முதல் " + "20 - சனி (தை - 06) இரவு 10:41 வரை தசமி" );

        List<String> esSignStar2024 = new ArrayList<String>();
        esSignStar2024.add("04 - ஞாயிறு (தை - 21) பிற்பகல் 01:37 " + "முதல் " + "05 - திங்கள் (தை - 22) பிற்பகல் 01:20 வரை தசமி" );
        esSignStar2024.add("18 - ஞாயிறு (மாசி - 06) பிற்பகல் 01:11 " + "முதல் " + "19 - திங்கள் (மாசி - 07) பிற்பகல் 12:55 வரை தசமி" );

        List<String> janamStar2024 = new ArrayList<String>();
        janamStar2024.add("05 - செவ்வாய் (மாசி - 22) அதிகாலை 03:19 " + "முதல் " + "06 - புதன் (மாசி - 23) அதிகாலை 02:01 வரை தசமி" );
        janamStar2024.add("19 - செவ்வாய் (பங்குனி - 06) அதிகாலை 03:34 " + "முதல் " + "20 - புதன் (பங்குனி - 07) அதிகாலை 04:20 வரை தசமி" );

        List<String> simmaStar2024 = new ArrayList<String>();
        simmaStar2024.add("03 - புதன் (பங்குனி - 21) மாலை 02:10 " + "முதல் " + "04 - வியாழன் (பங்குனி - 22) பிற்பகல் 12:12 வரை தசமி" );
        simmaStar2024.add("17 - புதன் (சித்திரை - 04) மாலை 07:00 " + "முதல் " + "18 - வியாழன் (சித்திரை - 05) இரவு 08:35 வரை தசமி" );

        List<String> kanniStar2024 = new ArrayList<String>();
        kanniStar2024.add("02 - வியாழன் (சித்திரை - 19) இரவு 10:58 " + "முதல் " + "03 - வெள்ளி (சித்திரை - 20) இரவு 08:36 வரை தசமி" );
        kanniStar2024.add("16 - வியாழன் (வைகாசி - 03) இரவு 10:56 " + "முதல் " + "17 - வெள்ளி (வைகாசி - 04) பிற்பகல் 12:53 வரை தசமி" );

        List<String> thulamStar2024 = new ArrayList<String>();
        thulamStar2024.add("01 - சனி (வைகாசி - 19) காலை 06:29 " + "முதல் " + "02 - ஞாயிறு (வைகாசி - 20) அதிகாலை 02:26 வரை தசமி" );
        thulamStar2024.add("16 - ஞாயிறு (ஆனி - 02) அதிகாலை 02:42 " + "முதல் " + "17 - திங்கள் (ஆனி - 03) அதிகாலை 04:48 வரை தசமி" );
        // This entry has no end part, and the first entry of the next list has no start part,
        // unlike the two-part form used elsewhere.
        thulamStar2024.add("30 - ஞாயிறு (ஆனி - 16) பிற்பகல் 01:35 " + "க்கு மேல் " + "தசமி" );

        List<String> vrichagaStar2024 = new ArrayList<String>();
        vrichagaStar2024.add("01 - திங்கள் (ஆனி - 17) காலை 11:25 வரை தசமி" );
        vrichagaStar2024.add("15 - திங்கள் (ஆனி - 31) மாலை 05:33 " + "முதல் " + "16 - செவ்வாய் (ஆனி - 32) மாலை 06:38 வரை தசமி" );
        vrichagaStar2024.add("29 - திங்கள் (ஆடி - 13) இரவு 09:12 " + "முதல் " + "30 - செவ்வாய் (ஆடி - 14) இரவு 07:30 வரை தசமி" );

        List<String> thanusuStar2024 = new ArrayList<String>();
        thanusuStar2024.add("14 - புதன் (ஆடி - 29) காலை 07:01 " + "முதல் " + "15 - வியாழன் (ஆடி - 30) காலை 07:04 வரை தசமி" );
        thanusuStar2024.add("28 - புதன் (ஆவணி - 12) காலை 06:11 " + "முதல் " + "29 - வியாழன் (ஆவணி - 13) அதிகாலை 04:59 வரை தசமி" );

        List<String> magaraStar2024 = new ArrayList<String>();
        magaraStar2024.add("12 - வியாழன் (ஆவணி - 27) இரவு 07:06 " + "முதல் " + "13 - வெள்ளி (ஆவணி - 28) மாலை 06:18 வரை தசமி" );
        magaraStar2024.add("26 - வியாழன் (புரட்டாசி - 10) மாலை 05:31 " + "முதல் " + "27 - வெள்ளி (புரட்டாசி - 11) மாலை 05:34 வரை தசமி" );

        List<String> kumbhaStar2024 = new ArrayList<String>();
        kumbhaStar2024.add("12 - சனி (புரட்டாசி - 26) காலை 06:09 " + "முதல் " + "13 - ஞாயிறு (புரட்டாசி - 27) அதிகாலை 04:36 வரை தசமி" );
        kumbhaStar2024.add("26 - சனி (ஐப்பசி - 09) காலை 07:45 " + "முதல் " + "27 - ஞாயிறு (ஐப்பசி - 10) காலை 08:54 வரை தசமி" );

        List<String> meenaStar2024 = new ArrayList<String>();
        meenaStar2024.add("10 - ஞாயிறு (ஐப்பசி - 24) மாலை 05:00 " + "முதல் " + "11 - திங்கள் (ஐப்பசி - 25) மாலை 03:33 வரை தசமி" );
        meenaStar2024.add("25 - திங்கள் (கார்த்திகை - 10) அதிகாலை 01:22 " + "முதல் " + "26 - செவ்வாய் (கார்த்திகை - 11) அதிகாலை 03:17 வரை தசமி" );

        List<String> visakamStar2024 = new ArrayList<String>();
        visakamStar2024.add("10 - செவ்வாய் (கார்த்திகை - 25) அதிகாலை 03:33 முதல் 11 - புதன் (கார்த்திகை - 26) அதிகாலை 01:13 வரை தசமி" );

        // Kept in its own variable and then added, which gives the last month a second entry like
        // most other months.
        String ekadesi = "24 - செவ்வாய் (மார்கழி - 09) இரவு 08:55 முதல் 25 - புதன் (மார்கழி - 10) இரவு 11:02 வரை தசமி";
        visakamStar2024.add(ekadesi);

        /* 2025 entries, one list per month */
        List<String> ganamStar2025 = new ArrayList<String>();
        ganamStar2025.add("08 - புதன் (மார்கழி - 24) பிற்பகல் 02:17 " + "முதல் " + "09 - வியாழன் (மார்கழி - 25) பிற்பகல் 12:03 வரை தசமி" );
        ganamStar2025.add("23 - வியாழன் (தை - 10) மாலை 04:46 " + "முதல் " + "24 - வெள்ளி (தை - 11) மாலை 06:22 வரை தசமி" );

        List<String> esSignStar2025 = new ArrayList<String>();
        esSignStar2025.add("07 - வெள்ளி (தை - 25) அதிகாலை 01:18 " + "முதல் " + "07 - வெள்ளி (தை - 25) இரவு 11:26 வரை தசமி" );
        esSignStar2025.add("22 - சனி (மாசி - 10) காலை 10:47 " + "முதல் " + "23 - ஞாயிறு (மாசி - 11) காலை 11:27 வரை தசமி" );

        List<String> janamStar2025 = new ArrayList<String>();
        janamStar2025.add("08 - சனி (மாசி - 24) பிற்பகல் 12:33 " + "முதல் " + "09 - ஞாயிறு (மாசி - 25) காலை 11:24 வரை தசமி" );
        janamStar2025.add("24 - திங்கள் (பங்குனி - 10) அதிகாலை 01:49 " + "முதல் " + "25 - செவ்வாய் (பங்குனி - 11) அதிகாலை 01:22 வரை தசமி" );

        List<String> simmaStar2025 = new ArrayList<String>();
        simmaStar2025.add("07 - திங்கள் (பங்குனி - 24) அதிகாலை 12:26 " + "முதல் " + "08 - செவ்வாய் (பங்குனி - 25) அதிகாலை 12:12 வரை தசமி" );
        simmaStar2025.add("22 - செவ்வாய் (சித்திரை - 09) பிற்பகல் 01:38 " + "முதல் " + "23 - புதன் (சித்திரை - 10) பிற்பகல் 12:14 வரை தசமி" );

        List<String> kanniStar2025 = new ArrayList<String>();
        kanniStar2025.add("05 - திங்கள் (சித்திரை - 22) பிற்பகல் 01:19 " + "முதல் " + "06 - செவ்வாய் (சித்திரை - 23) பிற்பகல் 02:03 வரை தசமி" );
        kanniStar2025.add("21 - புதன் (வைகாசி - 07) இரவு 11:00 " + "முதல் " + "22 - வியாழன் (வைகாசி - 08) இரவு 08:58 வரை தசமி" );

        List<String> thulamStar2025 = new ArrayList<String>();
        thulamStar2025.add("05 - வியாழன் (வைகாசி - 22) அதிகாலை 03:18 " + "முதல் " + "06 - வெள்ளி (வைகாசி - 23) அதிகாலை 04:52 வரை தசமி" );
        thulamStar2025.add("20 - வெள்ளி (ஆனி - 06) காலை 06:42 " + "முதல் " + "21 - சனி (ஆனி - 07) அதிகாலை 03:33 வரை தசமி" );

        List<String> vrichagaStar2025 = new ArrayList<String>();
        vrichagaStar2025.add("04 - வெள்ளி (ஆனி - 20) மாலை 06:22 " + "முதல் " + "05 - சனி (ஆனி - 21) இரவு 08:18 வரை தசமி" );
        vrichagaStar2025.add("19 - சனி (ஆடி - 03) பிற்பகல் 01:46 " + "முதல் " + "20 - ஞாயிறு (ஆடி - 04) காலை 11:19 வரை தசமி" );

        List<String> thanusuStar2025 = new ArrayList<String>();
        thanusuStar2025.add("03 - ஞாயிறு (ஆடி - 18) காலை 09:46 " + "முதல் " + "04 - திங்கள் (ஆடி - 19) காலை 11:33 வரை தசமி" );
        thanusuStar2025.add("17 - ஞாயிறு (ஆவணி - 01) இரவு 08:48 " + "முதல் " + "18 - திங்கள் (ஆவணி - 02) மாலை 06:39 வரை தசமி" );

        List<String> magaraStar2025 = new ArrayList<String>();
        magaraStar2025.add("02 - செவ்வாய் (ஆவணி - 17) அதிகாலை 01:01 " + "முதல் " + "03 - புதன் (ஆவணி - 18) அதிகாலை 02:08 வரை தசமி" );
        magaraStar2025.add("16 - செவ்வாய் (ஆவணி - 31) அதிகாலை 03:58 " + "முதல் " + "17 - புதன் (புரட்டாசி - 01) அதிகாலை 03:26 வரை தசமி" );

        List<String> kumbhaStar2025 = new ArrayList<String>();
        kumbhaStar2025.add("01 - புதன் (புரட்டாசி - 15) மாலை 03:34 " + "முதல் " + "02 - வியாழன் (புரட்டாசி - 16) மாலை 03:45 வரை தசமி" );
        kumbhaStar2025.add("14 - செவ்வாய் (புரட்டாசி - 28) மாலை 04:41 " + "முதல் " + "15 - புதன் (புரட்டாசி - 29) மாலை 03:24 வரை தசமி" );
        // Same split form as in 2024: this entry has no end part, and the first entry of the next
        // list has no start part.
        kumbhaStar2025.add("31 - வெள்ளி (ஐப்பசி - 14) அதிகாலை 05:19 " + "க்கு மேல் " + "தசமி" );

        List<String> meenaStar2025 = new ArrayList<String>();
        meenaStar2025.add("01 - சனி (ஐப்பசி - 15) அதிகாலை 04:31 வரை தசமி" );
        meenaStar2025.add("14 - வெள்ளி (ஐப்பசி - 28) அதிகாலை 04:39 " + "முதல் " + "15 - சனி (ஐப்பசி - 29) அதிகாலை 04:55 வரை தசமி" );
        meenaStar2025.add("29 - சனி (கார்த்திகை - 13) மாலை 06:04 " + "முதல் " + "30 - ஞாயிறு (கார்த்திகை - 14) மாலை 04:28 வரை தசமி" );

        List<String> visakamStar2025 = new ArrayList<String>();
        visakamStar2025.add("13 - சனி (கார்த்திகை - 27) இரவு 08:50 " + "முதல் " + "14 - ஞாயிறு (கார்த்திகை - 28) இரவு 10:06 வரை தசமி" );

        String ekadesi2025 = "29 - திங்கள் (மார்கழி - 14) அதிகாலை 04:42 " + "முதல் " + "30 - செவ்வாய் (மார்கழி - 15) அதிகாலை 03:50 வரை தசமி";
        visakamStar2025.add(ekadesi2025);

        // Exact string comparison. selectedYear comes from String.valueOf of an int, so it carries
        // no padding or separators that could stop a match.
        if (selectedYear.equals("2024")) {
            // Group index i gets the i-th month list. Both branches must keep this pairing in step
            // with the order of groupTitles.
            itemsByGroup.put(groupTitles.get(0), ganamStar2024);
            itemsByGroup.put(groupTitles.get(1), esSignStar2024);
            itemsByGroup.put(groupTitles.get(2), janamStar2024);
            itemsByGroup.put(groupTitles.get(3), simmaStar2024);
            itemsByGroup.put(groupTitles.get(4), kanniStar2024);
            itemsByGroup.put(groupTitles.get(5), thulamStar2024);
            itemsByGroup.put(groupTitles.get(6), vrichagaStar2024);
            itemsByGroup.put(groupTitles.get(7), thanusuStar2024);
            itemsByGroup.put(groupTitles.get(8), magaraStar2024);
            itemsByGroup.put(groupTitles.get(9), kumbhaStar2024);
            itemsByGroup.put(groupTitles.get(10), meenaStar2024);
            itemsByGroup.put(groupTitles.get(11), visakamStar2024);
        } else if (selectedYear.equals("2025")) {
            itemsByGroup.put(groupTitles.get(0), ganamStar2025);
            itemsByGroup.put(groupTitles.get(1), esSignStar2025);
            itemsByGroup.put(groupTitles.get(2), janamStar2025);
            itemsByGroup.put(groupTitles.get(3), simmaStar2025);
            itemsByGroup.put(groupTitles.get(4), kanniStar2025);
            itemsByGroup.put(groupTitles.get(5), thulamStar2025);
            itemsByGroup.put(groupTitles.get(6), vrichagaStar2025);
            itemsByGroup.put(groupTitles.get(7), thanusuStar2025);
            itemsByGroup.put(groupTitles.get(8), magaraStar2025);
            itemsByGroup.put(groupTitles.get(9), kumbhaStar2025);
            itemsByGroup.put(groupTitles.get(10), meenaStar2025);
            itemsByGroup.put(groupTitles.get(11), visakamStar2025);
        } else {
            // Years without data still get every month, each with an empty list
            for (Object title : groupTitles) {
                itemsByGroup.put(title, new ArrayList<String>());
            }
        }

        //Initialize new adapter with the data
        adapter = new ScheduleAdapter(groupTitles, itemsByGroup);

        // Setting a new adapter replaces the previous year's groups on the list.
        expandableList.setAdapter(adapter);
    }


    /**
     * Attaches the click listeners of the next and previous year buttons.
     * **/
    private void setClickListeners(View view) {
        // The listeners capture the root view so each click can rebuild the list. This runs once
        // per onCreateView, after the first populateYear.
        nextButton.setOnClickListener((next) -> onNextClicked(view, next));
        previousButton.setOnClickListener((prev) -> onPreviousClicked(view, prev));
    }



    /** Moves the displayed year one ahead, updates the buttons and reloads the list **/

    private void showNextYear(View view) {
        // Steps displayedCalendar forward before reading the year. Example: from 2024 it becomes
        // 2025, which hides next, shows previous because the formatted year is not "2024", and
        // then loads the 2025 lists.
        try {
            displayedCalendar.add(Calendar.YEAR, 1); /*moving one year ahead*/
            int selectedYear = displayedCalendar.get(Calendar.YEAR);

            if (selectedYear >= 2025) {
                nextButton.setVisibility(View.INVISIBLE);
            }
            // Compares the Locale.US formatted year, which agrees with the int check for these
            // four-digit years.
            if(!yearFormat.format(displayedCalendar.getTime()).equals("2024")) {
                previousButton.setVisibility(View.VISIBLE);
            }
            populateYear(view,String.valueOf(selectedYear));

        } catch (Exception ex) {
            // Any failure is rethrown as an unchecked exception whose message is only the
            // original's toString. The original exception is not attached as the cause.
            throw new RuntimeException(ex.toString());
        }
    }

    /** Moves the displayed year one back, updates the buttons and reloads the list **/
    private void showPreviousYear(View view) {
        try {
            // The year is stepped back first. Any year before 2025 shows next, and reaching 2024
            // hides previous.
            displayedCalendar.add(Calendar.YEAR, -1); /*moving one year back*/
            // Example: from 2025 it becomes 2024, so next is shown, previous is hidden and the
            // 2024 lists load.
            int selectedYear = displayedCalendar.get(Calendar.YEAR);

            if (selectedYear < 2025) {
                nextButton.setVisibility(View.VISIBLE);
            }
            if(yearFormat.format(displayedCalendar.getTime()).equals("2024")) {
                previousButton.setVisibility(View.INVISIBLE);
            }
            populateYear(view,String.valueOf(selectedYear));

        } catch (Exception ex) {
            throw new RuntimeException(ex.toString());
        }
    }

    /**
     * Method: onCreateView - inflates the fragment layout through its view binding and shows the current year.
     * @param inflater The LayoutInflater object that can be used to inflate any views in the fragment,
     * @param container If non-null, this is the parent view that the fragment's UI should be attached to.
     * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous saved state.
     **/
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        // attachToParent is false because the fragment framework adds the returned view to the
        // container itself.
        binding = LinearExpandableListBinding.inflate(inflater, container, false);

        View view = binding.getRoot();              /** Root view of the inflated binding **/

        // Must be assigned before populateYear, which calls setAdapter on it.
        expandableList = view.findViewById(ResourceIds.expandableListView);
        yearFormat = new SimpleDateFormat("yyyy", Locale.US);
        // This is the starting year. Later years come only from displayedCalendar, which is reset
        // to this calendar here, also when the view is recreated.
        String selectedYear = String.valueOf(currentCalendar.get(Calendar.YEAR));
        displayedCalendar.setTime(currentCalendar.getTime());
        // The buttons are looked up before the visibility checks and before setClickListeners uses
        // them.
        nextButton = view.findViewById(ResourceIds.expandableSecondaryButton);
        previousButton = view.findViewById(ResourceIds.expandablePrimaryButton);
        // Initial visibility follows the same bounds as the step methods. A start year of 2025 or
        // later hides next, and 2024 or earlier hides previous. For example, starting in 2025
        // leaves only previous visible.
        if (currentCalendar.get(Calendar.YEAR) >= 2025) {
            nextButton.setVisibility(View.INVISIBLE);
        }
        if (currentCalendar.get(Calendar.YEAR) <= 2024) {
            previousButton.setVisibility(View.INVISIBLE);
        }

        // The first fill uses the start year. Later fills come only from the step methods.
        populateYear(view,selectedYear);

        setClickListeners(view);        //attach the year navigation listeners

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding once the view is gone. onCreateView inflates a new one and reassigns
        // the list and button fields as well.
        binding = null;
    }
}
