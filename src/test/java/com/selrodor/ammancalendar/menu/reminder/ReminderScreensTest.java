/*
 * Robolectric tests, with native graphics, of the birthday, fasting and note reminders. Each test
 * grants the notification permission first, then works through the add or pick screens with
 * helpers that type into fields and accept the time picker. assertAlarmNotifies then reads the
 * next alarm set in the AlarmManager shadow, checks its receiver and optionally its trigger time,
 * fires it, and checks the title of the posted notification. List screens are built afterwards
 * over the same app database, so they show what the earlier steps saved, and the delete and
 * validation tests also query CalendarDao directly.
 */
package com.selrodor.ammancalendar.menu.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.selrodor.ammancalendar.menu.reminder.birthday.AddBirthday;
import com.selrodor.ammancalendar.menu.reminder.birthday.Birthday;
import com.selrodor.ammancalendar.menu.reminder.fasting.ReminderFasting;
import com.selrodor.ammancalendar.menu.reminder.fasting.ReminderFastingDetails;
import com.selrodor.ammancalendar.menu.reminder.note.AddNote;
import com.selrodor.ammancalendar.menu.reminder.note.Note;
import com.selrodor.ammancalendar.services.BirthdayReceiver;
import com.selrodor.ammancalendar.services.FastingReceiver;
import com.selrodor.ammancalendar.services.NoteReceiver;

import app.calendar3.CalendarDao;
import app.fasting.ReminderTabFragment1;
import app.resources2.ResourceIds;
import app.resources2.StringRes;
import birthday.BirthdayItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.GregorianCalendar;

/** Birthdays, fasting reminders and notes: add, list, delete, their alarms and notifications. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReminderScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /** 20-01-2025 at 00:00, the day ReminderDialog hands over and the pickers' default time. */
    private final long day = new GregorianCalendar(2025, Calendar.JANUARY, 20).getTimeInMillis();

    @Before
    public void allowNotifications() {
        // Granted before every test so the receivers can post the notifications that
        // assertAlarmNotifies reads.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The extras ReminderDialog sends with a day. */
    private Intent onDay(Class<?> screen) {
        // These extras use a 1-based month, so January is 1 here, while the day field above uses
        // Calendar.JANUARY, which is 0.
        return new Intent(app, screen).putExtra("date", "20-01-2025").putExtra("day", 20)
                .putExtra("month", 1).putExtra("year", 2025);
    }

    private static void type(Activity activity, int layoutId, String text) {
        ((TextInputLayout) activity.findViewById(layoutId)).getEditText().setText(text);
    }

    /** Opens the time picker from the field and accepts its time. */
    private static void pickTime(Activity activity, FragmentManager fragments, String tag) {
        // Clicking the time field shows a MaterialTimePicker under the given tag. Its OK button is
        // then clicked inside the picker's own dialog, which accepts the time it opened with.
        activity.findViewById(ResourceIds.time).performClick();
        idle();
        ((MaterialTimePicker) fragments.findFragmentByTag(tag)).requireDialog()
                .findViewById(com.google.android.material.R.id.material_timepicker_ok_button).performClick();
        idle();
    }

    /** The one scheduled alarm targets the receiver; fired, it posts a notification with the title. */
    private void assertAlarmNotifies(Class<?> receiver, String title, long at) {
        // peekNextScheduledAlarm returns the earliest pending alarm without removing it. The saved
        // Intent of its PendingIntent is what identifies the receiver.
        ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        Intent sent = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(receiver.getName(), sent.getComponent().getClassName());
        // A zero for at skips the trigger-time check; the fasting test passes zero.
        if (at != 0) assertEquals(at, alarm.getTriggerAtMs());
        shadowOf(app.getSystemService(AlarmManager.class)).fireAlarm(alarm);
        idle();
        // Firing the alarm delivers the Intent to the receiver, and the idle lets it post before
        // the first notification's title is read.
        Notification posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals(title, posted.extras.getString(Notification.EXTRA_TITLE));
    }

    /** Lays the list out and returns its first row. */
    private static android.view.View firstRow(RecyclerView rows) {
        // A RecyclerView creates no child rows until it is measured and laid out. Measure specs of
        // 0 are unspecified, and the 1000 by 2000 bounds give room for at least the first row, so
        // getChildAt(0) is not null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        return rows.getChildAt(0);
    }

    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void addedBirthdayIsListedAndItsAlarmNotifies() {
        AddBirthday add = Robolectric.buildActivity(AddBirthday.class, onDay(AddBirthday.class)).setup().get();
        type(add, ResourceIds.title, "Ravi");
        type(add, ResourceIds.body, "Cousin");
        // The tag passed here must equal the one AddBirthday uses for its picker, or
        // findFragmentByTag returns null.
        pickTime(add, add.getSupportFragmentManager(), "AddBirthday");
        add.findViewById(ResourceIds.save_button).performClick();
        // isFinishing shows that the save was accepted and the screen closed. The alarm must then
        // trigger exactly at day, midnight on 20-01-2025.
        assertTrue(add.isFinishing());
        assertAlarmNotifies(BirthdayReceiver.class, "Ravi", day);

        Birthday list = Robolectric.buildActivity(Birthday.class).setup().get();
        idle();
        RecyclerView rows = list.findViewById(ResourceIds.birthdayList);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Ravi", text(firstRow(rows), ResourceIds.reminderRowTitle));
    }

    @Test
    public void birthdaySheetDeletesTheRow() {
        // The row is inserted straight through CalendarDao before the list screen is built, so
        // this test covers only the sheet's delete and not the add screen. The 4 by 4 bitmap gives
        // the item an image.
        BirthdayItem item = new BirthdayItem();
        item.setName("Meena");
        item.setSummary("Friend");
        item.setDate("20-01-2025");
        item.setMonth("January");
        item.setTime("09:00 AM");
        item.setNotify("off");
        item.setImage(android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888));
        new CalendarDao(app).insertBirthday(item);
        Birthday list = Robolectric.buildActivity(Birthday.class).setup().get();
        idle();
        RecyclerView rows = list.findViewById(ResourceIds.birthdayList);
        firstRow(rows).performClick();
        idle();
        // The delete button is in the bottom sheet the row tap opened, and the idle lets the
        // adapter update before its count is checked.
        ShadowDialog.getLatestDialog().findViewById(ResourceIds.birthdaySheetDelete).performClick();
        idle();
        assertEquals(0, rows.getAdapter().getItemCount());
        CalendarDao dao = new CalendarDao(app);
        // The DAO is opened for reading before the query, so the database itself, not only the
        // adapter, must have no birthday left.
        dao.openReadable();
        assertTrue(dao.getBirthdayReminders().isEmpty());
    }

    @Test
    public void fastingDayWithATimeSchedulesAnAlarmAndTheDetailsListIt() {
        ReminderFasting screen = Robolectric.buildActivity(ReminderFasting.class).setup().get();
        ((ViewPager) screen.findViewById(ResourceIds.fastingPager)).setCurrentItem(0);
        idle();
        // The January fragment is found by its class among the fragments the pager has added,
        // rather than by its pager tag.
        Fragment january = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof ReminderTabFragment1) january = f;
        }
        // The tab opens on this year; its own previous/next buttons step to 2025.
        int steps = Calendar.getInstance().get(Calendar.YEAR) - 2025;
        for (int i = 0; i < Math.abs(steps); i++) {
            // If steps is positive, the current year is after 2025, so the primary button is
            // pressed steps times. For example, in 2027 steps is 2 and primary is pressed twice.
            // If steps is negative, the secondary button is pressed instead.
            january.requireView().findViewById(steps > 0 ? ResourceIds.fabButtonsPrimary : ResourceIds.fabButtonsSecondary).performClick();
        }
        idle();
        RecyclerView days = january.requireView().findViewById(ResourceIds.fabButtonsRecycler);
        // The first row's title is saved now, because the alarm's notification and the details
        // list must both show this same title.
        String title = text(firstRow(days), ResourceIds.festival_title);
        firstRow(days).performClick();
        idle();
        ((MaterialTimePicker) january.getChildFragmentManager().findFragmentByTag("January")).requireDialog()
                .findViewById(com.google.android.material.R.id.material_timepicker_ok_button).performClick();
        // The time picker is shown in the fragment's child fragment manager under the tag January,
        // and accepting it is what schedules the fasting alarm.
        idle();
        assertAlarmNotifies(FastingReceiver.class, title, 0);

        // The fab starts ReminderFastingDetails with the month name as a text extra, and that
        // screen is built from the captured Intent.
        january.requireView().findViewById(ResourceIds.fabButtonsFab).performClick();
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals("January", details.getStringExtra("month"));
        ReminderFastingDetails shown = Robolectric.buildActivity(ReminderFastingDetails.class, details).setup().get();
        ListView list = shown.findViewById(ResourceIds.fastingDetailsList);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(title, text(list.getAdapter().getView(0, null, list), ResourceIds.reminderRowTitle));
    }

    @Test
    public void addedNoteIsListedAndItsAlarmNotifies() {
        AddNote add = Robolectric.buildActivity(AddNote.class, onDay(AddNote.class)).setup().get();
        type(add, ResourceIds.title, "Pay rent");
        type(add, ResourceIds.body, "Before noon");
        type(add, ResourceIds.details, "Bank");
        pickTime(add, add.getSupportFragmentManager(), "AddNote");
        ((android.widget.CompoundButton) add.findViewById(ResourceIds.switch2)).setChecked(true);
        // Title, body and details are filled, the time is accepted and switch2 is checked before
        // save, so this save must pass validation and close the screen.
        add.findViewById(ResourceIds.save_button).performClick();
        assertTrue(add.isFinishing());
        assertAlarmNotifies(NoteReceiver.class, "Pay rent", day);

        Note list = Robolectric.buildActivity(Note.class).setup().get();
        ListView rows = list.findViewById(ResourceIds.generalList);
        assertEquals("Pay rent", text(rows.getAdapter().getView(0, null, rows), ResourceIds.reminderRowTitle));
    }

    @Test
    public void noteWithoutTitleIsNotSaved() {
        // Everything but the title is filled in. Save must keep the screen open, show the
        // note_title string as the title's error, and leave no note in the database.
        AddNote add = Robolectric.buildActivity(AddNote.class, onDay(AddNote.class)).setup().get();
        type(add, ResourceIds.body, "Before noon");
        type(add, ResourceIds.details, "Bank");
        pickTime(add, add.getSupportFragmentManager(), "AddNote");
        add.findViewById(ResourceIds.save_button).performClick();
        assertFalse(add.isFinishing());
        assertEquals(add.getString(StringRes.note_title),
                ((TextInputLayout) add.findViewById(ResourceIds.title)).getError().toString());
        CalendarDao dao = new CalendarDao(app);
        dao.openReadable();
        assertTrue(dao.getNoteReminders().isEmpty());
    }
}
