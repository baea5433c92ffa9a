/*
 * Presents one year of calendar entries from CalendarDao, with previous and next buttons that move
 * the year by one within 2024 to 2025. onCreateView sets the shared shownDate to today, hides next
 * when today is already 2025 or later, shows that year and wires the buttons. Each tap steps
 * shownDate, adjusts both buttons and redraws through showYear, which queries the DAO and attaches
 * a new adapter. A row tap opens DayDetailSheet for the entry's date.
 */
package app.yearpicker;

import app.resources2.ResourceIds;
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
import app.ui.binding.ConstraintRecyclerButtonsBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import app.calendar4.EntryAdapter;
import app.calendar4.CalendarEntry;

public class YearFragmentTwo extends Fragment {
    private ConstraintRecyclerButtonsBinding binding;
    private String title;
    private SimpleDateFormat yearFormat;

    /**
     * Both names point to one Calendar object, captured when the fragment is constructed, so the
     * starting year is fixed for this instance.
     */
    final Calendar today = Calendar.getInstance(Locale.getDefault()), todayRef = today;
    /**
     * A separate copy that the buttons move, so todayRef stays put; onCreateView copies today back
     * into it.
     */
    private final Calendar shownDate = (Calendar) todayRef.clone();
    private MaterialButton nextButton, prevButton;
    private DayDetailSheet store;

    /**
     * Called on a row tap, so store only has to be assigned before the first tap, which
     * onCreateView does.
     */
    private void saveEntry(String year, CalendarEntry entry) {
        String event = entry.getDate();
        // Forwards the entry's date, the year the adapter was built for, and the same "ta"
        // argument that the query uses.
        store.showDay(event, year, "ta");
    }

    private void onNextClick(View root, View v) {
        showNextYear(root);
    }

    private void onPrevClick(View root, View v) {
        showPrevYear(root);
    }

    /**
     * The lambdas capture root, so every step redraws the view that onCreateView created.
     */
    private void bindButtons(View root) {
        nextButton.setOnClickListener(v -> onNextClick(root, v));
        prevButton.setOnClickListener(v -> onPrevClick(root, v));
    }

    // 2025 is the last year offered, 2024 the first
    private void showNextYear(View v) {
        try {
            // shownDate changes before any check, so both the button updates and the redraw use
            // the new year.
            shownDate.add(Calendar.YEAR, 1);
            int year = shownDate.get(Calendar.YEAR);
            // Next is checked on the int year, previous on the formatted year string. Example:
            // from 2024, one tap gives 2025, so next hides and previous shows.
            if (year >= 2025) {
                nextButton.setVisibility(View.INVISIBLE);
            }
            if (!yearFormat.format(shownDate.getTime()).equals("2024")) {
                prevButton.setVisibility(View.VISIBLE);
            }
            showYear(v, String.valueOf(year));
        } catch (Exception e)
        {
            // Any failure becomes an unchecked exception with only the original's toString as its
            // message, and the original is not attached as the cause.
            throw new RuntimeException(e.toString());
        }
    }

    private void showPrevYear(View v) {
        try {
            // Example: from 2025, a previous tap gives 2024, which shows next and hides previous.
            shownDate.add(Calendar.YEAR, -1);
            int year = shownDate.get(Calendar.YEAR);
            // This test is on the int year, so every year below 2025 brings next back.
            if (year < 2025) {
                nextButton.setVisibility(View.VISIBLE);
            }
            if (yearFormat.format(shownDate.getTime()).equals("2024")) {
                prevButton.setVisibility(View.INVISIBLE);
            }
            showYear(v, String.valueOf(year));
        } catch (Exception e)
        {
            throw new RuntimeException(e.toString());
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {
        binding = ConstraintRecyclerButtonsBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        title = getString(StringRes.fragment_two_title);
        // The US locale gives ASCII four-digit years, so the string comparisons hold under any
        // device language.
        yearFormat = new SimpleDateFormat("yyyy", Locale.US);

        final String todayYear = String.valueOf(todayRef.get(Calendar.YEAR));
        // Copies today's fixed instant back into the cursor, so steps taken in an earlier view do
        // not carry over.
        shownDate.setTimeInMillis(todayRef.getTimeInMillis());

        nextButton = root.findViewById(ResourceIds.recyclerButtonsSecondary);
        prevButton = root.findViewById(ResourceIds.recyclerButtonsPrimary);
        // Only next is set at start; previous keeps its visibility from the layout until a step
        // changes it.
        if (shownDate.get(Calendar.YEAR) >= 2025) {
            nextButton.setVisibility(View.INVISIBLE);
        }

        // todayYear came from todayRef, which now matches shownDate's year.
        showYear(root, todayYear);
        bindButtons(root);

        // Assigned after the first list is built; rows call it only on a later tap.
        store = new DayDetailSheet(requireContext());
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding with the view, while the button and store fields keep their
        // references.
        binding = null;
    }

    /**
     * Redraws the header and the list for one year string, at creation and after each step.
     */
    protected void showYear(View root, String year) {
        MaterialTextView dateText = root.findViewById(ResourceIds.year_header);
        dateText.setText(year + "\n" + getString(StringRes.fragment_two_subtitle));

        // A new DAO is made for each call, opened for reading and closed right after the query, so
        // nothing is held open between years.
        CalendarDao dao = new CalendarDao(getContext());
        dao.openReadable();
        ArrayList<CalendarEntry> entries = dao.getChristianFestivalEntries(year, title, "ta");
        dao.close();

        RecyclerView rv = root.findViewById(ResourceIds.entry_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(layoutManager);
        // A fresh vertical LinearLayoutManager is attached on each call; setHasFixedSize tells
        // RecyclerView that content changes leave its size unchanged.
        rv.setHasFixedSize(true);

        MaterialTextView empty = root.findViewById(ResourceIds.empty_text);
        // An empty result hides the list and shows a message, for example "2025", a space and the
        // title, then the no_entries string on a new line.
        if (entries.isEmpty()) {
            rv.setVisibility(View.INVISIBLE);
            empty.setVisibility(View.VISIBLE);
            empty.setText(year + " " + title + "\n" + getString(StringRes.no_entries));
        } else {
            rv.setVisibility(View.VISIBLE);
            empty.setVisibility(View.INVISIBLE);
        }

        // Replaced even when there are no entries, so the previous year's rows are cleared; the
        // click lambda captures this call's year.
        rv.setAdapter(new EntryAdapter(requireContext(), entries, entry -> saveEntry(year, entry)));
    }
}
