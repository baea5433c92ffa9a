/*
 * Shows one month's fasting days for a single year in a list, and lets the user step between years
 * and set a timed reminder on any listed day. onCreateView sets the month name, resets the
 * displayed year to today's and calls showYear, which reads that year's rows through CalendarDao
 * and binds them to a FestivalAdapter. Tapping a row opens a time picker. Confirming it stores the
 * hour and minute, then saveReminder schedules an exact alarm for FastingReceiver, inserts a
 * ReminderEntry through the CalendarDao field that showYear last assigned, and shows a
 * confirmation dialog. The previous and next buttons move displayedCalendar by one year and
 * refresh the list.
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

public class FastingCalendarJulyFragment extends Fragment {

    /**
     * Reassigned on every showYear call, and saveReminder inserts through whichever instance was
     * created last; onCreateView calls showYear, so the field is set before any row can be tapped.
     */
    private CalendarDao database;

    /**
     * Set in onCreateView from the inflated layout and cleared in onDestroyView.
     */
    private FabButtonsBinding binding;

    //year format used to limit the year navigation
    private SimpleDateFormat yearFormat;

    //Calendar objects to keep track of the current date and the year actually displayed
    final Calendar currentCalendar = Calendar.getInstance(Locale.getDefault());
    /**
     * todayCalendar is the same instance as currentCalendar, not a copy, while displayedCalendar
     * is a clone, so year navigation moves only displayedCalendar and leaves today's date
     * untouched.
     */
    final Calendar todayCalendar = currentCalendar;
    private final Calendar displayedCalendar = (Calendar) todayCalendar.clone();

    /**
     * Localised month string resolved in onCreateView; it filters the database query and is passed
     * to the reminder details screen.
     */
    private String monthName;

    //format for the reminder time chosen in the time picker
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aa", Locale.getDefault());

    /**
     * previousButton is bound to the primary FAB and nextButton to the secondary one, and their
     * visibility marks which neighbouring years can be reached.
     */
    private MaterialButton previousButton, nextButton;

    /**
     * Last time confirmed in the picker, with the hour in 24-hour form; both start at 0, preset
     * the next picker, and scheduleAlarm reads them for the alarm time.
     */
    private int selectedHour, selectedMinute;

    /**
     * Keeps the latest confirmation dialog so onPause and onDestroyView can dismiss it.
     */
    private AlertDialog dialog = null;

    /**
     * Called when the next button is clicked; shows the following year.
     */

    private void onNextClicked(View rootView, View view1) {
        // it is calling showNextYear function
        showNextYear(rootView);
    }

    /**
     * Forwards a previous-button click to showPreviousYear, using the root view captured in
     * bindNavigation.
     */
    private void onPreviousClicked(View rootView, View view1) {
        // it is calling showPreviousYear function
        showPreviousYear(rootView);
    }

    /**
     * Parameters arrive in onItemClicked's order: date, extra, note, title, type. Only the title
     * and type reach the alarm, as the notification title and the icon key. The alarm is scheduled
     * before the row is inserted, so a date that fails to parse stops both steps, and the failure
     * shows only as a toast.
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
                        .setPositiveButton(getString(StringRes.dialog_positive_button), FastingCalendarJulyFragment::dismissDialog);
                builder.setCancelable(false);
                dialog = builder.create();
                dialog.show();
            } catch (Exception e) {
                // A failure while building or showing the dialog is rewrapped and caught by the
                // outer handler, so it also ends as a toast; by then the alarm and the database
                // row already exist.
                throw new RuntimeException(e.toString());
            }
        } catch (Throwable throwable) {
            // Any throwable from the steps above, including a DateTimeParseException from
            // scheduleAlarm or a null icon key, is reported only as a short toast and is not
            // rethrown.
            Toast.makeText(getActivity(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    // Schedules the fasting notification for the given date at the chosen time.
    private void scheduleAlarm(String date, String tamil, String english) {
        // java.time is used only inside this API 26 check; on older versions no alarm is set, yet
        // saveReminder still saves the entry and shows the dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Parse the date
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd-MM-yyyy");
            // The text must match dd-MM-yyyy exactly (two-digit day, two-digit month, four-digit
            // year), so the middle field becomes monthValue in the range 1 to 12; any other shape
            // throws.
            LocalDate localDate = LocalDate.parse(date, formatter);

            // Extract year, month, day
            int year = localDate.getYear();
            int monthValue = localDate.getMonthValue(); // 1-12
            int dayOfMonth = localDate.getDayOfMonth();

            AlarmManager alarmManager = (AlarmManager) requireContext().getSystemService(Context.ALARM_SERVICE);

            // Create an intent for the fasting BroadcastReceiver
            Intent intent = new Intent(requireContext(), FastingReceiver.class);
            // The title extra carries the tamil argument, which saveReminder fills with the row's
            // title.
            intent.putExtra("title", tamil);
            intent.putExtra("body", getString(StringRes.fasting_notification_body));

            // Maps the row's type key to a notification icon. Both pradosam keys share one icon,
            // and any unknown key falls back to the ekadasi icon; a null key throws a
            // NullPointerException from the string switch.
            int drawable = switch (english) {
                case "ekadasi" -> DrawableRes.ekadasi;
                case "chaturthi" -> DrawableRes.chaturthi;
                case "sivarathiri" -> DrawableRes.sivarathiri;
                case "chandra" -> DrawableRes.chandra;
                case "sangadahara" -> DrawableRes.sangadahara;
                case "pournami" -> DrawableRes.pournami;
                case "amavasya" -> DrawableRes.amavasya;
                case "valar_pradosam", "thei_pradosam" -> DrawableRes.pradosam;
                case "thiruvonam" -> DrawableRes.thiruvonam;
                case "shasti" -> DrawableRes.shasti;
                case "karthikai" -> DrawableRes.karthikai;
                default -> DrawableRes.ekadasi;
            };
            // The request code that follows is the millisecond clock cast to int, which keeps its
            // low 32 bits. Calls made at different moments get different codes, so a new reminder
            // does not match an earlier PendingIntent built from an equal intent.
            intent.putExtra("logo", drawable);
            // Request code taken from the current time
            int requestCode = (int) System.currentTimeMillis();

            // Create a PendingIntent with that request code
            PendingIntent pendingIntent = PendingIntent.getBroadcast(requireContext(),
                    requestCode, intent, PendingIntent.FLAG_IMMUTABLE);
            // Alarm time: the fasting date at the chosen hour and minute
            Calendar calendar = Calendar.getInstance();
            // The fields are set on a fresh "now" instance, and every field the alarm depends on
            // is overwritten; second and millisecond are zeroed so the alarm lands on the exact
            // minute.
            calendar.set(Calendar.YEAR, year);
            // Calendar months are zero-based, so July's monthValue 7 becomes 6.
            calendar.set(Calendar.MONTH, monthValue - 1);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // The hour and minute come from the fields, so onTimeSelected must store them before
            // calling saveReminder.
            calendar.set(Calendar.HOUR_OF_DAY, selectedHour);
            calendar.set(Calendar.MINUTE, selectedMinute);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            // Set the alarm
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        }
    }

    /**
     * Opens a 12-hour picker preset to the last chosen time, which is midnight before any choice;
     * the row's five values are captured by the OK listener and passed on unchanged.
     */
    private void showTimePicker(String date, String tamil, String english, String tamilEvent, String englishEvent) {
        try {
            final MaterialTimePicker picker = new MaterialTimePicker.Builder()
                    .setTimeFormat(TimeFormat.CLOCK_12H)
                    .setHour(selectedHour)
                    .setMinute(selectedMinute)
                    .setTitleText(StringRes.time_picker_title)
                    .build();
            // Shown under the child fragment manager with a fixed tag; adding the listener after
            // show still works, because it only fires on a later OK press.
            picker.show(getChildFragmentManager(), "July");
            // if OK button is clicked
            picker.addOnPositiveButtonClickListener(view -> onTimeSelected(picker, date, tamil, english, tamilEvent, englishEvent, view));
        } catch (Throwable throwable) {
            // A failure while creating or showing the picker is reported as a toast, and no
            // reminder flow starts.
            Toast.makeText(getActivity(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Setup click listeners for the navigation buttons.
     */
    private void bindNavigation(View rootView) {
        // Both listeners capture the same root view, so each click refreshes the title and list
        // inside this fragment's layout.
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
            // The next button hides at or past the upper-bound year, and the previous button
            // returns on any year except the lower bound, matched on yearFormat's text.
            if (currentYear >= 2025) {
                nextButton.setVisibility(View.INVISIBLE);
            }
            // yearFormat uses Locale.US, so the year is rendered in ASCII digits and can be
            // compared with the literal.
            if (!yearFormat.format(displayedCalendar.getTime()).equals("2024")) {
                previousButton.setVisibility(View.VISIBLE);
            }
            // it calls the showYear function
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
            // Trace: with 2025 displayed and next hidden, a previous click moves to 2024, shows
            // next again, and hides previous because the formatted year matches.
            if (currentYear < 2025) {
                nextButton.setVisibility(View.VISIBLE);
            }
            if (yearFormat.format(displayedCalendar.getTime()).equals("2024")) {
                previousButton.setVisibility(View.INVISIBLE);
            }
            // it calls the showYear function
            showYear(rootView, String.valueOf(currentYear));
        } catch (Exception e) {
            throw new RuntimeException(e.toString());
        }
    }

    /**
     * Rebuilds the screen for one year. It sets the two-line title, opens a fresh CalendarDao,
     * reads that year's rows for monthName with the fixed "ta" argument, and closes the
     * connection. It then installs a new layout manager and adapter, replacing the list shown
     * before.
     */
    private void showYear(View rootView, String year) {
        ((MaterialTextView) rootView.findViewById(ResourceIds.title_text)).setText(year + "\n" + getString(StringRes.july_title));
        database = new CalendarDao(getContext());
        // it opens the database connection
        database.openReadable();
        var list = database.getFastings(year, monthName, "ta");
        // it closes the database connection
        database.close();
        RecyclerView recyclerView = rootView.findViewById(ResourceIds.fasting_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Tells the RecyclerView that adapter changes will not change its own size, so it can skip
        // measuring itself again.
        recyclerView.setHasFixedSize(true);

        // Each row tap is routed to onItemClicked with the tapped Festival.
        FestivalAdapter adapter = new FestivalAdapter(requireContext(), list, day -> onItemClicked(day));
        recyclerView.setAdapter(adapter);

    }

    private void onItemClicked(Festival fastingDay) {
        // Maps getExtra to tamil, getNote to english, getTitle to tamilEvent and getType to
        // englishEvent; the type later selects the notification icon.
        showTimePicker(fastingDay.getDate(), fastingDay.getExtra(), fastingDay.getNote(), fastingDay.getTitle(), fastingDay.getType());
    }

    private void openReminderDetails(View view) {
        Intent intent = new Intent(getContext(), ReminderFastingDetails.class);
        intent.putExtra("month", monthName);
        // Passes monthName as the month extra and starts the details screen with a scene
        // transition taken from the host activity.
        startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(requireActivity()).toBundle());
    }

    // Dismisses the confirmation dialog when its button is pressed.
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Inflates the layout and shows the fasting days of the current year.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with attachToParent false, because the fragment manager attaches the returned
        // root itself.
        binding = FabButtonsBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();

        // Resolved before showYear, which needs monthName for its query.
        monthName = getString(StringRes.july_month);
        yearFormat = new SimpleDateFormat("yyyy", Locale.US);
        String currentYearText = String.valueOf(todayCalendar.get(Calendar.YEAR));
        // Resets the displayed year to today's each time the view is recreated, because field
        // values outlive onDestroyView while the fragment instance stays alive.
        displayedCalendar.setTime(todayCalendar.getTime());

        nextButton = rootView.findViewById(ResourceIds.fabButtonsSecondary);
        previousButton = rootView.findViewById(ResourceIds.fabButtonsPrimary);
        // Hides next when today is already at or past the upper-bound year; otherwise the layout's
        // visibility stands, and previous always starts as the layout sets it.
        if (todayCalendar.get(Calendar.YEAR) >= 2025) nextButton.setVisibility(View.INVISIBLE);
        // it calls showYear function
        showYear(rootView, currentYearText);
        // The listeners are attached only after yearFormat is set and the first list is shown,
        // which the click handlers rely on.
        bindNavigation(rootView);

        // opens the saved fasting reminders for this month
        ((FloatingActionButton) rootView.findViewById(ResourceIds.reminder_fab)).setOnClickListener(this::openReminderDetails);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismisses a confirmation dialog that is still open, so it is not left on screen once the
        // fragment is no longer active.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the fragment keeps no reference to the destroyed view hierarchy.
        binding = null;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Reads the picker's 24-hour values, formats them as text for storage, then saves. For hour 18
     * and minute 30 the stored text is "06:30" followed by the locale's PM marker.
     */
    private void onTimeSelected(MaterialTimePicker picker, String date, String tamil, String english, String tamilEvent, String englishEvent, View mView) {
        int hour = picker.getHour();
        int minute = picker.getMinute();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.setLenient(false);
        // Only the time fields feed the hh:mm aa pattern, so the calendar's current date has no
        // effect on the text.
        String formattedTime = timeFormat.format(calendar.getTime());
        // These are stored before saveReminder because scheduleAlarm reads the fields instead of
        // taking the time as arguments; they also preset the next picker.
        selectedHour = hour;
        selectedMinute = minute;
        // it schedules the alarm and saves the details in the database
        saveReminder(date, tamil, english, tamilEvent, englishEvent, formattedTime);
    }
}
