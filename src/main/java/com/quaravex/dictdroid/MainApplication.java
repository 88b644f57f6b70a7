package com.quaravex.dictdroid;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for the parts that have no context of their own.
 */
public class MainApplication extends Application {
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // The application context lives as long as the process, so holding it keeps no activity
        // alive.
        appContext = getApplicationContext();
    }
}
