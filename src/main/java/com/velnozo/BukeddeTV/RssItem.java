package com.velnozo.BukeddeTV;

/**
 * One entry of a YouTube feed: its title and its link's href.
 */
public class RssItem {

    private final String title;
    private final String link;

    public RssItem(String title, String link) {
        this.title = title;
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}
