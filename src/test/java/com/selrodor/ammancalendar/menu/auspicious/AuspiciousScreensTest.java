package com.selrodor.ammancalendar.menu.auspicious;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.resources2.ResourceIds;
import com.selrodor.ammancalendar.menu.auspicious.inauspicious.Inauspicious;

/** The auspicious menu's screens, each started by an Intent as Home starts it. */
@RunWith(RobolectricTestRunner.class)
public class AuspiciousScreensTest {

    private static <T extends Activity> T start(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen,
                new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the year button until the title shows 2025 (the data covers 2024 and 2025). */
    private static void pageTo2025(Activity activity, int titleId, int prevId, int nextId) {
        for (int i = 0; i < 5; i++) {
            String year = ((TextView) activity.findViewById(titleId)).getText().toString();
            if (year.startsWith("2025")) return;
            activity.findViewById(year.compareTo("2025") > 0 ? prevId : nextId).performClick();
            idle();
        }
    }

    @Test
    public void inauspiciousFirstTabShowsMonthGroupsWithTheirDays() {
        Inauspicious activity = start(Inauspicious.class);
        pageTo2025(activity, ResourceIds.yearTitle, ResourceIds.prevButton, ResourceIds.nextButton);
        ExpandableListView list = activity.findViewById(ResourceIds.expandableList);
        assertEquals(12, list.getExpandableListAdapter().getGroupCount());
        assertEquals("January", ((TextView) list.getChildAt(0)).getText().toString());
        list.expandGroup(0);
        idle();
        assertTrue(((TextView) list.getChildAt(1)).getText().toString().startsWith("06 - "));
    }
}
