/*
 * Stand-in for the YouTube Android Player API's YouTubePlayerView. There is no YouTube player
 * service here: initialize reports success (a failure for an empty developer key), and the player
 * shows the id of the video it cued and whether it plays.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider, YouTubePlayer {

    private String videoId = "";

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String developerKey, OnInitializedListener listener) {
        if (TextUtils.isEmpty(developerKey)) {
            listener.onInitializationFailure(this, YouTubeInitializationResult.INVALID_APPLICATION_SIGNATURE);
        } else {
            listener.onInitializationSuccess(this, this, false);
        }
    }

    @Override
    public void cueVideo(String videoId) {
        this.videoId = videoId;
        setText("Video " + videoId);
    }

    @Override
    public void play() {
        setText("Playing video " + videoId);
    }
}
