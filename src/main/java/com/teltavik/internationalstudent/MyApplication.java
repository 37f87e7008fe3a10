/*
 * Keeps the application Context in a static field set in onCreate; getAppContext returns it from
 * anywhere, or null before onCreate.
 */
package com.teltavik.internationalstudent;

import android.app.Application;
import android.content.Context;

public class MyApplication extends Application {

    private static Context appContext;

    public static Context getAppContext() {
        return MyApplication.appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }
}
