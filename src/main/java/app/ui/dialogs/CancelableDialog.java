package app.ui.dialogs;

import app.resources2.LayoutRes;
import app.resources2.Styles;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class CancelableDialog {

    final Activity activity;

    AlertDialog dialog;

    public CancelableDialog(Activity activity) {

        this.activity = activity;
    }

    /**
     * Throws NullPointerException if called before show(), because dialog is assigned only there.
     * Once the activity is destroyed its dialogs are gone, and dismissing one would throw.
     */
    public void dismiss() {

        if (!activity.isDestroyed()) dialog.dismiss();
    }

    /**
     * Each call builds a new dialog and overwrites the reference, so an earlier one can no longer
     * be dismissed through this object.
     */
    public void show() {

        final AlertDialog.Builder builder = new MaterialAlertDialogBuilder(activity, Styles.dialog_theme);
        {
            final View layout = activity.getLayoutInflater().inflate(LayoutRes.dialog_cancelable, null);
            builder.setView(layout);
        }
        builder.setCancelable(true);
        dialog = builder.create();
        dialog.show();
    }

}
