package com.melritec.libsocial.whatsApp;

import com.melritec.libsocial.core.platform.VendorPlatformFactory;

/** WhatsApp: share request 313. Its vendor SDK is not bundled (see VendorPlatformFactory). */
public final class WhatsAppPlatform {
    public static final int ID = 113;
    public static final int SHARE_TYPE = 313;
    public static final int AUTH_TYPE = 0;

    private WhatsAppPlatform() {
    }

    public static class Factory extends VendorPlatformFactory {

        public Factory() {
            super(ID, SHARE_TYPE, AUTH_TYPE);
        }
    }
}
