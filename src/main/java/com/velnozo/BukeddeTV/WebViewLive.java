/*
 * Shows one of three bundled HTML pages, picked by the "id" extra, in a JavaScript-enabled WebView
 * locked to landscape, with a progress bar shown while a page loads.
 */
package com.velnozo.BukeddeTV;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class WebViewLive extends AppCompatActivity {

    private WebView mWebViewLive;
    private ProgressBar progressBar;

    private String name = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_live);

        mWebViewLive = findViewById(R.id.mWebViewLive);
        mWebViewLive.getSettings().setJavaScriptEnabled(true);
        mWebViewLive.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        progressBar = findViewById(R.id.progressBar3);

        // A missing extra becomes an empty string, handled by the check below.
        String id = getIntent().getExtras().getString("id", "");

        if (id.isEmpty()) {
            Toast.makeText(WebViewLive.this, "Error", Toast.LENGTH_SHORT).show();
            // finish() does not return, so the rest of onCreate still runs.
            finish();
        }else{
            // Only "sirasa", "itn" and "rupavahini" load a page; any other non-empty id leaves the
            // view empty.
            if (id.equals("sirasa")){
            mWebViewLive.loadUrl("file:///android_asset/sirasa.html"); }

            else if (id.equals("itn")){
            mWebViewLive.loadUrl("file:///android_asset/itn.html"); }

            else if (id.equals("rupavahini")){
            mWebViewLive.loadUrl("file:///android_asset/rupavahini.html"); }
        }

        // With the wide viewport off, layout width follows the WebView's own width rather than a
        // viewport meta tag.
        mWebViewLive.getSettings().setUseWideViewPort(false);

        // Set after loadUrl; the progress bar is shown in onPageStarted and hidden in
        // onPageFinished.
        mWebViewLive.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }
        });

        WebViewLive.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
}
