/*
 * Shows, one year at a time, the entries that CalendarDao returns for that year, the eventsTitle
 * string and "ta", with next and previous buttons to change the year. onCreateView sets the title,
 * the date format and shownCalendar before the first loadYear, then binds the buttons. Each click
 * moves shownCalendar by one year, sets the visibility of both buttons and calls loadYear with the
 * new year. loadYear rebuilds the header, the list and the empty-state text on every call.
 * Clicking an entry opens DayDetailSheet with that entry's date and the year.
 */
package app.calendar;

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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import app.calendar4.CalendarEntry;
import app.calendar4.EntryAdapter;
import app.ui.binding.ConstraintRecyclerButtonsBinding;

public class YearEventsFragment extends Fragment {
    final Calendar today = Calendar.getInstance(Locale.getDefault());
    /**
     * todayRef is the same object as today, not a copy. The shown code only reads it, so it keeps
     * the moment the fragment was built, while shownCalendar is the copy that navigation moves.
     */
    final Calendar todayRef = today;
    private final Calendar shownCalendar =
            (Calendar) todayRef.clone();
    private ConstraintRecyclerButtonsBinding binding;
    private MaterialButton previousButton;
    private MaterialButton nextButton;
    private SimpleDateFormat dateFormat;
    private DayDetailSheet eventWriter;
    private String title;

    /*
        Called when an entry of the list is clicked.
     */
    private void saveEvent(String date, CalendarEntry item) {
        // date is the year string captured when loadYear built the adapter, so it is the year this
        // list was loaded for.
        String eventName = item.getDate();
        eventWriter.showDay(
                eventName,
                date, "ta");
    }

    /*
        Next and previous button listeners.
     */
    private void onNextClicked(View v, View inner) {
        showNextYear(v);
    }

    private void onPrevClicked(View v, View inner) {
        showPrevYear(v);
    }

    private void bindButtons(View v) {
        // v is the root view captured here, so both handlers find the header and list under root;
        // p is only the clicked button.
        nextButton.setOnClickListener(p -> onNextClicked(v, p));
        previousButton.setOnClickListener(p -> onPrevClicked(v, p));
    }

    /**
     * Steps one year forward. Next hides at 2025 or later, and previous shows for any
     * year but 2024. From 2024, one step gives 2025, so next is hidden and previous is shown.
     */
    private void showNextYear(View v) {
        try {
            // Calendar.add keeps the date valid, so 29 Feb 2024 plus one year gives 28 Feb 2025.
            shownCalendar.add(Calendar.YEAR, 1);
            // date drives the previous-button check and interested drives the query. Both hold the
            // year, e.g. "2025".
            String date = dateFormat.format(shownCalendar.getTime());
            String interested = String.valueOf(shownCalendar.get(Calendar.YEAR));
            String ifFirst = String.valueOf(2024);
            if (shownCalendar.get(Calendar.YEAR) >= 2025) nextButton.setVisibility(View.INVISIBLE);
            if (!date.equals(ifFirst)) previousButton.setVisibility(View.VISIBLE);
            loadYear(v, interested);
        } catch (Exception e) {
            // Any failure is rethrown unchecked with only e.toString() as its message, and by then
            // the year change above has already been applied.
            throw new RuntimeException(
                    e.toString()
            );
        }
    }

    /**
     * Steps one year back. Next shows for any year below 2025, and previous hides only when the
     * year text is exactly "2024". From 2025, one step gives 2024, so next shows and previous
     * hides.
     */
    private void showPrevYear(View v) {
        try {
            shownCalendar.add(Calendar.YEAR, -1);
            String date = dateFormat.format(shownCalendar.getTime());
            String interested = String.valueOf(shownCalendar.get(Calendar.YEAR));
            String ifFirst = String.valueOf(2024);

            if (shownCalendar.get(Calendar.YEAR) < 2025) nextButton.setVisibility(View.VISIBLE);
            if (date.equals(ifFirst)) previousButton.setVisibility(View.INVISIBLE);
            loadYear(v, interested);
        } catch (Exception e) {
            throw new RuntimeException(
                    e.toString()
            );
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = ConstraintRecyclerButtonsBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        // title must be set before loadYear, which uses it in both the query and the empty-state
        // text.
        title = getString(StringRes.eventsTitle);

        // Locale.US gives ASCII digits, so for years 1000 to 9999 the output equals String.valueOf
        // of the year and can be compared with "2024". Like the Calendar, it uses the default time
        // zone.
        dateFormat = new SimpleDateFormat("yyyy", Locale.US);
        String currentDate = String.valueOf(todayRef.get(Calendar.YEAR));
        // Resets the shown year each time a view is created, so a recreated view starts at the
        // current year, in step with currentDate.
        shownCalendar.setTimeInMillis(todayRef.getTimeInMillis());

        nextButton = root.findViewById(ResourceIds.recyclerButtonsSecondary);
        previousButton = root.findViewById(ResourceIds.recyclerButtonsPrimary);
        if (todayRef.get(Calendar.YEAR) >= 2025) nextButton.setVisibility(View.INVISIBLE);
        loadYear(root, currentDate);
        bindButtons(root);

        // It is enough to create this after the first loadYear, because entry clicks reach
        // saveEvent only after onCreateView returns.
        eventWriter = new DayDetailSheet(requireContext());

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the reference to the destroyed view tree; the next onCreateView inflates a new
        // binding.
        binding = null;
    }

    protected void loadYear(View root, String date) {
        MaterialTextView tv = root.findViewById(ResourceIds.yearHeaderText);
        String rightHeader = date + "\n" + getString(StringRes.eventsHeader);
        tv.setText(rightHeader);

        CalendarDao calendarDao = new CalendarDao(getContext());
        // The DAO is opened for this one query and closed before the list is shown.
        calendarDao.openReadable();
        ArrayList<CalendarEntry> dbEvents = calendarDao.getHolidayEntries(date, title, "ta");
        calendarDao.close();

        RecyclerView events = root.findViewById(ResourceIds.yearEntriesList);
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(requireContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        events.setLayoutManager(linearLayoutManager);
        events.setHasFixedSize(true);

        MaterialTextView empty = root.findViewById(ResourceIds.emptyText);
        if (dbEvents.isEmpty()) {
            events.setVisibility(View.INVISIBLE);
            empty.setVisibility(View.VISIBLE);
            empty.setText(date + " " + title + "\n" + getString(StringRes.emptyListMessage));
        } else {
            events.setVisibility(View.VISIBLE);
            empty.setVisibility(View.INVISIBLE);
        }

        // The adapter is set even when the list is empty, and each click passes this call's year
        // to saveEvent.
        EntryAdapter adapter = new EntryAdapter(
                requireContext(),
                dbEvents,
                it -> saveEvent(date, it));
        events.setAdapter(adapter);
    }
}
