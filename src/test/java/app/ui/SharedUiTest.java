package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.resources2.ResourceIds;
import app.resources2.StringRes;
import app.resources2.Styles;
import app.ui.dialogs.InfoDialog;

@RunWith(RobolectricTestRunner.class)
public class SharedUiTest {
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(Styles.AppTheme);
        activity = controller.setup().get();
    }

    @Test
    public void infoDialogShowsCountAndLabelAndClosesOnItsButton() {
        new InfoDialog(activity, 3, "Pongal", 0L).show();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView count = dialog.findViewById(ResourceIds.count_text);
        TextView label = dialog.findViewById(ResourceIds.label_text);
        assertEquals(activity.getString(StringRes.count_caption) + " : 3", count.getText().toString());
        assertEquals(activity.getString(StringRes.label_caption) + " : Pongal", label.getText().toString());

        dialog.findViewById(ResourceIds.close_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
