/*
 * Shows the welcome screens as swipeable fragments, one per page read from welcome-screens.txt.
 * onCreate reads the pages only to count them, and the adapter builds each fragment from its index
 * alone. Back steps to the previous page before leaving the screen.
 */
package com.teltavik.internationalstudent;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.content.ContentReader;
import app.content.Page;
import app.content.WelcomeFragment;

import java.util.ArrayList;

public class WelcomeSlidePagerActivity extends FragmentActivity {

    private ViewPager pager;
    private PagerAdapter pagerAdapter;
    private int pageCount;

    /**
     * On the first page, back leaves the screen as usual. On any later page it moves one page
     * left, for example from page 2 to page 1.
     */
    @Override
    public void onBackPressed() {
        if (pager.getCurrentItem() == 0) {
            super.onBackPressed();
        } else {
            pager.setCurrentItem(pager.getCurrentItem() - 1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ContentReader reader = new ContentReader("welcome-screens.txt");
        ArrayList<Page> pages = reader.readPages();
        // Must be set before the adapter is attached, because getCount returns it.
        pageCount = pages.size();

        setContentView(R.layout.welcome_screen);

        pager = (ViewPager) findViewById(R.id.pager);
        pagerAdapter = new WelcomePagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
    }

    private class WelcomePagerAdapter extends FragmentStatePagerAdapter {
        public WelcomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Built from the index alone; FragmentStatePagerAdapter may destroy and recreate the
            // fragment as the user swipes.
            return WelcomeFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return pageCount;
        }
    }
}
