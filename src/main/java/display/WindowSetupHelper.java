package display;

import android.app.Application;

import com.google.android.material.color.DynamicColors;

/**
 * Lets every activity's window take the device's dynamic colours where the device offers them.
 */
public final class WindowSetupHelper {
    private WindowSetupHelper() {}

    public static void setup(Application application) {
        DynamicColors.applyToActivitiesIfAvailable(application);
    }
}
