/*
 * Lists the favourite articles read from favourites.txt in a ListView with TopicRowAdapter, under
 * a toolbar titled Favourites and above a bottom tab bar. The list is read in onCreate and read
 * again in onResume, which replaces both the favourites field and the adapter, so the screen
 * reflects the file each time it comes back. A row tap opens ArticlesWebViewActivity in the
 * Favourites section, with a navigator over the article's whole topic.
 */
package com.teltavik.internationalstudent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;

import app.content.ContentReader;
import app.content.TopicNavigator;
import app.content.TopicRowAdapter;

public class FavouriteListActivity extends AppCompatActivity {
    Context context;
    ArrayList<Article> favourites = new ArrayList<Article>();
    TopicRowAdapter favouritesAdapter;
    ListView listView;
    private BottomNavigationView bottomNavigation;
    /**
     * Every known tab, including favourites itself, starts a new activity; only an unknown id
     * returns false.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            Intent intent = null;
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    intent = new Intent (context, CardActivity.class);
                    break;
                case R.id.navigation_aboutus:
                    intent = new Intent (context, AboutRecycleActivity.class);
                    break;
                case R.id.navigation_favourites:
                    intent = new Intent (context, FavouriteListActivity.class);
                    break;
                case R.id.navigation_feedback:
                    intent = new Intent (context, SinglePageWebViewActivity.class);
                    break;
                default:
                    return false;
            }
            startActivity (intent);
            return true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.context = this;

        this.favourites = new ContentReader("favourites.txt").readFavouriteArticles();

        System.out.println("Number of Favourites (ACTIVITY): " + this.favourites.size());

        setContentView(R.layout.favourites_screen);

        this.bottomNavigation = (BottomNavigationView) findViewById(R.id.navigation);
        this.bottomNavigation.setOnNavigationItemSelectedListener(navigationListener);
        // Checks the second menu item, while AboutUsActivity and AboutRecycleActivity check the
        // third.
        this.bottomNavigation.getMenu().getItem(1).setChecked(true);

        Toolbar localToolBar = (Toolbar)findViewById(R.id.navigationBar);
        setSupportActionBar(localToolBar);
        getSupportActionBar().setTitle("Favourites");

        this.favouritesAdapter = new TopicRowAdapter(this, this.favourites);

        this.listView = (ListView) findViewById(R.id.list_view);
        this.listView.setAdapter(this.favouritesAdapter);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                // The listener reads the favourites field at click time. After onResume has
                // reloaded it, positions therefore index the fresh list shown by the fresh
                // adapter.
                Article topic = favourites.get(position);

                Intent intent = new Intent(context, ArticlesWebViewActivity.class);
                intent.putExtra("SELECTED_TOPIC_ID", position);
                intent.putExtra("Topic Payload", topic);
                intent.putExtra("DISPLAYMODE", AppConstants.DisplayMode.FAVOURITES);
                intent.putExtra("Display Type", AppConstants.HomeSection.Favourites);
                // The navigator covers the articles of the favourite's topic and is seeded with
                // its sub id.
                ArrayList<Article> articles =  new ContentReader("articles.txt").readArticlesByTopic(topic.getIntId());
                intent.putExtra("Page Engine", new TopicNavigator(articles, topic.getSubId()));
                startActivity (intent);
            }
        });
    }

    @Override
    protected void onResume() {
        // onResume also runs right after onCreate, so on first start the file is read twice and
        // the adapter is built twice. Later resumes pick up any change to favourites.txt.
        this.favourites = new ContentReader("favourites.txt").readFavouriteArticles();

        System.out.println("Number of Favourites: " + this.favourites.size());

        this.favouritesAdapter = new TopicRowAdapter(this, this.favourites);
        this.favouritesAdapter.notifyDataSetChanged();

        this.listView.setAdapter(this.favouritesAdapter);
        this.listView.invalidateViews();

        super.onResume();
    }
}
