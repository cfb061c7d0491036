/*
 * Shows a looping progress animation while it fills the shared video lists in ArraysData, then
 * opens Home, usually after an interstitial ad. onCreate starts the animation, begins loading the
 * interstitial and subscribes to seven Firebase nodes whose string values are copied into static
 * fields of Home. It then picks a task from the "query" extra: a listed category key runs
 * GetRssFeedPlaylist, and anything else, including no query, runs GetRssFeedSearch; either one
 * falls back to GetRssFeed when it collects no videos. Each task fills the lists in
 * doInBackground, and in onPostExecute it checks the network, waits for the ad and sets
 * Home.isSearch on the way to Home. onDestroy detaches the database listeners and destroys the
 * interstitial.
 */
package com.velnozo.BukeddeTV;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance drives a single pass from launch to Home. The tasks are inner classes, so they read
 * query, retryAttempt and interstitialAdMx from it and call startActivity and finish on it.
 */
public class Splash extends AppCompatActivity {
	
	private ProgressDialog mProgress; 
	/**
	 * Target of the frame loop in progressBar and the three methods it chains to. It is set in
	 * onCreate before that loop starts, because the first frame writes to it 50 ms later.
	 */
	private ImageView imgProgressBarHome;
	/**
	 * Count of consecutive failed interstitial loads, shared by every ad listener in this class.
	 * Each failure adds one and waits 2 to the power min(6, count) seconds before reloading.
	 */
	private int retryAttempt;
	/**
	 * The one interstitial for the whole screen. onCreate starts its first load, and each task
	 * later swaps in its own listener so that closing or failing the ad leads on to Home.
	 */
	private MaxInterstitialAd interstitialAdMx;
	/** Each database listener with its reference, removed in onDestroy. */
	private final Map<ValueEventListener, DatabaseReference> databaseListeners = new HashMap<>();


     /**
      * The "query" extra of the launching intent, or null when the intent has no extras. It picks
      * the task in onCreate, and the tasks read it again to build their URLs, so it must be set
      * before any task is executed.
      */
     String query = null;
	/**
	 * Data API search for the newest 50 results of channel ids.id2, built once when the class
	 * loads. GetRssFeedSearch reads it for an empty query, and its urlSearch holds the same string
	 * in that case.
	 */
	private static String url = "https://www.googleapis.com/youtube/v3/search?order=date&part=snippet&channelId="
			+ ids.id2 + "&maxResults=50&key=" + ids.key;
	/**
	 * Static, so it keeps its value across Splash instances in the same process. On the
	 * GetRssFeedSearch paths in onCreate, a true value is reset to false after the task starts,
	 * and a false value sets Home.isSearch to false. The playlist path does not read it.
	 */
	public static boolean search = false;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		imgProgressBarHome = findViewById(R.id.imgProgressBarHome);
		// The animation runs on the main thread through chained delayed posts and keeps going
		// while the ad, the database reads and the fetch proceed.
		progressBar();


		// The load starts here so that an ad may be ready by the time a task finishes its fetch;
		// the tasks then poll isReady for it.
		interstitialAdMx = new MaxInterstitialAd("YOUR_MAX_AD_UNIT_ID", this);
		interstitialAdMx.loadAd();
		// Splash-phase listener. It keeps an ad loaded in the background by reloading after a hide
		// or a display failure and by retrying failed loads, but it never opens Home. Each task
		// replaces it in onPostExecute when it moves on toward Home.
		MaxAdViewAdListener listener = new MaxAdViewAdListener() {
			@Override
			public void onAdLoaded(MaxAd maxAd) {
				// A successful load ends the failure streak, so the next failure waits 2 s again.
				retryAttempt = 0;
			}

			@Override
			public void onAdCollapsed(MaxAd maxAd) {

			}

			@Override
			public void onAdClicked(MaxAd maxAd) {

			}

			@Override
			public void onAdDisplayed(MaxAd maxAd) {

			}

			@Override
			public void onAdExpanded(MaxAd maxAd) {

			}

			@Override
			public void onAdHidden(MaxAd maxAd) {
				interstitialAdMx.loadAd();

			}

			@Override
			public void onAdLoadFailed(String s, MaxError maxError) {
				// Retry with exponential backoff, capped at 64 seconds
				retryAttempt++;
				// Worked values: retryAttempt 1 gives 2^1 = 2 s, or 2000 ms; 3 gives 8000 ms; 6
				// and every later count give 2^6 = 64000 ms.
				long delayMillis = TimeUnit.SECONDS.toMillis( (long) Math.pow( 2, Math.min( 6, retryAttempt ) ) );

				// Handler() with no argument binds to the calling thread's looper, so the delayed
				// loadAd runs on that same thread.
				new Handler( ).postDelayed( new Runnable() {
					@Override
					public void run() {
						interstitialAdMx.loadAd();
					}
				}, delayMillis );
			}

			@Override
			public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
				interstitialAdMx.loadAd();
			}
		};
		// From here until a task calls setListener, this listener receives every event of
		// interstitialAdMx.
		interstitialAdMx.setListener(listener);

		new AdRequest.Builder().build();

		// Five child references of the database root are made here and two more, mp3 and web,
		// further down. Each listener copies its node's value, as a string, into one static field
		// of Home.
		FirebaseDatabase rootNode = FirebaseDatabase.getInstance();
		DatabaseReference reference = rootNode.getReference().child("m3u8");
		DatabaseReference referenceFB2 = rootNode.getReference().child("m3u8FBBukedde2");
		DatabaseReference referenceLive = rootNode.getReference().child("live");
		DatabaseReference referenceLiveType = rootNode.getReference().child("livetype");
		DatabaseReference referenceBack = rootNode.getReference().child("isBack");


		// addValueEventListener fires again on every later change of the node, until onDestroy
		// removes it. The Home fields can therefore change while Splash is open, and they keep
		// their earlier values until the first snapshot arrives.
		databaseListeners.put(referenceBack.addValueEventListener(new ValueEventListener() {
			@Override
			public void onDataChange(@NonNull DataSnapshot snapshot) {
				// getValue() returns the node as a plain Java object such as a String, Long,
				// Boolean or Map, so toString() turns any of them into text.
				Object value = snapshot.getValue();

				try{
					// A missing node gives a null value. toString() then throws, the empty catch
					// swallows it, and Home.isBack keeps its prior value. An empty string also
					// leaves the field unchanged, so a field is only ever replaced by non-empty
					// text.
					if (!TextUtils.isEmpty(value.toString())) {
						Home.isBack = value.toString();
					}

				}catch (Exception e){

				}

			}


			// A cancelled read, for example one denied by the database rules, changes nothing, and
			// the Home field keeps whatever value it had.
			@Override
			public void onCancelled(@NonNull DatabaseError error) {

			}
		}), referenceBack);

		databaseListeners.put(referenceLiveType.addValueEventListener(new ValueEventListener() {
			@Override
			public void onDataChange(@NonNull DataSnapshot snapshot) {
				Object value = snapshot.getValue();

				try {
					if (!TextUtils.isEmpty(value.toString())) {
						// Same rule as for isBack: a null or empty value leaves Home.livetype
						// unchanged.
						Home.livetype = value.toString();
					}

				}catch (Exception e){

				}



			}



			@Override
			public void onCancelled(@NonNull DatabaseError error) {

			}
		}), referenceLiveType);

		// The node "m3u8FBBukedde2" feeds Home.m3u8FB, so the node name and the field name differ;
		// keep both in step when renaming either one.
		databaseListeners.put(referenceFB2.addValueEventListener(new ValueEventListener() {
			@Override
			public void onDataChange(@NonNull DataSnapshot snapshot) {
				Object value = snapshot.getValue();

				try{
					if (!TextUtils.isEmpty(value.toString())) {
						Home.m3u8FB = value.toString();
					}

				}catch (Exception e){

				}



			}



			@Override
			public void onCancelled(@NonNull DatabaseError error) {

			}
		}), referenceFB2);
		databaseListeners.put(referenceLive.addValueEventListener(new ValueEventListener() {
			@Override
			public void onDataChange(@NonNull DataSnapshot snapshot) {
				Object value = snapshot.getValue();

				try {
					if (!TextUtils.isEmpty(value.toString())) {
						// Node "live" goes to Home.live under the same null and empty rule.
						Home.live = value.toString();
					}

				}catch (Exception e){

				}



			}



			@Override
			public void onCancelled(@NonNull DatabaseError error) {

			}
		}), referenceLive);

		DatabaseReference referenceMp3 = rootNode.getReference().child("mp3");
		DatabaseReference referenceWeb = rootNode.getReference().child("web");



		databaseListeners.put(referenceWeb.addValueEventListener(new ValueEventListener() {
			@Override
			public void onDataChange(@NonNull DataSnapshot snapshot) {
				Object value = snapshot.getValue();
				try {
					if (!TextUtils.isEmpty(value.toString())) {
						Home.web = value.toString();

					}

				}catch (Exception e){

				}



			}

			@Override
			public void onCancelled(@NonNull DatabaseError error) {

			}
		}), referenceWeb);

		// The "mp3" node feeds Home.radio_url, again under a different name.
		databaseListeners.put(referenceMp3.addValueEventListener(new ValueEventListener() {
			@Override
			public void onDataChange(@NonNull DataSnapshot snapshot) {
				Object value = snapshot.getValue();
				try {
					if (!TextUtils.isEmpty(value.toString())) {
						Home.radio_url = value.toString();

					}

				}catch (Exception e){

				}



			}

			@Override
			public void onCancelled(@NonNull DatabaseError error) {

			}
		}), referenceMp3);



		// The "m3u8" node is registered last, but each listener fires on its own, so no order
		// among the seven Home fields can be assumed.
		databaseListeners.put(reference.addValueEventListener(new ValueEventListener() {
			@Override
			public void onDataChange(@NonNull DataSnapshot snapshot) {
				Object value = snapshot.getValue();

				try {

					if (!TextUtils.isEmpty(value.toString())) {
						Home.m3u8 = value.toString();
					}

				}catch (Exception e){

				}



			}

			@Override
			public void onCancelled(@NonNull DatabaseError error) {

			}
		}), reference);

	

		// getExtras() returns null for an intent without extras. The NullPointerException lands in
		// the empty catch and query stays null, which TextUtils.isEmpty treats like an empty
		// string below.
		try {
			query = getIntent().getExtras().getString("query", "");
		} catch (Exception ex) {

		}

		// Dispatch: a non-empty query found in the list below goes to the playlist task, and any
		// other non-empty query, like the empty case, goes to GetRssFeedSearch.
		if (!TextUtils.isEmpty(query)) {
			// A key here reaches a playlist only if GetRssFeedPlaylist.onPreExecute maps it.
			// "searchForHoppers" and "ParippuRecipes" are mapped there but absent here, so they
			// take the search branch instead.
			if (query.equals("searchForCodeRice") || query.equals("searchForThoseDodol")
					|| query.equals("DodolMusket")
					|| query.equals("searchForPanCakes")
					|| query.equals("searchForSandwich") || query.equals("searchForSpicemixes")
					|| query.equals("nav_Rotiflatbread") || query.equals("nav_ChocolateDesserts")
					|| query.equals("searchForRotiflatbread") || query.equals("nav_PuddingsDesserts")
					|| query.equals("nav_CakeRecipes") || query.equals("nav_VegetarianCurries")
					|| query.equals("nav_pancakes") || query.equals("nav_SweetSnacks")
					|| query.equals("nav_KidsSpecialRecipes") || query.equals("ChineseRecipes")
					|| query.equals("EggRecipes") || query.equals("PizzaByApeAmma")
					|| query.equals("ChickenRecipes") || query.equals("FishRecipes")
					|| query.equals("AyurvedicTonics") || query.equals("Bakeryitems")
					|| query.equals("NoOvenbaking") || query.equals("MurungaRecipes")
					|| query.equals("MilkshakesByApeAmma") || query.equals("QuickBreakfastRecipe")
					|| query.equals("CoffeeChocolateDrinks") || query.equals("PittuRecipes")
					|| query.equals("IndoSrilankanRecipes")
					|| query.equals("TeaDrinksRecipes") || query.equals("ShortEatsbyApeAmma")
					|| query.equals("navNewYearBundle") || query.equals("Srilankanawurudusweets")
					|| query.equals("LumpRice") || query.equals("ChristmasRecipes")
					|| query.equals("MurukkuRecipes") || query.equals("SpecialHomeMadeRecipes")
					|| query.equals("SambolRecipes") || query.equals("MedicinalHealthyNaturalDrinks")
					|| query.equals("Achcharupickle")
			) {

              // No argument is passed; the task reads query and builds its own feed URL.
              new GetRssFeedPlaylist().execute();

			} else {
				// GetRssFeedSearch does not read the argument to execute. It builds its request
				// from query in onPreExecute and doInBackground, and it sets Home.isSearch again
				// before it opens Home.
				if (!search) {
					new GetRssFeedSearch().execute("https://www.youtube.com/feeds/videos.xml?channel_id=" + ids.id2);
					Home.isSearch = false;
				}
				else {
					// Both branches start the same task with the same argument. Whether the
					// request becomes a keyword search is decided inside the task from query, not
					// here.
					if (query.equals("latestnews")) {
						new GetRssFeedSearch().execute("https://www.youtube.com/feeds/videos.xml?channel_id=" + ids.id2);
					} else {
						new GetRssFeedSearch().execute("https://www.youtube.com/feeds/videos.xml?channel_id=" + ids.id2);
					}
					// Clearing the static flag makes the next Splash instance take the non-search
					// branch unless something sets it again.
					search = false;
				}
			}

		} else {
			if (!search) {
				// No query: the task fetches the channel's newest results through the static url.
				new GetRssFeedSearch().execute("https://www.youtube.com/feeds/videos.xml?channel_id=" + ids.id2);
			Home.isSearch = false;
			}
			else {
				new GetRssFeedSearch().execute("https://www.youtube.com/feeds/videos.xml?channel_id=" + ids.id2);
				search = false;
			}
		}

	
	}



	/**
	 * Asks PackageManager for the named package with no extra flags. A returned PackageInfo means
	 * installed (true), and NameNotFoundException means not installed (false); other exceptions
	 * are not caught.
	 */
	private boolean isPackageInstalled(String packagename, PackageManager packageManager) {
		try {
			packageManager.getPackageInfo(packagename, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	
	 /**
	  * Fetches up to 50 Data API search results, newest first, for channel ids.id2, narrowed by
	  * query when one is given, and stores their titles and ids in ArraysData. If none come back
	  * it hands over to GetRssFeed; otherwise it waits for the interstitial and opens Home.
	  */
	 private class GetRssFeedSearch extends AsyncTask<String, Void, Void> {
		
		
		/**
		 * True only for a non-empty query other than "latestnews". It is copied into Home.isSearch
		 * on every path that opens Home from this task.
		 */
		Boolean shouldSearchforHomeBackButton = false;
		/** Opens Home once an ad that this task shows is hidden or fails to show; set before each showAd. */
		MaxAdViewAdListener listener;
		/**
		 * Request URL chosen in onPreExecute on the main thread; doInBackground uses it only for a
		 * non-empty query.
		 */
		String urlSearch;

		 @Override
		 protected void onPreExecute() {
			 super.onPreExecute();
			 
			 // Both lists are cleared together so that the same index in titleVideosArr and
			 // idVideosArr keeps naming the same video as the background step appends them in
			 // pairs.
			 ArraysData.titleVideosArr.clear();
			 ArraysData.idVideosArr.clear();

			 if(TextUtils.isEmpty(query)){
				 urlSearch = "https://www.googleapis.com/youtube/v3/search?order=date&part=snippet&channelId="
						 + ids.id2 + "&maxResults=50&key=" + ids.key;
				 shouldSearchforHomeBackButton = false;
			 }
			 	else {
				 // "latestnews" gets the plain channel search and leaves the flag false, so Home
				 // is not told that it shows a search.
				 if(query.equals("latestnews")){
					urlSearch = "https://www.googleapis.com/youtube/v3/search?order=date&part=snippet&channelId="
							+ ids.id2 + "&maxResults=50&key=" + ids.key;

				 }
				 else{
					 shouldSearchforHomeBackButton = true;
					 // Uri.encode percent-encodes the query text. For example, "egg curry" becomes
					 // "egg%20curry", so spaces or an & in the query cannot break the parameter
					 // list.
					 urlSearch = "https://www.googleapis.com/youtube/v3/search?order=date&part=snippet&q="+Uri.encode(query)+"&channelId="
							 + ids.id2 + "&maxResults=50&key=" + ids.key;

				 }
			 }


		 }

		@Override
		protected Void doInBackground(String... urls) {

			// With an empty query this reads the static url, which equals the urlSearch built in
			// onPreExecute for that case.
			if(TextUtils.isEmpty(query)) {
				try {
					HttpHandler sh = new HttpHandler();

					// A null result is taken as a failed request and leaves the lists empty.
					String jsonStr = sh.makeServiceCall(url);

					if (jsonStr != null) {
						try {
							// Expected shape: a top-level "items" array whose entries have
							// snippet.title and id.videoId. A missing key throws JSONException,
							// which is logged below, and any pairs added before the throw stay in
							// the lists.
							JSONObject jsonObj = new JSONObject(jsonStr);
							JSONArray items = jsonObj.getJSONArray("items");

							for (int i = 0; i < items.length(); i++) {
								JSONObject c = items.getJSONObject(i);

								JSONObject snippet = c.getJSONObject("snippet");
								// The title is read before the videoId check, so an entry without
								// a snippet throws and ends the loop even when it is not a video.
								String videoTitle = snippet.getString("title");

								// Results that are not videos, such as the channel itself, have
								// no videoId and are skipped.
								JSONObject id = c.getJSONObject("id");
								if (!id.has("videoId")) {
									continue;
								}
								String videoId = id.getString("videoId");

								// Title and id are appended together, after both have been read,
								// so the two lists grow in step.
								ArraysData.titleVideosArr.add(videoTitle);
								ArraysData.idVideosArr.add(videoId);
							}
						} catch (final JSONException e) {
							Log.e("es2", "Json parsing error: " + e.getMessage());
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
								}
							});
						}

					} else {
						Log.e("es1", "Couldn't get json from server.");
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
							}
						});
					}
				} catch (Exception ex) {

				}
			}
			else{
				try {
					HttpHandler sh = new HttpHandler();
					String jsonStr = sh.makeServiceCall(urlSearch);

					if (jsonStr != null) {
						try {
							JSONObject jsonObj = new JSONObject(jsonStr);
							JSONArray items = jsonObj.getJSONArray("items");


							// An empty items array adds nothing, and onPostExecute then falls back
							// to the channel feed.
							if (items.length() != 0) {


								for (int i = 0; i < items.length(); i++) {
									JSONObject c = items.getJSONObject(i);

									JSONObject snippet = c.getJSONObject("snippet");
									String videoTitle = snippet.getString("title");

									JSONObject id = c.getJSONObject("id");
									// Getting id, skipping results that are not videos

									if (!id.has("videoId")) {
										continue;
									}
									String videoId = id.getString("videoId");

									ArraysData.titleVideosArr.add(videoTitle);
									ArraysData.idVideosArr.add(videoId);
								}
							}

						} catch (final JSONException e) {
							Log.e("es2", "Json parsing error: " + e.getMessage());
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
								}
							});
						}

					} else {
						Log.e("es1", "Couldn't get json from server.");
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
							}
						});
					}
				} catch (Exception ex) {

				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			
			try {
				// Runs on the main thread after doInBackground. If getNetworkInfo(TYPE_WIFI) is
				// null, getState throws, and the catch at the end only shows the exception's
				// message, which leaves Splash open without starting Home.
				final ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				// getNetworkInfo returns null for a network type the device does not support, such
				// as mobile on a Wi-Fi-only device; that type counts as disconnected. The check runs
				// after the fetch, so an offline device finishes Splash without opening Home.
				if (conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.DISCONNECTED
						&& (conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) == null
						|| conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.DISCONNECTED)) {

					  Toast.makeText(Splash.this, "Sorry!.. Internet connection is required...", Toast.LENGTH_SHORT)
					    .show();
					 // finish() ends Splash without starting Home; the fetched lists stay in
					 // ArraysData.
					 finish();
					
				}
				else{

					// No videos: GetRssFeed reads the channel feed of ids.id2 into the same two
					// lists, which are still empty here, and then handles the ad and Home itself.
					// This task's flag is not passed on, so Home.isSearch is false whenever
					// GetRssFeed opens Home.
					if(ArraysData.titleVideosArr.size()==0){
						new GetRssFeed().execute("https://www.youtube.com/feeds/videos.xml?channel_id="
								+ ids.id2);
					}

					else{
						// Poll once a second for the interstitial, then fall back to Home; the check below shows
						// an ad that is ready at once.
						if (!interstitialAdMx.isReady()) new Handler().postDelayed(new Runnable() {

							@Override
							public void run() {

								// This runnable reads the listener field when it runs, a second
								// after being posted. By then the assignment of listener further
								// down in this method has already run, so the task's listener, not
								// null, gets attached.
								if (interstitialAdMx.isReady()) {

									// Attaching before showAd means that the hide or failure of
									// this ad opens Home.
									interstitialAdMx.setListener(listener);
									interstitialAdMx.showAd();

								} else {

									// The checks fall at about 1, 2, 3 and 4 s after
									// onPostExecute, so with no ad ready Home opens about 4 s
									// after the fetch.
									new Handler().postDelayed(new Runnable() {

										@Override
										public void run() {
											if (interstitialAdMx.isReady()) {
												interstitialAdMx.setListener(listener);
												interstitialAdMx.showAd();
											}
											else {

												new Handler().postDelayed(new Runnable() {

													@Override
													public void run() {
														if (interstitialAdMx.isReady()) {
															interstitialAdMx.setListener(listener);
															interstitialAdMx.showAd();
														} else {

															new Handler().postDelayed(new Runnable() {

																@Override
																public void run() {
																	if (interstitialAdMx.isReady()) {
																		interstitialAdMx.setListener(listener);
																		interstitialAdMx.showAd();
																	}
																	else {

																		// The last check found no ad, so Home opens without
																		// one.
																		if (shouldSearchforHomeBackButton) {
																			Home.isSearch = true;
																		} else {
																			Home.isSearch = false;
																		}
																		startActivity(new Intent(getApplicationContext(), Home.class));
																		finish();

																	}

																}
															}, 1000);
														}

													}

												}, 1000);

											}

										}
									}, 1000);
								}


							}

						}, 1000);



							// Replaces the onCreate listener once it is attached. Hide, load
							// failure and display failure all reload and then open Home, so
							// whichever comes first ends Splash.
							listener = new MaxAdViewAdListener() {

								@Override
								public void onAdHidden(MaxAd maxAd) {
									// Reloading first keeps an ad loading in the background after
									// Home opens.
									interstitialAdMx.loadAd();
									startActivity(new Intent(getApplicationContext(), Home.class));
									if (shouldSearchforHomeBackButton) {
										Home.isSearch = true;
									} else {
										Home.isSearch = false;
									}
									finish();
								}

								@Override
								public void onAdLoaded(MaxAd maxAd) {

								}

								@Override
								public void onAdCollapsed(MaxAd maxAd) {

								}

								@Override
								public void onAdClicked(MaxAd maxAd) {

								}

								@Override
								public void onAdDisplayed(MaxAd maxAd) {

								}

								@Override
								public void onAdExpanded(MaxAd maxAd) {

								}

								@Override
								public void onAdLoadFailed(String s, MaxError maxError) {
									// Unlike the onCreate listener, a failed load here both
									// schedules a backoff reload and opens Home at once.
									retryAttempt++;
									long delayMillis = TimeUnit.SECONDS.toMillis( (long) Math.pow( 2, Math.min( 6, retryAttempt ) ) );

									new Handler( ).postDelayed( new Runnable() {
										@Override
										public void run() {
											interstitialAdMx.loadAd();
										}
									}, delayMillis );

									startActivity(new Intent(getApplicationContext(), Home.class));
									if (shouldSearchforHomeBackButton) {
										Home.isSearch = true;
									} else {
										Home.isSearch = false;
									}
									finish();

								}

								@Override
								public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
									interstitialAdMx.loadAd();
									startActivity(new Intent(getApplicationContext(), Home.class));
									if (shouldSearchforHomeBackButton) {
										Home.isSearch = true;
									} else {
										Home.isSearch = false;
									}
									finish();
								}


							};
						// This check runs at once, and the delayed chain above runs only when it finds no ad
						// ready. The listener replaces the one set in onCreate. From then on, until Splash is
						// destroyed, a successful load leaves retryAttempt as it is, and every hide, load failure
						// or display failure opens Home and finishes Splash.
						if (interstitialAdMx.isReady()) {
							interstitialAdMx.showAd();
							interstitialAdMx.setListener(listener);
						}
					}
					
				}
			}
			
			catch(Exception ex){
				
				// Shows the exception's message, which may be null, and leaves Splash open,
				// because no path here opens Home.
				Toast.makeText(Splash.this, ex.getMessage(), Toast.LENGTH_SHORT)
				.show();
			}
	}
	 }


	/**
	 * Reads an RSS feed for one category key into the same ArraysData lists, then handles the ad
	 * and Home like GetRssFeedSearch, but waits up to eight seconds for an ad.
	 */
	private class GetRssFeedPlaylist extends AsyncTask<String, Void, Void> {


		/**
		 * Feed URL picked from query in onPreExecute; it stays null when no branch matches.
		 */
		String urlSearch;
		Boolean shouldSearchforHomeBackButton = false;
		/** Opens Home once an ad that this task shows is hidden or fails to show; set before each showAd. */
		MaxAdViewAdListener listener;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			ArraysData.titleVideosArr.clear();
			ArraysData.idVideosArr.clear();

			// onCreate starts this task only for a non-empty key from its list, so the empty and
			// "latestnews" branches are not reached from this class.
			if (TextUtils.isEmpty(query)) {
				urlSearch = "https://www.googleapis.com/youtube/v3/search?order=date&part=snippet&channelId="
						+ ids.id + "&maxResults=50&key=" + ids.key;
				shouldSearchforHomeBackButton = false;
			} else {
				if (query.equals("latestnews")) {
					urlSearch = "https://www.youtube.com/feeds/videos.xml?channel_id=" + ids.id2;

				} else {

					// Every category key marks the result as a search for Home.
					shouldSearchforHomeBackButton = true;

					// These are independent ifs rather than else-if. Each compares the same query,
					// and since the keys differ, at most one assigns. A key with no match here,
					// such as "nav_KidsSpecialRecipes" from onCreate's list, leaves urlSearch null
					// for doInBackground.
					if(query.equals("searchForCodeRice")){
						urlSearch = "https://www.youtube.com/feeds/videos.xml?playlist_id=PLvtttVIPwSWUgaHLe2xmWS_WYWMMzkXPS";
					}
					if(query.equals("searchForThoseDodol")){
						urlSearch = "https://www.youtube.com/feeds/videos.xml?playlist_id=PLvtttVIPwSWXNpZgEtvPoZTrSpo7fFqqz";
					}
					if(query.equals("searchForPanCakes")){
						urlSearch = "https://www.youtube.com/feeds/videos.xml?playlist_id=PLvtttVIPwSWX4z4Mmd_ttBLyGE52f782m";
					}
					if(query.equals("DodolMusket")){
						urlSearch = "https://www.youtube.com/feeds/videos.xml?playlist_id=PLvtttVIPwSWXqYPY4vc2Qf_nYZWlfg7bW";
					}
					if(query.equals("searchForSandwich")){
						urlSearch = "https://www.youtube.com/feeds/videos.xml?playlist_id=PLvtttVIPwSWUvD7kWwLQSQKewnbps7zV8";
					}
					if(query.equals("searchForSpicemixes")){
						urlSearch = "https://www.youtube.com/feeds/videos.xml?playlist_id=PLvtttVIPwSWUOSFUkC1qWI8HwACZRoKXx";
					}
					// Two keys share one playlist feed.
					if(query.equals("searchForRotiflatbread") || query.equals("nav_Rotiflatbread")){
						urlSearch = "https://www.youtube.com/feeds/videos.xml?playlist_id=PLvtttVIPwSWW7BkelsqxO7p3lLfxhYOIt";
					}
					if(query.equals("searchForHoppers")){
						urlSearch = "https://www.youtube.com/feeds/videos.xml?playlist_id=PLvtttVIPwSWUu04pbbjpWR-xFGQe9RxtN";
					}
					if(query.equals("nav_ChocolateDesserts")){
						urlSearch = "https://www.youtube.com/feeds/videos.xml?playlist_id=PLvtttVIPwSWVuowoMstQSmtPK_eCLf2Mh";
					}
					if(query.equals("nav_CakeRecipes")){
						urlSearch = "https://www.youtube.com/feeds/videos.xml?playlist_id=PLvtttVIPwSWVFlNw6SvHkqd9A2nQIwZJC";
					}
					if(query.equals("nav_VegetarianCurries")){
						urlSearch = "https://www.youtube.com/feeds/videos.xml?playlist_id=PLvtttVIPwSWW5O7aCSOJ-UpV4fN1M0LoU";
					}
					if(query.equals("nav_PuddingsDesserts")){
						urlSearch = "https://www.youtube.com/feeds/videos.xml?playlist_id=PLvtttVIPwSWV8bUFikxA02CzH1gsXbYxW";
					}
					if(query.equals("ParippuRecipes")){
						urlSearch = "https://www.youtube.com/feeds/videos.xml?playlist_id=PLvtttVIPwSWXE3WIlsQ_2JxYC-WLt2TYy";
					}
					if(query.equals("nav_SweetSnacks")){
						urlSearch = "https://www.youtube.com/feeds/videos.xml?playlist_id=PLvtttVIPwSWVYJkZzzlA855sx0hDkNI20";
					}
					// "nav_pancakes" uses the same playlist as "searchForPanCakes".
					if(query.equals("nav_pancakes")){
						urlSearch = "https://www.youtube.com/feeds/videos.xml?playlist_id=PLvtttVIPwSWX4z4Mmd_ttBLyGE52f782m";
					}
					if(query.equals("ChineseRecipes")){
						urlSearch = "https://www.youtube.com/feeds/videos.xml?playlist_id=PLvtttVIPwSWXd2QyiB4eak4suKpa6S5sE";
					}
					if(query.equals("EggRecipes")){
						urlSearch = "https://www.youtube.com/feeds/videos.xml?playlist_id=PLvtttVIPwSWXljFyg3_B_2xVXHYmhoD_c";
					}
					if(query.equals("PizzaByApeAmma")){
						urlSearch = "https://www.youtube.com/feeds/videos.xml?playlist_id=PLvtttVIPwSWXwc6JAsP4WmofYjaa-8lQr";
					}
					if(query.equals("ChickenRecipes")){
						urlSearch = "https://www.youtube.com/feeds/videos.xml?playlist_id=PLvtttVIPwSWXEFbGmWXtZTwUWA52OK23d";
					}
					if(query.equals("FishRecipes")){
						urlSearch = "https://www.youtube.com/feeds/videos.xml?playlist_id=PLvtttVIPwSWX0YVq8az8CdKhdZ7zDn9Iw";
					}
					if(query.equals("AyurvedicTonics")){
						urlSearch = "https://www.youtube.com/feeds/videos.xml?playlist_id=PLvtttVIPwSWV25tCCwg-54J3NK7BlkPVf";
					}
					if(query.equals("Bakeryitems")){
						urlSearch = "https://www.youtube.com/feeds/videos.xml?playlist_id=PLvtttVIPwSWW5VDC0yDX7yQ1esbUHl5HN";
					}
					if(query.equals("NoOvenbaking")){
						urlSearch = "https://www.youtube.com/feeds/videos.xml?playlist_id=PLvtttVIPwSWXCC9OidA3433wnv1ZxQrgN";
					}
					if(query.equals("MurungaRecipes")){
						urlSearch = "https://www.youtube.com/feeds/videos.xml?playlist_id=PLvtttVIPwSWX6ZXW-K4dTycAgWfOJhAVC";
					}
					if(query.equals("MilkshakesByApeAmma")){
						urlSearch = "https://www.youtube.com/feeds/videos.xml?playlist_id=PLvtttVIPwSWVNVOwpQ24XgtFGToBThOVQ";
					}
					if(query.equals("QuickBreakfastRecipe")){
						urlSearch = "https://www.youtube.com/feeds/videos.xml?playlist_id=PLvtttVIPwSWUaRnbjomxEDl0Hf9KeVTvQ";
					}
					if(query.equals("CoffeeChocolateDrinks")){
						urlSearch = "https://www.youtube.com/feeds/videos.xml?playlist_id=PLvtttVIPwSWX_4FhVBGy3BbBrTJXxSmKa";
					}
					if(query.equals("PittuRecipes")){
						urlSearch = "https://www.youtube.com/feeds/videos.xml?playlist_id=PLvtttVIPwSWVoxhvefDn4AEZ1B1MGgu0m";
					}
					if(query.equals("IndoSrilankanRecipes")){
						urlSearch = "https://www.youtube.com/feeds/videos.xml?playlist_id=PLvtttVIPwSWVoxhvefDn4AEZ1B1MGgu0m";
					}
					if(query.equals("TeaDrinksRecipes")){
						urlSearch = "https://www.youtube.com/feeds/videos.xml?playlist_id=PLvtttVIPwSWVFpJVxuLZwhs95QgGx0Bnd";
					}
					if(query.equals("ShortEatsbyApeAmma")){
						urlSearch = "https://www.youtube.com/feeds/videos.xml?playlist_id=PLvtttVIPwSWUeCLR-XgqSZH6Ll9GoQdj3";
					}
					if(query.equals("navNewYearBundle")){
						urlSearch = "https://www.youtube.com/feeds/videos.xml?playlist_id=PLvtttVIPwSWXeqHPyh4CaHVmNJPEeceuQ";
					}
					if(query.equals("Srilankanawurudusweets")){
						urlSearch = "https://www.youtube.com/feeds/videos.xml?playlist_id=PLvtttVIPwSWU28Za3VgKnGVWPoKhtSfLh";
					}
					if(query.equals("LumpRice")){
						urlSearch = "https://www.youtube.com/feeds/videos.xml?playlist_id=PLvtttVIPwSWWN1VAEqEP4sDGYxGO9bm_m";
					}
					if(query.equals("ChristmasRecipes")){
						urlSearch = "https://www.youtube.com/feeds/videos.xml?playlist_id=PLvtttVIPwSWVAOBt5DGqpQajY3DHyYq5u";
					}
					if(query.equals("MurukkuRecipes")){
						urlSearch = "https://www.youtube.com/feeds/videos.xml?playlist_id=PLvtttVIPwSWU5WAwOiH0PMgtSGzlM2pT0";
					}
					if(query.equals("SpecialHomeMadeRecipes")){
						urlSearch = "https://www.youtube.com/feeds/videos.xml?playlist_id=PLvtttVIPwSWU9DMeQBTLMMSvMCCOVOR1u";
					}
					if(query.equals("SambolRecipes")){
						urlSearch = "https://www.youtube.com/feeds/videos.xml?playlist_id=PLvtttVIPwSWXyFhyBIoE46vIoaDBnS6I9";
					}
					if(query.equals("MedicinalHealthyNaturalDrinks")){
						urlSearch = "https://www.youtube.com/feeds/videos.xml?playlist_id=PLvtttVIPwSWVM-iPuLEVds3b2hvn-ERrT";
					}
					if(query.equals("Achcharupickle")){
						urlSearch = "https://www.youtube.com/feeds/videos.xml?playlist_id=PLvtttVIPwSWXAPGNgmPhwiaI789movkPb";
					}


				}
			}


		}



		@Override
		protected Void doInBackground(String... urls) {


           try {

				// Any exception from the reader or the loop is swallowed, and onPostExecute acts
				// on whatever was added.
				RssReader rssReader = new RssReader(urlSearch);
				List<RssItem> items = rssReader.getItems();
				for (RssItem rssItem : items) {

					// The video id is the "v" query parameter of each item's link, so a link
					// ending in watch?v=abc gives "abc", and a link without that parameter adds
					// null.
					ArraysData.idVideosArr.add(Uri.parse(rssItem.getLink()).getQueryParameter("v"));
					ArraysData.titleVideosArr.add(rssItem.getTitle());


				}
			} catch (Exception ex) {

			}


			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			try {
				final ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				if (conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.DISCONNECTED
						&& (conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) == null
						|| conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.DISCONNECTED)) {

					Toast.makeText(Splash.this, "Sorry!.. Internet connection is required...", Toast.LENGTH_SHORT)
							.show();
					finish();

				} else {


					// No items: the toast tells the user, then the channel feed is read through
					// GetRssFeed, which opens Home with Home.isSearch false.
					if (ArraysData.titleVideosArr.size() == 0) {
						Toast.makeText(Splash.this, "No search results found...", Toast.LENGTH_SHORT)
								.show();
						new GetRssFeed().execute("https://www.youtube.com/feeds/videos.xml?channel_id="
								+ ids.id2);
					} else {
						// Poll once a second for the interstitial, then fall back to Home; the check below shows
						// an ad that is ready at once.
						if (!interstitialAdMx.isReady()) new Handler().postDelayed(new Runnable() {

							@Override
							public void run() {
								// Eight checks run one second apart, at about 1 to 8 s after
								// onPostExecute. The first ready ad is shown with this task's
								// listener, and if the eighth check finds none, Home opens at
								// about 8 s.
								if(interstitialAdMx.isReady()){
									interstitialAdMx.setListener(listener);
									interstitialAdMx.showAd();
								}
								else{
									new Handler().postDelayed(new Runnable() {

										@Override
										public void run() {
											if(interstitialAdMx.isReady()){
												interstitialAdMx.setListener(listener);
												interstitialAdMx.showAd();
											}
											else{

												new Handler().postDelayed(new Runnable() {

													@Override
													public void run() {
														if(interstitialAdMx.isReady()){
															interstitialAdMx.setListener(listener);
															interstitialAdMx.showAd();
														}
														else{

															new Handler().postDelayed(new Runnable() {

																@Override
																public void run() {
																	if(interstitialAdMx.isReady()){
																		interstitialAdMx.setListener(listener);
																		interstitialAdMx.showAd();
																	}
																	else{
																		new Handler().postDelayed(new Runnable() {

																			@Override
																			public void run() {
																				if(interstitialAdMx.isReady()){
																					interstitialAdMx.setListener(listener);
																					interstitialAdMx.showAd();
																				}
																				else{
																					new Handler().postDelayed(new Runnable() {

																						@Override
																						public void run() {
																							if(interstitialAdMx.isReady()){
																								interstitialAdMx.setListener(listener);
																								interstitialAdMx.showAd();
																							}
																							else{
																								new Handler().postDelayed(new Runnable() {

																									@Override
																									public void run() {
																										if(interstitialAdMx.isReady()){
																											interstitialAdMx.setListener(listener);
																											interstitialAdMx.showAd();
																										}
																										else{
																											new Handler().postDelayed(new Runnable() {


																												@Override
																												public void run() {
																													if(interstitialAdMx.isReady()){
																														interstitialAdMx.setListener(listener);
																														interstitialAdMx.showAd();
																													}
																													else{

																														// No ad after eight seconds, so Home opens directly.
																														if (shouldSearchforHomeBackButton) {
																															Home.isSearch = true;
																														} else {
																															Home.isSearch = false;
																														}
																														startActivity(new Intent(getApplicationContext(), Home.class));
																														finish();

																													}

																												}
																											}, 1000);
																										}

																									}
																								}, 1000);
																							}

																						}
																					}, 1000);
																				}

																			}
																		}, 1000);



																	}

																}
															}, 1000);
														}

													}

												}, 1000);
											}


										}
									}, 1000);
								}

							}

						}, 1000);




							// Same behaviour as the listener in GetRssFeedSearch: the first hide
							// or failure opens Home with this task's flag and finishes Splash.
							listener = new MaxAdViewAdListener() {

								@Override
								public void onAdHidden(MaxAd maxAd) {
									interstitialAdMx.loadAd();
									startActivity(new Intent(getApplicationContext(), Home.class));
									if (shouldSearchforHomeBackButton) {
										Home.isSearch = true;
									} else {
										Home.isSearch = false;
									}
									finish();
								}

								@Override
								public void onAdLoaded(MaxAd maxAd) {

								}

								@Override
								public void onAdCollapsed(MaxAd maxAd) {

								}

								@Override
								public void onAdClicked(MaxAd maxAd) {

								}

								@Override
								public void onAdDisplayed(MaxAd maxAd) {

								}

								@Override
								public void onAdExpanded(MaxAd maxAd) {

								}

								@Override
								public void onAdLoadFailed(String s, MaxError maxError) {
									// The backoff counter is shared with the other listeners, so a
									// streak begun under an earlier listener continues here.
									retryAttempt++;
									long delayMillis = TimeUnit.SECONDS.toMillis( (long) Math.pow( 2, Math.min( 6, retryAttempt ) ) );

									new Handler( ).postDelayed( new Runnable() {
										@Override
										public void run() {
											interstitialAdMx.loadAd();
										}
									}, delayMillis );

									startActivity(new Intent(getApplicationContext(), Home.class));
									if (shouldSearchforHomeBackButton) {
										Home.isSearch = true;
									} else {
										Home.isSearch = false;
									}
									finish();

								}

								@Override
								public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
									interstitialAdMx.loadAd();
									startActivity(new Intent(getApplicationContext(), Home.class));
									if (shouldSearchforHomeBackButton) {
										Home.isSearch = true;
									} else {
										Home.isSearch = false;
									}
									finish();
								}


							};
						// An ad that is already loaded is shown at once, and the delayed chain
						// above is never posted.
						if (interstitialAdMx.isReady()) {
							interstitialAdMx.showAd();
							interstitialAdMx.setListener(listener);
						}


					}

				}
			} catch (Exception ex) {

				// As in the search task, an exception here leaves Splash on screen without opening
				// Home.
				Toast.makeText(Splash.this, ex.getMessage(), Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

	/**
	 * Reads the channel's RSS feed into the video lists and then, after a fixed two-second wait,
	 * shows a ready ad or opens Home. The other two tasks use it as their fallback when they
	 * collect no videos.
	 */
	private class GetRssFeed extends AsyncTask<String, Void, Void> {

		/**
		 * Starts empty in every instance; an AsyncTask instance runs only once, so each fallback
		 * gets a fresh value.
		 */
		String feedUrl = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The two search lists are cleared here, while results are appended to titleVideosArr
			// and idVideosArr, which the calling task cleared in its own onPreExecute.
			ArraysData.idSearchArr.clear();
			ArraysData.titleSearchVideosArr.clear();


		}


		@Override
		protected Void doInBackground(String... urls) {


			try {

				// Only "latestnews" sets feedUrl here; every other query, empty or not, reads the
				// passed URL.
				if(!TextUtils.isEmpty(query)){

					if (query.equals("latestnews")) {
						feedUrl = "https://www.youtube.com/feeds/videos.xml?channel_id=" + ids.id2;
					}
				}



				// Calling with no argument would make urls[0] throw
				// ArrayIndexOutOfBoundsException, which the catch swallows, leaving the lists
				// empty.
				if (feedUrl.isEmpty()) {
					// Every caller in this class passes the channel feed of ids.id2.
					feedUrl = urls[0];
				}

				RssReader rssReader = new RssReader(feedUrl);
				List<RssItem> items = rssReader.getItems();
				for (RssItem rssItem : items) {
					// Same link-to-id rule as in GetRssFeedPlaylist: the id is the link's "v"
					// parameter.
					ArraysData.idVideosArr.add(Uri.parse(rssItem.getLink()).getQueryParameter("v"));
					ArraysData.titleVideosArr.add(rssItem.getTitle());
				}




			} catch (Exception ignored) {

			}


			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			try {
				final ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				if (conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.DISCONNECTED
						&& (conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) == null
						|| conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.DISCONNECTED)) {

					Toast.makeText(Splash.this, "Sorry!.. Internet connection is required...", Toast.LENGTH_SHORT)
							.show();
					finish();

				} else {
					// One check after 2000 ms instead of polling: a ready ad is shown, and
					// otherwise Home opens at once. Even when no videos were found, this path
					// still leads to Home.
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							if(interstitialAdMx.isReady()){
								interstitialAdMx.showAd();
							}
							else{
								startActivity(new Intent(getApplicationContext(), Home.class));
									// Always false on this path, whatever query led here.
									Home.isSearch = false;
								finish();
							}

							// The listener is attached on both branches, after showAd or after
							// finish(), so it governs the next hide or failure of the
							// interstitial until Splash is destroyed.
							MaxAdViewAdListener listener = new MaxAdViewAdListener() {

								@Override
								public void onAdHidden(MaxAd maxAd) {
									interstitialAdMx.loadAd();
									startActivity(new Intent(getApplicationContext(), Home.class));
									Home.isSearch = false;
									finish();
								}

								@Override
								public void onAdLoaded(MaxAd maxAd) {

								}

								@Override
								public void onAdCollapsed(MaxAd maxAd) {

								}

								@Override
								public void onAdClicked(MaxAd maxAd) {

								}

								@Override
								public void onAdDisplayed(MaxAd maxAd) {

								}

								@Override
								public void onAdExpanded(MaxAd maxAd) {

								}

								@Override
								public void onAdLoadFailed(String s, MaxError maxError) {
									retryAttempt++;
									long delayMillis = TimeUnit.SECONDS.toMillis( (long) Math.pow( 2, Math.min( 6, retryAttempt ) ) );

									new Handler( ).postDelayed( new Runnable() {
										@Override
										public void run() {
											interstitialAdMx.loadAd();
										}
									}, delayMillis );
									startActivity(new Intent(getApplicationContext(), Home.class));
											Home.isSearch = false;
									finish();

								}

								@Override
								public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
									interstitialAdMx.loadAd();
									startActivity(new Intent(getApplicationContext(), Home.class));
											Home.isSearch = false;
									finish();
								}


							};
							interstitialAdMx.setListener(listener);
						}

					}, 2000);

				}
			} catch (Exception ex) {

				Toast.makeText(Splash.this, ex.getMessage(), Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

	private void checkPro() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each entry maps a listener to the reference it was added on, so each removal detaches it
		// from its own node. Afterwards the Home fields no longer change from this screen.
		for (Map.Entry<ValueEventListener, DatabaseReference> listener : databaseListeners.entrySet()) {
			listener.getValue().removeEventListener(listener.getKey());
		}
		// Its listener and pending reloads no longer call back, so none opens Home again.
		interstitialAdMx.destroy();
	}


	/**
	 * Frames advance every 50 ms. There are eight yellow frames here (400 ms), then nine green,
	 * nine orange and nine red (450 ms each), then a 50 ms pause before this runs again, a cycle
	 * of 1800 ms. The loop stops once Splash is destroyed.
	 */
	private void progressBar() {

		// Each frame posts the next one 50 ms later from inside its own runnable, so only one
		// frame is pending at a time and the order is fixed. The first frame appears 50 ms after
		// the call.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {

				imgProgressBarHome.setImageResource(R.drawable.yellow_progress_20);

				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {

						imgProgressBarHome.setImageResource(R.drawable.yellow_progress_30);

						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {

								imgProgressBarHome.setImageResource(R.drawable.yellow_progress_40);

								new Handler().postDelayed(new Runnable() {
									@Override
									public void run() {

										imgProgressBarHome.setImageResource(R.drawable.yellow_progress_50);

										new Handler().postDelayed(new Runnable() {
											@Override
											public void run() {

												imgProgressBarHome.setImageResource(R.drawable.yellow_progress_60);

												new Handler().postDelayed(new Runnable() {
													@Override
													public void run() {

														imgProgressBarHome.setImageResource(R.drawable.yellow_progress_70);

														new Handler().postDelayed(new Runnable() {
															@Override
															public void run() {

																imgProgressBarHome.setImageResource(R.drawable.yellow_progress_80);

																new Handler().postDelayed(new Runnable() {
																	@Override
																	public void run() {

																		imgProgressBarHome.setImageResource(R.drawable.yellow_progress);


																		// Hands off from the last yellow frame, about 400 ms
																		// after progressBar was called; the first green
																		// frame follows 50 ms later.
																		progress2();

																	}
																}, 50);

															}
														}, 50);

													}
												}, 50);

											}
										}, 50);

									}
								}, 50);

							}
						}, 50);

					}
				}, 50);

			}
		}, 50);


	}

	/**
	 * Nine green frames step down from green_progress to green_progress_10, 50 ms apart. Called at
	 * about 400 ms into the cycle, it shows frames from 450 to 850 ms and then hands off to
	 * progress3.
	 */
	private void progress2() {

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {

				imgProgressBarHome.setImageResource(R.drawable.green_progress);

				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {

						imgProgressBarHome.setImageResource(R.drawable.green_progress_80);

						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {

								imgProgressBarHome.setImageResource(R.drawable.green_progress_70);

								new Handler().postDelayed(new Runnable() {
									@Override
									public void run() {

										imgProgressBarHome.setImageResource(R.drawable.green_progress_60);

										new Handler().postDelayed(new Runnable() {
											@Override
											public void run() {

												imgProgressBarHome.setImageResource(R.drawable.green_progress_50);

												new Handler().postDelayed(new Runnable() {
													@Override
													public void run() {

														imgProgressBarHome.setImageResource(R.drawable.green_progress_40);

														new Handler().postDelayed(new Runnable() {
															@Override
															public void run() {

																imgProgressBarHome.setImageResource(R.drawable.green_progress_30);

																new Handler().postDelayed(new Runnable() {
																	@Override
																	public void run() {

																		imgProgressBarHome.setImageResource(R.drawable.green_progress_20);

																		new Handler().postDelayed(new Runnable() {
																			@Override
																			public void run() {

																				imgProgressBarHome.setImageResource(R.drawable.green_progress_10);


																				progress3();
																			}
																		}, 50);

																	}
																}, 50);

															}
														}, 50);

													}
												}, 50);

											}
										}, 50);

									}
								}, 50);

							}
						}, 50);

					}
				}, 50);

			}
		}, 50);
	}

	/**
	 * Nine orange frames rise from orange_progress_10 to orange_progress at about 900 to 1300 ms
	 * into the cycle, followed by lastProgress.
	 */
	private void progress3() {

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {

				imgProgressBarHome.setImageResource(R.drawable.orange_progress_10);

				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {

						imgProgressBarHome.setImageResource(R.drawable.orange_progress_20);

						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {

								imgProgressBarHome.setImageResource(R.drawable.orange_progress_30);

								new Handler().postDelayed(new Runnable() {
									@Override
									public void run() {

										imgProgressBarHome.setImageResource(R.drawable.orange_progress_40);

										new Handler().postDelayed(new Runnable() {
											@Override
											public void run() {

												imgProgressBarHome.setImageResource(R.drawable.orange_progress_50);

												new Handler().postDelayed(new Runnable() {
													@Override
													public void run() {

														imgProgressBarHome.setImageResource(R.drawable.orange_progress_60);

														new Handler().postDelayed(new Runnable() {
															@Override
															public void run() {

																imgProgressBarHome.setImageResource(R.drawable.orange_progress_70);

																new Handler().postDelayed(new Runnable() {
																	@Override
																	public void run() {

																		imgProgressBarHome.setImageResource(R.drawable.orange_progress_80);

																		new Handler().postDelayed(new Runnable() {
																			@Override
																			public void run() {

																				imgProgressBarHome.setImageResource(R.drawable.orange_progress);


																				lastProgress();
																			}
																		}, 50);

																	}
																}, 50);

															}
														}, 50);

													}
												}, 50);

											}
										}, 50);

									}
								}, 50);

							}
						}, 50);

					}
				}, 50);

			}
		}, 50);
	}

	/**
	 * Nine red frames run at about 1350 to 1750 ms into the cycle. Fifty milliseconds after the
	 * last one, the cycle starts again at progressBar if Splash still exists.
	 */
	private void lastProgress() {

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				imgProgressBarHome.setImageResource(R.drawable.red_progress_10);

				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {

						imgProgressBarHome.setImageResource(R.drawable.red_progress_20);

						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {

								imgProgressBarHome.setImageResource(R.drawable.red_progress_30);

								new Handler().postDelayed(new Runnable() {
									@Override
									public void run() {

										imgProgressBarHome.setImageResource(R.drawable.red_progress_40);

										new Handler().postDelayed(new Runnable() {
											@Override
											public void run() {

												imgProgressBarHome.setImageResource(R.drawable.red_progress_50);

												new Handler().postDelayed(new Runnable() {
													@Override
													public void run() {

														imgProgressBarHome.setImageResource(R.drawable.red_progress_60);

														new Handler().postDelayed(new Runnable() {
															@Override
															public void run() {

																imgProgressBarHome.setImageResource(R.drawable.red_progress_70);

																new Handler().postDelayed(new Runnable() {
																	@Override
																	public void run() {

																		imgProgressBarHome.setImageResource(R.drawable.red_progress_80);

																		new Handler().postDelayed(new Runnable() {
																			@Override
																			public void run() {

																				imgProgressBarHome.setImageResource(R.drawable.red_progress);



																				// Restart the animation loop
																				new Handler().postDelayed(new Runnable() {
																					@Override
																					public void run() {
																						// Checked once per cycle, so after onDestroy at most
																						// the rest of the current pass still runs before the
																						// chain ends.
																						if (!isDestroyed()) {
																							progressBar();
																						}
																					}
																				}, 50);


																			}
																		}, 50);

																	}
																}, 50);

															}
														}, 50);

													}
												}, 50);

											}
										}, 50);

									}
								}, 50);

							}
						}, 50);

					}
				}, 50);

			}
		}, 50);
	}
}
