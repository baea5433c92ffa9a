/*
 * Shows one year's list of records read through CalendarDao, using the C title and heading, with
 * next and previous buttons that move the year by one. onCreateView starts at the current year.
 * Each click moves selectedCalendar, sets the buttons' visibility, then calls loadYear, which runs
 * the query again and installs a new EntryAdapter. Tapping a row passes its date and the shown
 * year to a DayDetailSheet. onCreateView sets the buttons, yearFormat, title and entryStore before
 * any click can arrive.
 */
package app.calendar4;

import app.resources2.ResourceIds;
import app.resources2.StringRes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class YearBrowserFragmentC extends Fragment {
    /**
     * Read once at construction; calendar is the same object, not a copy.
     */
    final Calendar nowCalendar = Calendar.getInstance(Locale.getDefault());
    final Calendar calendar = nowCalendar;
    /**
     * Separate clone that the buttons move; onCreateView copies the current time into it again.
     */
    private final java.util.Calendar selectedCalendar = (Calendar) calendar.clone();
    private DayDetailSheet entryStore;
    private RecyclerButtonsBinding binding;
    private SimpleDateFormat yearFormat;
    private MaterialButton nextButton;
    private MaterialButton previousButton;
    private String title;

    /**
     * Passes the row's date, the year string captured in loadYear and the fixed "ta" argument to
     * the sheet.
     */
    private void openEntry(String messages, CalendarEntry entryArg) {
        final String entry = entryArg.getDate();
        entryStore.showDay(entry, messages, "ta");

    }

    private void onNextClick(View layout, View v) {
        showNextYear(layout);
    }

    private void onPreviousClick(View layout, View v) {
        showPreviousYear(layout);
    }

    /**
     * Both lambdas capture this layout, so every click reloads into the same view tree.
     */
    private void bindClickListeners(View layout) {
        nextButton.setOnClickListener(v -> onNextClick(layout, v));
        previousButton.setOnClickListener(v -> onPreviousClick(layout, v));
    }

    private void showNextYear(View layout) {
        try {
            // Example: from 2024, adding one gives 2025. Next is hidden, previous is shown because
            // "2025" is not "2024", and the 2025 list is loaded.
            selectedCalendar.add(Calendar.YEAR, 1);
            int year = selectedCalendar.get(Calendar.YEAR);
            // navigation stops at 2025 going forward and at 2024 going back
            if (year >= 2025) {
                nextButton.setVisibility(View.INVISIBLE);
            }
            if (!yearFormat.format(selectedCalendar.getTime()).equals("2024")) {
                previousButton.setVisibility(View.VISIBLE);
            }
            loadYear(layout, String.valueOf(year));
        } catch (Exception e) {
            // The new exception keeps only the original's text, not the original as its cause.
            throw new RuntimeException(e.toString());
        }
    }

    private void showPreviousYear(View layout) {
        try {
            // Example: from 2025, going back gives 2024. Next is shown because 2024 < 2025,
            // previous is hidden because the text is "2024", and the 2024 list loads.
            selectedCalendar.add(Calendar.YEAR, -1);
            int year = selectedCalendar.get(Calendar.YEAR);
            if (year < 2025) {
                nextButton.setVisibility(View.VISIBLE);
            }
            if (yearFormat.format(selectedCalendar.getTime()).equals("2024")) {
                previousButton.setVisibility(View.INVISIBLE);
            }
            loadYear(layout, String.valueOf(year));
        } catch (Exception e) {
            throw new RuntimeException(e.toString());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = RecyclerButtonsBinding.inflate(inflater, container, false);
        final View layout = binding.getRoot();
        // Must be set before loadYear, whose query takes it as its second argument.
        title = getString(StringRes.yearBrowserTitleC);
        // Locale.US gives Western digits whatever the device locale, so the "2024" comparisons can
        // match.
        yearFormat = new SimpleDateFormat("yyyy", Locale.US);
        final String year = String.valueOf(calendar.get(Calendar.YEAR));
        // Every new view starts at the current year and discards earlier navigation.
        selectedCalendar.setTime(calendar.getTime());
        // Secondary steps forward and primary steps back; both are needed before the check and
        // bindClickListeners below.
        nextButton = layout.findViewById(ResourceIds.recyclerButtonsSecondary);
        previousButton = layout.findViewById(ResourceIds.recyclerButtonsPrimary);
        // Only next is checked here; previous keeps the visibility the layout gives it.
        if (calendar.get(Calendar.YEAR) >= 2025) nextButton.setVisibility(View.INVISIBLE);
        loadYear(layout, year);
        bindClickListeners(layout);
        entryStore = new DayDetailSheet(requireContext());
        return layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    protected void loadYear(View layout, String year) {
        final MaterialTextView yearView = layout.findViewById(ResourceIds.yearText);
        yearView.setText(year + "\n" + getString(StringRes.yearBrowserHeadingC));
        final ArrayList entries;
        // A new DAO is opened, queried and closed on every call, so each year change reads storage
        // again.
        final CalendarDao dataStore = new CalendarDao(getContext());
        dataStore.openReadable();
        entries = dataStore.getMuhurtams(year, title, "ta");
        dataStore.close();
        final RecyclerView recyclerView = layout.findViewById(ResourceIds.entryList);
        // A new layout manager and adapter replace the old ones instead of updating the existing
        // list.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // The click lambda captures this value, so a tap passes the year shown when this list was
        // built.
        final String messages = year;
        recyclerView.setAdapter(new EntryAdapter(requireContext(), entries, entry -> openEntry(messages, entry)));
    }
}
