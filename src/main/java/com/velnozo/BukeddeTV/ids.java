package com.velnozo.BukeddeTV;

/**
 * Static configuration shared by the YouTube screens.
 */
public class ids {
    /**
     * YouTube channel ids and the YouTube API key.
     */
    public static String key = "YOUR_YOUTUBE_API_KEY";
    /**
     * id and id2 currently hold the same channel id.
     */
    public static String id = "UCZlNMLTVNxzwB0axilK-rDw";
    public static String id2 = "UCZlNMLTVNxzwB0axilK-rDw";

}
