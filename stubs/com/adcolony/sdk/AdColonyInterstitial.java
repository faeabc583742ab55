// Stand-in for an AdColony interstitial (an ad service, not served here): show reports it opened and
// closed, after which it has expired.
package com.adcolony.sdk;

public class AdColonyInterstitial {
    private final AdColonyInterstitialListener listener;
    private boolean expired;

    AdColonyInterstitial(AdColonyInterstitialListener listener) {
        this.listener = listener;
    }

    /**
     * Closes at once; AdColony closes when the viewer dismisses the ad.
     */
    public boolean show() {
        listener.onOpened(this);
        expired = true;
        listener.onClosed(this);
        return true;
    }

    public boolean isExpired() {
        return expired;
    }
}
