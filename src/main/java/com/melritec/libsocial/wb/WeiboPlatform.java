package com.melritec.libsocial.wb;

import com.melritec.libsocial.core.platform.VendorPlatformFactory;

/** Weibo: share request 305, sign-in 205. Its vendor SDK is not bundled (see VendorPlatformFactory). */
public final class WeiboPlatform {
    public static final int ID = 105;
    public static final int SHARE_TYPE = 305;
    public static final int AUTH_TYPE = 205;

    private WeiboPlatform() {
    }

    public static class Factory extends VendorPlatformFactory {

        public Factory() {
            super(ID, SHARE_TYPE, AUTH_TYPE);
        }
    }
}
