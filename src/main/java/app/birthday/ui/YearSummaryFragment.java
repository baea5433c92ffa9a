/*
 * Displays a year screen: a two-line caption and day grid from CalendarDao.getMonth, a birthday
 * list independent of the year, and five year-keyed lists, each loaded from the DAO into a
 * RecyclerView paired with an empty-state text. displayedCalendar holds the shown year. The two
 * button fields step it by one year, adjust each other's visibility against 2025 and 2024, and
 * reload the grid and the five lists for the new year string. Each query opens the DAO readable,
 * copies the rows into an ArrayList and closes it before binding. Grid and row taps call
 * DayDetailSheet.showDay, and long presses on grid cells open a ReminderDialog.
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
import android.widget.ListAdapter;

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

/**
 * Every loader uses the title field assigned early in onCreateView, so the setup calls must follow
 * that assignment.
 */
public class YearSummaryFragment extends Fragment {
    
    /**
     * Valid only between onCreateView and onDestroyView. Only its root is used, and children are
     * found by id from it.
     */
    private FragmentYearBinding binding;
    
    /**
     * Fixed when the fragment object is constructed. A fragment kept across a year boundary still
     * starts at the year it was built in.
     */
    final Calendar today = Calendar.getInstance(Locale.getDefault());
    /**
     * Refers to the same Calendar object as today, not a copy, and the navigation code never moves
     * it.
     */
    final Calendar calendar = today;
    
    // Global Variables
    private String title;
    /**
     * Uses Locale.US so formatted years use ASCII digits and text comparisons with "2024" behave
     * the same in any device locale.
     */
    private SimpleDateFormat yearFormat;
    /**
     * A clone, so yearly adds here never disturb calendar or today. This is the single calendar
     * that advanceYear and rewindYear change.
     */
    private final Calendar displayedCalendar = (Calendar) calendar.clone();
    /**
     * Set after setupDayGrid in onCreateView. The grid and list listeners read it only at tap
     * time, so it is already assigned when they use it.
     */
    private DayDetailSheet reminderHelper;
    /**
     * Replaced by a new CalendarDao in each list setup method and closed before that method
     * returns. setupDayGrid declares its own local instead of using this field.
     */
    private CalendarDao database;
    
    // UI
    private MaterialButton previousButton, nextButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container is passed only for layout parameters. The fragment framework attaches the
        // returned root.
        this.binding = FragmentYearBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        
        // initiate variables
        title = getString(StringRes.Y0);
        yearFormat = new SimpleDateFormat("yyyy", Locale.US);
        // Taken from calendar. displayedCalendar is reset to it, so a recreated view starts again
        // at the current year.
        displayedCalendar.setTime(calendar.getTime());
        // The starting year as text, for example "2024". It is passed as the year key to the grid
        // and to the five year lists.
        String displaySubTitle = String.valueOf(calendar.get(Calendar.YEAR));
        
        // initiate UI
        previousButton = root.findViewById(ResourceIds.next_year_button);
        // previousButton is bound to the next_year_button id and nextButton to
        // previous_year_button. setupNavigation gives previousButton the advancing action and
        // nextButton the rewinding one.
        nextButton = root.findViewById(ResourceIds.previous_year_button);
        int startYear = calendar.get(Calendar.YEAR);
        // Sets the advancing control both ways from the start year: for 2024 it is VISIBLE, for
        // 2025 or later INVISIBLE. nextButton keeps whatever visibility the layout gives it.
        previousButton.setVisibility(startYear >= 2025 ? View.INVISIBLE : View.VISIBLE);
        
        // Functions
        setupNavigation(root);
        setupDayGrid(root, displaySubTitle);
        reminderHelper = new DayDetailSheet(requireContext());
        // Built only here, never in the navigation methods. Its query takes title alone, so its
        // rows do not depend on the shown year.
        setupBirthdayList(root);
        setupMarriageList(root, displaySubTitle);
        setupNoteList(root, displaySubTitle);
        setupReminderList(root, displaySubTitle);
        setupHolidayList(root, displaySubTitle);
        setupTaskList(root, displaySubTitle);
        
        return root;
    }
    
    // Views
    
    private void setupNavigation(View view) {
        // The captured view is the root from onCreateView. Every year change looks up the same
        // child views from it.
        previousButton.setOnClickListener(nexButton -> onNextClick(view, nexButton));
        nextButton.setOnClickListener(previousButton -> onPreviousClick(view, previousButton));
    }
    
    /**
     * Ignores the clicked button. Only the captured root is forwarded to the year change.
     */
    private void onPreviousClick(View view, View previousButton) {
        rewindYear(view);
    }
    
    private void onNextClick(View view, View nextButton) {
        advanceYear(view);
    }
    
    /**
     * Adds one year, updates both controls, then rebuilds the grid and the five lists. Example:
     * from 2024 to 2025, previousButton is hidden because 2025 >= 2025, and nextButton is shown
     * because "2025" differs from "2024".
     */
    private void advanceYear(View view) {
        try {
            // Only the year field is read after the add. Calendar.add clamps a February 29 date to
            // February 28 in a non-leap year.
            displayedCalendar.add(Calendar.YEAR, +1);
            
            final int newYear = displayedCalendar.get(Calendar.YEAR);
            
            if (newYear >= 2025) {
                previousButton.setVisibility(View.INVISIBLE);
            }
            // nextButton is shown on any advance that does not land on 2024. This method never
            // hides it.
            if (!yearFormat.format(displayedCalendar.getTime()).equals("2024")) {
                nextButton.setVisibility(View.VISIBLE);
            }
            
            final String newYearString = String.valueOf(newYear);
            
            // The reload order matches onCreateView, except that the birthday list is skipped.
            // Each call installs a new adapter in place of the old one.
            setupDayGrid(view, newYearString);
            setupMarriageList(view, newYearString);
            setupNoteList(view, newYearString);
            setupReminderList(view, newYearString);
            setupHolidayList(view, newYearString);
            setupTaskList(view, newYearString);
        }
        catch (Exception ex) {
            // An exception from any reload is rethrown unchecked, with ex.toString() as the
            // message and no cause attached.
            throw new RuntimeException(ex.toString());
        }
    }
    
    /**
     * Subtracts one year and mirrors advanceYear. Example: from 2025 to 2024, previousButton
     * becomes visible since 2024 < 2025, and nextButton turns invisible since the text is "2024".
     * From 2027 to 2026, neither control changes.
     */
    private void rewindYear(View view) {
        try {
            displayedCalendar.add(Calendar.YEAR, -1);
            
            final int newYear = displayedCalendar.get(Calendar.YEAR);
            
            if (newYear < 2025) {
                previousButton.setVisibility(View.VISIBLE);
            }
            if (yearFormat.format(displayedCalendar.getTime()).equals("2024")) {
                nextButton.setVisibility(View.INVISIBLE);
            }
            
            final String newYearString = String.valueOf(newYear);
            
            setupDayGrid(view, newYearString);
            setupMarriageList(view, newYearString);
            setupNoteList(view, newYearString);
            setupReminderList(view, newYearString);
            setupHolidayList(view, newYearString);
            setupTaskList(view, newYearString);
        }
        catch (Exception ex) {
            throw new RuntimeException(ex.toString());
        }
    }
    
    /**
     * Called on first display and on each year change. The caption, adapter and both listeners are
     * replaced every time.
     */
    private void setupDayGrid(View view, String displayYear) {
        // captions
        final MaterialTextView monthTextView = view.findViewById(ResourceIds.ga);
        // Produces the year and the StringRes.X0 text on two lines, for example "2025" above that
        // text.
        monthTextView.setText(String.format("%s\n%s", displayYear, getString(StringRes.X0)));
        
        // layout
        final GridView gridView = view.findViewById(ResourceIds.ha);
        
        // Shadows the database field. The DAO is closed right after the read, before the adapter
        // exists, since getMonth returns a filled ArrayList.
        final CalendarDao database = new CalendarDao(requireContext());
        database.openReadable();
        // The second argument is always "2". Only the year changes across reloads.
        final ArrayList<FestivalItem> dataArray = database.getMonth(displayYear, "2");
        database.close();
        final ListAdapter adapter = new CalendarGridAdapter(requireContext(), dataArray);
        gridView.setAdapter(adapter);
        gridView.setLongClickable(true);
        // Both listeners capture this call's dataArray, the list the adapter was built from, so a
        // position always indexes the entries currently shown.
        gridView.setOnItemClickListener((parent, view1, position, id) -> onEventItemClick(dataArray, parent, view1, position, id));
        gridView.setOnItemLongClickListener((arg0, arg1, position, id) -> onEventItemLongClick(dataArray, arg0, arg1, position, id));
    }
    
    /**
     * Runs once per created view, using getBirthdaysInMonth with title as its only argument.
     */
    private void setupBirthdayList(View view) {
        database = new CalendarDao(requireContext());
        database.openReadable();
        ArrayList<BirthdayCard> birthdayCards = database.getBirthdaysInMonth(title);
        database.close();
        
        RecyclerView recyclerViewBirthdays = view.findViewById(ResourceIds.R9);
        LinearLayoutManager layoutBirthday = new LinearLayoutManager(requireContext());
        layoutBirthday.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewBirthdays.setLayoutManager(layoutBirthday);
        recyclerViewBirthdays.setHasFixedSize(true);
        // Added without a count check. This method runs once for each new RecyclerView, so a
        // single divider decoration results.
        recyclerViewBirthdays.addItemDecoration(new DividerItemDecoration(recyclerViewBirthdays.getContext(), layoutBirthday.getOrientation()));
        
        final MaterialTextView emptyListBirthdays = view.findViewById(ResourceIds.Q9);
        // If the query returns nothing, the list is made INVISIBLE and the StringRes.n1 text is
        // shown. The adapter is still set afterwards either way.
        if (birthdayCards.isEmpty()) {
            recyclerViewBirthdays.setVisibility(View.INVISIBLE);
            emptyListBirthdays.setVisibility(View.VISIBLE);
            emptyListBirthdays.setText(getString(StringRes.n1));
        } else {
            recyclerViewBirthdays.setVisibility(View.VISIBLE);
            emptyListBirthdays.setVisibility(View.INVISIBLE);
        }
        
        recyclerViewBirthdays.setAdapter(new BirthdayCardAdapter(requireContext(), birthdayCards, this::openBirthdayActivity));
    }
    
    /**
     * The tapped card is ignored. Each row starts the same Birthday activity with an Intent that
     * carries no extras.
     */
    private void openBirthdayActivity(BirthdayCard item) {
        Intent intent = new Intent(this.getContext(), Birthday.class);
        startActivity(intent);
    }
    
    /**
     * Fills the V9 list from getChristianFestivals(year, title, "ta"), with U9 as its empty-state
     * text.
     */
    private void setupHolidayList(View view, String displayYear) {
        database = new CalendarDao(requireContext());
        database.openReadable();
        ArrayList<ReminderItem> reminderItemList = database.getChristianFestivals(displayYear, title, "ta");
        database.close();
        
        RecyclerView recyclerViewMarriages = view.findViewById(ResourceIds.V9);
        LinearLayoutManager layoutMarriage = new LinearLayoutManager(requireContext());
        layoutMarriage.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewMarriages.setLayoutManager(layoutMarriage);
        recyclerViewMarriages.setHasFixedSize(true);
        // This method reruns on every year change against the same RecyclerView. Without the
        // check, each navigation would add one more divider decoration.
        if (recyclerViewMarriages.getItemDecorationCount() == 0) {
            recyclerViewMarriages.addItemDecoration(new DividerItemDecoration(recyclerViewMarriages.getContext(), layoutMarriage.getOrientation()));
        }
        
        final MaterialTextView emptyListMarriages = view.findViewById(ResourceIds.U9);
        if (reminderItemList.isEmpty()) {
            recyclerViewMarriages.setVisibility(View.INVISIBLE);
            emptyListMarriages.setVisibility(View.VISIBLE);
            // Example: year "2026" gives "2026 ", then title, a line break, and the StringRes.o1
            // string.
            emptyListMarriages.setText(
                    displayYear + " " + title + "\n" + getString(StringRes.o1)
            );
        } else {
            recyclerViewMarriages.setVisibility(View.VISIBLE);
            emptyListMarriages.setVisibility(View.INVISIBLE);
        }
        
        // displayYear is captured by the lambda. Since navigation replaces this adapter, a tap
        // always passes the year whose rows are on screen.
        recyclerViewMarriages.setAdapter(new ReminderAdapter(requireContext(), reminderItemList, (item) -> onBirthdayItemClick(displayYear, item)));
    }
    
    private void onBirthdayItemClick(String displayYear, ReminderItem item) {
        String birthdate = item.getDate();
        // Opens the day sheet with the row's date, the captured year and the fixed "ta", as every
        // list handler in this class does.
        reminderHelper.showDay(birthdate, displayYear, "ta");
    }
    
    /**
     * Fills the Z9 list from getFastingBriefs(year, title, "ta"). These are BirthdayEntry rows
     * shown through BirthdayListAdapter, with Y9 as the empty text.
     */
    private void setupMarriageList(View view, String displayYear) {
        database = new CalendarDao(requireContext());
        database.openReadable();
        ArrayList<BirthdayEntry> entries = database.getFastingBriefs(displayYear, title, "ta");
        database.close();
        
        RecyclerView recyclerViewMarriages = view.findViewById(ResourceIds.Z9);
        LinearLayoutManager layoutMarriage = new LinearLayoutManager(requireContext());
        layoutMarriage.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewMarriages.setLayoutManager(layoutMarriage);
        recyclerViewMarriages.setHasFixedSize(true);
        // The same once-only divider guard as the other reloaded lists, because this also runs on
        // each navigation.
        if (recyclerViewMarriages.getItemDecorationCount() == 0) {
            recyclerViewMarriages.addItemDecoration(new DividerItemDecoration(recyclerViewMarriages.getContext(), layoutMarriage.getOrientation()));
        }
        
        final MaterialTextView emptyListMarriages = view.findViewById(ResourceIds.Y9);
        if (entries.isEmpty()) {
            recyclerViewMarriages.setVisibility(View.INVISIBLE);
            emptyListMarriages.setVisibility(View.VISIBLE);
            emptyListMarriages.setText(
                    displayYear + " " + title + "\n" + getString(StringRes.p1)
            );
        } else {
            recyclerViewMarriages.setVisibility(View.VISIBLE);
            emptyListMarriages.setVisibility(View.INVISIBLE);
        }
        
        recyclerViewMarriages.setAdapter(new BirthdayListAdapter(requireContext(), entries, (item) -> onHolidayItemClick(displayYear, item)));
    }
    
    private void onHolidayItemClick(String displayYear, BirthdayEntry item) {
        String birthdate = item.getDate();
        reminderHelper.showDay(birthdate, displayYear, "ta");
    }
    
    /**
     * Fills the ra list from getHinduFestivals(year, title, "ta"). The empty-state text is qa with
     * StringRes.q1.
     */
    private void setupReminderList(View view, String displayYear) {
        database = new CalendarDao(requireContext());
        database.openReadable();
        ArrayList<ReminderItem> reminderItemList = database.getHinduFestivals(displayYear, title, "ta");
        database.close();
        
        RecyclerView recyclerViewReminder = view.findViewById(ResourceIds.ra);
        LinearLayoutManager layoutReminder = new LinearLayoutManager(requireContext());
        layoutReminder.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewReminder.setLayoutManager(layoutReminder);
        recyclerViewReminder.setHasFixedSize(true);
        if (recyclerViewReminder.getItemDecorationCount() == 0) {
            recyclerViewReminder.addItemDecoration(new DividerItemDecoration(recyclerViewReminder.getContext(), layoutReminder.getOrientation()));
        }
        
        final MaterialTextView emptyListReminder = view.findViewById(ResourceIds.qa);
        if (reminderItemList.isEmpty()) {
            recyclerViewReminder.setVisibility(View.INVISIBLE);
            emptyListReminder.setVisibility(View.VISIBLE);
            emptyListReminder.setText(
                    displayYear + " " + title + "\n" + getString(StringRes.q1)
            );
        } else {
            recyclerViewReminder.setVisibility(View.VISIBLE);
            emptyListReminder.setVisibility(View.INVISIBLE);
        }
        
        recyclerViewReminder.setAdapter(new ReminderAdapter(requireContext(), reminderItemList, (item) -> onMarriageItemClick(displayYear, item)));
    }
    
    private void onMarriageItemClick(String displayYear, ReminderItem item) {
        String birthdate = item.getDate();
        reminderHelper.showDay(birthdate, displayYear, "ta");
    }
    
    /**
     * Fills the va list from getHolidays(year, title, "ta"). The empty-state text is ua with
     * StringRes.r1.
     */
    private void setupNoteList(View view, String displayYear) {
        database = new CalendarDao(requireContext());
        database.openReadable();
        ArrayList<ReminderItem> reminderItemList = database.getHolidays(displayYear, title, "ta");
        database.close();
        
        RecyclerView recyclerViewNote = view.findViewById(ResourceIds.va);
        LinearLayoutManager layoutNote = new LinearLayoutManager(requireContext());
        layoutNote.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewNote.setLayoutManager(layoutNote);
        recyclerViewNote.setHasFixedSize(true);
        if (recyclerViewNote.getItemDecorationCount() == 0) {
            recyclerViewNote.addItemDecoration(new DividerItemDecoration(recyclerViewNote.getContext(), layoutNote.getOrientation()));
        }
        
        final MaterialTextView emptyListNote = view.findViewById(ResourceIds.ua);
        if (reminderItemList.isEmpty()) {
            recyclerViewNote.setVisibility(View.INVISIBLE);
            emptyListNote.setVisibility(View.VISIBLE);
            emptyListNote.setText(
                    displayYear + " " + title + "\n" + getString(StringRes.r1)
            );
        } else {
            recyclerViewNote.setVisibility(View.VISIBLE);
            emptyListNote.setVisibility(View.INVISIBLE);
        }
        
        recyclerViewNote.setAdapter(new ReminderAdapter(requireContext(), reminderItemList, (item) -> onReminderItemClick(displayYear, item)));
    }
    
    private void onReminderItemClick(String displayYear, ReminderItem item) {
        String birthdate = item.getDate();
        reminderHelper.showDay(birthdate, displayYear, "ta");
    }
    
    /**
     * Fills the za list from getIslamicFestivals(year, title, "ta"). The empty-state text is ya
     * with StringRes.s1.
     */
    private void setupTaskList(View view, String displayYear) {
        database = new CalendarDao(requireContext());
        database.openReadable();
        ArrayList<ReminderItem> reminderItemList = database.getIslamicFestivals(displayYear, title, "ta");
        database.close();
        
        RecyclerView recyclerViewTask = view.findViewById(ResourceIds.za);
        LinearLayoutManager layoutReminder = new LinearLayoutManager(requireContext());
        layoutReminder.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewTask.setLayoutManager(layoutReminder);
        recyclerViewTask.setHasFixedSize(true);
        if (recyclerViewTask.getItemDecorationCount() == 0) {
            recyclerViewTask.addItemDecoration(new DividerItemDecoration(recyclerViewTask.getContext(), layoutReminder.getOrientation()));
        }
        
        final MaterialTextView emptyListTask = view.findViewById(ResourceIds.ya);
        if (reminderItemList.isEmpty()) {
            recyclerViewTask.setVisibility(View.INVISIBLE);
            emptyListTask.setVisibility(View.VISIBLE);
            emptyListTask.setText(
                    displayYear + " " + title + "\n" + getString(StringRes.s1)
            );
        } else {
            recyclerViewTask.setVisibility(View.VISIBLE);
            emptyListTask.setVisibility(View.INVISIBLE);
        }
        
        recyclerViewTask.setAdapter(new ReminderAdapter(requireContext(), reminderItemList, (item) -> onNoteItemClick(displayYear, item)));
    }
    
    private void onNoteItemClick(String displayYear, ReminderItem item) {
        String birthdate = item.getDate();
        reminderHelper.showDay(birthdate, displayYear, "ta");
    }
    
    // View Actions
    
    private boolean onEventItemLongClick(ArrayList<FestivalItem> dataArray, AdapterView<?> arg0, View arg1, int position, long id) {
        // Returning true consumes the long press, so the grid does not also run its item click
        // on release.
        showEventDialog(dataArray.get(position).getDate());
        return true;
    }
    
    /**
     * The parameter named date holds the grid position used to index dataArray. showDay receives
     * the entry's getKey() as its second argument here, where the list handlers pass the year.
     */
    private void onEventItemClick(ArrayList<FestivalItem> dataArray, AdapterView<?> parent, View view, int date, long id) {
        String displayTypeId = dataArray.get(date).getKey();
        String birthdate = dataArray.get(date).getDate();
        reminderHelper.showDay(birthdate, displayTypeId, "ta");
    }
    
    /**
     * A new ReminderDialog per long press. requireActivity and requireContext throw
     * IllegalStateException when the fragment is detached.
     */
    private void showEventDialog(String birthdate) {
        ReminderDialog dialog = new ReminderDialog(requireActivity(), requireContext());
        dialog.show(birthdate);
    }
    
    /**
     * Delegates to the superclass only. No data is reloaded on start.
     */
    @Override
    public void onStart() {
        super.onStart();
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding's hold on the destroyed views. The other view fields keep their values
        // until onCreateView assigns new ones.
        binding = null;
    }
}
