// Stand-in for AdColony's app options (an ad service, not served here).
package com.adcolony.sdk;

public class AdColonyAppOptions {
    /**
     * Drops the id, unlike AdColony, which keeps it.
     */
    public AdColonyAppOptions setUserID(String userId) {
        return this;
    }
}
