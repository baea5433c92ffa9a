package com.selrodor.ammancalendar.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.google.firebase.FirebaseApp;
import com.selrodor.ammancalendar.calendar.wishes.NewYearWishing;
import com.selrodor.ammancalendar.menu.vastu.vastu.Vastu;

import app.resources2.ResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The application start, ads that never load, push notifications. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    @Test
    public void activityStartsUnderTheAppControllerWithFirebaseReady() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewYearWishing.class);
        ActivityController<NewYearWishing> controller = Robolectric.buildActivity(NewYearWishing.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        AppCompatActivity activity = controller.get();
        assertSame(AppController.instance, activity.getApplication());
        assertEquals("amman-calendar-local", FirebaseApp.getInstance().getOptions().getProjectId());
        controller.pause().stop().destroy();
    }

    @Test
    public void screenWithAdsStartsAndFinishesWithoutAnAd() {
        ActivityController<Vastu> controller = Robolectric.buildActivity(Vastu.class,
                new Intent(RuntimeEnvironment.getApplication(), Vastu.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Vastu vastu = controller.get();
        // the banner stays an empty view and no interstitial covers the screen
        assertEquals(0, ((AdView) vastu.findViewById(ResourceIds.vastuAdView)).getChildCount());
        assertNull(shadowOf(vastu).getNextStartedActivity());
        assertTrue(vastu.findViewById(ResourceIds.vastuRecyclerView).isShown());
        // onDestroy asks for the interstitial again: still none, and the screen closes
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(vastu.isDestroyed());
    }
}
