/*
 * Shows the home grid of content tiles, without a slider, plus a toolbar menu for search and
 * location settings and a bottom navigation bar. onCreate loads the tiles and routes each grid tap
 * either to a web page or to a topic list. onResume reloads the tiles and attaches a fresh
 * adapter. The first time the screen is ever created, it opens the location picker and records
 * that it has done so.
 */
package com.teltavik.internationalstudent;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.content.ContentInstaller;
import app.content.Tile;
import app.content.TileAdapter;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;

public class TileViewerActivity extends AppCompatActivity {

    private Context context;
    ArrayList<Tile> tiles = new ArrayList<Tile>();
    TileAdapter gridAdapter;
    GridView gridView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        // The returned instance is not kept; the call runs before tiles are read.
        ContentInstaller.getInstance(this);
        setContentView(R.layout.tile_viewer_activity);

        // onResume, which runs after onCreate, loads the tiles again and rebuilds the adapter.
        tiles = Tile.loadTiles(this);

        Toolbar myChildToolbar = (Toolbar) findViewById(R.id.grid_toolbar);
        setSupportActionBar(myChildToolbar);
        ActionBar ab = getSupportActionBar();
        ab.setTitle(R.string.app_name);

        BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(navigationListener);

        gridAdapter = new TileAdapter(this, tiles);
        gridView = (GridView) findViewById(R.id.grid_view);
        gridView.setAdapter(gridAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v,
                                    final int position, long id) {
                // Looked up from the field, which onResume reassigns, so the position matches the
                // adapter currently attached.
                final Tile tile = tiles.get(position);
                Intent intent;
                // Enabled tiles open their own page under their label; all others open the
                // topic list.
                if(tile.enabled) {
                    System.out.println("AppInfo: Loading Single View...");
                    intent = new Intent(getApplicationContext(), SinglePageWebViewActivity.class);
                    intent.putExtra("Display Type", AppConstants.DisplayType.TILE);
                    intent.putExtra("Single Web Page View Options", new PageDescriptor(AppConstants.ContentType.Regular, tile.key, tile.label));
                } else {
                    System.out.println("AppInfo: Loading TOPIC View...");
                    intent = new Intent(context, TopicActivity.class);
                    // Positions are zero-based but category ids are one-based: the third tile, at
                    // position 2, sends categoryId 3.
                    intent.putExtra("categoryId", position + 1);
                    intent.putExtra("categoryName", tiles.get(position).label);
                    // The whole tile is passed as a Serializable extra; TopicActivity reads its
                    // label for the screen title.
                    intent.putExtra("SELECTED_TILE", tile);
                }

                startActivity(intent);
            }
        });

        // The flag defaults to false, so only the first creation opens LocationsActivity. The flag
        // is then written as true, synchronously through commit, on every creation.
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
        // Reached after search or settings too, so the superclass result is returned in every
        // case.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        // A new adapter wraps the reloaded list, so the grid shows the tiles loaded on the latest
        // resume.
        tiles = Tile.loadTiles(this);
        gridAdapter.notifyDataSetChanged();
        gridAdapter = new TileAdapter(this, tiles);
        gridView = (GridView) findViewById(R.id.grid_view);
        gridView.setAdapter(gridAdapter);
        super.onResume();
    }

    /**
     * Home starts another instance of this activity, and about opens AboutRecycleActivity.
     * Feedback opens the web page activity without the extras that grid taps send. Items not
     * listed return false and are not shown as selected.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener
            navigationListener = item -> {

        switch (item.getItemId()) {
            case R.id.navigation_home:
                Intent homeIntent = new Intent(this.context, TileViewerActivity.class);
                startActivity(homeIntent);
                return true;
            case R.id.navigation_favourites:
                Intent favouritesIntent = new Intent(this.context, FavouriteListActivity.class);
                startActivity(favouritesIntent);
                return true;
            case R.id.navigation_aboutus:
                Intent topicIntent = new Intent(this.context, AboutRecycleActivity.class);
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
