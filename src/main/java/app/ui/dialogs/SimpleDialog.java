/*
 * Shows a non-cancelable Material dialog from the simple layout with no click handlers attached,
 * so callers close it through dismiss(). dialog starts null and is set in show(), so dismiss()
 * before show() throws NullPointerException. Each show() replaces the stored dialog.
 */
package app.ui.dialogs;

import app.resources2.LayoutRes;
import app.resources2.Styles;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class SimpleDialog {

    final Activity activity;

    private AlertDialog dialog;

    public SimpleDialog(Activity activity) {

        this.activity = activity;
        this.dialog = null;
    }

    public void dismiss() {

        dialog.dismiss();
    }

    public void show() {

        final AlertDialog.Builder builder = new MaterialAlertDialogBuilder(activity, Styles.dialog_theme);
        {
            final View layout = activity.getLayoutInflater().inflate(LayoutRes.dialog_simple, null);
            builder.setView(layout);
        }
        builder.setCancelable(false);
        dialog = builder.create();
        dialog.show();
    }
}
