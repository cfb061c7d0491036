package com.velnozo.BukeddeTV;

/**
 * The live page that LiveSearch falls back to when the channel has no live video: the web screen
 * showing Home.live.
 */
public class LiveActivity extends web {

    @Override
    protected String pageUrl() {
        return Home.live;
    }
}
