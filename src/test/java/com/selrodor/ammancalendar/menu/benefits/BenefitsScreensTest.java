/*
 * Robolectric tests of the two lizard screens. The Fall test inflates the first list row straight
 * from the adapter and reads its title and both side texts. The LizardNoise tests select the first
 * (Sunday) pager tab and read its fragment's ListView, once on a fresh screen and once after the
 * activity is recreated.
 */
package com.selrodor.ammancalendar.menu.benefits;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.resources2.ResourceIds;
import com.selrodor.ammancalendar.menu.benefits.fall.Fall;
import com.selrodor.ammancalendar.menu.benefits.noise.LizardNoise;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Lizard fall and lizard noise lists. */
@RunWith(RobolectricTestRunner.class)
public class BenefitsScreensTest {

    /**
     * Generic over the activity class so both screens share one launcher; setup() runs the
     * activity to resumed, and idling the looper runs any work posted meanwhile.
     */
    private static <T extends Activity> T start(Class<T> type) {
        T activity = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void fallListsTheLizardFallRows() {
        ListView list = start(Fall.class).findViewById(ResourceIds.lst_lizard_falls);
        assertEquals(5, list.getAdapter().getCount());
        // getView with a null convertView inflates a fresh row from the adapter, so the check does
        // not depend on which rows the ListView has laid out.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("தலை", text(row, ResourceIds.benefit_title));
        assertEquals("நன்மை உண்டாகும்", text(row, ResourceIds.benefit_right));
        assertEquals("கவலை நீங்கும்", text(row, ResourceIds.benefit_left));
    }

    @Test
    public void lizardNoiseSundayTabListsSundayRows() {
        ViewPager pager = start(LizardNoise.class).findViewById(ResourceIds.vp_tabs);
        // The page switch is not animated, and the idle that follows lets the pager attach the
        // Sunday fragment before its view is read.
        pager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        assertEquals("Sunday", adapter.getPageTitle(0));
        ListView list = (ListView) adapter.getItem(0).getView();
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("மேற்கு", text(row, android.R.id.text1));
        assertEquals("சிறு தாமதம் ஏற்படும்", text(row, android.R.id.text2));
    }

    @Test
    public void lizardNoiseSundayTabListsTheSameRowsAfterTheScreenIsRecreated() {
        ActivityController<LizardNoise> controller = Robolectric.buildActivity(LizardNoise.class,
                new Intent(RuntimeEnvironment.getApplication(), LizardNoise.class)).setup();
        ((ViewPager) controller.get().findViewById(ResourceIds.vp_tabs)).setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        // recreate() destroys and rebuilds the activity with its saved state, as a configuration
        // change does, so the fragment found below is the restored one.
        LizardNoise recreated = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        // FragmentPagerAdapter tags each fragment it adds as android:switcher:<pager
        // id>:<position>, so this finds the Sunday fragment that the fragment manager restored,
        // not one made by a fresh getItem call.
        ListView list = (ListView) recreated.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + ResourceIds.vp_tabs + ":0").getView();
        assertEquals(2, list.getAdapter().getCount());
    }
}
