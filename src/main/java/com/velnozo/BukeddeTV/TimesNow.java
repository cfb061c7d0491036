package com.velnozo.BukeddeTV;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.devbrackets.android.exomedia.ui.widget.VideoView;

/**
 * Tab 1's player when Home.web is "url": TimesNow2's screen, playing Home.m3u8 instead of
 * Home.m3u8FB.
 */
public class TimesNow extends TimesNow2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!TextUtils.isEmpty(Home.m3u8)) {
            ((VideoView) findViewById(R.id.video_view)).setVideoURI(Uri.parse(Home.m3u8));
        }
    }
}
