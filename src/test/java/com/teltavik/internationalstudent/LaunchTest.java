package com.teltavik.internationalstudent;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void firstStartOpensDisclaimer() {
        DisclaimerActivity disclaimer = (DisclaimerActivity) Host.launch();
        assertEquals("Disclaimer", Host.title(disclaimer));
    }
}
