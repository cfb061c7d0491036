/*
 * Stand-in for ExoMedia 4's VideoView (only ExoMedia 5 is served, without setVideoURI): it hands
 * playback on to android.widget.VideoView and reports through ExoMedia's listener types.
 */
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;

import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;

public class VideoView extends android.widget.VideoView {

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPreparedListener(final OnPreparedListener listener) {
        super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                listener.onPrepared();
            }
        });
    }

    public void setOnErrorListener(final OnErrorListener listener) {
        super.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Only MediaPlayer's two codes reach the listener, wrapped in a plain Exception;
                // ExoMedia passes its player's own exception.
                return listener.onError(new Exception("MediaPlayer error " + what + ", " + extra));
            }
        });
    }
}
