/*
 * Holds two fixed flags for analytics and crash-report collection. The private constructor leaves
 * create as the only way to get an instance, and create turns both flags on.
 */
package config;

/**
 * Whether analytics and crash reports are collected.
 */
public final class AnalyticsConfig {
    public final boolean analyticsCollectionEnabled;
    public final boolean crashlyticsCollectionEnabled;

    private AnalyticsConfig(boolean analyticsCollectionEnabled, boolean crashlyticsCollectionEnabled) {
        this.analyticsCollectionEnabled = analyticsCollectionEnabled;
        this.crashlyticsCollectionEnabled = crashlyticsCollectionEnabled;
    }

    public static AnalyticsConfig create() {
        return new AnalyticsConfig(true, true);
    }
}
