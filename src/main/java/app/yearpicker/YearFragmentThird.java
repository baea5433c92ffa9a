/*
 * Shows one year's entries from CalendarDao under this screen's heading, with previous and next
 * buttons that step the shown year. onCreateView fills the shared fields, shows today's year and
 * wires the buttons. Each click moves displayedCalendar by one year, sets button visibility around
 * the 2024 and 2025 bounds and calls showYear to reload the list. Tapping a row opens
 * DayDetailSheet.
 */
package app.yearpicker;

import app.resources2.StringRes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar2.DayDetailSheet;

import app.resources2.ResourceIds;

import app.ui.binding.ConstraintRecyclerButtonsBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.calendar3.CalendarDao;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import app.calendar4.CalendarEntry;
import app.calendar4.EntryAdapter;

public class YearFragmentThird extends Fragment {
    private ConstraintRecyclerButtonsBinding binding;
    /**
     * todayCalendar is this same object, not a copy; only displayedCalendar is cloned, so stepping
     * years never moves today's date.
     */
    final Calendar nowCalendar = Calendar.getInstance(Locale.getDefault());
    final Calendar todayCalendar = nowCalendar;
    private final Calendar displayedCalendar = (Calendar) todayCalendar.clone();
    private MaterialButton nextButton;
    private MaterialButton prevButton;
    private String heading;
    private SimpleDateFormat dateFormat;
    /**
     * Created last in onCreateView; rows can only be tapped after that method has returned, so
     * saveEntry finds it set.
     */
    private DayDetailSheet store;

    /**
     * Despite the name, this only opens the detail sheet with the tapped entry's date and the
     * year its list was loaded for.
     */
    private void saveEntry(String year, CalendarEntry entry) {
        String details = entry.getDate();
        store.showDay(details, year, "ta");
    }

    private void onNextClick(View contentView, View clicked) {
        advanceYear(contentView);
    }

    private void onPrevClick(View contentView, View clicked) {
        retreatYear(contentView);
    }

    /**
     * Both listeners keep the root view from onCreateView, so each step refreshes the same title,
     * list and empty-state text.
     */
    private void bindNavigation(View contentView) {
        nextButton.setOnClickListener(v -> onNextClick(contentView, v));
        prevButton.setOnClickListener(v -> onPrevClick(contentView, v));
    }

    private void advanceYear(View contentView) {
        try {
            // Example: from 2024 this gives 2025, whose formatted year hides next and, not being
            // 2024, shows previous before the 2025 list loads.
            displayedCalendar.add(Calendar.YEAR, 1);
            int year = displayedCalendar.get(Calendar.YEAR);
            String currentYear = dateFormat.format(displayedCalendar.getTime());
            if (currentYear.equals("2025")) {
                nextButton.setVisibility(View.INVISIBLE);
            }
            if (!currentYear.equals("2024")) {
                prevButton.setVisibility(View.VISIBLE);
            }
            showYear(contentView, String.valueOf(year));
        } catch (Exception e) {
            // Any failure while stepping or loading is rethrown unchecked, carrying only the
            // original exception's text.
            throw new RuntimeException(e.toString());
        }
    }

    /**
     * Steps back one year; next shows for any year before 2025, previous hides at 2024.
     */
    private void retreatYear(View contentView) {
        try {
            // Example: from 2025 this gives 2024, which shows next and hides previous before the
            // 2024 list loads.
            displayedCalendar.add(Calendar.YEAR, -1);
            int year = displayedCalendar.get(Calendar.YEAR);
            String currentYear = dateFormat.format(displayedCalendar.getTime());
            if (year < 2025) {
                nextButton.setVisibility(View.VISIBLE);
            }
            if (currentYear.equals("2024")) {
                prevButton.setVisibility(View.INVISIBLE);
            }
            showYear(contentView, String.valueOf(year));
        } catch (Exception e) {
            throw new RuntimeException(e.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ConstraintRecyclerButtonsBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        heading = getString(StringRes.third_heading);
        dateFormat = new SimpleDateFormat("yyyy", Locale.US);
        // Resets the shown year to today on each new view, so a recreated view starts at the
        // current year rather than the last one stepped to.
        displayedCalendar.setTimeInMillis(todayCalendar.getTimeInMillis());
        String currentYear = String.valueOf(todayCalendar.get(Calendar.YEAR));
        nextButton = root.findViewById(ResourceIds.recyclerButtonsSecondary);
        prevButton = root.findViewById(ResourceIds.recyclerButtonsPrimary);
        // After the reset this is today's year; next is hidden from 2025 on, and previous keeps
        // its layout visibility.
        if (displayedCalendar.get(Calendar.YEAR) >= 2025) {
            nextButton.setVisibility(View.INVISIBLE);
        }
        showYear(root, currentYear);
        bindNavigation(root);
        store = new DayDetailSheet(requireContext());
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    protected void showYear(View view, String year) {
        MaterialTextView tvTitle = view.findViewById(ResourceIds.title_text);
        tvTitle.setText(year + "\n" + getString(StringRes.third_title));
        // A new DAO is opened for the single query and closed before any view work, on every call.
        CalendarDao calendarDao = new CalendarDao(getContext());
        calendarDao.openReadable();
        ArrayList<CalendarEntry> data = calendarDao.getChristianFestivalEntries(year, heading, "ta");
        calendarDao.close();
        RecyclerView recyclerView = view.findViewById(ResourceIds.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // A fresh layout manager and adapter replace the previous ones on each call, so the list
        // shows only the year just loaded.
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        MaterialTextView tvNotAvailable = view.findViewById(ResourceIds.empty_text);
        // With no rows the list is hidden and a message naming the year and heading is shown; the
        // empty adapter is still attached below.
        if (data.isEmpty()) {
            recyclerView.setVisibility(View.INVISIBLE);
            tvNotAvailable.setVisibility(View.VISIBLE);
            tvNotAvailable.setText(year + " " + heading + "\n" + getString(StringRes.no_entries));
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            tvNotAvailable.setVisibility(View.INVISIBLE);
        }

        // Each adapter's click handler captures the year string passed to this call.
        EntryAdapter adapter = new EntryAdapter(requireContext(), data, entryItem -> {
            saveEntry(year, entryItem);
        });
        recyclerView.setAdapter(adapter);
    }
}
