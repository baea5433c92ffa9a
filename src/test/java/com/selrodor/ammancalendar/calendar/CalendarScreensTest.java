package com.selrodor.ammancalendar.calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputLayout;
import com.selrodor.ammancalendar.calendar.day.Day;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.resources2.ResourceIds;

/** Day, Month, Price and the wishes screens, each started by an Intent on the assets' data. */
@RunWith(RobolectricTestRunner.class)
public class CalendarScreensTest {
    private static final int M_CONFIRM = com.google.android.material.R.id.confirm_button;

    private static <T extends Activity> T start(Class<T> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Picks a date as a user types it into the screen's date picker, then confirms. */
    private static void pickDate(Day day, String date) {
        day.findViewById(ResourceIds.date_picker_fab).performClick();
        idle();
        DialogFragment picker = (DialogFragment) day.getSupportFragmentManager().findFragmentByTag("Day");
        Dialog dialog = picker.getDialog();
        dialog.findViewById(com.google.android.material.R.id.mtrl_picker_header_toggle).performClick();
        idle();
        TextInputLayout input = dialog.findViewById(com.google.android.material.R.id.mtrl_picker_text_input_date);
        EditText field = input.getEditText();
        field.setText(date);
        idle();
        dialog.findViewById(M_CONFIRM).performClick();
        idle();
    }

    @Test
    public void dayShowsThePickedDayAndStepsThroughDays() {
        Day day = start(Day.class);
        pickDate(day, "15-01-2025");
        assertEquals("15-01-2025", text(day, ResourceIds.current_date_text));
        assertEquals("2", text(day, ResourceIds.ta_date_text));
        assertEquals("January", text(day, ResourceIds.month_text));

        day.findViewById(ResourceIds.next_button).performClick();
        idle();
        assertEquals("16-01-2025", text(day, ResourceIds.current_date_text));
        assertEquals("3", text(day, ResourceIds.ta_date_text));

        day.findViewById(ResourceIds.previous_button).performClick();
        day.findViewById(ResourceIds.previous_button).performClick();
        idle();
        assertEquals("14-01-2025", text(day, ResourceIds.current_date_text));
        assertEquals("1", text(day, ResourceIds.ta_date_text));
        assertEquals(View.VISIBLE, day.findViewById(ResourceIds.today_fab).getVisibility());
    }

    @Test
    public void dayRejectsADateBefore2024() {
        Day day = start(Day.class);
        pickDate(day, "15-06-2023");
        TextView message = day.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(day.getString(app.resources2.StringRes.year_before_range), message.getText().toString());
        assertEquals("", text(day, ResourceIds.current_date_text));
    }
}
