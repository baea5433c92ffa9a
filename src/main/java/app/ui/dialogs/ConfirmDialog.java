/*
 * Shows a non-cancelable Material dialog built from the confirm layout, whose confirm button
 * closes it. dialog is assigned only in show(), so calling dismiss() before show() throws
 * NullPointerException.
 */
package app.ui.dialogs;

import app.resources2.LayoutRes;
import app.resources2.ResourceIds;
import app.resources2.Styles;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.button.MaterialButton;

import java.util.Objects;

public class ConfirmDialog {

    final Activity activity;

    AlertDialog dialog;

    public ConfirmDialog(Activity activity) {

        this.activity = activity;
    }

    public void dismiss() {

        dialog.dismiss();
    }

    public void show() {

        final AlertDialog.Builder builder = new MaterialAlertDialogBuilder(activity, Styles.dialog_theme);
        {
            final View layout = activity.getLayoutInflater().inflate(LayoutRes.dialog_confirm, null);
            builder.setView(layout);
        }
        builder.setCancelable(false);
        dialog = builder.create();
        dialog.show();


        // The button is looked up after dialog.show(), once the layout is attached; requireNonNull
        // throws if the layout has no such button.
        final MaterialButton button = Objects.requireNonNull(dialog.findViewById(ResourceIds.confirm_button));
        button.setOnClickListener(this::onButtonClick);
    }


    private void onButtonClick(final View view) {

        this.dismiss();
    }
}
