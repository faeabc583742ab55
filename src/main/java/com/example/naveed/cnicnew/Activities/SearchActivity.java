/*
 * Gates a number search behind a stored credit balance. Confirming a number opens MainActivity
 * with that number, stripped of leading zeros, once at least 100 credits are held. With fewer
 * credits, a five-second countdown starts and ends by showing an ad from Unity, AdColony or
 * Google. Credits live in MySharePreferences, and in this screen only CheckAndAddCoin raises them:
 * closing a Google interstitial adds 50, and closing an AdColony ad or completing a Unity video
 * adds 100. While the screen lives, a Firebase listener on the users node copies a link into
 * preferences, and onDestroy removes that listener.
 */
package com.example.naveed.cnicnew.Activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyUserMetadata;
import com.adcolony.sdk.AdColonyZone;
import com.example.naveed.cnicnew.AdsIDs.Adsids;
import com.example.naveed.cnicnew.R;
import com.example.naveed.cnicnew.SharePreferences.MySharePreferences;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class SearchActivity extends AppCompatActivity {

    AdView mAdView;
    EditText search_et;
    TextView credits;
    MySharePreferences CoinsMySharePreferences;
    /**
     * Cached copy of the stored credit balance, loaded in onCreate and refreshed by
     * CheckAndAddCoin; both search paths compare it against 100.
     */
    int savedCoins;
    private InterstitialAd mInterstitialAd;
    private Typeface arabicTypeface;

    private String switchhere ;
    private String firebaseHeadMessage;
    private String firebaseMessage;
    private  int switchinthere;
    TextView timer;
    TextView gettingCredits;

    /**
     * Countdown length in seconds; createTimer multiplies it by 1000 for CountDownTimer.
     */
    private static final long COUNTER_TIME = 5L;
    private static final int GAME_OVER_REWARD = 1;
    private CountDownTimer mCountDownTimer;
    private boolean mGameOver;
    private boolean mGamePaused;
    private long mTimeRemaining;
    private IUnityAdsListener unityAdsListener;
    /**
     * Counts finished countdowns in steps of GAME_OVER_REWARD, separately from the stored credits.
     */
    private int mCoinCount;


    /**
     * Latest filled AdColony interstitial, set on fill and cleared on close; null or expired makes
     * startGame request another.
     */
    private AdColonyInterstitial ad;
    private AdColonyAdOptions ad_options;
    private AdColonyInterstitialListener listener;
    private DatabaseReference DataRef;
    private ValueEventListener dataListener;

    private String TAG = "Check Adcolony";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);


        getSupportActionBar().hide();
        search_et = findViewById(R.id.editText);
        credits = findViewById(R.id.textView8);
        gettingCredits = findViewById(R.id.textView7);
        arabicTypeface = Typeface.createFromAsset(getAssets(), "adobe-arabic-regular-1.ttf");

        search_et.setSelection(0);


        timer = findViewById(R.id.timer);



        unityAdsListener = new UnityAdsListener();

        // Initialized up front so a video may already be ready when the first countdown ends.
        UnityAds.initialize(this, Adsids.UnityAdId, unityAdsListener);

        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (!SearchActivity.this.isNetworkAvailable()) {
                    Toast.makeText(SearchActivity.this,"Check Your Internat Connection",Toast.LENGTH_SHORT).show();
                }else{

                    // Entries of ten or fewer characters are rejected here before the balance is
                    // looked at.
                    if (search_et.getText().toString().length()<=10) {

                        Toast.makeText(SearchActivity.this,"Please Enter Correct Number",Toast.LENGTH_SHORT).show();

                    }else if (savedCoins<100) {
                        startGame();


                    }else {
                        // Navigation happens only for an Enter key event or the Done action; other
                        // editor actions fall through.
                        if (event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
                            // The regex drops leading zeros but keeps a lone zero: "0300123"
                            // becomes "300123", and "000" backtracks to match two zeros and
                            // becomes "0".
                            String number = search_et.getText().toString().trim().replaceFirst("^0+(?!$)", "");
                            Intent search_intent = new Intent(SearchActivity.this, MainActivity.class);
                            search_intent.putExtra("number", number);
                            startActivity(search_intent);
                            finish();
                        }
                    }
                }

                // Returning false leaves the keyboard's default handling of the action in place.
                return false;
            }

        });

        CoinsMySharePreferences = new MySharePreferences();
        // The editor listener reads savedCoins only when an action fires, so loading it after
        // registration still precedes any check.
        savedCoins = CoinsMySharePreferences.GetuserData(SearchActivity.this);
        credits.setText("Credits: "+savedCoins);




        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.SearchRewordIntrestials));
        // Closing this interstitial grants 50 credits on close, with no check of how long it was
        // shown.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                CheckAndAddCoin(50);
                super.onAdClosed();
            }
        });

        // Prepare App Options for configuration.
        AdColonyAppOptions app_options = new AdColonyAppOptions().setUserID("unique_user_id");

        AdColony.configure(SearchActivity.this, app_options, Adsids.APP_ID, Adsids.ZONE_ID);

        // Prepare User Metadata for configuration and pass in Advertisement Options.
        AdColonyUserMetadata metadata = new AdColonyUserMetadata().setUserAge(26).setUserEducation("bachelors_degree").setUserGender("male");

        ad_options = new AdColonyAdOptions().setUserMetadata(metadata);

         // Used by startGame and onExpiring for every AdColony request, so the ad field always
         // holds the most recent fill.
         listener =  new AdColonyInterstitialListener() {

            @Override
            public void onRequestFilled(AdColonyInterstitial ad) {

                SearchActivity.this.ad = ad;
                Log.d(TAG, "onRequestFilled");
            }

            // A request that is not filled leaves ad unchanged, so the countdown falls through to
            // the Google interstitial when no AdColony ad is held.
            @Override
            public void onRequestNotFilled(AdColonyZone zone) {

                Log.d(TAG, "onRequestNotFilled");
            }

            @Override
            public void onOpened(AdColonyInterstitial ad) {

            }

            @Override
            public void onExpiring(AdColonyInterstitial ad) {

                // The expiring ad is replaced by a new request through this same listener, so
                // onRequestFilled overwrites the field.
                AdColony.requestInterstitial(Adsids.ZONE_ID, this, ad_options);
                Log.d(TAG, "onExpiring");

            }

            @Override
            public void onClosed(AdColonyInterstitial ad) {

                // An AdColony close grants 100 credits; the shown ad is dropped so a new one is requested.
                SearchActivity.this.ad = null;
                CheckAndAddCoin(100);
                super.onClosed(ad);
            }
        };

        // Each change under users delivers the whole node, and the children are read by key from
        // that snapshot.
        DataRef = FirebaseDatabase.getInstance().getReference().child("users");
        dataListener = DataRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                String  message = (String) dataSnapshot.child("totalbtn").getValue();
                String  link = (String) dataSnapshot.child("link").getValue();
                switchhere = (String) dataSnapshot.child("switch").getValue();
                firebaseHeadMessage = (String) dataSnapshot.child("firebaseHeadMessage").getValue();
                firebaseMessage = (String) dataSnapshot.child("firebaseMessage").getValue();
                // A missing or non-numeric switch value makes parseInt throw
                // NumberFormatException.
                switchinthere = Integer.parseInt(switchhere);

                MySharePreferences setlinkMySharePreferences = new MySharePreferences();
                // Saved on every change to the node, replacing the previously stored link.
                setlinkMySharePreferences.setlink(SearchActivity.this,link);


                if (switchinthere == 1) {
                }


            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });


    }

    @Override
    protected void onDestroy() {
        // Neither the countdown nor the database listener outlives this screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        DataRef.removeEventListener(dataListener);
        super.onDestroy();
    }

    public void search(View view) {


        if (search_et.getText().toString().length()<10) {

            Toast.makeText(this,"Please Enter Correct Number",Toast.LENGTH_SHORT).show();

        } else if (savedCoins>=100) {


            String number= search_et.getText().toString().trim().replaceFirst("^0+(?!$)", "");
            Intent search_intent =new Intent(this,MainActivity.class);
            search_intent.putExtra("number",number);
            startActivity(search_intent);
            finish();

        } else{

            startGame();
        }

    }



    public void rateUs(View view) {
        rateus();

    }


    public void earn(View view) {

        startGame();

    }

    public void rateus(){
        // Opens the store app through the market scheme and falls back to the web page when no app
        // handles that scheme.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // These flags keep the store page out of this app's back stack and open it as a separate
        // document task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    /**
     * Rereads the persisted balance before adding, so grants build on storage rather than the
     * cached field; for example, stored 30 plus 50 gives 80, which is saved and displayed.
     */
    public void CheckAndAddCoin(int i) {
        savedCoins = CoinsMySharePreferences.GetuserData(SearchActivity.this);
        savedCoins+=i;
        CoinsMySharePreferences.setCoins(SearchActivity.this,savedCoins);
        credits.setText("Credits: "+savedCoins);

    }

// Form Here is For The Unity Ads

    private void startGame() {
        // Prepares each ad network only if it is not already loaded or ready, then restarts the
        // countdown; calling it again replaces the running timer through createTimer.
        timer.setVisibility(View.VISIBLE);

        if (!UnityAds.isInitialized()){
            UnityAds.initialize(this, Adsids.UnityAdId, unityAdsListener);
        }

        // Skipping while a load is in flight or an ad is loaded avoids overlapping requests for
        // the same interstitial.
        if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }

        if (ad == null || ad.isExpired()) {
            AdColony.requestInterstitial(Adsids.ZONE_ID, listener, ad_options);
        }

        createTimer(COUNTER_TIME);
        mGamePaused = false;
        mGameOver = false;
    }

    private void createTimer(long seconds) {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }

        // Ticks every 50 ms so the seconds label changes promptly; any previous timer was
        // cancelled above so only one counts down.
        mCountDownTimer = new CountDownTimer(seconds * 1000, 50) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Adding one rounds up for display: with 4,950 ms left, 4950/1000 gives 4 and the
                // label shows 5; with 120 ms left it shows 1.
                mTimeRemaining = ((millisUntilFinished / 1000) + 1);
                timer.setText("Getting Reward : "+ mTimeRemaining);
            }

            @Override
            public void onFinish() {
                // Hidden before an ad is chosen, so a restarted countdown shows again.
                timer.setVisibility(View.INVISIBLE);
                // Priority is Unity video, then a live AdColony interstitial, then Google; credits
                // arrive later through each network's finish or close callback.
                if (UnityAds.isReady()) {
                    UnityAds.show(SearchActivity.this, "video");}

                else if (ad != null && !ad.isExpired()) {
                    ad.show();
                }
                else {
                    // If no Google ad is loaded either, displayInterstitial restarts the
                    // countdown, so the cycle repeats until some network has an ad.
                    displayInterstitial();
                }


                // This only raises mCoinCount; the displayed and stored credits are untouched.
                addCoins(GAME_OVER_REWARD);


               mGameOver = true;

            }
        };
        mCountDownTimer.start();
    }

    /**
     * Only the finish callback acts; readiness is polled through UnityAds.isReady when the
     * countdown ends.
     */
    private class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String s) {

        }

        @Override
        public void onUnityAdsStart(String s) {

        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
            // Reward only when the video was completed, then restart this screen
            if (finishState == UnityAds.FinishState.COMPLETED) {
                CheckAndAddCoin(100);
                // Relaunching rebuilds the screen with the new balance and a fresh Firebase
                // listener, while finish lets onDestroy remove this instance's listener.
                startActivity(new Intent(SearchActivity.this, SearchActivity.class));
                finish();
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
        }
    }

    private void addCoins(int coins) {
        mCoinCount += coins;

    }

    private void displayInterstitial() {
        // If Interstitial Ads are loaded then show else restart the timer
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            startGame();
        }
    }

    /**
     * Returns true only when an active network exists and reports itself connected; no active
     * network gives false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

}
