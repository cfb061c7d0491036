// A local stand-in for the YouTube Data API search endpoint (/youtube/v3/search)
// and YouTube's video feeds (/feeds/videos.xml), for tests and the start command.
// It serves the videos listed in a JSON file, re-read on every request:
// {"videos":[{"id":..,"title":..,"channelId":..,"publishedAt":..,"playlists":[..]}, ...]}
// An entry may also hold "liveBroadcastContent" ("live"; "none" when absent), which the search's
// eventType matches, and "kind":"channel" for a channel, which the search lists (unless
// type=video) with a channelId in place of a videoId, and the feeds leave out.
package standin.youtube;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class YouTubeServer {
    private final HttpServer server;
    private final File videos;

    private YouTubeServer(HttpServer server, File videos) { this.server = server; this.videos = videos; }

    public static YouTubeServer start(File videos) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        YouTubeServer s = new YouTubeServer(http, videos);
        http.createContext("/", s::handle);
        http.start();
        return s;
    }

    public String baseUrl() { return "http://127.0.0.1:" + server.getAddress().getPort(); }

    public void stop() { server.stop(0); }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), type = "text/plain; charset=UTF-8", body = null;
        int status = 200;
        try {
            Map<String, String> params = query(ex.getRequestURI().getRawQuery());
            boolean get = "GET".equals(ex.getRequestMethod());
            // No key parameter is checked here, while the real Data API refuses a search without a
            // valid key.
            if (get && "/youtube/v3/search".equals(path)) {
                type = "application/json; charset=UTF-8";
                body = search(load(), params);
            } else if (get && "/feeds/videos.xml".equals(path)) {
                type = "application/atom+xml; charset=UTF-8";
                body = feed(load(), params);
            }
        } catch (Exception e) { // JSONException is checked on Android, unchecked elsewhere
            status = 500;
            type = "text/plain; charset=UTF-8";
            body = "Stand-in error: " + e;
        }
        if (body == null) { status = 404; type = "text/plain; charset=UTF-8"; body = "Not found"; }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
        ex.close();
    }

    private List<JSONObject> load() throws IOException, JSONException {
        String text = new String(Files.readAllBytes(videos.toPath()), StandardCharsets.UTF_8);
        JSONArray arr = new JSONObject(text).optJSONArray("videos");
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; arr != null && i < arr.length(); i++) list.add(arr.getJSONObject(i));
        return list;
    }

    private static String search(List<JSONObject> all, Map<String, String> p) throws JSONException {
        String channel = p.get("channelId");
        String q = p.getOrDefault("q", "").trim().toLowerCase(Locale.ROOT);
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject v : all) {
            if (channel != null && !channel.equals(v.optString("channelId"))) continue;
            if (p.containsKey("eventType") && !p.get("eventType").equals(v.optString("liveBroadcastContent", "none"))) continue;
            if ("video".equals(p.get("type")) && isChannel(v)) continue;
            String title = v.optString("title").toLowerCase(Locale.ROOT);
            boolean ok = true;
            // A hit needs every query word in its title, so "news morning" matches Morning news;
            // YouTube's search instead ranks by relevance over more than titles.
            for (String word : q.isEmpty() ? new String[0] : q.split("\\s+")) ok &= title.contains(word);
            if (ok) hits.add(v);
        }
        // Without order=date the hits keep the file's order, where the Data API's default order is
        // relevance.
        if ("date".equals(p.get("order"))) newestFirst(hits);
        int max = 5;
        // An unparsable maxResults falls back to 5 and no value is capped, while the Data API
        // takes only 0 to 50 and answers other values with an error.
        try { max = Integer.parseInt(p.getOrDefault("maxResults", "5").trim()); } catch (NumberFormatException ignored) { }
        JSONArray items = new JSONArray();
        for (int i = 0; i < hits.size() && i < max; i++) {
            JSONObject v = hits.get(i);
            items.put(new JSONObject()
                    .put("kind", "youtube#searchResult")
                    .put("id", isChannel(v) ? new JSONObject().put("kind", "youtube#channel").put("channelId", v.optString("id"))
                            : new JSONObject().put("kind", "youtube#video").put("videoId", v.optString("id")))
                    .put("snippet", new JSONObject().put("publishedAt", v.optString("publishedAt"))
                            .put("channelId", v.optString("channelId")).put("title", v.optString("title"))));
        }
        return new JSONObject().put("kind", "youtube#searchListResponse").put("items", items).toString();
    }

    private static String feed(List<JSONObject> all, Map<String, String> p) {
        String channel = p.get("channel_id"), playlist = p.get("playlist_id");
        if (channel == null && playlist == null) return null;
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject v : all) {
            if (!isChannel(v) && (channel != null ? channel.equals(v.optString("channelId")) : inPlaylist(v, playlist))) hits.add(v);
        }
        if (hits.isEmpty()) return null;
        // Every matching entry is listed, while YouTube's own feeds hold only the newest 15.
        newestFirst(hits);
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<feed xmlns=\"http://www.w3.org/2005/Atom\" xmlns:yt=\"http://www.youtube.com/xml/schemas/2015\">\n");
        sb.append(" <title>").append(xml(channel != null ? "Channel " + channel : "Playlist " + playlist)).append("</title>\n");
        for (JSONObject v : hits) {
            String id = xml(v.optString("id"));
            sb.append(" <entry>\n  <id>yt:video:").append(id).append("</id>\n")
              .append("  <yt:videoId>").append(id).append("</yt:videoId>\n")
              .append("  <title>").append(xml(v.optString("title"))).append("</title>\n")
              .append("  <link rel=\"alternate\" href=\"https://www.youtube.com/watch?v=").append(id).append("\"/>\n")
              .append("  <published>").append(xml(v.optString("publishedAt"))).append("</published>\n")
              .append(" </entry>\n");
        }
        return sb.append("</feed>\n").toString();
    }

    private static boolean isChannel(JSONObject v) {
        return "channel".equals(v.optString("kind"));
    }

    private static boolean inPlaylist(JSONObject v, String playlist) {
        JSONArray lists = v.optJSONArray("playlists");
        for (int i = 0; lists != null && i < lists.length(); i++) if (playlist.equals(lists.optString(i))) return true;
        return false;
    }

    // ISO-8601 UTC timestamps of one form sort correctly as strings.
    private static void newestFirst(List<JSONObject> list) {
        list.sort((a, b) -> b.optString("publishedAt").compareTo(a.optString("publishedAt")));
    }

    private static String xml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            m.putIfAbsent(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }
}
