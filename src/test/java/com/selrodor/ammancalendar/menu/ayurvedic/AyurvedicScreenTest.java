/*
 * Robolectric tests of the Ayurvedic activity. Each test calls start(), which builds the activity
 * from an explicit Intent, runs it to the resumed state and drains the main looper before anything
 * is checked. The first test reads the first row of the list and taps it to open the summary
 * dialog. The second clears the network info first, then expects the screen to show both its
 * no-internet dialog and its empty-text view.
 */
package com.selrodor.ammancalendar.menu.ayurvedic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.resources2.ResourceIds;
import app.resources2.StringRes;

@RunWith(RobolectricTestRunner.class)
public class AyurvedicScreenTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private Ayurvedic start() {
        Ayurvedic activity = Robolectric.buildActivity(Ayurvedic.class, new Intent(context, Ayurvedic.class)).setup().get();
        // Work the activity posts while it is being set up only runs once the paused main looper
        // is idled, so the assertions would otherwise see the screen in an unfinished state.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void listsTheStoredRemediesAndShowsASummaryOnTap() {
        Ayurvedic activity = start();
        RecyclerView list = activity.findViewById(ResourceIds.ayurvedicRecyclerView);
        assertEquals(4, list.getAdapter().getItemCount());
        // The setup above has already laid out the RecyclerView, so child 0 is the first row on
        // screen rather than null.
        View first = list.getChildAt(0);
        assertEquals("துளசி", ((TextView) first.findViewById(ResourceIds.ayurvedicItemTitle)).getText().toString());

        first.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().startsWith("துளசி இலைகள்"));
    }

    @Test
    public void offlineShowsTheNetworkDialogAndTheNoInternetText() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both Wi-Fi and mobile info are set to null before start(), so the connectivity state is
        // already offline when the activity checks it during setup.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        Ayurvedic activity = start();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(StringRes.noInternetMessage),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        TextView empty = activity.findViewById(ResourceIds.ayurvedicEmptyText);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(activity.getString(StringRes.noInternetConnection), empty.getText().toString());
    }
}
