package com.melritec.libsocial.more;

import com.melritec.libsocial.core.platform.VendorPlatformFactory;

/** the system share sheet: share request 399. Its vendor SDK is not bundled (see VendorPlatformFactory). */
public final class MorePlatform {
    public static final int ID = 199;
    public static final int SHARE_TYPE = 399;
    public static final int AUTH_TYPE = 0;

    private MorePlatform() {
    }

    public static class Factory extends VendorPlatformFactory {

        public Factory() {
            super(ID, SHARE_TYPE, AUTH_TYPE);
        }
    }
}
