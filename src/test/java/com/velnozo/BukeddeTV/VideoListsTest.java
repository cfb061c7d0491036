/*
 * Drives Splash through Screens against a local YouTubeServer that reads a per-test videos.json,
 * then follows Splash's intent into Home and checks the row titles, the ArraysData lists and the
 * static Home fields against the videos the server holds. Each test gets a fresh server and file
 * from startServer. The stop method shuts the server and clears the youtube.server and
 * firebase.database properties. Because the server re-reads the file on every request, tests
 * rewrite it between requests to give Splash a different answer each time.
 */
package com.velnozo.BukeddeTV;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.SearchView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import standin.youtube.YouTubeServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Splash's jobs: the video lists it fetches from the YouTube stand-in, and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class VideoListsTest {

    /**
     * Five entries: three videos on channel ids.id2 (old1 and mid1 each in one playlist), a
     * kind:channel entry for ids.id2 that the feeds leave out, and oth1, a video on UCother that
     * is the newest of all but outside the channel.
     */
    static final String VIDEOS = "{\"videos\":["
            + "{\"id\":\"old1\",\"title\":\"Morning news\",\"channelId\":\"" + ids.id2 + "\",\"publishedAt\":\"2026-12-01T06:00:00Z\","
            + "\"playlists\":[\"PLvtttVIPwSWW7BkelsqxO7p3lLfxhYOIt\"]},"
            + "{\"id\":\"new1\",\"title\":\"Evening news\",\"channelId\":\"" + ids.id2 + "\",\"publishedAt\":\"2026-12-03T18:00:00Z\"},"
            + "{\"kind\":\"channel\",\"id\":\"" + ids.id2 + "\",\"title\":\"Bukedde news channel\",\"channelId\":\"" + ids.id2 + "\",\"publishedAt\":\"2026-12-02T13:00:00Z\"},"
            + "{\"id\":\"mid1\",\"title\":\"Chicken stew\",\"channelId\":\"" + ids.id2 + "\",\"publishedAt\":\"2026-12-02T12:00:00Z\","
            + "\"playlists\":[\"PLvtttVIPwSWXEFbGmWXtZTwUWA52OK23d\"]},"
            + "{\"id\":\"oth1\",\"title\":\"Other channel news\",\"channelId\":\"UCother\",\"publishedAt\":\"2026-12-04T00:00:00Z\"}]}";
    /**
     * The three ids.id2 videos by publishedAt, descending: new1, then mid1, then old1; rows()
     * filters screen texts down to these titles, so no other text on a screen counts.
     */
    static final List<String> NEWEST_FIRST = Arrays.asList("Evening news", "Chicken stew", "Morning news");

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private File videos;
    private YouTubeServer server;

    @Before
    public void startServer() throws Exception {
        videos = folder.newFile("videos.json");
        server = serve(videos, VIDEOS);
        // These flags are static and outlive a test, so a search left on by one test would change
        // the next one's list.
        Splash.search = false;
        Home.isSearch = false;
    }

    @After
    public void stop() {
        server.stop();
        // Cleared so that a later test's Firebase read finds an empty tree unless that test names
        // its own file.
        System.clearProperty("youtube.server");
        System.clearProperty("firebase.database");
    }

    static void write(File file, String text) throws Exception {
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** Starts the YouTube stand-in on a file holding these videos, and points the app at it. */
    static YouTubeServer serve(File file, String videos) throws Exception {
        // Written before the server starts, so the very first request already finds these videos.
        write(file, videos);
        YouTubeServer server = YouTubeServer.start(file);
        System.setProperty("youtube.server", server.baseUrl());
        return server;
    }

    /** The titles that Home's rows show, in their order. */
    static List<String> rows(Activity home, List<String> titles) {
        // Copied because retainAll changes the list it is called on; it keeps screen order and
        // drops every other text, so texts [header, Evening news, Chicken stew] give [Evening
        // news, Chicken stew].
        List<String> rows = new ArrayList<>(Screens.texts(home));
        rows.retainAll(titles);
        return rows;
    }

    static Activity openHome(Activity splash) throws Exception {
        Intent home = Screens.next(splash);
        // Fails here with a NullPointerException when Splash started nothing.
        assertEquals(Home.class.getName(), home.getComponent().getClassName());
        return Screens.start(home);
    }

    /**
     * Starts Splash directly with the query extra that Home's search box and latest-news button
     * put on it.
     */
    static Intent splashWith(String query) {
        return new Intent(RuntimeEnvironment.getApplication(), Splash.class).putExtra("query", query);
    }

    @Test
    public void channelListShowsTheChannelsVideosNewestFirst() throws Exception {
        Activity home = openHome(Screens.launch());

        // Only the channel's videos: oth1 is newer but on UCother, and the kind:channel entry is
        // not a video.
        assertEquals(NEWEST_FIRST, ArraysData.titleVideosArr);
        assertEquals(Arrays.asList("new1", "mid1", "old1"), ArraysData.idVideosArr);
        assertEquals(NEWEST_FIRST, rows(home, NEWEST_FIRST));
        assertTrue(!Home.isSearch);
    }

    @Test
    public void apiAnswerWithNoItemsFallsBackToTheChannelFeed() throws Exception {
        List<Runnable> tasks = new ArrayList<>();
        // Queues each AsyncTask instead of running it, so the test runs every task itself at the
        // moment it chooses.
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        write(videos, "{\"videos\":[]}");
        Activity splash = Screens.launch();
        // The first fetch sees no videos; the file is then restored and the main looper drained,
        // which must queue a second task that reads all of them.
        tasks.remove(0).run();
        write(videos, VIDEOS);
        shadowOf(Looper.getMainLooper()).idle();
        tasks.remove(0).run();

        Activity home = openHome(splash);
        assertEquals(NEWEST_FIRST, rows(home, NEWEST_FIRST));
        assertEquals(Arrays.asList("new1", "mid1", "old1"), ArraysData.idVideosArr);
    }

    @Test
    public void searchBoxListsMatchesAndBackReturnsThroughSplashToTheFullList() throws Exception {
        Activity home = openHome(Screens.launch());
        ((SearchView) home.findViewById(R.id.searchViewHome)).setQuery("news", true);
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals("news", search.getStringExtra("query"));
        assertTrue(home.isFinishing());

        Activity results = openHome(Screens.start(search));
        List<String> matches = Arrays.asList("Evening news", "Morning news");
        // Of the three channel titles, only these two hold the word news.
        assertEquals(matches, rows(results, NEWEST_FIRST));
        assertTrue(Home.isSearch);

        results.onBackPressed();
        Intent back = shadowOf(results).getNextStartedActivity();
        assertEquals(Splash.class.getName(), back.getComponent().getClassName());
        // Back starts Splash with no query, which lists the whole channel again.
        assertNull(back.getStringExtra("query"));
        Activity full = openHome(Screens.start(back));
        assertEquals(NEWEST_FIRST, rows(full, NEWEST_FIRST));
        assertTrue(!Home.isSearch);
    }

    @Test
    public void playlistKeyListsThePlaylistsFeed() throws Exception {
        Activity home = openHome(Screens.start(splashWith("ChickenRecipes")));

        assertEquals(Arrays.asList("Chicken stew"), rows(home, NEWEST_FIRST));
        assertTrue(Home.isSearch);
        HomeTest.rowPlaysAndShares(home, 0, "Chicken stew", "mid1");

        // nav_Rotiflatbread should list old1, the one video in the other playlist.
        assertEquals(Arrays.asList("Morning news"), rows(openHome(Screens.start(splashWith("nav_Rotiflatbread"))), NEWEST_FIRST));
    }

    @Test
    public void playlistKeyWithAnEmptyFeedFallsBackToTheChannelFeed() throws Exception {
        Activity home = openHome(Screens.start(splashWith("FishRecipes")));

        // The test expects that key's feed to be empty, which the server answers with 404; Splash
        // then shows this toast and falls back to the channel's list.
        assertEquals("No search results found...", ShadowToast.getTextOfLatestToast());
        assertEquals(NEWEST_FIRST, rows(home, NEWEST_FIRST));
    }

    @Test
    public void latestNewsButtonOpensHomeWithTheNewestVideos() throws Exception {
        // Home first shows a list holding Breaking news; restoring the file before the click shows
        // that the button fetches again rather than reusing that list.
        write(videos, VIDEOS.replace("Chicken stew", "Breaking news"));
        Activity home = openHome(Screens.launch());
        write(videos, VIDEOS);

        home.findViewById(R.id.btnShowMeLatestNews).performClick();
        Intent latest = shadowOf(home).getNextStartedActivity();
        assertEquals("latestnews", latest.getStringExtra("query"));
        assertTrue(home.isFinishing());
        Activity newest = openHome(Screens.start(latest));
        assertEquals(NEWEST_FIRST, rows(newest, NEWEST_FIRST));
        assertTrue(!Home.isSearch);
    }

    @Test
    public void firebaseValuesReachHomesFields() throws Exception {
        File database = folder.newFile("firebase.json");
        write(database, "{\"m3u8\":\"http://a.invalid/1.m3u8\",\"m3u8FBBukedde2\":\"http://a.invalid/2.m3u8\","
                + "\"web\":\"url\",\"live\":\"http://a.invalid/live\",\"livetype\":\"web\",\"isBack\":\"no\","
                + "\"mp3\":\"http://a.invalid/radio.mp3\"}");
        // The Firebase stub reads this file when the app asks for an instance and posts each value
        // on the main looper.
        System.setProperty("firebase.database", database.getPath());
        Screens.launch();

        assertEquals("http://a.invalid/1.m3u8", Home.m3u8);
        assertEquals("http://a.invalid/2.m3u8", Home.m3u8FB);
        assertEquals("url", Home.web);
        assertEquals("http://a.invalid/live", Home.live);
        assertEquals("web", Home.livetype);
        assertEquals("no", Home.isBack);
        assertEquals("http://a.invalid/radio.mp3", Home.radio_url);
    }

    @Test
    public void offlineShowsTheInternetToastAndFinishesSplash() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both connection types are marked disconnected, so no network counts as up.
        for (int type : new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, type, 0, false, NetworkInfo.State.DISCONNECTED));
        }
        Activity splash = Screens.launch();

        assertNull(Screens.next(splash));
        assertTrue(splash.isFinishing());
        assertEquals("Sorry!.. Internet connection is required...", ShadowToast.getTextOfLatestToast());
    }
}
