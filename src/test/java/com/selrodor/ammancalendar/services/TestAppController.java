package com.selrodor.ammancalendar.services;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;

/**
 * Robolectric takes this class (by its name) in place of the manifest's AppController: the app's
 * own start, plus what the host lacks. Robolectric runs no bound service, so Firebase sessions'
 * lifecycle service is bound to a messenger that takes its messages.
 */
public class TestAppController extends AppController {
    @Override
    public void onCreate() {
        shadowOf(this).setComponentNameAndServiceForBindService(
                new ComponentName(this, "com.google.firebase.sessions.SessionLifecycleService"),
                new Messenger(new Handler(Looper.getMainLooper())).getBinder());
        super.onCreate();
    }
}
