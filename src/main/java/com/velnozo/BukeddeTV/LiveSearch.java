/*
 * Decides whether the channel is live and opens the matching screen. onCreate starts a background
 * search that asks the YouTube Data API for a current live video and stores its id in a field. The
 * UI callback then reads that field and opens VideoPlayer with the id, or LiveActivity when there
 * is none. It closes this activity either way.
 */
package com.velnozo.BukeddeTV;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveSearch extends AppCompatActivity {

    /**
     * Written on the worker thread and read in onPostExecute on the main thread; AsyncTask orders
     * the two. Null means no live video was found.
     */
    private String idReturn = null;
    /**
     * Kept so onDestroy can cancel the running search.
     */
    private searchOne mLiveSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_search);

        // A new task is created each time, because an AsyncTask instance can be executed only
        // once.
        mLiveSearch = new searchOne();
        mLiveSearch.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen recreated on rotation runs its own search, so this one opens nothing.
        mLiveSearch.cancel(true);
    }

    @Override
    protected void onStart() {
        super.onStart();


    }


    /**
     * Inner class, so it can set idReturn and call startActivity and finish on the activity. The
     * result travels through idReturn, not through the return value.
     */
    public class searchOne extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // Only a broadcast that is live now matches. maxResults=1 means the loop below runs
                // at most once, so idReturn holds the first result's videoId.
                final String JSON_URL_LIVE="https://www.googleapis.com/youtube/v3/search?part=snippet&channelId="+ids.id+"&eventType=live&type=video&maxResults=1&key="+ids.key;
                final HttpHandler httpHandler = new HttpHandler();
                final String jsonStr = httpHandler.makeServiceCall(JSON_URL_LIVE);
                // A null response skips parsing and leaves idReturn null.
                if(jsonStr!=null){
                    try {
                        final JSONObject jsonObj = new JSONObject(jsonStr);
                        // A missing "items" key throws JSONException, and an empty array skips the
                        // loop; both leave idReturn null.
                        final JSONArray items = jsonObj.getJSONArray("items");
                        for (int i = 0; i < items.length(); i++) {
                            final JSONObject item = items.getJSONObject(i);
                            final JSONObject snippet = item.getJSONObject("snippet");
                            final JSONObject id = item.getJSONObject("id");
                            idReturn=id.getString("videoId");
                        }
                    } catch (final JSONException e) {
                    }
                }
            }catch (final Exception e) {
            }



            // Always null; onPostExecute decides from idReturn instead.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try{
                // No live video found: fall back to the live page
                if(idReturn==null){
                    startActivity(new Intent(LiveSearch.this, LiveActivity.class));
                    finish();

                }else{
                    // The video id is passed under the extra key "id".
                    Intent v = new Intent(LiveSearch.this, VideoPlayer.class).putExtra("id", idReturn);
                    startActivity(v);
                    // Finishing removes this screen, so Back from the player does not return here.
                    finish();
                }

            }catch (final Exception e){

            }


        }
    }

}
