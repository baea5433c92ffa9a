/*
 * Shows a yearly list of calendar entries for one category, starting at the device's current year,
 * with previous and next buttons that step one year at a time. onCreateView loads the first year
 * through showYear and wires the buttons. Each tap shifts the shared displayCal field, adjusts
 * which button is visible, and calls showYear again to reload the heading, list and empty message.
 * Tapping a row opens a day detail sheet for that row's date and the year shown.
 */
package app.yearpicker2;

import app.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar2.DayDetailSheet;
import app.calendar3.CalendarDao;
import app.ui.binding.ConstraintRecyclerButtonsBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import app.calendar4.CalendarEntry;
import app.calendar4.EntryAdapter;

public class YearPickerFragmentC extends Fragment {
    private DayDetailSheet repository;
    private String title; private SimpleDateFormat sdf;
    /**
     * base is the same object as cal, not a copy; both hold the moment this fragment instance was
     * created.
     */
    final Calendar cal = Calendar.getInstance(Locale.getDefault());
    final Calendar base = cal;
    /**
     * displayCal is the year on screen; cloning it means stepping it leaves base untouched.
     */
    private final Calendar displayCal = (Calendar) base.clone();
    private MaterialButton next, prev;

    private ConstraintRecyclerButtonsBinding binding;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ConstraintRecyclerButtonsBinding.inflate(inflater, container, false);
        View v = binding.getRoot();
        title = getString(R.string.category_title);
        // Locale.US keeps the formatted year in ASCII digits, so the string comparisons with
        // "2024" and "2025" in the step methods can match.
        sdf = new SimpleDateFormat("yyyy", Locale.US);
        // Resets the shown year to base each time the view is rebuilt, so a recreated view starts
        // at the year its heading shows rather than where earlier taps left displayCal.
        displayCal.setTime(base.getTime());
        String y = String.valueOf(base.get(Calendar.YEAR));
        next = v.findViewById(R.id.recyclerButtonsSecondary); prev = v.findViewById(R.id.recyclerButtonsPrimary);
        // When the starting year is 2025 or later, next is hidden at once, leaving only previous
        // to tap.
        if (base.get(Calendar.YEAR) >= 2025) {
            next.setVisibility(View.INVISIBLE);
        }
        showYear(v, y); bindClickListeners(v);
        // Assigned after showYear, but rows can be tapped only once the returned view is on
        // screen, so onItemClick finds it set.
        repository = new DayDetailSheet(requireContext());
        return v;
    }private void bindClickListeners(View v) {
        // Each listener captures the root view v so the step methods can find the heading and list
        // inside it.
        next.setOnClickListener(vi -> onNextClick(v, vi));
        prev.setOnClickListener(vi -> onPreviousClick(v, vi));
    }private void onNextClick(View v, View view) {
        goToNextYear(v);
    }private void onPreviousClick(View v, View view) {
        goToPreviousYear(v);
    }@Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the binding so the fragment keeps no reference to it after its view is destroyed.
        binding = null;
    }protected void showYear(View v, String oYear) {
        String kYear = oYear;
        MaterialTextView t3 = v.findViewById(R.id.year_heading);
        t3.setText(kYear + "\n" + getString(R.string.category_heading));
        CalendarDao dao = new CalendarDao(getContext());
        dao.openReadable(); ArrayList<CalendarEntry> lst = dao.getHinduFestivalEntries(oYear, title, "ta"); dao.close();
        RecyclerView yp = v.findViewById(R.id.entry_list);
        LinearLayoutManager lay = new LinearLayoutManager(requireContext());
        lay.setOrientation(LinearLayoutManager.VERTICAL);
        yp.setLayoutManager(lay);
        yp.setHasFixedSize(true);
        MaterialTextView em = v.findViewById(R.id.empty_message);
        if(lst.isEmpty()){
            yp.setVisibility(View.INVISIBLE); em.setVisibility(View.VISIBLE);
            em.setText(kYear + " " + title +"\n" + getString(R.string.no_fes));
        }else{
            yp.setVisibility(View.VISIBLE); em.setVisibility(View.INVISIBLE);
        }
        // The lambda captures kYear, so a row tap passes the year this adapter was built for, not
        // whatever displayCal holds later.
        yp.setAdapter(new EntryAdapter(requireContext(), lst,
                se -> onItemClick(kYear, se)));
    }private void onItemClick(String kYear, CalendarEntry se) {
        // The row's date and the list's year go to the sheet with the same "ta" argument used for
        // the query.
        String date = se.getDate();
        repository.showDay(date, kYear, "ta");
    }private void goToPreviousYear(View v) {
        // Any failure while stepping or reloading is rethrown unchecked, carrying only the
        // original exception's text rather than the exception itself as cause.
        try {
            // Move back by one year
            displayCal.add(Calendar.YEAR, -1);
            int nextYear = displayCal.get(Calendar.YEAR);
            // Together with goToNextYear this keeps navigation between 2024 and 2025. Prev hides
            // on reaching 2024; next reappears on any year before 2025.
            if (nextYear < 2025) {
                next.setVisibility(View.VISIBLE);
            }
            // Example: from 2025 a tap reaches 2024, so next becomes visible and prev is hidden,
            // leaving only next.
            if (sdf.format(displayCal.getTime()).equals("2024")) {
                prev.setVisibility(View.INVISIBLE);
            }
            showYear(v, String.valueOf(nextYear));
        } catch (Exception e) { throw new RuntimeException(e.toString());}

    }private void goToNextYear(View v) {
        try {
            // Move forward by one year
            displayCal.add(Calendar.YEAR, 1);
            int nextYear = displayCal.get(Calendar.YEAR);
            // Only an exact match hides next, so stepping from 2024 to 2025 hides it.
            if (sdf.format(displayCal.getTime()).equals("2025")) {
                next.setVisibility(View.INVISIBLE);
            }
            // Example: 2024 to 2025 shows prev again, undoing what the backward step from 2025
            // did.
            if (!sdf.format(displayCal.getTime()).equals("2024")) {
                prev.setVisibility(View.VISIBLE);
            }
            showYear(v, String.valueOf(nextYear));
        } catch (Exception e) { throw new RuntimeException(e.toString());}

    }
}
