package com.teltavik.internationalstudent;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start here, where Robolectric is its host: README's start command runs this class.
 * It launches the app as Android's launcher does and prints the screen the user then sees.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        Activity screen = Host.launch();
        System.out.println("Screen: " + screen.getClass().getSimpleName() + " \"" + Host.title(screen) + "\"");
    }
}
