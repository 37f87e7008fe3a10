/*
 * Shows the about-us articles from Article.loadAboutUs() as a vertical RecyclerView with dividers,
 * under a toolbar titled with the about string and above a bottom tab bar. onCreate loads the list
 * before it builds the ArticleListAdapter. The adapter holds that same list and calls back
 * onRowClick with the tapped row's position. A tap opens ArticlesWebViewActivity with the chosen
 * article, the About display type and a TopicNavigator over the whole list, seeded with that
 * position, so the viewer can step through neighbouring entries.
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

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;

import app.content.TopicNavigator;

public class AboutRecycleActivity extends AppCompatActivity implements ArticleListAdapter.OnRowClickListener {
    public ArrayList<Article> topics = new ArrayList<Article>();
    private Context context;
    private ArticleListAdapter adapter;
    /**
     * Maps each bottom tab to a screen. Home, favourites and feedback build an Intent. The about
     * tab returns true without starting anything, so the user stays here. An unknown id returns
     * false.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            Intent intent = null;
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    intent = new Intent(context, CardActivity.class);
                    break;
                case R.id.navigation_aboutus:
                    return true;
                case R.id.navigation_favourites:
                    intent = new Intent(context, FavouritesListActivity.class);
                    break;
                case R.id.navigation_feedback:
                    intent = new Intent(context, SinglePageWebViewActivity.class);
                    break;
                default:
                    return false;
            }
            // Only the home, favourites and feedback cases reach this call, and each of them has
            // set intent, so it is never null here.
            startActivity(intent);
            return true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;

        // The list must be loaded before the adapter is built further down, because the adapter
        // keeps this reference.
        this.topics = Article.loadAboutUs();


        setContentView(R.layout.recycle_view_with_toolbars);

        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.tab_about);

        RecyclerView scroller = (RecyclerView) findViewById(R.id.recycleView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        scroller.setLayoutManager(layoutManager);

        DividerItemDecoration divider = new DividerItemDecoration(scroller.getContext(), layoutManager.getOrientation());
        scroller.addItemDecoration(divider);
        adapter = new ArticleListAdapter(topics, this, this);

        scroller.setAdapter(adapter);

        BottomNavigationView navigation = findViewById(R.id.tab_bar);
        navigation.setOnNavigationItemSelectedListener(navigationListener);
        // Marks the third item of the tab menu as checked when the screen opens.
        navigation.getMenu().getItem(2).setChecked(true);

    }

    @Override
    public void onRowClick(int position) {
        // The position indexes topics directly because the adapter was built from this same list,
        // so row 0 is topics.get(0).
        Article topic = topics.get(position);
        Intent intent = new Intent(context, ArticlesWebViewActivity.class);
        intent.putExtra("Topic Payload", topic);
        intent.putExtra("Display Type", AppConstants.HomeSection.About);
        intent.putExtra("Page Engine", new TopicNavigator(this.topics, position));
        startActivity (intent);
    }
}
