// Stand-in for AdMob's interstitial (an ad service, not served here): a load fills at once unless
// tests turn fill off; show plays the loaded ad and reports it closed.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public static boolean fill = true;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = fill;
    }

    /**
     * Always false here; AdMob gives true while a load is under way.
     */
    public boolean isLoading() {
        return false;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            listener.onAdClosed();
        }
    }
}
