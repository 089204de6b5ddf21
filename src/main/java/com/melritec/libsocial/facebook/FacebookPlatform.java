package com.melritec.libsocial.facebook;

import com.melritec.libsocial.core.platform.VendorPlatformFactory;

/** Facebook: share request 314, sign-in 214. Its vendor SDK is not bundled (see VendorPlatformFactory). */
public final class FacebookPlatform {
    public static final int ID = 114;
    public static final int SHARE_TYPE = 314;
    public static final int AUTH_TYPE = 214;

    private FacebookPlatform() {
    }

    public static class Factory extends VendorPlatformFactory {
        public final String appId;

        public Factory(String appId) {
            super(ID, SHARE_TYPE, AUTH_TYPE);
            this.appId = appId;
        }
    }
}
