package com.teltavik.internationalstudent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;

import org.robolectric.Robolectric;

import java.io.File;

/**
 * Plays Android's part for the start and the tests: makes the app's data folder, starts the
 * launcher activity, and opens each screen with the intent the app started it with.
 */
public class Host {
    public static final String PACKAGE = "com.teltavik.internationalstudent";

    public static File dataFolder() {
        File folder = new File(Environment.getDataDirectory(), "data/" + PACKAGE);
        folder.mkdirs();
        return folder;
    }

    /** Starts the app from its launcher activity and returns the screen the splash opens. */
    public static Activity launch() {
        dataFolder();
        return open(next(Robolectric.buildActivity(SplashScreenActivity.class).setup().get()));
    }

    public static <T extends Activity> T open(Class<T> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) {
        try {
            return open((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    public static String title(Activity activity) {
        return String.valueOf(((AppCompatActivity) activity).getSupportActionBar().getTitle());
    }
}
