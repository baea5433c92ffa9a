/*
 * Shows one year at a time: a grid of entries for the displayed year, a birthday list and five
 * year lists, each loaded from its own CalendarDao query. onCreateView inflates the layout, resets
 * displayedCalendar to the creation date, hides the next button from 2025 on and loads everything.
 * The previous button keeps the visibility the layout inflated with until a year change sets it.
 * showNextYear and showPreviousYear move displayedCalendar by one year and rebuild the grid and
 * the five year lists. Grid and list taps go to DayDetailSheet through showDay, and a grid long
 * press opens ReminderDialog.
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

public class YearViewFragmentAlt extends Fragment {

    /**
     * Set in onCreateView and cleared in onDestroyView; the setup methods use the root View passed
     * to them instead.
     */
    private FragmentYearBinding binding;
    /**
     * Read from resources in onCreateView; every query takes it as the second argument and every
     * empty message includes it.
     */
    private String label;
    /**
     * Four-digit year text with Locale.US, so the equals("2024") comparisons see ASCII digits on
     * any device locale.
     */
    private SimpleDateFormat yearFormat;
    private MaterialButton nextButton;
    private MaterialButton previousButton;
    /**
     * today and calendar name a single Calendar created with the fragment; navigation never
     * changes it.
     */
    final Calendar today = Calendar.getInstance(Locale.getDefault());
    final Calendar calendar = today;

    /**
     * The copy the year buttons move; cloning keeps add() on it from changing calendar.
     */
    private final Calendar displayedCalendar = (Calendar) calendar.clone();
    /**
     * A new CalendarDao is stored here by each list setup method, opened, queried once and closed.
     */
    private CalendarDao repository;
    /**
     * Created in onCreateView and used only when a cell or row is tapped.
     */
    private DayDetailSheet database;


    /**
     * Takes the tapped cell from the list that fed the grid adapter and passes its date first and
     * its key second to showDay.
     */
    private void onGridItemClick(
            ArrayList<FestivalItem> items,
            AdapterView<?> adapterView,
            View view,
            int position,
            long l
    ){
        String language = "ta";
        String tag = items.get(position).getKey();
        String date = items.get(position).getDate();
        database.showDay(date, tag, language);
    }

    private boolean onGridItemLongClick(
            ArrayList<FestivalItem> items,
            AdapterView<?> adapterView,
            View view,
            int position,
            long l
    ){
        // Opens the reminder dialog for the long-pressed cell's date.
        openReminderDialog(items.get(position).getDate());
        // Returning true consumes the long press, so the grid does not also report a click on
        // release.
        return true;
    }
    /**
     * Starts the Birthday activity with no extras, so every card opens the same screen.
     */
    private void openBirthday(BirthdayCard item) {
        Intent intent = new Intent(getContext(), Birthday.class);
        startActivity(intent);
    }

    /**
     * year was captured when the event list was built; showDay gets the row's date, that year and
     * the fixed language code.
     */
    private void onEventItemClick(String year, ReminderItem item){
        String language = "ta";
        String tag = item.getDate();
        String date = year;
        database.showDay(tag, date, language);
    }
    /**
     * Same showDay call as the event handler, for BirthdayEntry rows.
     */
    private void onNoteItemClick(String year, BirthdayEntry item){
        String language = "ta";
        String tag = item.getDate();
        database.showDay(tag, year, language);
    }
    /**
     * Same showDay call as the event handler, for holiday rows.
     */
    private void onHolidayItemClick(String year, ReminderItem item){
        String language = "ta";
        String tag = item.getDate();
        String date = year;
        database.showDay(tag, date, language);
    }
    /**
     * Same showDay call as the event handler, for reminder rows.
     */
    private void onReminderItemClick(String year, ReminderItem item){
        String language = "ta";
        String tag = item.getDate();
        String date = year;
        database.showDay(tag, date, language);
    }
    /**
     * Same showDay call as the event handler, for occasion rows.
     */
    private void onOccasionItemClick(String year, ReminderItem item){
        String language = "ta";
        String tag = item.getDate();
        String date = year;
        database.showDay(tag, date, language);
    }
    /**
     * The clicked button argument goes unused; the root view decides where the reload happens.
     */
    private void onNextClick(View view, View v){
        showNextYear(view);
    }
    private void onPreviousClick(View view, View v){
        showPreviousYear(view);
    }
    /**
     * A fresh dialog per long press; requireActivity and requireContext throw
     * IllegalStateException once the fragment is detached.
     */
    private void openReminderDialog(String date) {
        ReminderDialog dialog = new ReminderDialog(requireActivity(), requireContext());
        dialog.show(date);
    }

    /**
     * Runs only from onCreateView, so the birthday list does not follow year changes; its divider
     * goes on unchecked because the view is newly inflated.
     */
    private void setupBirthdayList(View view) {
        repository = new CalendarDao(requireContext());
        repository.openReadable();
        // The DAO is closed before the views are set up, so the adapter holds only the returned
        // list.
        ArrayList<BirthdayCard> cards = repository.getBirthdaysInMonth(label);
        repository.close();

        RecyclerView list = view.findViewById(ResourceIds.birthday_recycler);
        LinearLayoutManager manager = new LinearLayoutManager(requireContext());

        manager.setOrientation(LinearLayoutManager.VERTICAL);
        list.setLayoutManager(manager);
        list.setHasFixedSize(true);

        DividerItemDecoration divider = new DividerItemDecoration(list.getContext(), manager.getOrientation());
        list.addItemDecoration(divider);

        MaterialTextView empty = view.findViewById(ResourceIds.birthday_empty_text);
        // INVISIBLE keeps the list's layout space while the empty text is shown.
        if (cards.isEmpty()) {
            list.setVisibility(View.INVISIBLE);
            empty.setVisibility(View.VISIBLE);
            empty.setText(getString(StringRes.no_birthday_this_month));
        } else {
            list.setVisibility(View.VISIBLE);
            empty.setVisibility(View.INVISIBLE);
        }
        list.setAdapter(new BirthdayCardAdapter(
                requireContext(),
                cards,
                this::openBirthday
        ));
    }

    /**
     * k is the year text, used for the query and captured by the row click lambda. Runs at
     * creation and on each year change against the same RecyclerView.
     */
    private void setupEventList(View view, String k) {
        repository = new CalendarDao(requireContext());
        repository.openReadable();
        ArrayList<ReminderItem> items = repository.getChristianFestivals(k ,label, "ta");
        repository.close();


        RecyclerView festivalList = view.findViewById(ResourceIds.event_recycler);
        LinearLayoutManager manager = new LinearLayoutManager(requireContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        festivalList.setLayoutManager(manager);
        festivalList.setHasFixedSize(true);
        // A divider is built on every call but added only while the list has none, so repeated
        // year changes leave exactly one.
        DividerItemDecoration divider = new DividerItemDecoration(festivalList.getContext(), manager.getOrientation());
        if (festivalList.getItemDecorationCount() == 0) festivalList.addItemDecoration(divider);
        MaterialTextView empty = view.findViewById(ResourceIds.event_empty_text);

        if (items.isEmpty()) {
            festivalList.setVisibility(View.INVISIBLE);
            empty.setVisibility(View.VISIBLE);
            // Example for 2025: "2025", a space, label, a line break, then the resource message.
            empty.setText(k + " " + label + "\n" + getString(StringRes.no_event_this_year));
        } else {
            festivalList.setVisibility(View.VISIBLE);
            empty.setVisibility(View.INVISIBLE);
        }
        // Replacing the adapter drops the previous year's rows even when the new list is empty.
        festivalList.setAdapter(new ReminderAdapter(requireContext(), items, item -> onEventItemClick(k, item)));

    }
    /**
     * Same steps as setupEventList, with BirthdayEntry rows from getFastingBriefs shown through
     * BirthdayListAdapter.
     */
    private void setupNoteList(View view, String k) {
        repository = new CalendarDao(requireContext());
        repository.openReadable();
        ArrayList<BirthdayEntry> items = repository.getFastingBriefs(k,label,"ta");
        repository.close();
        RecyclerView list = view.findViewById(ResourceIds.note_recycler);
        LinearLayoutManager manager = new LinearLayoutManager(requireContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        list.setLayoutManager(manager);
        list.setHasFixedSize(true);
        DividerItemDecoration divider = new DividerItemDecoration(list.getContext(), manager.getOrientation());
        if (list.getItemDecorationCount() == 0) list.addItemDecoration(divider);
        MaterialTextView empty = view.findViewById(ResourceIds.note_empty_text);

        if (items.isEmpty()) {
            list.setVisibility(View.INVISIBLE);
            empty.setVisibility(View.VISIBLE);
            empty.setText(k + " " + label + "\n" + getString(StringRes.no_note_this_year));
        } else {
            list.setVisibility(View.VISIBLE);
            empty.setVisibility(View.INVISIBLE);
        }

        list.setAdapter(new BirthdayListAdapter(requireContext(), items, item -> onNoteItemClick(k, item)));
    }
    /**
     * Same steps as setupEventList, filled from getHinduFestivals into the holiday views.
     */
    private void setupHolidayList(View view, String k) {
        repository = new CalendarDao(requireContext());
        repository.openReadable();
        ArrayList<ReminderItem> items = repository.getHinduFestivals(k, label, "ta");
        repository.close();
        RecyclerView list2 = view.findViewById(ResourceIds.holiday_recycler);
        LinearLayoutManager manager2 = new LinearLayoutManager(requireContext());
        manager2.setOrientation(LinearLayoutManager.VERTICAL);
        list2.setLayoutManager(manager2);
        list2.setHasFixedSize(true);
        DividerItemDecoration divider2 = new DividerItemDecoration(list2.getContext(), manager2.getOrientation());
        if (list2.getItemDecorationCount() == 0) list2.addItemDecoration(divider2);
        MaterialTextView empty2 = view.findViewById(ResourceIds.holiday_empty_text);

        if (items.isEmpty()) {
            list2.setVisibility(View.INVISIBLE);
            empty2.setVisibility(View.VISIBLE);
            empty2.setText(k + " " + label + "\n" + getString(StringRes.no_holiday_this_year));
        } else {
            list2.setVisibility(View.VISIBLE);
            empty2.setVisibility(View.INVISIBLE);
        }
        list2.setAdapter(new ReminderAdapter(requireContext(), items, item -> onHolidayItemClick(k, item)));
    }

    /**
     * Same steps as setupEventList, filled from getHolidays into the reminder views.
     */
    private void setupReminderList(View view, String k) {
        repository = new CalendarDao(requireContext());
        repository.openReadable();
        ArrayList<ReminderItem> items = repository.getHolidays(k, label, "ta");

        repository.close();
        RecyclerView list2 = view.findViewById(ResourceIds.reminder_recycler);
        LinearLayoutManager manager2 = new LinearLayoutManager(requireContext());
        manager2.setOrientation(LinearLayoutManager.VERTICAL);
        list2.setLayoutManager(manager2);
        list2.setHasFixedSize(true);
        DividerItemDecoration divider2 = new DividerItemDecoration(list2.getContext(), manager2.getOrientation());
        if (list2.getItemDecorationCount() == 0) list2.addItemDecoration(divider2);
        MaterialTextView empty2 = view.findViewById(ResourceIds.reminder_empty_text);
        if (items.isEmpty()) {
            list2.setVisibility(View.INVISIBLE);
            empty2.setVisibility(View.VISIBLE);
            empty2.setText(k + " " + label + "\n" + getString(StringRes.no_reminder_this_year));
        } else {
            list2.setVisibility(View.VISIBLE);
            empty2.setVisibility(View.INVISIBLE);
        }
        list2.setAdapter(new ReminderAdapter(requireContext(), items, item -> onReminderItemClick(k, item)));
    }
    /**
     * Same steps as setupEventList, filled from getIslamicFestivals into the occasion views.
     */
    private void setupOccasionList(View view, String k) {
        repository = new CalendarDao(requireContext());
        repository.openReadable();
        ArrayList<ReminderItem> items = repository.getIslamicFestivals(k, label,"ta");
        repository.close();
        RecyclerView list = view.findViewById(ResourceIds.occasion_recycler);
        LinearLayoutManager manager = new LinearLayoutManager(requireContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        list.setLayoutManager(manager);
        list.setHasFixedSize(true);
        DividerItemDecoration divider = new DividerItemDecoration(list.getContext(), manager.getOrientation());
        if (list.getItemDecorationCount() == 0) list.addItemDecoration(divider);
        MaterialTextView empty = view.findViewById(ResourceIds.occasion_empty_text);

        if (items.isEmpty()) {
            list.setVisibility(View.INVISIBLE);
            empty.setVisibility(View.VISIBLE);
            empty.setText(k + " " + label + "\n" + getString(StringRes.no_occasion_this_year));
        } else {
            list.setVisibility(View.VISIBLE);
            empty.setVisibility(View.INVISIBLE);
        }
        list.setAdapter(new ReminderAdapter(requireContext(), items, item -> onOccasionItemClick(k, item)));
    }


    /**
     * Both listeners capture this root view, and each year change reloads the views found under
     * it.
     */
    private void setupNavigationButtons(View view) {
        nextButton.setOnClickListener((v) -> {
            onNextClick(view, v);
        });
        previousButton.setOnClickListener((v) -> {
            onPreviousClick(view, v);
        });
    }

    /**
     * Steps one year forward and reloads the grid and the year lists. Visibility changes here and
     * in showPreviousYear; onCreateView only hides next from 2025 on.
     */
    private void showNextYear(View view) {
        // A failure during reload is rethrown as a RuntimeException holding only the original's
        // toString text.
        try {
            displayedCalendar.add(Calendar.YEAR, 1);
            // Read after add, so this is already the new year. The 2024 check below compares the
            // formatted text instead.
            int year = displayedCalendar.get(Calendar.YEAR);

            // 2025 is the last year that can be shown
            if (year >= 2025) {
                nextButton.setVisibility(View.INVISIBLE);
            }

            // Trace from 2024: add gives 2025, next hides, and "2025" is not "2024", so previous
            // becomes visible.
            if (!yearFormat.format(displayedCalendar.getTime()).equals("2024")) {
                previousButton.setVisibility(View.VISIBLE);
            }

            // Rebuilds the grid and the five year lists; the birthday list is left unchanged.
            setupMonthGrid(view, String.valueOf(year));
            setupNoteList(view, String.valueOf(year));
            setupReminderList(view, String.valueOf(year));
            setupHolidayList(view, String.valueOf(year));
            setupEventList(view, String.valueOf(year));
            setupOccasionList(view, String.valueOf(year));
        } catch (Exception e) {
            throw new RuntimeException(e.toString());
        }
    }

    /**
     * Mirror of showNextYear. Trace from 2025: add gives 2024, which is below 2025 so next shows,
     * and the text equals "2024" so previous hides.
     */
    private void showPreviousYear(View view) {
        try {
            displayedCalendar.add(Calendar.YEAR, -1);
            int year = displayedCalendar.get(Calendar.YEAR);


            if (year < 2025) {
                nextButton.setVisibility(View.VISIBLE);
            }

            // 2024 is the first year that can be shown
            if (yearFormat.format(displayedCalendar.getTime()).equals("2024")) {
                previousButton.setVisibility(View.INVISIBLE);
            }

            // Same reload order as showNextYear for the new year.
            setupMonthGrid(view, String.valueOf(year));
            setupNoteList(view, String.valueOf(year));
            setupReminderList(view, String.valueOf(year));
            setupHolidayList(view, String.valueOf(year));
            setupEventList(view, String.valueOf(year));
            setupOccasionList(view, String.valueOf(year));
        } catch (Exception e) {
            throw new RuntimeException(e.toString());
        }
    }

    /**
     * Title is the year, a line break and a resource string; the grid is filled from getMonth with
     * the year and the fixed string "1", which hides the today field inside this method.
     */
    private void setupMonthGrid(View view, String year) {
        MaterialTextView monthText = view.findViewById(ResourceIds.month_title_text);
        monthText.setText(String.format("%s\n%s", year, getString(StringRes.content_january_title)));
        GridView AvailableMonthGrid = view.findViewById(ResourceIds.month_grid);
        CalendarDao dao = new CalendarDao(requireContext());
        dao.openReadable();
        String today = "1";

        // The click lambdas capture this list, so positions index the data the adapter got; a
        // later call swaps adapter and listeners together.
        ArrayList<FestivalItem> items = dao.getMonth(year, today);
        dao.close();

        CalendarGridAdapter adapter = new CalendarGridAdapter(requireContext(), items);
        AvailableMonthGrid.setAdapter(adapter);
        // Enables long presses so the long-click listener below receives them.
        AvailableMonthGrid.setLongClickable(true);
        AvailableMonthGrid.setOnItemClickListener(
                (adapterView, v, position, l
                ) -> onGridItemClick(items, adapterView, v, position, l));

        AvailableMonthGrid.setOnItemLongClickListener(
                (adapterView, v, position, l
                ) -> onGridItemLongClick(items, adapterView, v, position, l));

    }


    /**
     * label and yearFormat are set before any setup call, and both buttons are found before
     * setupNavigationButtons uses them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentYearBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        label = getString(StringRes.content_january_label);

        // Initialize SimpleDateFormat for the year
        yearFormat = new SimpleDateFormat("yyyy", Locale.US);
        // Get the current year


        String currentYear=String.valueOf(calendar.get(Calendar.YEAR));
        // Resets the navigation copy to the creation date whenever the view is rebuilt.
        displayedCalendar.setTime(calendar.getTime());

        // Wire up the next and previous buttons
        nextButton = view.findViewById(ResourceIds.next_year_button);
        previousButton = view.findViewById(ResourceIds.previous_year_button);
        // Only the next button is set here: a start year of 2025 or later hides it, and previous
        // is left as inflated.
        if (calendar.get(Calendar.YEAR) >= 2025) {
            nextButton.setVisibility(View.INVISIBLE);
        }
        setupNavigationButtons(view);
        setupMonthGrid(view, currentYear);


        // Created before any row can be tapped; only the click handlers call it.
        database = new DayDetailSheet(requireContext());
        // The birthday list takes no year and is filtered by label alone.
        setupBirthdayList(view);
        setupNoteList(view, currentYear);
        setupReminderList(view, currentYear);
        setupHolidayList(view, currentYear);
        setupEventList(view, currentYear);
        setupOccasionList(view, currentYear);



        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding after the view is gone; the button fields keep the old views until
        // the next onCreateView.
        binding = null;
    }

    @Override
    public void onStart() {
        // Adds nothing beyond the base class.
        super.onStart();
    }
}
