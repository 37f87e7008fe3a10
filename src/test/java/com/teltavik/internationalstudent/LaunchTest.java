/*
 * Checks the start-up routing. A first start shows the disclaimer, and agreeing opens the location
 * picker. A later start opens the home deck and converts the stored local key from a position to
 * an id a single time.
 */
package com.teltavik.internationalstudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void firstStartOpensDisclaimerAndAgreeOpensThePicker() {
        // With no stored preferences, the splash opens the disclaimer.
        DisclaimerActivity disclaimer = (DisclaimerActivity) Host.launch();
        assertEquals("Disclaimer", Host.title(disclaimer));
        assertTrue(Host.lastUrl(disclaimer, R.id.webView).endsWith("/AppContent/000-disclaimer-opening-app.html"));

        // Agreeing stores the flag and opens the picker with the "Start up routine" extra set.
        Activity picker = Host.open(Host.clickMenu(disclaimer, R.id.action_agree));
        assertTrue(Host.preferences().getBoolean("disclaimerAgreed", false));
        assertEquals(LocalPickerActivity.class, picker.getClass());
        assertTrue(picker.getIntent().getBooleanExtra("Start up routine", false));
    }

    @Test
    public void laterStartOpensHomeDeckAndMigratesTheStoredKeyOnce() {
        // UserSettingHasBeenUpdated is left unset, so the stored 2 is treated as a list position
        // that needs converting.
        Host.preferences().edit().putBoolean("disclaimerAgreed", true).putInt("Custom Local Key", 2).commit();
        assertEquals(CardActivity.class, Host.launch().getClass());
        // Position 2 of the active locations (0, 2, 3) is the location with id 3.
        assertEquals(3, Host.preferences().getInt("Custom Local Key", 0));

        // A second launch leaves 3 unchanged, because the conversion has already been done.
        Host.launch();
        assertEquals(3, Host.preferences().getInt("Custom Local Key", 0));
    }
}
