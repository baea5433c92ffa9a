/*
 * Builds one calendar year on screen: a header, a grid from getMonth, and six lists, each filled
 * by a CalendarDao that is opened and closed around a single query. onCreateView reads the title
 * string, sets yearCalendar to the current year, sets and wires the next and previous buttons,
 * then loads the grid and all six lists. The buttons move yearCalendar by one year and reload the
 * grid and the five year-based lists; the birthday list keeps what it loaded at view creation.
 * Grid taps and list row callbacks call showDay on a DayDetailSheet, a long press on a grid cell
 * opens a ReminderDialog, and the birthday adapter's callback starts the Birthday activity.
 */
package app.birthday.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar2.DayDetailSheet;
import app.calendar3.CalendarDao;
import app.ui.binding.FragmentYearBinding;
import app.ui.dialogs.ReminderDialog;

import com.selrodor.ammancalendar.menu.reminder.birthday.Birthday;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Relies on onCreateView running before any click handler, since the buttons, title and
 * reminderHelper are all assigned there and the handlers read them when they run.
 */
public class YearViewFragment2 extends Fragment {

    /**
     * Holds the inflated layout from onCreateView; its root is the view tree that every loader
     * searches, and onDestroyView sets it to null.
     */
    private FragmentYearBinding binding;
    /**
     * Read once in onCreateView and passed into each list query and each year-based empty message,
     * so all six lists filter on the same value.
     */
    private String title;
    /**
     * Turns yearCalendar into four digits with the US locale, so the text compared with "2024" in
     * the navigation methods uses ASCII digits whatever the device locale is.
     */
    private SimpleDateFormat yearFormat;
    /**
     * Captures the moment the fragment object is built; the starting year comes from this time,
     * not from when onCreateView runs.
     */
    final Calendar nowCalendar = Calendar.getInstance(Locale.getDefault());
    /**
     * A second name for the same Calendar object, not a copy, so reads through either field see
     * the same state.
     */
    final Calendar nowAlias = nowCalendar;
    /**
     * A clone, so the year steps made by the buttons move only this calendar and leave the
     * starting time in nowAlias unchanged.
     */
    private final Calendar yearCalendar = (Calendar) nowAlias.clone();
    private MaterialButton nextButton;
    private MaterialButton previousButton;
    /**
     * Created in onCreateView, and every grid and row click path ends in a showDay call on it.
     */
    private DayDetailSheet reminderHelper;
    /**
     * Each loader replaces this with a fresh CalendarDao and closes it before returning, so
     * between loads it refers to a closed instance.
     */
    private CalendarDao database;

    /* ================= HELPER METHODS ================= */

    private void onGridItemClick(
            ArrayList<FestivalItem> allDates,
            AdapterView<?> parent,
            View view,
            int position,
            long id
    ) {
        // position indexes the same list that was given to CalendarGridAdapter; the lambda
        // captured that list when the grid was loaded, so the item belongs to the year shown at
        // that load.
        String finalTag = allDates.get(position).getKey();
        String finalMonth = allDates.get(position).getDate();
        // Passes the item's date and key together with the fixed argument "ta", which every
        // showDay call in this class uses.
        reminderHelper.showDay(finalMonth, finalTag, "ta");
    }

    private boolean onGridItemLongClick(
            ArrayList<FestivalItem> allDates,
            AdapterView<?> parent,
            android.view.View view,
            int position,
            long id
    ) {
        // Only the date is needed here; the key that the short-click path reads is not passed to
        // the dialog.
        String finalMonth = allDates.get(position).getDate();
        showReminderDialog(finalMonth);
        // Returning true reports the long press to the AdapterView as handled.
        return true;
    }

    /**
     * The tapped card is not used, so every card starts the same Birthday activity with no extras.
     */
    private void openBirthdayScreen(BirthdayCard card) {
        startActivity(new Intent(getContext(), Birthday.class));
    }

    /**
     * Row callback for the loadTasks list: it sends the row's date and the year captured at load
     * time to showDay.
     */
    private void addItemReminder(String year, ReminderItem item) {
        String date = item.getDate();
        reminderHelper.showDay(date, year, "ta");
    }

    /**
     * Row callback for the loadAppointments list, which holds BirthdayEntry rows; otherwise the
     * same as the ReminderItem callbacks.
     */
    private void addNoteReminder(String year, BirthdayEntry entry) {
        String date = entry.getDate();
        reminderHelper.showDay(date, year, "ta");
    }

    /**
     * Row callback for the loadHolidays list.
     */
    private void addEventReminder(String year, ReminderItem item) {
        String date = item.getDate();
        reminderHelper.showDay(date, year, "ta");
    }

    /**
     * Row callback for the loadOccasions list.
     */
    private void addOccasionReminder(String year, ReminderItem item) {
        String date = item.getDate();
        reminderHelper.showDay(date, year, "ta");
    }

    /**
     * Row callback for the loadReminders list.
     */
    private void addCustomReminder(String year, ReminderItem item) {
        String date = item.getDate();
        reminderHelper.showDay(date, year, "ta");
    }

    /**
     * The clicked view is ignored; rootView was captured in setClickListeners, so reloads always
     * target the tree built in onCreateView.
     */
    private void onNextClick(View rootView, View v) {
        goNextYear(rootView);
    }

    /**
     * Same as onNextClick, but steps backward.
     */
    private void onPreviousClick(View rootView, View v) {
        goPreviousYear(rootView);
    }

    /**
     * requireActivity and requireContext throw IllegalStateException once the fragment has no
     * host, so the dialog can open only while the fragment is attached.
     */
    private void showReminderDialog(String date) {
        FragmentActivity activity = requireActivity();
        new ReminderDialog(activity, requireContext()).show(date);
    }

    /* ================= LOAD BIRTHDAYS ================= */
    private void loadBirthdays(View view) {

        // 1️⃣ Fetch data
        database = new CalendarDao(requireContext());
        // Opened only for this one query and closed right after, before any view work starts.
        database.openReadable();
        // The query takes the title but no year, so year navigation never reloads this list and it
        // keeps what was loaded at view creation.
        ArrayList<BirthdayCard> list = database.getBirthdaysInMonth(title);
        database.close();

        // 2️⃣ Find RecyclerView
        RecyclerView recyclerView = view.findViewById(app.resources.R.id.recyclerView9);

        // 3️⃣ Setup LayoutManager
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // 4️⃣ Performance optimization
        recyclerView.setHasFixedSize(true);

        // 5️⃣ Add divider
        recyclerView.addItemDecoration(
                new DividerItemDecoration(
                        recyclerView.getContext(),
                        layoutManager.getOrientation()

                )
        );

        // 6️⃣ Empty state
        MaterialTextView emptyText =
                view.findViewById(app.resources.R.id.textviewempty_9);

        // An empty result swaps the list for the message; INVISIBLE rather than GONE keeps the
        // hidden view's space in the layout.
        if (list.isEmpty()) {
            recyclerView.setVisibility(View.INVISIBLE);
            emptyText.setVisibility(View.VISIBLE);
            // Unlike the year-based lists, the message is a fixed string with no year or title,
            // because this query has no year.
            emptyText.setText(getString(app.resources.R.string.empty_birthday));
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.INVISIBLE);
        }

        // 7️⃣ Attach adapter
        recyclerView.setAdapter(
                new BirthdayCardAdapter(
                        requireContext(),
                        list,
                        this::openBirthdayScreen
                )
        );
    }

    /**
     * Fills the RecyclerView with id recyclerView from getChristianFestivals for the given year;
     * it runs again on every year step, replacing the adapter each time.
     */
    private void loadTasks(View view, String year) {

        database = new CalendarDao(requireContext());
        database.openReadable();
        // Same pattern in all five year-based loaders: query with year, title and "ta", then close
        // the DAO.
        ArrayList<ReminderItem> list = database.getChristianFestivals(year, title, "ta");
        database.close();

        RecyclerView recyclerView = view.findViewById(app.resources.R.id.recyclerView);

        LinearLayoutManager layoutManager =
                new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setHasFixedSize(true);

        // Reloads reuse the same RecyclerView, so a divider is added only when none is present;
        // without this check each year step would stack another divider.
        if (recyclerView.getItemDecorationCount() == 0)
        recyclerView.addItemDecoration(
                new DividerItemDecoration(
                        recyclerView.getContext(),
                        layoutManager.getOrientation()
                )
        );

        MaterialTextView emptyText =
                view.findViewById(app.resources.R.id.textviewempty);

        if (list.isEmpty()) {
            recyclerView.setVisibility(View.INVISIBLE);
            emptyText.setVisibility(View.VISIBLE);
            // Example: for year "2025" the first line reads "2025 " followed by the title, and the
            // empty_date string is on the second line.
            emptyText.setText(year + " " + title + "\n" + getString(app.resources.R.string.empty_date));
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.INVISIBLE);
        }

        // The lambda captures year, so each row reports the year this list was loaded for.
        recyclerView.setAdapter(
                new ReminderAdapter(
                        requireContext(),
                        list,
                        item -> addItemReminder(year, item)
                )
        );
    }

    /**
     * Same steps as loadTasks, but reads BirthdayEntry rows from getFastingBriefs into
     * recyclerView10 through a BirthdayListAdapter.
     */
    private void loadAppointments(View view, String year) {

        database = new CalendarDao(requireContext());
        database.openReadable();
        ArrayList<BirthdayEntry> list = database.getFastingBriefs(year, title, "ta");
        database.close();

        RecyclerView recyclerView = view.findViewById(app.resources.R.id.recyclerView10);

        LinearLayoutManager layoutManager =
                new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setHasFixedSize(true);

        // The divider guard matters here because goNextYear and goPreviousYear call this loader on
        // every step.
        if (recyclerView.getItemDecorationCount() == 0)
        recyclerView.addItemDecoration(
                new DividerItemDecoration(
                        recyclerView.getContext(),
                        layoutManager.getOrientation()
                )
        );

        MaterialTextView emptyText =
                view.findViewById(app.resources.R.id.textviewempty_10);

        if (list.isEmpty()) {
            recyclerView.setVisibility(View.INVISIBLE);
            emptyText.setVisibility(View.VISIBLE);
            // Builds the year and title first line plus the empty_note string, as in the other
            // year-based loaders.
            emptyText.setText(year + " " + title + "\n" + getString(app.resources.R.string.empty_note));
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.INVISIBLE);
        }

        recyclerView.setAdapter(
                new BirthdayListAdapter(
                        requireContext(),
                        list,
                        entry -> addNoteReminder(year, entry)
                )
        );
    }

    /**
     * Same steps as loadTasks, with getHinduFestivals feeding recyclerView11 and row clicks going
     * to addEventReminder.
     */
    private void loadHolidays(View view, String year) {

        database = new CalendarDao(requireContext());
        database.openReadable();
        ArrayList<ReminderItem> list = database.getHinduFestivals(year, title, "ta");
        database.close();

        RecyclerView recyclerView = view.findViewById(app.resources.R.id.recyclerView11);

        LinearLayoutManager layoutManager =
                new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setHasFixedSize(true);

        if (recyclerView.getItemDecorationCount() == 0)
        recyclerView.addItemDecoration(
                new DividerItemDecoration(
                        recyclerView.getContext(),
                        layoutManager.getOrientation()
                )
        );

        MaterialTextView emptyText =
                view.findViewById(app.resources.R.id.textviewempty_11);

        if (list.isEmpty()) {
            recyclerView.setVisibility(View.INVISIBLE);
            emptyText.setVisibility(View.VISIBLE);
            // The second line uses the empty_holiday string.
            emptyText.setText(year + " " + title + "\n" + getString(app.resources.R.string.empty_holiday));
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.INVISIBLE);
        }

        recyclerView.setAdapter(
                new ReminderAdapter(
                        requireContext(),
                        list,
                        item -> addEventReminder(year, item)
                )
        );
    }

    /**
     * Same steps as loadTasks, with getHolidays feeding recyclerView12 and row clicks going to
     * addOccasionReminder.
     */
    private void loadOccasions(View view, String year) {

        database = new CalendarDao(requireContext());
        database.openReadable();
        ArrayList<ReminderItem> list = database.getHolidays(year, title, "ta");
        database.close();

        RecyclerView recyclerView = view.findViewById(app.resources.R.id.recyclerView12);

        LinearLayoutManager layoutManager =
                new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setHasFixedSize(true);

        if (recyclerView.getItemDecorationCount() == 0)
        recyclerView.addItemDecoration(
                new DividerItemDecoration(
                        recyclerView.getContext(),
                        layoutManager.getOrientation()
                )
        );

        MaterialTextView emptyText =
                view.findViewById(app.resources.R.id.textviewempty_12);

        if (list.isEmpty()) {
            recyclerView.setVisibility(View.INVISIBLE);
            emptyText.setVisibility(View.VISIBLE);
            // The second line uses the empty_event string.
            emptyText.setText(year + " " + title + "\n" + getString(app.resources.R.string.empty_event));
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.INVISIBLE);
        }

        recyclerView.setAdapter(
                new ReminderAdapter(
                        requireContext(),
                        list,
                        item -> addOccasionReminder(year, item)
                )
        );
    }

    /**
     * Same steps as loadTasks, with getIslamicFestivals feeding recyclerView13 and row clicks
     * going to addCustomReminder.
     */
    private void loadReminders(View view, String year) {

        database = new CalendarDao(requireContext());
        database.openReadable();
        ArrayList<ReminderItem> list = database.getIslamicFestivals(year, title, "ta");
        database.close();

        RecyclerView recyclerView = view.findViewById(app.resources.R.id.recyclerView13);

        LinearLayoutManager layoutManager =
                new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setHasFixedSize(true);

        if (recyclerView.getItemDecorationCount() == 0)
        recyclerView.addItemDecoration(
                new DividerItemDecoration(
                        recyclerView.getContext(),
                        layoutManager.getOrientation()
                )
        );

        MaterialTextView emptyText =
                view.findViewById(app.resources.R.id.textviewempty_13);

        if (list.isEmpty()) {
            recyclerView.setVisibility(View.INVISIBLE);
            emptyText.setVisibility(View.VISIBLE);
            // The second line uses the empty_reminder string.
            emptyText.setText(year + " " + title + "\n" + getString(app.resources.R.string.empty_reminder));
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.INVISIBLE);
        }

        recyclerView.setAdapter(
                new ReminderAdapter(
                        requireContext(),
                        list,
                        item -> addCustomReminder(year, item)
                )
        );
    }

    /**
     * Called once from onCreateView; both listeners close over rootView so that every navigation
     * reloads the same hierarchy.
     */
    private void setClickListeners(View rootView) {
        nextButton.setOnClickListener(
                v -> onNextClick(rootView, v)
        );
        previousButton.setOnClickListener(
                v -> onPreviousClick(rootView, v)
        );
    }

    // Navigation is bounded to the years 2024 and 2025
    private void goNextYear(View rootView) {
        // The year moves first, and the button checks and all reloads read the moved value. Next
        // hides once the new year reaches 2025. Previous shows for any year but "2024". From
        // 2024, one step gives 2025, which hides next and shows previous.
        try {
            yearCalendar.add(Calendar.YEAR, 1);
            int year = yearCalendar.get(Calendar.YEAR);
            if (year >= 2025) {
                nextButton.setVisibility(View.INVISIBLE);
            }
            if (!yearFormat.format(yearCalendar.getTime()).equals("2024")) {
                previousButton.setVisibility(View.VISIBLE);
            }
            // The grid goes first, then the five year-based lists; loadBirthdays is left out
            // because its query has no year.
            loadYearGrid(rootView, String.valueOf(year));
            loadAppointments(rootView, String.valueOf(year));
            loadOccasions(rootView, String.valueOf(year));
            loadHolidays(rootView, String.valueOf(year));
            loadTasks(rootView, String.valueOf(year));
            loadReminders(rootView, String.valueOf(year));
        } catch (Exception e) {
            // Any failure in the step or a reload is rethrown unchecked with the exception's text
            // as its message; the original is not attached as the cause.
            throw new RuntimeException(e.toString());
        }

    }

    /**
     * Mirrors goNextYear: the year moves back first, a year below 2025 shows next again, and
     * exactly "2024" hides previous. Example: from 2025, one step gives 2024, so next appears and
     * previous hides.
     */
    private void goPreviousYear(View rootView) {
        try {
            yearCalendar.add(Calendar.YEAR, -1);
            int year = yearCalendar.get(Calendar.YEAR);
            if (year < 2025) {
                nextButton.setVisibility(View.VISIBLE);
            }
            if (yearFormat.format(yearCalendar.getTime()).equals("2024")) {
                previousButton.setVisibility(View.INVISIBLE);
            }
            // Reloads the same five year-based lists as goNextYear, in the same order.
            loadYearGrid(rootView, String.valueOf(year));
            loadAppointments(rootView, String.valueOf(year));
            loadOccasions(rootView, String.valueOf(year));
            loadHolidays(rootView, String.valueOf(year));
            loadTasks(rootView, String.valueOf(year));
            loadReminders(rootView, String.valueOf(year));
        } catch (Exception e) {
            throw new RuntimeException(e.toString());
        }
    }

    /**
     * Sets the header to the year, a line break, then the calendar_tamil string, and fills the
     * grid from getMonth with the fixed second argument "10".
     */
    private void loadYearGrid(View view, String year) {

        MaterialTextView headerYear = view.findViewById(app.resources.R.id.calendar_year_header);
        headerYear.setText(String.format("%s\n%s", year, getString(app.resources.R.string.calendar_tamil)));

        GridView grid = view.findViewById(app.resources.R.id.year_month_grid);
        // Uses a local DAO rather than the shared database field, and closes it before the adapter
        // is set.
        CalendarDao sqLiteHelper = new CalendarDao(requireContext());
        sqLiteHelper.openReadable();
        // Declared final so both listener lambdas below can capture this year's list.
        final ArrayList<FestivalItem> allDates = sqLiteHelper.getMonth(year, "10");
        sqLiteHelper.close();
        grid.setAdapter(new CalendarGridAdapter(requireContext(), allDates));
        grid.setLongClickable(true);
        // Both listeners are replaced on every reload with the new list, so clicks stay tied to
        // the items the grid now shows.
        grid.setOnItemClickListener(
                (parent, v, position, id) ->
                        onGridItemClick(allDates, parent, v, position, id)
        );
        grid.setOnItemLongClickListener(
                (parent, v, position, id) ->
                        onGridItemLongClick(allDates, parent, v, position, id)
        );
    }


    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {

        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = FragmentYearBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();

        // Must be set before any loader runs, since every list query reads it.
        title = getString(app.resources.R.string.calendar_tamil_english);
        yearFormat = new SimpleDateFormat("yyyy", Locale.US);
        String year = String.valueOf(nowAlias.get(Calendar.YEAR));
        // Resets yearCalendar on each view creation, so a recreated view starts at the start year
        // rather than where navigation left it.
        yearCalendar.setTime(nowAlias.getTime());
        nextButton = rootView.findViewById(app.resources.R.id.next_year_button);
        previousButton = rootView.findViewById(app.resources.R.id.previous_year_button);
        // Example: in 2024 next is visible and previous is hidden; in 2025 next is hidden and
        // previous is visible.
        nextButton.setVisibility(nowAlias.get(Calendar.YEAR) >= 2025 ? View.INVISIBLE : View.VISIBLE);
        previousButton.setVisibility(nowAlias.get(Calendar.YEAR) <= 2024 ? View.INVISIBLE : View.VISIBLE);

        setClickListeners(rootView);
        loadYearGrid(rootView, year);
        // Created after loadYearGrid; the grid listeners read this field only when tapped, and by
        // then it is set.
        reminderHelper = new DayDetailSheet(requireContext());
        // The only call to loadBirthdays, so this list is loaded once per view creation.
        loadBirthdays(rootView);
        loadAppointments(rootView, year);
        loadOccasions(rootView, year);
        loadHolidays(rootView, year);
        loadTasks(rootView, year);
        loadReminders(rootView, year);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding reference; the next onCreateView inflates a new one.
        binding = null;
    }

    @Override
    public void onStart() {
        // Adds nothing to the base lifecycle step.
        super.onStart();
    }
}
