package com.selrodor.ammancalendar.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.FirebaseApp;
import com.selrodor.ammancalendar.calendar.wishes.NewYearWishing;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The application start, push notifications. */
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
}
