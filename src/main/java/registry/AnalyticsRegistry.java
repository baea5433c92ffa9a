/*
 * Holds one shared instance that switches Firebase Analytics and Crashlytics collection on or off
 * from the two flags of an AnalyticsConfig.
 */
package registry;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import config.AnalyticsConfig;

/**
 * Applies an AnalyticsConfig to the default FirebaseApp's analytics and crash reporting.
 */
public final class AnalyticsRegistry {
    private static final AnalyticsRegistry INSTANCE = new AnalyticsRegistry();

    private AnalyticsRegistry() {}

    public static AnalyticsRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * FirebaseApp.getInstance throws IllegalStateException until the default app is initialized,
     * so this must run after FirebaseApp.initializeApp.
     */
    public void configure(AnalyticsConfig config) {
        FirebaseAnalytics.getInstance(FirebaseApp.getInstance().getApplicationContext())
                .setAnalyticsCollectionEnabled(config.analyticsCollectionEnabled);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(config.crashlyticsCollectionEnabled);
    }
}
