/*
 * Shows one page in a WebView, either a remote URL or an HTML file from the app's AppContent
 * folder. A PageDescriptor in the "Single Web Page View Options" extra describes the page; with no
 * extras at all the screen shows the feedback page, which is how the bottom bars of other screens
 * reach it. The descriptor's isFeedback flag decides the layout: feedback pages keep the bottom
 * navigation bar, and other pages hide it and get a Done menu item. Link taps go through a
 * WebViewClient so that mail and phone links open outside the app.
 */
package com.teltavik.internationalstudent;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;

public class SinglePageWebViewActivity extends AppCompatActivity {

    /**
     * Copied from the descriptor's isFeedback in onCreate; onCreateOptionsMenu adds the Done item
     * only when this is false.
     */
    private boolean showNavigation = true;
    Context context;
    private WebView webView;
    public String pageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Folder where local page files are looked up, e.g.
        // /data/data/com.teltavik.internationalstudent/AppContent.
        String basefile = Environment.getDataDirectory().getPath() + "/data/" + getPackageName() + "/AppContent";
        context = this;
        setContentView(R.layout.single_webpage_screen);

        Bundle bundle = getIntent().getExtras();
        PageDescriptor model;
        // An intent with no extras, as sent by the feedback items of the bottom bars, gets the
        // default feedback page.
        if(bundle == null) {
            model = new PageDescriptor(AppConstants.ContentType.Feedback, "feedback.html", "Feedback");
        }else {
            model = (PageDescriptor) bundle.getSerializable("Single Web Page View Options");
        }

        Toolbar navigationBar = findViewById(R.id.webViewToolbar);
        setSupportActionBar(navigationBar);
        ActionBar aBar = getSupportActionBar();
        aBar.setDisplayHomeAsUpEnabled(false);
        aBar.setTitle(model.label);

        // Set web view source
        this.pageUrl = model.pageFile;
        this.showNavigation = model.isFeedback;

        // Assign Bottom Navigation Bar
        BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.navigation);
        if(model.isFeedback){
            navigation.setOnNavigationItemSelectedListener(navigationListener);
            // Checks the menu item at index 3 so the bar marks this screen; it depends on the
            // menu's item order.
            MenuItem menuItem = navigation.getMenu().getItem(3);
            menuItem.setChecked(true);
        }else{
            navigation.setVisibility(View.GONE);
        }

        // Setup web view component
        webView = (WebView) findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setTextZoom(AppConstants.TEXT_ZOOM); //Default is 100
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {

            // mailto and tel links go to the system email and dialer apps; every other link loads
            // in this same web view. Without such an app the link does nothing.
            private void openLink(WebView view, Uri uri) {
                try {
                    if(uri.toString().startsWith("mailto:")){
                        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, uri);
                        startActivity(emailIntent);
                        // system email app
                    }else if(uri.toString().startsWith("tel:")) {
                        Intent callPhoneIntent = new Intent(Intent.ACTION_DIAL, uri);
                        startActivity(callPhoneIntent);
                        // system phone app
                    }else{
                        view.loadUrl(uri.toString());
                    }
                } catch (ActivityNotFoundException e) {
                    System.out.println("AppInfo: No app opens "+uri);
                }
            }

            // Returning true stops the WebView from loading the URL itself, because openLink has
            // already loaded it or handed it to another app.
            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                openLink(view, request.getUrl());
                return true;
            }
            // SDK BUILD < 24
            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Older platforms call this string form; it routes the link through openLink the
                // same way.
                openLink(view, Uri.parse(url));
                return true;
            }
        });

        String valuesFile = "file://"+basefile+"/"+this.pageUrl;
        if(this.pageUrl.contains("http")){
            webView.loadUrl(this.pageUrl);
            System.out.println("AppInfo: Loading URL: "+this.pageUrl);
        }else{
            File file = new File(valuesFile);
            // A missing file is only logged; the load below still runs.
            if(!file.exists()){
                System.out.println("AppInfo: Missing URL: "+valuesFile);
            }
            webView.loadUrl(valuesFile);
            System.out.println("AppInfo: Loading URL: "+valuesFile);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        if(!showNavigation){
            getMenuInflater().inflate(R.menu.done_toolbar, menu);
        }

        return true;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the key event was the Back button and if there's history
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        // If it wasn't the Back key or there's no web page history, bubble up to the default
        // system behavior (probably exit the activity)
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            // Done finishes only this screen and returns to whichever screen opened it.
            case R.id.done:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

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
                    intent = new Intent(context, FavouritesListActivity.class);
                    break;
                case R.id.navigation_aboutus:
                    intent = new Intent(context, AboutRecycleActivity.class);
                    break;
                case R.id.navigation_feedback:
                    // Starts a new instance of this activity with no extras, which onCreate turns
                    // into the feedback page.
                    intent = new Intent(context, SinglePageWebViewActivity.class);
                    break;
                default:
                    return false;
            }
            startActivity(intent);
            return true;
        }
    };

}
