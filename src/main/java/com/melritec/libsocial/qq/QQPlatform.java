package com.melritec.libsocial.qq;

import com.melritec.libsocial.core.platform.VendorPlatformFactory;

/** QQ: share request 303, sign-in 203. Its vendor SDK is not bundled (see VendorPlatformFactory). */
public final class QQPlatform {
    public static final int ID = 103;
    public static final int SHARE_TYPE = 303;
    public static final int AUTH_TYPE = 203;

    private QQPlatform() {
    }

    public static class Factory extends VendorPlatformFactory {

        public Factory() {
            super(ID, SHARE_TYPE, AUTH_TYPE);
        }
    }
}
