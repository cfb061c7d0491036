package com.velnozo.BukeddeTV;

/**
 * Tab 1's player when Home.web is "url": TimesNow2's screen, playing Home.m3u8 instead of
 * Home.m3u8FB.
 */
public class TimesNow extends TimesNow2 {

    @Override
    protected String streamUrl() {
        return Home.m3u8;
    }
}
