package com.teltavik.internationalstudent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {
    @Test
    public void oneSlidePerRowAndTheLastButtonOpensTheHomeDeck() {
        Host.launch();
        WelcomeSlidePagerActivity welcome = Host.open(WelcomeSlidePagerActivity.class, null);
        ViewPager pager = welcome.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        for (int page = 0; page < 3; page++) {
            shadowOf(Looper.getMainLooper()).idle();
            Button button = pager.findViewById(page);
            assertEquals(page == 2 ? "Start" : "Next", button.getText().toString());
            button.performClick();
        }
        assertEquals(2, pager.getCurrentItem());
        assertEquals(CardActivity.class.getName(), Host.next(welcome).getComponent().getClassName());
    }
}
