/*
 * Lists the articles of one topic, or the about-us entries, and opens a tapped article in the
 * article web view. An isAboutUs extra picks the mode. About-us mode loads fixed entries and wires
 * up the bottom navigation bar. Topic mode reads a categoryId and the selected Tile from the
 * intent and loads the matching articles from articles.txt. Both modes then share one list adapter
 * and one click handler.
 */
package com.teltavik.internationalstudent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.content.ContentReader;
import app.content.Tile;
import app.content.TopicNavigator;
import app.content.TopicRowAdapter;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;

public class TopicActivity extends AppCompatActivity {


    private Context context;
    public String title = "";
    /**
     * Starts at 1; topic mode overwrites it with the categoryId extra.
     */
    public int categoryId = 1;
    public ArrayList<Article> articles = new ArrayList<>();
    /**
     * Set from the isAboutUs extra; it stays false when the extras are missing or lack that key.
     */
    boolean aboutUs = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;

        Bundle extras = getIntent().getExtras();

        setContentView(R.layout.topic_screen);

        final Toolbar navigationBar = (Toolbar) findViewById(R.id.navigationBar);
        setSupportActionBar(navigationBar);

        if(extras != null){
          aboutUs = extras.getBoolean("isAboutUs");
            System.out.println("categoryId: " + categoryId);
        }

        if(aboutUs) {
            articles = Article.loadAboutUs();
            getSupportActionBar().setTitle("About");
            BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.navigation);
            navigation.setOnNavigationItemSelectedListener(navigationListener);
            Menu menu = navigation.getMenu();
            // Marks the third bottom navigation item as checked while this screen shows the
            // about-us entries.
            MenuItem menuItem = menu.getItem(2);
            menuItem.setChecked(true);
        } else {
            // Topic mode requires extras: both categoryId and the SELECTED_TILE Serializable must
            // be present, as the tile screens send them.
            categoryId = extras.getInt("categoryId");
            Tile tile = (Tile) getIntent().getSerializableExtra("SELECTED_TILE");
            title = tile.label;
            articles = new ContentReader("articles.txt").readArticlesByTopic(categoryId);
            getSupportActionBar().setTitle(title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            final ListView listView = (ListView) findViewById(R.id.list_view);
            // Removes the list's bottom padding in topic mode and keeps the other three sides as
            // they are.
            listView.setPadding(listView.getPaddingLeft(), listView.getPaddingTop(), listView.getPaddingRight(),0);

        }
        TopicRowAdapter adapter = new TopicRowAdapter(this, articles);
        ListView listView = (ListView) findViewById(R.id.list_view);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The navigator receives the whole article list together with the tapped article's sub
            // id. PARENT_TITLE carries the tile label in topic mode and keeps its initial value in
            // about-us mode.
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent(context, ArticlesWebViewActivity.class);
                Article article = articles.get(position);
                intent.putExtra("Topic Payload", article);
                intent.putExtra("DISPLAYMODE", AppConstants.DisplayMode.TOPICS);
                intent.putExtra("Display Type", AppConstants.HomeSection.Topics);
                intent.putExtra("PARENT_TITLE", title);
                intent.putExtra("Page Engine",new TopicNavigator(articles, article.getSubId()));
                startActivity(intent);
            }
        });

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow, which is enabled only in topic mode, closes this screen.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Installed only in about-us mode. About passes categoryId 0 to AboutRecycleActivity, and
     * items not listed return false.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener
            navigationListener = item -> {

        switch (item.getItemId()) {
            case R.id.navigation_home:
                Intent homeIntent = new Intent(this.context, CardActivity.class);
                startActivity(homeIntent);
                return true;
            case R.id.navigation_favourites:
                Intent favouritesIntent = new Intent(this.context, FavouritesListActivity.class);
                startActivity(favouritesIntent);
                return true;
            case R.id.navigation_aboutus:
                Intent topicIntent = new Intent(this.context, AboutRecycleActivity.class);
                topicIntent.putExtra("categoryId",0);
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
