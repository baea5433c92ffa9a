/*
 * Builds one calendar year on screen using the calendar_english strings: a header, a grid from
 * getMonth with argument "7", and six lists read through a CalendarDao that each loader opens and
 * closes around one query. onCreateView sets the title and the starting year, sets the visibility
 * of the next and previous buttons, wires them, then loads the grid and all six lists. Each button
 * press shifts yearCalendar by one year and reloads the grid and the five year-based lists, while
 * the birthday list stays as first loaded. Grid cells and list rows lead to showDay on a
 * DayDetailSheet, a long press on a cell opens a ReminderDialog, and the birthday adapter's
 * callback starts the Birthday activity.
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
 * Every handler reads fields that onCreateView assigns, so no click can be handled before that
 * method has run.
 */
public class YearViewFragmentAlt2 extends Fragment {

    /**
     * Set from the inflated layout in onCreateView and cleared in onDestroyView; its root is the
     * tree that the loaders search.
     */
    private FragmentYearBinding binding;
    /**
     * Comes from the calendar_english_title string and goes into every list query and every
     * year-based empty message.
     */
    private String title;
    /**
     * Uses the "yyyy" pattern in the US locale, so the navigation checks compare "2024" against
     * ASCII digits on any device.
     */
    private SimpleDateFormat yearFormat;
    /**
     * Its time is fixed when the fragment object is built, and the starting year shown is taken
     * from it.
     */
    final Calendar nowCalendar = Calendar.getInstance(Locale.getDefault());
    /**
     * Refers to the very same Calendar as nowCalendar; it is not a copy.
     */
    final Calendar nowAlias = nowCalendar;
    /**
     * The navigation buttons move only this clone, so nowAlias keeps the starting time.
     */
    private final Calendar yearCalendar = (Calendar) nowAlias.clone();
    private MaterialButton nextButton;
    private MaterialButton previousButton;
    /**
     * Assigned in onCreateView; every grid and list row click path ends in showDay on this object.
     */
    private DayDetailSheet reminderHelper;
    /**
     * Replaced by each loader with a new DAO that is closed before the loader returns.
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
        // The grid adapter got this same captured list, so position picks the cell's item for the
        // year loaded at that time.
        String finalTag = allDates.get(position).getKey();
        String finalMonth = allDates.get(position).getDate();
        // Sends the item's date and key to showDay with the fixed argument "ta".
        reminderHelper.showDay(finalMonth, finalTag, "ta");
    }

    private boolean onGridItemLongClick(
            ArrayList<FestivalItem> allDates,
            AdapterView<?> parent,
            android.view.View view,
            int position,
            long id
    ) {
        // Only the date reaches the ReminderDialog; the key is not read here.
        String finalMonth = allDates.get(position).getDate();
        showReminderDialog(finalMonth);
        // true tells the AdapterView the long press was handled.
        return true;
    }

    private void openBirthdayScreen(BirthdayCard card) {
        // Ignores which card was tapped; every card starts the Birthday activity the same way.
        startActivity(new Intent(getContext(), Birthday.class));
    }

    /**
     * Callback for loadTasks rows, pairing the row's date with the year that list was loaded for.
     */
    private void addItemReminder(String year, ReminderItem item) {
        String date = item.getDate();
        reminderHelper.showDay(date, year, "ta");
    }

    /**
     * Callback for the BirthdayEntry rows from loadAppointments.
     */
    private void addNoteReminder(String year, BirthdayEntry entry) {
        String date = entry.getDate();
        reminderHelper.showDay(date, year, "ta");
    }

    /**
     * Callback for loadHolidays rows.
     */
    private void addEventReminder(String year, ReminderItem item) {
        String date = item.getDate();
        reminderHelper.showDay(date, year, "ta");
    }

    /**
     * Callback for loadOccasions rows.
     */
    private void addOccasionReminder(String year, ReminderItem item) {
        String date = item.getDate();
        reminderHelper.showDay(date, year, "ta");
    }

    /**
     * Callback for loadReminders rows.
     */
    private void addCustomReminder(String year, ReminderItem item) {
        String date = item.getDate();
        reminderHelper.showDay(date, year, "ta");
    }

    /**
     * The button argument is unused; rootView comes from setClickListeners, so each step reloads
     * the tree built in onCreateView.
     */
    private void onNextClick(View rootView, View v) {
        goNextYear(rootView);
    }

    /**
     * Backward counterpart of onNextClick.
     */
    private void onPreviousClick(View rootView, View v) {
        goPreviousYear(rootView);
    }

    private void showReminderDialog(String date) {
        // Both require calls throw IllegalStateException when the fragment is detached, so the
        // dialog is shown only while it has a host.
        FragmentActivity activity = requireActivity();
        new ReminderDialog(activity, requireContext()).show(date);
    }

    /* ================= LOAD BIRTHDAYS ================= */
    private void loadBirthdays(View view) {

        // 1️⃣ Fetch data
        database = new CalendarDao(requireContext());
        // The DAO is open only for this one query and is closed before the list is displayed.
        database.openReadable();
        // No year goes into this query, which is why the year steps never reload this list.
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

        // INVISIBLE keeps the hidden view's space, so the layout does not shift when the list and
        // the message trade places.
        if (list.isEmpty()) {
            recyclerView.setVisibility(View.INVISIBLE);
            emptyText.setVisibility(View.VISIBLE);
            // A fixed message with no year or title, since this list does not depend on the year.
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
     * Loads getChristianFestivals for the year into recyclerView; the year buttons call it again
     * and the adapter is replaced each time.
     */
    private void loadTasks(View view, String year) {

        database = new CalendarDao(requireContext());
        database.openReadable();
        // Like the other four year-based loaders, it passes year, title and "ta", then closes the
        // DAO at once.
        ArrayList<ReminderItem> list = database.getChristianFestivals(year, title, "ta");
        database.close();

        RecyclerView recyclerView = view.findViewById(app.resources.R.id.recyclerView);

        LinearLayoutManager layoutManager =
                new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setHasFixedSize(true);

        // The same RecyclerView is reused across year steps, so the divider goes in only once;
        // dropping the check would add one more divider per step.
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
            // Example: an empty 2024 result shows "2024 " plus the title, then the empty_date
            // string on the next line.
            emptyText.setText(year + " " + title + "\n" + getString(app.resources.R.string.empty_date));
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.INVISIBLE);
        }

        // year is captured here, so a row click passes the year this adapter was built for.
        recyclerView.setAdapter(
                new ReminderAdapter(
                        requireContext(),
                        list,
                        item -> addItemReminder(year, item)
                )
        );
    }

    /**
     * Follows loadTasks, but puts BirthdayEntry rows from getFastingBriefs into recyclerView10
     * through a BirthdayListAdapter.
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

        // Needed because both navigation methods call this loader again.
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
            // The second line comes from the empty_note string.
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
     * Follows loadTasks, with getHinduFestivals filling recyclerView11 and rows calling
     * addEventReminder.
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
            // The second line comes from the empty_holiday string.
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
     * Follows loadTasks, with getHolidays filling recyclerView12 and rows calling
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
            // The second line comes from the empty_event string.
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
     * Follows loadTasks, with getIslamicFestivals filling recyclerView13 and rows calling
     * addCustomReminder.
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
            // The second line comes from the empty_reminder string.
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
     * Runs once per view creation; the lambdas keep rootView so every step reloads that same tree.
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
        // The year is moved before the checks and reloads read it. Reaching 2025 hides next. Any
        // year other than "2024" shows previous. Example: from 2024 to 2025, next hides and
        // previous appears.
        try {
            yearCalendar.add(Calendar.YEAR, 1);
            int year = yearCalendar.get(Calendar.YEAR);
            if (year >= 2025) {
                nextButton.setVisibility(View.INVISIBLE);
            }
            if (!yearFormat.format(yearCalendar.getTime()).equals("2024")) {
                previousButton.setVisibility(View.VISIBLE);
            }
            // Reloads the grid, then the five year-based lists; birthdays are not reloaded because
            // their query takes no year.
            loadYearGrid(rootView, String.valueOf(year));
            loadAppointments(rootView, String.valueOf(year));
            loadOccasions(rootView, String.valueOf(year));
            loadHolidays(rootView, String.valueOf(year));
            loadTasks(rootView, String.valueOf(year));
            loadReminders(rootView, String.valueOf(year));
        } catch (Exception e) {
            // Wraps any failure in an unchecked exception carrying only the exception's text, with
            // no cause attached.
            throw new RuntimeException(e.toString());
        }

    }

    /**
     * The reverse of goNextYear: step back a year, show next once the year is below 2025, and hide
     * previous at exactly "2024". Example: from 2025 one step gives 2024, so next shows and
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
            // Same reload set and order as goNextYear.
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
     * Sets the header to the year, a newline and the calendar_english string, then fills the grid
     * from getMonth with the fixed second argument "7".
     */
    private void loadYearGrid(View view, String year) {

        MaterialTextView headerYear = view.findViewById(app.resources.R.id.calendar_year_header);
        headerYear.setText(String.format("%s\n%s", year, getString(app.resources.R.string.calendar_english)));

        GridView grid = view.findViewById(app.resources.R.id.year_month_grid);
        // A separate local DAO, not the shared field, closed before the grid gets its adapter.
        CalendarDao sqLiteHelper = new CalendarDao(requireContext());
        sqLiteHelper.openReadable();
        // final so the two listener lambdas can capture this list.
        final ArrayList<FestivalItem> allDates = sqLiteHelper.getMonth(year, "7");
        sqLiteHelper.close();
        grid.setAdapter(new CalendarGridAdapter(requireContext(), allDates));
        grid.setLongClickable(true);
        // Both listeners are reattached on every reload with the new list, so cell positions map
        // to the current year's items.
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

        // Passing false leaves attaching the root to the container to the fragment framework.
        binding = FragmentYearBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();

        // Set before the loaders run because every list query reads it.
        title = getString(app.resources.R.string.calendar_english_title);
        yearFormat = new SimpleDateFormat("yyyy", Locale.US);
        String year = String.valueOf(nowAlias.get(Calendar.YEAR));
        // Puts yearCalendar back to the starting time on every view creation, so a recreated view
        // does not resume a navigated year.
        yearCalendar.setTime(nowAlias.getTime());
        nextButton = rootView.findViewById(app.resources.R.id.next_year_button);
        previousButton = rootView.findViewById(app.resources.R.id.previous_year_button);
        // Parses the same year string shown in the header. Example: "2024" gives next visible and
        // previous hidden; "2025" gives next hidden and previous visible.
        nextButton.setVisibility(Integer.parseInt(year) >= 2025 ? View.INVISIBLE : View.VISIBLE);
        previousButton.setVisibility(Integer.parseInt(year) <= 2024 ? View.INVISIBLE : View.VISIBLE);

        setClickListeners(rootView);
        loadYearGrid(rootView, year);
        // Made after loadYearGrid; the grid handlers read this field only on a tap, after it has
        // been set.
        reminderHelper = new DayDetailSheet(requireContext());
        // loadBirthdays is called only here, once per view creation.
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
        // Clears the binding; a fresh one is inflated the next time onCreateView runs.
        binding = null;
    }

    @Override
    public void onStart() {
        // Only passes the lifecycle step to the base class.
        super.onStart();
    }
}
