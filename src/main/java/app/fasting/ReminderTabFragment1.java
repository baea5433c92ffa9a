/*
 * Lists the fasting days of one month (January here) for a year the user steps through with Next
 * and Prev, which are hidden at 2025 and 2024. Tapping a row opens a time picker. Confirming the
 * picker stores the chosen hour and minute in fields, schedules an exact alarm broadcast to
 * FastingReceiver for that date and time, inserts a ReminderEntry through CalendarDao, and shows a
 * confirmation dialog. The floating button opens ReminderFastingDetails with the same month text.
 * The dialog field is shared with onPause and onDestroyView, which dismiss it.
 */
package app.fasting;

import app.resources2.DrawableRes;
import app.resources2.ResourceIds;
import app.resources2.StringRes;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrodor.ammancalendar.menu.reminder.fasting.ReminderFastingDetails;
import com.selrodor.ammancalendar.services.FastingReceiver;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeFormat;

import festival.FestivalAdapter;
import festival.Festival;
import reminder.ReminderEntry;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.calendar3.CalendarDao;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import app.ui.binding.FabButtonsBinding;

public class ReminderTabFragment1 extends Fragment {

    private CalendarDao database;
    private MaterialButton nextButton;
    private MaterialButton prevButton;
    /**
     * This is a working copy of today that the year buttons move; it is a clone, so today itself
     * never changes.
     */
    private final Calendar viewedCalendar;
    private FabButtonsBinding binding;
    /**
     * Holds the last time picked. Both start at 0, so the first picker opens at 12:00 AM and later
     * pickers open at the previous choice.
     */
    private int hour, minute;
    private String monthName;
    /**
     * Produces the 12-hour text stored with each reminder; for example, 18:05 gives "06:05 PM" in
     * an English locale, and the AM/PM text follows the device locale.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aa", Locale.getDefault());
    private AlertDialog dialog = null;
    /**
     * The constructor assigns today to this same object, not to a copy.
     */
    final Calendar now = Calendar.getInstance(Locale.getDefault()), today;

    public ReminderTabFragment1() {
        today = now;
        viewedCalendar = (Calendar) today.clone();
    }

    private void onNextClick(View view, View v) {
        showNextYear(view);
    }

    private void onPrevClick(View view, View v) {
        showPrevYear(view);
    }

    /**
     * The order matters. The alarm is scheduled first, so a date that fails to parse throws before
     * insertFasting runs, and nothing is stored. Any throwable from either step, or from building
     * the dialog, ends in a short Toast with its message. database is the DAO last assigned by
     * showYear.
     */
    private void addReminder(String date, String day, String tithi, String star, String occasion, String time) {
        try {
            scheduleAlarm(date, star, occasion);
            database.insertFasting(new ReminderEntry(date, day, tithi, star, occasion, time));
            try {
                AlertDialog.Builder alertDialog = new MaterialAlertDialogBuilder(requireContext())
                        .setTitle(getString(StringRes.n2))
                        .setMessage(getString(StringRes.m2))
                        .setIcon(DrawableRes.s)
                        .setPositiveButton(getString(StringRes.e0),
                                ReminderTabFragment1::dismissDialog);
                // The positive button only dismisses the dialog, and with cancelable off, back or
                // an outside tap cannot close it.
                alertDialog.setCancelable(false);
                // Kept in the field so that onPause and onDestroyView can dismiss it.
                dialog = alertDialog.create();
                dialog.show();
            } catch (Exception e) {
                throw new RuntimeException(e.toString());
            }
        } catch (Throwable e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * addReminder passes its star argument (the Festival title) here as occasion, which becomes
     * the notification title, and its occasion argument (the Festival type) as reminder, which
     * picks the logo. Below Android 8.0 (API 26) nothing is scheduled, though addReminder still
     * stores the entry.
     */
    private void scheduleAlarm(String date, String occasion, String reminder) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd-MM-yyyy");
            // The date must be day-month-year with two-digit day and month; for example,
            // "05-01-2025" yields 2025, 1 and 5, and any other shape throws
            // DateTimeParseException.
            LocalDate eventDate = LocalDate.parse(date, formatter);
            int year = eventDate.getYear();
            int month = eventDate.getMonthValue();
            int day = eventDate.getDayOfMonth();
            AlarmManager alarmManager = (AlarmManager) requireContext().getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(requireContext(), FastingReceiver.class);
            intent.putExtra("title", occasion);
            intent.putExtra("body", getString(StringRes.o2));
            int logo;
            // A null reminder throws NullPointerException here, which addReminder turns into a
            // Toast; "ekadasi" and any unlisted type share the default logo.
            switch (reminder) {
                case "karthikai":
                    logo = DrawableRes.C;
                    break;
                case "valar_pradosam":
                case "thei_pradosam":
                    logo = DrawableRes.U;
                    break;
                case "pournami":
                    logo = DrawableRes.y;
                    break;
                case "sangadahara":
                    logo = DrawableRes.Y;
                    break;
                case "shasti":
                    logo = DrawableRes.b0;
                    break;
                case "sivarathiri":
                    logo = DrawableRes.d0;
                    break;
                case "amavasya":
                    logo = DrawableRes.M;
                    break;
                case "thiruvonam":
                    logo = DrawableRes.i0;
                    break;
                case "chandra":
                    logo = DrawableRes.L;
                    break;
                case "chaturthi":
                    logo = DrawableRes.m;
                    break;
                case "ekadasi":
                default:
                    logo = DrawableRes.u;
                    break;
            }
            intent.putExtra("logo", logo);
            // Derived from the clock, so successive reminders usually get separate request codes
            // and do not overwrite each other's PendingIntent; the int cast keeps only the low 32
            // bits.
            int requestCode = (int) System.currentTimeMillis();
            PendingIntent pendingIntent = PendingIntent.getBroadcast(requireContext(), requestCode, intent, PendingIntent.FLAG_IMMUTABLE);
            // Starts from the current instant and overwrites every field down to milliseconds, so
            // the trigger is the picked minute on the event date; month - 1 turns the 1-based
            // month into Calendar's 0-based value, so 1 becomes JANUARY.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        }
    }

    /**
     * The five strings pass through unchanged to onTimeSet; the picker shows a 12-hour clock
     * preset to the hour and minute fields.
     */
    private void pickTime(String date, String day, String tithi, String star, String occasion) {
        try {
            MaterialTimePicker materialTimePicker = new MaterialTimePicker.Builder()
                    .setTimeFormat(TimeFormat.CLOCK_12H)
                    .setHour(hour)
                    .setMinute(minute)
                    .setTitleText(StringRes.s2)
                    .build();
            materialTimePicker.show(getChildFragmentManager(), "January");
            materialTimePicker.addOnPositiveButtonClickListener(v ->
                    onTimeSet(materialTimePicker, date, day, tithi, star, occasion, v));
        } catch (Throwable e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void setNavListeners(View view) {
        nextButton.setOnClickListener(v -> onNextClick(view, v));
        prevButton.setOnClickListener(v -> onPrevClick(view, v));
    }

    // Year navigation is bounded to 2024..2025
    private void showNextYear(View view) {
        try {
            // Example: from 2024, Next moves to 2025, which hides Next and shows Prev; from 2025,
            // Prev moves back to 2024, which shows Next and hides Prev.
            viewedCalendar.add(Calendar.YEAR, 1);
            int month = viewedCalendar.get(Calendar.YEAR);
            // The buttons are shown or hidden by comparing the year number with the bounds.
            if (month >= 2025)
                nextButton.setVisibility(View.INVISIBLE);
            if (month > 2024)
                prevButton.setVisibility(View.VISIBLE);
            showYear(view, String.valueOf(month));
        } catch (Exception e) {
            // Failures, including those from the database read in showYear, are rethrown unchecked
            // with only the original's text.
            throw new RuntimeException(e.toString());
        }
    }

    private void showPrevYear(View view) {
        try {
            viewedCalendar.add(Calendar.YEAR, -1);
            int month = viewedCalendar.get(Calendar.YEAR);
            if (month < 2025)
                nextButton.setVisibility(View.VISIBLE);
            if (month <= 2024)
                prevButton.setVisibility(View.INVISIBLE);
            showYear(view, String.valueOf(month));
        } catch (Exception e) {
            throw new RuntimeException(e.toString());
        }
    }

    /**
     * The title shows the year over the month name. Rows come from getFastings with the year,
     * monthName and "ta", so monthName must be set first; onCreateView sets it before the first
     * call. Each call opens a fresh DAO, reads, closes it, and replaces the adapter outright.
     */
    private void showYear(View view, String year) {
        MaterialTextView title_month_year_text = view.findViewById(ResourceIds.fabButtonsTitle);
        title_month_year_text.setText(year +
                "\n" + getString(StringRes.january));
        database = new CalendarDao(getContext());
        database.openReadable();
        final ArrayList<Festival> days = database.getFastings(year, monthName, "ta");
        database.close();
        RecyclerView mRecyclerView = view.findViewById(ResourceIds.fabButtonsRecycler);
        LinearLayoutManager mLayoutManager =
                new LinearLayoutManager(requireContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        FestivalAdapter mAdapter = new FestivalAdapter(
                requireContext(), days, day -> onItemClick(day));
        mRecyclerView.setAdapter(mAdapter);
    }

    private void onItemClick(Festival day) {
        // Maps the Festival onto the reminder in this order: date, extra as day, note as tithi,
        // title as star, and type as occasion; the same order reaches ReminderEntry.
        pickTime(day.getDate(), day.getExtra(), day.getNote(), day.getTitle(), day.getType());
    }

    private void openDetails(View v) {
        Intent i = new Intent(getContext(), ReminderFastingDetails.class);
        // Passes the same month text this tab queries with.
        i.putExtra("month", monthName);
        startActivity(i, ActivityOptions.makeSceneTransitionAnimation(requireActivity()).toBundle());
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * hour and minute are stored before addReminder runs, because scheduleAlarm reads those
     * fields, not the picker, for the trigger time; they also preset the next picker. Example:
     * picking 18:05 schedules 18:05 on the event date and stores "06:05 PM".
     */
    private void onTimeSet(MaterialTimePicker materialTimePicker, String date, String day, String tithi, String star, String occasion, View v) {
        int selectedHour = materialTimePicker.getHour();
        int selectedMinute = materialTimePicker.getMinute();
        // Create a Calendar instance and set AlarmTime
        Calendar AlarmTime = Calendar.getInstance();
        AlarmTime.set(Calendar.HOUR_OF_DAY, selectedHour);
        AlarmTime.set(Calendar.MINUTE, selectedMinute);
        // Disable lenient mode so out-of-range field values are rejected
        AlarmTime.setLenient(false);

        // Only hour and minute matter here, since the date part of AlarmTime is unused. Picker
        // values stay within 0–23 and 0–59, so the non-lenient check passes.
        String localTime = timeFormat.format(AlarmTime.getTime());
        hour = selectedHour;
        minute = selectedMinute;
        addReminder(date, day, tithi, star, occasion, localTime);
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        binding = FabButtonsBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        monthName = getString(StringRes.january);
        String year = String.valueOf(today.get(Calendar.YEAR));
        // The fragment instance can outlive its view, so viewedCalendar is reset to today each
        // time the view is built, and the first list matches it.
        viewedCalendar.setTime(today.getTime());
        nextButton = root.findViewById(ResourceIds.fabButtonsSecondary);
        prevButton = root.findViewById(ResourceIds.fabButtonsPrimary);
        int startYear = viewedCalendar.get(Calendar.YEAR);
        // Both button states come from the start year; for example, 2024 shows Next and hides
        // Prev, and 2025 hides Next and shows Prev.
        nextButton.setVisibility(startYear >= 2025 ? View.INVISIBLE : View.VISIBLE);
        prevButton.setVisibility(startYear <= 2024 ? View.INVISIBLE : View.VISIBLE);
        showYear(root, year);
        setNavListeners(root);
        FloatingActionButton addUpcomingReminderFab = root.findViewById(ResourceIds.fabButtonsFab);
        addUpcomingReminderFab.setOnClickListener(v -> openDetails(v));
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        // Dismissing here and in onPause keeps the confirmation dialog from staying attached once
        // the fragment's view is gone.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
