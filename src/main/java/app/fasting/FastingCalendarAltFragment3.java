package app.fasting;

import app.resources2.DrawableRes;
import app.resources2.ResourceIds;

import android.app.ActivityOptions;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.StringRes;

import com.selrodor.ammancalendar.menu.reminder.fasting.ReminderFastingDetails;
import com.selrodor.ammancalendar.services.FastingReceiver;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeFormat;

import app.calendar3.CalendarDao;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import app.ui.binding.FabButtonsBinding;

import festival.FestivalAdapter;
import reminder.ReminderEntry;
import festival.Festival;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * This fragment represents the alternative calendar screen that displays
 * fasting-related days for a given year.
 *
 * Features:
 * - Display fasting days in a RecyclerView list
 * - Navigate between available years using next/previous buttons
 * - Open fasting reminder details screen using FAB
 * - Allow users to select a day and set reminder time using a time picker
 */

public class FastingCalendarAltFragment3 extends Fragment {

    // Month name used for the database query and passed to the details screen
    private String monthName;

    // Year format used to check the limits of the year navigation
    private SimpleDateFormat yearFormat;

    // Time for the Fasting reminder using hh:mm AM/PM
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aa", Locale.getDefault());
    /**
     * Both start at 0 and hold the last picked time. scheduleAlarm reads them for the alarm's hour
     * and minute.
     */
    private int selectedHour;
    private int selectedMinute;

    // Database helper used to load fasting days and save reminders
    private CalendarDao database;

    // View binding object that connects this fragment to the XML layout
    private FabButtonsBinding binding;

    // Calendar navigation controls
    private MaterialButton prevButton;
    private MaterialButton nextButton;

    // Used to display an alert dialog after saving a reminder
    private AlertDialog dialog = null;

    // Base calendar used to retrieve the current year
    final Calendar today = Calendar.getInstance(Locale.getDefault());

    // Reference to the base calendar (saves the today current year)
    final Calendar baseCalendar = today;

    // Display/state : Calendar
    private final Calendar displayedCalendar = (Calendar) baseCalendar.clone();

    /**
     * Both click handlers ignore the clicked view and work on the fragment root captured when the
     * listeners were bound.
     */
    private void onNextClick(View view, View v) {
        showNextYear(view);
    }

    private void onPrevClick(View view, View v) {
        showPreviousYear(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout using view binding
        // This lets the fragment access views
        binding = FabButtonsBinding.inflate(inflater, container, false);

        // Root view of the fragment
        View view = binding.getRoot();

        // Name of the month, loaded from the string resources
        monthName = getString(StringRes.octoberMonth);

        // Year format used to check the limits of the year navigation
        yearFormat = new SimpleDateFormat("yyyy", Locale.US);

        // Extract the current year from the calendar
        String year = String.valueOf(baseCalendar.get(Calendar.YEAR));
        displayedCalendar.setTime(baseCalendar.getTime());

        // Link navigation buttons
        nextButton = view.findViewById(ResourceIds.fabButtonsSecondary);
        prevButton = view.findViewById(ResourceIds.fabButtonsPrimary);
        if (baseCalendar.get(Calendar.YEAR) >= 2025) nextButton.setVisibility(View.INVISIBLE);

        // Load the RecyclerView for the current year
        showYear(view, year);

        // The listeners keep the root view passed here, so each navigation reloads into the same
        // layout.
        bindNavigationButtons(view);

        // Floating Action Button: go to another window (activity)
        FloatingActionButton fab = view.findViewById(ResourceIds.detailsFab);
        fab.setOnClickListener(v -> openFastingDetails(v));

        return view;
    }

    /**
     * Wire up navigation button clicks
     */
    private void bindNavigationButtons(View view) {

        nextButton.setOnClickListener(v -> onNextClick(view, v));
        prevButton.setOnClickListener(v -> onPrevClick(view, v));
    }

    /**
     * Displays the fasting days for the next year, and updates the visibility
     * of the navigation buttons.
     */
    private void showNextYear(View view) {

        // Next hides from 2025 on. The lower bound is compared as formatted text, so it acts only
        // at exactly 2024.
        // For example, going forward from 2024 to 2025 hides next and shows previous.
        try {
            // Moves the displayed calendar forward by one year.
            displayedCalendar.add(Calendar.YEAR, 1);

            // the current year of the calendar
            int calYear = displayedCalendar.get(Calendar.YEAR);

            // Hide the "next" button if the year is 2025, the upper limit, or later
            if (calYear >= 2025) {
                nextButton.setVisibility(View.INVISIBLE);
            }

            // Show the previous button if the year is not equal to 2024, since this is the lower limit
            if (!yearFormat.format(displayedCalendar.getTime()).equals("2024")) {
                prevButton.setVisibility(View.VISIBLE);
            }

            // Reloading the RecyclerView with the selected new year
            String year = String.valueOf(calYear);
            showYear(view, year);

        } catch (Exception e) {
            // This is rethrown unchecked with only the original's toString as the message.
            throw new RuntimeException(e.toString());
        }
    }

    /**
     * Displays the fasting days for the previous year, and updates the visibility
     * of the navigation buttons.
     */
    private void showPreviousYear(View view) {

        // Going back from 2025 to 2024 shows next and hides previous.
        try {
            // Moves the displayed calendar backward by one year.
            displayedCalendar.add(Calendar.YEAR, -1);

            // the current year of the calendar
            int calYear = displayedCalendar.get(Calendar.YEAR);

            // Show the "next" button again if the year is before 2025
            if (calYear < 2025) {
                nextButton.setVisibility(View.VISIBLE);
            }

            // Hide the "previous" button if the year is equal to 2024, the minimum year available
            if (yearFormat.format(displayedCalendar.getTime()).equals("2024")) {
                prevButton.setVisibility(View.INVISIBLE);
            }

            // Reloading the RecyclerView with the selected new year
            String year = String.valueOf(calYear);
            showYear(view, year);

        } catch (Exception e) {
            throw new RuntimeException(e.toString());
        }
    }

    /**
     * Loads and displays the fasting days for the selected year.
     */
    private void showYear(View view, String year) {

        // Update the title with the year and the label
        MaterialTextView title = view.findViewById(ResourceIds.yearTitle);
        // The title reads the year, a line break, then the month title.
        title.setText(year + "\n" + getString(StringRes.octoberTitle));

        int type = 1;
        // "ta": Tamil
        String locale = "ta";

        // Query the fasting days from the SQLite database for the given [year, monthName] and [language]
        database = new CalendarDao(getContext());
        // Every load replaces the field with a fresh CalendarDao. It is opened with openReadable
        // and closed as soon as the rows come back, so the list keeps only the returned objects.
        database.openReadable();
        ArrayList<Festival> fastingDays = database.getFastings(year, monthName, locale);
        database.close();

        // Find the RecyclerView in the layout
        RecyclerView recyclerView = view.findViewById(ResourceIds.fastingList);

        // for setting up the layout manager.
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());

        layoutManager.setOrientation(type);

        // setting the layout manager on it
        recyclerView.setLayoutManager(layoutManager);

        // The size of the RecyclerView is not affected by the adapter contents
        recyclerView.setHasFixedSize(true);

        // An adapter builds the list of items displayed by the RecyclerView. By passing the data information, the adapter can determine the number of items on the list.
        recyclerView.setAdapter(new FestivalAdapter(
                requireContext(),
                fastingDays,
                data -> onDayClick(data)
        ));
    }

    /**
     * Called when the user selects a fasting day from the RecyclerView.
     */
    private void onDayClick(Festival data) {

        String isoDate = data.getDate();   // Date in format: dd-MM-yyyy
        String date = data.getExtra();
        String day = data.getNote();
        String weekday = data.getTitle();   // Used as the reminder title
        String type = data.getType();         // Type of fasting day

        // Nothing is scheduled or stored until onTimeSet runs for a picked time.
        showTimePicker(isoDate, date, day, weekday, type);
    }

    /**
     * Opens the fasting reminder details screen.
     */
    private void openFastingDetails(View view) {

        // Intent is created to open the ReminderFastingDetails activity
        Intent intent = new Intent(getContext(), ReminderFastingDetails.class);

        //Add extra information to the Intent
        intent.putExtra("month", monthName);

        // Launches the ReminderFastingDetails activity using the SceneTransition animation and converts the animation into a Bundle so it can be passed to startActivity.
        startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(requireActivity()).toBundle());
    }

    /**
     * Displays a Material time picker so the user can choose
     * the reminder time for the selected fasting day.
     */
    private void showTimePicker(String isoDate, String date, String day, String weekday, String type) {

        // Any failure while building or showing the picker is reported as a short toast of its
        // message, not thrown.
        try {
            MaterialTimePicker timePicker = new MaterialTimePicker.Builder()
                    .setTimeFormat(TimeFormat.CLOCK_12H)
                    .setHour(this.selectedHour)       // Default hour shown by the picker
                    .setMinute(this.selectedMinute)     // Default minutes shown by the picker
                    .setTitleText(StringRes.timePickerTitle)
                    .build();

            timePicker.show(getChildFragmentManager(), "October");

            timePicker.addOnPositiveButtonClickListener(v -> onTimeSet(timePicker, isoDate, date, day, weekday, type, v));

        } catch (Throwable e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Records the picked time, then saves. The fields must be written before saveReminder, because
     * scheduleAlarm takes the alarm's hour and minute from them, not from its arguments.
     */
    private void onTimeSet(MaterialTimePicker timePicker, String isoDate, String date, String day, String weekday, String type, View v) {

        // Extract the hour and minutes selected by the user from the time picker
        int hour = timePicker.getHour();
        int minute = timePicker.getMinute();


        // Fields that are not set keep today's date, and only the hour and minute reach the
        // string. For example, 18:05 gives "06:05 PM" under an English default locale. With
        // leniency off, getTime throws IllegalArgumentException for an hour outside 0–23 or a
        // minute outside 0–59.
        Calendar time = Calendar.getInstance();

        // Update the Calendar instance with the hour and minutes selected in the time picker
        // Set the hour of the day (24-hour)
        time.set(Calendar.HOUR_OF_DAY, hour);

        // Set the minutes
        time.set(Calendar.MINUTE, minute);

        // The Calendar must be strictly validated and cannot accept invalid times.
        time.setLenient(false);

        // Convert the Calendar instance to a formatted time string using the timeFormat object
        String displayTime = timeFormat.format(time.getTime());

        // Store the selected hour and minute in the class variables
        this.selectedHour = hour;
        this.selectedMinute = minute;

        // Call the saveReminder() method to save the reminder with the details
        saveReminder(isoDate, date, day, weekday, type, displayTime);
    }

    /**
     * Order matters here: the alarm is set first, so a scheduling failure stores nothing, while an
     * insert failure leaves the alarm set. Every failure ends in a toast of its message. Dialog
     * errors are rethrown so they reach the same catch with the original's toString.
     */
    private void saveReminder(String isoDate, String date, String day, String weekday, String type, String time) {

        try {
            // This calls the scheduleAlarm() method to schedule the reminder. It passes three parameters: isoDate (the date the reminder should trigger) weekday (the day of the week to display in the reminder title) type (the type of reminder, such as "amavasya"
            scheduleAlarm(isoDate, weekday, type);

            // Objek untuk menyimpan data reminder ke dalam SQLite database
            ReminderEntry fastingEntry = new ReminderEntry(isoDate, date, day, weekday, type, time);

            // Simpan reminder ke dalam SQLite database menggunakan CalendarDao.
            database.insertFasting(fastingEntry);

            try {
                AlertDialog.Builder builder = new MaterialAlertDialogBuilder(requireContext());
                builder.setTitle(getString(StringRes.reminderSavedTitle))
                        .setMessage(getString(StringRes.reminderSavedMessage))
                        .setIcon(DrawableRes.reminderSavedIcon)
                        .setPositiveButton(getString(StringRes.ok), FastingCalendarAltFragment3::dismissDialog);
                builder.setCancelable(false);

                // Kept in the field so onDestroyView can dismiss it if it is still showing.
                dialog = builder.create();
                dialog.show();

            } catch (Exception e) {
                throw new RuntimeException(e.toString());
            }

        } catch (Throwable e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Static because it only closes the dialog and touches no fragment state.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Below API 26 this does nothing, yet saveReminder still stores the entry and shows the
     * dialog. java.time is only available from API 26. The alarm fires at once if its time is
     * already past. On newer Android versions setting it can throw SecurityException when exact
     * alarms are not allowed, which saveReminder reports as a toast before any insert.
     */
    private void scheduleAlarm(String isoDate, String weekday, String type) {

        // This IF checks the Android version to ensure it's compatible with the alarm scheduling feature.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // "dd-MM-yyyy" ==> "13-12-2024" The DateTimeFormatter class is used to parse the date string into a LocalDate object.
            DateTimeFormatter formatter1 = DateTimeFormatter.ofPattern("dd-MM-yyyy");
            // isoDate must be day-month-year despite its name. Any other shape throws
            // DateTimeParseException, which saveReminder reports as a toast.
            LocalDate date = LocalDate.parse(isoDate, formatter1);

            // Extract the year, month, and day from the LocalDate object.
            int year   = date.getYear();
            int month  = date.getMonthValue();
            int day = date.getDayOfMonth();

            // It retrieves the system service for managing alarms. The AlarmManager allows scheduling tasks to run at specific times
            AlarmManager alarm = (AlarmManager) requireContext().getSystemService(Context.ALARM_SERVICE);

            // This creates an Intent to trigger the FastingReceiver, which will be called when the alarm goes off.
            Intent restReceiver = new Intent(requireContext(), FastingReceiver.class);
            // The receiver gets the weekday as title, a fixed body text and the logo id as extras.
            restReceiver.putExtra("title", weekday);
            restReceiver.putExtra("body", getString(StringRes.fastingReminderBody));

            int ids;

            // A null type throws NullPointerException here. Unknown types fall back to the ekadasi
            // logo, and both pradosam types share one logo.
            switch (type) {
                case "pournami":     ids = DrawableRes.pournamiLogo; break;
                case "amavasya":     ids = DrawableRes.amavasyaLogo; break;
                case "chaturthi":    ids = DrawableRes.chaturthiLogo; break;
                case "ekadasi":      ids = DrawableRes.ekadasiLogo; break;
                case "thiruvonam":   ids = DrawableRes.thiruvonamLogo; break;
                case "sangadahara":  ids = DrawableRes.sangadaharaLogo; break;
                case "shasti":       ids = DrawableRes.shastiLogo; break;
                case "karthikai":    ids = DrawableRes.karthikaiLogo; break;
                case "chandra":      ids = DrawableRes.chandraLogo; break;
                case "thei_pradosam": ids = DrawableRes.pradosamLogo; break;
                case "valar_pradosam":ids = DrawableRes.pradosamLogo; break;
                case "sivarathiri":  ids = DrawableRes.sivarathiriLogo; break;
                default:             ids = DrawableRes.ekadasiLogo; break;
            }

            restReceiver.putExtra("logo", ids);

            // The cast keeps the low 32 bits of the clock, so each save normally gets its own
            // request code. Its PendingIntent then does not replace an earlier reminder's alarm.
            // Two saves within the same millisecond would share one code.
            int uniqueID = (int) System.currentTimeMillis();


            // FLAG_IMMUTABLE fixes the extras set above. Android 12 and later reject a
            // PendingIntent without a mutability flag.
            PendingIntent restirectIntent = PendingIntent.getBroadcast(requireContext(), uniqueID, restReceiver,
                    PendingIntent.FLAG_IMMUTABLE);


            // this creates a new Calendar instance
            Calendar calendar = Calendar.getInstance();

            // Every field from year down to millisecond is overwritten, so a picked 18:05 triggers
            // at 18:05:00.000 on the parsed day, and month 12 is stored as Calendar.MONTH 11.
            calendar.set(Calendar.YEAR, year);
            // Set the month (Calendar.MONTH starts from 0, so subtract 1)
            calendar.set(Calendar.MONTH,  month - 1);
            // Set the day of the month
            calendar.set(Calendar.DAY_OF_MONTH, day);
            // This sets the hour (in 24-hour format) for the alarm time.
            calendar.set(Calendar.HOUR_OF_DAY, selectedHour);
            // sets the minute for the alarm time.
            calendar.set(Calendar.MINUTE, selectedMinute);
            // sets the second to 0, ensuring that the alarm will trigger exactly at the specified time
            calendar.set(Calendar.SECOND, 0);
            // sets the millisecond to 0, ensuring that the alarm goes off precisely at the specified time
            calendar.set(Calendar.MILLISECOND, 0);

            // Schedule an exact alarm that also fires while the device is idle
            alarm.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), restirectIntent);
        }
    }

    /**
     * Cleans up resources when the fragment's view is destroyed.
     * This includes:
     * - Releasing the ViewBinding reference to prevent memory leaks
     * - Dismissing any open dialog to avoid leaked windows
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clear the reference to the ViewBinding
        // This helps prevent memory leaks by allowing the garbage collector
        // to free the view hierarchy once the fragment is detached
        binding = null;

        // If a dialog is currently visible, dismiss it to prevent a leaked window
        // when the fragment view is destroyed
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
