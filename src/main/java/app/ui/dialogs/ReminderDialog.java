/*
 * Shows a non-cancelable Material dialog for a given date, with buttons to add a birthday or a
 * note and a cancel button. show() hands its date string to both add handlers. Each handler parses
 * the date and starts the matching screen, passing the original string plus separate day, month
 * and year extras. The context builds the intents, while the activity launches them with a scene
 * transition.
 */
package app.ui.dialogs;

import app.resources2.LayoutRes;
import app.resources2.ResourceIds;
import app.resources2.Styles;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageButton;

import com.selrodor.ammancalendar.menu.reminder.birthday.AddBirthday;
import com.selrodor.ammancalendar.menu.reminder.note.AddNote;
import com.google.android.material.button.MaterialButton;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Objects;

public class ReminderDialog {

    final Activity activity;

    private AlertDialog dialog;

    final Context context;

    public ReminderDialog(Activity activity, Context context) {

        this.activity = activity;
        this.dialog = null;

        this.context = context;
    }

    public void show(final String date) {

        final AlertDialog.Builder builder = new MaterialAlertDialogBuilder(activity, Styles.dialog_theme);
        {
            final View layout = activity.getLayoutInflater().inflate(LayoutRes.dialog_reminder, null);
            builder.setView(layout);
        }
        builder.setCancelable(false);
        dialog = builder.create();
        dialog.show();


        // buttons
        final MaterialButton birthdayButton = dialog.findViewById(ResourceIds.add_birthday_button);
        final MaterialButton noteButton = dialog.findViewById(ResourceIds.add_note_button);
        final AppCompatImageButton cancelButton = dialog.findViewById(ResourceIds.cancel_button);

        // Each lambda captures the date given to this show() call; requireNonNull throws if the
        // layout lacks a button.
        Objects.requireNonNull(birthdayButton).setOnClickListener((final View v) -> {
            this.openAddBirthday(date, v);
        });

        Objects.requireNonNull(noteButton).setOnClickListener((final View v) -> {
            this.openAddNote(date, v);
        });

        Objects.requireNonNull(cancelButton).setOnClickListener(this::onCancelClick);
    }


    private void openAddBirthday(final String date, final View view) {

        // java.time is guaranteed only from API 26 (O); on older devices the click does nothing
        // and the dialog stays open.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The pattern reads the day first, so "05-03-" followed by a four-digit year gives day
            // 5 and month 3. A string that does not match dd-MM-yyyy throws
            // DateTimeParseException.
            final LocalDate date_ = LocalDate.parse(date, DateTimeFormatter.ofPattern("dd-MM-yyyy"));
            final int day = date_.getDayOfMonth();
            final int month = date_.getMonthValue();
            final int year = date_.getYear();

            final Intent intent = new Intent(this.context, AddBirthday.class);

            intent.putExtra("date", date);
            intent.putExtra("day", day);
            intent.putExtra("month", month);
            intent.putExtra("year", year);

            // The dialog is left open here; only the cancel button dismisses it in this class.
            activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity).toBundle());
        }
    }

    private void openAddNote(final String date, final View view) {

        // Uses the same parsing and extras as openAddBirthday and differs only in the target
        // screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final LocalDate date_ = LocalDate.parse(date, DateTimeFormatter.ofPattern("dd-MM-yyyy"));
            final int day = date_.getDayOfMonth();
            final int month = date_.getMonthValue();
            final int year = date_.getYear();

            final Intent intent = new Intent(this.context, AddNote.class);

            intent.putExtra("date", date);
            intent.putExtra("day", day);
            intent.putExtra("month", month);
            intent.putExtra("year", year);

            activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity).toBundle());
        }
    }

    private void onCancelClick(final View view) {

        this.dialog.dismiss();
    }
}
