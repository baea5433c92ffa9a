package startup;

import android.app.Application;

import com.google.firebase.FirebaseApp;

/**
 * Starts the services the application needs before anything uses them: the default FirebaseApp,
 * from the settings in the resources.
 */
public final class StartupInitializer implements Startable {
    private final Application application;

    private StartupInitializer(Application application) {
        this.application = application;
    }

    public static void init(Application application) {
        new StartupInitializer(application).start();
    }

    @Override
    public void start() {
        FirebaseApp.initializeApp(application);
    }
}
