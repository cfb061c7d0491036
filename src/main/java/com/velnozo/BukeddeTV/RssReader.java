/*
 * Downloads a feed through HttpHandler and walks it with an XML pull parser, turning each entry
 * element into an RssItem of its title text and its link's href attribute, in document order. A
 * null body from HttpHandler becomes an IOException naming the URL, so callers see a failed
 * download as an exception rather than as an empty list.
 */
package com.velnozo.BukeddeTV;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a YouTube Atom feed (feeds/videos.xml): an item per entry, with its title and its link's
 * href. Blocking; it must run off the main thread.
 */
public class RssReader {

    private final String url;

    public RssReader(String url) {
        this.url = url;
    }

    public List<RssItem> getItems() throws Exception {
        String feed = new HttpHandler().makeServiceCall(url);
        if (feed == null) {
            throw new IOException("Couldn't read the feed " + url);
        }
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(feed));

        List<RssItem> items = new ArrayList<>();
        String title = null;
        String link = null;
        // While this is false, title and link tags outside an entry, such as the feed's own, are
        // skipped.
        boolean inEntry = false;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                if (parser.getName().equals("entry")) {
                    inEntry = true;
                    // Cleared at each entry so that an entry without a title or link gets null,
                    // not the previous entry's value.
                    title = null;
                    link = null;
                } else if (inEntry && parser.getName().equals("title")) {
                    title = parser.nextText();
                } else if (inEntry && parser.getName().equals("link")) {
                    link = parser.getAttributeValue(null, "href");
                }
            } else if (event == XmlPullParser.END_TAG && parser.getName().equals("entry")) {
                inEntry = false;
                items.add(new RssItem(title, link));
            }
        }
        return items;
    }
}
