/*
 * Shows the May fasting days of one year and turns a tapped day into an alarm reminder.
 * onCreateView starts at the current year, and the two year buttons shift displayedCalendar before
 * showYear reloads the list from CalendarDao. A tapped item opens a time picker whose confirmation
 * runs onTimeSet. onTimeSet writes selectedHour and selectedMinute, which scheduleAlarm then reads
 * when saveReminder sets the alarm and stores the entry. activeDialog keeps the confirmation
 * dialog so onPause and onDestroyView can close it.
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

public class MayFastingFragment
    extends Fragment
{

  /**
   * Reassigned by every showYear call; saveReminder inserts through the instance the last year
   * change created.
   */
  private CalendarDao reminderStore;
  /**
   * Shares its object with currentCalendar; neither is changed after construction.
   */
  final Calendar today;

  private FabButtonsBinding binding;

  /**
   * Turns the chosen time into text such as 07:30 AM, using the default locale's AM/PM marker.
   */
  private final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aa", Locale.getDefault());
  /**
   * Viewed year, cloned from currentCalendar so navigation leaves the current year untouched.
   */
  private final Calendar displayedCalendar;
  final Calendar currentCalendar;

  /**
   * Localized May string, used as the list query key and as the details screen extra.
   */
  private String monthName;
  /**
   * Hour and minute of the last confirmed picker, in 24-hour form. They start at 0 and prefill the
   * next picker. scheduleAlarm reads them, so they must be set before saveReminder runs.
   */
  private int selectedHour;
  private int selectedMinute;

  /**
   * Locale.US keeps the year text in ASCII digits for the comparison with 2024.
   */
  private SimpleDateFormat yearFormat;
  private MaterialButton nextButton;
  private MaterialButton prevButton;

  /**
   * Only the most recent confirmation dialog is tracked.
   */
  private AlertDialog activeDialog = null;


  public MayFastingFragment() {
    super();

    today = Calendar.getInstance(Locale.getDefault());
    currentCalendar = today;

    // A separate copy, so adding years to it does not move currentCalendar.
    displayedCalendar = (Calendar) currentCalendar.clone();
  }

  @Override
  public View onCreateView(
      @NonNull final LayoutInflater inflater,
      final ViewGroup container,
      final Bundle savedInstanceState) {
    View view;
    String currentYear;

    binding = FabButtonsBinding.inflate(inflater, container, false);
    view = binding.getRoot();

    monthName = getString(StringRes.may_month);
    yearFormat = new SimpleDateFormat("yyyy", Locale.US);
    currentYear = String.valueOf(currentCalendar.get(Calendar.YEAR));
    // Each new view starts again at the current year.
    displayedCalendar.setTime(currentCalendar.getTime());

    nextButton = view.findViewById(ResourceIds.fabButtonsSecondary);
    prevButton = view.findViewById(ResourceIds.fabButtonsPrimary);
    // At 2025 or later there is no next year to show, so next is hidden from the start.
    if (currentCalendar.get(Calendar.YEAR) >= 2025) nextButton.setVisibility(View.INVISIBLE);

    showYear(view, currentYear);

    setupYearButtons(view);

    FloatingActionButton fab_button =
        view.findViewById(ResourceIds.p5fab);

    // Opens the details screen for May.
    fab_button.setOnClickListener(this::openFastingDetails);

    return view;
  }

  /**
   * The fragment root is passed on because showYear looks its views up there, not in the clicked
   * button.
   */
  private void onNextClick(final View view, final View v) {
    showNextYear(view);
  }

  private void onPrevClick(final View view, final View v) {
    showPreviousYear(view);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The binding reference is cleared and any showing dialog is closed along with the view.
    binding = null;
    if ((activeDialog != null) && activeDialog.isShowing()) {
      activeDialog.dismiss();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // A dialog showing when the fragment pauses is closed here.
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
    try {
      // Scheduling runs first, so a bad date or a null type aborts before anything is inserted.
      scheduleAlarm(date, dateInSrimath, thidhi);

      reminderStore.insertFasting(new ReminderEntry(date, masam, date_aavani, dateInSrimath, thidhi, reminderTime));

      // The nested catch turns dialog failures into an unchecked exception, which the outer catch
      // then shows as a toast.
      try {
        final AlertDialog.Builder builder =
            new MaterialAlertDialogBuilder(requireContext())
                .setTitle(getString(StringRes.reminder_saved_title))
                .setMessage(getString(StringRes.reminder_saved_loaded_models))
                .setIcon(DrawableRes.ic_time_set_sucess)
                .setPositiveButton(getString(StringRes.operation_positive_button), MayFastingFragment::dismissDialog);

        // With cancel disabled, only the positive button or a lifecycle dismissal closes it.
        builder.setCancelable(false);
        activeDialog = builder.create();
        activeDialog.show();
      }
      catch (Exception e) {
        throw new RuntimeException(e.toString());
      }

    }
    catch (Throwable th) {
      // Every failure, from parsing, the insert or the dialog, ends as a short toast of its
      // message.
      Toast.makeText(getActivity(), th.getMessage(), Toast.LENGTH_SHORT).show();
    }
  }

  @TargetApi(Build.VERSION_CODES.O)
  private void scheduleAlarm(final String date,
                             final String dateInSrimath,
                             final String thidhi) {

    // On devices below API 26 nothing is scheduled, though the caller still stores the reminder.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

    // The date must be dd-MM-yyyy; 05-05-2025 yields 2025, 5 and 5, and any other form throws to
    // saveReminder.
    LocalDate nnn = LocalDate.parse(date, DateTimeFormatter.ofPattern("dd-MM-yyyy"));

    int date_year = nnn.getYear();
    int date_month = nnn.getMonthValue();
    int date_day = nnn.getDayOfMonth();

    AlarmManager alarmManager = (AlarmManager) requireContext().getSystemService(Context.ALARM_SERVICE);

    Intent intent = new Intent(requireContext(), FastingReceiver.class);
    intent.putExtra("title", dateInSrimath);
    intent.putExtra("body", getString(StringRes.fasting_reminder_message));

    int logoResId;
    // Chooses the logo sent as the logo extra. Any type not listed gets the ekadasi logo through
    // the shared default, and a null type throws at the switch.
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

    // The low 32 bits of the clock serve as the request code, so alarms set in different
    // milliseconds do not replace each other's PendingIntent.
    int iii = (int) (System.currentTimeMillis());
    PendingIntent pendingIntent =
        PendingIntent.getBroadcast(requireContext(), iii, intent, PendingIntent.FLAG_IMMUTABLE);

    Calendar calendar = Calendar.getInstance();

    calendar.set(Calendar.YEAR, date_year);
    // Converts the one-based month from LocalDate to Calendar's zero-based form, so May (5)
    // becomes 4.
    calendar.set(Calendar.MONTH, date_month - 1);
    calendar.set(Calendar.DAY_OF_MONTH, date_day);
    // Takes the hour and minute from the fields written by onTimeSet; seconds and millis are
    // cleared.
    calendar.set(Calendar.HOUR_OF_DAY, selectedHour);
    calendar.set(Calendar.MINUTE, selectedMinute);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);

    // Wakes the device at that exact wall-clock time even when idle; a past time triggers at once.
    alarmManager
        .setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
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

      // The picker is shown under this fragment's child manager with the tag May.
      picker.show(getChildFragmentManager(), "May");

      // Confirming passes the captured item values and the picked time on to onTimeSet.
      picker.addOnPositiveButtonClickListener(v -> onTimeSet(picker, date, masam, date_aavani, dateInSrimath, thidhi, v));
    }
    catch (Throwable e) {
      Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
    }

  }

  private void setupYearButtons(final View view) {
    // Each button forwards the same root view so the list can be redrawn in place.
    nextButton.setOnClickListener(v -> onNextClick(view, v));
    prevButton.setOnClickListener(v -> onPrevClick(view, v));
  }

  /**
   * Displays the next year and updates button visibility.
   */
  private void showNextYear(final View view) {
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
      // The original exception is replaced by an unchecked one holding its text.
      throw new RuntimeException(e.toString());
    }

  }

  /**
   * Displays the previous year and updates button visibility.
   */
  private void showPreviousYear(final View view) {
    try {
      String currentYear;

      // Stepping back below 2025 brings next back, and landing on 2024 hides previous.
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

    month_name.setText(year + "\n" + getString(StringRes.may_title));

    ArrayList<Festival> reminders;

    // Each year change opens a fresh DAO for reading and closes it as soon as the rows are
    // fetched.
    reminderStore = new CalendarDao(getContext());

    reminderStore.openReadable();

    // Fetches this year's May rows using the fixed code ta.
    reminders = reminderStore.getFastings(year, monthName, "ta");

    reminderStore.close();

    final RecyclerView list_view =
        view.findViewById(ResourceIds.p5recyclerv1);
    LinearLayoutManager layout_manager = new LinearLayoutManager(requireContext());

    layout_manager.setOrientation(RecyclerView.VERTICAL);
    list_view.setLayoutManager(layout_manager);
    list_view.setHasFixedSize(true);
    // Rebuilds the adapter for the new rows; a tapped row goes to onReminderClick.
    FestivalAdapter adapter = new FestivalAdapter(requireContext(), reminders, this::onReminderClick);
    list_view.setAdapter(adapter);
  }

  private void onReminderClick(final Festival item) {
    // The item's date, extra, note, title and type become the reminder's date, masam, date_aavani,
    // notification title and fasting type.
    showTimePicker(item.getDate(), item.getExtra(), item.getNote(), item.getTitle(), item.getType());
  }

  private void openFastingDetails(final View v) {
    Intent intent = new Intent(getContext(), ReminderFastingDetails.class);
    // Sends the May month string so the details screen matches this list.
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

    final int inputHour = picker.getHour();
    final int minute = picker.getMinute();

    // Today's date carrying only the picked hour and minute, used just for formatting; for example
    // 7 and 30 give 07:30 AM.
    final Calendar calendar = Calendar.getInstance();
    calendar.set(Calendar.HOUR_OF_DAY, inputHour);
    calendar.set(Calendar.MINUTE, minute);
    calendar.setLenient(false);
    final String reminderTime;

    reminderTime = timeFormat.format(calendar.getTime());

    // Saved before saveReminder because scheduleAlarm takes the time from these fields.
    selectedHour = inputHour;
    selectedMinute = minute;

    saveReminder(date, maasam, aavaniRemider, dateInSridhamam, thithi, reminderTime);
  }
}
