/*
 * Shows one year's entries from CalendarDao and lets two buttons step that year back or forward.
 * onCreateView resets cursor to today, draws the current year, wires the buttons and creates the
 * detail sheet. Each click moves cursor one year, sets button visibility and calls showYear to
 * rebuild the list. Tapping an entry sends its date and the shown year to the DayDetailSheet.
 */
package app.calendar4;

import app.resources2.StringRes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar2.DayDetailSheet;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.calendar3.CalendarDao;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import app.ui.binding.RecyclerButtonsBinding;
import app.resources2.ResourceIds;

public class YearNavFragmentI extends Fragment {
    final Calendar now = Calendar.getInstance(Locale.getDefault());
    /**
     * The same Calendar object as now, not a copy; both keep the moment this fragment instance was
     * constructed.
     */
    final Calendar today = now;
    // Year currently shown; moved by the navigation buttons.
    private final Calendar cursor = (Calendar) today.clone();
    private MaterialButton prevButton;
    private MaterialButton nextButton;
    /**
     * Locale.US keeps the year in ASCII digits, the form the "2024" checks compare against.
     */
    private SimpleDateFormat yearFormat;
    private RecyclerButtonsBinding binding;
    private DayDetailSheet store;
    private String label;

    /**
     * Runs on an entry click; year is the string captured when showYear built the current adapter,
     * so it is the year on screen.
     */
    private void recordEntry(String year, CalendarEntry entry) {
        String date = entry.getDate();
        store.showDay(date, year, "ta");
    }

    private void onNextClicked(View view, View v) {
        shiftYearForward(view);
    }

    private void onPrevClicked(View view, View v) {
        shiftYearBack(view);
    }

    private void bindNavButtons(View view) {
        nextButton.setOnClickListener(
                v -> onNextClicked(view, v)
        );
        prevButton.setOnClickListener(
                v -> onPrevClicked(view, v)
        );
    }

    /**
     * Steps one year ahead. Reaching 2025 or later hides Next, and any year except "2024" shows
     * Prev. Example: 2024 → 2025 hides Next and shows Prev.
     */
    private void shiftYearForward(View view) {
        try {
            // Calendar.add pins days the new year lacks, so 29 Feb 2024 plus one year gives 28 Feb
            // 2025 and the year still moves by exactly one.
            cursor.add(Calendar.YEAR, 1);
            int nextYear = cursor.get(Calendar.YEAR);// 1: YEAR
            // This method only hides Next; shiftYearBack is what shows it again.
            if (nextYear >= 2025)
                nextButton.setVisibility(View.INVISIBLE);
            // The condition is false only when the cursor lands on 2024, for example stepping from
            // 2023, and then Prev is left as it was.
            if (!yearFormat.format(cursor.getTime()).equals("2024"))
                prevButton.setVisibility(View.VISIBLE);
            String nextDate = String.valueOf(nextYear);
            showYear(view, nextDate);
        } catch (Exception e) {
            throw new RuntimeException(e.toString());
        }
    }

    /**
     * Steps one year back. Any year before 2025 shows Next, and reaching "2024" hides Prev.
     * Example: 2025 → 2024 shows Next and hides Prev.
     */
    private void shiftYearBack(View view) {
        try {
            cursor.add(Calendar.YEAR, -1);
            int backYear = cursor.get(Calendar.YEAR);// 1: YEAR
            if (backYear < 2025)
                nextButton.setVisibility(View.VISIBLE);
            // This method only hides Prev; shiftYearForward is what shows it again.
            if (yearFormat.format(cursor.getTime()).equals("2024"))
                prevButton.setVisibility(View.INVISIBLE);
            String dateBack = String.valueOf(backYear);
            showYear(view, dateBack);
        } catch (Exception e) {
            throw new RuntimeException(e.toString());
        }
    }

    /**
     * Resetting cursor to today means a view recreated for the same fragment instance starts again
     * at today's year, not at the last year browsed.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        binding = RecyclerButtonsBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        label = getString(StringRes.yearNavLabelI);
        yearFormat = new SimpleDateFormat("yyyy", Locale.US);
        cursor.setTimeInMillis(today.getTimeInMillis());

        // Taken from today, which cursor was just reset to, so the first list matches the cursor.
        String thisyear = String.valueOf(today.get(Calendar.YEAR));

        nextButton = view.findViewById(ResourceIds.recyclerButtonsSecondary);
        prevButton = view.findViewById(ResourceIds.recyclerButtonsPrimary);
        if (today.get(Calendar.YEAR) >= 2025) nextButton.setVisibility(View.INVISIBLE);
        showYear(view, thisyear);
        bindNavButtons(view);
        // Created after the list is bound; entry clicks arrive only after onCreateView returns, so
        // store is set before recordEntry runs.
        store = new DayDetailSheet(requireContext());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Runs on create and on every step. A new CalendarDao is opened, queried with year, label and
     * "ta", and closed, then the list gets a new layout manager and a new adapter instead of
     * updating the old ones.
     */
    protected void showYear(View view, String year) {

        MaterialTextView title = view.findViewById(ResourceIds.yearTitle);
        title.setText(year + "\n" + getString(StringRes.yearNavTitleI));

        CalendarDao calendarDao = new CalendarDao(getContext());
        calendarDao.openReadable();
        ArrayList items = calendarDao.getMuhurtams(year, label, "ta");
        calendarDao.close();

        RecyclerView recyclerView = view.findViewById(ResourceIds.entryList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        EntryAdapter entryAdapter = new EntryAdapter(requireContext(), items, entry -> {
            recordEntry(year, entry);
        });
        recyclerView.setAdapter(entryAdapter);
    }
}
