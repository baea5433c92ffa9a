/*
 * Lists one year's April fasting days and lets the user set an alarm reminder for any of them.
 * onCreateView builds the screen for the current year, and showYear fills the list from
 * CalendarDao. The next and previous buttons move displayedCalendar by one year and reload the
 * list through showYear. Tapping a list item opens a time picker. onTimeSet stores the chosen hour
 * and minute in fields, then saveReminder schedules an AlarmManager broadcast to FastingReceiver,
 * which reads those same fields, and stores the entry. The confirmation dialog is kept in
 * activeDialog so that pausing the fragment or destroying its view can dismiss it.
 */
package app.fasting;

import app.resources2.DrawableRes;
import app.resources2.ResourceIds;
import app.resources2.StringRes;

import android.annotation.TargetApi;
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
import app.ui.binding.FabButtonsBinding;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class AprilFastingFragment
    extends Fragment
{

  /**
   * Replaced by a new instance on each showYear call; saveReminder writes through whichever
   * instance the most recent year change left here.
   */
  private CalendarDao reminderStore;
  /**
   * Same object as currentCalendar and never moved by the shown code, so the fragment's current
   * year stays fixed for its lifetime.
   */
  final Calendar today;

  private FabButtonsBinding binding;

  /**
   * Formats the stored reminder time in 12-hour form with a default-locale AM/PM marker; for
   * example 18:05 becomes 06:05 PM.
   */
  private final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aa", Locale.getDefault());
  /**
   * The year being viewed; it is a clone so that stepping years never alters currentCalendar.
   */
  private final Calendar displayedCalendar;
  final Calendar currentCalendar;

  /**
   * April's localized month string; it is the query key in showYear and the extra passed to the
   * details screen.
   */
  private String monthName;
  /**
   * Last chosen reminder time. It seeds the next time picker (0:00 until a time is picked) and is
   * read by scheduleAlarm, so onTimeSet must set it before saving.
   */
  private int selectedHour;
  private int selectedMinute;

  /**
   * Fixed to Locale.US so the formatted year is made of ASCII digits and the string compare with
   * 2024 holds under any default locale.
   */
  private SimpleDateFormat yearFormat;
  private MaterialButton nextButton;
  private MaterialButton prevButton;

  /**
   * Holds only the latest confirmation dialog so onPause and onDestroyView can close it.
   */
  private AlertDialog activeDialog = null;


  /**
   * Constructor for the fasting fragment.
   */
  public AprilFastingFragment() {
    super();

    today = Calendar.getInstance(Locale.getDefault());
    currentCalendar = today;
    // Cloned rather than shared, so year navigation moves only displayedCalendar.
    displayedCalendar = (Calendar) currentCalendar.clone();
  }



  /**
   * Creates the fragment view hierarchy.
   */
  @Override
  public View onCreateView(
      @NonNull final LayoutInflater inflater,
      final ViewGroup container,
      final Bundle savedInstanceState) {
    View view;
    String currentYear;

    binding = FabButtonsBinding.inflate(inflater, container, false);
    view = binding.getRoot();

    monthName = getString(StringRes.april_month);
    yearFormat = new SimpleDateFormat("yyyy", Locale.US);
    currentYear = String.valueOf(currentCalendar.get(Calendar.YEAR));
    // Resets the viewed year to the current one each time the view is rebuilt, so it matches the
    // freshly inflated buttons.
    displayedCalendar.setTime(currentCalendar.getTime());

    nextButton = view.findViewById(ResourceIds.fabButtonsSecondary);
    prevButton = view.findViewById(ResourceIds.fabButtonsPrimary);
    // Hides next when already at or past 2025; for example, in 2025 only the previous button can
    // be used.
    if (currentCalendar.get(Calendar.YEAR) >= 2025) nextButton.setVisibility(View.INVISIBLE);

    showYear(view, currentYear);

    setupYearButtons(view);

    FloatingActionButton fab_button =
        view.findViewById(ResourceIds.p5fab);

    // The floating button opens the details screen for this month.
    fab_button.setOnClickListener(this::openFastingDetails);

    return view;
  }

  /**
   * Forwards the fragment root rather than the clicked button, so showYear can look up the title
   * and list inside it.
   */
  private void onNextClick(final View view, final View v) {
    showNextYear(view);
  }

  private void onPrevClick(final View view, final View v) {
    showPreviousYear(view);
  }

  /**
   * Clears any cached view references when the fragment's view is destroyed.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Dropping the binding and dismissing the dialog keeps neither of them alive past the view
    // they belong to.
    binding = null;
    if ((activeDialog != null) && activeDialog.isShowing()) {
      activeDialog.dismiss();
    }
  }

  /**
   * Dismisses any active dialog when the fragment pauses.
   */
  @Override
  public void onPause() {
    super.onPause();
    // Closing here too means a reminder confirmation is closed whenever the fragment leaves the
    // foreground.
    if ((activeDialog != null) && activeDialog.isShowing()) {
      activeDialog.dismiss();
    }
  }

  /**
   * Schedules the alarm, saves the reminder locally and shows a confirmation dialog.
   *
   * @param date the reminder date in dd-MM-yyyy
   * @param masam stored with the reminder
   * @param date_aavani stored with the reminder
   * @param dateInSrimath the notification title
   * @param thidhi the fasting type, selects the notification logo
   * @param reminderTime the formatted reminder time
   */
  private void saveReminder(final String date,
                            final String masam,
                            final String date_aavani,
                            final String dateInSrimath,
                            final String thidhi,
                            final String reminderTime) {
    // The alarm is scheduled before the insert. If the date fails to parse or the type is null,
    // the exception skips the insert and the dialog and ends in the toast below, so a failed
    // schedule stores nothing.
    try {
      scheduleAlarm(date, dateInSrimath, thidhi);

      reminderStore.insertFasting(new ReminderEntry(date, masam, date_aavani, dateInSrimath, thidhi, reminderTime));

      final AlertDialog.Builder builder =
          new MaterialAlertDialogBuilder(requireContext())
              .setTitle(getString(StringRes.reminder_saved_title))
              .setMessage(getString(StringRes.reminder_saved_loaded_models))
              .setIcon(DrawableRes.ic_time_set_sucess)
              .setPositiveButton(getString(StringRes.operation_positive_button), AprilFastingFragment::dismissDialog);

      // Not cancelable, so the dialog closes only through its positive button or the lifecycle
      // dismissals.
      builder.setCancelable(false);
      activeDialog = builder.create();
      activeDialog.show();

    }
    catch (Throwable th) {
      // Any failure, including date parsing or the database insert, is shown as a short toast of
      // the exception message instead of propagating.
      Toast.makeText(getActivity(), th.getMessage(), Toast.LENGTH_SHORT).show();
    }
  }

  @TargetApi(Build.VERSION_CODES.O)
  private void scheduleAlarm(final String date,
                             final String dateInSrimath,
                             final String thidhi) {

    // Below API 26 this method does nothing, so saveReminder still stores the entry but no alarm
    // is set.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

      // Expects dd-MM-yyyy; for example, 14-04-2025 gives year 2025, month 4 and day 14, and any
      // other shape throws DateTimeParseException to the caller.
      LocalDate nnn = LocalDate.parse(date, DateTimeFormatter.ofPattern("dd-MM-yyyy"));

      int date_month = nnn.getMonthValue();
      int date_day = nnn.getDayOfMonth();
      int date_year = nnn.getYear();

      AlarmManager alarmManager = (AlarmManager) requireContext().getSystemService(Context.ALARM_SERVICE);

      Intent intent = new Intent(requireContext(), FastingReceiver.class);
      intent.putExtra("title", dateInSrimath);
      intent.putExtra("body", getString(StringRes.fasting_reminder_message));

      int logoResId;
      // Picks the notification logo from the fasting type. Unknown types fall to the shared
      // ekadasi branch, and a null type throws NullPointerException at the switch.
      switch (thidhi) {
        case "ekadasi":
        default:
          logoResId = DrawableRes.ekadasi2;
          break;
        case "pournami":
          logoResId = DrawableRes.pournami;
          break;
        case "amavasya":
          logoResId = DrawableRes.amavasyai;
          break;
        case "chaturthi":
          logoResId = DrawableRes.chaturthi;
          break;
        case "sivarathiri":
          logoResId = DrawableRes.sivarathiri;
          break;
        // Both pradosam types share one logo.
        case "valar_pradosam":
        case "thei_pradosam":
          logoResId = DrawableRes.thei_valar_pirai;
          break;
        case "chandra":
          logoResId = DrawableRes.chandra;
          break;
        case "karthikai":
          logoResId = DrawableRes.karthikai;
          break;
        case "shasti":
          logoResId = DrawableRes.shasti;
          break;
        case "thiruvonam":
          logoResId = DrawableRes.thiru_onam;
          break;
        case "sangadahara":
          logoResId = DrawableRes.sangadahara_chaturthi;
          break;
      }

      intent.putExtra("logo", logoResId);

      // Truncating the current millis to int gives a request code that differs between calls made
      // in different milliseconds, so each reminder gets its own PendingIntent instead of matching
      // an earlier one.
      int iii = (int) (System.currentTimeMillis());
      PendingIntent pendingIntent = PendingIntent.getBroadcast(requireContext(), iii, intent,
          PendingIntent.FLAG_IMMUTABLE);

      Calendar calendar = Calendar.getInstance();

      calendar.set(Calendar.YEAR, date_year);
      // Calendar months are zero-based, so month 4 from the parsed date is stored as 3.
      calendar.set(Calendar.MONTH, date_month - 1);
      calendar.set(Calendar.DAY_OF_MONTH, date_day);
      // Uses the time saved by onTimeSet in 24-hour form; seconds and millis are zeroed so the
      // alarm lands exactly on the minute.
      calendar.set(Calendar.HOUR_OF_DAY, selectedHour);
      calendar.set(Calendar.MINUTE, selectedMinute);
      calendar.set(Calendar.SECOND, 0);
      calendar.set(Calendar.MILLISECOND, 0);

      // RTC_WAKEUP with setExactAndAllowWhileIdle fires at the wall-clock time even while the
      // device idles; a time already in the past fires right away.
      alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
          pendingIntent);
    }

  }

  private void showTimePicker(final String date,
                              final String masam,
                              final String date_aavani,
                              final String dateInSrimath,
                              final String thidhi) {
    try {
      final MaterialTimePicker picker =
          new MaterialTimePicker.Builder()
              .setTimeFormat(TimeFormat.CLOCK_12H)
              .setHour(selectedHour)
              .setMinute(selectedMinute)
              .setTitleText(StringRes.select_reminder_alarm_time_label)
              .build();

      // The listener is attached after show; it only runs when the user confirms a time.
      picker.show(getChildFragmentManager(), "April");

      // The item's fields are captured in the lambda and passed through onTimeSet to saveReminder.
      picker.addOnPositiveButtonClickListener(v -> onTimeSet(picker, date, masam, date_aavani, dateInSrimath, thidhi, v));
    }
    catch (Throwable e) {
      Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
    }

  }

  private void setupYearButtons(final View view) {
    // Both listeners close over the fragment root view, which showYear needs to find its title and
    // list.
    nextButton.setOnClickListener(v -> onNextClick(view, v));
    prevButton.setOnClickListener(v -> onPrevClick(view, v));
  }

  /**
   * Displays the next year and updates button visibility.
   */
  private void showNextYear(final View view) {
    // Navigation is bounded by fixed years: 2025 or later hides next, and any year other than 2024
    // shows previous. Example: 2024 steps to 2025, hiding next and showing previous.
    try {
      String currentYear;

      displayedCalendar.add(Calendar.YEAR, 1);

      int financialYearLarge = displayedCalendar.get(Calendar.YEAR);
      currentYear = String.valueOf(financialYearLarge);

      if (financialYearLarge >= 2025) {
        nextButton.setVisibility(View.INVISIBLE);
      }
      if (!yearFormat.format(displayedCalendar.getTime()).equals("2024")) {
        prevButton.setVisibility(View.VISIBLE);
      }

      showYear(view, currentYear);
    }
    catch (Exception e) {
      // Failures are rethrown unchecked, carrying only the original exception's text.
      throw new RuntimeException(e.toString());
    }

  }

  /**
   * Displays the previous year and updates button visibility.
   */
  private void showPreviousYear(final View view) {
    try {
      String currentYear;

      // Mirror of showNextYear; for example, 2025 steps to 2024, which shows next and hides
      // previous.
      displayedCalendar.add(Calendar.YEAR, -1);

      int financialYearLarge = displayedCalendar.get(Calendar.YEAR);
      currentYear = String.valueOf(financialYearLarge);

      if (financialYearLarge < 2025) {
        nextButton.setVisibility(View.VISIBLE);
      }
      if (yearFormat.format(displayedCalendar.getTime()).equals("2024")) {
        prevButton.setVisibility(View.INVISIBLE);
      }

      showYear(view, currentYear);
    }
    catch (Exception e) {
      throw new RuntimeException(e.toString());
    }
  }

  private void showYear(final View view, final String year) {
    final MaterialTextView month_name =
                view.findViewById(ResourceIds.p5month_name);

    month_name.setText(year + "\n" + getString(StringRes.april_title));

    ArrayList<Festival> reminders;

    // A new DAO is made on every call; it is opened for reading, queried and closed before the
    // list is built.
    reminderStore = new CalendarDao(getContext());

    reminderStore.openReadable();

    // Rows are looked up by the year string, this fragment's month name and the fixed code ta.
    reminders = reminderStore.getFastings(year, monthName, "ta");

    reminderStore.close();

    final RecyclerView list_view =
        view.findViewById(ResourceIds.p5recyclerv1);
    LinearLayoutManager layout_manager = new LinearLayoutManager(requireContext());

    layout_manager.setOrientation(RecyclerView.VERTICAL);
    list_view.setLayoutManager(layout_manager);
    list_view.setHasFixedSize(true);
    // A new adapter replaces the old one on every year change; its item clicks go to
    // onReminderClick.
    FestivalAdapter adapter = new FestivalAdapter(requireContext(), reminders, this::onReminderClick);
    list_view.setAdapter(adapter);
  }

  private void onReminderClick(final Festival item) {
    // Maps the item onto the reminder arguments: the note becomes date_aavani, the title becomes
    // the notification title, and the type selects the logo.
    showTimePicker(item.getDate(), item.getExtra(), item.getNote(), item.getTitle(), item.getType());
  }

  private void openFastingDetails(final View v) {
    Intent intent = new Intent(getContext(), ReminderFastingDetails.class);
    // The details screen receives the same localized month string that the list query uses.
    intent.putExtra("month", monthName);

    startActivity(intent,
        ActivityOptions.makeSceneTransitionAnimation(requireActivity()).toBundle());
  }

  private static void dismissDialog(final DialogInterface dialogInterface, final int dialogButton) {
    dialogInterface.dismiss();
  }

  private void onTimeSet(final MaterialTimePicker picker,
                         final String date,
                         final String maasam,
                         final String aavaniRemider,
                         final String dateInSridhamam,
                         final String thithi,
                         final View x) {

    int inputHour = picker.getHour();
    final int minute = picker.getMinute();

    // Only the hour and minute are set on today's date; the result exists only to be formatted, so
    // 18 and 5 give 06:05 PM.
    final Calendar calendar = Calendar.getInstance();
    calendar.set(Calendar.HOUR_OF_DAY, inputHour);
    calendar.set(Calendar.MINUTE, minute);

    calendar.setLenient(false);
    String reminderTime = timeFormat.format(calendar.getTime());
    // Stored before saveReminder because scheduleAlarm reads these fields rather than the picker.
    selectedHour = inputHour;
    selectedMinute = minute;

    saveReminder(date, maasam, aavaniRemider, dateInSridhamam, thithi, reminderTime);
  }
}
