// Stand-in for an AdColony zone (an ad service, not served here).
package com.adcolony.sdk;

public class AdColonyZone {
}
