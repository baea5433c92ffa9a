/*
 * Shows one year of events: a header and grid filled from getMonth, a birthday list, and five
 * year-based event lists, each read from a fresh CalendarDao that is closed before its rows are
 * bound. onCreateView fills everything for the current year. The two buttons move displayedYear by
 * one year and redraw the grid and the five year-based lists, leaving the birthday list as first
 * loaded. Taps on grid cells and rows open the shared DayDetailSheet, and long taps on grid cells
 * open a ReminderDialog.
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

public class YearEventsFragment2 extends Fragment {
    /**
     * Inflated layout, set in onCreateView and set to null in onDestroyView; views are found
     * through findViewById on its root.
     */
    private FragmentYearBinding binding;
    /**
     * Year-only formatter under Locale.US, whose ASCII digits keep the text comparisons with
     * "2024" independent of the device locale.
     */
    private SimpleDateFormat yearFormat;
    /**
     * Text of events_label, used as a query argument by every loader and in every empty-list
     * message.
     */
    private String label;
    /**
     * Replaced by a new CalendarDao in each loader and used only while that loader has it open.
     */
    private CalendarDao eventDb;
    /**
     * Taken once when the fragment object is constructed.
     */
    final Calendar today = Calendar.getInstance(Locale.getDefault());
    /**
     * The same Calendar object as today, not a copy.
     */
    final Calendar todayRef = today;
    /**
     * The only Calendar that navigation changes; as a clone, its add calls leave today and
     * todayRef untouched.
     */
    private final Calendar displayedYear = (Calendar) todayRef.clone();
    /**
     * Hidden when the displayed year is 2025 or later.
     */
    private MaterialButton nextYearButton;
    /**
     * Hidden by a backward step that lands on 2024 and shown by a forward step to any other year.
     */
    private MaterialButton prevYearButton;
    /**
     * Shared by all tap handlers; created in onCreateView.
     */
    private DayDetailSheet reminderHelper;

    /**
     * Builds the view and loads each section for the current year. At start-up only the next
     * button's visibility is set; the previous button keeps the visibility the layout gives it
     * until a step changes it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentYearBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        label = getString(StringRes.events_label);
        yearFormat = new SimpleDateFormat("yyyy", Locale.US);
        // Resets displayedYear to the fragment's construction time, so a recreated view starts
        // again from that year.
        displayedYear.setTime(todayRef.getTime());
        String refYear = String.valueOf(todayRef.get(Calendar.YEAR));
        nextYearButton = view.findViewById(ResourceIds.next_year_button);
        prevYearButton = view.findViewById(ResourceIds.previous_year_button);
        // Example: in 2025 next is hidden at once; in 2024 it keeps its layout visibility.
        if (todayRef.get(Calendar.YEAR) >= 2025)
            nextYearButton.setVisibility(View.INVISIBLE);
        // Both listeners capture this root view and redraw it on each step.
        setClickListeners(view);
        showYearGrid(view, refYear);
        // Taps are only delivered after onCreateView returns, so creating the sheet after the grid
        // listeners are attached still has it ready for them.
        reminderHelper = new DayDetailSheet(requireContext());
        // Loaded only here, with no year argument, so it does not follow navigation.
        loadBirthdays(view);
        loadHolidayEvents(view, refYear);
        loadNationalEvents(view, refYear);
        loadReligiousEvents(view, refYear);
        loadMonthlyEvents(view, refYear);
        loadOtherEvents(view, refYear);
        return view;
    }

    private void setClickListeners(View view) {
        nextYearButton.setOnClickListener(v -> moveNextYear(view));
        prevYearButton.setOnClickListener(v -> movePreviousYear(view));
    }

    /**
     * Advances one year, then redraws. From 2024: 2025 ≥ 2025 hides next, "2025" differs from
     * "2024" so previous appears, and the grid and five lists reload for "2025".
     */
    private void moveNextYear(View view) {
        try {
            displayedYear.add(Calendar.YEAR, 1);
            int year = displayedYear.get(Calendar.YEAR);
            // Navigation stops at 2025 going forward and at 2024 going back
            if (year >= 2025)
                nextYearButton.setVisibility(View.INVISIBLE);
            // Compares formatted text; previous is shown for every year except 2024.
            if (!yearFormat.format(displayedYear.getTime()).equals("2024"))
                prevYearButton.setVisibility(View.VISIBLE);
            showYearGrid(view, String.valueOf(year));
            loadHolidayEvents(view, String.valueOf(year));
            loadNationalEvents(view, String.valueOf(year));
            loadReligiousEvents(view, String.valueOf(year));
            loadMonthlyEvents(view, String.valueOf(year));
            loadOtherEvents(view, String.valueOf(year));
        } catch (Exception ex) {
            throw new RuntimeException(ex.toString());
        }
    }

    /**
     * Goes back one year, then redraws. From 2025: 2024 < 2025 shows next, the text "2024" hides
     * previous, and every year-based section reloads for "2024".
     */
    private void movePreviousYear(View view) {
        try {
            displayedYear.add(Calendar.YEAR, -1);
            int year = displayedYear.get(Calendar.YEAR);
            if (year < 2025)
                nextYearButton.setVisibility(View.VISIBLE);
            if (yearFormat.format(displayedYear.getTime()).equals("2024"))
                prevYearButton.setVisibility(View.INVISIBLE);
            showYearGrid(view, String.valueOf(year));
            loadHolidayEvents(view, String.valueOf(year));
            loadNationalEvents(view, String.valueOf(year));
            loadReligiousEvents(view, String.valueOf(year));
            loadMonthlyEvents(view, String.valueOf(year));
            loadOtherEvents(view, String.valueOf(year));
        } catch (Exception ex) {
            throw new RuntimeException(ex.toString());
        }
    }

    /**
     * Writes the year and grid_title on two lines into the header, then loads the grid with
     * getMonth(refYear, "3"). Both listeners capture the freshly queried list, so a tapped
     * position indexes the rows this adapter shows.
     */
    private void showYearGrid(View view, String refYear) {
        MaterialTextView remindersLabel = view.findViewById(ResourceIds.ly_date);
        remindersLabel.setText(String.format("%s\n%s", refYear, getString(StringRes.grid_title)));
        GridView gridview = view.findViewById(ResourceIds.ly_grid);
        CalendarDao gridDb = new CalendarDao(requireContext());
        gridDb.openReadable();
        ArrayList<FestivalItem> eventList = gridDb.getMonth(refYear, "3");
        gridDb.close();
        CalendarGridAdapter adapter = new CalendarGridAdapter(requireContext(), eventList);
        gridview.setAdapter(adapter);
        // Enabled so onGridItemLongClick receives long presses.
        gridview.setLongClickable(true);
        gridview.setOnItemClickListener((parent, v, position, id) -> onGridItemClick(eventList, parent, v, position, id));
        gridview.setOnItemLongClickListener((parent, v, position, id) -> onGridItemLongClick(eventList, parent, v, position, id));
    }

    /**
     * The list handlers pass the displayed year as the second argument to showDay. This handler
     * passes the item's key (the year of its row) there instead.
     */
    private void onGridItemClick(ArrayList<FestivalItem> eventList, AdapterView<?> parent, View v, int p, long id) {
        String date = eventList.get(p).getKey();
        String dateKey = eventList.get(p).getDate();
        // Passes "ta" as the third argument, as the list handlers also do.
        reminderHelper.showDay(dateKey, date, "ta");
    }

    // Long click opens the reminder dialog for the selected date
    private boolean onGridItemLongClick(ArrayList<FestivalItem> eventList, AdapterView<?> parent, View v, int p, long id) {
        showNoteDialog(eventList.get(p).getDate());
        // Returning true consumes the long press.
        return true;
    }

    /**
     * A new ReminderDialog per long press; requireActivity and requireContext throw if the
     * fragment is detached.
     */
    private void showNoteDialog(String databaseDate) {
        ReminderDialog reminderDialog = new ReminderDialog(requireActivity(), requireContext());
        reminderDialog.show(databaseDate);
    }

    /**
     * Fills ly_rv1 from getBirthdaysInMonth(label). Its divider is added with no count check; in
     * the shown code this runs only from onCreateView, once per created view.
     */
    private void loadBirthdays(View view) {
        eventDb = new CalendarDao(requireContext());
        eventDb.openReadable();
        ArrayList<BirthdayCard> eventList = eventDb.getBirthdaysInMonth(label);
        eventDb.close();
        RecyclerView recyclerView = view.findViewById(ResourceIds.ly_rv1);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(requireContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), mLayoutManager.getOrientation()));
        MaterialTextView tv4 = view.findViewById(ResourceIds.ly_rv1_tv2);
        // Empty result: the list turns INVISIBLE, keeping its space, and the message shows there
        // instead.
        if (eventList.isEmpty()) {
            recyclerView.setVisibility(View.INVISIBLE);
            tv4.setVisibility(View.VISIBLE);
            tv4.setText(getString(StringRes.no_birthdays));
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            tv4.setVisibility(View.INVISIBLE);
        }
        // Set even for an empty list, replacing any previous adapter.
        recyclerView.setAdapter(new BirthdayCardAdapter(requireContext(), eventList, this::openBirthdays));
    }

    /**
     * Starts the Birthday activity without reading the card, so every row opens the same screen.
     */
    private void openBirthdays(BirthdayCard card) {
        Intent i = new Intent(getContext(), Birthday.class);
        startActivity(i);
    }

    /**
     * Fills ly_rv2 from getChristianFestivals(year, label, "ta"). All five year-based loaders
     * share these steps: query and close the DAO, set up the list, switch between list and empty
     * text, and attach a new adapter whose tap lambda holds year.
     */
    private void loadMonthlyEvents(View view, String year) {
        eventDb = new CalendarDao(requireContext());
        eventDb.openReadable();
        ArrayList<ReminderItem> eventList = eventDb.getChristianFestivals(year, label, "ta");
        eventDb.close();
        RecyclerView recyclerView = view.findViewById(ResourceIds.ly_rv2);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(requireContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        // Loaders are re-run on the same RecyclerView at each step; without this check the
        // dividers would pile up.
        if (recyclerView.getItemDecorationCount() == 0)
            recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), mLayoutManager.getOrientation()));

        MaterialTextView tv3 = view.findViewById(ResourceIds.ly_rv2_tv2);
        if (eventList.isEmpty()) {
            recyclerView.setVisibility(View.INVISIBLE);
            tv3.setVisibility(View.VISIBLE);
            // For example "2024 " + label, a line break, then no_monthly_events.
            tv3.setText(year + " " + label + "\n" + getString(StringRes.no_monthly_events));
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            tv3.setVisibility(View.INVISIBLE);
        }
        // Because year is captured here, a tap reports the year these rows were loaded for.
        recyclerView.setAdapter(new ReminderAdapter(requireContext(), eventList, item -> onEventOneClick(year, item)));
    }

    /**
     * Opens the day sheet for the row's date with the displayed year as the second argument.
     */
    private void onEventOneClick(String year, ReminderItem item) {
        String calendarKey = item.getDate();
        reminderHelper.showDay(calendarKey, year, "ta");
    }

    /**
     * Same steps on ly_rv4, with BirthdayEntry rows from getFastingBriefs shown by
     * BirthdayListAdapter.
     */
    private void loadHolidayEvents(View view, String year) {
        eventDb = new CalendarDao(requireContext());
        eventDb.openReadable();
        ArrayList<BirthdayEntry> eventList = eventDb.getFastingBriefs(year, label, "ta");
        eventDb.close();
        RecyclerView recyclerView = view.findViewById(ResourceIds.ly_rv4);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(requireContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        if (recyclerView.getItemDecorationCount() == 0)
            recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), mLayoutManager.getOrientation()));

        MaterialTextView tv0 = view.findViewById(ResourceIds.ly_rv4_tv2);
        if (eventList.isEmpty()) {
            recyclerView.setVisibility(View.INVISIBLE);
            tv0.setVisibility(View.VISIBLE);
            tv0.setText(year + " " + label + "\n" + getString(StringRes.no_holiday_events));
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            tv0.setVisibility(View.INVISIBLE);
        }
        recyclerView.setAdapter(new BirthdayListAdapter(requireContext(), eventList, entry -> onEventTwoClick(year, entry)));
    }

    /**
     * Matches onEventOneClick except for the row type.
     */
    private void onEventTwoClick(String year, BirthdayEntry entry) {
        String calendarKey = entry.getDate();
        reminderHelper.showDay(calendarKey, year, "ta");
    }

    /**
     * Same steps on ly_rv6, from getHinduFestivals.
     */
    private void loadReligiousEvents(View view, String year) {
        eventDb = new CalendarDao(requireContext());
        eventDb.openReadable();
        ArrayList<ReminderItem> eventList = eventDb.getHinduFestivals(year, label, "ta");
        eventDb.close();
        RecyclerView recyclerView = view.findViewById(ResourceIds.ly_rv6);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(requireContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        if (recyclerView.getItemDecorationCount() == 0)
            recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), mLayoutManager.getOrientation()));

        MaterialTextView tv5 = view.findViewById(ResourceIds.ly_rv6_tv2);
        if (eventList.isEmpty()) {
            recyclerView.setVisibility(View.INVISIBLE);
            tv5.setVisibility(View.VISIBLE);
            tv5.setText(year + " " + label + "\n" + getString(StringRes.no_religious_events));
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            tv5.setVisibility(View.INVISIBLE);
        }
        recyclerView.setAdapter(new ReminderAdapter(requireContext(), eventList, item -> onEventThreeClick(year, item)));
    }

    private void onEventThreeClick(String year, ReminderItem item) {
        String calendarKey = item.getDate();
        reminderHelper.showDay(calendarKey, year, "ta");
    }

    /**
     * Same steps on ly_rv8, from getHolidays.
     */
    private void loadNationalEvents(View view, String year) {
        eventDb = new CalendarDao(requireContext());
        eventDb.openReadable();
        ArrayList<ReminderItem> eventList = eventDb.getHolidays(year, label, "ta");
        eventDb.close();
        RecyclerView recyclerView = view.findViewById(ResourceIds.ly_rv8);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(requireContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        if (recyclerView.getItemDecorationCount() == 0)
            recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), mLayoutManager.getOrientation()));

        MaterialTextView tv7 = view.findViewById(ResourceIds.ly_rv8_tv2);
        if (eventList.isEmpty()) {
            recyclerView.setVisibility(View.INVISIBLE);
            tv7.setVisibility(View.VISIBLE);
            tv7.setText(year + " " + label + "\n" + getString(StringRes.no_national_events));
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            tv7.setVisibility(View.INVISIBLE);
        }
        recyclerView.setAdapter(new ReminderAdapter(requireContext(), eventList, item -> onEventFourClick(year, item)));
    }

    private void onEventFourClick(String year, ReminderItem item) {
        String calendarKey = item.getDate();
        reminderHelper.showDay(calendarKey, year, "ta");
    }

    /**
     * Same steps on ly_rv10, from getIslamicFestivals.
     */
    private void loadOtherEvents(View view, String year) {
        eventDb = new CalendarDao(requireContext());
        eventDb.openReadable();
        ArrayList<ReminderItem> eventList = eventDb.getIslamicFestivals(year, label, "ta");
        eventDb.close();
        RecyclerView recyclerView = view.findViewById(ResourceIds.ly_rv10);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(requireContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        if (recyclerView.getItemDecorationCount() == 0)
            recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), mLayoutManager.getOrientation()));

        MaterialTextView tv9 = view.findViewById(ResourceIds.ly_rv10_tv2);
        if (eventList.isEmpty()) {
            recyclerView.setVisibility(View.INVISIBLE);
            tv9.setVisibility(View.VISIBLE);
            tv9.setText(year + " " + label + "\n" + getString(StringRes.no_other_events));
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            tv9.setVisibility(View.INVISIBLE);
        }
        recyclerView.setAdapter(new ReminderAdapter(requireContext(), eventList, item -> onEventFiveClick(year, item)));
    }

    private void onEventFiveClick(String year, ReminderItem item) {
        String calendarKey = item.getDate();
        reminderHelper.showDay(calendarKey, year, "ta");
    }

    /**
     * Releases the binding so the destroyed view hierarchy is no longer reachable through it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Only calls through to Fragment, which requires super.onStart.
     */
    @Override
    public void onStart() {
        super.onStart();
    }
}
