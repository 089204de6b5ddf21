package com.melritec.libsocial.melritec;

import com.melritec.libsocial.core.platform.VendorPlatformFactory;

/** the app's own community: share request 315. Its vendor SDK is not bundled (see VendorPlatformFactory). */
public final class MelritecPlatform {
    public static final int ID = 115;
    public static final int SHARE_TYPE = 315;
    public static final int AUTH_TYPE = 0;

    private MelritecPlatform() {
    }

    public static class Factory extends VendorPlatformFactory {

        public Factory() {
            super(ID, SHARE_TYPE, AUTH_TYPE);
        }
    }
}
