/*
 * Starts each player and web screen directly from the intent that would open it, after setting the
 * static Home fields it reads. Each test checks what the screen plays or loads, which screen it
 * opens next, and how it handles back, errors and a missing network. The LiveSearch and
 * YuPlayerActivity tests read from local HTTP servers, each stopped in a finally block so that a
 * failed assertion leaves no server or youtube.server property behind.
 */
package com.velnozo.BukeddeTV;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.youtube.YouTubeServer;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** The player and web screens, each started from the intent that opens it. */
@RunWith(RobolectricTestRunner.class)
public class PlayerScreensTest {

    /**
     * Used as the name of the intent extra that carries YuPlayerActivity's embed address, not as
     * an address to load.
     */
    private static final String EMBED = "https://www.yupptv.com/yupptvnew/channels/sirasa-tv/live/embed";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static Intent to(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** The address that a screen's WebView, set as its whole content, last loaded. */
    private static String loaded(Activity screen) {
        // The web screens set a bare WebView as their content, so it is the first child of the
        // content frame.
        return shadowOf((WebView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getLastLoadedUrl();
    }

    private static String played(Activity screen, int id) {
        // The URI the VideoView was told to play, null until one is set.
        return shadowOf((VideoView) screen.findViewById(id)).getVideoURIString();
    }

    @Test
    public void videoPlayerPlaysItsIdAndBackClosesIt() throws Exception {
        // Back finishes the player whether isBack is "no" or "yes".
        Home.isBack = "no";
        Activity player = Screens.start(to(VideoPlayer.class).putExtra("id", "abc123"));
        assertEquals("Playing video abc123", ((TextView) player.findViewById(R.id.youtube_view)).getText().toString());
        player.onBackPressed();
        assertTrue(player.isFinishing());

        Home.isBack = "yes";
        Activity noAd = Screens.start(to(VideoPlayer.class).putExtra("id", "abc123"));
        noAd.onBackPressed();
        assertTrue(noAd.isFinishing());
    }

    @Test
    public void liveSearchOpensThePlayerForALiveVideoElseTheLivePage() throws Exception {
        File videos = folder.newFile("videos.json");
        // A past upload and a live broadcast from the same channel; the player opens only for the
        // one marked live.
        String pastUpload = "{\"id\":\"old1\",\"title\":\"Live yesterday\",\"channelId\":\"" + ids.id + "\",\"publishedAt\":\"2026-11-30T06:00:00Z\"}";
        YouTubeServer server = VideoListsTest.serve(videos, "{\"videos\":[" + pastUpload + ",{\"id\":\"live1\",\"title\":\"Live now\",\"channelId\":\""
                + ids.id + "\",\"publishedAt\":\"2026-12-01T06:00:00Z\",\"liveBroadcastContent\":\"live\"}]}");
        try {
            Activity search = Screens.start(to(LiveSearch.class));
            Intent player = Screens.next(search);
            assertEquals(VideoPlayer.class.getName(), player.getComponent().getClassName());
            assertEquals("live1", player.getStringExtra("id"));
            assertTrue(search.isFinishing());

            // Rewriting the served file drops the live video, so the next search finds none and
            // turns to LiveActivity, which then loads Home.live.
            VideoListsTest.write(videos, "{\"videos\":[" + pastUpload + "]}");
            Home.live = "http://127.0.0.1/live";
            search = Screens.start(to(LiveSearch.class));
            Intent live = Screens.next(search);
            assertEquals(LiveActivity.class.getName(), live.getComponent().getClassName());
            assertTrue(search.isFinishing());
            assertEquals(Home.live, loaded(Screens.start(live)));
        } finally {
            server.stop();
            System.clearProperty("youtube.server");
        }
    }

    @Test
    public void streamScreensPlayTheirStreamsAndWebLoadsHomeWeb() throws Exception {
        Home.m3u8 = "http://127.0.0.1/main.m3u8";
        Home.m3u8FB = "http://127.0.0.1/fallback.m3u8";
        Home.web = "http://127.0.0.1/page";
        Activity second = Screens.start(to(TimesNow2.class));
        // TimesNow2 plays Home.m3u8FB, and a playback error shows the retry-later toast.
        assertEquals(Home.m3u8FB, played(second, R.id.video_view));
        shadowOf((VideoView) second.findViewById(R.id.video_view)).getOnErrorListener().onError(null, 1, 0);
        assertEquals(second.getString(R.string.error_retry_later), ShadowToast.getTextOfLatestToast());

        // TimesNow differs only in playing Home.m3u8.
        assertEquals(Home.m3u8, played(Screens.start(to(TimesNow.class)), R.id.video_view));
        assertEquals(Home.web, loaded(Screens.start(to(web.class))));
    }

    @Test
    @Config(shadows = ReadyAd.class)
    public void streamScreensBackShowsAReadyAdOnceAndOpensHomeWhenItIsHidden() throws Exception {
        // With isBack "yes" and an ad ready, back shows the ad once; hiding it opens Home and
        // finishes the screen.
        Home.isBack = "yes";
        ReadyAd.reset();
        ReadyAd.ready = true;
        Activity screen = Screens.start(to(TimesNow2.class));
        screen.onBackPressed();
        assertEquals(1, ReadyAd.shows);
        ReadyAd.listener.onAdHidden(null);
        assertEquals(Home.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void webSearchLoadsTheUrlAndOpensThePlayerForATappedYouTubeLink() throws Exception {
        // WebSearch loads the url extra and puts the query extra in its text box.
        Activity search = Screens.start(to(WebSearch.class).putExtra("query", "news").putExtra("url", "http://127.0.0.1/s"));
        WebView view = search.findViewById(R.id.webView);
        assertEquals("http://127.0.0.1/s", shadowOf(view).getLastLoadedUrl());
        assertEquals("news", ((EditText) search.findViewById(R.id.editText2)).getText().toString());

        // Each pair is a tapped address and the id expected in the player's intent. For a watch
        // link it is the v parameter without the t parameter after it, and for a short link it is
        // the path. Another host starts no player.
        String[][] taps = {{"https://www.youtube.com/watch?v=qq77ab&t=3", "qq77ab"}, {"https://youtu.be/rr88cd", "rr88cd"},
                {"http://127.0.0.1/other", null}};
        for (String[] tap : taps) {
            // WebResourceRequest is an interface, so a proxy answers every call with the tapped
            // Uri, which is what getUrl returns.
            WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[]{WebResourceRequest.class}, (p, m, a) -> Uri.parse(tap[0]));
            shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, request);
            Intent player = shadowOf(search).getNextStartedActivity();
            assertEquals(tap[1], player == null ? null : player.getStringExtra("id"));
            if (player != null) {
                assertEquals(VideoPlayer.class.getName(), player.getComponent().getClassName());
            }
        }

        search.findViewById(R.id.btnFinishSearch).performClick();
        assertTrue(search.isFinishing());
    }

    @Test
    public void webViewLiveLoadsItsBundledPageAndAnEmptyIdCloses() throws Exception {
        // Each channel id loads its bundled asset page, and the test opens that asset to check
        // that it holds HTML.
        for (String id : new String[]{"sirasa", "itn", "rupavahini"}) {
            Activity live = Screens.start(to(WebViewLive.class).putExtra("id", id));
            String page = shadowOf((WebView) live.findViewById(R.id.mWebViewLive)).getLastLoadedUrl();
            assertEquals("file:///android_asset/" + id + ".html", page);
            try (InputStream html = live.getAssets().open(page.substring("file:///android_asset/".length()))) {
                assertTrue(new String(html.readAllBytes(), StandardCharsets.UTF_8).contains("<html"));
            }
        }
        // An empty id shows an Error toast and closes the screen.
        Activity empty = Screens.start(to(WebViewLive.class).putExtra("id", ""));
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
        assertTrue(empty.isFinishing());
    }

    @Test
    public void yuPlayerPlaysTheEmbedPagesStreamOrTellsWhyNot() throws Exception {
        // Port 0 lets the system pick a free port. The embed path answers with a script holding a
        // streamUrl array, and every other path answers with a page lacking one.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", ex -> {
            byte[] body = (ex.getRequestURI().getPath().equals("/embed")
                    ? "<script>var streamUrl=[\"http://127.0.0.1/live.m3u8\"];</script>" : "<p>none</p>")
                    .getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        http.start();
        String base = "http://127.0.0.1:" + http.getAddress().getPort();
        try {
            Activity player = Screens.start(to(YuPlayerActivity.class).putExtra(EMBED, base + "/embed"));
            // The stream arrives only after the page is fetched, so this polls for up to 100
            // rounds of 100 ms for the VideoView to receive it.
            for (int i = 0; i < 100 && played(player, R.id.ypPlayerView) == null; i++) {
                Screens.settle(100);
            }
            assertEquals("http://127.0.0.1/live.m3u8", played(player, R.id.ypPlayerView));

            // A page without a stream URL ends in an alert, which is also awaited by polling.
            Screens.start(to(YuPlayerActivity.class).putExtra(EMBED, base + "/other"));
            for (int i = 0; i < 100 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
                Screens.settle(100);
            }
            assertEquals("Could not retrieve stream", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        } finally {
            http.stop(0);
        }
        // With no active network, the No Internet alert is present as soon as the screen starts,
        // with no polling; the server is already stopped by then.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Screens.start(to(YuPlayerActivity.class).putExtra(EMBED, base + "/embed"));
        assertEquals("No Internet", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }
}
