/*
 * Checks that the welcome pager has one page per row of the welcome-screens file. Every page's
 * button reads Next except the last, which reads Start, and only tapping the last one starts the
 * card home. The test steps through the three-row content, then overwrites the file in the data
 * folder with five rows and steps through again.
 */
package com.teltavik.internationalstudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {
    private static void stepThrough(int pages) {
        WelcomeSlidePagerActivity welcome = Host.open(WelcomeSlidePagerActivity.class, null);
        ViewPager pager = welcome.findViewById(R.id.pager);
        assertEquals(pages, pager.getAdapter().getCount());
        for (int page = 0; page < pages; page++) {
            shadowOf(Looper.getMainLooper()).idle();
            // No intent is started until the last button has been tapped.
            assertNull(Host.next(welcome));
            // Each page's button is found by an id equal to its page index.
            Button button = pager.findViewById(page);
            assertEquals(page == pages - 1 ? "Start" : "Next", button.getText().toString());
            button.performClick();
        }
        assertEquals(pages - 1, pager.getCurrentItem());
        assertEquals(CardActivity.class.getName(), Host.next(welcome).getComponent().getClassName());
    }

    @Test
    public void oneSlidePerRowAndOnlyTheLastButtonOpensTheHomeDeck() throws Exception {
        Host.launch();
        stepThrough(3);
        // With five rows, more pages than the pager keeps loaded: the middle ones still step on.
        StringBuilder rows = new StringBuilder("id|heading|text|image|button\n");
        for (int row = 1; row <= 5; row++) {
            // Each row follows the header's id|heading|text|image|button layout, and only row 5
            // has a Start button.
            rows.append(row).append("|Page ").append(row).append("|Text|Sliders/placeholder.png|").append(row == 5 ? "Start" : "Next").append('\n');
        }
        Files.write(new File(Host.dataFolder(), "AppContent/welcome-screens.txt").toPath(), rows.toString().getBytes());
        stepThrough(5);
    }
}
