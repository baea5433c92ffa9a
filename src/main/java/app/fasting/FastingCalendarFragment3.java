/*
 * Lists December's fasting days for one year at a time, lets the user step between years with two
 * buttons, and turns a tapped day into a scheduled reminder. Each year change moves
 * displayedCalendar by one year, adjusts which buttons are visible, and rebuilds the list through
 * showYear. A tap on a day goes through onDayClick, showTimePicker and onTimeSet to saveReminder,
 * which schedules an exact alarm and then stores a ReminderEntry. The chosen time is kept in
 * selectedHour and selectedMinute, and scheduleAlarm reads it from those fields rather than from
 * parameters, so onTimeSet must set them before saveReminder runs.
 */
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

public class FastingCalendarFragment3 extends Fragment {

    // Month name used for the database query and the details screen, year format used for the navigation limits
    private String monthName;
    /**
     * Always built with Locale.US, so the "2024" comparisons see Western digits whatever the
     * device locale is.
     */
    private SimpleDateFormat yearFormat;

    // Selected time values
    private int selectedHour;
    /**
     * Both start at 0, so the first picker opens at 12:00 AM; later pickers open at the last
     * confirmed time.
     */
    private int selectedMinute;
    /**
     * Turns the chosen time into the text stored with the reminder; for 14:05 it gives "02:05"
     * followed by the locale's PM marker.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aa", Locale.getDefault());

    /**
     * Replaced by a new instance on every showYear call; saveReminder uses whichever instance the
     * most recent year load created.
     */
    private CalendarDao database;
    private FabButtonsBinding binding;

    // Navigation buttons and alert dialog
    private MaterialButton nextButton, prevButton;
    /**
     * Kept so that onPause and onDestroyView can dismiss the confirmation dialog if it is still
     * showing.
     */
    private AlertDialog dialog = null;

    // Base calendar for today’s year
    final Calendar today = Calendar.getInstance(Locale.getDefault());
    /**
     * Same object as today, not a copy; only displayedCalendar is a separate clone that navigation
     * moves.
     */
    final Calendar baseCalendar = today;

    // Displayed calendar used for switching years
    private final Calendar displayedCalendar = (Calendar) baseCalendar.clone();

    // Navigate to next year
    private void onNextClick(View view, View v) {
        showNextYear(view);
    }

    // Navigate to previous year
    private void onPrevClick(View view, View v) {
        showPreviousYear(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate fragment layout using ViewBinding
        binding = FabButtonsBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        // Retrieve month name and year format from resources and locale
        monthName = getString(StringRes.decemberMonth);
        yearFormat = new SimpleDateFormat("yyyy", Locale.US);
        String year = String.valueOf(baseCalendar.get(Calendar.YEAR));
        // Resets the displayed year to the current one each time the view is recreated, so
        // navigation always starts from today's year.
        displayedCalendar.setTime(baseCalendar.getTime());

        // Bind navigation buttons
        nextButton = view.findViewById(ResourceIds.fabButtonsSecondary);
        prevButton = view.findViewById(ResourceIds.fabButtonsPrimary);
        // Only the next button's starting visibility is set here; previous keeps its layout
        // visibility. If the app starts in 2025, next is hidden, and stepping back to 2024 shows
        // next and hides previous.
        if (baseCalendar.get(Calendar.YEAR) >= 2025) nextButton.setVisibility(View.INVISIBLE);

        // Show current year data and attach navigation listeners
        showYear(view, year);
        // Listeners capture this root view, so every year change updates the views of this
        // inflation.
        bindNavigationButtons(view);

        // Handle FAB click to open fasting details
        FloatingActionButton fab = view.findViewById(ResourceIds.detailsFab);
        fab.setOnClickListener(v -> openFastingDetails(v));

        return view;
    }

    // Assign click listeners for navigation buttons
    private void bindNavigationButtons(View view) {
        nextButton.setOnClickListener(v -> onNextClick(view, v));
        prevButton.setOnClickListener(v -> onPrevClick(view, v));
    }

    // Display next year's data and update navigation visibility
    private void showNextYear(View view) {

        // Next hides from 2025 on. The lower bound is compared as formatted text, so it acts only
        // at exactly 2024.
        // For example, going forward from 2024 to 2025 hides next and shows previous. A failure is
        // rethrown unchecked, with only the original's toString as its message.
        try {
            // Calendar.add keeps the day and month and adjusts only the year, so the month shown
            // never changes.
            displayedCalendar.add(Calendar.YEAR, 1);
            int calYear = displayedCalendar.get(Calendar.YEAR);

            // Hide next button from the last supported year on
            if (calYear >= 2025) {
                nextButton.setVisibility(View.INVISIBLE);
            }

            // Show previous button for other years
            if (!yearFormat.format(displayedCalendar.getTime()).equals("2024")) {
                prevButton.setVisibility(View.VISIBLE);
            }

            // Load data for displayed year
            String year = String.valueOf(calYear);
            showYear(view, year);

        } catch (Exception e) {
            throw new RuntimeException(e.toString());
        }
    }

    // Display previous year's data and update navigation visibility
    private void showPreviousYear(View view) {

        try {
            // If the app starts in 2026, previous goes to 2025 and then 2024, where previous hides
            // and no earlier year can be reached.
            displayedCalendar.add(Calendar.YEAR, -1);
            int calYear = displayedCalendar.get(Calendar.YEAR);

            // Show next button for years before the last one
            if (calYear < 2025) {
                nextButton.setVisibility(View.VISIBLE);
            }

            // Hide previous button if first supported year
            if (yearFormat.format(displayedCalendar.getTime()).equals("2024")) {
                prevButton.setVisibility(View.INVISIBLE);
            }

            // Load data for displayed year
            String year = String.valueOf(calYear);
            showYear(view, year);

        } catch (Exception e) {
            throw new RuntimeException(e.toString());
        }
    }

    // Load fasting days for a specific year
    private void showYear(View view, String year) {

        // Update title
        MaterialTextView title = view.findViewById(ResourceIds.yearTitle);
        title.setText(year + "\n" + getString(StringRes.decemberTitle));

        // Passed to setOrientation, where 1 is LinearLayoutManager.VERTICAL.
        int type = 1;
        // Language code handed to the query together with the year and month name.
        String locale = "ta";

        // Fetch fasting data from database
        database = new CalendarDao(getContext());
        database.openReadable();
        ArrayList<Festival> fastingDays = database.getFastings(year, monthName, locale);
        // The list is fully read before close, so the adapter holds plain objects and needs no
        // open database.
        database.close();

        // Configure RecyclerView
        RecyclerView recyclerView = view.findViewById(ResourceIds.fastingList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(type);

        recyclerView.setLayoutManager(layoutManager);
        // A new layout manager and adapter replace the old ones on every year change instead of
        // updating the existing list.
        recyclerView.setHasFixedSize(true);

        // Set adapter with click handler
        recyclerView.setAdapter(new FestivalAdapter(
                requireContext(),
                fastingDays,
                data -> onDayClick(data)
        ));
    }

    // Handle fasting day selection and open time picker
    private void onDayClick(Festival data) {

        // Must be in dd-MM-yyyy form, because scheduleAlarm parses it with that pattern.
        String isoDate = data.getDate();
        String date = data.getExtra();
        String day = data.getNote();
        String weekday = data.getTitle();
        String type = data.getType();

        showTimePicker(isoDate, date, day, weekday, type);
    }

    // Open fasting details screen
    private void openFastingDetails(View view) {

        Intent intent = new Intent(getContext(), ReminderFastingDetails.class);
        // The details screen receives only the month name, not the displayed year.
        intent.putExtra("month", monthName);

        startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(requireActivity()).toBundle());
    }

    // Display time picker for reminder scheduling
    private void showTimePicker(String isoDate, String date, String day, String weekday, String type) {

        try {
            // Any failure while building or showing the picker is turned into a short toast
            // instead of a crash.
            MaterialTimePicker timePicker = new MaterialTimePicker.Builder()
                    .setTimeFormat(TimeFormat.CLOCK_12H)
                    .setHour(selectedHour)
                    .setMinute(selectedMinute)
                    .setTitleText(StringRes.timePickerTitle)
                    .build();

            // The tag only identifies the dialog inside the child fragment manager.
            timePicker.show(getChildFragmentManager(), "December");
            timePicker.addOnPositiveButtonClickListener(v -> onTimeSet(timePicker, isoDate, date, day, weekday, type, v));

        } catch (Throwable e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    // Handle time selection and save reminder
    private void onTimeSet(MaterialTimePicker timePicker, String isoDate, String date, String day, String weekday, String type, View v) {

        int hour = timePicker.getHour();
        int minute = timePicker.getMinute();

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        // Lenient mode is turned off after the fields are set; getTime then validates them, and
        // the picker only returns hours 0 to 23 and minutes 0 to 59.
        calendar.setLenient(false);

        String time = timeFormat.format(calendar.getTime());

        // Saved before saveReminder because scheduleAlarm reads these fields for the alarm time.
        selectedHour = hour;
        selectedMinute = minute;

        saveReminder(isoDate, date, day, weekday, type, time);
    }

    // Schedule alarm and save fasting reminder data
    private void saveReminder(String isoDate, String date, String day, String weekday, String type, String time) {

        try {
            // The alarm is scheduled before the entry is stored, so a bad date or unknown failure
            // here skips the insert and the dialog and ends in the outer toast.
            scheduleAlarm(isoDate, weekday, type);

            ReminderEntry entry = new ReminderEntry(isoDate, date, day, weekday, type, time);
            // Uses the CalendarDao from the latest showYear, which that method closed after
            // reading.
            database.insertFasting(entry);

            try {
                AlertDialog.Builder builder = new MaterialAlertDialogBuilder(requireContext());
                builder.setTitle(getString(StringRes.reminderSavedTitle))
                        .setMessage(getString(StringRes.reminderSavedMessage))
                        .setIcon(DrawableRes.reminderSavedIcon)
                        .setPositiveButton(getString(StringRes.ok), (dialog, which) -> dismissDialog(dialog, which));
                // With cancelling turned off, back presses and outside taps leave the dialog open;
                // only OK or the lifecycle dismissals close it.
                builder.setCancelable(false);

                dialog = builder.create();
                dialog.show();

            } catch (Exception e) {
                // Rethrown only to reach the outer catch, which shows the message as a toast.
                throw new RuntimeException(e.toString());
            }

        } catch (Throwable e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    // Close dialog action
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    // Schedule alarm using AlarmManager
    private void scheduleAlarm(String isoDate, String weekday, String type) {

        // On API levels below 26 no alarm is set, yet the reminder is still stored and the dialog
        // still shown.
        if (Build.VERSION.SDK_INT >= 26) {

            DateTimeFormatter formatter1 = DateTimeFormatter.ofPattern("dd-MM-yyyy");
            // A date not matching dd-MM-yyyy throws DateTimeParseException here, which
            // saveReminder catches and shows as a toast.
            LocalDate localDate = LocalDate.parse(isoDate, formatter1);

            int year = localDate.getYear();
            int month = localDate.getMonthValue();
            int dayOfMonth = localDate.getDayOfMonth();

            AlarmManager alarmManager =
                    (AlarmManager) requireContext().getSystemService(Context.ALARM_SERVICE);

            Intent intent = new Intent(requireContext(), FastingReceiver.class);
            intent.putExtra("title", weekday);
            intent.putExtra("body", getString(StringRes.fastingReminderBody));

            // Assign icon based on fasting type
            int icon;

            // A null type throws NullPointerException, which is caught by saveReminder; an unknown
            // type falls back to the ekadasi logo.
            switch (type) {
                case "pournami" -> icon = DrawableRes.pournamiLogo;
                case "amavasya" -> icon = DrawableRes.amavasyaLogo;
                case "chaturthi" -> icon = DrawableRes.chaturthiLogo;
                case "ekadasi" -> icon = DrawableRes.ekadasiLogo;
                case "thiruvonam" -> icon = DrawableRes.thiruvonamLogo;
                case "sangadahara" -> icon = DrawableRes.sangadaharaLogo;
                case "shasti" -> icon = DrawableRes.shastiLogo;
                case "karthikai" -> icon = DrawableRes.karthikaiLogo;
                case "chandra" -> icon = DrawableRes.chandraLogo;
                case "thei_pradosam", "valar_pradosam" -> icon = DrawableRes.pradosamLogo;
                case "sivarathiri" -> icon = DrawableRes.sivarathiriLogo;
                default -> icon = DrawableRes.ekadasiLogo;
            }

            intent.putExtra("logo", icon);

            // The millisecond clock is truncated to int and used as the request code, so each
            // saved reminder gets its own PendingIntent rather than replacing an earlier one.
            int alarmId = (int) System.currentTimeMillis();

            PendingIntent pendingIntent = PendingIntent.getBroadcast(
                    requireContext(),
                    alarmId,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE
            );

            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            // LocalDate months run from 1 to 12 and Calendar months from 0 to 11; December, 12,
            // becomes 11.
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            calendar.set(Calendar.HOUR_OF_DAY, selectedHour);
            calendar.set(Calendar.MINUTE, selectedMinute);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            // The alarm fires on the fasting date at the chosen local time, with seconds and
            // milliseconds zeroed, and RTC_WAKEUP wakes the device.
            alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    calendar.getTimeInMillis(),
                    pendingIntent
            );
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Dismissing on pause as well as in onDestroyView means the confirmation dialog does not
        // outlive a visible screen.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Views from the old inflation stay reachable only through listeners attached to them; the
        // fragment itself keeps no view reference after this.
        binding = null;

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
