/*
 * Shows the saved favourite articles as a divided vertical list and opens a tapped one in
 * ArticlesWebViewActivity. loadFavourites reads favourites.txt into the favourites field and
 * builds a fresh adapter. It runs in onCreate and again in onResume, so the list picks up changes
 * made on other screens. onRowClick indexes that same field by position, and the bottom bar
 * switches to the other top-level screens.
 */
package com.teltavik.internationalstudent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.content.ContentReader;
import app.content.TopicNavigator;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;

public class FavouritesListActivity extends AppCompatActivity implements  ArticleListAdapter.OnRowClickListener {

    private Context context;
    private RecyclerView recyclerView;
    private ArticleListAdapter topicAdapter;
    ArrayList<Article> favourites = new ArrayList<>();

    /**
     * Builds a new adapter on every call instead of updating the old one. recyclerView must
     * already be set, so onCreate calls this only after the layout manager and divider are
     * attached.
     */
    private void loadFavourites() {
        String localFavouriteFile = "favourites.txt";
        ContentReader reader = new ContentReader(localFavouriteFile);
        favourites = reader.readFavouriteArticles();
        topicAdapter = new ArticleListAdapter(favourites, this.context, this);
        recyclerView.setAdapter(topicAdapter);
    }

    /**
     * True only for a one-element list whose first topic is, by reference (==), the literal "No
     * Favourites"; onRowClick uses it to ignore taps on that placeholder row.
     */
    private boolean hasNoFavourites(){
        return (this.favourites.size() == 1) && favourites.get(0).topic == "No Favourites";
    }

    /**
     * The favourites item returns true without starting anything because this screen is already
     * shown; an unknown item returns false so the bar does not select it.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView
            .OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            Intent intent;
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    intent = new Intent(context, CardActivity.class);
                    break;
                case R.id.navigation_favourites:
                    return true;
                case R.id.navigation_aboutus:
                    intent = new Intent(context, AboutRecycleActivity.class);
                    break;
                case R.id.navigation_feedback:
                    intent = new Intent(context, SinglePageWebViewActivity.class);
                    break;
                default:
                    return false;
            }
            startActivity(intent);
            return true;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        setContentView(R.layout.recycle_view_with_toolbars);

        // setup recyclerview
        recyclerView = (RecyclerView) findViewById(R.id.recycleView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);

        loadFavourites();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Favourites");

        // add navigation view bar
        BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.tab_bar);
        navigation.setOnNavigationItemSelectedListener(navigationListener);
        // Checks the menu item at index 1 so the bar marks this screen; it depends on the item
        // order in the menu behind R.id.tab_bar.
        MenuItem menuItem = navigation.getMenu().getItem(1);
        menuItem.setChecked(true);
    }

    @Override
    public void onResume() {
        // Reloads before super.onResume so a favourite added or removed elsewhere shows on return;
        // on first start this repeats the read done in onCreate.
        loadFavourites();
        super.onResume();
    }

    // ArticleListAdapter.OnRowClickListener
    @Override
    public void onRowClick(int position) {

        if(!hasNoFavourites()){
            // position indexes the favourites field, the same list the current adapter was built
            // from in loadFavourites.
            Article favourite = favourites.get(position);

            Intent intent = new Intent(context, ArticlesWebViewActivity.class);
            intent.putExtra("Topic Payload", favourite);
            intent.putExtra("Display Type", AppConstants.HomeSection.Favourites);

            // hook into page navigation
            ContentReader reader = new ContentReader("articles.txt");
            // Reads every article in articles.txt that shares this favourite's topic id.
            // TopicNavigator gets that list and the favourite's sub id as an Integer, so the
            // viewer can page through the topic.
            ArrayList<Article> relatedArticles = reader.readArticlesByTopic(favourite.getIntId());
            intent.putExtra("Page Engine", new TopicNavigator(relatedArticles, Integer.valueOf(favourite.getSubId())));

            startActivity(intent);
        }



    }
}
