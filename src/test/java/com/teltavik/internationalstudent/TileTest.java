/*
 * Exercises both tile home screens, with and without an image slider, and the location picker they
 * lead to. Both homes go through tilesOpenTheirPageOrTopicList, which checks the three-tile grid,
 * the first tile's location label and the screens that tiles 1 and 2 open. The slider test also
 * checks that the home first starts the locations screen, that slides open a page or a dialer, and
 * that destroying the screen stops its slide timer. The LOCATION value in APP_SETTINGS connects
 * the picker's choice to the first tile's label.
 */
package com.teltavik.internationalstudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TileTest {
    /**
     * With no stored location, tile 0 is labelled MY UNI, tile 1 opens the health page, and tile 2
     * opens a topic list whose row 2 is the bank article.
     */
    private static void tilesOpenTheirPageOrTopicList(Activity home) {
        GridView grid = home.findViewById(R.id.grid_view);
        assertEquals(3, grid.getAdapter().getCount());
        // getView with a null convertView builds a fresh cell, so its label can be read without
        // laying out the grid.
        TextView local = grid.getAdapter().getView(0, null, grid).findViewById(R.id.label);
        assertEquals("MY UNI", local.getText().toString());

        SinglePageWebViewActivity page = (SinglePageWebViewActivity) Host.open(Host.clickRow(home, R.id.grid_view, 1));
        assertEquals("Health Service", Host.title(page));
        assertTrue(Host.lastUrl(page, R.id.webView).endsWith("/AppContent/nhs.html"));

        TopicActivity topic = (TopicActivity) Host.open(Host.clickRow(home, R.id.grid_view, 2));
        assertEquals("Arriving", Host.title(topic));
        ArticlesWebViewActivity reader = (ArticlesWebViewActivity) Host.open(Host.clickRow(topic, R.id.list_view, 2));
        assertTrue(Host.lastUrl(reader, R.id.webView).endsWith("/AppContent/0303-bank-account.html"));
    }

    @Test
    public void theSliderHomeOpensLocationsFirstThenTilesAndSlides() throws Exception {
        Host.launch();
        // Keeping the controller lets the test drive pause, stop and destroy later on.
        ActivityController<TileViewActivity> screen = Robolectric.buildActivity(TileViewActivity.class).setup();
        TileViewActivity home = screen.get();
        // Before any tap, the first intent this home starts goes to LocationsActivity.
        assertEquals(LocationsActivity.class.getName(), Host.next(home).getComponent().getClassName());
        tilesOpenTheirPageOrTopicList(home);

        ViewPager slider = home.findViewById(R.id.viewPager);
        // Idling the main looper lets the ViewPager create its pages, so getChildAt returns
        // slides.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, slider.getAdapter().getCount());
        View first = slider.getChildAt(0);
        // The first slide's image opens the welcome week page, and the second slide's action
        // button starts a dial intent.
        first.findViewById(R.id.imageView).performClick();
        SinglePageWebViewActivity page = (SinglePageWebViewActivity) Host.open(Host.next(home));
        assertEquals("Welcome week", Host.title(page));
        assertTrue(Host.lastUrl(page, R.id.webView).endsWith("/AppContent/0302-your-first-week.html"));
        slider.getChildAt(1).findViewById(R.id.action_button).performClick();
        Intent dial = Host.next(home);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:00000000000", dial.getDataString());

        // Once the screen is destroyed, its slider timer posts no more page changes.
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // Waiting just over three seconds gives any timer tick time to post; a looper that is
        // still idle means nothing was posted.
        Thread.sleep(3100);
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }

    @Test
    public void theTileHomeWithoutSliderOpensTilesToo() {
        Host.launch();
        TileViewerActivity home = Host.open(TileViewerActivity.class, null);
        // The home's first started intent is taken off here, so the shared checks read only the
        // intents their own clicks start.
        Host.next(home);
        tilesOpenTheirPageOrTopicList(home);

        // Another stored location labels the first tile with its own title.
        RuntimeEnvironment.getApplication().getSharedPreferences("APP_SETTINGS", 0).edit().putInt("LOCATION", 1).commit();
        GridView grid = Host.open(TileViewerActivity.class, null).findViewById(R.id.grid_view);
        TextView local = grid.getAdapter().getView(0, null, grid).findViewById(R.id.label);
        assertEquals("North Campus", local.getText().toString());
    }

    @Test
    public void locationsTicksTheStoredRowAndStoresTheTappedPosition() {
        Host.launch();
        SharedPreferences settings = RuntimeEnvironment.getApplication().getSharedPreferences("APP_SETTINGS", 0);
        settings.edit().putInt("LOCATION", 1).commit();
        LocationsActivity options = Host.open(LocationsActivity.class, null);
        ListView list = options.findViewById(R.id.list_view);
        // Idling lets the list create its rows, so each child's checked state can be read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list.getChildCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only the row at the stored position 1 is ticked.
            assertEquals(i == 1, ((CheckedTextView) list.getChildAt(i)).isChecked());
        }
        // Tapping row 2 stores 2 under LOCATION and finishes the picker.
        Host.clickRow(options, R.id.list_view, 2);
        assertEquals(2, settings.getInt("LOCATION", 0));
        assertTrue(options.isFinishing());
    }
}
