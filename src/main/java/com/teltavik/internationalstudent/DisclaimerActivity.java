/*
 * Shows a disclaimer HTML page from the app's local content folder in a WebView and waits for the
 * user to agree through the toolbar menu. Agreeing saves a preference flag, starts
 * LocalPickerActivity in start-up mode and finishes this screen.
 */
package com.teltavik.internationalstudent;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.io.File;

public class DisclaimerActivity extends AppCompatActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.disclaimer_screen);
        this.webView = (WebView) findViewById(R.id.webView);
        this.webView.setWebViewClient(new WebViewClient());

        // The page is looked up under the app's private data folder, for example
        // /data/data/<package>/AppContent/. If the disclaimer file is absent, the placeholder page
        // is loaded instead, and that file's existence is not checked.
        String requestedPage = Environment.getDataDirectory().getPath() + "/data/" + getPackageName() + "/AppContent/000-disclaimer-opening-app.html";
        File currentFile = new File(requestedPage);
        if (!currentFile.exists()) {
            requestedPage = Environment.getDataDirectory().getPath() + "/data/" + getPackageName() + "/AppContent/999-Placeholder.html";
        }

        final WebSettings webSettings = this.webView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setTextZoom(AppConstants.TEXT_ZOOM);
        webSettings.setJavaScriptEnabled(true);

        this.webView.loadUrl("file://" + requestedPage);

        Toolbar topAppBar = (Toolbar) this.findViewById(R.id.toolbar);
        setSupportActionBar(topAppBar);
        getSupportActionBar().setTitle("Disclaimer");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.disclaimer, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()){
            case R.id.action_agree: {
                // commit() writes the disclaimerAgreed flag synchronously before the next screen
                // starts. finish() then removes this screen, so back does not return to it.
                PreferenceManager.getDefaultSharedPreferences(this)
                        .edit()
                        .putBoolean("disclaimerAgreed", true)
                        .commit();

                Intent intent = new Intent(this, LocalPickerActivity.class);
                intent.putExtra("Start up routine", true );
                startActivity (intent);

                finish();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
