/*
 * Top-level screen reached by the home tab: a RecyclerView whose cells are all rendered by
 * SectionedListAdapter. The first cell is a local tile built from a saved preference, and the
 * remaining cells are the catalog cards from CatalogItem.loadAll(). onCellClick splits on
 * position: cell 0 opens either the local picker or the tile's page, and the other cells open
 * ArticleRecycleActivity for the matching card. Whenever the picker is launched, pickerRequested
 * is set, so that onResume rebuilds the tile and cards from the possibly changed preference.
 */
package com.teltavik.internationalstudent;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;

import app.content.CatalogItem;

public class CardActivity extends AppCompatActivity implements SectionedListAdapter.OnCellClickListener {
    private SectionedListAdapter cardAdapter;
    private RecyclerView recycleView;
    private Context context;
    private ArrayList<CatalogItem> cards = new ArrayList<CatalogItem>();
    /**
     * Set whenever LocalPickerActivity is started from here, and cleared in onResume after the
     * reload, so the list is rebuilt only after a trip to the picker.
     */
    private boolean pickerRequested = false;
    private TopicTile localSetting;
    /**
     * Home returns true without starting anything. The other known tabs start their screen, and
     * unknown ids return false.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            Intent intent = null;
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    return true;

                case R.id.navigation_aboutus:
                    intent = new Intent (context, AboutRecycleActivity.class);
                    break;

                case R.id.navigation_favourites:
                    intent = new Intent (context, FavouritesListActivity.class);
                    break;
                case R.id.navigation_feedback:
                    intent = new Intent(context, SinglePageWebViewActivity.class);
                    break;
                default:
                    return false;
            }
            startActivity (intent);
            return true;
        }
    };

    /**
     * Reads the int stored under Custom Local Key, which defaults to 0 when none is saved, and
     * builds a TopicTile from it before loading the catalog. A fresh adapter replaces any previous
     * one, so a reload shows the new tile.
     */
    private void loadCards() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        Integer localId = prefs.getInt("Custom Local Key", 0);
        this.localSetting = new TopicTile(context, localId);

        this.cards = CatalogItem.loadAll();
        this.cardAdapter = new SectionedListAdapter(this.localSetting, this.cards, context, this);
        this.recycleView.setAdapter(cardAdapter);
    }

    @Override
    public void onCellClick(int position) {
        // Cell 0 is the local tile. A negative topicId sends the user to the picker; otherwise the
        // tile's link opens in SinglePageWebViewActivity as a Slider page titled with the tile's
        // title.
        if (position == 0) {
            Intent intent;
            if (this.localSetting.topicId < 0) {
                this.pickerRequested = true;
                intent = new Intent(getApplicationContext(), LocalPickerActivity.class);
            }
            else {
                intent = new Intent(getApplicationContext(), SinglePageWebViewActivity.class);
                intent.putExtra("Single Web Page View Options",
                        new PageDescriptor(AppConstants.ContentType.Slider, this.localSetting.link, this.localSetting.title));
            }
            startActivity (intent);
        }
        else {
            // Cards sit one position below their cell because cell 0 is the tile, so tapping cell
            // 3 opens cards.get(2).
            CatalogItem card = this.cards.get(position - 1);
            Intent intent = new Intent(context, ArticleRecycleActivity.class);
            intent.putExtra("Card Payload", card);
            startActivity (intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;

        setContentView(R.layout.recycle_view_with_toolbars);

        this.recycleView = (RecyclerView) findViewById(R.id.recycleView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recycleView.setLayoutManager(layoutManager);

        Toolbar topAppBar = (Toolbar) this.findViewById(R.id.toolbar);
        setSupportActionBar(topAppBar);

        getSupportActionBar().setTitle(R.string.app_name);

        BottomNavigationView navigation = findViewById(R.id.tab_bar);
        navigation.setOnNavigationItemSelectedListener(navigationListener);
        navigation.getMenu().getItem(0).setChecked(true);

        // loadCards sets the adapter on recycleView, so it must run after the view lookup and
        // layout manager above.
        this.loadCards();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.tile_grid_toolbar_menu, menu);
        return true;
    }

    /**
     * Search and settings each start an activity, but the method still returns the superclass
     * result rather than true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        int id = item.getItemId();

        // search box
        if (id == R.id.search) {
            intent = new Intent(getApplicationContext(), SearchActivity.class);
            startActivity (intent);
        }

        // settings menus
        if (id == R.id.settings) {
            this.pickerRequested = true;
            intent = new Intent(getApplicationContext(), LocalPickerActivity.class);
            startActivity (intent);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        // The reload runs before super.onResume() and only after a flagged picker trip, so a plain
        // return to this screen keeps the existing adapter.
        if (this.pickerRequested) {
            this.loadCards();
            this.pickerRequested = false;
        }
        super.onResume();
    }
}
