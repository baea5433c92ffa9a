/*
 * Lists the fasting days of one month for a chosen year and lets the user attach a timed reminder
 * to any of them. onCreateView resolves the month name, resets displayedCalendar to today, and
 * calls showYear, which loads that year's rows from CalendarDao into a FestivalAdapter. A row tap
 * opens a time picker. Its OK handler stores the chosen hour and minute, then saveReminder
 * schedules an exact alarm for FastingReceiver, inserts a ReminderEntry through the CalendarDao
 * that showYear last created, and shows a confirmation dialog. The two navigation buttons shift
 * the displayed year by one and reload the list.
 */
package app.fasting;

import app.resources2.DrawableRes;
import app.resources2.ResourceIds;
import app.resources2.StringRes;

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

import festival.FestivalAdapter;
import app.calendar3.CalendarDao;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import festival.Festival;
import reminder.ReminderEntry;
import app.ui.binding.FabButtonsBinding;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Locale;

public class FastingCalendarSeptemberFragment extends Fragment {

    /**
     * Replaced on every showYear call; saveReminder writes through the most recent instance, and
     * the first one is created in onCreateView before any row can be tapped.
     */
    private CalendarDao database;

    /**
     * Assigned in onCreateView and set to null in onDestroyView.
     */
    private FabButtonsBinding binding;
    //format for the reminder time chosen in the time picker
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aa", Locale.getDefault());
    //year format used to limit the year navigation
    private SimpleDateFormat yearFormat;
    //Calendar objects to keep track of the current date and the year actually displayed
    final Calendar currentCalendar = Calendar.getInstance(Locale.getDefault());
    /**
     * todayCalendar and currentCalendar name one instance, while displayedCalendar is an
     * independent clone, so stepping through years never changes today's date.
     */
    final Calendar todayCalendar = currentCalendar;
    private final Calendar displayedCalendar = (Calendar) todayCalendar.clone();
    /**
     * Localised month text used as the query filter and as the extra for the reminder details
     * screen.
     */
    private String monthName;
    private MaterialButton previousButton, nextButton;
    /**
     * The 24-hour hour and the minute last confirmed; both start at 0, preset the next picker, and
     * are read by scheduleAlarm.
     */
    private int selectedHour, selectedMinute;

    /**
     * The latest confirmation dialog, kept so lifecycle callbacks can close it.
     */
    private AlertDialog dialog = null;

    /**
     * Called when the next button is clicked; shows the following year.
     */

    private void onNextClicked(View rootView, View view1) {
        // Forwards to showNextYear with the root view captured in bindNavigation.
        showNextYear(rootView);
    }

    private void onPreviousClicked(View rootView, View view1) {
        showPreviousYear(rootView);
    }

    /**
     * Receives the row's date, extra, note, title and type in that order; the title becomes the
     * notification title and the type picks the icon. Scheduling runs first, so a malformed date
     * stops both the alarm and the insert and surfaces only as a toast.
     */
    private void saveReminder(String date, String tamil, String english, String tamilEvent, String englishEvent, String time) {
        try {
            scheduleAlarm(date, tamilEvent, englishEvent);
            ReminderEntry entry = new ReminderEntry(date, tamil, english, tamilEvent, englishEvent, time);
            database.insertFasting(entry);
            try {
                var builder = new MaterialAlertDialogBuilder(requireContext())
                        .setTitle(getString(StringRes.reminder_dialog_title))
                        .setMessage(getString(StringRes.reminder_dialog_message))
                        .setIcon(DrawableRes.dialog_icon)
                        .setPositiveButton(getString(StringRes.dialog_positive_button), FastingCalendarSeptemberFragment::dismissDialog);
                builder.setCancelable(false);
                dialog = builder.create();
                dialog.show();
            } catch (Exception e) {
                // A dialog failure is rewrapped and caught by the outer handler as well, after the
                // alarm and row were already created.
                throw new RuntimeException(e.toString());
            }
        } catch (Throwable throwable) {
            // Every failure above, including a date parse error or a null type key, ends as a
            // short toast and nothing is rethrown.
            Toast.makeText(getActivity(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    // Schedules the fasting notification for the given date at the chosen time.
    private void scheduleAlarm(String date, String tamil, String english) {
        // Only API 26 and newer reach the java.time parsing and the alarm; on older versions the
        // entry is still inserted and the dialog still shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd-MM-yyyy");
            // Requires the exact dd-MM-yyyy shape; any other text throws before an alarm is built.
            LocalDate localDate = LocalDate.parse(date, formatter);
            int year = localDate.getYear();
            int monthValue = localDate.getMonthValue();
            int dayOfMonth = localDate.getDayOfMonth();
            AlarmManager alarmManager = (AlarmManager) requireContext().getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(requireContext(), FastingReceiver.class);
            // The title extra takes the tamil argument, which saveReminder fills from the row's
            // title.
            intent.putExtra("title", tamil);
            intent.putExtra("body", getString(StringRes.fasting_notification_body));
            int drawable;
            // default shares the ekadasi branch, so any unknown key gets the ekadasi icon; both
            // pradosam keys map to one icon, and a null key throws from the string switch.
            switch (english) {
                case "ekadasi":
                default:
                    drawable = DrawableRes.ekadasi;
                    break;
                case "chaturthi":
                    drawable = DrawableRes.chaturthi;
                    break;
                case "sivarathiri":
                    drawable = DrawableRes.sivarathiri;
                    break;
                case "chandra":
                    drawable = DrawableRes.chandra;
                    break;
                case "sangadahara":
                    drawable = DrawableRes.sangadahara;
                    break;
                case "pournami":
                    drawable = DrawableRes.pournami;
                    break;
                case "amavasya":
                    drawable = DrawableRes.amavasya;
                    break;
                case "valar_pradosam":
                case "thei_pradosam":
                    drawable = DrawableRes.pradosam;
                    break;
                case "shasti":
                    drawable = DrawableRes.shasti;
                    break;
                case "karthikai":
                    drawable = DrawableRes.karthikai;
                    break;
                case "thiruvonam":
                    drawable = DrawableRes.thiruvonam;
                    break;
            }
            intent.putExtra("logo", drawable);
            // The int cast keeps the low 32 bits of the clock, giving each call its own request
            // code, so a new alarm does not replace an earlier one built from an equal intent.
            int requestCode = (int) System.currentTimeMillis();
            PendingIntent pendingIntent = PendingIntent.getBroadcast(requireContext(),
                    requestCode, intent, PendingIntent.FLAG_IMMUTABLE);
            Calendar calendar = Calendar.getInstance();
            // Every field the alarm needs is overwritten on a fresh "now" instance; second and
            // millisecond are cleared so the trigger falls exactly on the chosen minute.
            calendar.set(Calendar.YEAR, year);
            // Converts the 1-based month to Calendar's 0-based form: September's 9 becomes 8.
            calendar.set(Calendar.MONTH, monthValue - 1);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // Uses the stored picker time, so it depends on onTimeSelected writing the fields
            // before saving.
            calendar.set(Calendar.HOUR_OF_DAY, selectedHour);
            calendar.set(Calendar.MINUTE, selectedMinute);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        }
    }

    /**
     * Builds a 12-hour picker preset to the previous choice (00:00 at first) and forwards the
     * row's values, unchanged, to the OK handler.
     */
    private void showTimePicker(String date, String tamil, String english, String tamilEvent, String englishEvent) {
        try {
            final MaterialTimePicker picker = new MaterialTimePicker.Builder()
                    .setTimeFormat(TimeFormat.CLOCK_12H)
                    .setHour(selectedHour)
                    .setMinute(selectedMinute)
                    .setTitleText(StringRes.time_picker_title)
                    .build();
            picker.show(getChildFragmentManager(), "September");
            picker.addOnPositiveButtonClickListener(view -> onTimeSelected(picker, date, tamil, english, tamilEvent, englishEvent, view));
        } catch (Throwable throwable) {
            // If the picker cannot be built or shown, a toast reports it and no reminder is made.
            Toast.makeText(getActivity(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void bindNavigation(View rootView) {
        // Both listeners capture one root view, so each click reloads this fragment's own title
        // and list.
        nextButton.setOnClickListener(v -> onNextClicked(rootView, v));
        previousButton.setOnClickListener(v -> onPreviousClicked(rootView, v));
    }

    /**
     * This function is responsible for showing the next year.
     * Navigation stops at 2025.
     */
    private void showNextYear(View rootView) {
        try {
            displayedCalendar.add(Calendar.YEAR, 1);
            int currentYear = displayedCalendar.get(Calendar.YEAR);
            // Hides next at or past the upper-bound year and shows previous on any year but the
            // lower bound. The previous test compares yearFormat text, so yearFormat must be set
            // before any click.
            if (currentYear >= 2025) {
                nextButton.setVisibility(View.INVISIBLE);
            }
            // Locale.US keeps the formatted year in ASCII digits so the equality check with the
            // literal holds.
            if (!yearFormat.format(displayedCalendar.getTime()).equals("2024")) {
                previousButton.setVisibility(View.VISIBLE);
            }
            showYear(rootView, String.valueOf(currentYear));
        } catch (Exception e) {
            throw new RuntimeException(e.toString());
        }
    }

    /**
     * This function is responsible for showing the previous year.
     * Navigation stops at 2024.
     */
    private void showPreviousYear(View rootView) {
        try {
            displayedCalendar.add(Calendar.YEAR, -1);
            int currentYear = displayedCalendar.get(Calendar.YEAR);
            // Trace: from 2025, where next is hidden, a previous click lands on 2024, shows next
            // again and hides previous.
            if (currentYear < 2025) {
                nextButton.setVisibility(View.VISIBLE);
            }
            if (yearFormat.format(displayedCalendar.getTime()).equals("2024")) {
                previousButton.setVisibility(View.INVISIBLE);
            }
            showYear(rootView, String.valueOf(currentYear));
        } catch (Exception e) {
            throw new RuntimeException(e.toString());
        }
    }

    /**
     * Sets the title, then opens a new CalendarDao, reads the rows for the year, monthName and the
     * fixed "ta" argument, and closes it. A new layout manager and adapter replace the current
     * list.
     */
    private void showYear(View rootView, String year) {
        ((MaterialTextView) rootView.findViewById(ResourceIds.title_text)).setText(year + "\n" + getString(StringRes.september_title));
        database = new CalendarDao(getContext());
        database.openReadable();
        var list = database.getFastings(year, monthName, "ta");
        database.close();
        RecyclerView recyclerView = rootView.findViewById(ResourceIds.fasting_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        // Taps reach onItemClicked with the tapped Festival.
        FestivalAdapter adapter = new FestivalAdapter(requireContext(), list, day -> onItemClicked(day));
        recyclerView.setAdapter(adapter);
    }

    private void onItemClicked(Festival fastingDay) {
        // getExtra becomes tamil, getNote english, getTitle tamilEvent and getType englishEvent,
        // the key later used to pick the icon.
        showTimePicker(fastingDay.getDate(), fastingDay.getExtra(), fastingDay.getNote(), fastingDay.getTitle(), fastingDay.getType());
    }

    private void openReminderDetails(View view) {
        Intent intent = new Intent(getContext(), ReminderFastingDetails.class);
        // monthName goes as the month extra; the activity starts without a transition.
        intent.putExtra("month", monthName);
        startActivity(intent);
    }

    // Dismisses the confirmation dialog when its button is pressed.
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container.
        binding = FabButtonsBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();

        monthName = getString(StringRes.september_month);
        // Must be set before bindNavigation, since both navigation handlers format the displayed
        // year with it.
        yearFormat = new SimpleDateFormat("yyyy", Locale.US);
        String currentYearText = String.valueOf(todayCalendar.get(Calendar.YEAR));
        // Brings the displayed year back to today whenever the view is recreated, because this
        // field survives onDestroyView.
        displayedCalendar.setTime(todayCalendar.getTime());

        nextButton = rootView.findViewById(ResourceIds.fabButtonsSecondary);
        previousButton = rootView.findViewById(ResourceIds.fabButtonsPrimary);
        // Sets next's visibility both ways from today's year: hidden at or past the upper bound,
        // visible otherwise.
        nextButton.setVisibility(todayCalendar.get(Calendar.YEAR) >= 2025 ? View.INVISIBLE : View.VISIBLE);
        showYear(rootView, currentYearText);
        bindNavigation(rootView);

        ((FloatingActionButton) rootView.findViewById(ResourceIds.reminder_fab)).setOnClickListener(this::openReminderDetails);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes a confirmation dialog that is still open when the fragment pauses.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding so the destroyed views are not kept reachable.
        binding = null;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Turns the picker's 24-hour choice into display text and saves. Hour 9 and minute 5 become
     * "09:05" with the locale's AM marker.
     */
    private void onTimeSelected(MaterialTimePicker picker, String date, String tamil, String english, String tamilEvent, String englishEvent, View mView) {
        int hour = picker.getHour();
        int minute = picker.getMinute();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.setLenient(false);
        // The hh:mm aa pattern reads only the time fields, so the calendar's date does not affect
        // the result.
        String formattedTime = timeFormat.format(calendar.getTime());
        // Stored before saveReminder because scheduleAlarm takes the time from these fields; they
        // also preset the next picker.
        selectedHour = hour;
        selectedMinute = minute;
        saveReminder(date, tamil, english, tamilEvent, englishEvent, formattedTime);
    }
}
