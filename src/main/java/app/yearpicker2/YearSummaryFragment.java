/*
 * Presents one year's calendar entries for a category label in a list, and lets prev and next
 * buttons move between years. onCreateView gets the label, resets displayDate to today's year,
 * sets both buttons' visibility from it, loads that year and binds the clicks. A click moves
 * displayDate one year, recomputes which buttons show using int comparisons, and reloads through
 * loadYear on the same root view. loadYear reads entries from CalendarDao, switches between the
 * list and an empty message, and opens tapped entries in a DayDetailSheet.
 */
package app.yearpicker2;

import app.resources2.StringRes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar2.DayDetailSheet;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.calendar3.CalendarDao;

import java.util.Calendar;
import java.util.Locale;

import app.resources2.ResourceIds;
import app.ui.binding.ConstraintRecyclerButtonsBinding;
import app.calendar4.EntryAdapter;
import app.calendar4.CalendarEntry;

public class YearSummaryFragment extends Fragment {
    private ConstraintRecyclerButtonsBinding binding;
    /**
     * Taken once when the fragment is created; today refers to the very same instance.
     */
    final Calendar now = Calendar.getInstance( Locale.getDefault() );
    final Calendar today = now;
    /**
     * Shown year, cloned so that year steps never change today.
     */
    private final Calendar displayDate = (Calendar)today.clone();
    private DayDetailSheet store;
    private String categoryLabel;
    private MaterialButton prevButton;
    private MaterialButton nextButton;

    /**
     * Runs on an entry tap: asks the sheet to show the entry's date, with the list's year k and
     * the fixed "ta" argument.
     */
    private void saveEntry(final String k, final CalendarEntry e) { store.showDay(e.getDate(), k, "ta"); }

    private void onNextClicked(android.view.View r, android.view.View b) { showNextYear(r); }

    private void onPrevClicked(android.view.View r, android.view.View b) { showPreviousYear(r); }

    /**
     * The listeners capture root r, so reloads always target this fragment's current view tree.
     */
    private void bindClickListeners(android.view.View r) {
        nextButton.setOnClickListener(b -> onNextClicked(r, b));
        prevButton.setOnClickListener(b -> onPrevClicked(r, b));
    }

    private void showNextYear(android.view.View root) {
        try {
            // Calendar.add may clamp Feb 29 to Feb 28, but only the year is used after this.
            displayDate.add(Calendar.YEAR, 1);
            int newdisplayDate = displayDate.get(Calendar.YEAR);

            // The bounds are compared against the int above.
            if(newdisplayDate >= 2025) {
                nextButton.setVisibility(android.view.View.INVISIBLE);
            }
            // Example: 2024 to 2025 makes prev visible and, above, hides next.
            if(newdisplayDate > 2024) {
                prevButton.setVisibility(android.view.View.VISIBLE);
            }

            loadYear(root, String.valueOf(newdisplayDate));
        } catch (Exception e) { throw new RuntimeException(e.toString()); }
    }
    /**
     * Stepping back to 2024 or earlier hides prev. Any year before 2025 shows next.
     */
    private void showPreviousYear(android.view.View root) {
        try {
            displayDate.add(Calendar.YEAR, -1);
            int newdisplayDate = displayDate.get(Calendar.YEAR);

            if(newdisplayDate < 2025) {
                nextButton.setVisibility(android.view.View.VISIBLE);
            }
            // Trace: 2025 to 2024 shows next and hides prev, and 2024 to 2023 keeps prev hidden.
            if(newdisplayDate <= 2024) {
                prevButton.setVisibility(android.view.View.INVISIBLE);
            }

            loadYear(root, String.valueOf(newdisplayDate));
        } catch (Exception e) { throw new RuntimeException(e.toString()); }
    }

    @Override public View onCreateView(LayoutInflater i, ViewGroup p, Bundle b) {
        binding = ConstraintRecyclerButtonsBinding.inflate(i, p, false);
        View r = binding.getRoot();
        categoryLabel = getString(StringRes.yearSummaryCategory);
        final String y = String.valueOf(today.get(Calendar.YEAR));
        nextButton = r.findViewById(ResourceIds.recyclerButtonsSecondary);
        prevButton = r.findViewById(ResourceIds.recyclerButtonsPrimary);
        // Runs on every view creation, so returning to the screen starts again at today's year.
        displayDate.setTime(today.getTime());
        // Both buttons get a start state. For example, a current year of 2024 shows next and hides
        // prev.
        nextButton.setVisibility(today.get(Calendar.YEAR) >= 2025 ? View.INVISIBLE : View.VISIBLE);
        prevButton.setVisibility(today.get(Calendar.YEAR) <= 2024 ? View.INVISIBLE : View.VISIBLE);
        loadYear(r, y);
        bindClickListeners(r);
        store = new DayDetailSheet(requireContext());
        return r;
    }

    @Override public void onDestroyView() { super.onDestroyView(); binding = null; }

    protected void loadYear(android.view.View r, String y) {
        final com.google.android.material.textview.MaterialTextView h = r.findViewById(ResourceIds.yearHeader);
        h.setText(y + "\n" + getString(StringRes.yearSummaryTitle));
        final CalendarDao a = new CalendarDao(getContext());
        // Opened only for this query and closed before the list is built.
        a.openReadable();
        final java.util.ArrayList<CalendarEntry> data = a.getHinduFestivalEntries(y, categoryLabel, "ta");
        a.close();
        final RecyclerView m = r.findViewById(ResourceIds.entryList);
        final LinearLayoutManager lm = new LinearLayoutManager(requireContext());
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        m.setLayoutManager(lm);
        m.setHasFixedSize(true);
        final MaterialTextView empty = r.findViewById(ResourceIds.emptyText);
        // An empty result hides the list with INVISIBLE and shows "<year> <label>" with the
        // no-entries string below it.
        if (data.isEmpty()) { m.setVisibility(View.INVISIBLE); empty.setVisibility(android.view.View.VISIBLE); empty.setText(y + " " + categoryLabel + "\n" + getString(StringRes.noEntries)); }
        else { m.setVisibility(View.VISIBLE); empty.setVisibility(View.INVISIBLE); }
        m.setAdapter(new EntryAdapter(requireContext(), data, e -> saveEntry(y, e)));
    }
}
