/*
 * Drives two zodiac screens under Robolectric. Zodiac is opened with a Tamil rasi name, an English
 * sign key and a greeting; YearlyCategory is opened with a sign, a heading and a health text. Taps
 * go through tap, which scrolls a row into view and lays it out before clicking. Dialogs are read
 * back as the latest one recorded, either by view id or, for the no-data message, by searching the
 * view tree for its text. Speech is checked on Robolectric's text-to-speech shadow, which records
 * the text instead of speaking it.
 */
package com.selrodor.ammancalendar.menu.zodiac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import app.resources2.ResourceIds;
import app.resources2.StringRes;

@RunWith(RobolectricTestRunner.class)
public class ZodiacScreensTest {

    /**
     * "name" carries the Tamil rasi name and "key" the English sign; extras must be on the intent
     * before setup, which runs onCreate.
     */
    private static Zodiac startZodiac(String rasi, String sign) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Zodiac.class)
                .putExtra("name", rasi).putExtra("key", sign).putExtra("greeting", "வணக்கம்");
        Zodiac activity = Robolectric.buildActivity(Zodiac.class, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(RecyclerView list, int position) {
        // A row out of view has no view holder; scrolling and then idling lays out rows such as
        // position 7, so the lookup below does not give null.
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private static String text(Dialog dialog, int id) {
        // Dialog.findViewById searches the dialog's own window, not the activity's.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search of the view tree for a TextView whose whole text equals the given string.
     * It gives false for an empty group or a non-text leaf.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void signShowsItsStarsFromTheAssetsAndAStoredPrediction() {
        Zodiac activity = startZodiac("மேஷம்", "Aries");
        RecyclerView stars = activity.findViewById(ResourceIds.star_list);
        // Aries lists three stars, and row 1 is பரணி.
        assertEquals(3, stars.getAdapter().getItemCount());
        tap(stars, 1);
        Dialog starSheet = ShadowDialog.getLatestDialog();
        assertEquals("பரணி", text(starSheet, ResourceIds.star_title));
        assertEquals("உழைப்பில் நம்பிக்கை உண்டு", text(starSheet, ResourceIds.star_description));
        starSheet.dismiss();

        RecyclerView categories = activity.findViewById(ResourceIds.category_list);
        // Of the eight categories, the tests tap 0 for daily, 2 for monthly and 7 for Rahu.
        assertEquals(8, categories.getAdapter().getItemCount());
        tap(categories, 2);
        Dialog monthly = ShadowDialog.getLatestDialog();
        assertTrue(monthly.isShowing());
        // The monthly sheet shows January 2025, and its general reading names the rasi passed as
        // "name".
        assertEquals("ஜனவரி 2025", text(monthly, ResourceIds.monthly_month));
        assertEquals("மேஷம் ராசிக்கு இந்த மாதம் முன்னேற்றம் உண்டு.", text(monthly, ResourceIds.monthly_general));
    }

    @Test
    public void dailyForTodayAndAnAbsentCategoryShowTheNoDataMessage() {
        Zodiac activity = startZodiac("ரிஷபம்", "Taurus");
        RecyclerView categories = activity.findViewById(ResourceIds.category_list);
        // Taken from the app's strings, so the check follows whatever text the app uses for this
        // message.
        String noData = activity.getString(StringRes.noDataAvailable);

        // Daily reads the document of the device's date, which the 2024-2025 data does not hold.
        tap(categories, 0);
        Dialog message = ShadowDialog.getLatestDialog();
        assertTrue(message.isShowing());
        assertTrue(shows(message.getWindow().getDecorView(), noData));
        // idleFor moves the looper clock on two seconds and runs what was due in that span, so the
        // message must close itself within two seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(message.isShowing());

        // Rahu has no document for Taurus.
        tap(categories, 7);
        message = ShadowDialog.getLatestDialog();
        assertTrue(message.isShowing());
        assertTrue(shows(message.getWindow().getDecorView(), noData));
    }

    @Test
    public void yearlyCategoryShowsTheReadingAndSpeaksIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YearlyCategory.class)
                .putExtra("KEY", "Aries").putExtra("HEADING", "மேஷம் ராசி 2025 ஆண்டு பலன்")
                .putExtra("HEALTH", "உடல்நலம் சிறப்பாக இருக்கும்.");
        YearlyCategory activity = Robolectric.buildActivity(YearlyCategory.class, intent).setup().get();
        idle();
        // The heading shows the HEADING extra unchanged.
        assertEquals("மேஷம் ராசி 2025 ஆண்டு பலன்", ((TextView) activity.findViewById(ResourceIds.yearlyHeading)).getText().toString());

        activity.findViewById(ResourceIds.yearlyHealthButton).performClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        String title = activity.getString(StringRes.healthTitle);
        // The sheet title is the app's health title string, and the body is the HEALTH extra.
        assertEquals(title, text(sheet, ResourceIds.yearlySheetTitle));
        assertEquals("உடல்நலம் சிறப்பாக இருக்கும்.", text(sheet, ResourceIds.yearlySheetText));

        sheet.findViewById(ResourceIds.yearlySpeakButton).performClick();
        idle();
        // The engine the speak button used, which is the last one created under Robolectric.
        TextToSpeech speech = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The spoken text is the sheet title and the reading joined by a single space.
        assertEquals(title + " உடல்நலம் சிறப்பாக இருக்கும்.", shadowOf(speech).getLastSpokenText());
        // The stop button is shown once speech has started.
        assertEquals(View.VISIBLE, sheet.findViewById(ResourceIds.yearlyStopButton).getVisibility());
        sheet.findViewById(ResourceIds.yearlyStopButton).performClick();
        // Stop is clicked without idling, so the click handler itself must stop the engine.
        assertTrue(shadowOf(speech).isStopped());
    }
}
