// Stand-in for Unity Ads (an ad service, not served here): once initialized it is ready unless tests
// turn fill off; show reports start, then a completed finish, to the listener.
package com.unity3d.ads;

import android.app.Activity;

public class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED, SHOW_ERROR }

    public static boolean fill = true;
    public static IUnityAdsListener listener;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener) {
        UnityAds.listener = listener;
    }

    public static boolean isInitialized() {
        return listener != null;
    }

    public static boolean isReady() {
        return isInitialized() && fill;
    }

    /**
     * Finishes COMPLETED at once; Unity Ads plays the video first.
     */
    public static void show(Activity activity, String placementId) {
        listener.onUnityAdsStart(placementId);
        listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
    }
}
