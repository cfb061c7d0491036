/*
 * Plays one YouTube video in a YouTubePlayerView, with a banner ad and an interstitial ad loaded
 * in onCreate. The player initializes asynchronously with the API key and cues the video id from
 * the intent once it succeeds; a recoverable failure shows an error dialog and onActivityResult
 * retries. On back, a ready interstitial is shown unless Home.isBack is "no", and its hidden or
 * failure callbacks then close the screen.
 */
package com.velnozo.BukeddeTV;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.Toast;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import java.util.concurrent.TimeUnit;

public class VideoPlayer extends YouTubeBaseActivity implements

        YouTubePlayer.OnInitializedListener, MaxAdListener {

    public static String API_KEY = ids.key;
    /**
     * Static and shared by all instances: onCreate sets it and onInitializationSuccess reads it.
     */
    public static String VIDEO_ID;
    private YouTubePlayerView mPlayer;
    private MaxAdView maxAdView;
    /**
     * Request code for the error dialog; onActivityResult retries initialization only for this
     * code.
     */
    private static final int RECOVERY_REQUEST = 1;
    private MaxInterstitialAd interstitialAdMx;
    /**
     * Grows on each failed reload and resets to 0 on a successful load; it sets the backoff delay.
     */
    private int retryAttempt;
    private Button btnSubscribe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        // An exception here, such as getExtras() returning null, only shows a toast; the activity
        // is not finished.
        try {

            // Instantiate interstitial ad
            interstitialAdMx = new MaxInterstitialAd( "YOUR_MAX_INTERSTITIAL_AD_UNIT_ID", this );
            interstitialAdMx.loadAd();

            maxAdView = findViewById(R.id.adViewWeb);
            maxAdView.loadAd();

            // A missing "id" extra yields an empty string, not null.
            VIDEO_ID = getIntent().getExtras().getString("id", "");

            mPlayer = findViewById(R.id.youtube_view);
            mPlayer.initialize(API_KEY, this);

        } catch (Exception e) {
            Toast.makeText(VideoPlayer.this, "Error! try again later...", Toast.LENGTH_SHORT).show();

        }

    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // Start buffering
        if (!wasRestored) {
            // cueVideo loads without starting and play() then starts; a restored player keeps its
            // own state, so nothing is cued again.
            player.cueVideo(VIDEO_ID);
            player.play();
        }
    }

    @Override
    public void onBackPressed() {

        if (Home.isBack.equals("no")){
            super.onBackPressed();
        }else{
            if (interstitialAdMx.isReady()) {
                interstitialAdMx.showAd();
                // The listener is attached after showAd, and its hidden or failure callbacks close
                // the screen instead of this press.
                interstitialAdMx.setListener(new MaxAdViewAdListener() {
                    @Override
                    public void onAdLoaded(final MaxAd maxAd)
                    {
                        // Reset retry attempt
                        retryAttempt = 0;
                    }

                    @Override
                    public void onAdHidden(final MaxAd maxAd)
                    {
                        finish();
                    }

                    @Override
                    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                        // Interstitial ad failed to load
                        // Retry with exponentially higher delays up to a maximum delay (in this case 64 seconds)
                        retryAttempt++;
                        finish();
                        // Example: the first failure waits 2^1 = 2 s, the third 2^3 = 8 s, and
                        // from the sixth on the exponent stays 6, giving 64000 ms.
                        long delayMillis = TimeUnit.SECONDS.toMillis( (long) Math.pow( 2, Math.min( 6, retryAttempt ) ) );

                        // The no-argument Handler posts to the calling thread's looper, so the
                        // reload stays scheduled after finish().
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                interstitialAdMx.loadAd();
                            }
                        }, delayMillis);
                    }

                    @Override
                    public void onAdDisplayFailed(final MaxAd maxAd, final MaxError maxError)
                    {
                        finish();
                        interstitialAdMx.loadAd();
                    }

                    @Override
                    public void onAdDisplayed(final MaxAd maxAd) {}


                    @Override
                    public void onAdClicked(final MaxAd maxAd) {}

                    public void onAdCollapsed(final MaxAd maxAd) {}

                    public void onAdExpanded(final MaxAd maxAd) {}

                });
            }else{
                super.onBackPressed();
            }

        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {

        // Recoverable errors get the library's dialog, which reports back to onActivityResult with
        // RECOVERY_REQUEST; others only show a toast.
        if (result.isUserRecoverableError()) {
            result.getErrorDialog(this, RECOVERY_REQUEST).show();
        } else {
            Toast.makeText(this, "error", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RECOVERY_REQUEST) {
            // Retry initialization if user performed a recovery action
            getYouTubePlayerProvider().initialize(API_KEY, this);
        }
    }

    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        return mPlayer;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Its listener and pending reloads no longer call back once the screen is gone.
        interstitialAdMx.destroy();
        maxAdView.destroy();
    }

    /**
     * Detect Touch
     */

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch goes to DetectTouchUtils with the YouTube player package name, then dispatch
        // proceeds normally and its result is returned.
        DetectTouchUtils.activityOnTouch("com.google.android.youtube.player", ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * These listener methods are empty; ad events after a back press reach the listener set in
     * onBackPressed.
     */
    @Override
    public void onAdLoaded(MaxAd maxAd) {}

    @Override
    public void onAdDisplayed(MaxAd maxAd) {

    }

    @Override
    public void onAdHidden(MaxAd maxAd) {

    }

    @Override
    public void onAdClicked(MaxAd maxAd) {

    }

    @Override
    public void onAdLoadFailed(String s, MaxError maxError) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {

    }
}
