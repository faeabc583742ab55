/*
 * Drives the app in Robolectric from its launcher entry, through the splash, to the search and
 * result screens, checking credits, number checks, ad rewards, the store link and the remotely
 * stored link. openSearch seeds the credits, launches the app, lets 1.5 s pass and builds the
 * search screen from the intent the splash started. It keeps that screen's controller in
 * searchScreen for tests that destroy it. The stubs' fill flags are static, so fillAds restores
 * them after every test.
 */
package com.example.naveed.cnicnew.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.adcolony.sdk.AdColony;
import com.example.naveed.cnicnew.R;
import com.example.naveed.cnicnew.SharePreferences.MySharePreferences;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.unity3d.ads.UnityAds;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    /**
     * Preferences written through this context are the ones the launched activities read.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Controller of the last screen openSearch built; a second call replaces it, so destroy() acts
     * on the newest one.
     */
    private ActivityController<SearchActivity> searchScreen;

    /**
     * The fill flags are static and outlive a test, so a flag left off would starve later tests of
     * ads.
     */
    @After
    public void fillAds() {
        UnityAds.fill = true;
        AdColony.fill = true;
        InterstitialAd.fill = true;
    }

    /** Starts the activity that the manifest's launcher intent names. */
    private SplashScreen launch() throws Exception {
        // Takes the class from the manifest's launcher intent, so the tests also check which
        // activity starts the app; asSubclass throws if it is not a SplashScreen.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends SplashScreen> activity = Class.forName(launcher.getComponent().getClassName()).asSubclass(SplashScreen.class);
        return Robolectric.buildActivity(activity, launcher).setup().get();
    }

    /** Stores the credits, launches the app and returns the search screen that the splash opens. */
    private SearchActivity openSearch(int credits) throws Exception {
        new MySharePreferences().setCoins(context, credits);
        SplashScreen splash = launch();
        // 1500 ms is the splash delay pinned in launchShowsTitleInBundledFontThenOpensSearch.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        // Building from the splash's own intent starts the search screen as the app does.
        searchScreen = Robolectric.buildActivity(SearchActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        return searchScreen.get();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so call this once per start; it
     * returns the number extra, or null when there is none.
     */
    private String started(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        return intent.getStringExtra("number");
    }

    @Test
    public void launchShowsTitleInBundledFontThenOpensSearch() throws Exception {
        SplashScreen splash = launch();
        TextView title = splash.findViewById(R.id.persontext);
        // Robolectric's typeface shadow reports the font file as the family name, so this checks
        // that the title uses the bundled file.
        assertEquals("adobe-arabic-regular-1.ttf", shadowOf(title.getTypeface()).getFontDescription().getFamilyName());
        assertEquals(title.getTypeface(), ((TextView) splash.findViewById(R.id.tracker)).getTypeface());
        assertFalse(splash.getSupportActionBar().isShowing());
        // 1400 ms and then 100 ms pin the delay: nothing has started by 1400 ms and the search
        // screen has by 1500 ms; peek leaves the queue for started().
        ShadowLooper.idleMainLooper(1400, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        started(splash, SearchActivity.class);
    }

    @Test
    public void searchShowsStoredCredits() throws Exception {
        assertEquals("Credits: 120", openSearch(120).credits.getText().toString());
    }

    @Test
    public void searchButtonChecksLengthAndCredits() throws Exception {
        // 100 credits are enough: nine digits get the length toast and eleven digits open the
        // result screen.
        SearchActivity search = openSearch(100);
        search.search_et.setText("030012345");
        search.search(null);
        assertEquals("Please Enter Correct Number", ShadowToast.getTextOfLatestToast());
        search.search_et.setText("03001234567");
        search.search(null);
        String number = started(search, MainActivity.class);
        // The leading 0 is dropped, so 03001234567 becomes 3001234567.
        assertEquals("3001234567", number);

        Intent result = new Intent(context, MainActivity.class).putExtra("number", number);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, result).setup().get();
        assertEquals("3001234567", ((TextView) main.findViewById(R.id.number)).getText().toString());

        // 99 credits, one short of the 100 that worked above, start nothing and show the timer
        // instead.
        SearchActivity poor = openSearch(99);
        poor.search_et.setText("03001234567");
        poor.search(null);
        assertEquals(View.VISIBLE, poor.timer.getVisibility());
        assertNull(shadowOf(poor).getNextStartedActivity());
    }

    @Test
    public void keyboardDoneChecksNetworkAndLength() throws Exception {
        SearchActivity search = openSearch(100);
        ConnectivityManager network = context.getSystemService(ConnectivityManager.class);
        NetworkInfo connected = network.getActiveNetworkInfo();
        // With no active network, the Done key refuses a well-formed number; the old network info
        // is kept to restore it.
        shadowOf(network).setActiveNetworkInfo(null);
        search.search_et.setText("03001234567");
        search.search_et.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Check Your Internat Connection", ShadowToast.getTextOfLatestToast());

        shadowOf(network).setActiveNetworkInfo(connected);
        // Ten digits, one short of eleven, still fail when a network is present.
        search.search_et.setText("0300123456");
        search.search_et.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Please Enter Correct Number", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).peekNextStartedActivity());

        search.search_et.setText("03001234567");
        search.search_et.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("3001234567", started(search, MainActivity.class));
    }

    @Test
    public void earnShowsCountdownThenUnityVideoAddsCredits() throws Exception {
        SearchActivity search = openSearch(30);
        // A skipped video sent to the app's registered listener must not pay, so the credits stay
        // at 30.
        UnityAds.listener.onUnityAdsFinish("video", UnityAds.FinishState.SKIPPED);
        assertEquals(30, new MySharePreferences().GetuserData(context));

        search.earn(null);
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        assertEquals("Getting Reward : 5", search.timer.getText().toString());
        // Once the countdown has run out, the video's reward is stored: 30 + 100 = 130.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(130, new MySharePreferences().GetuserData(context));
        // The screen restarts itself, and the new one reads the stored 130 afresh.
        Intent restart = shadowOf(search).getNextStartedActivity();
        assertTrue(search.isFinishing());
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class, restart).setup().get();
        assertEquals("Credits: 130", again.credits.getText().toString());
    }

    @Test
    public void earnFallsBackFromUnityToAdColonyToAdMobToCountdown() throws Exception {
        // Unity is not ready, so AdColony pays: 0 + 100 = 100.
        UnityAds.fill = false;
        SearchActivity adColony = openSearch(0);
        adColony.earn(null);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals("Credits: 100", adColony.credits.getText().toString());

        // AdColony is unfilled too, so AdMob pays only 50.
        AdColony.fill = false;
        SearchActivity adMob = openSearch(0);
        adMob.earn(null);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals("Credits: 50", adMob.credits.getText().toString());

        // Nothing fills, so past the 5 s countdown on the same screen the credits stay at 50 and
        // the timer stays shown at 5.
        InterstitialAd.fill = false;
        adMob.earn(null);
        ShadowLooper.idleMainLooper(5100, TimeUnit.MILLISECONDS);
        assertEquals(50, new MySharePreferences().GetuserData(context));
        assertEquals(View.VISIBLE, adMob.timer.getVisibility());
        assertEquals("Getting Reward : 5", adMob.timer.getText().toString());
        // After destroy, another second must leave the timer text unchanged, so no countdown runs
        // on a destroyed screen.
        searchScreen.destroy();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("Getting Reward : 5", adMob.timer.getText().toString());
    }

    @Test
    public void rateUsOpensStoreOrWebPage() throws Exception {
        SearchActivity search = openSearch(0);
        search.rateUs(null);
        // By default Robolectric does not check that an activity resolves, so the market intent
        // starts at once.
        assertEquals("market://details?id=com.pak.sim.info", shadowOf(search).getNextStartedActivity().getDataString());
        String web = "http://play.google.com/store/apps/details?id=com.pak.sim.info";
        // This browser entry resolves only the web URL, so once activities are checked the market
        // intent throws ActivityNotFoundException and rateUs falls back to the web page.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        search.rateUs(null);
        assertEquals(web, shadowOf(search).getNextStartedActivity().getDataString());
    }

    @Test
    public void remoteSettingsStoreTheLink() throws Exception {
        openSearch(0);
        // Writing a Map under users plays the console's part for the app's listener on that node.
        DatabaseReference users = FirebaseDatabase.getInstance().getReference().child("users");
        users.setValue(Map.of("link", "https://example.org/app", "switch", "1"));
        // Once the search screen is destroyed, a second write must not reach preferences, so the
        // first link stays.
        searchScreen.destroy();
        users.setValue(Map.of("link", "https://example.org/new", "switch", "1"));
        assertEquals("https://example.org/app",
                context.getSharedPreferences("CnicPreferences", Context.MODE_PRIVATE).getString("link", null));
    }
}
