/*
 * Checks the app's wiring under Robolectric. It covers the running application and Firebase
 * start-up, a screen whose ads never load, and the two kinds of push message that
 * FirebaseNotification handles. Each test builds its component through Robolectric and idles the
 * main looper, because the ad stubs post their no-fill results there. A notification message must
 * end as one posted notification on the "Firebase" channel. A data message must end as one queued
 * WorkManager request and no notification.
 */
package com.selrodor.ammancalendar.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.startup.InitializationProvider;
import androidx.work.WorkManager;

import com.google.android.gms.ads.AdView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.RemoteMessage;
import com.selrodor.ammancalendar.calendar.wishes.NewYearWishing;
import com.selrodor.ammancalendar.menu.vastu.vastu.Vastu;

import app.resources2.ResourceIds;

import java.util.List;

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
        // The application is created before any activity, so by the end of setup its start-up has
        // run.
        ActivityController<NewYearWishing> controller = Robolectric.buildActivity(NewYearWishing.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        AppCompatActivity activity = controller.get();
        // The static instance field must hold the very application object Robolectric created,
        // which here is the test subclass of AppController.
        assertSame(AppController.instance, activity.getApplication());
        // The default FirebaseApp exists and carries the project id "amman-calendar-local".
        assertEquals("amman-calendar-local", FirebaseApp.getInstance().getOptions().getProjectId());
        // Drives the activity to destroyed, so its pause, stop and destroy code also runs in this
        // test.
        controller.pause().stop().destroy();
    }

    @Test
    public void screenWithAdsStartsAndFinishesWithoutAnAd() {
        ActivityController<Vastu> controller = Robolectric.buildActivity(Vastu.class,
                new Intent(RuntimeEnvironment.getApplication(), Vastu.class)).setup();
        // Drains the no-fill callbacks the ad stubs post, so the screen's ad-failure paths have
        // run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        Vastu vastu = controller.get();
        // the banner stays an empty view and no interstitial covers the screen
        assertEquals(0, ((AdView) vastu.findViewById(ResourceIds.vastuAdView)).getChildCount());
        assertNull(shadowOf(vastu).getNextStartedActivity());
        // The list is still shown after both ad failures.
        assertTrue(vastu.findViewById(ResourceIds.vastuRecyclerView).isShown());
        // onDestroy shows a held interstitial only: none is held, and the screen closes
        controller.pause().stop().destroy();
        // Runs anything that onDestroy posted before the destroyed state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(vastu.isDestroyed());
    }

    @Test
    public void notificationMessageIsPostedOnTheFirebaseChannel() {
        Bundle payload = new Bundle();
        // RemoteMessage reads a notification from the gcm.n keys of its bundle; "gcm.n.e" set to
        // "1" marks the payload as a notification message.
        payload.putString("gcm.n.e", "1");
        payload.putString("gcm.n.title", "Pongal");
        payload.putString("gcm.n.body", "Happy Pongal");
        FirebaseNotification service = Robolectric.setupService(FirebaseNotification.class);
        // Called directly, as Firebase would call it on delivery; setupService has created the
        // service, so its context is usable.
        service.onMessageReceived(new RemoteMessage(payload));
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        // The title and text come from gcm.n.title and gcm.n.body.
        assertEquals("Firebase", posted.get(0).getChannelId());
        assertEquals("Pongal", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Happy Pongal", posted.get(0).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void dataMessageEnqueuesOneWorkRequest() throws Exception {
        // Android installs the manifest's start-up provider (it initialises WorkManager) before
        // the app runs; Robolectric installs no provider by itself.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.selrodor.ammancalendar.androidx-startup");
        FirebaseNotification service = Robolectric.setupService(FirebaseNotification.class);
        // A data-only message: only the data map is set, with no gcm.n keys.
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com").addData("key", "value").build());
        shadowOf(Looper.getMainLooper()).idle();

        // WorkManager tags each request with its worker's class name, so this tag finds the
        // request; get() waits on the returned future.
        assertEquals(1, WorkManager.getInstance(service)
                .getWorkInfosByTag(FirebaseNotification.FirebaseWorker.class.getName()).get().size());
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // The data message posts no notification itself.
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }
}
