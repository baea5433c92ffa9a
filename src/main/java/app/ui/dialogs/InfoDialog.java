/*
 * Shows a non-cancelable Material dialog that displays a count and a label, each prefixed by a
 * localized caption, and closes through a close image. The constructor only stores the values, and
 * show() reads them when it sets the text. Changing the fields later does not update a dialog that
 * is already shown.
 */
package app.ui.dialogs;

import app.resources2.LayoutRes;
import app.resources2.ResourceIds;
import app.resources2.StringRes;
import app.resources2.Styles;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.textview.MaterialTextView;

public class InfoDialog {

    final Activity activity;

    AlertDialog dialog;

    int count;
    String label;
    long timestamp;

    public InfoDialog(Activity activity,
                      int count,
                      String label,
                      long timestamp) {

        this.activity = activity;
        this.count = count;
        this.label = label;
        this.timestamp = timestamp;
    }

    public void show() {

        final AlertDialog.Builder builder = new MaterialAlertDialogBuilder(activity, Styles.dialog_theme);
        {
            final View layout = activity.getLayoutInflater().inflate(LayoutRes.dialog_info, null);
            builder.setView(layout);
        }
        builder.setCancelable(false);
        dialog = builder.create();
        dialog.show();


        final MaterialTextView title = dialog.findViewById(ResourceIds.count_text);
        // A missing view is skipped here instead of throwing. The text is the caption, " : ", then
        // the count, so caption "N" with count 3 gives "N : 3".
        if(title != null) {
            title.setText(
                    activity.getString(StringRes.count_caption) + " : " + this.count
            );
        }


        final MaterialTextView author = dialog.findViewById(ResourceIds.label_text);
        if(author != null) {
            author.setText(
                    activity.getString(StringRes.label_caption) + " : " + this.label
            );
        }

        // Because the dialog is not cancelable, back presses and outside taps leave it open; when
        // the layout has this image, its click listener is what dismisses the dialog.
        final AppCompatImageView close = dialog.findViewById(ResourceIds.close_button);
        if(close != null) {
            close.setOnClickListener(this::onCloseClick);
        }
    }


    private void onCloseClick(final View view) {

        this.dialog.dismiss();
    }
}
