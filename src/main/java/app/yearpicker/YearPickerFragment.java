/*
 * Lists one year's entries from the calendar database, always querying with the key "ta", and lets
 * next and previous buttons step the year. Next hides at 2025 and previous hides at 2024. The
 * displayed calendar is set once at construction and never reset in onCreateView, so a recreated
 * view resumes at the last year shown, and its button visibility comes from that year. Each step
 * rebuilds the heading and the list through showYear, and tapping an entry opens the day sheet.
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

public class YearPickerFragment extends Fragment
{
    private ConstraintRecyclerButtonsBinding binding;
    private MaterialButton nextButton, previousButton;
    final Calendar display = Calendar.getInstance(Locale.getDefault());
    /**
     * today is this same object; displayed below is a separate clone.
     */
    final Calendar today = display;
    private final Calendar displayed = (Calendar) today.clone();
    private SimpleDateFormat yearFormat;
    private String label;
    private DayDetailSheet selectionStore;

    public YearPickerFragment()
    {
    }

    private void onItemSelected(String year, CalendarEntry item)
    {
        String date = item.getDate();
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
     * Moves forward one year: exactly 2025 hides next, any year except 2024 makes previous
     * visible, and then the list is rebuilt.
     */
    private void advanceYear(View view)
    {
        try
        {
            displayed.add(Calendar.YEAR, 1);
            int year = displayed.get(Calendar.YEAR);

            // Formatting with Locale.US keeps ASCII digits, so the match with "2025" holds on any
            // device locale.
            if (yearFormat.format(displayed.getTime()).equals("2025")) nextButton.setVisibility(View.INVISIBLE);

            if (!yearFormat.format(displayed.getTime()).equals("2024")) previousButton.setVisibility(View.VISIBLE);

            showYear(view, String.valueOf(year));
        }
        catch (Exception e)
        {
            // Wraps any failure in an unchecked exception that holds only its toString text.
            throw new RuntimeException(e.toString());
        }
    }

    /**
     * Moves back one year. Previous is hidden at 2024, and next is shown again for any year before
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

        label = getString(StringRes.yearPickerLabel);

        yearFormat = new SimpleDateFormat("yyyy", Locale.US);
        // Reads the field rather than today, so after a view is recreated the previously shown
        // year is listed.
        String year = String.valueOf(displayed.get(Calendar.YEAR));

        nextButton = view.findViewById(ResourceIds.recyclerButtonsSecondary);
        previousButton = view.findViewById(ResourceIds.recyclerButtonsPrimary);
        // Example: a displayed year of 2025 hides next and 2024 hides previous; a year cannot meet
        // both checks, so at most one button is hidden here.
        if (displayed.get(Calendar.YEAR) >= 2025) nextButton.setVisibility(View.INVISIBLE);
        if (displayed.get(Calendar.YEAR) <= 2024) previousButton.setVisibility(View.INVISIBLE);

        // The first list is built for the displayed year. selectionStore is set afterwards, which
        // works because it is only used on item clicks.
        showYear(view, year);
        setupButtons(view);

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
     * Builds the heading, runs a new query for the year, and replaces the layout manager and
     * adapter on every call.
     */
    protected void showYear(View view, String year)
    {
        MaterialTextView heading = view.findViewById(ResourceIds.yearHeading);
        heading.setText(year + "\n" + getString(StringRes.yearPickerTitle));

        final String locale = "ta";

        CalendarDao dao = new CalendarDao(getContext());
        dao.openReadable();
        ArrayList scriptures = dao.getChristianFestivalEntries(year, label, locale);
        // The database is closed before the result is bound, so the ArrayList is read after close.
        dao.close();

        RecyclerView recyclerView = view.findViewById(ResourceIds.entryList);
        LinearLayoutManager layout = new LinearLayoutManager(requireContext());
        layout.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layout);
        recyclerView.setHasFixedSize(true);

        MaterialTextView emptyView = view.findViewById(ResourceIds.emptyText);

        // For an empty result, the list is hidden and the message shows the year and label, then
        // the no-entries text on a new line.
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

        // The adapter is set even when the list is empty; the click lambda captures this year
        // string, so the day sheet gets the year of the list that was tapped.
        recyclerView.setAdapter(new EntryAdapter(requireContext(), scriptures, item -> onItemSelected(year, item)));
    }
}
