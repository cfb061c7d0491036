package com.velnozo.BukeddeTV;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void launcherOpensHomeWithNoServerAnswering() throws Exception {
        Activity splash = Screens.launch();
        assertEquals(Splash.class, splash.getClass());

        Intent home = Screens.next(splash);
        assertNotNull(home);
        assertEquals(Home.class.getName(), home.getComponent().getClassName());
        assertNotNull(Screens.start(home).findViewById(R.id.recyclerHomeScrollableVideos));
    }
}
