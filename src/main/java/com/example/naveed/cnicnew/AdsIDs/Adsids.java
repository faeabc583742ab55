/*
 * Public compile-time string constants with the ad networks' ids, inlined wherever other classes
 * use them.
 */
package com.example.naveed.cnicnew.AdsIDs;

/**
 * Ad network ids; placeholders until the real ones are set.
 */
public class Adsids {
    public static final String UnityAdId = "0000000";
    public static final String APP_ID = "app00000000000000000";
    public static final String ZONE_ID = "vz00000000000000000";
}
