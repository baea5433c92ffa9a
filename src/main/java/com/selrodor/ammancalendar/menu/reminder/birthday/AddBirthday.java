package com.selrodor.ammancalendar.menu.reminder.birthday;

import birthday.BirthdayItem;

import app.calendar3.CalendarDao;
import app.resources2.DrawableRes;
import app.resources2.LayoutRes;
import app.resources2.ResourceIds;
import app.resources2.StringRes;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.selrodor.ammancalendar.services.BirthdayReceiver;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeFormat;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

/**
 * Collects a birthday's name, note, date, time and photo, stores it through CalendarDao and, when
 * the reminder switch is on, schedules an exact alarm that hands the name and note to
 * BirthdayReceiver. Built like AddNote; launch extras (from ReminderDialog) are the date as
 * dd-MM-yyyy and its day, 1-based month and year.
 */
public class AddBirthday extends AppCompatActivity {
    private TextInputLayout nameLayout, summaryLayout, dateLayout, timeLayout;
    private TextInputEditText dateInput, timeInput;
    private AppCompatImageView photoView;
    private SwitchCompat reminderSwitch;
    /** month is 1-based; hour and minute stay 0 until a time is picked. */
    private int year, month, day, hour, minute;
    /** A placeholder picture until the user picks one; insertBirthday needs a non-null bitmap. */
    private Bitmap photo;
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aa", Locale.getDefault());
    private final ActivityResultLauncher<String> pickPhoto =
            registerForActivityResult(new ActivityResultContracts.GetContent(), this::onPhotoPicked);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.add_birthday);
        nameLayout = findViewById(ResourceIds.title);
        summaryLayout = findViewById(ResourceIds.body);
        dateLayout = findViewById(ResourceIds.date_layout);
        timeLayout = findViewById(ResourceIds.time_layout);
        dateInput = findViewById(ResourceIds.date);
        timeInput = findViewById(ResourceIds.time);
        photoView = findViewById(ResourceIds.birthdayPhoto);
        reminderSwitch = findViewById(ResourceIds.switch2);
        photo = drawableBitmap(DrawableRes.birthday_icon);
        photoView.setImageBitmap(photo);
        Bundle b = getIntent().getExtras();
        if (b != null) {
            day = b.getInt("day");
            month = b.getInt("month");
            year = b.getInt("year");
            dateInput.setText(b.getString("date"));
        }
        dateInput.setOnClickListener(v -> showDatePicker());
        timeInput.setOnClickListener(v -> showTimePicker());
        photoView.setOnClickListener(v -> pickPhoto.launch("image/*"));
        AppCompatButton saveBtn = findViewById(ResourceIds.save_button);
        saveBtn.setOnClickListener(v -> saveBirthday());
    }

    private Bitmap drawableBitmap(int resId) {
        Drawable drawable = Objects.requireNonNull(ContextCompat.getDrawable(this, resId));
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /** A picture that cannot be read leaves the current one in place. */
    private void onPhotoPicked(Uri uri) {
        if (uri == null) {
            return;
        }
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            Bitmap picked = BitmapFactory.decodeStream(in);
            if (picked != null) {
                photo = picked;
                photoView.setImageBitmap(photo);
            }
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void showDatePicker() {
        MaterialDatePicker<Long> picker = MaterialDatePicker.Builder.datePicker()
                .setTitleText(StringRes.birthday_date)
                .setSelection(MaterialDatePicker.todayInUtcMilliseconds())
                .build();
        picker.addOnPositiveButtonClickListener(this::showSelectedDate);
        picker.show(getSupportFragmentManager(), "AddBirthday");
    }

    /** The picker hands back UTC midnight of the chosen day. */
    private void showSelectedDate(Long selection) {
        Calendar calendar = Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
        calendar.setTimeInMillis(selection);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        dateInput.setText(String.format(Locale.ENGLISH, "%02d-%02d-%04d", day, month, year));
    }

    private void showTimePicker() {
        MaterialTimePicker picker = new MaterialTimePicker.Builder()
                .setTimeFormat(TimeFormat.CLOCK_12H)
                .setHour(hour)
                .setMinute(minute)
                .setTitleText(StringRes.birthday_time)
                .build();
        picker.show(getSupportFragmentManager(), "AddBirthday");
        picker.addOnPositiveButtonClickListener(v -> setTime(picker.getHour(), picker.getMinute()));
    }

    private void setTime(int hour, int minute) {
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, minute);
        timeInput.setText(timeFormat.format(time.getTime()));
        this.hour = hour;
        this.minute = minute;
    }

    /** Whitespace-only text counts as empty; the field shows its error and the save stops. */
    private boolean validate(TextInputLayout layout, int errorRes) {
        if (Objects.requireNonNull(layout.getEditText()).getText().toString().trim().isEmpty()) {
            layout.setError(getString(errorRes));
            return false;
        }
        layout.setError(null);
        layout.setErrorEnabled(false);
        return true;
    }

    private String text(TextInputLayout layout) {
        return Objects.requireNonNull(layout.getEditText()).getText().toString().trim();
    }

    /**
     * Every validator runs (| rather than ||), so all empty fields are marked at once. The month
     * is stored as its English name (e.g. "January"), the form the month screens query with.
     */
    private void saveBirthday() {
        if (!validate(nameLayout, StringRes.birthday_name) | !validate(dateLayout, StringRes.birthday_date)
                | !validate(timeLayout, StringRes.birthday_time)) {
            return;
        }
        Calendar date = Calendar.getInstance();
        date.set(year, month - 1, day);
        String monthName = new SimpleDateFormat("MMMM", Locale.ENGLISH).format(date.getTime());
        boolean notify = reminderSwitch.isChecked();
        BirthdayItem entry = new BirthdayItem();
        entry.setName(text(nameLayout));
        entry.setSummary(text(summaryLayout));
        entry.setDate(text(dateLayout));
        entry.setMonth(monthName);
        entry.setTime(text(timeLayout));
        entry.setImage(photo);
        entry.setNotify(notify ? "on" : "off");
        new CalendarDao(this).insertBirthday(entry);
        if (notify) {
            scheduleAlarm(text(nameLayout), text(summaryLayout));
        }
        finish();
    }

    /**
     * One exact wake-up alarm at the chosen date and time. The current time as request code gives
     * each birthday its own PendingIntent, so an earlier alarm is not replaced.
     */
    private void scheduleAlarm(String title, String body) {
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(this, BirthdayReceiver.class);
        intent.putExtra("title", title);
        intent.putExtra("body", body);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_IMMUTABLE);
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, day, hour, minute, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
    }
}
