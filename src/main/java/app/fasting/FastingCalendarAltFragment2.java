/*
 * Lists the fasting days of one month, whose label comes from a string resource, for a displayed
 * year, and turns a tapped day into a scheduled reminder. onCreateView builds the list for the
 * current year, and the two year buttons step displayCalendar by one year and reload the list
 * through showYear. A tap on a row flows through onDaySelected, showTimePicker, onTimeSelected and
 * saveReminder, which schedules an exact alarm, stores a ReminderEntry and shows a confirmation
 * dialog. The hour and minute fields are shared state: the picked time is written there before
 * scheduleAlarm reads them, and they preset the next picker.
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

public class FastingCalendarAltFragment2 extends Fragment {

    final Calendar today = Calendar.getInstance(Locale.getDefault());
    /**
     * todayCalendar refers to the same object as today, not a copy; both hold the time at which
     * the fragment was constructed.
     */
    final Calendar todayCalendar = today;
    /**
     * 12-hour pattern in the default locale; hour 14 and minute 5 format as 02:05 plus the
     * locale's AM/PM marker, which becomes the time text of each ReminderEntry.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aa", Locale.getDefault());
    /**
     * A clone, so adding years to displayCalendar never moves todayCalendar.
     */
    private final Calendar displayCalendar = (Calendar) todayCalendar.clone();
    private FabButtonsBinding binding;
    private MaterialButton nextYearButton;
    private MaterialButton previousYearButton;
    private SimpleDateFormat yearFormat;
    /**
     * Holds the most recent confirmation dialog so onPause and onDestroyView can dismiss it while
     * it is still showing.
     */
    private AlertDialog dialog = null;
    /**
     * Replaced on every showYear call; saveReminder inserts through whichever instance the latest
     * showYear created.
     */
    private CalendarDao repository;
    private String monthLabel;
    /**
     * Last time accepted in the picker. Both start at 0, so the first picker opens at 12:00 AM,
     * and scheduleAlarm reads these fields as the alarm's hour and minute.
     */
    private int minute;
    private int hour;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {

        // Not attached here; the returned root is attached to the container by the fragment
        // machinery.
        binding = FabButtonsBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        monthLabel = getString(StringRes.november_month);
        // Locale.US keeps the year text in ASCII digits, so the comparisons with "2024" in the
        // step methods hold whatever the device locale.
        yearFormat = new SimpleDateFormat("yyyy", Locale.US);

        final String year = String.valueOf(todayCalendar.get(Calendar.YEAR));
        // Resetting to today means a recreated view starts again at the current year rather than
        // at the year last browsed.
        displayCalendar.setTime(todayCalendar.getTime());

        nextYearButton = root.findViewById(ResourceIds.fabButtonsSecondary);
        previousYearButton = root.findViewById(ResourceIds.fabButtonsPrimary);
        // From 2025 onward there is no later year to step to, so next starts hidden; previous
        // keeps whatever visibility the layout gives it.
        if (todayCalendar.get(Calendar.YEAR) >= 2025) nextYearButton.setVisibility(View.INVISIBLE);

        showYear(root, year);

        setupYearButtons(root);

        FloatingActionButton fabDetails = root.findViewById(ResourceIds.details_fab);
        fabDetails.setOnClickListener(view -> openFastingDetails(view));

        return root;
    }

    /**
     * root is captured by both listeners so the step methods can find the title and list views
     * inside it.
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

        // Both checks use the year after the step. Going from 2024 to 2025 hides next
        // and shows previous. Failures are rethrown with only their text.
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
     * Mirrors showNextYear: stepping 2025 back to 2024 shows next, since 2024 is below 2025, and
     * hides previous, since the year text equals "2024".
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
     * Puts the year and the month label on two lines in the title, then reads that year's rows for
     * monthLabel with the "ta" argument from a freshly opened read-only CalendarDao that is closed
     * once the list is fetched.
     */
    private void showYear(View root, String year) {

        final MaterialTextView textView = root.findViewById(ResourceIds.year_title);
        textView.setText(year + "\n" + getString(StringRes.november_label));

        repository = new CalendarDao(getContext());
        repository.openReadable();
        final ArrayList<Festival> days = repository.getFastings(year, monthLabel, "ta");
        repository.close();

        // A new layout manager and adapter are attached on each call, so the list shows only the
        // newly loaded year; each row reports taps to onDaySelected.
        final RecyclerView recyclerView = root.findViewById(ResourceIds.fasting_list);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new FestivalAdapter(requireContext(), days, this::onDaySelected));

    }

    private void onDaySelected(Festival fastingDay) {

        // The date must be dd-MM-yyyy text for scheduleAlarm to parse it, and the type later picks
        // the notification icon.
        showTimePicker(fastingDay.getDate(), fastingDay.getExtra(), fastingDay.getNote(), fastingDay.getTitle(), fastingDay.getType());

    }

    private void openFastingDetails(View view) {

        // The month label travels as the "month" extra, with a scene transition bundle built from
        // the host activity.
        Intent intent = new Intent(getContext(), ReminderFastingDetails.class);
        intent.putExtra("month", monthLabel);

        Bundle options = ActivityOptions.makeSceneTransitionAnimation(requireActivity()).toBundle();
        startActivity(intent, options);

    }

    @Override
    public void onDestroyView() {

        // Drops the binding once the view is gone and dismisses a still-showing dialog so its
        // window does not outlive the view.
        super.onDestroyView();
        binding = null;

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

    }

    private void showTimePicker(String date, String tamil, String islamic, String title, String keywords) {

        try {

            // Preset to the last accepted hour and minute; only the positive button continues, so
            // dismissing the picker saves nothing. Build or show failures become a toast with the
            // exception message.
            final MaterialTimePicker picker = new MaterialTimePicker.Builder().setTimeFormat(TimeFormat.CLOCK_12H).setHour(hour).setMinute(minute).setTitleText(StringRes.select_time).build();
            picker.show(getChildFragmentManager(), "November");

            picker.addOnPositiveButtonClickListener(view -> onTimeSelected(picker, date, tamil, islamic, title, keywords, view));

        } catch (Throwable exception) {
            Toast.makeText(getActivity(), exception.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Example: hour 18, minute 30 yields "06:30 PM" in an English locale. The fields must be
     * updated before saveReminder runs, because scheduleAlarm reads this.hour and this.minute, not
     * these locals.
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
     * The alarm is scheduled before the entry is stored, so a failure there, such as unparsable
     * date text or a null type, skips both the insert and the dialog and leaves only a toast.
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
     * Not cancelable, so the dialog closes only through OK or the dismiss calls in onPause and
     * onDestroyView; a failure here is rethrown carrying only its text.
     */
    private void alertReminderAdd() {

        try {

            AlertDialog.Builder builder = new MaterialAlertDialogBuilder(requireContext()).setTitle(getString(StringRes.reminder_added_title)).setMessage(getString(StringRes.reminder_added_message)).setIcon(DrawableRes.reminder_icon).setPositiveButton(getString(StringRes.ok), FastingCalendarAltFragment2::dismissDialog);
            builder.setCancelable(false);

            dialog = builder.create();
            dialog.show();

        } catch (Exception e) {
            throw new RuntimeException(e.toString());
        }

    }

    private void scheduleAlarm(String date, String title, String keywords) {

        // Below API 26 nothing is scheduled, yet saveReminder still stores the entry. Example:
        // "05-11-2024" parses to day 5, month 11, year 2024.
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
                // Any type not listed above falls back to the ekadasi icon; a null type throws
                // NullPointerException, which saveReminder turns into a toast.
                default -> drawable = DrawableRes.ekadasi;
            }

            intent.putExtra("logo", drawable);

            // The current time in milliseconds, cast to int, gives each reminder its own request
            // code, so a new PendingIntent does not match and reuse one from an earlier reminder.
            int pendingRequestCode = (int) System.currentTimeMillis();
            PendingIntent pendingIntent = PendingIntent.getBroadcast(requireContext(), pendingRequestCode, intent, PendingIntent.FLAG_IMMUTABLE);

            // Starts from now and overwrites date, hour, minute, seconds and milliseconds;
            // Calendar months are zero-based, so month 11 is set as 10.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            // RTC_WAKEUP with setExactAndAllowWhileIdle fires at that wall-clock time even in Doze
            // and wakes the device; a time already past fires right away.
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);

        }

    }

    /**
     * Static with the click-listener signature so it can serve as the OK button's listener through
     * a method reference.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {

        dialog.dismiss();

    }

    @Override
    public void onPause() {

        super.onPause();

        // Closes the confirmation dialog when the fragment pauses so it does not remain open after
        // the user leaves.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

    }

}
