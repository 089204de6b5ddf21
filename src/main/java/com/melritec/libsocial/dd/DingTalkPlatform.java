package com.melritec.libsocial.dd;

import com.melritec.libsocial.core.platform.VendorPlatformFactory;

/** DingTalk: share request 306. Its vendor SDK is not bundled (see VendorPlatformFactory). */
public final class DingTalkPlatform {
    public static final int ID = 106;
    public static final int SHARE_TYPE = 306;
    public static final int AUTH_TYPE = 0;

    private DingTalkPlatform() {
    }

    public static class Factory extends VendorPlatformFactory {

        public Factory() {
            super(ID, SHARE_TYPE, AUTH_TYPE);
        }
    }
}
