package com.velnozo.BukeddeTV;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Blocking HTTP GET for the background tasks; it must run off the main thread.
 */
public class HttpHandler {

    private static final String TAG = HttpHandler.class.getSimpleName();

    /**
     * Returns the response body, or null on any failure (no network, an error status, a bad URL).
     */
    public String makeServiceCall(String reqUrl) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(serverUrl(reqUrl)).openConnection();
            conn.setRequestMethod("GET");
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                return new String(body.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e.getMessage());
            return null;
        }
    }

    /**
     * With the system property youtube.server set to a base address (http://127.0.0.1:PORT),
     * requests for YouTube's API and feed hosts go there with the same path and query.
     */
    private static String serverUrl(String url) {
        String server = System.getProperty("youtube.server");
        if (server != null) {
            for (String host : new String[]{"https://www.googleapis.com/", "https://www.youtube.com/"}) {
                if (url.startsWith(host)) {
                    return server + url.substring(host.length() - 1);
                }
            }
        }
        return url;
    }
}
