/*
 * Builds the home screen: a grid of content tiles under an auto-advancing slide pager, with a
 * toolbar menu and a bottom navigation bar. onCreate loads the tiles and slides and starts a Timer
 * whose ticks are posted to the main thread to change pages. It also sends each grid tap either to
 * a single web page or to a topic list, depending on the tile. onResume reloads the tiles and
 * attaches a fresh adapter, and onDestroy cancels the timer. The first time the screen is ever
 * created, it also opens the location picker.
 */
package com.teltavik.internationalstudent;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.content.ContentInstaller;
import app.content.ContentReader;
import app.content.Tile;
import app.content.TileAdapter;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class TileViewActivity extends AppCompatActivity {

    private Context context;
    ArrayList<Tile> tiles = new ArrayList<Tile>();
    TileAdapter gridAdapter;
    GridView gridView;

    private LayoutInflater inflater;
    ViewPager viewPager;
    SlidePagerAdapter sliderAdapter;
    Timer slideTimer;
    /**
     * Index of the next slide to show; Update increments it after each page change.
     */
    int slideIndex = 0;
    /**
     * Number of entries read from sliders.txt; slideIndex wraps back to 0 when it reaches this
     * value.
     */
    int slideCount = 0;
    /**
     * Milliseconds before the first slide change and between later ones.
     */
    final long initialDelay = 500;
    final long slidePeriod = 3000;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        // The returned instance is not kept; the call is made before tiles and sliders are read.
        ContentInstaller.getInstance(this);
        setContentView(R.layout.tile_screen);
        inflater = LayoutInflater.from(this);

        tiles = Tile.loadTiles(this);
        // Only the count of sliders is kept here; the pager's pages come from Slide.loadAll below.
        slideCount = new ContentReader("sliders.txt").readSliders().size();


        Toolbar myChildToolbar = (Toolbar) findViewById(R.id.grid_toolbar);
        setSupportActionBar(myChildToolbar);
        ActionBar ab = getSupportActionBar();
        ab.setTitle(R.string.app_name);

        BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(navigationListener);

        viewPager = (ViewPager) findViewById(R.id.viewPager);

        sliderAdapter = new SlidePagerAdapter(this, Slide.loadAll());
        viewPager.setAdapter(sliderAdapter);

        // Advance the slider periodically, wrapping back to the first slide
        final Handler handler = new Handler();
        // Runs on the main thread because it is posted through handler, which was created in
        // onCreate. With slideCount 3 it shows slides 0, 1 and 2, then resets the index and shows
        // 0 again.
        final Runnable Update = new Runnable() {
            public void run() {
                if (slideIndex == slideCount) {
                    slideIndex = 0;
                }
                viewPager.setCurrentItem(slideIndex++, true);
            }
        };
        slideTimer = new Timer();
        // The Timer runs its task on a background thread, first after initialDelay and then every
        // slidePeriod. The task only posts Update, so the pager is changed from the main thread.
        slideTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, initialDelay, slidePeriod);


        gridAdapter = new TileAdapter(this, tiles);
        gridView = (GridView) findViewById(R.id.grid_view);
        gridView.setAdapter(gridAdapter);

        // Reads the tiles field at tap time, so after onResume swaps in a new list the tapped
        // position still matches the attached adapter.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v,
                                    final int position, long id) {
                final Tile tile = tiles.get(position);
                Intent intent;
                // A tile flagged enabled opens one web page identified by the tile's key and
                // label; any other tile opens TopicActivity with its topic list.
                if(tile.enabled) {
                    System.out.println("AppInfo: Loading Single View...");
                    intent = new Intent(getApplicationContext(), SinglePageWebViewActivity.class);
                    intent.putExtra("Display Type", AppConstants.DisplayType.TILE);
                    intent.putExtra("Single Web Page View Options", new PageDescriptor(AppConstants.ContentType.Regular, tile.key, tile.label));
                } else {
                    System.out.println("AppInfo: Loading TOPIC View...");
                    intent = new Intent(context, TopicActivity.class);
                    // Category ids are one-based grid positions: the first tile, at position 0,
                    // sends categoryId 1.
                    intent.putExtra("categoryId", position + 1);
                    intent.putExtra("categoryName", tiles.get(position).label);
                    intent.putExtra("SELECTED_TILE", tile);
                }

                startActivity(intent);
            }
        });

        // The flag defaults to false, so only the very first creation opens the location picker.
        // The flag is then written as true on every creation through commit, which saves
        // synchronously.
        SharedPreferences appPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        boolean initialLocationPicked = appPreferences.getBoolean("initialLocationPicked", false);
        if(!initialLocationPicked) {
            startActivity(new Intent(getApplicationContext(), LocationsActivity.class));
        }
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("initialLocationPicked", true).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.tile_toolbar, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {
            case R.id.search:
                intent = new Intent(getApplicationContext(), SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.settings:
                intent = new Intent(getApplicationContext(), LocationsActivity.class);
                startActivity(intent);
                break;
        }
        // Reached after search or settings as well, so the superclass result is returned in every
        // case.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        // Runs on every resume, including the one right after onCreate, and attaches a new adapter
        // over the reloaded list.
        tiles = Tile.loadTiles(this);
        gridAdapter.notifyDataSetChanged();
        gridAdapter = new TileAdapter(this, tiles);
        gridView = (GridView) findViewById(R.id.grid_view);
        gridView.setAdapter(gridAdapter);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so that no further page changes are posted once the activity is
        // destroyed.
        slideTimer.cancel();
        super.onDestroy();
    }

    /**
     * Home starts another instance of this same activity. Feedback opens the web page activity
     * without the extras that grid taps send. Items not listed return false, so they are not shown
     * as selected.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener
            navigationListener = item -> {

        switch (item.getItemId()) {
            case R.id.navigation_home:
                Intent homeIntent = new Intent(this.context, TileViewActivity.class);
                startActivity(homeIntent);
                return true;
            case R.id.navigation_favourites:
                Intent favouritesIntent = new Intent(this.context, FavouriteListActivity.class);
                startActivity(favouritesIntent);
                return true;
            case R.id.navigation_aboutus:
                Intent topicIntent = new Intent(this.context, AboutUsActivity.class);
                startActivity(topicIntent);

                return true;
            case R.id.navigation_feedback:
                Intent intent = new Intent(this.context, SinglePageWebViewActivity.class);
                startActivity(intent);
                return true;


        }
        return false;
    };
}
