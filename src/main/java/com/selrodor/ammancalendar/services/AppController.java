/*
 * Application entry point. It installs a context helper when the base context attaches, then on
 * creation runs startup initialization, publishes itself in the static instance field, sets up
 * window handling, configures analytics and turns on Crashlytics crash collection.
 */
package com.selrodor.ammancalendar.services;

import display.WindowSetupHelper;

import registry.AnalyticsRegistry;

import startup.StartupInitializer;

import config.AnalyticsConfig;

import android.app.Application;
import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import support.ContextInstaller;

public class AppController extends Application {
    public static AppController instance;


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        ContextInstaller.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        StartupInitializer.init(this);

        // Assigned only after StartupInitializer.init returns, so instance is still null while
        // that call runs.
        instance = this;
        WindowSetupHelper.setup(this);
        AnalyticsRegistry.getInstance().configure(AnalyticsConfig.create());
        FirebaseAnalytics.getInstance(this);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
    }
}
