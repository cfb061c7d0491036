/*
 * Loads the page given in the "url" extra in a JavaScript-enabled WebView and shows the "query"
 * extra, then each page title, in the top text field, with a dot loader visible while a page
 * loads. Links the page navigates to are checked against YouTube link forms; a match has its video
 * id pulled out by a regex and sent to VideoPlayer. The close button finishes the screen.
 */
package com.velnozo.BukeddeTV;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bhargavms.dotloader.DotLoader;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * In-app browser for a search URL. Taps on YouTube video links open VideoPlayer with the
 * extracted id.
 */
public class WebSearch extends AppCompatActivity {

    private EditText searchText;
    private WebView webView;
    private DotLoader webLoad;
    private ImageButton imageButton2;
    private ImageButton btnFinishSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_search);

        webLoad = findViewById(R.id.webLoad);
        btnFinishSearch = findViewById(R.id.btnFinishSearch);
        btnFinishSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        searchText = findViewById(R.id.editText2);
        searchText.clearFocus();
        // The query shows only until the first page load starts and the title replaces it.
        searchText.setText(getIntent().getExtras().getString("query"));

        webView = findViewById(R.id.webView);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Set at start and again at finish, so the field ends up showing the loaded page's
                // title.
                searchText.setText(webView.getTitle());
                webLoad.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                searchText.setText(webView.getTitle());
                webLoad.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest webResourceRequest) {
                String link = webResourceRequest.getUrl().toString();
                // Cheap substring check on known YouTube URL forms; only matching links reach the
                // regex.
                if (link.contains("www.youtube.com/watch?v=")
                        || link.contains("youtu.be")
                        || link.contains("www.youtube.com/embed")
                        || link.contains("www.youtube.com/v/")
                        || link.contains("www.youtube.com/e")
                        || link.contains("www.youtube-nocookie.com/v")
                        || link.contains("www.youtube.com/watch?feature=")) {

                    try {
                        String ytVideoId = "";

                        String youtubeLinkRegex = "(?<=watch\\?v=|/videos/|embed\\/|youtu.be\\/|\\/v\\/|\\/e\\/|watch\\?v%3D|watch\\?feature=player_embedded&v=|%2Fvideos%2F|embed%\u200C\u200B2F|youtu.be%2F|%2Fv%2F)[^#\\&\\?\\n]*";

                        Pattern compiledPattern = Pattern.compile(youtubeLinkRegex);
                        Matcher matcher = compiledPattern.matcher(link); //url is youtube url for which you want to extract the id.

                        // Only the first match is used; a link with none opens nothing.
                        if (matcher.find()) {
                            ytVideoId = matcher.group();

                            Intent playerIntent = new Intent(WebSearch.this, VideoPlayer.class);
                            playerIntent.putExtra("id", ytVideoId);
                            // VideoPlayer reads only the "id" extra.
                            playerIntent.putExtra("method", "search");
                            startActivity(playerIntent);

                        }
                    } catch (Exception e) {
                        // Any failure is reported with the exception's message and the page load
                        // continues.
                        Toast.makeText(WebSearch.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                // The WebView still handles the load itself, even after VideoPlayer has been
                // started.
                return super.shouldOverrideUrlLoading(view, webResourceRequest);
            }
        });

        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // The client is set before this load, so its start and finish callbacks also fire for the
        // first page.
        webView.loadUrl(getIntent().getExtras().getString("url"));
    }
}
