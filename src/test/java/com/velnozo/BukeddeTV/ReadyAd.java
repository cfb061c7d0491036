package com.velnozo.BukeddeTV;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test shadow of AppLovin's interstitial, for the ad branches that no ad server reaches here: it is
 * ready when a test says so, a shown ad is no longer ready, and it keeps the listener that the app
 * sets last, for the test to call as the ad's events.
 */
@Implements(MaxInterstitialAd.class)
public class ReadyAd {

    static boolean ready;
    static int shows;
    static MaxAdListener listener;

    /** Robolectric does not reset a test's own shadow: each test that uses it calls this first. */
    static void reset() {
        ready = false;
        shows = 0;
        listener = null;
    }

    @Implementation
    protected boolean isReady() {
        return ready;
    }

    @Implementation
    protected void showAd() {
        shows++;
        ready = false;
    }

    @Implementation
    protected void setListener(MaxAdListener listener) {
        ReadyAd.listener = listener;
    }
}
