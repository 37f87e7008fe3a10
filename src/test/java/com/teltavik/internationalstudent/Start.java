package com.teltavik.internationalstudent;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The app's start here, where Robolectric is its host: README's start command runs this class.
 * It launches the app as Android's launcher does, lets its background content update finish, and
 * prints the screen the user then sees.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        Activity screen = Host.launch();
        background.runAll();
        System.out.println("Screen: " + screen.getClass().getSimpleName() + " \"" + Host.title(screen) + "\"");
    }
}
