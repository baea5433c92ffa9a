/*
 * Fragment that shows one year at a time: a month grid of FestivalItem cells, a birthday list and
 * five other reminder lists, each filled from a CalendarDao query. onCreateView fills everything
 * for the current year. The next and previous buttons move displayedCalendar by one year and
 * reload the grid and the five year-dependent lists in a fixed order; the birthday list is loaded
 * only once. Each loader opens its own CalendarDao, reads, closes it, and then rebinds a view
 * found under the root view passed in. Taps on grid cells or on rows of the five year lists hand a
 * date to the shared DayDetailSheet, while a long press on a grid cell opens a ReminderDialog.
 */
package app.birthday.ui;

import app.calendar2.DayDetailSheet;
import app.calendar3.CalendarDao;
import app.resources2.ResourceIds;
import app.resources2.StringRes;
import app.ui.binding.FragmentYearBinding;
import app.ui.dialogs.ReminderDialog;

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

import com.selrodor.ammancalendar.menu.reminder.birthday.Birthday;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class CalendarFragment2 extends Fragment {

    /**
     * Set in onCreateView and cleared in onDestroyView; all other views are looked up through
     * findViewById on the root.
     */
    private FragmentYearBinding binding;
    /**
     * Created in onCreateView. The grid and list tap handlers all route through it to show a day,
     * so it must exist before any such tap arrives.
     */
    private DayDetailSheet helper;
    /**
     * Each list loader reassigns this to a fresh CalendarDao and closes it there, so it holds no
     * open connection between calls.
     */
    private CalendarDao database;
    private MaterialButton nextButton,previousButton;
    private SimpleDateFormat yearFormat;
    /**
     * Localised header string read in onCreateView. It is passed to every list query and printed
     * in the empty-list messages, so it must be set before any loader runs.
     */
    private String headerText;
    final Calendar today = Calendar.getInstance (Locale.getDefault ());
    /**
     * today and currentCalendar are the same object, fixed when the fragment is constructed.
     */
    final Calendar currentCalendar = today;
    /**
     * Independent copy that the year buttons move forward or back. onCreateView resets it to
     * currentCalendar's time, so each new view starts at the construction year.
     */
    private final Calendar displayedCalendar = (Calendar) currentCalendar.clone ();

    public CalendarFragment2(){
    }

    private void onListItemClick(
            final ArrayList< FestivalItem > festiveList,
            final AdapterView< ? > gridView,
            final View view,
            final int position,
            final long id
    ) {
        // festiveList is the list captured when the grid was loaded, so position indexes the cells
        // of the displayed year. The item's key and date go to the detail sheet with the fixed
        // "ta" argument.
        final String selectedKey = festiveList.get(position).getKey();
        final String selectedDate = festiveList.get(position).getDate();
        helper.showDay(selectedDate,selectedKey, "ta");
    }

    private  boolean onListItemLongClick(
            final ArrayList< FestivalItem > festiveList,
            final AdapterView< ? > gridView,
            final View view,
            final int position,
            final long id
    ) {
        // A long press opens a ReminderDialog for the cell's date instead of the day sheet.
        final String selectedDate = festiveList.get(position).getDate();
        showDetailDialog(selectedDate);

        // Returning true reports the long press to the GridView as consumed.
        return true;
    }

    private void openBirthdayScreen(
            final BirthdayCard selectedItem
    ) {
        // selectedItem is not read, so every birthday card opens the same Birthday activity.
        Intent intent = new Intent (getContext(), Birthday.class);
        startActivity(intent);
    }

    private void onFestivalItemClick(
            final String year,
            final ReminderItem item
    ) {
        // Unlike grid cells, list rows pass the loaded year, not an item key, as showDay's second
        // argument; the other four list handlers do the same.
        final String selectedDate = item.getDate();
        helper.showDay(selectedDate,year,"ta");
    }

    private void onAnniversaryItemClick(
            final String year,
            final BirthdayEntry item
    ) {
        final String selectedDate = item.getDate();
        helper.showDay(selectedDate,year,"ta");
    }

    private void onEkadasiItemClick(
            final String year,
            final ReminderItem item
    ) {
        final String selectedDate = item.getDate();
        helper.showDay(selectedDate,year,"ta");
    }

    private void onPradosamItemClick(
            final String year,
            final ReminderItem item
    ) {
        final String selectedDate = item.getDate();
        helper.showDay(selectedDate,year,"ta");
    }

    private void onPournamiItemClick(
            final String year,
            final ReminderItem item
    ) {
        final String selectedDate = item.getDate();
        helper.showDay(selectedDate,year,"ta");
    }

    private void onNextYearClick(
            final View rootView,
            final View view
    ) {
        // rootView is the one captured in setupYearButtons; the clicked view itself is not used.
        showNextYear(rootView);
    }

    private void onPreviousYearClick(
            final View rootView,
            final View view
    ) {
        showPreviousYear(rootView);
    }


    private void showDetailDialog(
            final String spacialDay
    ){
        // A new dialog is built for each long press using the hosting activity. requireActivity
        // throws if the fragment is not attached.
        final ReminderDialog detailSheet = new ReminderDialog(requireActivity(),requireContext());
        detailSheet.show(spacialDay);
    }

    private  void loadBirthdays(final View rootView) {
        // This query uses headerText and no year, and only onCreateView calls this loader, so the
        // birthday list does not change when the year buttons are used.
        database = new CalendarDao(requireContext());
        database.openReadable();
        ArrayList <  BirthdayCard  > birthdayList = database.getBirthdaysInMonth(headerText);
        // The DAO is closed before any view work; only the returned list is used afterwards.
        database.close();

        //RecyclerView
        RecyclerView rvBirthdays = rootView.findViewById(ResourceIds.rv_birthdays);

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        rvBirthdays.setLayoutManager(layoutManager);
        rvBirthdays.setHasFixedSize(true);
        rvBirthdays.addItemDecoration(new DividerItemDecoration(rvBirthdays.getContext(), layoutManager.getOrientation()));

        MaterialTextView noBirthdayMessage = rootView.findViewById(ResourceIds.no_birthday_message);

        // An empty result hides the list but keeps its layout space, since the list is set
        // INVISIBLE rather than GONE, and shows the fixed no-birthdays text in its place.
        if (birthdayList.isEmpty()){
            rvBirthdays.setVisibility(View.INVISIBLE);
            noBirthdayMessage.setVisibility(View.VISIBLE);
            noBirthdayMessage.setText(getString(StringRes.no_birthdays_text));
        }else {
            rvBirthdays.setVisibility(View.VISIBLE);
            noBirthdayMessage.setVisibility(View.INVISIBLE);
        }

        BirthdayCardAdapter  MyAdapter = new BirthdayCardAdapter (requireContext(),birthdayList, this::openBirthdayScreen);
        rvBirthdays.setAdapter(MyAdapter);

    }

    private  void loadFestivals(final View rootView,final  String year) {
        database = new CalendarDao(requireContext());
        database.openReadable();
        // Year-dependent query: year and headerText select the rows, and "ta" is passed as a fixed
        // third argument. The result feeds rv_festivals.
        ArrayList <  ReminderItem  > birthdayList = database.getChristianFestivals(year,headerText,"ta");
        database.close();

        //RecyclerView
        RecyclerView rvBirthdays = rootView.findViewById(ResourceIds.rv_festivals);

        // A new layout manager is set on every reload, replacing the previous one.
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        rvBirthdays.setLayoutManager(layoutManager);
        rvBirthdays.setHasFixedSize(true);
        // This loader runs again on every year change against the same RecyclerView. The count
        // check adds the divider only once instead of stacking one more per reload.
        if (rvBirthdays.getItemDecorationCount() == 0) {
            rvBirthdays.addItemDecoration(new DividerItemDecoration(rvBirthdays.getContext(), layoutManager.getOrientation()));
        }

        MaterialTextView noBirthdayMessage = rootView.findViewById(ResourceIds.no_festivals_message);

        // Both views get their visibility in each branch, so moving between an empty and a
        // non-empty year flips them back. Example: an empty result for "2025" shows "2025 " plus
        // headerText on the first line and the no-festivals text on the second.
        if (birthdayList.isEmpty()){
            rvBirthdays.setVisibility(View.INVISIBLE);
            noBirthdayMessage.setVisibility(View.VISIBLE);
            noBirthdayMessage.setText( year + " " + headerText + "\n"+ getString(StringRes.no_festivals_text));
        }else {
            rvBirthdays.setVisibility(View.VISIBLE);
            noBirthdayMessage.setVisibility(View.INVISIBLE);
        }

        // The lambda captures year, so a tap reports the year this adapter was built for. Each
        // reload replaces the adapter with one built for the new year.
        ReminderAdapter  MyAdapter = new ReminderAdapter (requireContext(),birthdayList, item -> onFestivalItemClick(year,item));
        rvBirthdays.setAdapter(MyAdapter);

    }

    private  void loadAnniversaries(final  View rootView,final  String year) {
        database = new CalendarDao(requireContext());
        database.openReadable();
        // Same pattern as loadFestivals, with getFastingBriefs feeding BirthdayEntry rows to a
        // BirthdayListAdapter in rv_anniversaries.
        ArrayList <  BirthdayEntry  > birthdayList = database.getFastingBriefs(year,headerText,"ta");
        database.close();

        //RecyclerView
        RecyclerView rvBirthdays = rootView.findViewById(ResourceIds.rv_anniversaries);

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        rvBirthdays.setLayoutManager(layoutManager);
        rvBirthdays.setHasFixedSize(true);
        if (rvBirthdays.getItemDecorationCount() == 0) {
            rvBirthdays.addItemDecoration(new DividerItemDecoration(rvBirthdays.getContext(), layoutManager.getOrientation()));
        }

        MaterialTextView noBirthdayMessage = rootView.findViewById(ResourceIds.no_anniversaries_message);

        if (birthdayList.isEmpty()){
            rvBirthdays.setVisibility(View.INVISIBLE);
            noBirthdayMessage.setVisibility(View.VISIBLE);
            noBirthdayMessage.setText(year + " " + headerText + "\n"+ getString(StringRes.no_anniversaries_text));
        }else {
            rvBirthdays.setVisibility(View.VISIBLE);
            noBirthdayMessage.setVisibility(View.INVISIBLE);
        }

        BirthdayListAdapter  MyAdapter = new BirthdayListAdapter (requireContext(),birthdayList, item -> onAnniversaryItemClick(year,item));
        rvBirthdays.setAdapter(MyAdapter);

    }

    private void loadEkadasi(final  View rootView,final  String year) {
        database = new CalendarDao(requireContext());
        database.openReadable();
        // Same pattern, with getHinduFestivals feeding rv_ekadasi.
        ArrayList <  ReminderItem  > birthdayList = database.getHinduFestivals(year,headerText,"ta");
        database.close();

        //RecyclerView
        RecyclerView rvBirthdays = rootView.findViewById(ResourceIds.rv_ekadasi);

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        rvBirthdays.setLayoutManager(layoutManager);
        rvBirthdays.setHasFixedSize(true);
        if (rvBirthdays.getItemDecorationCount() == 0) {
            rvBirthdays.addItemDecoration(new DividerItemDecoration(rvBirthdays.getContext(), layoutManager.getOrientation()));
        }

        MaterialTextView noBirthdayMessage = rootView.findViewById(ResourceIds.no_ekadasi_message);

        if (birthdayList.isEmpty()){
            rvBirthdays.setVisibility(View.INVISIBLE);
            noBirthdayMessage.setVisibility(View.VISIBLE);
            noBirthdayMessage.setText(year + " " + headerText + "\n"+ getString(StringRes.no_ekadasi_text));
        }else {
            rvBirthdays.setVisibility(View.VISIBLE);
            noBirthdayMessage.setVisibility(View.INVISIBLE);
        }

        ReminderAdapter  MyAdapter = new ReminderAdapter (requireContext(),birthdayList, item -> onEkadasiItemClick(year,item));
        rvBirthdays.setAdapter(MyAdapter);
    }

    private  void loadPradosam(final  View rootView,final  String year) {
        database = new CalendarDao(requireContext());
        database.openReadable();
        // Same pattern, with getHolidays feeding rv_pradosams.
        ArrayList <  ReminderItem  > birthdayList1 = database.getHolidays(year,headerText,"ta");
        database.close();

        //RecyclerView
        RecyclerView rvBirthdays = rootView.findViewById(ResourceIds.rv_pradosams);

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        rvBirthdays.setLayoutManager(layoutManager);
        rvBirthdays.setHasFixedSize(true);
        if (rvBirthdays.getItemDecorationCount() == 0) {
            rvBirthdays.addItemDecoration(new DividerItemDecoration(rvBirthdays.getContext(), layoutManager.getOrientation()));
        }

        MaterialTextView noBirthdayMessage = rootView.findViewById(ResourceIds.no_pradosam_message);

        if (birthdayList1.isEmpty()){
            rvBirthdays.setVisibility(View.INVISIBLE);
            noBirthdayMessage.setVisibility(View.VISIBLE);
            noBirthdayMessage.setText(year + " " + headerText + "\n"+ getString(StringRes.no_pradosam_text));
        }else {
            rvBirthdays.setVisibility(View.VISIBLE);
            noBirthdayMessage.setVisibility(View.INVISIBLE);
        }
        ReminderAdapter  MyAdapter = new ReminderAdapter (requireContext(),birthdayList1, item -> onPradosamItemClick(year,item));
        rvBirthdays.setAdapter(MyAdapter);

    }

    private void loadPournami(final  View rootView,final  String year) {
        database = new CalendarDao(requireContext());
        database.openReadable();
        // Same pattern, with getIslamicFestivals feeding rv_pournamies.
        ArrayList <  ReminderItem  > pournamiList = database.getIslamicFestivals(year,headerText,"ta");
        database.close();

        //RecyclerView
        RecyclerView rvBirthdays = rootView.findViewById(ResourceIds.rv_pournamies);

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        rvBirthdays.setLayoutManager(layoutManager);
        rvBirthdays.setHasFixedSize(true);
        if (rvBirthdays.getItemDecorationCount() == 0) {
            rvBirthdays.addItemDecoration(new DividerItemDecoration(rvBirthdays.getContext(), layoutManager.getOrientation()));
        }

        MaterialTextView noBirthdayMessage = rootView.findViewById(ResourceIds.no_pournami_message);

        if (pournamiList.isEmpty()){
            rvBirthdays.setVisibility(View.INVISIBLE);
            noBirthdayMessage.setVisibility(View.VISIBLE);
            noBirthdayMessage.setText(year + " " + headerText + "\n"+ getString(StringRes.no_pournami_text));
        }else {
            rvBirthdays.setVisibility(View.VISIBLE);
            noBirthdayMessage.setVisibility(View.INVISIBLE);
        }
        ReminderAdapter  MyAdapter = new ReminderAdapter (requireContext(),pournamiList, item -> onPournamiItemClick(year,item));
        rvBirthdays.setAdapter(MyAdapter);

    }

    private void setupYearButtons(final View rootView) {
        // Both listeners capture rootView, so the year handlers reload views under the same root
        // that onCreateView inflated.
        nextButton.setOnClickListener(view -> onNextYearClick(rootView, view));
        previousButton.setOnClickListener(view -> onPreviousYearClick(rootView, view));
    }

    private void showNextYear(
            final View rootView
    ){
        try {
            // The year moves first, and everything below reads the updated calendar. Example: from
            // 2024, next gives 2025. That hides the next button, shows the previous one and
            // reloads all six views for "2025".
            displayedCalendar.add(Calendar.YEAR, 1);

            final int calendarYear = displayedCalendar.get(Calendar.YEAR);

            // The forward range stops at 2025: the button is hidden once the displayed year
            // reaches 2025. INVISIBLE views receive no clicks.
            if (
                    calendarYear >= 2025
            ){
                nextButton.setVisibility(View.INVISIBLE);
            }

            // yearFormat uses Locale.US, so the formatted year has ASCII digits and compares
            // reliably with the literal "2024". Any other year shows the previous button again.
            if (
                    !yearFormat.format(displayedCalendar.getTime()).equals("2024")
            ){
                previousButton.setVisibility(View.VISIBLE);
            }

            // The grid and the five year lists reload in this order; the birthday list stays as
            // loaded in onCreateView.
            loadMonthGrid(rootView,String.valueOf(calendarYear));
            loadAnniversaries(rootView,String.valueOf(calendarYear));
            loadPradosam(rootView,String.valueOf(calendarYear));
            loadEkadasi(rootView,String.valueOf(calendarYear));
            loadFestivals(rootView,String.valueOf(calendarYear));
            loadPournami(rootView,String.valueOf(calendarYear));

        }catch (Exception e){
            // Any failure, including one raised inside a loader, is rethrown unchecked and carries
            // only the original exception's text.
            throw new RuntimeException(e.toString());
        }
    }

    /**
     * Mirror of showNextYear. It steps back one year, hides the previous button at "2024", and
     * shows the next button again whenever the year is before 2025.
     */
    private void showPreviousYear(
            final View rootView
    ){
        try {
            // Example: from 2025, previous gives 2024. Since 2024 < 2025 the next button is shown,
            // the "2024" match hides the previous one, and the six views reload for "2024".
            displayedCalendar.add(Calendar.YEAR, -1);

            final int calendarYear = displayedCalendar.get(Calendar.YEAR);

            if (
                    calendarYear < 2025
            ){
                nextButton.setVisibility(View.VISIBLE);
            }

            if (
                    yearFormat.format(displayedCalendar.getTime()).equals("2024")
            ){
                previousButton.setVisibility(View.INVISIBLE);
            }
            loadMonthGrid(rootView,String.valueOf(calendarYear));
            loadAnniversaries(rootView,String.valueOf(calendarYear));
            loadPradosam(rootView,String.valueOf(calendarYear));
            loadEkadasi(rootView,String.valueOf(calendarYear));
            loadFestivals(rootView,String.valueOf(calendarYear));
            loadPournami(rootView,String.valueOf(calendarYear));

        }catch (Exception e){
            throw new RuntimeException(e.toString());
        }
    }

    private void loadMonthGrid(
            final View rootView,
            final String year
    ){

        // The title puts the year on one line and the localised calendar title on the next, e.g.
        // "2025" then the title text.
        final String monthText = String.format("%s\n%s", year, getString(StringRes.year_calendar_title));
        // find month textView

        MaterialTextView monthTextView = rootView.findViewById(ResourceIds.cal_year_month);
        monthTextView.setText(monthText);

        //find grid view
        GridView gridView = rootView.findViewById(ResourceIds.cal_gridview);

        // Uses a local DAO rather than the shared field. getMonth is called with the year and a
        // fixed "0" argument, and the DAO is closed before the adapter is built.
        final CalendarDao monthDatabase = new CalendarDao(requireContext());
        monthDatabase.openReadable();
        ArrayList < FestivalItem > festiveList = monthDatabase.getMonth(year,"0");
        monthDatabase.close();

        //set gridView adapter
        final CalendarGridAdapter adapter = new CalendarGridAdapter(requireContext(), festiveList);
        gridView.setAdapter(adapter);

        //set event listener
        gridView.setLongClickable(true);
        // Both listeners capture this same festiveList, so their positions index the list the
        // adapter draws.
        gridView.setOnItemClickListener(
                (adapterView, view, position, id) ->
                        onListItemClick(festiveList,adapterView, view, position, id)
        );
        gridView.setOnItemLongClickListener(
                (adapterView, view, position, id) ->
                        onListItemLongClick(festiveList,adapterView, view, position, id)
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with attachToParent false; the fragment framework attaches the returned root to
        // container.
        binding = FragmentYearBinding.inflate(inflater, container, false);
        final View root = binding.getRoot();

        //translate
        headerText = getString(StringRes.header_text);
        //calendar
        yearFormat = new SimpleDateFormat("yyyy", Locale.US);
        // The year string is taken from currentCalendar, so the first screen always shows the
        // construction year.
        String year = String.valueOf(currentCalendar.get(Calendar.YEAR));
        // This reset stops a recreated view from starting at a year the buttons had moved to
        // earlier.
        displayedCalendar.setTime(currentCalendar.getTime());

        //button
        nextButton = root.findViewById(ResourceIds.next_year_button);
        previousButton = root.findViewById(ResourceIds.previous_year_button);
        // The initial next-button state follows the same 2025 limit as showNextYear.
        if (currentCalendar.get(Calendar.YEAR) >= 2025) {
            nextButton.setVisibility(View.INVISIBLE);
        }
        // Order matters here. The buttons and headerText are ready before listeners are attached
        // and lists are queried, and helper is created before onCreateView returns, so it exists
        // before any tap can reach a handler.
        setupYearButtons(root);
        loadMonthGrid(root,year);
        helper = new DayDetailSheet(requireContext());
        loadBirthdays(root);
        loadAnniversaries(root,year);
        loadPradosam(root,year);
        loadEkadasi(root,year);
        loadFestivals(root,year);
        loadPournami(root,year);

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding reference once the view is destroyed; a later onCreateView inflates a
        // new one.
        binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
