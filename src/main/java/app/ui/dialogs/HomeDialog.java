/*
 * Shows a non-cancelable Material dialog from the home layout, whose home button starts the Home
 * activity and then closes the dialog. Each show() builds a new dialog and replaces the field.
 * dismiss() therefore acts on the latest dialog and throws NullPointerException before any show().
 */
package app.ui.dialogs;

import app.resources2.LayoutRes;
import app.resources2.ResourceIds;
import app.resources2.Styles;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.selrodor.ammancalendar.calendar.Home;
import com.google.android.material.button.MaterialButton;

import java.util.Objects;

public class HomeDialog {

    final Activity activity;

    AlertDialog dialog;

    public HomeDialog(Activity activity) {

        this.activity = activity;
    }

    public void dismiss() {

        dialog.dismiss();
    }

    private void onHomeClick(final View view) {

        final Intent intent = new Intent(activity, Home.class);
        activity.startActivity(intent);
        this.dismiss();
    }

    public void show() {

        final AlertDialog.Builder builder = new MaterialAlertDialogBuilder(activity, Styles.dialog_theme);
        {
            final View layout = activity.getLayoutInflater().inflate(LayoutRes.dialog_home, null);
            builder.setView(layout);
        }
        builder.setCancelable(false);
        dialog = builder.create();
        dialog.show();


        // The lookup runs after show(), so the inflated view exists; a layout without the home
        // button makes requireNonNull throw.
        final MaterialButton home = Objects.requireNonNull(dialog.findViewById(ResourceIds.home_button));
        home.setOnClickListener(this::onHomeClick);
    }
}
