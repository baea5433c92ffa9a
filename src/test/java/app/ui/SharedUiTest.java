/*
 * Robolectric tests that drive shared UI pieces directly on a bare AppCompatActivity themed in
 * setUp: an InfoDialog, the DayDetailSheet filled from the assets for a given date, and the
 * EntryAdapter inside a RecyclerView. Each test builds its view and drains the main looper so
 * posted work runs. It then reads the result back through ShadowDialog.getLatestDialog() or
 * through the list's laid-out children. Native graphics mode lets the day sheet's share path
 * render a real bitmap whose pixels the test can count.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.resources2.ResourceIds;
import app.resources2.StringRes;
import app.resources2.Styles;
import app.calendar2.DayDetailSheet;
import app.calendar4.CalendarEntry;
import app.calendar4.EntryAdapter;
import app.resources2.ColorRes;
import app.ui.dialogs.InfoDialog;

/**
 * NATIVE graphics mode makes Canvas drawing and JPEG compression produce real pixels, which the
 * luminance count in the day sheet test depends on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SharedUiTest {
    /**
     * Rebuilt by setUp before every test, so dialogs and content views from one test do not carry
     * into the next.
     */
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set on the activity before setup() creates it, so every layout inflated
        // later resolves its attributes against Styles.AppTheme rather than the manifest's
        // default.
        controller.get().setTheme(Styles.AppTheme);
        // setup() runs the activity through create, start and resume, so dialogs can be shown on
        // it at once.
        activity = controller.setup().get();
    }

    @Test
    public void infoDialogShowsCountAndLabelAndClosesOnItsButton() {
        // The count and label arguments fill the two rows checked below; the trailing 0L plays no
        // part in these assertions.
        new InfoDialog(activity, 3, "Pongal", 0L).show();
        // Draining the main looper lets the work posted by show() finish before the latest dialog
        // is fetched.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView count = dialog.findViewById(ResourceIds.count_text);
        TextView label = dialog.findViewById(ResourceIds.label_text);
        // Each row is its caption string, then " : ", then the value, so a count of 3 reads as
        // caption + " : 3".
        assertEquals(activity.getString(StringRes.count_caption) + " : 3", count.getText().toString());
        assertEquals(activity.getString(StringRes.label_caption) + " : Pongal", label.getText().toString());

        // The close button must dismiss the dialog once the looper has run the click's effects.
        dialog.findViewById(ResourceIds.close_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    /**
     * Reads the text of the view with this id in the dialog; an id that is absent gives null and
     * so a NullPointerException on getText.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void daySheetShowsTheDayFromTheAssets() {
        // The arguments are the date as dd-MM-yyyy, its year and a language code; this date has a
        // row in the assets, which supplies the ta_month, ta_date and festival texts asserted
        // below.
        new DayDetailSheet(activity).showDay("14-01-2025", "2025", "ta");
        shadowOf(Looper.getMainLooper()).idle();

        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals("14-01-2025", text(sheet, ResourceIds.calendar_day_current));
        assertEquals("தை", text(sheet, ResourceIds.calendar_day_ta_month));
        assertEquals("1", text(sheet, ResourceIds.calendar_day_ta_date));
        assertEquals("தைப்பொங்கல்", text(sheet, ResourceIds.calendar_day_festival));

        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // The sheet's share path writes its image to this content URI, so registering a stream
        // here captures the JPEG bytes for decoding below.
        shadowOf(activity.getContentResolver()).registerOutputStream(Uri.parse("content://media/external/images/media/1"), jpeg);
        sheet.findViewById(ResourceIds.calendar_day_share).performClick();
        // The share starts a chooser, and the real ACTION_SEND intent travels inside it as
        // EXTRA_INTENT, so the test unwraps it first.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("content://media/external/images/media/1", send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        // the shared image shows the sheet as the screen does: mostly light, not black
        Bitmap image = BitmapFactory.decodeByteArray(jpeg.toByteArray(), 0, jpeg.size());
        // Counts the pixels whose luminance is below 0.5; for a 400 by 300 image the assertion
        // passes only with fewer than 60000 dark pixels, under half the area after integer
        // division.
        int dark = 0;
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                dark += Color.luminance(image.getPixel(x, y)) < 0.5f ? 1 : 0;
            }
        }
        assertTrue(dark + " dark pixels", dark < image.getWidth() * image.getHeight() / 2);
    }

    @Test
    public void daySheetWithoutARowShowsOnlyTheLayout() {
        // With no asset row for this date, showDay still opens the sheet but leaves the
        // current-date field empty.
        new DayDetailSheet(activity).showDay("14-01-2023", "2023", "ta");
        shadowOf(Looper.getMainLooper()).idle();

        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals("", text(sheet, ResourceIds.calendar_day_current));
    }

    @Test
    public void entryAdapterHighlightsTodaysRowAndReportsTaps() {
        // Today's date in the same dd-MM-yyyy form as the entries, taken from the clock at run
        // time, so the first entry is the one that counts as today.
        String today = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(Calendar.getInstance().getTime());
        ArrayList<CalendarEntry> entries = new ArrayList<>();
        for (String date : new String[]{today, "01-01-2024"}) {
            CalendarEntry entry = new CalendarEntry();
            entry.setDate(date);
            entry.setTitle("title " + date);
            entries.add(entry);
        }
        // A one-element array lets the listener lambda record the tapped entry, since a captured
        // local variable itself cannot be reassigned.
        CalendarEntry[] tapped = new CalendarEntry[1];
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new EntryAdapter(activity, entries, entry -> tapped[0] = entry));
        activity.setContentView(list);
        // An explicit measure and layout at 1080 by 1920 make the RecyclerView bind and attach
        // both rows as children before the assertions read them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        assertEquals(2, list.getChildCount());
        int highlight = ContextCompat.getColor(activity, ColorRes.highlight);
        CardView todayCard = list.getChildAt(0).findViewById(ResourceIds.entryCard);
        CardView otherCard = list.getChildAt(1).findViewById(ResourceIds.entryCard);
        // Today's row gets the highlight background with a white title; any other row keeps the
        // card colour.
        assertEquals(highlight, todayCard.getCardBackgroundColor().getDefaultColor());
        assertEquals(Color.WHITE, ((TextView) list.getChildAt(0).findViewById(ResourceIds.entryTitle)).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(activity, ColorRes.card), otherCard.getCardBackgroundColor().getDefaultColor());
        assertEquals("title 01-01-2024", ((TextView) list.getChildAt(1).findViewById(ResourceIds.entryTitle)).getText().toString());

        // Clicking the second row must hand the listener that row's own entry, entries.get(1).
        list.getChildAt(1).performClick();
        assertEquals(entries.get(1), tapped[0]);
    }
}
