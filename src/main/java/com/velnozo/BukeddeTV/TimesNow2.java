package com.velnozo.BukeddeTV;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.ui.widget.VideoView;

import java.util.concurrent.TimeUnit;

/**
 * Player screen for the HLS stream held in Home, with an interstitial ad shown on back press
 * unless Home.isBack is "no".
 */
public class TimesNow2 extends AppCompatActivity implements OnPreparedListener, OnErrorListener, MaxAdListener {

    private VideoView videoView;
    private MaxInterstitialAd interstitialAdMx;
    private int retryAttempt;

    @Override
    public void onDestroy(){

        super.onDestroy();
        // Its listener and pending reloads no longer call back once the screen is gone.
        interstitialAdMx.destroy();
    }

    @Override
    public void onPrepared() {

        // Playback starts only once the stream is prepared; calling start earlier would have
        // nothing buffered to play.
        videoView.start();
    }


    @Override
    public boolean onError(Exception e) {
        Toast.makeText(this, getString(R.string.error_retry_later), Toast.LENGTH_SHORT).show();
        // Returning false leaves the error unhandled, so the player's own error handling still
        // runs after the toast.
        return false;
    }

    /* ********************************************************************************************* *
     *                                   Activity Overrides
     * ********************************************************************************************* */

    private Button btnSubscribe;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_times_now);

        // Instantiate interstitial ad
        interstitialAdMx = new MaxInterstitialAd( "YOUR_MAX_INTERSTITIAL_AD_UNIT_ID", this );
        // Loaded at creation so that an ad may already be ready when the user presses back.
        interstitialAdMx.loadAd();

        videoView = findViewById(R.id.video_view);
        videoView.setOnPreparedListener(this);
        videoView.setOnErrorListener(this);
        try {
            // The URI is set only when Home.m3u8 is non-empty, but the value played is
            // streamUrl(), here Home.m3u8FB. When the check fails, no source is set and
            // onPrepared never fires.
            if (!(TextUtils.isEmpty(Home.m3u8))){
                videoView.setVideoURI(Uri.parse(streamUrl()));
            }
        }catch (Exception e){
            // A failure to parse or set the URI closes the screen instead of leaving an empty
            // player.
            Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
            finish();
        }

    }


    /** The stream this screen plays. */
    protected String streamUrl() {
        return Home.m3u8FB;
    }


    // BACK BUTTON FUNCTION
    @Override
    public void onBackPressed() {

        // Both conditions must hold for the ad path. Otherwise the normal back behaviour runs and
        // no ad is shown.
        if (interstitialAdMx.isReady() && !"no".equals(Home.isBack)) {
            // The ad is still ready here, so it is shown once and the listener attached.
            if (interstitialAdMx.isReady()){
                interstitialAdMx.showAd();
                // This listener replaces the activity itself as the ad listener, so its callbacks
                // drive navigation after the ad.
                interstitialAdMx.setListener(new MaxAdViewAdListener() {
                    @Override
                    public void onAdLoaded(final MaxAd maxAd) {}

                    @Override
                    public void onAdHidden(final MaxAd maxAd)
                    {
                        // The ad is reloaded before leaving, so the same instance holds a fresh ad
                        // for the next back press. Home is then started explicitly and the search
                        // flag cleared.
                        interstitialAdMx.loadAd();
                        Intent i = new Intent (getApplicationContext(), Home.class);
                        startActivity(i);
                        Home.isSearch = false;
                        finish();
                    }

                    @Override
                    public void onAdClicked(final MaxAd maxAd) {}

                    @Override
                    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                        // Interstitial ad failed to load
                        // Retry with exponentially higher delays up to a maximum delay (in this case 64 seconds)
                        retryAttempt++;
                        // Delay is 2^min(6, attempt) seconds. Attempt 1 gives 2000 ms, 3 gives
                        // 8000 ms, and 6 or more is capped at 64000 ms.
                        long delayMillis = TimeUnit.SECONDS.toMillis( (long) Math.pow( 2, Math.min( 6, retryAttempt ) ) );

                        // The retry is posted on a Handler bound to the current looper, so it can
                        // still run after finish below; once the screen is destroyed it loads
                        // nothing.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                interstitialAdMx.loadAd();
                            }
                        }, delayMillis);
                        finish();
                    }

                    @Override
                    public void onAdDisplayFailed(final MaxAd maxAd, final MaxError maxError)
                    {
                        // A display failure reloads the ad and closes the screen without opening
                        // Home.
                        interstitialAdMx.loadAd();
                        finish();
                    }

                    @Override
                    public void onAdDisplayed(final MaxAd maxAd) {}


                    @Override
                    public void onAdCollapsed(final MaxAd maxAd) {}

                    public void onAdExpanded(final MaxAd maxAd) {}

                });
            }
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {}

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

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
