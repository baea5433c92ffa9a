/*
 * Drives the vastu and maniyadi screens under Robolectric and checks what they show. Each test
 * starts its activity through start, which also drains the main looper so that posted work has
 * run. It then reads rows through the list adapters or through laid-out view holders, and clicks
 * buttons and rows. Dialogs are read back as the latest one Robolectric recorded. Started screens
 * are read as intents queued on the shadow activity, not as real launches. The vastu test steps
 * from the device year back to 2025 and then 2024.
 */
package com.selrodor.ammancalendar.menu.vastu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ResourceIds;
import com.selrodor.ammancalendar.menu.vastu.maniyadi.Feet;
import com.selrodor.ammancalendar.menu.vastu.maniyadi.Flour;
import com.selrodor.ammancalendar.menu.vastu.maniyadi.Luck;
import com.selrodor.ammancalendar.menu.vastu.maniyadi.Maniyadi;
import com.selrodor.ammancalendar.menu.vastu.maniyadi.Wall;
import com.selrodor.ammancalendar.menu.vastu.vastu.Vastu;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Vastu days by year, the maniyadi menu and its tables. */
@RunWith(RobolectricTestRunner.class)
public class VastuScreensTest {

    private static <T extends Activity> T start(Class<T> type) {
        // setup() runs create, start and resume and makes the window visible; the explicit intent
        // gives the activity a component, as a real launch would.
        T activity = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        // Robolectric's main looper holds posted work until it is idled, so without this, anything
        // filled in by posted callbacks would still be empty when asserted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView list, int position) {
        // Only rows the RecyclerView has laid out have a holder; for any other position this gets
        // null and the call throws, so callers ask only for row 0.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void vastuPagesFromTheDeviceYearTo2025And2024() {
        Vastu vastu = start(Vastu.class);
        View previous = vastu.findViewById(ResourceIds.vastuPreviousButton);
        RecyclerView list = vastu.findViewById(ResourceIds.vastuRecyclerView);
        // The screen opens on the device's year; previous steps back one year at a time
        for (int year = Calendar.getInstance().get(Calendar.YEAR); year > 2025; year--) {
            previous.performClick();
            idle();
        }
        // Searched from the decor view so the lookup covers the whole window; the title holds the
        // year, a line break, then the heading.
        assertEquals("2025\nVastu heading", text(vastu.getWindow().getDecorView(), ResourceIds.vastuYearTitle));
        assertEquals(9, list.getAdapter().getItemCount());
        // The expected text keeps the trailing space the row carries, and an exact match needs it.
        assertEquals("மார்கழி - 22 ( Monday ) ", text(row(list, 0), ResourceIds.vastuItemTitle));
        assertEquals("காலை : 10.41 - 11.17", text(row(list, 0), ResourceIds.vastuItemSubtitle));

        row(list, 0).performClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // Row 0, மார்கழி 22, a Monday, is 6 January 2025, shown day-month-year.
        assertEquals("06-01-2025", text(sheet.getWindow().getDecorView(), ResourceIds.calendar_day_current));
        sheet.dismiss();

        previous.performClick();
        idle();
        // One more step back lands on 2024, which holds two entries.
        assertEquals(2, list.getAdapter().getItemCount());
        // At 2024 previous is hidden with INVISIBLE, which keeps its layout space, while next is
        // shown, so no earlier year can be reached.
        assertEquals(View.INVISIBLE, previous.getVisibility());
        assertEquals(View.VISIBLE, vastu.findViewById(ResourceIds.vastuNextButton).getVisibility());
    }

    @Test
    public void maniyadiButtonsOpenTheirScreens() {
        Maniyadi maniyadi = start(Maniyadi.class);
        int[] buttons = {ResourceIds.btn_feet, ResourceIds.btn_flour, ResourceIds.btn_luck, ResourceIds.btn_wall};
        Class<?>[] screens = {Feet.class, Flour.class, Luck.class, Wall.class};
        for (int i = 0; i < buttons.length; i++) {
            maniyadi.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent fired by that pass's button.
            assertEquals(screens[i].getName(), shadowOf(maniyadi).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void feetListsTheManiyadiRows() {
        Feet feet = start(Feet.class);
        // The list is found without an id, as the first child of the platform content frame.
        ListView list = (ListView) ((android.view.ViewGroup) feet.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(5, list.getAdapter().getCount());
        // Asking the adapter with no recycled view builds a fresh row that needs no layout pass;
        // text1 and text2 are platform view ids.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("6", text(first, android.R.id.text1));
        assertEquals("நன்மை தரும் அளவு", text(first, android.R.id.text2));
    }

    @Test
    public void luckAndWallShowTheirTables() {
        Luck luck = start(Luck.class);
        RecyclerView luckList = luck.findViewById(ResourceIds.listView);
        // Luck's table has 11 rows, each naming a width and a length in feet.
        assertEquals(11, luckList.getAdapter().getItemCount());
        assertEquals("6 அடி அகலமும்", text(row(luckList, 0), ResourceIds.luck_width));
        assertEquals("8 அடி நீளமும்", text(row(luckList, 0), ResourceIds.luck_length));
        luck.findViewById(ResourceIds.info).performClick();
        idle();
        // The info button opens a dialog, which is checked only for being shown.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // A second screen is started in the same test through the same start helper.
        RecyclerView wallList = start(Wall.class).findViewById(ResourceIds.recycler_view);
        assertEquals(20, wallList.getAdapter().getItemCount());
        assertEquals("6 அடி", text(row(wallList, 0), ResourceIds.vastu_tip_height));
        assertEquals("நன்மை விளையும், நிம்மதி ஏற்படும்.", text(row(wallList, 0), ResourceIds.vastu_tip_outcome));
    }
}
