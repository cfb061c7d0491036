/*
 * Opens a JavaScript-enabled WebView as the whole screen and loads the address from pageUrl, which
 * subclasses override to show another page.
 */
package com.velnozo.BukeddeTV;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Tab 1's web screen: a WebView showing Home.web.
 */
public class web extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links the page follows load in this view rather than in
        // another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(pageUrl());
    }

    /** The address this screen loads. */
    protected String pageUrl() {
        return Home.web;
    }
}
