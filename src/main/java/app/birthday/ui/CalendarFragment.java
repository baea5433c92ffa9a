/*
 * Shows one year at a time: a grid of calendar entries, a birthday card list and five reminder
 * lists, each filled from a new CalendarDao that is closed right after its single query.
 * onCreateView builds everything for the year taken at construction. The next and previous buttons
 * move chosenCalendar by one year and reload the grid and the five sections with the new year
 * string, while the birthday list is built only once per view. Taps on grid cells or section rows
 * open the DayDetailSheet for that entry's date, and a long press on a grid cell opens a
 * ReminderDialog for that date.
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

public class CalendarFragment extends Fragment {
    /**
     * Set in onCreateView and cleared in onDestroyView; the rest of the class reaches views
     * through the root view it returned, not through this field.
     */
    private FragmentYearBinding binding;
    /**
     * Formats the year only, with Locale.US so the digits come out as ASCII and can be compared
     * against the literal year strings in the navigation methods.
     */
    private SimpleDateFormat simpleDateFormat;
    private MaterialButton previousButton;
    /**
     * Resource string loaded once per view; every DAO query takes it as an argument and every
     * section's empty-list text includes it.
     */
    private String defaultDateHeader;
    /**
     * Read once when the fragment is constructed, so the current year is fixed at construction,
     * not at each view creation.
     */
    final Calendar calendar = Calendar.getInstance(Locale.getDefault());
    /**
     * Same object as calendar, not a copy; a change through either name shows through the other.
     */
    final Calendar currentCalendar = this.calendar;
    /**
     * Separate clone that navigation moves by whole years, leaving the two fields above at
     * construction time.
     */
    private final Calendar chosenCalendar = (Calendar) this.currentCalendar.clone();
    /**
     * Each list loader reassigns this to its own short-lived DAO, so after a load it refers to an
     * instance that is already closed.
     */
    private CalendarDao database;
    /**
     * Assigned in onCreateView before the first tap can arrive; every click handler opens the day
     * sheet through it.
     */
    private DayDetailSheet helper;

    private MaterialButton nextButton;

    public CalendarFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        binding = FragmentYearBinding.inflate(inflater, container, false);
        View v = binding.getRoot();
        defaultDateHeader = getString(StringRes.default_date_header);

        simpleDateFormat = new SimpleDateFormat("yyyy", Locale.US);
        String year = String.valueOf(currentCalendar.get(Calendar.YEAR));
        // Resets the chosen year to the construction year whenever the view is rebuilt, so a year
        // picked before the view was destroyed is not kept.
        chosenCalendar.setTime(currentCalendar.getTime());

        nextButton = v.findViewById(ResourceIds.next_year_button);
        previousButton = v.findViewById(ResourceIds.previous_year_button);
        // Next starts hidden when the current year is already at the upper bound; only next is
        // checked here and previous is not touched.
        if (currentCalendar.get(Calendar.YEAR) >= 2025) {
            nextButton.setVisibility(View.INVISIBLE);
        }
        // The listeners capture this root view, so each later year change redraws into the same
        // view hierarchy.
        bindNavigation(v);
        showYearGrid(v, year);

        // The grid listeners bound just above read helper only when tapped, and by then this
        // assignment has run.
        helper = new DayDetailSheet(requireContext());
        // Built only here and not on navigation, so it does not follow the chosen year.
        showBirthdayList(v);
        // Sections load in the order two, four, three, one, five; each one finds its own views, so
        // the order only sets the sequence of database opens.
        showSectionTwo(v, year);
        showSectionFour(v, year);
        showSectionThree(v, year);
        showSectionOne(v, year);
        showSectionFive(v, year);

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the field does not keep the destroyed view hierarchy reachable.
        binding = null;
    }

    private void bindNavigation(View v) {
        // Both handlers pass on the fragment root v, so the redraw finds views anywhere in the
        // layout and not only inside the clicked button.
        nextButton.setOnClickListener(view -> onNextClick(v, view));
        previousButton.setOnClickListener(view -> onPreviousClick(v, view));
    }

    private void onNextClick(View v, View view) {
        advanceYear(v);
    }

    private void onPreviousClick(View v, View view) {
        rewindYear(v);
    }

    // Year navigation is bounded: "next" hides at 2025, "previous" hides at 2024.
    private void advanceYear(View v) {
        try {
            // Local alias, not a copy: add() below moves the shared chosenCalendar itself.
            Calendar calendar = chosenCalendar;
            calendar.add(Calendar.YEAR, 1);
            int nextYear = calendar.get(Calendar.YEAR);

            // Example: from 2024, add gives 2025, which hides next; the format check below yields
            // "2025", which is not "2024", so previous becomes visible.
            if (nextYear >= 2025) {
                nextButton.setVisibility(View.INVISIBLE);
            }
            if (!simpleDateFormat.format(calendar.getTime()).equals("2024")) {
                previousButton.setVisibility(View.VISIBLE);
            }

            // Redraws the grid and all five sections for the new year; the birthday list stays as
            // it was built in onCreateView.
            showYearGrid(v, String.valueOf(nextYear));
            showSectionTwo(v, String.valueOf(nextYear));
            showSectionFour(v, String.valueOf(nextYear));
            showSectionThree(v, String.valueOf(nextYear));
            showSectionOne(v, String.valueOf(nextYear));
            showSectionFive(v, String.valueOf(nextYear));

        } catch (Exception e) {
            // Any failure in the move or in a redraw is rethrown unchecked, with the original
            // exception's text as its message.
            throw new RuntimeException(e.toString());
        }
    }

    private void rewindYear(View v) {
        try {
            Calendar calendar = chosenCalendar;
            calendar.add(Calendar.YEAR, -1);
            int previousYear = calendar.get(Calendar.YEAR);

            // Example: from 2025, going back gives 2024; next reappears because 2024 < 2025, and
            // previous hides because the formatted year equals "2024".
            if (previousYear < 2025) {
                nextButton.setVisibility(View.VISIBLE);
            }
            if (simpleDateFormat.format(calendar.getTime()).equals("2024")) {
                previousButton.setVisibility(View.INVISIBLE);
            }

            showYearGrid(v, String.valueOf(previousYear));
            showSectionTwo(v, String.valueOf(previousYear));
            showSectionFour(v, String.valueOf(previousYear));
            showSectionThree(v, String.valueOf(previousYear));
            showSectionOne(v, String.valueOf(previousYear));
            showSectionFive(v, String.valueOf(previousYear));

        } catch (Exception e) {
            throw new RuntimeException(e.toString());
        }
    }

    private void showYearGrid(View parent, String year) {
        MaterialTextView headerView = parent.findViewById(ResourceIds.year_header);
        // The header is the year, a line break, then the localized title, so "2025" sits on the
        // line above the title text.
        headerView.setText(String.format("%s\n%s", year, getString(StringRes.year_grid_title)));

        GridView gridView = parent.findViewById(ResourceIds.year_grid);
        // A new DAO for each call, closed right after getMonth, so no connection outlives the
        // load.
        CalendarDao calendarDao = new CalendarDao(requireContext());
        calendarDao.openReadable();

        // Only the year changes between calls; the second argument is always the fixed string "9".
        ArrayList<FestivalItem> items = calendarDao.getMonth(year, String.valueOf(9));
        calendarDao.close();

        // Both click listeners below index this same items list by position.
        CalendarGridAdapter adapter = new CalendarGridAdapter(requireContext(), items);
        gridView.setAdapter(adapter);
        // Enabled so the long-click listener set below receives presses.
        gridView.setLongClickable(true);

        gridView.setOnItemClickListener((parentView, view, position, id) -> onEventClick(items, parentView, view, position, id));
        gridView.setOnItemLongClickListener((parentView, view, position, id) -> onEventLongClick(items, parentView, view, position, id));
    }

    private void showBirthdayList(View parent) {
        database = new CalendarDao(requireContext());
        database.openReadable();
        // Unlike the section queries, this one takes only the header string and no year.
        ArrayList<BirthdayCard> entries = database.getBirthdaysInMonth(defaultDateHeader);
        database.close();

        RecyclerView recyclerView = parent.findViewById(ResourceIds.birthday_list);
        LinearLayoutManager manager = new LinearLayoutManager(requireContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        // Added without the count check the section loaders use, because this list is built only
        // once for each new view.
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), manager.getOrientation()));

        MaterialTextView emptyView = parent.findViewById(ResourceIds.birthday_empty_text);
        // An empty result hides the list and shows a message; the adapter is attached below in
        // both cases.
        if (entries.isEmpty()) {
            recyclerView.setVisibility(View.INVISIBLE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText(getString(StringRes.no_birthdays));
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.INVISIBLE);
        }

        BirthdayCardAdapter adapter = new BirthdayCardAdapter(requireContext(), entries, this::openBirthdayScreen);
        recyclerView.setAdapter(adapter);
    }

    private void showSectionOne(View parent, String year) {
        database = new CalendarDao(requireContext());
        database.openReadable();
        // Passes the year, the header string and the fixed "ta" code; all five section loaders
        // follow this shape and differ only in the query, views and adapter.
        ArrayList<ReminderItem> entries = database.getChristianFestivals(year, defaultDateHeader, "ta");
        database.close();

        RecyclerView recyclerView = parent.findViewById(ResourceIds.section_one_list);
        LinearLayoutManager manager = new LinearLayoutManager(requireContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        // Guarded because this method runs again on every year change against the same
        // RecyclerView; without the check a new divider would be added on each navigation.
        if (recyclerView.getItemDecorationCount() == 0)
            recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), manager.getOrientation()));

        MaterialTextView emptyView = parent.findViewById(ResourceIds.section_one_empty_text);
        if (entries.isEmpty()) {
            recyclerView.setVisibility(View.INVISIBLE);
            emptyView.setVisibility(View.VISIBLE);
            // The message reads year, a space, the header, a line break, then this section's empty
            // text.
            emptyView.setText(year + " " + defaultDateHeader + "\n" + getString(StringRes.section_one_empty));
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.INVISIBLE);
        }

        // The lambda captures this call's year, so a row tap passes the year the list was loaded
        // for.
        ReminderAdapter adapter = new ReminderAdapter(requireContext(), entries, item -> onSectionOneItemClick(year, item));
        recyclerView.setAdapter(adapter);
    }

    private void showSectionTwo(View parent, String year) {
        database = new CalendarDao(requireContext());
        database.openReadable();
        // This section's entries are BirthdayEntry items, shown by BirthdayListAdapter rather than
        // ReminderAdapter.
        ArrayList<BirthdayEntry> entries = database.getFastingBriefs(year, defaultDateHeader, "ta");
        database.close();

        RecyclerView recyclerView = parent.findViewById(ResourceIds.section_two_list);
        LinearLayoutManager manager = new LinearLayoutManager(requireContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        if (recyclerView.getItemDecorationCount() == 0)
            recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), manager.getOrientation()));

        MaterialTextView emptyView = parent.findViewById(ResourceIds.section_two_empty_text);
        if (entries.isEmpty()) {
            recyclerView.setVisibility(View.INVISIBLE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText(year + " " + defaultDateHeader + "\n" + getString(StringRes.section_two_empty));
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.INVISIBLE);
        }

        // Same year-capturing click lambda as the other sections, but shown through
        // BirthdayListAdapter.
        BirthdayListAdapter adapter = new BirthdayListAdapter(requireContext(), entries, entry -> onSectionTwoItemClick(year, entry));
        recyclerView.setAdapter(adapter);
    }

    private void showSectionThree(View parent, String year) {
        database = new CalendarDao(requireContext());
        database.openReadable();
        ArrayList<ReminderItem> entries = database.getHinduFestivals(year, defaultDateHeader, "ta");
        database.close();

        RecyclerView recyclerView = parent.findViewById(ResourceIds.section_three_list);
        LinearLayoutManager manager = new LinearLayoutManager(requireContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        if (recyclerView.getItemDecorationCount() == 0)
            recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), manager.getOrientation()));

        MaterialTextView emptyView = parent.findViewById(ResourceIds.section_three_empty_text);
        if (entries.isEmpty()) {
            recyclerView.setVisibility(View.INVISIBLE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText(year + " " + defaultDateHeader + "\n" + getString(StringRes.section_three_empty));
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.INVISIBLE);
        }

        ReminderAdapter adapter = new ReminderAdapter(requireContext(), entries, item -> onSectionThreeItemClick(year, item));
        recyclerView.setAdapter(adapter);
    }

    private void showSectionFour(View parent, String year) {
        database = new CalendarDao(requireContext());
        database.openReadable();
        ArrayList<ReminderItem> entries = database.getHolidays(year, defaultDateHeader, "ta");
        database.close();

        RecyclerView recyclerView = parent.findViewById(ResourceIds.section_four_list);
        LinearLayoutManager manager = new LinearLayoutManager(requireContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        if (recyclerView.getItemDecorationCount() == 0)
            recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), manager.getOrientation()));

        MaterialTextView emptyView = parent.findViewById(ResourceIds.section_four_empty_text);
        if (entries.isEmpty()) {
            recyclerView.setVisibility(View.INVISIBLE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText(year + " " + defaultDateHeader + "\n" + getString(StringRes.section_four_empty));
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.INVISIBLE);
        }

        ReminderAdapter adapter = new ReminderAdapter(requireContext(), entries, item -> onSectionFourItemClick(year, item));
        recyclerView.setAdapter(adapter);
    }

    private void showSectionFive(View parent, String year) {
        database = new CalendarDao(requireContext());
        database.openReadable();
        ArrayList<ReminderItem> entries = database.getIslamicFestivals(year, defaultDateHeader, "ta");
        database.close();

        RecyclerView recyclerView = parent.findViewById(ResourceIds.section_five_list);
        LinearLayoutManager manager = new LinearLayoutManager(requireContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        if (recyclerView.getItemDecorationCount() == 0)
            recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), manager.getOrientation()));

        MaterialTextView emptyView = parent.findViewById(ResourceIds.section_five_empty_text);
        if (entries.isEmpty()) {
            recyclerView.setVisibility(View.INVISIBLE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText(year + " " + defaultDateHeader + "\n" + getString(StringRes.section_five_empty));
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.INVISIBLE);
        }

        ReminderAdapter adapter = new ReminderAdapter(requireContext(), entries, item -> onSectionFiveItemClick(year, item));
        recyclerView.setAdapter(adapter);
    }

    private void onEventClick(ArrayList<FestivalItem> items, AdapterView<?> parent, View view, int position, long id) {
        // position indexes the list captured when the grid was last loaded; each reload binds a
        // new list and new listeners.
        String key = items.get(position).getKey();
        String date = items.get(position).getDate();
        // Unlike the section handlers, which pass the year, this passes the item's key as
        // showDay's second argument.
        helper.showDay(date, key, "ta");
    }

    private boolean onEventLongClick(ArrayList<FestivalItem> items, AdapterView<?> parent, View view, int position, long id) {
        // Opens the reminder actions for the pressed cell's date.
        showActions(items.get(position).getDate());
        // Returning true reports the long press as handled.
        return true;
    }

    private void showActions(String date) {
        // requireActivity() and requireContext() both throw if the fragment is not attached when
        // the long press arrives.
        new ReminderDialog(requireActivity(), requireContext()).show(date);
    }

    private void openBirthdayScreen(BirthdayCard card) {
        // The tapped card is not put into the intent, so Birthday starts with no extras.
        Intent intent = new Intent(getContext(), Birthday.class);
        startActivity(intent);
    }

    private void onSectionOneItemClick(String year, ReminderItem item) {
        String date = item.getDate();
        // The year is the one captured when this list was loaded; each navigation reloads the
        // list, so it matches the chosen year.
        helper.showDay(date, year, "ta");
    }

    private void onSectionTwoItemClick(String year, BirthdayEntry entry) {
        String date = entry.getDate();
        helper.showDay(date, year, "ta");
    }

    private void onSectionThreeItemClick(String year, ReminderItem item) {
        String date = item.getDate();
        helper.showDay(date, year, "ta");
    }

    private void onSectionFourItemClick(String year, ReminderItem item) {
        String date = item.getDate();
        helper.showDay(date, year, "ta");
    }

    private void onSectionFiveItemClick(String year, ReminderItem item) {
        String date = item.getDate();
        helper.showDay(date, year, "ta");
    }
}
