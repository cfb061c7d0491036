/*
 * Runs the home screen: a vertical list of videos bound from index-aligned lists in ArraysData, a
 * tab strip used as a row of action buttons, a search box, a navigation drawer, a banner and an
 * interstitial ad. onCreate registers six Firebase listeners that copy node values into public
 * static strings, and onDestroy removes them through the databaseListeners map. Tabs 1 to 3 show
 * the interstitial when it is ready and swap its listener so the target screen opens once the ad
 * closes or fails. They then restore the onCreate listener and reselect tab 0. Search submissions
 * and the drawer's main item restart Splash and finish this activity.
 */
package com.velnozo.BukeddeTV;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.bhargavms.dotloader.DotLoader;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the drawer's item callback and both ad listener interfaces. The interstitial's
 * reactions come from the anonymous listeners set in onCreate and in the tab handler, while the
 * activity-level ad callbacks at the end of the class are empty.
 */
public class Home extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, MaxAdViewAdListener, MaxAdListener {


    public static String isBack = "false";
    /**
     * Holds the latest non-empty value of the "inooro" node, written by a listener in onCreate; it
     * stays "" until the first non-empty value arrives.
     */
    public static String m3u8 = "";
    public static String m3u8FB = "";
    private RecyclerView recyclerHomeScrollable;
    private RecyclerView recyclerHomeScrollableVideos;
    private LinearLayoutManager layoutManager;
    private LinearLayoutManager layoutManagerVideos;
    private int scrollCount = 0;
    private int dotProcess = 0;
    private SearchView searchViewHome;
    private ImageButton imgSearchBtn;
    private DotLoader dotLoader;
    private String username = null;
    /**
     * Set true by the search box focus listener on its first focus gain, and set false by
     * onBackPressed, which also clears the focus. While it is true, the search button does not
     * request focus and the focus listener skips the keyboard toggle.
     */
    private boolean isSearchBoxFocus = false;
    /**
     * Filled from the "inoororadio" node. A missing node or an empty value leaves the previous
     * string in place.
     */
    public static String radio_url = "";
    /**
     * Starts as "notloaded" and is replaced by the first non-empty value of the "inooroweb" node.
     * Tab 1 opens TimesNow only when this equals "url" exactly, and opens the web activity for any
     * other value, including "notloaded".
     */
    public static String web = "notloaded";
    /**
     * Filled from the "live" node, with the same rule of keeping the last non-empty value.
     */
    public static String live = "";
    /**
     * Filled from the "livetype" node; a missing node or empty value leaves it unchanged.
     */
    public static String livetype = "";
    /**
     * Read by onBackPressed: when it is true, back clears it and Splash.search, restarts Splash
     * and finishes this activity instead of doing the default back.
     */
    public static boolean isSearch = false;
    TabLayout tabLayout;
    Boolean mCanShowAd = false;

    /**
     * Counts consecutive interstitial load failures and is shared by the onCreate listener and the
     * tab listeners; only the onCreate listener's onAdLoaded resets it to 0. Each retry waits
     * 2^min(6, retryAttempt) seconds, so the waits grow 2, 4, 8, 16 and 32 s, and stay at 64 s
     * from the sixth failure on.
     */
    private int retryAttempt;
    /**
     * Banner view taken from the layout, loaded in onCreate and destroyed in onDestroy.
     */
    private com.applovin.mediation.ads.MaxAdView maxAdView;
    /**
     * One interstitial instance serves tabs 1 to 3. Each close or show failure starts a reload, so
     * a later tab tap can find it ready.
     */
    private MaxInterstitialAd interstitialAdMx;
    /** The interstitial's listener from onCreate, which the tab handlers set back once their ad is done. */
    private MaxAdViewAdListener adListener;
    private FrameLayout mBannerParentLayout;
    /** Each database listener with its reference, removed in onDestroy. */
    private final Map<ValueEventListener, DatabaseReference> databaseListeners = new HashMap<>();



    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    public static void openAppRating(Context context) {
        String appId = "com.premiumversionpaid.androidapp";
        Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + appId));
        // Decides whether the fallback runs: it stays false unless the loop has launched the Play
        // activity.
        boolean marketFound = false;

        // find all applications able to handle our rateIntent
        final List<ResolveInfo> otherApps = context.getPackageManager()
                .queryIntentActivities(rateIntent, 0);
        for (ResolveInfo otherApp: otherApps) {
            // look for Google Play application
            if (otherApp.activityInfo.applicationInfo.packageName
                    .equals("com.android.vending")) {

                ActivityInfo otherAppActivity = otherApp.activityInfo;
                ComponentName componentName = new ComponentName(
                        otherAppActivity.applicationInfo.packageName,
                        otherAppActivity.name
                );
                // make sure it does NOT open in the stack of your activity
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // task reparenting if needed
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                // if the Google Play was already open in a search result
                //  this make sure it still go to the app page you requested
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // this make sure only the Google Play app is allowed to
                // intercept the intent
                rateIntent.setComponent(componentName);
                context.startActivity(rateIntent);
                marketFound = true;
                // Stops at the first match, so the intent is started only once.
                break;

            }
        }

        // if GP not present on device, open web browser
        if (!marketFound) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "https://play.google.com/store/apps/details?id=" + appId));
            context.startActivity(webIntent);
        }
    }


    /**
     * Removes each registered Firebase listener from the reference it was added to, so none keeps
     * writing the static fields after the activity is gone. It then destroys the banner and the
     * interstitial.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Keys are the listener objects returned by addValueEventListener, one per registration,
        // and each value is the reference it was added to. Removal therefore uses the same pair
        // that registration used, even for the two references that point at one node.
        for (Map.Entry<ValueEventListener, DatabaseReference> listener : databaseListeners.entrySet()) {
            listener.getValue().removeEventListener(listener.getKey());
        }
        maxAdView.destroy();
        interstitialAdMx.destroy();
    }


    /**
     * Sets up the screen in this order: layout, preferences, ads, the latest-news button, six
     * Firebase listeners, the tab handler, the search box, the video list and focus handling.
     * Views are looked up only after setContentView. The tab handler reads searchViewHome, which
     * is assigned further down; this works because the handler runs only on a later tab selection.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home);

        dotLoader = findViewById(R.id.text_dot_loader);

        // username stays null when no "username" has been stored.
        SharedPreferences pref = this.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);
        username = pref.getString("username", null);

        maxAdView = findViewById( R.id.mAdspace );
        maxAdView.loadAd();

        // The interstitial is created once per activity with its ad unit id and this activity. It
        // is loaded here, and the listeners reload it after each show or failure.
        interstitialAdMx = new MaxInterstitialAd( "5103dafd75074f02", Home.this );
        interstitialAdMx.loadAd();

        // The tab handlers replace this listener while their ad shows, and set it back once the ad
        // is hidden or fails to show, so the reload that follows reports here.
        interstitialAdMx.setListener( adListener = new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {

                // A successful load ends the backoff, so the next failure waits 2 s again instead
                // of continuing from the old count.
                retryAttempt = 0;
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                // Interstitial Ad is hidden. Pre-load the next ad

                interstitialAdMx.loadAd();
            }

            @Override
            public void onAdClicked(MaxAd ad) {

            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {

                // Example: the first failure makes retryAttempt 1, giving a 2 s delay; the fourth
                // gives 16 s; from the sixth on, min(6, …) caps the exponent and every retry waits
                // 64 s.
                retryAttempt++;
                long delayMillis = TimeUnit.SECONDS.toMillis( (long) Math.pow( 2, Math.min( 6, retryAttempt ) ) );

                // The retry is posted on the looper of the thread that delivers this callback and
                // runs after delayMillis.
                new Handler().postDelayed( new Runnable() {
                    @Override
                    public void run() {
                        interstitialAdMx.loadAd();
                    }
                }, delayMillis );

            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {

                // A show failure reloads at once and leaves retryAttempt unchanged, so it does not
                // move the backoff.
                interstitialAdMx.loadAd();
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {

            }

            @Override
            public void onAdCollapsed(MaxAd ad) {

            }


            @Override
            public void onAdExpanded(MaxAd ad) {

            }
        } );

        Button button = findViewById(R.id.btnShowMeLatestNews);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Splash receives the literal "latestnews" in the same "query" extra that a typed
                // search fills.
                Intent myIntent = new Intent(Home.this, Splash.class);
                myIntent.putExtra("query","latestnews");
                startActivity(myIntent);
                // finish removes Home from the back stack, so back from Splash does not
                // return here.
                finish();
            }
        });


        //defining video recyler view, content visible through tab layout
        recyclerHomeScrollableVideos = findViewById(R.id.recyclerHomeScrollableVideos);

        //tab layout view
        tabLayout = findViewById(R.id.tabs);
        // All six references below are children of the root of the default database instance.
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        // m3u8Ref and m3u8FBRef point to the same node, so m3u8 and m3u8FB receive the same value
        // on every update.
        DatabaseReference m3u8Ref = database.getReference().child("inooro");
        DatabaseReference m3u8FBRef = database.getReference().child("inooro");
        // Each of these nodes feeds one public static field: "live" into live, "livetype" into
        // livetype, "inoororadio" into radio_url and "inooroweb" into web.
        DatabaseReference liveRef = database.getReference().child("live");
        DatabaseReference livetypeRef = database.getReference().child("livetype");
        DatabaseReference radioRef = database.getReference().child("inoororadio");
        DatabaseReference webRef = database.getReference().child("inooroweb");

        //listening to the link
        databaseListeners.put(livetypeRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {


                // getValue returns null for an absent node, so toString throws and the empty catch
                // leaves livetype unchanged; an empty string is skipped by the isEmpty check. Only
                // a non-empty value overwrites the field. A non-string value arrives as its
                // toString text, so the number 5 becomes "5".
                Object value = dataSnapshot.getValue();
                try {
                    if (!TextUtils.isEmpty(value.toString())) {
                        livetype = value.toString();
                    }
                } catch (Exception ex) {

                }
            }

            // Empty: a cancelled listener leaves the field at its last value and reports nothing.
            @Override
            public void onCancelled(DatabaseError databaseError) {


            }
        }), livetypeRef);
        //listening to the link
        databaseListeners.put(m3u8FBRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {


                // Same guard as the livetype listener: a missing or empty node keeps the last
                // m3u8FB value.
                Object value = dataSnapshot.getValue();
                try {
                    if (!TextUtils.isEmpty(value.toString())) {
                        m3u8FB = value.toString();
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {


            }
        }), m3u8FBRef);
        //listening to the link
        databaseListeners.put(liveRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {


                // Same guard again: only a non-empty value replaces live.
                Object value = dataSnapshot.getValue();
                try {
                    if (!TextUtils.isEmpty(value.toString())) {
                        live = value.toString();
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {


            }
        }), liveRef);
        //listening to the link
        databaseListeners.put(radioRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {


                // A missing or empty "inoororadio" node keeps the last radio_url.
                Object value = dataSnapshot.getValue();
                try {
                    if (!TextUtils.isEmpty(value.toString())) {
                        radio_url = value.toString();
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {


            }
        }), radioRef);
        databaseListeners.put(webRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {


                // Until this fires with a non-empty value, web keeps "notloaded", which tab 1
                // treats like any value other than "url".
                Object value = dataSnapshot.getValue();
                try {
                    if (!TextUtils.isEmpty(value.toString())) {
                        Home.web = value.toString();
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {


            }
        }), webRef);
        //listening to the link
        databaseListeners.put(m3u8Ref.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {


                // Same null and empty guard as the other listeners, for m3u8.
                Object value = dataSnapshot.getValue();
                try {
                    if (!TextUtils.isEmpty(value.toString())) {
                        m3u8 = value.toString();
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {


            }
        }), m3u8Ref);

        //navigator
        NavigationView navigationView = findViewById(R.id.nav_view);
        // Drawer item taps are handled by this activity in onNavigationItemSelected.
        navigationView.setNavigationItemSelectedListener(this);

        // Treats tabs as buttons. Positions 1 to 5 run their action and select tab 0 again, so a
        // later tap on the same tab fires onTabSelected instead of onTabReselected.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                 // Tab 0 is the resting tab. Selecting it, including the programmatic resets
                 // below, does nothing.
                 if(tab.getPosition() == 0)
                 {

                 }else if(tab.getPosition() == 1)
                 {

                     // isReady gates the ad. With no loaded ad, the else branch opens the screen
                     // at once.
                     if(interstitialAdMx.isReady()){
                         interstitialAdMx.showAd();
                          // The listener is set after showAd and replaces the one from onCreate
                          // for this ad. Each branch must reload the ad and navigate itself.
                          interstitialAdMx.setListener(new MaxAdViewAdListener() {
                              @Override
                              public void onAdLoaded(MaxAd ad) {
                              }

                              @Override
                              public void onAdDisplayed(MaxAd ad) {
                              }

                              @Override
                              public void onAdHidden(MaxAd ad) {
                                  // Restores the onCreate listener before reloading. The reload's
                                  // success or failure then goes to the shared backoff instead of
                                  // this tab's navigation.
                                  interstitialAdMx.setListener(adListener);
                                  interstitialAdMx.loadAd();
                                  // web is the static string from the "inooroweb" node. Exactly
                                  // "url" opens TimesNow; anything else, including the initial
                                  // "notloaded", opens the web activity.
                                  if(!web.equals("url")){
                                      Intent myIntent = new Intent(Home.this, web.class);
                                      startActivity(myIntent);
                                      tabLayout.getTabAt(0).select();
                                  }else{
                                      Intent myIntent = new Intent(Home.this, TimesNow.class);
                                      startActivity(myIntent);
                                      tabLayout.getTabAt(0).select();
                                  }



                              }

                              @Override
                              public void onAdClicked(MaxAd ad) {
                              }

                              @Override
                              public void onAdLoadFailed(String adUnitId, MaxError error) {
                                  // Runs only while this tab listener is attached. It schedules a
                                  // retry with the same 2^min(6, n) second delay and also opens
                                  // the target screen.
                                  retryAttempt++;
                                  long delayMillis = TimeUnit.SECONDS.toMillis( (long) Math.pow( 2, Math.min( 6, retryAttempt ) ) );

                                  new Handler().postDelayed( new Runnable() {
                                      @Override
                                      public void run() {
                                          interstitialAdMx.loadAd();
                                      }
                                  }, delayMillis );

                                  if(!web.equals("url")){
                                      Intent myIntent = new Intent(Home.this, web.class);
                                      startActivity(myIntent);
                                      tabLayout.getTabAt(0).select();
                                  }else{
                                      Intent myIntent = new Intent(Home.this, TimesNow.class);
                                      startActivity(myIntent);
                                      tabLayout.getTabAt(0).select();
                                  }
                              }

                              @Override
                              public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                                  // A failed show restores the onCreate listener, reloads, and
                                  // still opens the chosen screen, so the tap leads somewhere even
                                  // without an ad.
                                  interstitialAdMx.setListener(adListener);
                                  interstitialAdMx.loadAd();
                                  if(!web.equals("url")){
                                      Intent myIntent = new Intent(Home.this, web.class);
                                      startActivity(myIntent);
                                      tabLayout.getTabAt(0).select();
                                  }else{
                                      Intent myIntent = new Intent(Home.this, TimesNow.class);
                                      startActivity(myIntent);
                                      tabLayout.getTabAt(0).select();
                                  }
                              }

                              @Override
                              public void onAdCollapsed(MaxAd ad) {
                              }

                              @Override
                              public void onAdExpanded(MaxAd ad) {
                              }
                          });
                     }else{

                         // No ad is ready: the same choice between web and TimesNow is made
                         // without any delay.
                         if(!web.equals("url")){
                             Intent myIntent = new Intent(Home.this, web.class);
                             startActivity(myIntent);
                             tabLayout.getTabAt(0).select();
                         }else{
                             Intent myIntent = new Intent(Home.this, TimesNow.class);
                             startActivity(myIntent);
                             tabLayout.getTabAt(0).select();
                         }
                     }

                     // Runs right after showAd or the direct launch, so tab 0 is selected while
                     // the ad is still on screen; the select calls inside the callbacks repeat it.
                     tabLayout.getTabAt(0).select();



                 }else if(tab.getPosition() == 2)
                 {
                     // Same ad flow as tab 1, with LiveSearch as the only destination.
                     if(interstitialAdMx.isReady()){
                         interstitialAdMx.showAd();
                         // Replaces the onCreate listener for this ad, so onAdHidden opens this
                         // tab's screen.
                         interstitialAdMx.setListener(new MaxAdViewAdListener() {
                             @Override
                             public void onAdLoaded(MaxAd ad) {
                             }

                             @Override
                             public void onAdDisplayed(MaxAd ad) {
                             }

                             @Override
                             public void onAdHidden(MaxAd ad) {
                                 interstitialAdMx.setListener(adListener);
                                 interstitialAdMx.loadAd();
                                 Intent myIntent = new Intent(Home.this, LiveSearch.class);
                                 startActivity(myIntent);

                                 tabLayout.getTabAt(0).select();

                             }

                             @Override
                             public void onAdClicked(MaxAd ad) {
                             }

                             @Override
                             public void onAdLoadFailed(String adUnitId, MaxError error) {
                                 retryAttempt++;
                                 long delayMillis = TimeUnit.SECONDS.toMillis( (long) Math.pow( 2, Math.min( 6, retryAttempt ) ) );

                                 new Handler().postDelayed( new Runnable() {
                                     @Override
                                     public void run() {
                                         interstitialAdMx.loadAd();
                                     }
                                 }, delayMillis );


                                 Intent myIntent = new Intent(Home.this, LiveSearch.class);
                                 startActivity(myIntent);

                                 tabLayout.getTabAt(0).select();
                             }

                             @Override
                             public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                                 interstitialAdMx.setListener(adListener);
                                 interstitialAdMx.loadAd();
                                 Intent myIntent = new Intent(Home.this, LiveSearch.class);
                                 startActivity(myIntent);
                                 tabLayout.getTabAt(0).select();
                             }

                             @Override
                             public void onAdCollapsed(MaxAd ad) {
                             }

                             @Override
                             public void onAdExpanded(MaxAd ad) {
                             }
                         });
                     }else{
                         // No ad is ready: LiveSearch opens at once, and tab 0 is reselected just
                         // below.
                         Intent myIntent = new Intent(Home.this, LiveSearch.class);
                         startActivity(myIntent);
                     }

                     tabLayout.getTabAt(0).select();
                }
                else if(tab.getPosition() == 3)
                 {

                     // Same ad flow again, ending in TimesNow2.
                     if(interstitialAdMx.isReady()){
                         interstitialAdMx.showAd();
                         // Set after showAd, like in the other tabs. It is replaced by adListener
                         // once the ad hides or fails to show.
                         interstitialAdMx.setListener(new MaxAdViewAdListener() {
                             @Override
                             public void onAdLoaded(MaxAd ad) {
                             }

                             @Override
                             public void onAdDisplayed(MaxAd ad) {
                             }

                             @Override
                             public void onAdHidden(MaxAd ad) {
                                 interstitialAdMx.setListener(adListener);
                                 interstitialAdMx.loadAd();
                                 Intent myIntent = new Intent(Home.this, TimesNow2.class);
                                 startActivity(myIntent);
                                 tabLayout.getTabAt(0).select();
                             }

                             @Override
                             public void onAdClicked(MaxAd ad) {
                             }

                             @Override
                             public void onAdLoadFailed(String adUnitId, MaxError error) {
                                 retryAttempt++;
                                 long delayMillis = TimeUnit.SECONDS.toMillis( (long) Math.pow( 2, Math.min( 6, retryAttempt ) ) );

                                 new Handler().postDelayed( new Runnable() {
                                     @Override
                                     public void run() {
                                         interstitialAdMx.loadAd();
                                     }
                                 }, delayMillis );
                                 Intent myIntent = new Intent(Home.this, TimesNow2.class);
                                 startActivity(myIntent);
                                 tabLayout.getTabAt(0).select();
                             }

                             @Override
                             public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                                 interstitialAdMx.setListener(adListener);
                                 interstitialAdMx.loadAd();
                                 Intent myIntent = new Intent(Home.this, TimesNow2.class);
                                 startActivity(myIntent);
                                 tabLayout.getTabAt(0).select();
                             }

                             @Override
                             public void onAdCollapsed(MaxAd ad) {
                             }

                             @Override
                             public void onAdExpanded(MaxAd ad) {
                             }
                         });
                     }else{
                         Intent myIntent = new Intent(Home.this, TimesNow2.class);
                         startActivity(myIntent);
                         tabLayout.getTabAt(0).select();
                     }

                    tabLayout.getTabAt(0).select();
                }
                else if(tab.getPosition() == 4)
                 {
                     // Toggles the search box between VISIBLE and GONE. An INVISIBLE box counts as
                     // not visible and becomes VISIBLE.
                     if (searchViewHome.getVisibility()==View.VISIBLE){
                         searchViewHome.setVisibility(View.GONE);
                     }else {
                         searchViewHome.setVisibility(View.VISIBLE);

                     }

                    tabLayout.getTabAt(0).select();
                }else if(tab.getPosition() == 5)
                 {
                    // Opens the drawer from the left edge, then resets to tab 0.
                    DrawerLayout drawer = findViewById(R.id.drawer_layout);
                    drawer.openDrawer(Gravity.LEFT);
                    tabLayout.getTabAt(0).select();
                }else if(tab.getPosition() == 6)
                 {
                    // Opens the store listing URL with ACTION_VIEW. Unlike openAppRating, it does
                    // not look for the Play app first, so the system picks the handler.
                    Intent i = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=com.connectredso.inoorotv"));

                    startActivity(i);

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });



        layoutManager = new LinearLayoutManager(Home.this, LinearLayoutManager.HORIZONTAL, false);


        //search view

        searchViewHome = findViewById(R.id.searchViewHome);

        // Hint and background are set before the expand and clearFocus calls below.
        searchViewHome.setQueryHint("Search...");
        searchViewHome.setBackgroundColor( Color.parseColor( "#0D94FF" ) );
        // Calling setIconified(true), then onActionViewExpanded, then clearFocus leaves the field
        // expanded but not holding focus when the screen starts.
        searchViewHome.setIconified(true);
        searchViewHome.onActionViewExpanded();
        searchViewHome.clearFocus();



        final DrawerLayout drawer = findViewById(R.id.drawer_layout);

        imgSearchBtn = findViewById(R.id.imgSearchBtn);


        // Requests focus only when the flag shows the box is not already focused. The focus
        // listener then toggles the keyboard and sets the flag.
        imgSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!isSearchBoxFocus) {
                    searchViewHome.requestFocus();
                }

            }
        });

        //search query listener
        searchViewHome.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
               // Any exception while starting Splash is caught and shown as a short toast, and
               // this activity then stays open.
               try {
                    Intent myIntent = new Intent(Home.this, Splash.class);
                    myIntent.putExtra("query", query);
                    // The flag is set before startActivity. The drawer's main item and
                    // onBackPressed set it back to false.
                    Splash.search=true;
                    startActivity(myIntent);
                    finish();
                }catch (Exception e){
                    Toast.makeText(Home.this, "Something went wrong...", Toast.LENGTH_SHORT).show();
                }


                // Returning false leaves the SearchView's default submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {

                // Typing alone does nothing; only a submit starts a search.
                return false;
            }
        });

        //video recyclerview
        recyclerHomeScrollableVideos.setHasFixedSize(true);
        // Uses the default vertical orientation for the video rows.
        layoutManagerVideos = new LinearLayoutManager(Home.this);
        recyclerHomeScrollableVideos.setLayoutManager(layoutManagerVideos);
        // The adapter reads ArraysData directly instead of holding its own copy, so it shows
        // whatever titleVideosArr holds when rows bind.
        AshenHelperVideo adapter2 = new AshenHelperVideo();
        recyclerHomeScrollableVideos.setAdapter(adapter2);

        // The page-level dot loader starts hidden; searchSlGeek shows it during a search.
        dotLoader.setVisibility(View.GONE);

        searchViewHome.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Only the first focus gain in each cycle toggles the keyboard. The flag blocks
                // later gains until onBackPressed clears it.
                if (hasFocus) {
                    if (!isSearchBoxFocus) {
                        InputMethodManager imgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        // toggleSoftInput flips the keyboard: it shows it if hidden, and if it is
                        // already shown it hides it only when it was shown implicitly.
                        imgr.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
                        isSearchBoxFocus = true;
                    }
                }
            }
        });

        recyclerHomeScrollable = findViewById(R.id.recyclerHomeScrollable);

    }


    /**
     * Back is handled in layers, and each layer consumes the press. An open drawer closes first.
     * Otherwise a search box that the flag marks as focused loses focus and the flag clears.
     * Otherwise, when isSearch is set, Splash restarts with both search flags false and this
     * activity finishes. Only after all of these does the default back run.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }

        else {
            if (isSearchBoxFocus) {
                isSearchBoxFocus = false;
                searchViewHome.clearFocus();
            }
            else{
                if (isSearch){
                    Splash.search =false;
                    isSearch=false;
                    startActivity(new Intent(this, Splash.class));
                    finish();
                }else {
                    super.onBackPressed();
                }
            }

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }

    /**
     * The settings item is consumed with no action; other items go to the default handler.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles rate, about and main; any other id does nothing. Every path closes the drawer and
     * returns true, which tells the NavigationView to show the tapped item as selected.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_rate) {

            // Rate opens the store URL with ACTION_VIEW instead of calling openAppRating.
            Intent i = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=com.connectredso.inoorotv"));

            startActivity(i);


        } else if (id == R.id.nav_about) {
            // A new about dialog is built from R.layout.about_dialog on each tap.
            final Dialog dialog = new Dialog(Home.this);
            dialog.setContentView(R.layout.about_dialog);
            dialog.show();

        }
        else if (id == R.id.nav_main) {
            // Clears Splash.search before restarting Splash, then finishes, so back from Splash
            // does not come here.
            Splash.search =false;
            startActivity(new Intent(this, Splash.class));
            finish();
        }


        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Adapter over ArraysData.titleVideosArr and idVideosArr. The row count comes from the titles,
     * and each row reads both lists at the same index, so the two must stay the same length and in
     * the same order. A row binds a title, a thumbnail with a fallback, a share button and a tap
     * that opens VideoPlayer.
     */
    private class AshenHelperVideo extends RecyclerView.Adapter<videoRowViewHolder> {

        @Override
        public videoRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row inflates row_video without attaching it; RecyclerView attaches it itself.
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            return new videoRowViewHolder(inflater.inflate(R.layout.row_video, parent, false));
        }

        @Override
        public void onBindViewHolder(videoRowViewHolder holder, int i) {
            // The index is captured once at bind time and used later by the click listeners. If
            // the lists change without a rebind, a tap reads whatever now sits at that index.
            final int position = holder.getAdapterPosition();

            //share button
            try {
                // Binding a row again replaces both click listeners, so each row keeps one
                // listener of each kind.
                holder.imgBtnShareVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        String titleText = ArraysData.titleVideosArr.get(position) + " : https://youtu.be/" + ArraysData.idVideosArr.get(i);
                        // The subject is an empty string; only the text extra carries content.
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, titleText);
                        // createChooser shows a picker titled "Share via" each time instead of
                        // using a default app.
                        startActivity(Intent.createChooser(shareIntent, "Share via"));
                    }
                });

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Passes the title, the video id, the list index and the source tag "json"
                        // to VideoPlayer as extras.
                        Intent myIntent = new Intent(Home.this, VideoPlayer.class);
                        myIntent.putExtra("title", ArraysData.titleVideosArr.get(position));
                        myIntent.putExtra("id", ArraysData.idVideosArr.get(position));
                        myIntent.putExtra("position", position);
                        myIntent.putExtra("method", "json");
                        startActivity(myIntent);

                    }
                });
            } catch (Exception e) {

            }

            // If the title lookup throws, the empty catch skips setting the title.
            try {
                // Five trailing spaces are appended to every title.
                holder.titleTxtVideoRow.setText(ArraysData.titleVideosArr.get(position) + "     ");
            } catch (Exception e) {

            }

            // Tries the max-resolution thumbnail first. On any load error it falls back to the
            // medium one over http, and hides the dot loader either way. The id is read at bind
            // time: a new list may have replaced this one by the time the load fails.
            try {
                final String videoId = ArraysData.idVideosArr.get(position);
                String url = "https://i.ytimg.com/vi/" + videoId + "/maxresdefault.jpg";
                Picasso.get()
                        .load(url)
                        .into(holder.imageScrollHome, new com.squareup.picasso.Callback() {
                            @Override
                            public void onSuccess() {
                                // Setting zero dots and GONE hides the row's loading dots once the
                                // image is in.
                                holder.dotRowLoad.setNumberOfDots(0);
                                holder.dotRowLoad.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError(Exception e) {

                                String url = "http://img.youtube.com/vi/" + videoId + "/mqdefault.jpg";
                                Picasso.get()
                                        .load(url)
                                        .into(holder.imageScrollHome);

                                holder.dotRowLoad.setNumberOfDots(0);
                                holder.dotRowLoad.setVisibility(View.GONE);

                            }
                        });


            } catch (Exception e) {

            }
        }

        @Override
        public int getItemCount() {
            // The row count follows titleVideosArr only. idVideosArr must have at least as many
            // entries for every row's id to resolve.
            return ArraysData.titleVideosArr.size();
        }
    }

    /**
     * Row holder with an animated progress image. The constructor starts a timed chain of frame
     * changes that cycles through yellow, green, orange and red passes. At the end of any pass, if
     * its check finds that imageScrollHome has resources, the progress image is hidden.
     */
    public class videoViewHolder extends RecyclerView.ViewHolder {

        ImageView imageScrollHome;
        TextView txtTitleRecyclerScrollblPost;
        ImageView imgProgresLayoutVideoRow;

        public videoViewHolder(View view) {

            super(view);

            imageScrollHome = view.findViewById(R.id.imageScrollHome);
            imgProgresLayoutVideoRow = view.findViewById(R.id.imgProgresLayoutVideoRow);
            txtTitleRecyclerScrollblPost = view.findViewById(R.id.txtTitleRecyclerScrollblPost);
            // Starts the animation as soon as the holder exists. Each frame is posted through a
            // new Handler on the looper of the thread that builds the holder.
            progressBar();
        }

        // steps through the progress frames every 50 ms, moving on to the next colour while the image has no resources
        private void progressBar() {
            // Eight posts 50 ms apart show yellow 20 to 80 and then full yellow. The check runs
            // with the last frame, 400 ms after the call.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    imgProgresLayoutVideoRow.setImageResource(R.drawable.yellow_progress_20);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            imgProgresLayoutVideoRow.setImageResource(R.drawable.yellow_progress_30);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    imgProgresLayoutVideoRow.setImageResource(R.drawable.yellow_progress_40);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            imgProgresLayoutVideoRow.setImageResource(R.drawable.yellow_progress_50);

                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    imgProgresLayoutVideoRow.setImageResource(R.drawable.yellow_progress_60);
                                                    new Handler().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            imgProgresLayoutVideoRow.setImageResource(R.drawable.yellow_progress_70);
                                                            new Handler().postDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    imgProgresLayoutVideoRow.setImageResource(R.drawable.yellow_progress_80);
                                                                    new Handler().postDelayed(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            imgProgresLayoutVideoRow.setImageResource(R.drawable.yellow_progress);
                                                                            // This check decides whether the chain goes on into
                                                                            // the green pass or ends with the progress image
                                                                            // hidden.
                                                                            if (imageScrollHome.getResources() == null) {
                                                                                progress2();
                                                                            } else {
                                                                                imgProgresLayoutVideoRow.setVisibility(View.GONE);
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

        /**
         * Green pass counting down: nine posts 50 ms apart show full green, then 80 down to 10.
         * The check at 450 ms decides whether to go on to the orange pass.
         */
        private void progress2() {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    imgProgresLayoutVideoRow.setImageResource(R.drawable.green_progress);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            imgProgresLayoutVideoRow.setImageResource(R.drawable.green_progress_80);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    imgProgresLayoutVideoRow.setImageResource(R.drawable.green_progress_70);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            imgProgresLayoutVideoRow.setImageResource(R.drawable.green_progress_60);

                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    imgProgresLayoutVideoRow.setImageResource(R.drawable.green_progress_50);
                                                    new Handler().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            imgProgresLayoutVideoRow.setImageResource(R.drawable.green_progress_40);
                                                            new Handler().postDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    imgProgresLayoutVideoRow.setImageResource(R.drawable.green_progress_30);
                                                                    new Handler().postDelayed(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            imgProgresLayoutVideoRow.setImageResource(R.drawable.green_progress_20);
                                                                            new Handler().postDelayed(new Runnable() {
                                                                                @Override
                                                                                public void run() {
                                                                                    imgProgresLayoutVideoRow.setImageResource(R.drawable.green_progress_10);
                                                                                    if (imageScrollHome.getResources() == null) {
                                                                                        progress3();
                                                                                    } else {
                                                                                        imgProgresLayoutVideoRow.setVisibility(View.GONE);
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

        /**
         * Orange pass counting up: nine posts show orange 10 to 80 and then full orange. The check
         * at 450 ms decides whether to go on to the red pass.
         */
        private void progress3() {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    imgProgresLayoutVideoRow.setImageResource(R.drawable.orange_progress_10);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            imgProgresLayoutVideoRow.setImageResource(R.drawable.orange_progress_20);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    imgProgresLayoutVideoRow.setImageResource(R.drawable.orange_progress_30);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            imgProgresLayoutVideoRow.setImageResource(R.drawable.orange_progress_40);

                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    imgProgresLayoutVideoRow.setImageResource(R.drawable.orange_progress_50);
                                                    new Handler().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            imgProgresLayoutVideoRow.setImageResource(R.drawable.orange_progress_60);
                                                            new Handler().postDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    imgProgresLayoutVideoRow.setImageResource(R.drawable.orange_progress_70);
                                                                    new Handler().postDelayed(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            imgProgresLayoutVideoRow.setImageResource(R.drawable.orange_progress_80);
                                                                            new Handler().postDelayed(new Runnable() {
                                                                                @Override
                                                                                public void run() {
                                                                                    imgProgresLayoutVideoRow.setImageResource(R.drawable.orange_progress);
                                                                                    if (imageScrollHome.getResources() == null) {
                                                                                        lastProgress();
                                                                                    } else {
                                                                                        imgProgresLayoutVideoRow.setVisibility(View.GONE);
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

        /**
         * Red pass: nine frames run from red 10 to full red, then one more 50 ms post comes before
         * the check. The check therefore comes at 500 ms and either restarts progressBar or hides
         * the image. One full loop of the four passes takes 400 + 450 + 450 + 500 = 1800 ms.
         */
        private void lastProgress() {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    imgProgresLayoutVideoRow.setImageResource(R.drawable.red_progress_10);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            imgProgresLayoutVideoRow.setImageResource(R.drawable.red_progress_20);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    imgProgresLayoutVideoRow.setImageResource(R.drawable.red_progress_30);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            imgProgresLayoutVideoRow.setImageResource(R.drawable.red_progress_40);

                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    imgProgresLayoutVideoRow.setImageResource(R.drawable.red_progress_50);
                                                    new Handler().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            imgProgresLayoutVideoRow.setImageResource(R.drawable.red_progress_60);
                                                            new Handler().postDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    imgProgresLayoutVideoRow.setImageResource(R.drawable.red_progress_70);
                                                                    new Handler().postDelayed(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            imgProgresLayoutVideoRow.setImageResource(R.drawable.red_progress_80);
                                                                            new Handler().postDelayed(new Runnable() {
                                                                                @Override
                                                                                public void run() {
                                                                                    imgProgresLayoutVideoRow.setImageResource(R.drawable.red_progress);
                                                                                    new Handler().postDelayed(new Runnable() {
                                                                                        @Override
                                                                                        public void run() {
                                                                                            if (imageScrollHome.getResources() == null) {
                                                                                                // Loops back to the yellow pass; the only way the
                                                                                                // chain stops is the hide branch.
                                                                                                progressBar();

                                                                                            } else {
                                                                                                imgProgresLayoutVideoRow.setVisibility(View.GONE);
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

    /**
     * Holder used by both adapters. Here imageScrollHome is bound to R.id.imageVideoRow, and
     * dotRowLoad holds the row's dots, which are hidden once a thumbnail loads.
     */
    public class videoRowViewHolder extends RecyclerView.ViewHolder {

        ImageView imageScrollHome;
        TextView titleTxtVideoRow;
        DotLoader dotRowLoad;
        ImageButton imgBtnShareVideo;

        public videoRowViewHolder(View view) {

            super(view);

            imageScrollHome = view.findViewById(R.id.imageVideoRow);
            dotRowLoad = view.findViewById(R.id.dotRowLoad);
            titleTxtVideoRow = view.findViewById(R.id.titleTxtVideoRow);
            imgBtnShareVideo = view.findViewById(R.id.imgBtnShareVideo);
        }
    }

    /**
     * Activity-level callbacks required by the two ad listener interfaces. Each is empty, so any
     * ad that reports to this activity gets no reaction.
     */
    @Override
    public void onAdExpanded(MaxAd ad) {
    }

    @Override
    public void onAdCollapsed(MaxAd ad) {

    }

    @Override
    public void onAdLoaded(MaxAd ad) {
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {

    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {

    }

    /**
     * Adapter over ArraysData.titleArr and idArr, with the same row layout and holder as the video
     * adapter. Its row count follows idArr.
     */
    private class AshenHelper extends RecyclerView.Adapter<videoRowViewHolder> {

        @Override
        public videoRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            return new videoRowViewHolder(inflater.inflate(R.layout.row_video, parent, false));
        }

        /**
         * Binds one row from titleArr and idArr: share text, a tap that opens VideoPlayer with the
         * "rss" tag, the title with five trailing spaces, and the maxres thumbnail with a medium
         * fallback.
         */
        public void onBindViewHolder(videoRowViewHolder holder) {
            final int position = holder.getAdapterPosition();

            //share button
            try {
                holder.imgBtnShareVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        String titleText = ArraysData.titleVideosArr.get(position) + " : https://youtu.be/" + ArraysData.idArr.get(position);
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, titleText);
                        startActivity(Intent.createChooser(shareIntent, "Share via"));
                    }
                });

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent myIntent = new Intent(Home.this, VideoPlayer.class);
                        myIntent.putExtra("title", ArraysData.titleArr.get(position));
                        myIntent.putExtra("id", ArraysData.idArr.get(position));
                        myIntent.putExtra("position", position);
                        // "rss" marks to VideoPlayer that title and ID come from titleArr and
                        // idArr; the other adapter sends "json".
                        myIntent.putExtra("method", "rss");
                        startActivity(myIntent);

                    }
                });
            } catch (Exception e) {

            }

            try {
                holder.titleTxtVideoRow.setText(ArraysData.titleArr.get(position) + "     ");
            } catch (Exception e) {

            }

            try {
                String url = "https://i.ytimg.com/vi/" + ArraysData.idArr.get(position) + "/maxresdefault.jpg";
                Picasso.get()
                        .load(url)
                        .into(holder.imageScrollHome, new com.squareup.picasso.Callback() {
                            @Override
                            public void onSuccess() {
                                holder.dotRowLoad.setNumberOfDots(0);
                                holder.dotRowLoad.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError(Exception e) {

                                // The id is read again when the error fires, so it is whatever
                                // idArr holds at that index at that moment.
                                String url = "http://img.youtube.com/vi/" + ArraysData.idArr.get(position) + "/mqdefault.jpg";
                                Picasso.get()
                                        .load(url)
                                        .into(holder.imageScrollHome);

                                holder.dotRowLoad.setNumberOfDots(0);
                                holder.dotRowLoad.setVisibility(View.GONE);

                            }
                        });


            } catch (Exception e) {

            }
        }

        @Override
        public void onBindViewHolder(videoRowViewHolder holder, int i) {

        }

        @Override
        public int getItemCount() {
            return ArraysData.idArr.size();
        }


    }

    /**
     * Runs a YouTube Data API search for one query. onPreExecute runs on the UI thread, clears the
     * search lists and shows four dots. doInBackground fetches results and fills
     * titleSearchVideosArr and idSearchArr in step, and onPostExecute hides the dots. The query is
     * the first parameter.
     */
    public class searchSlGeek extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Both lists are cleared before the request, so earlier results never mix with new
            // ones, and a search that fails before parsing leaves them empty.
            ArraysData.idSearchArr.clear();
            ArraysData.titleSearchVideosArr.clear();


            // If setting four dots throws, zero dots are set instead, and the loader is made
            // visible either way.
            try {
                dotLoader.setNumberOfDots(4);
            } catch (Exception e) {
                dotLoader.setNumberOfDots(0);
            }
            dotLoader.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... queryParameter) {

            // Anything else thrown in here, from the encoding or the request, is swallowed by the
            // outer catch, and the method goes on to return the query.
            try {

                String query = queryParameter[0];
                HttpHandler sh = new HttpHandler();


                // The query is URL-encoded as UTF-8 and joined directly after "q=", and results
                // are capped at 20 per request.
                String url = "https://www.googleapis.com/youtube/v3/search?part=snippet&q="+URLEncoder.encode(query, "UTF-8")+"&maxResults=20&key="+"YOUR_YOUTUBE_API_KEY";
                String jsonStr = sh.makeServiceCall(url);
                // A null response or a parse failure stops the dots; onPostExecute hides the dot
                // loader.
                if (jsonStr != null) {
                    try {

                        JSONObject jsonObj = new JSONObject(jsonStr);
                        // A response without an "items" array throws JSONException and goes to the
                        // catch below.
                        JSONArray resultsArr = jsonObj.getJSONArray("items");

                        // Items added before a malformed item stay in both lists, because the
                        // catch only stops the dots.
                        for (int i = 0; i < resultsArr.length(); i++) {

                            JSONObject items = resultsArr.getJSONObject(i);
                            JSONObject snippet = items.getJSONObject("snippet");
                            JSONObject id = items.getJSONObject("id");

                            // The title is read before the videoId check but added only together
                            // with the id, so the two lists keep the same length and index order.
                            String title = snippet.getString("title");
                            // Results that are not videos, such as channels, have no videoId.
                            if (!id.has("videoId")) {
                                continue;
                            }
                            String videoId = id.getString("videoId");


                            ArraysData.titleSearchVideosArr.add(title);
                            ArraysData.idSearchArr.add(videoId);

                        }

                    } catch (final JSONException e) {
                        // The JSON handling runs on the background thread, so the dot change is
                        // posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dotLoader.setNumberOfDots(0);
                            }
                        });

                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dotLoader.setNumberOfDots(0);

                        }
                    });
                }


            } catch (Exception e) {

            }


            // Returns the raw query; onPostExecute only hides the dot loader.
            return queryParameter[0];
        }

        @Override
        protected void onPostExecute(String query) {
            super.onPostExecute(query);
            // Runs on the UI thread after doInBackground returns and hides the loader whether or
            // not any results were added.
            dotLoader.setNumberOfDots(0);
            dotLoader.setVisibility(View.GONE);
        }
    }



}
