/*
 * Registers Twitter as a share target (311) and a sign-in target (211). Its factory keeps a
 * consumer key and secret, but it creates no platform, like its VendorPlatformFactory base.
 */
package com.melritec.libsocial.twitter;

import com.melritec.libsocial.core.platform.VendorPlatformFactory;

/** Twitter/X: share request 311, sign-in 211. Its vendor SDK is not bundled (see VendorPlatformFactory). */
public final class TwitterPlatform {
    public static final int ID = 111;
    public static final int SHARE_TYPE = 311;
    public static final int AUTH_TYPE = 211;

    private TwitterPlatform() {
    }

    public static class Factory extends VendorPlatformFactory {
        public final String consumerKey;
        public final String consumerSecret;

        public Factory(String consumerKey, String consumerSecret) {
            // The ids go to the base class, which answers the share and sign-in matches; the key
            // pair is only stored.
            super(ID, SHARE_TYPE, AUTH_TYPE);
            this.consumerKey = consumerKey;
            this.consumerSecret = consumerSecret;
        }
    }
}
