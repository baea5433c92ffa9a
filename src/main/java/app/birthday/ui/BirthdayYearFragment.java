/*
 * Shows one year of calendar data: a month grid under a year title, plus six lists read from
 * CalendarDao. Five of the lists are keyed by the shown year and one is not. onCreateView builds
 * everything for the present year. The next and previous buttons move shownCalendar by one year
 * and rebuild the header and the five year-keyed lists, with 2024 and 2025 as the button bounds.
 * Each list opens the database, reads, closes it, binds an adapter and toggles between the list
 * and its empty-text view. Taps on rows and grid cells open DayDetailSheet, and a long press on a
 * grid cell opens ReminderDialog.
 */
package app.birthday.ui;

import app.resources2.ResourceIds;
import app.resources2.StringRes;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar2.DayDetailSheet;

import com.selrodor.ammancalendar.menu.reminder.birthday.Birthday;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.calendar3.CalendarDao;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import app.ui.binding.FragmentYearBinding;
import app.ui.dialogs.ReminderDialog;

public class BirthdayYearFragment extends Fragment {

    /**
     * Set in onCreateView and cleared in onDestroyView. Only its root view is used.
     */
    private FragmentYearBinding binding;
    /**
     * Every list setup reassigns this to a fresh CalendarDao and closes it right after the query.
     * Between calls it refers to a closed instance. renderYearHeader uses its own local instead.
     */
    private CalendarDao database;
    /**
     * Shared by all the row and grid click handlers, and created once per view in onCreateView.
     */
    private DayDetailSheet reminderStore;

    final Calendar calendar = Calendar.getInstance(Locale.getDefault());
    /**
     * This is the same object as calendar, not a copy. Both hold the moment the fragment was
     * constructed.
     */
    final Calendar currentCalendar = calendar;

    private String allLabel;
    private SimpleDateFormat yearFormat;

    /**
     * A clone, so moving it by a year with add() leaves currentCalendar on the present year.
     */
    private final Calendar shownCalendar = (Calendar) currentCalendar.clone();

    private MaterialButton prevYearButton;
    private MaterialButton nextYearButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentYearBinding.inflate(inflater, container, false);

        View root = binding.getRoot();

        // Read once per view. It is passed to every query and placed in every empty-state text.
        allLabel = getString(StringRes.allLabel);
        // Locale.US keeps the formatted year in ASCII digits, so the string comparisons with
        // "2024" in the navigation methods match under any default locale.
        yearFormat = new SimpleDateFormat("yyyy", Locale.US);

        // The first render uses the present year, and shownCalendar restarts there. Later renders
        // take their year from shownCalendar.
        String year = String.valueOf(currentCalendar.get(Calendar.YEAR));
        shownCalendar.setTime(currentCalendar.getTime());

        nextYearButton = root.findViewById(ResourceIds.next_year_button);
        prevYearButton = root.findViewById(ResourceIds.previous_year_button);
        // Applies the same upper bound as showNextYear at start-up: if the present year is 2025 or
        // later, next starts hidden.
        if (currentCalendar.get(Calendar.YEAR) >= 2025) {
            nextYearButton.setVisibility(View.INVISIBLE);
        }

        // Must run after both buttons are looked up, because it dereferences them.
        setupNavButtons(root);

        renderYearHeader(root, year);

        // This is created after renderYearHeader has attached the grid listeners. That works
        // because the listeners only read the field when tapped, after onCreateView has returned.
        reminderStore = new DayDetailSheet(requireContext());

        // The today list is built only here. The navigation methods skip it because its query
        // takes no year.
        setupTodayList(root);
        setupWeekList(root, year);
        setupNoteList(root, year);
        setupEventList(root, year);
        setupMonthList(root, year);
        setupHolidayList(root, year);

        return root;
    }

    private void setupTodayList(View root) {
        database = new CalendarDao(requireContext());
        database.openReadable();
        ArrayList<BirthdayCard> items = database.getBirthdaysInMonth(allLabel);
        database.close();

        RecyclerView recyclerView = root.findViewById(ResourceIds.todayRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // There is no decoration-count guard here, unlike the other lists. Only onCreateView calls
        // this method, on a freshly inflated view, so it adds one divider per view.
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation()));

        MaterialTextView emptyText = root.findViewById(ResourceIds.todayEmptyText);
        // INVISIBLE rather than GONE keeps each view's layout space, so the list and its empty
        // text swap in place.
        if (items.isEmpty()) {
            recyclerView.setVisibility(View.INVISIBLE);
            emptyText.setVisibility(View.VISIBLE);
            emptyText.setText(getString(StringRes.todayEmptyMessage));
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.INVISIBLE);
        }

        recyclerView.setAdapter(
                new BirthdayCardAdapter(
                        requireContext(),
                        items,
                        this::openBirthdayScreen
                )
        );
    }

    /**
     * The tapped item is not used. Every row starts the same Birthday activity with no extras.
     */
    private void openBirthdayScreen(BirthdayCard item) {
        startActivity(new Intent(getContext(), Birthday.class));
    }

    /**
     * Follows the shared list pattern (query, close, bind, toggle the empty state), reading
     * getChristianFestivals for the given year.
     */
    private void setupMonthList(View root, String year) {
        database = new CalendarDao(requireContext());
        database.openReadable();
        ArrayList<ReminderItem> items =
                database.getChristianFestivals(year, allLabel, "ta");
        database.close();

        RecyclerView recyclerView = root.findViewById(ResourceIds.monthRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // showNextYear and showPreviousYear call this again on the same RecyclerView. Without the
        // check, each navigation would stack another divider, so three year changes would leave
        // four dividers per row.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation()));
        }

        MaterialTextView emptyText = root.findViewById(ResourceIds.monthEmptyText);
        if (items.isEmpty()) {
            recyclerView.setVisibility(View.INVISIBLE);
            emptyText.setVisibility(View.VISIBLE);
            // For year "2025" the text is "2025 ", then allLabel, a newline, then the month-empty
            // message.
            emptyText.setText(year + " " + allLabel + "\n" + getString(StringRes.monthEmptyMessage));
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.INVISIBLE);
        }

        // The lambda captures the year string this list was built with. The adapter is replaced on
        // every navigation, so a tap always uses the year on screen.
        recyclerView.setAdapter(
                new ReminderAdapter(
                        requireContext(),
                        items,
                        item -> onDayItemClick(year, item)
                )
        );
    }

    /**
     * Passes the row's date and the list's year to showDay, with the same fixed "ta" code given to
     * the queries.
     */
    private void onDayItemClick(String year, ReminderItem item) {
        String date = item.getDate();
        reminderStore.showDay(date, year, "ta");
    }

    /**
     * Reads getFastingBriefs into BirthdayEntry items shown by BirthdayListAdapter. It is the only
     * year list that does not use ReminderAdapter.
     */
    private void setupWeekList(View root, String year) {
        database = new CalendarDao(requireContext());
        database.openReadable();
        ArrayList<BirthdayEntry> items =
                database.getFastingBriefs(year, allLabel, "ta");
        database.close();

        RecyclerView recyclerView = root.findViewById(ResourceIds.weekRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation()));
        }

        MaterialTextView emptyText = root.findViewById(ResourceIds.weekEmptyText);
        if (items.isEmpty()) {
            recyclerView.setVisibility(View.INVISIBLE);
            emptyText.setVisibility(View.VISIBLE);
            emptyText.setText(year + " " + allLabel + "\n" + getString(StringRes.weekEmptyMessage));
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.INVISIBLE);
        }

        recyclerView.setAdapter(
                new BirthdayListAdapter(
                        requireContext(),
                        items,
                        item -> onMonthItemClick(year, item)
                )
        );
    }

    /**
     * Handles taps in the week list built by setupWeekList.
     */
    private void onMonthItemClick(String year, BirthdayEntry item) {
        String date = item.getDate();
        reminderStore.showDay(date, year, "ta");
    }

    /**
     * Same list pattern, reading getHinduFestivals for the given year.
     */
    private void setupEventList(View root, String year) {
        database = new CalendarDao(requireContext());
        database.openReadable();
        ArrayList<ReminderItem> items =
                database.getHinduFestivals(year, allLabel, "ta");
        database.close();

        RecyclerView recyclerView = root.findViewById(ResourceIds.eventRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation()));
        }

        MaterialTextView emptyText = root.findViewById(ResourceIds.eventEmptyText);
        if (items.isEmpty()) {
            recyclerView.setVisibility(View.INVISIBLE);
            emptyText.setVisibility(View.VISIBLE);
            emptyText.setText(year + " " + allLabel + "\n" + getString(StringRes.eventEmptyMessage));
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.INVISIBLE);
        }

        recyclerView.setAdapter(
                new ReminderAdapter(
                        requireContext(),
                        items,
                        item -> onWeekItemClick(year, item)
                )
        );
    }

    /**
     * Handles taps in the event list built by setupEventList.
     */
    private void onWeekItemClick(String year, ReminderItem item) {
        String date = item.getDate();
        reminderStore.showDay(date, year, "ta");
    }

    /**
     * Same list pattern, reading getHolidays for the given year.
     */
    private void setupNoteList(View root, String year) {
        database = new CalendarDao(requireContext());
        database.openReadable();
        ArrayList<ReminderItem> items =
                database.getHolidays(year, allLabel, "ta");
        database.close();

        RecyclerView recyclerView = root.findViewById(ResourceIds.noteRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation()));
        }

        MaterialTextView emptyText = root.findViewById(ResourceIds.noteEmptyText);
        if (items.isEmpty()) {
            recyclerView.setVisibility(View.INVISIBLE);
            emptyText.setVisibility(View.VISIBLE);
            emptyText.setText(year + " " + allLabel + "\n" + getString(StringRes.noteEmptyMessage));
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.INVISIBLE);
        }

        recyclerView.setAdapter(
                new ReminderAdapter(
                        requireContext(),
                        items,
                        item -> onEventItemClick(year, item)
                )
        );
    }

    /**
     * Handles taps in the note list built by setupNoteList.
     */
    private void onEventItemClick(String year, ReminderItem item) {
        String date = item.getDate();
        reminderStore.showDay(date, year, "ta");
    }

    /**
     * Same list pattern, reading getIslamicFestivals for the given year.
     */
    private void setupHolidayList(View root, String year) {
        database = new CalendarDao(requireContext());
        database.openReadable();
        ArrayList<ReminderItem> items =
                database.getIslamicFestivals(year, allLabel, "ta");
        database.close();

        RecyclerView recyclerView = root.findViewById(ResourceIds.holidayRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation()));
        }

        MaterialTextView emptyText = root.findViewById(ResourceIds.holidayEmptyText);
        if (items.isEmpty()) {
            recyclerView.setVisibility(View.INVISIBLE);
            emptyText.setVisibility(View.VISIBLE);
            emptyText.setText(year + " " + allLabel + "\n" + getString(StringRes.holidayEmptyMessage));
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.INVISIBLE);
        }

        recyclerView.setAdapter(
                new ReminderAdapter(
                        requireContext(),
                        items,
                        item -> onNoteItemClick(year, item)
                )
        );
    }

    /**
     * Handles taps in the holiday list built by setupHolidayList.
     */
    private void onNoteItemClick(String year, ReminderItem item) {
        String date = item.getDate();
        reminderStore.showDay(date, year, "ta");
    }

    /**
     * Both listeners capture root so the handlers rebuild views inside this same hierarchy.
     */
    private void setupNavButtons(View root) {
        nextYearButton.setOnClickListener(v -> onNextYearClick(root, v));

        prevYearButton.setOnClickListener(v -> onPrevYearClick(root, v));
    }

    private void onNextYearClick(View root, View view) {
        showNextYear(root);
    }

    private void onPrevYearClick(View root, View view) {
        showPreviousYear(root);
    }

    /**
     * Steps shownCalendar forward one year and sets the button visibility. It then rebuilds the
     * header grid and the five year-keyed lists for the new year, leaving the today list as it is.
     */
    private void showNextYear(View root) {
        try {
            shownCalendar.add(Calendar.YEAR, +1);

            int year = shownCalendar.get(Calendar.YEAR);

            // Upper bound: once the shown year reaches 2025, "next" is hidden. Stepping back below
            // 2025 shows it again.
            if (year >= 2025) {
                nextYearButton.setVisibility(View.INVISIBLE);
            }

            // Trace from 2024: next gives 2025, which is not "2024", so previous becomes visible.
            // Only showPreviousYear hides it again.
            if (!(yearFormat.format(shownCalendar.getTime()).equals("2024"))) {
                prevYearButton.setVisibility(View.VISIBLE);
            }

            renderYearHeader(root, String.valueOf(year));

            setupWeekList(root, String.valueOf(year));
            setupNoteList(root, String.valueOf(year));
            setupEventList(root, String.valueOf(year));
            setupMonthList(root, String.valueOf(year));
            setupHolidayList(root, String.valueOf(year));
        } catch (Exception e) {
            // Any failure during the rebuild is rethrown as an unchecked exception whose message
            // is the original's toString text. The original exception is not attached as the
            // cause.
            throw new RuntimeException(e.toString());
        }
    }

    /**
     * Steps shownCalendar back one year, then rebuilds the same views in the same order as
     * showNextYear.
     */
    private void showPreviousYear(View root) {
        try {
            shownCalendar.add(Calendar.YEAR, -1);

            int year = shownCalendar.get(Calendar.YEAR);

            // Mirror of showNextYear. Any year before 2025 shows "next", and reaching 2024 hides
            // "previous".
            if (year < 2025) {
                nextYearButton.setVisibility(View.VISIBLE);
            }
            // Only the exact year 2024 hides previous, checked on the Locale.US formatted string.
            // For example, stepping back from 2025 gives 2024, so next shows and previous hides.
            if (yearFormat.format(shownCalendar.getTime()).equals("2024")) {
                prevYearButton.setVisibility(View.INVISIBLE);
            }

            renderYearHeader(root, String.valueOf(year));

            setupWeekList(root, String.valueOf(year));
            setupNoteList(root, String.valueOf(year));
            setupEventList(root, String.valueOf(year));
            setupMonthList(root, String.valueOf(year));
            setupHolidayList(root, String.valueOf(year));
        } catch (Exception e) {
            throw new RuntimeException(e.toString());
        }
    }

    /**
     * Sets the title to the year, a newline and then the label, e.g. "2024\n" plus the label. It
     * then reloads the grid from getMonth for that year with the fixed "5" argument.
     */
    private void renderYearHeader(View root, String year) {
        MaterialTextView monthTitle = root.findViewById(ResourceIds.yearTitleText);
        String title = String.format("%s" + "\n" + "%s", year, getString(StringRes.yearTitleLabel));
        monthTitle.setText(title);

        GridView grid = root.findViewById(ResourceIds.yearGridView);

        CalendarDao database = new CalendarDao(requireContext());
        database.openReadable();
        ArrayList<FestivalItem> items =
                database.getMonth(year, "5");
        database.close();

        grid.setAdapter(new CalendarGridAdapter(requireContext(), items));
        grid.setLongClickable(true);

        // The listeners capture this call's items list, so each position indexes the same data the
        // adapter was given. Each render replaces both the adapter and the listeners.
        grid.setOnItemClickListener(
                (parent, view, position, id) ->
                        onGridItemClick(items, parent, view, position, id)
        );

        grid.setOnItemLongClickListener(
                (parent, view, position, id) ->
                        onGridItemLongClick(items, parent, view, position, id)
        );
    }

    private void onGridItemClick(
            ArrayList<FestivalItem> items,
            AdapterView<?> parent,
            View view,
            int position,
            long id
    ) {
        // Unlike the list handlers, this passes the cell's date first and its key second to
        // showDay, not a year.
        String key = items.get(position).getKey();
        String yearText = items.get(position).getDate();
        reminderStore.showDay(yearText, key, "ta");
    }

    private boolean onGridItemLongClick(
            ArrayList<FestivalItem> items,
            AdapterView<?> parent,
            View view,
            int position,
            long id
    ) {
        // The cell's date is the only value handed to the dialog.
        String dateKey = items.get(position).getDate();
        showDeleteDialog(dateKey);
        // Returning true consumes the long press, so the grid does not also deliver an item click
        // when the finger lifts.
        return true;
    }

    private void showDeleteDialog(String dateKey) {
        // A new dialog is built from the hosting activity and context on each long press.
        ReminderDialog tamilDialog = new ReminderDialog(
                requireActivity(),
                requireContext()
        );

        tamilDialog.show(dateKey);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the reference to the destroyed view hierarchy. If the view is recreated,
        // onCreateView inflates a new binding.
        binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
