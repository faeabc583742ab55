// Stand-in for AdColony's ad options (an ad service, not served here).
package com.adcolony.sdk;

public class AdColonyAdOptions {
    /**
     * Drops the metadata, unlike AdColony, which keeps it.
     */
    public AdColonyAdOptions setUserMetadata(AdColonyUserMetadata metadata) {
        return this;
    }
}
