/*
 * Lists the articles of one catalog card. onCreate takes the CatalogItem passed as Card Payload
 * and reads that topic's articles from articles.txt through ContentReader. It shows them in a
 * RecyclerView with dividers, under a toolbar that carries the card's title and an up arrow. Taps
 * come back through onRowClick and open ArticlesWebViewActivity for the article, with a
 * TopicNavigator over this list.
 */
package com.teltavik.internationalstudent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.content.CatalogItem;
import app.content.ContentReader;
import app.content.TopicNavigator;

public class ArticleRecycleActivity extends AppCompatActivity implements ArticleListAdapter.OnRowClickListener {
    public ArticleListAdapter adapter;
    public CatalogItem cardPayload;
    public Context context;
    public ArrayList<Article> articles = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        // The launching intent must carry a Card Payload extra, as CardActivity supplies. If the
        // intent has no extras, getExtras() returns null and this line throws.
        this.cardPayload = (CatalogItem)getIntent().getExtras().getSerializable("Card Payload");
        String title = this.cardPayload.title;
        int topicId = this.cardPayload.topicId;

        // The reader is asked for topicId + 2, so a card with topicId 3 lists the articles of
        // topic 5.
        this.articles = new ContentReader("articles.txt").readArticlesByTopic(topicId + 2);

        setContentView(R.layout.recycle_view_with_top_toolbar);

        Toolbar localToolBar = (Toolbar)this.findViewById(R.id.toolbar);
        setSupportActionBar(localToolBar);

        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        RecyclerView scroller = (RecyclerView) findViewById(R.id.recycleview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        scroller.setLayoutManager(layoutManager);

        DividerItemDecoration divider = new DividerItemDecoration(scroller.getContext(), layoutManager.getOrientation());
        scroller.addItemDecoration(divider);
        adapter = new ArticleListAdapter(articles, this, this);

        scroller.setAdapter(adapter);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow enabled in onCreate arrives as android.R.id.home, and it simply finishes
        // the activity, returning to the card list.
        switch (item.getItemId()){
            case android.R.id.home: {
                this.finish();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRowClick(int position) {
        Article topic = articles.get(position);
        Intent intent = new Intent(context, ArticlesWebViewActivity.class);
        intent.putExtra("Topic Payload", topic);
        intent.putExtra("Display Type", AppConstants.HomeSection.Topics);
        // The navigator gets the whole article list and the tapped article's sub id, not the row
        // position.
        intent.putExtra("Page Engine", new TopicNavigator(this.articles, topic.getSubId()));
        startActivity (intent);
    }
}
