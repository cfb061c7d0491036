/*
 * Tests Splash: the launcher intent leads to Home even when no server answers, its progress
 * animation halts once it is destroyed, and a ready interstitial ad holds Home back until the ad
 * is hidden.
 */
package com.velnozo.BukeddeTV;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import standin.youtube.YouTubeServer;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void launcherOpensHomeWithNoServerAnswering() throws Exception {
        Activity splash = Screens.launch();
        assertEquals(Splash.class, splash.getClass());

        // Screens.next waits up to 30 s of looper time for Splash to start something; a null here
        // means it never moved on.
        Intent home = Screens.next(splash);
        assertNotNull(home);
        assertEquals(Home.class.getName(), home.getComponent().getClassName());
        assertNotNull(Screens.start(home).findViewById(R.id.recyclerHomeScrollableVideos));
    }

    @Test
    public void progressAnimationStopsOnceSplashIsDestroyed() throws Exception {
        ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class).setup();
        ImageView progress = splash.get().findViewById(R.id.imgProgressBarHome);
        // Two frames read a second apart after destroy must be the same drawable object, which
        // shows the animation no longer advances.
        splash.pause().stop().destroy();
        Screens.settle(2000);
        Drawable frame = progress.getDrawable();
        Screens.settle(1000);
        assertSame(frame, progress.getDrawable());
    }

    /** Starts Splash on the loaded list, makes the ad ready after a while, and checks that Home opens only once it is hidden. */
    private static void adThenHome(Intent intent, int readyAfter) throws Exception {
        ReadyAd.reset();
        // A readyAfter of 0 makes the ad ready before Splash starts; otherwise the ad becomes
        // ready after that many milliseconds of looper time.
        ReadyAd.ready = readyAfter == 0;
        Activity splash = Screens.start(intent);
        if (readyAfter > 0) {
            Screens.settle(readyAfter);
            ReadyAd.ready = true;
        }
        // After six seconds, exactly one ad has been shown, and Home has not started nor Splash
        // finished while the ad is up.
        Screens.settle(6000);
        assertEquals(1, ReadyAd.shows);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        ReadyAd.listener.onAdHidden(null);
        // Hiding the ad starts Home, and only once.
        assertEquals(Home.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    @Config(shadows = ReadyAd.class)
    public void anAdReadyAtOnceOrDuringThePollingOpensHomeOnceItIsHidden() throws Exception {
        YouTubeServer server = VideoListsTest.serve(folder.newFile("videos.json"), VideoListsTest.VIDEOS);
        // Any AsyncTask runs inline on the thread that executes it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        try {
            Intent launch = new Intent(RuntimeEnvironment.getApplication(), Splash.class);
            // The plain launch is run with the ad ready at once and after 3.5 s, then a launch
            // from VideoListsTest.splashWith is run with the ad ready after 2.5 s.
            adThenHome(launch, 0);
            adThenHome(launch, 3500);
            adThenHome(VideoListsTest.splashWith("ChickenRecipes"), 2500);
        } finally {
            server.stop();
            System.clearProperty("youtube.server");
        }
    }
}
