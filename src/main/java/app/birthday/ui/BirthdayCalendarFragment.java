/*
 * Shows one year of a calendar: a title, a grid of that year's dates read from CalendarDao, a list
 * of birthday cards, and five lists of dated items for the year. onCreateView builds everything
 * for the year of c, which is fixed when the fragment is constructed. The next and previous
 * buttons move shownCalendar by one year and rebuild the grid and the five year lists, while the
 * birthday list is built only once. Every list helper opens its own CalendarDao, reads from it and
 * closes it before touching any views. Taps on dates open the DayDetailSheet held in
 * reminderHelper, and long presses on grid cells open a ReminderDialog.
 */
package app.birthday.ui;

import app.resources2.ResourceIds;
import app.resources2.StringRes;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class BirthdayCalendarFragment extends Fragment {

    /**
     * c keeps the moment the fragment was constructed and sets the starting year. shownCalendar is
     * the year currently on screen and is the only one the navigation buttons change.
     */
    private Calendar c, shownCalendar;
    /**
     * Every list helper reassigns this to a freshly opened DAO, so it refers only to the last one
     * used, which that helper has already closed.
     */
    private CalendarDao db;
    private String language;
    private SimpleDateFormat yearFormat;
    private MaterialButton next, previous;
    private DayDetailSheet reminderHelper;
    private FragmentYearBinding binding;

    public BirthdayCalendarFragment() {
        // Calendar in the device's default locale
        c = Calendar.getInstance(Locale.getDefault());
        // Cloned so that moving shownCalendar never changes c.
        shownCalendar = (Calendar) c.clone();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        binding = FragmentYearBinding.inflate(inflater, viewGroup, false);
        View rootView = binding.getRoot();

        // Initialize views
        language = getString(StringRes.language);
        // Locale.US keeps the four-digit year in ASCII digits, so the comparisons with "2024" in
        // the navigation methods hold on any device locale.
        yearFormat = new SimpleDateFormat("yyyy", Locale.US);
        // Cloned again here so that a recreated view starts at c's year, not at the year last
        // navigated to.
        shownCalendar = (Calendar) c.clone();
        String year = String.valueOf(c.get(Calendar.YEAR));

        next = rootView.findViewById(ResourceIds.next_year_button);
        previous = rootView.findViewById(ResourceIds.previous_year_button);
        // Next is hidden when the starting year is already 2025 or later, while previous starts
        // visible whatever the year.
        if (c.get(Calendar.YEAR) >= 2025) {
            next.setVisibility(View.INVISIBLE);
        }
        // This must follow the two lookups above, because the listeners and both navigation
        // methods use the next and previous fields.
        setupNavigationButtons(rootView);
        loadYearGrid(rootView, year);
        // Created after the grid is loaded, but the grid listeners read this field only when a
        // cell is tapped, after onCreateView has returned.
        reminderHelper = new DayDetailSheet(requireContext());

        // Fill the reminder lists
        setupBirthdayList(rootView);
        // These lists take the year string so the navigation methods can rebuild them, whereas the
        // birthday list above takes no year and is never rebuilt.
        setupEntryList(rootView, year);
        setupFourthCategoryList(rootView, year);
        setupThirdCategoryList(rootView, year);
        setupFirstCategoryList(rootView, year);
        setupFifthCategoryList(rootView, year);
        return rootView;
    }


    /**
     * Sets the title to the year, a line break and the localized title text, then replaces the
     * grid adapter with the dates read for that year; this runs again on every year change.
     */
    private void loadYearGrid(View rootView, String year) {
        String text = year + "\n" + getString(StringRes.yearCalendarTitle);
        MaterialTextView yearText = rootView.findViewById(ResourceIds.yearTitleText);
        yearText.setText(String.format("%s", text));

        GridView gridView = rootView.findViewById(ResourceIds.yearGrid);
        CalendarDao monthDb = new CalendarDao(requireContext());
        monthDb.openReadable();
        // The DAO is local to this call and is closed right after the query. The returned list is
        // captured by both listeners below, so a grid position indexes straight into it.
        ArrayList<FestivalItem> dates = monthDb.getMonth(year, "4");
        monthDb.close();
        CalendarGridAdapter gridAdapter = new CalendarGridAdapter(requireContext(), dates);
        gridView.setAdapter(gridAdapter);
        gridView.setLongClickable(true);
        gridView.setOnItemClickListener((parent, v, position, id) -> {
            // A tap passes the item's key as the year argument and its date as the day to the
            // detail sheet.
            String dayYear = dates.get(position).getKey();
            String day = dates.get(position).getDate();
            reminderHelper.showDay(day, dayYear, "ta");
        });
        gridView.setOnItemLongClickListener((parent, v, position, arg) -> {
            // A long press opens the reminder dialog for the cell's date instead of the detail
            // sheet.
            String day = dates.get(position).getDate();
            showReminder(day);
            // Returning true reports the long click as consumed.
            return true;
        });
    }

    /**
     * Both listeners capture the same root view, so the rebuilt lists find their views in the
     * hierarchy that onCreateView created.
     */
    private void setupNavigationButtons(View rootView) {
        next.setOnClickListener(v -> goToNextYear(rootView));
        previous.setOnClickListener(v -> goToPreviousYear(rootView));
    }

    /**
     * Steps shownCalendar back one year, updates which buttons are visible, then rebuilds the grid
     * and the five year lists. For example, from 2025 previous lands on 2024, so next becomes
     * visible and previous is hidden.
     */
    private void goToPreviousYear(View rootView) {
        try {
            shownCalendar.add(Calendar.YEAR, -1);

            int year = shownCalendar.get(Calendar.YEAR);

            // Next is shown for any year before 2025, and previous is hidden only on landing on
            // 2024.
            if (year < 2025) {
                next.setVisibility(View.VISIBLE);
            }

            // The year is read back through yearFormat and compared as text, while the check above
            // uses the int; both read the same calendar.
            if (yearFormat.format(shownCalendar.getTime()).equals("2024")) {
                previous.setVisibility(View.INVISIBLE);
            }

            loadYearGrid(rootView, String.valueOf(year));
            setupEntryList(rootView, String.valueOf(year));
            setupFourthCategoryList(rootView, String.valueOf(year));
            setupThirdCategoryList(rootView, String.valueOf(year));
            setupFirstCategoryList(rootView, String.valueOf(year));
            setupFifthCategoryList(rootView, String.valueOf(year));

        } catch (Exception e) {

            // Any failure is rethrown unchecked with only the text of the original exception, so
            // that exception is not attached as the cause.
            throw new RuntimeException(e.toString());
        }
    }

    /**
     * Mirrors goToPreviousYear. For example, from 2024 next lands on 2025, which hides next and
     * makes previous visible again; the grid and lists are then rebuilt for the new year.
     */
    private void goToNextYear(View rootView) {
        try {
            shownCalendar.add(Calendar.YEAR, 1);

            int year = shownCalendar.get(Calendar.YEAR);

            if (year >= 2025) {
                next.setVisibility(View.INVISIBLE);
            }

            // Previous reappears on any year other than 2024, so one step forward from 2024 always
            // brings it back.
            if (!yearFormat.format(shownCalendar.getTime()).equals("2024")) {
                previous.setVisibility(View.VISIBLE);
            }

            loadYearGrid(rootView, String.valueOf(year));
            setupEntryList(rootView, String.valueOf(year));
            setupFourthCategoryList(rootView, String.valueOf(year));
            setupThirdCategoryList(rootView, String.valueOf(year));
            setupFirstCategoryList(rootView, String.valueOf(year));
            setupFifthCategoryList(rootView, String.valueOf(year));

        } catch (Exception e) {

            throw new RuntimeException(e.toString());
        }
    }

    /**
     * Reads one category for the year, sets up a vertical list, and shows either the list or its
     * empty text. Clicks go to onFourthCategoryClick, which, like every category handler here,
     * opens the day sheet with the item's date and this year.
     */
    private void setupFifthCategoryList(View rootView, String year) {
        db = new CalendarDao(requireContext());
        db.openReadable();
        // The query runs before any view work, and the DAO is closed at once, so the list holds
        // all the data the adapter needs.
        ArrayList<ReminderItem> islamicItems = db.getIslamicFestivals(year, language, "ta");
        db.close();
        RecyclerView islamicRecyclerView = rootView.findViewById(ResourceIds.fifthCategoryRecyclerView);
        LinearLayoutManager islamicLayoutManager = new LinearLayoutManager(requireContext());

        islamicLayoutManager.setOrientation(RecyclerView.VERTICAL);
        islamicRecyclerView.setLayoutManager(islamicLayoutManager);
        islamicRecyclerView.setHasFixedSize(true);
        // The divider is added only while none is present, because this method runs again on each
        // year change against the same RecyclerView; without this check the dividers would stack
        // up.
        if (islamicRecyclerView.getItemDecorationCount() == 0)
            islamicRecyclerView.addItemDecoration(new DividerItemDecoration(islamicRecyclerView.getContext(),
                    islamicLayoutManager.getOrientation()));

        MaterialTextView islamicNoListText = rootView.findViewById(ResourceIds.fifthCategoryEmptyText);

        // When the result is empty the list is hidden but keeps its space. The text becomes the
        // year, a space, the language string, a line break and the category's empty message, for
        // example "2025 " + language + "\n" + message.
        if (islamicItems.isEmpty()) {
            islamicRecyclerView.setVisibility(View.INVISIBLE);
            islamicNoListText.setVisibility(View.VISIBLE);
            islamicNoListText.setText(year + " " + language + "\n" + getString(StringRes.fifthCategoryEmpty));
        } else {
            islamicRecyclerView.setVisibility(View.VISIBLE);
            islamicNoListText.setVisibility(View.INVISIBLE);
        }

        // The adapter is set even when the list is empty and is replaced on every call, so the
        // lambda always captures the year being shown.
        islamicRecyclerView.setAdapter(new ReminderAdapter(requireContext(), islamicItems,
                item -> onFourthCategoryClick(year, item)));
    }

    /**
     * Same steps as setupFifthCategoryList for a different category query; clicks go to
     * onFirstCategoryClick.
     */
    private void setupFirstCategoryList(View rootView, String year) {
        db = new CalendarDao(requireContext());
        db.openReadable();
        ArrayList<ReminderItem> christianItems = db.getChristianFestivals(year, language, "ta");
        db.close();
        RecyclerView christianRecyclerView = rootView.findViewById(ResourceIds.firstCategoryRecyclerView);
        LinearLayoutManager christianLayoutManager = new LinearLayoutManager(requireContext());

        christianLayoutManager.setOrientation(RecyclerView.VERTICAL);
        christianRecyclerView.setLayoutManager(christianLayoutManager);
        christianRecyclerView.setHasFixedSize(true);
        if (christianRecyclerView.getItemDecorationCount() == 0)
            christianRecyclerView.addItemDecoration(new DividerItemDecoration(christianRecyclerView.getContext(),
                    christianLayoutManager.getOrientation()));

        MaterialTextView christianNoListText = rootView.findViewById(ResourceIds.firstCategoryEmptyText);

        if (christianItems.isEmpty()) {
            christianRecyclerView.setVisibility(View.INVISIBLE);
            christianNoListText.setVisibility(View.VISIBLE);
            christianNoListText.setText(year + " " + language + "\n" + getString(StringRes.firstCategoryEmpty));
        } else {
            christianRecyclerView.setVisibility(View.VISIBLE);
            christianNoListText.setVisibility(View.INVISIBLE);
        }

        christianRecyclerView.setAdapter(new ReminderAdapter(requireContext(), christianItems,
                item -> onFirstCategoryClick(year, item)));

    }


    /**
     * Same steps again for the holiday query; clicks go to onThirdCategoryClick.
     */
    private void setupFourthCategoryList(View rootView, String year) {
        db = new CalendarDao(requireContext());
        db.openReadable();
        ArrayList<ReminderItem> holidayItems = db.getHolidays(year, language, "ta");
        db.close();
        RecyclerView holidayRecyclerView = rootView.findViewById(ResourceIds.fourthCategoryRecyclerView);
        LinearLayoutManager holidayLayoutManager = new LinearLayoutManager(requireContext());

        holidayLayoutManager.setOrientation(RecyclerView.VERTICAL);
        holidayRecyclerView.setLayoutManager(holidayLayoutManager);
        holidayRecyclerView.setHasFixedSize(true);
        if (holidayRecyclerView.getItemDecorationCount() == 0)
            holidayRecyclerView.addItemDecoration(new DividerItemDecoration(holidayRecyclerView.getContext(),
                    holidayLayoutManager.getOrientation()));

        MaterialTextView holidayNoListText = rootView.findViewById(ResourceIds.fourthCategoryEmptyText);

        if (holidayItems.isEmpty()) {
            holidayRecyclerView.setVisibility(View.INVISIBLE);
            holidayNoListText.setVisibility(View.VISIBLE);
            holidayNoListText.setText(year + " " + language + "\n" + getString(StringRes.fourthCategoryEmpty));
        } else {
            holidayRecyclerView.setVisibility(View.VISIBLE);
            holidayNoListText.setVisibility(View.INVISIBLE);
        }

        holidayRecyclerView.setAdapter(new ReminderAdapter(requireContext(), holidayItems,
                item -> onThirdCategoryClick(year, item)));
    }

    /**
     * Same steps for another festival query; clicks go to onSecondCategoryClick.
     */
    private void setupThirdCategoryList(View rootView, String year) {
        db = new CalendarDao(requireContext());
        db.openReadable();
        ArrayList<ReminderItem> hinduItems = db.getHinduFestivals(year, language, "ta");
        db.close();
        RecyclerView hinduRecyclerView = rootView.findViewById(ResourceIds.thirdCategoryRecyclerView);
        LinearLayoutManager hinduLayoutManager = new LinearLayoutManager(requireContext());

        hinduLayoutManager.setOrientation(RecyclerView.VERTICAL);
        hinduRecyclerView.setLayoutManager(hinduLayoutManager);
        hinduRecyclerView.setHasFixedSize(true);
        if (hinduRecyclerView.getItemDecorationCount() == 0)
            hinduRecyclerView.addItemDecoration(new DividerItemDecoration(hinduRecyclerView.getContext(),
                    hinduLayoutManager.getOrientation()));

        MaterialTextView hinduNoListText = rootView.findViewById(ResourceIds.thirdCategoryEmptyText);

        if (hinduItems.isEmpty()) {
            hinduRecyclerView.setVisibility(View.INVISIBLE);
            hinduNoListText.setVisibility(View.VISIBLE);
            hinduNoListText.setText(year + " " + language + "\n" + getString(StringRes.thirdCategoryEmpty));
        } else {
            hinduRecyclerView.setVisibility(View.VISIBLE);
            hinduNoListText.setVisibility(View.INVISIBLE);
        }

        hinduRecyclerView.setAdapter(new ReminderAdapter(requireContext(), hinduItems,
                item -> onSecondCategoryClick(year, item)));
    }

    /**
     * Same pattern, but its BirthdayEntry rows are shown by BirthdayListAdapter, which highlights
     * any entry dated today.
     */
    private void setupEntryList(View rootView, String year) {
        db = new CalendarDao(requireContext());
        db.openReadable();
        ArrayList<BirthdayEntry> ekadasiItems = db.getFastingBriefs(year, language, "ta");
        db.close();
        RecyclerView ekadasiRecyclerView = rootView.findViewById(ResourceIds.entryRecyclerView);
        LinearLayoutManager ekadasiRecyclerLayoutManager = new LinearLayoutManager(requireContext());

        ekadasiRecyclerLayoutManager.setOrientation(RecyclerView.VERTICAL);
        ekadasiRecyclerView.setLayoutManager(ekadasiRecyclerLayoutManager);
        ekadasiRecyclerView.setHasFixedSize(true);
        if (ekadasiRecyclerView.getItemDecorationCount() == 0)
            ekadasiRecyclerView.addItemDecoration(new DividerItemDecoration(ekadasiRecyclerView.getContext(),
                    ekadasiRecyclerLayoutManager.getOrientation()));

        MaterialTextView ekadasiNoListText = rootView.findViewById(ResourceIds.entryEmptyText);

        if (ekadasiItems.isEmpty()) {
            ekadasiRecyclerView.setVisibility(View.INVISIBLE);
            ekadasiNoListText.setVisibility(View.VISIBLE);
            ekadasiNoListText.setText(year + " " + language + "\n" + getString(StringRes.entryListEmpty));
        } else {
            ekadasiRecyclerView.setVisibility(View.VISIBLE);
            ekadasiNoListText.setVisibility(View.INVISIBLE);
        }

        ekadasiRecyclerView.setAdapter(new BirthdayListAdapter(requireContext(), ekadasiItems,
                item -> onEntryClick(year, item)));
    }

    /**
     * Called only from onCreateView and without a year, so changing the year leaves this list as
     * it was first loaded.
     */
    private void setupBirthdayList(View rootView) {
        db = new CalendarDao(requireContext());
        db.openReadable();
        ArrayList<BirthdayCard> birthdayItems = db.getBirthdaysInMonth(language);
        db.close();

        RecyclerView birthdayRecyclerView = rootView.findViewById(ResourceIds.birthdayRecyclerView);
        LinearLayoutManager birthdayRecyclerLayoutManager = new LinearLayoutManager(requireContext());

        birthdayRecyclerLayoutManager.setOrientation(RecyclerView.VERTICAL);
        birthdayRecyclerView.setLayoutManager(birthdayRecyclerLayoutManager);

        birthdayRecyclerView.setHasFixedSize(true);
        // Unlike the year lists this has no count check; it runs once per created view, so each
        // new RecyclerView gets exactly one divider.
        birthdayRecyclerView.addItemDecoration(new DividerItemDecoration(birthdayRecyclerView.getContext(),
                birthdayRecyclerLayoutManager.getOrientation()));

        MaterialTextView birthdayNoListText = rootView.findViewById(ResourceIds.birthdayEmptyText);

        if (birthdayItems.isEmpty()) {
            birthdayRecyclerView.setVisibility(View.INVISIBLE);
            birthdayNoListText.setVisibility(View.VISIBLE);
            birthdayNoListText.setText(getString(StringRes.noBirthdays));
        } else {
            birthdayRecyclerView.setVisibility(View.VISIBLE);
            birthdayNoListText.setVisibility(View.INVISIBLE);
        }

        // Every card opens the same Birthday activity, whichever card was tapped.
        birthdayRecyclerView.setAdapter(new BirthdayCardAdapter(requireContext(), birthdayItems,
                item -> onCardClick(item)));
    }

    /**
     * id is the year string captured by the list's lambda. It is passed as the sheet's year
     * argument together with the item's date.
     */
    private void onFirstCategoryClick(String id, ReminderItem item) {
        String day = item.getDate();
        reminderHelper.showDay(day, id, "ta");
    }

    /**
     * Identical to onFirstCategoryClick; the category lists differ only in which handler their
     * lambda names.
     */
    private void onSecondCategoryClick(String id, ReminderItem item) {
        String day = item.getDate();
        reminderHelper.showDay(day, id, "ta");
    }

    private void onThirdCategoryClick(String id, ReminderItem item) {

        String day = item.getDate();
        reminderHelper.showDay(day, id, "ta");
    }

    private void onFourthCategoryClick(String id, ReminderItem item) {

        String day = item.getDate();
        reminderHelper.showDay(day, id, "ta");
    }


    /**
     * Entries open the same day sheet as the category items, using the entry's date text.
     */
    private void onEntryClick(String id, BirthdayEntry item) {

        String day = item.getDate();
        reminderHelper.showDay(day, id, "ta");
    }

    /**
     * A new dialog is built on every long press; requireActivity and requireContext throw if the
     * fragment is no longer attached.
     */
    private void showReminder(String day) {
        ReminderDialog dialog = new ReminderDialog(requireActivity(), requireContext());
        dialog.show(day);
    }

    private void onCardClick(BirthdayCard card) {
        // The card argument is not read, and the activity is started without extras.
        startActivity(new Intent(getContext(), Birthday.class));
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding stops the fragment from holding the destroyed view tree through it;
        // binding is read only inside onCreateView.
        binding = null;
    }
}
