/*
 * Shows one month's fasting days, for a month label taken from a string resource, year by year,
 * and lets the user set a timed reminder for any listed day. The view starts at the current year;
 * the year buttons move displayCalendar one year up or down and rebuild the list with showYear.
 * Choosing a row opens a time picker, and an accepted time is saved through saveReminder, which
 * sets an exact alarm for FastingReceiver, inserts a ReminderEntry and confirms with a dialog. The
 * hour and minute fields carry the picked time from onTimeSelected into scheduleAlarm and also
 * preset the next picker.
 */
package app.fasting;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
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

import app.calendar3.CalendarDao;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

import app.ui.binding.FabButtonsBinding;

import festival.Festival;
import reminder.ReminderEntry;
import festival.FestivalAdapter;

public class FastingCalendarFragment2 extends Fragment {

    final Calendar today = Calendar.getInstance(Locale.getDefault());
    /**
     * Another reference to the very Calendar held by today, fixed at construction time.
     */
    final Calendar todayCalendar = today;
    /**
     * Produces the stored time text; 09:15 becomes 09:15 followed by the default locale's AM/PM
     * marker.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aa", Locale.getDefault());
    /**
     * Independent copy of todayCalendar, the only Calendar the year buttons modify.
     */
    private final Calendar displayCalendar = (Calendar) todayCalendar.clone();
    private FabButtonsBinding binding;
    private MaterialButton nextYearButton;
    private MaterialButton previousYearButton;
    private SimpleDateFormat yearFormat;
    /**
     * Kept so the pause and view-destroy callbacks can dismiss the confirmation dialog if it is
     * still on screen.
     */
    private AlertDialog dialog = null;
    /**
     * Reassigned by each showYear call; inserts in saveReminder go through the instance made by
     * the most recent call.
     */
    private CalendarDao repository;
    private String monthLabel;
    /**
     * Picker state shared across reminders: zero until the first time is accepted, read by
     * scheduleAlarm for the alarm time and used to preset the next picker.
     */
    private int minute;
    private int hour;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {

        // attachToRoot is false; the fragment returns the root and the framework attaches it.
        binding = FabButtonsBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        monthLabel = getString(StringRes.august_month);
        // US locale keeps the formatted year in ASCII digits, so the text comparisons with "2024"
        // work on any device locale.
        yearFormat = new SimpleDateFormat("yyyy", Locale.US);

        final String year = String.valueOf(todayCalendar.get(Calendar.YEAR));
        // A recreated view restarts at the current year instead of the year last browsed.
        displayCalendar.setTime(todayCalendar.getTime());

        nextYearButton = root.findViewById(ResourceIds.fabButtonsSecondary);
        previousYearButton = root.findViewById(ResourceIds.fabButtonsPrimary);
        // If the current year is 2025 or later, next starts hidden; previous is left as the layout
        // defines it.
        if (todayCalendar.get(Calendar.YEAR) >= 2025) nextYearButton.setVisibility(View.INVISIBLE);

        showYear(root, year);

        setupYearButtons(root);

        FloatingActionButton fabDetails = root.findViewById(ResourceIds.details_fab);
        fabDetails.setOnClickListener(view -> openFastingDetails(view));

        return root;
    }

    /**
     * Both listeners close over root, which showYear needs in order to find the title and the
     * list.
     */
    private void setupYearButtons(View view) {

        nextYearButton.setOnClickListener(viewButton -> onNextYearClick(view, viewButton));

        previousYearButton.setOnClickListener(viewButton -> onPreviousYearClick(view, viewButton));

    }

    private void onNextYearClick(View root, View view) {

        showNextYear(root);

    }

    private void onPreviousYearClick(View root, View view) {

        showPreviousYear(root);

    }

    // Year navigation is bounded to 2024 and 2025
    private void showNextYear(View root) {

        // Button visibility is decided from the year after stepping. Stepping 2024 up
        // gives 2025, which hides next and shows previous. INVISIBLE keeps the button's space in
        // the layout. Any failure is rethrown carrying only its text.
        try {

            displayCalendar.add(Calendar.YEAR, 1);
            final int year = displayCalendar.get(Calendar.YEAR);

            if (year >= 2025) {
                nextYearButton.setVisibility(View.INVISIBLE);
            }

            if (!yearFormat.format(displayCalendar.getTime()).equals("2024")) {
                previousYearButton.setVisibility(View.VISIBLE);
            }

            showYear(root, String.valueOf(year));

        } catch (Exception e) {
            throw new RuntimeException(e.toString());
        }
    }

    /**
     * Opposite step to showNextYear: moving from 2025 to 2024 makes next visible again and hides
     * previous, because the formatted year is then "2024".
     */
    private void showPreviousYear(View root) {

        try {

            displayCalendar.add(Calendar.YEAR, -1);
            final int year = displayCalendar.get(Calendar.YEAR);

            if (year < 2025) {
                nextYearButton.setVisibility(View.VISIBLE);
            }

            if (yearFormat.format(displayCalendar.getTime()).equals("2024")) {
                previousYearButton.setVisibility(View.INVISIBLE);
            }

            showYear(root, String.valueOf(year));
        } catch (Exception e) {
            throw new RuntimeException(e.toString());
        }


    }

    /**
     * Writes the year and month label on two lines, then fetches that year's fasting rows for
     * monthLabel with the "ta" argument from a new CalendarDao opened for reading and closed right
     * after the query.
     */
    private void showYear(View root, String year) {

        final MaterialTextView textView = root.findViewById(ResourceIds.year_title);
        textView.setText(year + "\n" + getString(StringRes.august_label));

        repository = new CalendarDao(getContext());
        repository.openReadable();
        final ArrayList<Festival> days = repository.getFastings(year, monthLabel, "ta");
        repository.close();

        // Each call installs a new layout manager and adapter, so nothing from the previously
        // shown year remains; row taps go to onDaySelected.
        final RecyclerView recyclerView = root.findViewById(ResourceIds.fasting_list);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new FestivalAdapter(requireContext(), days, this::onDaySelected));

    }

    private void onDaySelected(Festival fastingDay) {

        // scheduleAlarm expects the date as dd-MM-yyyy text, and the type string selects the
        // notification icon there.
        showTimePicker(fastingDay.getDate(), fastingDay.getExtra(), fastingDay.getNote(), fastingDay.getTitle(), fastingDay.getType());

    }

    private void openFastingDetails(View view) {

        // Sends the month label as the "month" extra and starts the details screen with a scene
        // transition from the host activity.
        Intent intent = new Intent(getContext(), ReminderFastingDetails.class);
        intent.putExtra("month", monthLabel);

        Bundle options = ActivityOptions.makeSceneTransitionAnimation(requireActivity()).toBundle();
        startActivity(intent, options);

    }

    @Override
    public void onDestroyView() {

        // Once the view is destroyed the binding is released, and a dialog still on screen is
        // dismissed so its window does not outlive the view.
        super.onDestroyView();
        binding = null;

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

    }

    private void showTimePicker(String date, String tamil, String islamic, String title, String keywords) {

        try {

            // Opens in 12-hour mode at the last accepted time; reminders are saved only from the
            // positive button. Any failure while building or showing is shown as a toast.
            final MaterialTimePicker picker = new MaterialTimePicker.Builder().setTimeFormat(TimeFormat.CLOCK_12H).setHour(hour).setMinute(minute).setTitleText(StringRes.select_time).build();
            picker.show(getChildFragmentManager(), "August");

            picker.addOnPositiveButtonClickListener(view -> onTimeSelected(picker, date, tamil, islamic, title, keywords, view));

        } catch (Throwable exception) {
            Toast.makeText(getActivity(), exception.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Example: hour 7, minute 45 gives "07:45 AM" in an English locale. this.hour and this.minute
     * are set before saveReminder because scheduleAlarm takes the alarm time from those fields,
     * not from these locals.
     */
    private void onTimeSelected(MaterialTimePicker picker, String date2, String tamil, String islamic, String title, String keywords, View view) {

        final int hour, minute;

        hour = picker.getHour();
        minute = picker.getMinute();

        final Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.setLenient(false);

        String time = timeFormat.format(calendar.getTime());

        this.hour = hour;
        this.minute = minute;

        saveReminder(date2, tamil, islamic, title, keywords, time);
    }

    /**
     * Scheduling comes first, so if it throws, for instance on an unparsable date or a null type,
     * no entry is inserted, no dialog appears, and the message is shown as a toast.
     */
    private void saveReminder(String date, String date2, String date3, String title, String keywords, String time) {

        try {

            scheduleAlarm(date, title, keywords);

            ReminderEntry entry = new ReminderEntry(date, date2, date3, title, keywords, time);
            repository.insertFasting(entry);

            alertReminderAdd();

        } catch (Throwable exception) {
            Toast.makeText(getActivity(), exception.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * The dialog cannot be cancelled by back or outside touch; it goes away through OK or through
     * onPause and onDestroyView. Errors are rethrown with only their text.
     */
    private void alertReminderAdd() {

        try {

            AlertDialog.Builder builder = new MaterialAlertDialogBuilder(requireContext()).setTitle(getString(StringRes.reminder_added_title)).setMessage(getString(StringRes.reminder_added_message)).setIcon(DrawableRes.reminder_icon).setPositiveButton(getString(StringRes.ok), FastingCalendarFragment2::dismissDialog);
            builder.setCancelable(false);

            dialog = builder.create();
            dialog.show();

        } catch (Exception e) {
            throw new RuntimeException(e.toString());
        }

    }

    private void scheduleAlarm(String date, String title, String keywords) {

        // On devices below API 26 no alarm is set, though the entry is still saved. Example:
        // "14-08-2025" parses to day 14, month 8, year 2025.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            LocalDate localDate = LocalDate.parse(date, DateTimeFormatter.ofPattern("dd-MM-yyyy"));
            int day = localDate.getDayOfMonth();
            int month = localDate.getMonthValue();
            int year = localDate.getYear();

            AlarmManager alarmManager = (AlarmManager) requireContext().getSystemService(Context.ALARM_SERVICE);

            Intent intent = new Intent(requireContext(), FastingReceiver.class);
            intent.putExtra("title", title);
            intent.putExtra("body", getString(StringRes.fasting_reminder_body));

            int drawable;

            // Notification icon per fasting type
            switch (Objects.requireNonNull(keywords)) {
                case "thiruvonam" -> drawable = DrawableRes.thiruvonam;
                case "valar_pradosam", "thei_pradosam" -> drawable = DrawableRes.pradosam;
                case "karthikai" -> drawable = DrawableRes.karthikai;
                case "pournami" -> drawable = DrawableRes.pournami;
                case "sangadahara" -> drawable = DrawableRes.sangadahara;
                case "chandra" -> drawable = DrawableRes.chandra;
                case "shasti" -> drawable = DrawableRes.shasti;
                case "chaturthi" -> drawable = DrawableRes.chaturthi;
                case "amavasya" -> drawable = DrawableRes.amavasya;
                case "sivarathiri" -> drawable = DrawableRes.sivarathiri;
                // Types not matched above use the ekadasi icon; a null type makes requireNonNull
                // throw, and saveReminder reports that as a toast.
                default -> drawable = DrawableRes.ekadasi;
            }

            intent.putExtra("logo", drawable);

            // Deriving the request code from the current millisecond time, cast to int, keeps each
            // reminder's PendingIntent separate from earlier ones instead of matching and reusing
            // them.
            int pendingRequestCode = (int) System.currentTimeMillis();
            PendingIntent pendingIntent = PendingIntent.getBroadcast(requireContext(), pendingRequestCode, intent, PendingIntent.FLAG_IMMUTABLE);

            // Begins at the current moment and replaces date, hour, minute, seconds and
            // milliseconds; MONTH is zero-based, so August, parsed as 8, is set as 7.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            // Exact wake-up alarm on the wall clock that is allowed to fire during Doze; a trigger
            // time already in the past fires immediately.
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);

        }

    }

    /**
     * Matches the dialog click-listener signature, so a method reference to it serves as the OK
     * handler.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {

        dialog.dismiss();

    }

    @Override
    public void onPause() {

        super.onPause();

        // Dismisses a confirmation dialog that is still showing when the fragment pauses.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

    }

}
