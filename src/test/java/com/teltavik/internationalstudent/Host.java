package com.teltavik.internationalstudent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * Plays Android's part for the start and the tests: makes the app's data folder, starts the
 * launcher activity, opens each screen with the intent the app started it with, and taps views.
 */
public class Host {
    public static final String PACKAGE = "com.teltavik.internationalstudent";

    public static File dataFolder() {
        File folder = new File(Environment.getDataDirectory(), "data/" + PACKAGE);
        folder.mkdirs();
        return folder;
    }

    public static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Starts the app from its launcher activity and returns the screen the splash opens. */
    public static Activity launch() {
        dataFolder();
        return open(next(Robolectric.buildActivity(SplashScreenActivity.class).setup().get()));
    }

    /** Starts the app past the disclaimer, with the given stored local id, and opens the home deck. */
    public static CardActivity home(int localId) {
        preferences().edit().putBoolean("disclaimerAgreed", true).putInt("Custom Local Key", localId)
                .putBoolean("UserSettingHasBeenUpdated", true).commit();
        return (CardActivity) launch();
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

    public static Intent clickMenu(Activity activity, int itemId) {
        shadowOf(activity).clickMenuItem(itemId);
        return next(activity);
    }

    public static Intent clickRow(Activity activity, int viewId, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        Object list = activity.findViewById(viewId);
        if (list instanceof RecyclerView) {
            ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView.performClick();
        } else {
            AdapterView<?> view = (AdapterView<?>) list;
            view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
        }
        return next(activity);
    }

    public static String lastUrl(Activity activity, int webViewId) {
        return shadowOf((android.webkit.WebView) activity.findViewById(webViewId)).getLastLoadedUrl();
    }
}
