/*
 * Shows one article page in a WebView and lets the user step through neighbouring pages and star
 * the current one. onCreate unpacks three extras: a TopicNavigator (Page Engine), the Article
 * (Topic Payload) and a HomeSection (Display Type). It then loads the navigator's current text as
 * the URL. The toolbar's forward and back items move the navigator, swap topic for its current
 * article, and refresh the title and star. The star item adds or removes topic.id in a
 * FavouritesStore. favouriteMenuItem is set only in onCreateOptionsMenu, so updateFavouriteIcon
 * must not run before the menu exists.
 */
package com.teltavik.internationalstudent;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

import app.content.ContentReader;
import app.content.TopicNavigator;

@SuppressLint("Registered")
public class ArticlesWebViewActivity extends AppCompatActivity {
    private Context context;
    MenuItem favouriteMenuItem;
    private WebView webView;
    Toolbar toolbar;

    private AppConstants.HomeSection displayType;
    private Article topic;
    private TopicNavigator pageHistory;
    String pageTitle = "";
    private FavouritesStore favourites;
    public ArrayList<Article> articles = new ArrayList<Article>();
    public int pageIndex = 0;
    public int topicId = 0;
    String title = "";
    /**
     * Starts true, but onCreateOptionsMenu overwrites it from the store before the star can be
     * tapped. The star handler toggles on this flag, not on the store.
     */
    boolean isFavourite = true;

    /**
     * Re-reads membership for the current topic.id after a page change, because the flag still
     * holds the previous article's state.
     */
    private void updateFavouriteIcon() {
        this.isFavourite = this.favourites.contains(topic.id);
        System.out.println("NOTE: pageIsFavourite: " + this.isFavourite + " for " + topic.id);

        if (this.isFavourite) {
            this.favouriteMenuItem.setIcon(R.drawable.ic_action_star_10);
        }
        else {
            this.favouriteMenuItem.setIcon(R.drawable.ic_action_star_0);
        }
    }

    private void loadCurrentPage() {
        this.webView.loadUrl(this.pageHistory.getCurrentText());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        this.favourites = new FavouritesStore(context);

        // A missing Topic Payload or Display Type makes the lines below throw: topic.topic
        // dereferences the article, and the switch dereferences the enum.
        this.pageHistory = (TopicNavigator) getIntent().getSerializableExtra("Page Engine");
        this.topic = (Article) getIntent().getSerializableExtra("Topic Payload");
        this.displayType = (AppConstants.HomeSection) getIntent().getSerializableExtra("Display Type");

        // The title defaults to the article's topic text; the About and Favourites cases below
        // replace it with a fixed label.
        this.title = this.topic.topic;
        this.topicId = this.topic.getSubId();

        // Picks the article list by section. Topics and Search both read articles.txt filtered by
        // the article's integer id. About uses the built-in about list. Favourites reads
        // favourites.csv. Any other value keeps the empty list.
        switch(this.displayType) {
            case Topics:
                ContentReader reader = new ContentReader("articles.txt");
                this.articles = reader.readArticlesByTopic(this.topic.getIntId());
                break;
            case About:
                this.title = "About";
                this.articles = Article.loadAboutUs();
                break;
            case Favourites:
                this.title = "Favourites";
                reader = new ContentReader("favourites.csv");
                this.articles = reader.readFavouriteArticles();
                break;
            case Search:
                reader = new ContentReader("articles.txt");
                this.articles = reader.readArticlesByTopic(this.topic.getIntId());
                break;
            default:
                break;

        }


        setContentView(R.layout.articles_screen);

        this.toolbar = (Toolbar)findViewById(R.id.webViewToolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(this.title);
        setSupportActionBar(this.toolbar);

        this.webView = (WebView)findViewById(R.id.webView);
        // Every link click goes through openUrl. mailto: links start an ACTION_SENDTO activity,
        // tel: links open the dialer through ACTION_DIAL, and all other URLs load in this same
        // WebView. Returning true tells the WebView that the click has been handled.
        this.webView.setWebViewClient(new WebViewClient() {
            private void openUrl(WebView view, Uri uri) {
                if (uri.toString().startsWith("mailto:")) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                    context.startActivity(intent);
                }
                else if (uri.toString().startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    context.startActivity(intent);
                }
                else {
                    view.loadUrl(uri.toString());
                }
            }

            // The request-based overload serves API 24 (N) and later, and the string overload
            // below serves older devices; both route to openUrl.
            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest req) {
                openUrl(view, req.getUrl());
                return true;
            }

            //deprecated in API 24
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                openUrl(view, Uri.parse(url));
                return true;
            }
        });

        this.webView.getSettings().setDomStorageEnabled(true);

        // File access lets file URLs load. The zoom percentage is shared with DisclaimerActivity
        // through AppConstants.TEXT_ZOOM.
        WebSettings webSettings = this.webView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setTextZoom(AppConstants.TEXT_ZOOM);
        webSettings.setJavaScriptEnabled(true);

        loadCurrentPage();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.webview_toolbar, menu);
        this.favouriteMenuItem = menu.findItem(R.id.faveImage);
        this.favouriteMenuItem.setVisible(true);
        // The star is hidden for About pages, so favourites can only be toggled from other
        // sections.
        if (this.displayType == AppConstants.HomeSection.About) {
            this.favouriteMenuItem.setVisible(false);
        }

        if (this.favouriteMenuItem != null) {
            this.isFavourite = this.favourites.contains(topic.id);
            this.favouriteMenuItem.setIcon((this.isFavourite) ? R.drawable.ic_action_star_10 : R.drawable.ic_action_star_0);
        }

        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first walks back through pages visited inside the WebView, and it finishes
        // the activity only when that history is empty. Returning true stops the default back
        // handling.
        if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    this.finish();
                }

                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.faveImage: {
                // Toggles on the cached flag. An unstarred page gets the filled icon and its
                // topic.id added; a starred one gets the empty icon and its id removed.
                if (!this.isFavourite) {
                    item.setIcon(R.drawable.ic_action_star_10);
                    favourites.add(this.topic.id);
                    this.isFavourite = true;
                }
                else {
                    item.setIcon(R.drawable.ic_action_star_0);
                    favourites.remove(this.topic.id);
                    this.isFavourite = false;
                }
                return true;
            }

            case R.id.forward: {
                // hasNext guards the end of the list, so tapping forward on the last page does
                // nothing but still consumes the click.
                if (this.pageHistory.hasNext()) {
                    String location = this.pageHistory.advanceNext();
                    webView.loadUrl(location);
                    // topic is replaced by the navigator's current article, so later star taps and
                    // updateFavouriteIcon act on the page now shown.
                    this.topic = this.pageHistory.getCurrent();
                    loadCurrentPage();
                    getSupportActionBar().setTitle(this.pageHistory.getCurrentTitle());
                    updateFavouriteIcon();
                }

                return true;
            }

            case R.id.back: {
                // Mirrors forward: at the first page, hasPrevious makes the tap a no-op.
                if (this.pageHistory.hasPrevious()) {
                    String location = this.pageHistory.advancePrevious();
                    webView.loadUrl(location);
                    this.topic = this.pageHistory.getCurrent();
                    getSupportActionBar().setTitle(this.pageHistory.getCurrentTitle());
                    loadCurrentPage();
                    updateFavouriteIcon();
                }

                return true;
            }

            // The toolbar up arrow closes the activity outright, without walking the WebView
            // history the way the back key does.
            case android.R.id.home: {
                this.finish();
                return true;
            }

        }
        return super.onOptionsItemSelected(item);
    }

}
