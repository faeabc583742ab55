// Stand-in for the AdColony SDK (an ad service, not served here): a request fills at once with a
// new interstitial unless tests turn fill off.
package com.adcolony.sdk;

import android.content.Context;

public class AdColony {
    public static boolean fill = true;

    public static boolean configure(Context context, AdColonyAppOptions options, String appId, String... zoneIds) {
        return true;
    }

    public static boolean requestInterstitial(String zoneId, AdColonyInterstitialListener listener, AdColonyAdOptions options) {
        if (fill) {
            listener.onRequestFilled(new AdColonyInterstitial(listener));
        } else {
            listener.onRequestNotFilled(new AdColonyZone());
        }
        // Returns the fill here; AdColony returns whether the request was sent.
        return fill;
    }
}
