/*
 * Shows the entries CalendarDao returns for one category and year, with next and previous buttons
 * that move the displayed Calendar by one year. Year checks are plain integer comparisons on
 * displayed. onCreateView sets both buttons from displayed's current year, shows that year and
 * binds the listeners; each click shifts displayed, adjusts visibility and reloads through
 * showYear. Tapping an entry opens the DayDetailSheet for it.
 */
package app.yearpicker3;

import app.resources2.ResourceIds;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import app.ui.binding.ConstraintRecyclerButtonsBinding;
import app.calendar4.EntryAdapter;
import app.calendar4.CalendarEntry;

public class YearFragmentC2 extends Fragment {
    final Calendar today = Calendar.getInstance(Locale.getDefault());
    final Calendar calendar = today;
    /**
     * Cloned once when the fragment object is created and never reset in onCreateView, so it keeps
     * its year across rebuilds of the view.
     */
    private final Calendar displayed = (Calendar) calendar.clone();
    private DayDetailSheet store;
    private ConstraintRecyclerButtonsBinding binding;
    private String label;
    private MaterialButton nextButton, prevButton;

    private void onEntryClick(String year, CalendarEntry item) {
        String festivalName = item.getDate();
        store.showDay(festivalName, year, "ta");
    }

    private void onNextClick(View view, View v) {
        advanceYear(view);
    }

    private void onPrevClick(View view, View v) {
        rewindYear(view);
    }

    private void bindButtons(View view) {
        nextButton.setOnClickListener(v -> onNextClick(view, v));
        prevButton.setOnClickListener(v -> onPrevClick(view, v));
    }

    private void advanceYear(View view) {
        try {
            displayed.add(Calendar.YEAR, 1);
            int year = displayed.get(Calendar.YEAR);

            // Navigation is limited to the years 2024 to 2025.
            if (year >= 2025) {
                // The range checks mean any year past the bound also hides next, e.g. 2026 as well
                // as 2025.
                nextButton.setVisibility(View.INVISIBLE);
            }
            // Example: 2024 plus one gives 2025, which hides next above and shows previous here,
            // then showYear loads 2025.
            if (year > 2024) {
                prevButton.setVisibility(View.VISIBLE);
            }
            showYear(view, String.valueOf(year));
        } catch (Exception e) {
            // Any failure, including from showYear's database read, is rethrown unchecked with
            // only the original's toString text.
            throw new RuntimeException(e.toString());
        }
    }

    private void rewindYear(View view) {
        try {
            displayed.add(Calendar.YEAR, -1);
            int year = displayed.get(Calendar.YEAR);

            // Navigation is limited to the years 2024 to 2025.
            if (year < 2025) {
                nextButton.setVisibility(View.VISIBLE);
            }
            // Example: 2025 minus one gives 2024, which is below 2025 so next is shown, and at
            // most 2024 so previous is hidden.
            if (year <= 2024) {
                prevButton.setVisibility(View.INVISIBLE);
            }
            showYear(view, String.valueOf(year));
        } catch (Exception e) {
            throw new RuntimeException(e.toString());
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ConstraintRecyclerButtonsBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        label = getString(StringRes.year_fragment_c2_category);
        // displayed is read rather than today, so after the view is rebuilt it shows the year last
        // navigated to while this fragment object lives.
        String year = String.valueOf(displayed.get(Calendar.YEAR));
        nextButton = view.findViewById(ResourceIds.recyclerButtonsSecondary);
        prevButton = view.findViewById(ResourceIds.recyclerButtonsPrimary);
        if (displayed.get(Calendar.YEAR) >= 2025) {
            nextButton.setVisibility(View.INVISIBLE);
        }
        // Both buttons start from the same year as the list, e.g. 2024 hides previous and 2025
        // hides next.
        if (displayed.get(Calendar.YEAR) <= 2024) {
            prevButton.setVisibility(View.INVISIBLE);
        }
        showYear(view, year);
        bindButtons(view);
        // Created after showYear, but taps reach onEntryClick only once the view is shown, by
        // which time store is set.
        store = new DayDetailSheet(requireContext());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding; the button fields keep the old views until the next onCreateView
        // reassigns them.
        binding = null;
    }

    protected void showYear(@NonNull View view, String year) {
        MaterialTextView titleView = view.findViewById(ResourceIds.year_title);
        titleView.setText(year + "\n" + getString(StringRes.year_fragment_c2_title));

        // A new DAO is opened and closed within each call, so no handle stays open between year
        // changes.
        CalendarDao dao = new CalendarDao(getContext());
        dao.openReadable();
        ArrayList<CalendarEntry> festivals = dao.getIslamicFestivalEntries(year, label, "ta");
        dao.close();

        RecyclerView recyclerView = view.findViewById(ResourceIds.entry_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        MaterialTextView emptyInfo = view.findViewById(ResourceIds.empty_text);
        if (festivals.isEmpty()) {
            recyclerView.setVisibility(View.INVISIBLE);
            emptyInfo.setVisibility(View.VISIBLE);
            // year is a String, so adding ' ' appends a space; e.g. "2024", a space, the label,
            // then the no-entries message on a new line.
            emptyInfo.setText(year + ' ' + label + "\n" + getString(StringRes.no_entries_message));
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyInfo.setVisibility(View.INVISIBLE);
        }
        // The adapter is set even when the list is empty, and its callback captures this call's
        // year, so a tap opens details for the year that was loaded.
        EntryAdapter adapter = new EntryAdapter(requireContext(), festivals, (item) -> onEntryClick(year, item));
        recyclerView.setAdapter(adapter);
    }
}
