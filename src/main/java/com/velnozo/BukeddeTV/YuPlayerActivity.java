/*
 * Fetches an embed page over HTTP on a background task, pulls a stream URL out of its
 * "streamUrl=[...]" text and plays it in the platform VideoView with a media controller. onCreate
 * shows progress text and starts YPRequestTask only when a network is connected or connecting; the
 * task's result goes to playVideo on the main thread, which starts playback once the player is
 * prepared. Failures are reported through showDialogOnError, whose button suspends the video and
 * finishes the activity.
 */
package com.velnozo.BukeddeTV;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Plays a live stream whose playback URL is extracted from an embed page, with
 * progress text and error dialogs.
 */
public class YuPlayerActivity extends Activity {

    private static final String REQUEST_METHOD = "GET";
    /**
     * Both timeouts are 60000 ms, so the request may wait up to 60 s to connect and up to 60 s for
     * each read.
     */
    private static final int READ_TIMEOUT = 60000;
    private static final int CONNECTION_TIMEOUT = 60000;

    private VideoView videoView;
    private ProgressBar progressBar;
    private TextView yppPlayerProgressTextView;

    // Embed page URL, read from the intent extras
    private String embedUrl;

    private boolean adDisplayed = false;
    private boolean showAd = false;


    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ypplayer);


        //EMBED URL
        embedUrl = getIntent().getStringExtra("https://www.yupptv.com/yupptvnew/channels/sirasa-tv/live/embed");

        videoView = findViewById(R.id.ypPlayerView);
        progressBar = findViewById(R.id.ypPlayerProgressBar);
        yppPlayerProgressTextView = findViewById(R.id.yppPlayerProgressTextView);

        // Progress bar and text stay until the player is prepared or an error occurs.
        progressBar.setVisibility(View.VISIBLE);
        yppPlayerProgressTextView.setText("Retrieving Stream..");
        yppPlayerProgressTextView.setVisibility(View.VISIBLE);

        // No controller until a stream URL is known; playVideo attaches one.
        videoView.setMediaController(null);

        if(isOnline()) {
            // Background task to fetch video stream
            new YPRequestTask(this).execute();
        } else{
            // A dialog is shown only while the activity is not finishing.
            if (!isFinishing()) {
                showDialogOnError("No Internet", "Please check your internet and try again");
            }
        }
    }

    /**
     * Null from the task means the fetch or extraction failed; that becomes an error dialog unless
     * the activity is gone or finishing.
     */
    private void playVideo(String videoUrl, WeakReference<YuPlayerActivity> activityWeakRef) {
        if (videoUrl == null) {
            // get() is null once the activity has been garbage collected; both it and this
            // activity are checked for finishing.
            if (activityWeakRef.get() == null || activityWeakRef.get().isFinishing() || isFinishing()) {
                return;
            } else {
                showDialogOnError("Could not play the video", "Could not retrieve stream");
                return;
            }
        }

        yppPlayerProgressTextView.setText("Loading Video..");

        // Attach controller to video
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setVideoURI(Uri.parse(videoUrl));
        videoView.setMediaController(mediaController);
        videoView.requestFocus();

        // Play video when it's ready
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                progressBar.setVisibility(View.GONE);
                yppPlayerProgressTextView.setVisibility(View.GONE);
                // Start playing video
                videoView.start();
            }
        });

        // Display a message and close activity when there is an error playing the video
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                showAd = false;
                progressBar.setVisibility(View.GONE);
                yppPlayerProgressTextView.setVisibility(View.GONE);
                // Returning true in both branches tells VideoView the error is handled, so it
                // shows no dialog of its own.
                if (activityWeakRef.get() == null || activityWeakRef.get().isFinishing() || isFinishing()) {
                    return true;
                } else {
                    showDialogOnError("Could not play the video", "Channel might be offline");
                    return true;
                }
            }
        });

    }

    public String getStreamUrlFromHtml(String embedHtml) {
        String scriptContentRegex = "streamUrl=\\[(.+?)]";
        Pattern pattern = Pattern.compile(scriptContentRegex);
        Matcher matcher = pattern.matcher(embedHtml);
        // With no match, group(1) below throws IllegalStateException, and the catch returns null.
        matcher.find();

        try {
            String rawStreamUrlString = matcher.group(1);
            String[] urlArray = rawStreamUrlString.split("\"");

            // Fewer than two pieces means the brackets held no quote, so there is no URL to
            // return.
            if (urlArray.length >= 2) {
                return urlArray[1];
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    private void showDialogOnError(String title, String message) {
        // Lollipop (API 21) and later get the Material alert theme.
        AlertDialog.Builder dialog = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) ?
                new AlertDialog.Builder(YuPlayerActivity.this, android.R.style.Theme_Material_Dialog_Alert)
                : new AlertDialog.Builder(YuPlayerActivity.this);
        dialog.setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The only button dismisses, suspends the video so its player is released,
                        // and finishes the activity.
                        dialog.dismiss();

                        if(videoView != null) {
                            videoView.suspend();
                        }
                        finish();

                    }
                })
                .setIcon(R.mipmap.ic_launcher)
                .show();
    }

    /**
     * Blocking network call, so it runs only from the task's doInBackground; any I/O failure
     * propagates there and becomes null.
     */
    private String retrieveM3U8Url() throws Exception {
        URL url = new URL(embedUrl);

        HttpURLConnection connection = (HttpURLConnection)url.openConnection();
        connection.setRequestMethod(REQUEST_METHOD);
        connection.setReadTimeout(READ_TIMEOUT);
        connection.setConnectTimeout(CONNECTION_TIMEOUT);
        connection.connect();

        InputStreamReader streamReader = new InputStreamReader(connection.getInputStream());
        BufferedReader reader = new BufferedReader(streamReader);
        StringBuilder stringBuilder = new StringBuilder();
        String inputLine;

        // readLine drops line breaks, so the page becomes one line and the '.' in the stream regex
        // can match across what were separate lines.
        while((inputLine = reader.readLine()) != null) {
            stringBuilder.append(inputLine);
        }

        reader.close();
        streamReader.close();

        return getStreamUrlFromHtml(stringBuilder.toString());
    }

    /**
     * Holds a weak reference to the activity that playVideo uses to skip dialogs once the activity
     * is gone or finishing.
     */
    public class YPRequestTask extends AsyncTask<String, Void, String> {
        private WeakReference<YuPlayerActivity> activityWeakRef = null;

        public YPRequestTask(YuPlayerActivity yuPlayerActivity) {
            activityWeakRef = new WeakReference<YuPlayerActivity>(yuPlayerActivity);
        }

        /**
         * Fetches the embed page and returns its stream URL, or null when the fetch fails or the
         * page holds none.
         */
        protected String doInBackground(String... strings) {
            try {
                return retrieveM3U8Url();
            } catch (Exception e) {
                return null;
            }
        }

        protected void onPostExecute(String m3u8Url) {

            // onPostExecute runs on the main thread, so playVideo can touch views directly.
            playVideo(m3u8Url, activityWeakRef);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public boolean isOnline() {

        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // No active network gives null and counts as offline; a connecting network counts as
        // online.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
}
