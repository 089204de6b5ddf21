package com.melritec.libsocial.wx;

import com.melritec.libsocial.core.platform.VendorPlatformFactory;

/** Weixin: share request 301, sign-in 201. Its vendor SDK is not bundled (see VendorPlatformFactory). */
public final class WeixinPlatform {
    public static final int ID = 101;
    public static final int SHARE_TYPE = 301;
    public static final int AUTH_TYPE = 201;

    private WeixinPlatform() {
    }

    public static class Factory extends VendorPlatformFactory {

        public Factory() {
            super(ID, SHARE_TYPE, AUTH_TYPE);
        }
    }
}
