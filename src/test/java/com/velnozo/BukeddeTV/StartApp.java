package com.velnozo.BukeddeTV;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.youtube.YouTubeServer;

import java.io.File;

/**
 * The start command's driver (README): the host's part only. It serves stubs/sample through the
 * stand-ins, starts the manifest's launcher activity, runs the main looper, starts each activity
 * that the app starts, and prints each screen it reaches with its visible text.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() throws Exception {
        YouTubeServer server = YouTubeServer.start(new File("stubs/sample/youtube.json"));
        System.setProperty("youtube.server", server.baseUrl());
        System.setProperty("firebase.database", "stubs/sample/firebase.json");
        try {
            Activity screen = Screens.launch();
            while (screen != null) {
                System.out.println("== " + screen.getClass().getSimpleName() + " ==");
                for (String text : Screens.texts(screen)) {
                    System.out.println("  " + text);
                }
                Intent next = Screens.next(screen);
                screen = next == null || next.getComponent() == null ? null : Screens.start(next);
            }
        } finally {
            server.stop();
        }
    }
}
