/*
 * Shows the calendar database entries for one year at a time, queried with the key "ta", with next
 * and previous buttons that move the year. Next hides at 2025 and previous hides at 2024.
 * onCreateView resets the displayed year to today and fills the list. Each click shifts the
 * displayed calendar by one year, and showYear rebuilds the heading, the list and the empty
 * message. Tapping an entry opens the day sheet for its date and the list's year.
 */
package app.yearpicker;

import app.calendar2.DayDetailSheet;
import app.calendar3.CalendarDao;
import app.calendar4.EntryAdapter;
import app.calendar4.CalendarEntry;
import app.resources2.ResourceIds;
import app.resources2.StringRes;
import app.ui.binding.ConstraintRecyclerButtonsBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class YearRangeFragment extends Fragment
{
    private ConstraintRecyclerButtonsBinding binding;
    private MaterialButton nextButton, previousButton;
    final Calendar display = Calendar.getInstance(Locale.getDefault());
    /**
     * today is the same Calendar object as display, not a copy.
     */
    final Calendar today = display;
    /**
     * This is cloned, so year steps never change today.
     */
    private final Calendar displayed = (Calendar) today.clone();
    private SimpleDateFormat yearFormat;
    private String label;
    private DayDetailSheet selectionStore;

    public YearRangeFragment()
    {
    }

    private void onItemSelected(String year, CalendarEntry item)
    {
        String date = item.getDate();
        // Passes the year of the list the entry came from, together with the fixed key "ta".
        selectionStore.showDay(date, year, "ta");
    }

    private void onNextClicked(View view, View mview)
    {
        advanceYear(view);
    }

    private void onPreviousClicked(View view, View mview)
    {
        rewindYear(view);
    }

    private void setupButtons(View view)
    {
        nextButton.setOnClickListener((v) -> onNextClicked(view, v));
        previousButton.setOnClickListener((v) -> onPreviousClicked(view, v));
    }

    /**
     * Steps forward one year; exactly 2025 hides next, and every year but 2024 shows previous.
     */
    private void advanceYear(View view)
    {
        try
        {
            displayed.add(Calendar.YEAR, 1);
            int year = displayed.get(Calendar.YEAR);

            // Locale.US keeps the formatted year in ASCII digits, so this string match works
            // regardless of the device locale.
            if (yearFormat.format(displayed.getTime()).equals("2025")) nextButton.setVisibility(View.INVISIBLE);

            if (!yearFormat.format(displayed.getTime()).equals("2024")) previousButton.setVisibility(View.VISIBLE);

            showYear(view, String.valueOf(year));
        }
        catch (Exception e)
        {
            // Any failure becomes a RuntimeException that carries only the toString text.
            throw new RuntimeException(e.toString());
        }
    }

    /**
     * Steps back one year. Previous is hidden at 2024, and next is shown for every year before
     * 2025.
     */
    private void rewindYear(View view)
    {
        try
        {
            displayed.add(Calendar.YEAR, -1);
            int year = displayed.get(Calendar.YEAR);

            if (year < 2025) nextButton.setVisibility(View.VISIBLE);

            if (yearFormat.format(displayed.getTime()).equals("2024")) previousButton.setVisibility(View.INVISIBLE);

            showYear(view, String.valueOf(year));
        }
        catch (Exception e)
        {
            throw new RuntimeException(e.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle state)
    {
        binding = ConstraintRecyclerButtonsBinding.inflate(inflater, parent, false);
        View view = binding.getRoot();

        label = getString(StringRes.yearRangeLabel);

        yearFormat = new SimpleDateFormat("yyyy", Locale.US);
        // Resets to today on each view creation, so returning to this screen starts at the current
        // year again.
        displayed.setTime(today.getTime());
        String year = String.valueOf(today.get(Calendar.YEAR));

        nextButton = view.findViewById(ResourceIds.recyclerButtonsSecondary);
        previousButton = view.findViewById(ResourceIds.recyclerButtonsPrimary);
        // Example: if today's year is 2025 or later, next is hidden up front; previous is not
        // changed here.
        if (today.get(Calendar.YEAR) >= 2025) nextButton.setVisibility(View.INVISIBLE);

        showYear(view, year);
        setupButtons(view);

        // The sheet is built after the first list; nothing reads it until an entry is clicked.
        selectionStore = new DayDetailSheet(requireContext());

        return view;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Each call queries again and replaces the layout manager and adapter, so stepping through
     * years never reuses the old list.
     */
    protected void showYear(View view, String year)
    {
        MaterialTextView heading = view.findViewById(ResourceIds.yearHeading);
        heading.setText(year + "\n" + getString(StringRes.yearRangeTitle));

        final String locale = "ta";

        CalendarDao dao = new CalendarDao(getContext());
        dao.openReadable();
        ArrayList scriptures = dao.getChristianFestivalEntries(year, label, locale);
        // The database is closed before the result is bound to the list.
        dao.close();

        RecyclerView recyclerView = view.findViewById(ResourceIds.entryList);
        LinearLayoutManager layout = new LinearLayoutManager(requireContext());
        layout.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layout);
        recyclerView.setHasFixedSize(true);

        MaterialTextView emptyView = view.findViewById(ResourceIds.emptyText);

        // Example: if there are no entries for 2024, the list is hidden and the message shows 2024
        // and the label, with the no-entries text on a second line.
        if (scriptures.isEmpty())
        {
            recyclerView.setVisibility(View.INVISIBLE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText(year + " " + label + "\n" + getString(StringRes.noEntries));
        }

        else
        {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.INVISIBLE);
        }

        // The adapter is set even when the list is empty; each click reports this call's year, not
        // whatever year is displayed later.
        recyclerView.setAdapter(new EntryAdapter(requireContext(), scriptures, item -> onItemSelected(year, item)));
    }
}
