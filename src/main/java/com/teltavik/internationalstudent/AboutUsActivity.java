/*
 * Lists the about-us articles in a ListView backed by TopicRowAdapter, using the favourites_screen
 * layout with an action-bar toolbar titled About and a bottom tab bar. onCreate loads topics
 * before it builds the adapter. The item click listener reads the same topics field, so a row
 * position maps straight to an article. A tap packs several extras for ArticlesWebViewActivity,
 * among them the article, the About display type and a TopicNavigator seeded with the article's
 * sub id.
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

import app.content.TopicNavigator;
import app.content.TopicRowAdapter;

public class AboutUsActivity extends AppCompatActivity {
    Context context;
    public ArrayList<Article> topics = new ArrayList<Article>();
    /**
     * Each known tab builds an Intent and falls through to a single startActivity. The about tab
     * here starts a fresh AboutUsActivity on top of this one. Unknown ids return false.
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
                    intent = new Intent (context, AboutUsActivity.class);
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

        // The layout must be set before any findViewById below; otherwise those lookups return
        // null.
        setContentView(R.layout.favourites_screen);
        this.context = this;

        this.topics = Article.loadAboutUs();

        Toolbar localToolBar = (Toolbar)findViewById(R.id.navigationBar);
        setSupportActionBar(localToolBar);
        getSupportActionBar().setTitle("About");

        TopicRowAdapter favouritesAdapter = new TopicRowAdapter(this, this.topics);

        BottomNavigationView bottomNavigation = (BottomNavigationView) findViewById(R.id.navigation);
        bottomNavigation.setOnNavigationItemSelectedListener(navigationListener);
        // Marks the third item of the tab menu as checked on entry.
        bottomNavigation.getMenu().getItem(2).setChecked(true);

        ListView listView = (ListView) findViewById(R.id.list_view);
        listView.setAdapter(favouritesAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent(context, ArticlesWebViewActivity.class);
                Article topic = topics.get(position);
                intent.putExtra("Topic Payload", topic);
                // The row position is sent under two keys, and DISPLAYMODE and isAboutUs repeat
                // the about mode. Of these extras, ArticlesWebViewActivity reads only Topic
                // Payload, Display Type and Page Engine.
                intent.putExtra("articleId", position);
                intent.putExtra("SELECTED_TOPIC_ID", position);
                intent.putExtra("isAboutUs", true);
                intent.putExtra("DISPLAYMODE", AppConstants.DisplayMode.ABOUTUS);
                intent.putExtra("Display Type", AppConstants.HomeSection.About);
                // Unlike AboutRecycleActivity, this seeds the navigator with topic.getSubId()
                // rather than the row position.
                intent.putExtra("Page Engine", new TopicNavigator(AboutUsActivity.this.topics, topic.getSubId()));
                startActivity(intent);
            }
        });
    }
}
