/*
 * Shows a year's schedule as an expandable list of twelve titled groups of fixed text entries, and
 * lets the user step between years with two buttons. onCreateView inflates the layout, finds the
 * list and buttons, resets the displayed year to the current date and sets which buttons start
 * visible. It then calls showYear and only afterwards attaches the click listeners. Each click
 * moves the shared _displayedYear by one year and updates the buttons, hiding next from 2025 on
 * and previous at 2024, then calls showYear. showYear rebuilds the titles, the group lists and the
 * title-to-list map from scratch and installs a new ScheduleAdapter, so nothing from the previous
 * year is reused.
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
 * Holds the timetable fragment. This class is also responsible for updating
 * each year. There is a next year and previous year buttons to change the year.
 */

public class TimetableFragment extends Fragment {

    /**
     * Set in onCreateView and cleared in onDestroyView; the other view fields are looked up from
     * its root but are not cleared with it.
     */
    private LinearExpandableListBinding binding;
    /**
     * The list that receives a freshly built adapter on every showYear call.
     */
    ExpandableListView sched;
    /**
     * Group titles in fixed order; itemsByTitle relies on index 0 to 11 matching the twelve entry
     * lists.
     */
    List titles;
    /**
     * Maps each title string to its entry list, so titles with identical text would share one key
     * and the later put would win.
     */
    HashMap items;
    /**
     * Replaced on each showYear call rather than updated in place.
     */
    ScheduleAdapter adapter;

    /**
     * Bound to expandableSecondaryButton; moves the displayed year forward.
     */
    private MaterialButton next_year;
    /**
     * Bound to expandablePrimaryButton; moves the displayed year back.
     */
    private MaterialButton last_year;

    /**
     * Null until onCreateView, so the year handlers must not run before the view is created.
     */
    private SimpleDateFormat _yearFormatter;
    /**
     * Captured once when the fragment is constructed, not when the view is created.
     */
    final Calendar _currentDate = Calendar.getInstance(Locale.getDefault());
    /**
     * Refers to the same Calendar object as _currentDate, not to a copy.
     */
    final Calendar _todayDate = _currentDate;
    /**
     * A clone, so adding or subtracting years here never shifts _todayDate.
     */
    private final Calendar _displayedYear = (Calendar) _todayDate.clone();

    /**
     * Both lambdas capture the root view so the handlers can pass it on to showYear; the clicked
     * button n is ignored.
     */
    private void bindListeners(View view){
        next_year.setOnClickListener(n -> onNextClick(view,n));
        last_year.setOnClickListener(n -> onPreviousClick(view,n));
    }

    /**
     * Forwards to goToNextYear with the captured root view.
     */
    private void onNextClick(View view,View n) {
        goToNextYear(view);
    }

    /**
     * Forwards to goToPreviousYear with the captured root view.
     */
    private void onPreviousClick(View view,View n) {
            goToPreviousYear(view);
    }

    /**
     * Writes the year and the timetable label on two lines, then fills the groups for that year.
     * Only "2024" and "2025" add entries; for any other year every group is still created but
     * stays empty.
     */
    private void showYear(View view,String year){

        ((MaterialTextView)view.findViewById(ResourceIds.cal_year)).setText(
                String.format("%s\n%s",
                        year,
                        getString(StringRes.timetable)));
        // New collections on every call, so the old adapter's data is never mutated.
        titles=new ArrayList();
        items=new HashMap();

        // The insertion order here sets both the display order of the groups and the index each
        // list is paired with in itemsByTitle.
        titles.add(getString(StringRes.chithirai));
        titles.add(getString(StringRes.vaikasi));
        titles.add(getString(StringRes.aani));
        titles.add(getString(StringRes.aadi));
        titles.add(getString(StringRes.aavani));
        titles.add(getString(StringRes.puratasi));
        titles.add(getString(StringRes.ippasi));
        titles.add(getString(StringRes.karthigai));
        titles.add(getString(StringRes.margazhi));
        titles.add(getString(StringRes.thai));
        titles.add(getString(StringRes.maasi));
        titles.add(getString(StringRes.panguni));

        // One list per title, in the same order as titles.
        List chit = new ArrayList();
        List vai = new ArrayList();
        List aani = new ArrayList();
        List aadi = new ArrayList();
        List aavani = new ArrayList();
        List purat = new ArrayList();
        List ippa = new ArrayList();
        List karthi = new ArrayList();
        List margazhi = new ArrayList();
        List thai = new ArrayList();
        List maasi = new ArrayList();
        List panguni = new ArrayList();

        // Adding values 2024 to lists
        if(year.equals("2024")) {
            // For 2024 each list gets two entries, and the order of the add calls is the order the
            // entries appear inside a group.
            chit.add("04 - வியாழன்" + " " + "(மார்கழி - " + "19) " + "இரவு" + " " + "07:48" + " " + "முதல்" +
                " " + "05 - வெள்ளி" + " " + "(மார்கழி - " + "20) " + "இரவு" + " " + "09:04" + " " +
                "வரை நவமி");
        chit.add("19 - வெள்ளி" + " " + "(தை - 05) " + "பிற்பகல்" + " " + "01:27" + " " + "முதல்" + " " +
                "19 - வெள்ளி" + " " + "(தை - 05) " + "இரவு" + " " + "11:49" + " " + "வரை நவமி");
        vai.add("03 - சனி" + " " + "(தை - 20) " + "பிற்பகல்" + " " + "01:25" + " " + "முதல்" +
                " " + "04 - ஞாயிறு" + " " + "(தை - 21) " + "பிற்பகல்" + " " + "01:36" + " " +
                "வரை நவமி");
        vai.add("17 - சனி" + " " + "(மாசி - 05) " + "பிற்பகல்" + " " + "01:53" + " " + "முதல்" +
                " " + "18 - ஞாயிறு" + " " + "(மாசி - 06) " + "பிற்பகல்" + " " + "01:10" + " " +
                "வரை நவமி");
        aani.add("04 - திங்கள்" + " " + "(மாசி - 21) " + "அதிகாலை" + " " + "04:10" + " " +
                "முதல்" + " " + "05 - செவ்வாய்" + " " + "(மாசி - 22) " + "அதிகாலை" + " " +
                "03:18" + " " + "வரை நவமி");
        aani.add("18 - திங்கள்" + " " + "(பங்குனி - 05) " + "அதிகாலை" + " " + "03:18" + " " +
                "முதல்" + " " + "19 - செவ்வாய்" + " " + "(பங்குனி - 06) " + "அதிகாலை" + " " +
                "03:33" + " " + "வரை நவமி");
        aadi.add("02 - செவ்வாய்" + " " + "(பங்குனி - 20) " + "பிற்பகல்" + " " + "03:50" + " " + "முதல்" +
                " " + "03 - புதன் (பங்குனி -" + " 21) " + "பிற்பகல்" + " " + "02:09" + " " + "வரை நவமி");
        aadi.add("16 - செவ்வாய்" + " " + "(சித்திரை - 03) " + "மாலை" + " " + "05:47" + " " + "முதல்" + " " +
                "17 - புதன் (சித்திரை - 04) " + "இரவு" + " " + "06:59" + " " + "வரை நவமி");

        aavani.add("02 - வியாழன்" + " " + "(சித்திரை - 19) " + "நள்ளிரவு" + " " + "01:10" + " " + "முதல்" +
                " " + "02 - வியாழன் (சித்திரை - 19) " + "இரவு" + " " + "10:57" + " " + "வரை நவமி");
        aavani.add("16 - வியாழன் (வைகாசி - 03) " + "காலை" + " " + "09:07" + " " + "முதல்" +
                " " + "17 - வெள்ளி (வைகாசி - 04) " + "காலை" + " " + "10:55" + " " + "வரை நவமி");

        purat.add("15 - சனி" + " " + "(ஆனி - 01) " + "நள்ளிரவு" + " " + "12:47" + " " + "முதல்" +
                " " + "16 - ஞாயிறு" + " " + "(ஆனி - 02) " + "நள்ளிரவு" + " " + "02:41" + " " +
                "வரை நவமி");
        purat.add("29 - சனி" + " " + "(ஆனி - 15) " + "மாலை" + " " + "03:59" + " " + "முதல்" +
                " " + "30 - ஞாயிறு" + " " + "(ஆனி - 16) " + "பிற்பகல்" + " " + "01:35" + " " +
                "வரை நவமி");
        ippa.add("14 - ஞாயிறு" + " " + "(ஆனி - 30) " + "மாலை" + " " + "04:03" + " " + "முதல்" +
                " " + "15 - திங்கள் (ஆனி - 31) " + "மாலை" + " " + "05:32" + " " + "வரை நவமி");
        ippa.add("28 - ஞாயிறு" + " " + "(ஆடி - 12) " + "இரவு" + " " + "11:12" + " " + "முதல்" +
                " " + "29 - திங்கள் (ஆடி - 13) " + "இரவு" + " " + "09:11" + " " + "வரை நவமி");
        karthi.add("13 - செவ்வாய்" + " " + "(ஆடி - 28) " + "காலை" + " " + "06:12" + " " + "முதல்" + " " +
                "14 - புதன்" + " " + "(ஆடி - 29) " + "காலை" + " " + "07:00" + " " + "வரை நவமி");
        karthi.add("27 - செவ்வாய்" + " " + "(ஆவணி - 11) " + "காலை" + " " + "07:31" + " " + "முதல்" + " " +
                "28 - புதன்" + " " + "(ஆவணி - 12) " + "காலை" + " " + "06:10" + " " + "வரை நவமி");
        margazhi.add("11 - புதன்" + " " + "(ஆவணி - 26) " + "இரவு" + " " + "07:23" + " " + "முதல்" + " " +
                "12 - வியாழன் (ஆவணி - 27) " + "இரவு" + " " + "07:05" + " " + "வரை நவமி");
        margazhi.add("25 - புதன்" + " " + "(புரட்டாசி - 09) " + "மாலை" + " " + "05:56" + " " + "முதல்" +
                " " + "26 - வியாழன் (புரட்டாசி - 10) " + "மாலை" + " " + "05:30" + " " + "வரை நவமி");
        thai.add("11 - வெள்ளி (புரட்டாசி - 25) " + "காலை" + " " + "07:23" + " " + "முதல்" +
                " " + "12 - சனி (புரட்டாசி - 26) " + "காலை" + " " + "06:08" + " " + "வரை நவமி");
        thai.add("25 - வெள்ளி (ஐப்பசி - 08) " + "காலை" + " " + "07:07" + " " + "முதல்" +
                " " + "26 - சனி (ஐப்பசி - 09) " + "காலை" + " " + "07:44" + " " + "வரை நவமி");

        maasi.add("09 - சனி (ஐப்பசி - 23) " + "இரவு" + " " + "06:51" + " " + "முதல்" +
                " " + "10 - ஞாயிறு (ஐப்பசி - 24) " + "மாலை" + " " + "04:59" + " " + "வரை நவமி");
        maasi.add("23 - சனி (கார்த்திகை - 08) " + "இரவு" + " " + "11:64" + " " + "முதல்" +
                " " + "25 - திங்கள் (கார்த்திகை - 10) " + "நள்ளிரவு" + " " + "01:21" + " " + "வரை நவமி");

        panguni.add("09 - திங்கள் (கார்த்திகை - 24) " + "அதிகாலை" + " " + "04:17" + " " + "முதல்" +
                " " + "10 - செவ்வாய் (கார்த்திகை - 25) " + "நள்ளிரவு" + " " + "03:32" + " " + "வரை நவமி");
        panguni.add("23 - திங்கள் (மார்கழி - 08) " + "மாலை" + " " + "04:49" + " " + "முதல்" +
                " " + "24 - செவ்வாய் (மார்கழி - 09) " + "இரவு" + " " + "08:54" + " " + "வரை நவமி");

        }

        // Adding values 2025 to lists
        else if(year.equals("2025")){
            // For 2025 most lists get two entries, but karthi, margazhi and thai get three.
            chit.add("07 - செவ்வாய்" + " " + "(மார்கழி - 23) " + "மாலை" + " " +
                    "04:16" + " " + "முதல்" + " " + "08 - புதன்" + " " + "(மார்கழி - 24) " +
                    "பிற்பகல்" + " " + "02:16" + " " + "வரை நவமி");
            chit.add("22 - புதன்" + " " + "(தை - 09) " + "பிற்பகல்" + " " + "02:52" + " " +
                    "முதல்" + " " + "23 - வியாழன்" + " " + "(தை - 10) " + "மாலை" + " " +
                    "04:45" + " " + "வரை நவமி");
            vai.add("06 - வியாழன்" + " " + "(தை - 24) " + "அதிகாலை" + " " + "03:21" + " " +
                    "முதல்" + " " + "07 - வெள்ளி" + " " + "(தை - 25) " + "அதிகாலை" + " " +
                    "01:17" + " " + "வரை நவமி");
            vai.add("21 - வெள்ளி" + " " + "(மாசி - 09) " + "காலை" + " " + "09:41" + " " + "முதல்" +
                    " " + "22 - சனி" + " " + "(மாசி - 10) " + "காலை" + " " + "10:46" + " " + "வரை நவமி");
            aani.add("07 - வெள்ளி" + " " + "(மாசி - 23) " + "பிற்பகல்" + " " + "02:04" + " " + "முதல்" +
                    " " + "08 - சனி" + " " + "(மாசி - 24) " + "பிற்பகல்" + " " + "12:32" + " " + "வரை நவமி");
            aani.add("23 - ஞாயிறு" + " " + "(பங்குனி - 09) " + "அதிகாலை" + " " + "01:44" + " " + "முதல்" +
                    " " + "24 - திங்கள் (பங்குனி - 10) " + "அதிகாலை" + " " + "01:48" + " " + "வரை நவமி");
            aadi.add("06 - ஞாயிறு" + " " + "(பங்குனி - 23) " + "அதிகாலை" + " " + "01:01" + " " + "முதல்" +
                    " " + "07 - திங்கள் (பங்குனி - 24) " + "அதிகாலை" + " " + "12:25" + " " + "வரை நவமி");
            aadi.add("21 - திங்கள் (சித்திரை - 08) " + "பிற்பகல்" + " " + "02:34" + " " + "முதல்" +
                    " " + "22 - செவ்வாய் (சித்திரை - 09) " + "பிற்பகல்" + " " + "01:37" + " " + "வரை நவமி");
            aavani.add("05 - திங்கள் (சித்திரை - 22) " + "பிற்பகல்" + " " + "01:03" + " " + "முதல்" +
                    " " + "06 - செவ்வாய் (சித்திரை - 23) " + "பிற்பகல்" + " " + "01:18" + " " + "வரை நவமி");
            aavani.add("21 - புதன் (வைகாசி - 07) " + "அதிகாலை" + " " + "12:44" + " " + "முதல்" +
                    " " + "21 - புதன் (வைகாசி - 07) " + "இரவு" + " " + "10:59" + " " + "வரை நவமி");
            purat.add("04 - புதன் (வைகாசி - 21) " + "அதிகாலை" + " " + "02:06" + " " + "முதல்" +
                    " " + "05 - வியாழன் (வைகாசி - 22) " + "அதிகாலை" + " " + "03:17" + " " + "வரை நவமி");
            purat.add("19 - வியாழன் (ஆனி - 05) " + "காலை" + " " + "08:59" + " " + "முதல்" +
                    " " + "20 - வெள்ளி (ஆனி - 06) " + "காலை" + " " + "06:41" + " " + "வரை நவமி");
            ippa.add("03 - வியாழன் (ஆனி - 19) " + "மாலை" + " " + "04:33" + " " + "முதல்" +
                    " " + "04 - வெள்ளி (ஆனி - 20) " + "மாலை" + " " + "06:21" + " " + "வரை நவமி");
            ippa.add("18 - வெள்ளி (ஆடி - 02) " + "மாலை" + " " + "04:12" + " " + "முதல்" +
                    " " + "19 - சனி (ஆடி - 03) " + "பிற்பகல்" + " " + "01:45" + " " + "வரை நவமி");
            karthi.add("02 - சனி (ஆடி - 17) " + "காலை" + " " + "07:48" + " " + "முதல்" + " " +
                    "03 - ஞாயிறு (ஆடி - 18) " + "காலை" + " " + "09:45" + " " + "வரை நவமி");
            karthi.add("16 - சனி (ஆடி - 31) " + "இரவு" + " " + "11:14" + " " + "முதல்" + " " +
                    "17 - ஞாயிறு (ஆவணி - 01) " + "இரவு" + " " + "08:47" + " " + "வரை நவமி");
            // Unlike most entries, this one names a single day and time instead of a start and end
            // pair.
            karthi.add("31 - ஞாயிறு (ஆவணி - 15) " + "இரவு" + " " + "11:28" + " " +
                    "க்கு மேல் நவமி");
            margazhi.add("01 - திங்கள் (ஆவணி - 16) " + "முழுவதும் மற்றும் " + "02 - செவ்வாய்" +
                    " (ஆவணி - 17) " + "அதிகாலை" + " " + "01:00" + " " + "வரை நவமி");
            margazhi.add("15 - திங்கள் (ஆவணி - 30) " + "காலை" + " " + "07:02" + " " + "முதல்" +
                    " " + "16 - செவ்வாய் (ஆவணி - 31) " + "அதிகாலை" + " " + "03:57" + " " + "வரை நவமி");
            // Another single day and time entry; the next line's entry also carries only one day
            // and time.
            margazhi.add("30 - செவ்வாய் (புரட்டாசி - 14) " + "பிற்பகல்" + " " + "02:53" + " " +
                    "க்கு மேல் நவமி");
            thai.add("01 - புதன் (புரட்டாசி - 15) " + "மாலை" + " " + "03:33" + " " + "வரை நவமி");
            thai.add("14 - செவ்வாய் (புரட்டாசி - 28) " + "மாலை" + " " + "04:41" + " " + "முதல்" +
                    " " + "15 - புதன் (புரட்டாசி - 29) " + "மாலை" + " " + "03:24" + " " + "வரை நவமி");
            thai.add("30 - வியாழன் (ஐப்பசி - 13) " + "அதிகாலை" + " " + "05:33" + " " + "முதல்" +
                    " " + "31 - வெள்ளி (ஐப்பசி - 14) " + "அதிகாலை" + " " + "05:17" + " " + "வரை நவமி");
            maasi.add("13 - வியாழன் (ஐப்பசி - 27) " + "அதிகாலை" + " " + "04:58" + " " + "முதல்" +
                    " " + "14 - வெள்ளி (ஐப்பசி - 28) " + "அதிகாலை" + " " + "04:38" + " " + "வரை நவமி");
            maasi.add("28 - வெள்ளி (கார்த்திகை - 12) " + "இரவு" + " " + "07:17" + " " + "முதல்" +
                    " " + "29 - சனி (கார்த்திகை - 13) " + "மாலை" + " " + "06:03" + " " + "வரை நவமி");
            panguni.add("12 - வெள்ளி (கார்த்திகை - 26) " + "இரவு" + " " + "08:01" + " " + "முதல்" +
                    " " + "13 - சனி (கார்த்திகை - 27) " + "இரவு" + " " + "08:49" + " " + "வரை நவமி");
            panguni.add("28 - ஞாயிறு (மார்கழி - 13) " + "காலை" + " " + "07:47" + " " + "முதல்" +
                    " " + "29 - திங்கள் (மார்கழி - 14) " + "அதிகாலை" + " " + "04:41" + " " + "வரை நவமி");


            }
        // Runs outside the year branches so every title gets a list even when the year matched
        // neither branch.
        itemsByTitle(titles,items,chit,vai,aani,aadi,aavani,purat,ippa,karthi,margazhi,thai,maasi,
                panguni);

        // Built after items is filled, so the adapter receives complete data.
        adapter= new ScheduleAdapter(titles,items);
        sched.setAdapter(adapter);
    }

    /**
     * Pairs titles.get(i) with the i-th list argument. Titles must hold at least twelve entries,
     * or get throws IndexOutOfBoundsException.
     */
    private void itemsByTitle(List Titles,HashMap currItem,List chit,List vai,List aani,List aadi,
                              List aavani,List purat,List ippa,List karthi,List margazhi,List thai,List maasi,
                              List panguni){
        currItem.put(Titles.get(0), chit);
        currItem.put(Titles.get(1), vai);
        currItem.put(Titles.get(2), aani);
        currItem.put(Titles.get(3), aadi);
        currItem.put(Titles.get(4), aavani);
        currItem.put(Titles.get(5), purat);
        currItem.put(Titles.get(6), ippa);
        currItem.put(Titles.get(7), karthi);
        currItem.put(Titles.get(8), margazhi);
        currItem.put(Titles.get(9), thai);
        currItem.put(Titles.get(10), maasi);
        currItem.put(Titles.get(11), panguni);
    }
    /**
     * Advances _displayedYear in place before any check. For example, from 2024 the year becomes
     * 2025, next is hidden and previous is shown.
     */
    private void goToNextYear(View view) {
        try {
             _displayedYear.add(Calendar.YEAR,1);
            int year= _displayedYear.get(Calendar.YEAR);
            // Navigation stops at 2025. For example, pressing next from 2024 gives 2025, which
            // hides the next button and shows the previous one.
            if(year >= 2025){
            next_year.setVisibility(View.INVISIBLE);
        }
            // The formatter uses Locale.US so its output has ASCII digits that can match "2024".
            // From 2023 the step lands on 2024, so previous stays hidden.
            if(!_yearFormatter.format(_displayedYear.getTime()).equals("2024")){
                last_year.setVisibility(View.VISIBLE);
            }

            showYear(view,(String.valueOf(year)));
        } catch (Exception e) {
            // Any failure, including from showYear, is rethrown unchecked with the original
            // exception's toString as the message.
            throw new RuntimeException(e.toString());
        }
    }

    /**
     * Moves _displayedYear back by one in place. For example, from 2025 it becomes 2024, next
     * shows again and previous is hidden.
     */
    private void goToPreviousYear(View view) {
        try {
            _displayedYear.add(Calendar.YEAR, -1);
            int year= _displayedYear.get(Calendar.YEAR);
            // From 2026 the step lands on 2025, which fails this test, so next stays hidden while
            // previous stays visible.
            if(year < 2025){
                next_year.setVisibility(View.VISIBLE);
            }
            // Reaching 2024 hides the previous button. Any year before 2025 re-shows the next
            // button just above.
            if(_yearFormatter.format(_displayedYear.getTime()).equals("2024")){
                last_year.setVisibility(View.INVISIBLE);
            }

            // Uses the int year rather than the formatter output, which gives the same four-digit
            // text.
            showYear(view,(String.valueOf(year)));
        } catch (Exception e) {
            // Same unchecked wrapping as goToNextYear.
            throw new RuntimeException(e.toString());
        }
    }

    /**
     * The inflated view is not attached to container here; the fragment framework attaches the
     * returned root.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = LinearExpandableListBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        // Looked up from the root by id even though a binding object exists.
        sched =root.findViewById(ResourceIds.schedulelistView);

        // Initializing the sdf
        _yearFormatter = new SimpleDateFormat("yyyy", Locale.US);

        // The current year as text, passed straight to showYear below.
        String year=String.valueOf(_todayDate.get(Calendar.YEAR));

        next_year=root.findViewById(ResourceIds.expandableSecondaryButton);
        last_year=root.findViewById(ResourceIds.expandablePrimaryButton);
        // Resets the displayed year to today, because field values outlive a destroyed view and
        // would otherwise keep the last year navigated to.
        _displayedYear.setTimeInMillis(_todayDate.getTimeInMillis());
        int startYear = _todayDate.get(Calendar.YEAR);
        // With a start year of 2025 or later only previous is visible; with 2024 or earlier only
        // next is visible.
        if(startYear >= 2025){
            next_year.setVisibility(View.INVISIBLE);
        }
        if(startYear <= 2024){
            last_year.setVisibility(View.INVISIBLE);
        }
        // Fills the list before the listeners exist, so no click can reach showYear before the
        // first build.
        showYear(root,year);
        // Attached last, once _yearFormatter and both buttons are set, since the handlers use
        // them.
        bindListeners(root);
        return root;
    }

    @Override
    public void onDestroyView() {
        // The base class runs first, then the binding reference is dropped along with the
        // destroyed view.
        super.onDestroyView();
        binding = null;
    }

}
