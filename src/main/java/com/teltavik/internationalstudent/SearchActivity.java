/*
 * Lists every article from articles.txt, sorted case-insensitively, and narrows the list by the
 * text typed in the search view. A query of three or more characters swaps in an adapter over
 * Article.search's sorted result and sets filtering. A shorter query restores the full list and
 * clears the flag. The click listener reads filtering to pick the list a row position belongs to,
 * then opens the article in ArticlesWebViewActivity with a TopicNavigator over its topic.
 */
package com.teltavik.internationalstudent;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import app.content.ContentReader;
import app.content.SearchResultAdapter;
import app.content.TopicNavigator;

import java.util.ArrayList;
import java.util.Collections;

public class SearchActivity extends AppCompatActivity {

    /**
     * True while the list shows filteredArticles. The click handler relies on it to index the
     * right list, so it must change together with the adapter.
     */
    private Boolean filtering = false;
    private Context context;
    public ArrayList<Article> articles;
    private ArrayList<Article> filteredArticles;
    private SearchResultAdapter adapter;
    private SearchManager searchManager;
    private SearchView searchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        setContentView(R.layout.search_screen);

        // setup toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("Content Search");

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        getSupportActionBar().setTitle("Search");

        // List content
        String filename = "articles.txt";
        ContentReader reader = new ContentReader(filename);
        this.articles = reader.readArticles();
        // Sorting before the adapter is built keeps row positions equal to indexes into articles.
        Collections.sort(this.articles, Article.caseInsensitiveOrder);

        this.adapter = new SearchResultAdapter(this, this.articles);
        final ListView listView = (ListView) findViewById(R.id.article_list);
        listView.setAdapter(this.adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int itemPosition, long itemId) {
                // A position from the filtered view, used as an index into articles, would open a
                // different article, so filtering decides which list is read.
                Article selectedItem = filtering ? filteredArticles.get(itemPosition) : articles.get(itemPosition);

                System.out.println("Article: "+selectedItem.id);

                Intent intent = new Intent(context, ArticlesWebViewActivity.class);
                intent.putExtra("Topic Payload", selectedItem);
                intent.putExtra("Display Type", AppConstants.HomeSection.Search);

                // hook into page navigation
                String filename = "articles.txt";
                ContentReader reader = new ContentReader(filename);
                // Loads the articles with the same topic id. TopicNavigator gets them together
                // with the selected article's sub id as an Integer, so the viewer can move through
                // that topic.
                ArrayList<Article> relatedArticles = reader.readArticlesByTopic(selectedItem.getIntId());
                intent.putExtra("Page Engine", new TopicNavigator(relatedArticles, Integer.valueOf(selectedItem.getSubId())));

                startActivity(intent);

            }
        });

        // Prepare search
        searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) findViewById(R.id.search_view);
        // Links the view to the searchable configuration registered for this activity's component.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setSubmitButtonEnabled(true);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            public boolean onQueryTextSubmit(String query) {
                System.out.println("Searching for string "+query);
                // Queries under three characters, including the empty one after clearing, show the
                // full list again; for example "vi" restores all articles while "vis" filters.
                if(query.length() < 3){
                    adapter = new SearchResultAdapter(context, articles);
                    ListView listView = (ListView) findViewById(R.id.article_list);
                    listView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    filtering = false;
                    // false leaves SearchView's own default submit handling in place.
                    return false;
                }
                filterBy(query);
                return false;
            }

            public boolean onQueryTextChange(String newText) {
                System.out.println("Searching for string "+newText);

                if(newText.length() < 3){
                    adapter = new SearchResultAdapter(context, articles);
                    ListView listView = (ListView) findViewById(R.id.article_list);
                    listView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    filtering = false;
                    return false;
                }

                // Each change runs a fresh search rather than narrowing the previous result, and
                // the new adapter replaces the old one on the list view.
                filtering = true;
                filteredArticles = Article.search(newText);
                Collections.sort(filteredArticles, Article.caseInsensitiveOrder);

                adapter = new SearchResultAdapter(context, filteredArticles);
                ListView listView = (ListView) findViewById(R.id.article_list);
                listView.setAdapter(adapter);
                adapter.notifyDataSetChanged();

                return false;
            }

            // Repeats the filtering branch of onQueryTextChange for submitted queries.
            private void filterBy(String query) {

                filtering = true;
                filteredArticles = Article.search(query);
                Collections.sort(filteredArticles, Article.caseInsensitiveOrder);

                adapter = new SearchResultAdapter(context, filteredArticles);
                ListView listView = (ListView) findViewById(R.id.article_list);
                listView.setAdapter(adapter);
                adapter.notifyDataSetChanged();

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.done_toolbar, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            // Done closes the screen; any other item, such as the up arrow enabled in onCreate,
            // goes to the default handling.
            case R.id.done:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
