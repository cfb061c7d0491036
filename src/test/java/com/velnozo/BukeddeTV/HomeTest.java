/*
 * Runs Home under Robolectric after launching the app through Splash, with a local YouTube server
 * serving a list of videos. The tests then drive its list rows, tabs, drawer, options menu, back
 * button, store link and search task, checking the intents each one starts and the views it
 * changes. openHome and stop bracket each test, and started pops Home's next launched intent, so
 * the assertions read intents in launch order.
 */
package com.velnozo.BukeddeTV;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import standin.youtube.YouTubeServer;

import java.util.Arrays;

/** Home's jobs, from Home as Splash opens it over the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    static final String PLAY_LISTING = "https://play.google.com/store/apps/details?id=com.connectredso.inoorotv";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private YouTubeServer server;
    private Activity home;

    @Before
    public void openHome() throws Exception {
        // Serves the shared video list from a temporary file. The Splash and Home flags are static
        // and can survive an earlier test, so they are cleared before Home opens.
        server = VideoListsTest.serve(folder.newFile("videos.json"), VideoListsTest.VIDEOS);
        Splash.search = false;
        Home.isSearch = false;
        home = VideoListsTest.openHome(Screens.launch());
    }

    @After
    public void stop() {
        server.stop();
        // Clearing the property stops HttpHandler from sending later tests' YouTube requests to
        // this stopped server.
        System.clearProperty("youtube.server");
    }

    private Intent started() {
        return shadowOf(home).getNextStartedActivity();
    }

    private DrawerLayout drawer() {
        return home.findViewById(R.id.drawer_layout);
    }

    /** Runs the drawer's slide, which moves on only as the screen is drawn. */
    private void slideDrawer() throws Exception {
        // Twenty rounds of 100 ms on the looper, each followed by a draw onto an offscreen 320×480
        // bitmap, give the drawer about 2 s of simulated time to finish opening or closing.
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20; i++) {
            Screens.settle(100);
            home.getWindow().getDecorView().draw(canvas);
        }
    }

    /** Taps a row of Home's list and its share button: the player gets the row's id, the share text its title and link. */
    static void rowPlaysAndShares(Activity home, int position, String title, String id) {
        // Collecting the texts lays the list out at full height, so the row at position has a view
        // holder even when it lies below the screen.
        Screens.texts(home);
        View row = ((RecyclerView) home.findViewById(R.id.recyclerHomeScrollableVideos))
                .findViewHolderForAdapterPosition(position).itemView;
        assertEquals(title, ((TextView) row.findViewById(R.id.titleTxtVideoRow)).getText().toString().trim());

        row.performClick();
        Intent play = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoPlayer.class.getName(), play.getComponent().getClassName());
        assertEquals(id, play.getStringExtra("id"));

        row.findViewById(R.id.imgBtnShareVideo).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share goes through a chooser, so the share intent itself is the chooser's
        // EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // For Chicken stew and mid1, the text is the title, a space, a colon, a space, and then
        // the short video link ending in mid1.
        assertEquals(title + " : https://youtu.be/" + id, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rowTapPlaysItsVideoAndShareSendsTitleAndLink() throws Exception {
        rowPlaysAndShares(home, 1, "Chicken stew", "mid1");

        // With no image host reachable here, both thumbnail loads fail and the row's dot loader hides.
        View dots = ((RecyclerView) home.findViewById(R.id.recyclerHomeScrollableVideos))
                .findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.dotRowLoad);
        // Waits at most 300 rounds of 100 ms for the dot loader to leave the VISIBLE state.
        for (int i = 0; i < 300 && dots.getVisibility() == View.VISIBLE; i++) {
            Screens.settle(100);
        }
        assertEquals(View.GONE, dots.getVisibility());
    }

    @Test
    public void tabsOpenTheirScreensAndTabZeroIsSelectedAgain() throws Exception {
        TabLayout tabs = home.findViewById(R.id.tabs);
        // screens and positions pair by index: tab 1 opens web for an ordinary Home.web but
        // TimesNow when Home.web is "url", tab 2 opens LiveSearch and tab 3 opens TimesNow2, and
        // after each one Home selects tab 0 again.
        String[] screens = {web.class.getName(), TimesNow.class.getName(), LiveSearch.class.getName(), TimesNow2.class.getName()};
        int[] positions = {1, 1, 2, 3};
        for (int i = 0; i < screens.length; i++) {
            Home.web = i == 1 ? "url" : "http://127.0.0.1/page";
            tabs.getTabAt(positions[i]).select();
            assertEquals(screens[i], started().getComponent().getClassName());
            assertEquals(0, tabs.getSelectedTabPosition());
        }

        View searchBox = home.findViewById(R.id.searchViewHome);
        // Tab 4 toggles the search box: the first selection hides it, the second shows it again,
        // and tab 0 ends up selected.
        tabs.getTabAt(4).select();
        assertEquals(View.GONE, searchBox.getVisibility());
        tabs.getTabAt(4).select();
        assertEquals(View.VISIBLE, searchBox.getVisibility());
        assertEquals(0, tabs.getSelectedTabPosition());

        tabs.getTabAt(5).select();
        // The drawer reports open only after its slide has been drawn to the end.
        slideDrawer();
        assertTrue(drawer().isDrawerOpen(GravityCompat.START));
        assertEquals(0, tabs.getSelectedTabPosition());

        tabs.getTabAt(6).select();
        assertEquals(Uri.parse(PLAY_LISTING), started().getData());
        // Unlike the other tabs, tab 6 stays selected after opening the store listing.
        assertEquals(6, tabs.getSelectedTabPosition());
    }

    @Test
    @Config(shadows = ReadyAd.class)
    public void aTabsAdOpensItsScreenOnceHiddenAndALaterFailedLoadOpensNothing() {
        TabLayout tabs = home.findViewById(R.id.tabs);
        Home.web = "http://127.0.0.1/page";
        // ReadyAd keeps static state across tests, so it starts cleared here.
        ReadyAd.reset();
        String[] screens = {web.class.getName(), LiveSearch.class.getName(), TimesNow2.class.getName()};
        for (int i = 0; i < screens.length; i++) {
            // With an ad ready, selecting a tab shows the ad and opens nothing. The tab's screen
            // opens when the ad's hidden event arrives, and a failed load reported after that
            // starts no second screen.
            ReadyAd.ready = true;
            tabs.getTabAt(i + 1).select();
            assertNull(started());
            ReadyAd.listener.onAdHidden(null);
            assertEquals(screens[i], started().getComponent().getClassName());
            ReadyAd.listener.onAdLoadFailed("", null);
            assertNull(started());
        }
    }

    @Test
    public void drawerRateAboutAndMainAndTheSettingsItem() throws Exception {
        Menu drawerMenu = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        drawerMenu.performIdentifierAction(R.id.nav_rate, 0);
        assertEquals(Uri.parse(PLAY_LISTING), started().getData());

        drawerMenu.performIdentifierAction(R.id.nav_about, 0);
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        assertTrue(Screens.texts(about.getWindow().getDecorView()).contains(home.getString(R.string.about_text)));

        // A PopupMenu supplies an empty Menu for Home to inflate its options into, so that the
        // settings item can be found and selected.
        Menu options = new PopupMenu(home, null).getMenu();
        home.onCreateOptionsMenu(options);
        assertTrue(home.onOptionsItemSelected(options.findItem(R.id.action_settings)));

        // Going to the main screen from the drawer starts Splash, resets Splash.search to false
        // and finishes Home.
        Splash.search = true;
        drawerMenu.performIdentifierAction(R.id.nav_main, 0);
        assertEquals(Splash.class.getName(), started().getComponent().getClassName());
        assertFalse(Splash.search);
        assertTrue(home.isFinishing());
    }

    @Test
    public void backClosesDrawerThenDropsSearchFocusThenLeavesSearchModeThenGoesBack() throws Exception {
        // Each back press undoes one layer: first an open drawer, then focus on the search box,
        // then search mode itself, which returns to Splash. isSearch is set here, after Home has
        // opened.
        Home.isSearch = true;
        drawer().openDrawer(GravityCompat.START);
        slideDrawer();
        home.onBackPressed();
        // The drawer's close runs only as it is drawn, so it is slid before being checked.
        slideDrawer();
        assertFalse(drawer().isDrawerOpen(GravityCompat.START));

        home.findViewById(R.id.imgSearchBtn).performClick();
        assertTrue(home.findViewById(R.id.searchViewHome).hasFocus());
        home.onBackPressed();
        assertFalse(home.findViewById(R.id.searchViewHome).hasFocus());
        assertNull(started());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        assertEquals(Splash.class.getName(), started().getComponent().getClassName());
        assertFalse(Home.isSearch);
        assertTrue(home.isFinishing());

        // A Home opened outside search mode just finishes on back and starts nothing.
        Activity plain = VideoListsTest.openHome(Screens.launch());
        plain.onBackPressed();
        assertNull(shadowOf(plain).getNextStartedActivity());
        assertTrue(plain.isFinishing());
    }

    @Test
    public void openAppRatingPinsThePlayStoreAppElseOpensTheWebListing() {
        // With no app resolving the market URI, the rating opens the web listing for the given
        // package.
        Home.openAppRating(home);
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.premiumversionpaid.androidapp"),
                started().getData());

        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.premiumversionpaid.androidapp"));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "com.android.vending.Store";
        store.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = "com.android.vending";
        // Registering the Play Store app for the market intent makes that intent resolve, and
        // openAppRating then pins its intent to that package and class.
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(market, store);
        Home.openAppRating(home);
        Intent pinned = started();
        assertEquals(market.getData(), pinned.getData());
        assertEquals("com.android.vending", pinned.getComponent().getPackageName());
        assertEquals("com.android.vending.Store", pinned.getComponent().getClassName());
    }

    @Test
    public void searchSlGeekFillsTheSearchListsForTheQuery() {
        // Running AsyncTasks on the calling thread makes the background step finish inside
        // execute; idling the main looper then runs the posted result step.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ((Home) home).new searchSlGeek().execute("news");
        shadowOf(Looper.getMainLooper()).idle();

        // Titles and ids keep the same order, pairing by index as ArraysData describes.
        assertEquals(Arrays.asList("Morning news", "Evening news", "Other channel news"), ArraysData.titleSearchVideosArr);
        assertEquals(Arrays.asList("old1", "new1", "oth1"), ArraysData.idSearchArr);
        assertEquals(View.GONE, home.findViewById(R.id.text_dot_loader).getVisibility());
    }
}
