package com.melritec.libsocial.core.platform;

import android.content.Context;

/**
 * Factory of a platform whose vendor SDK is not bundled in this build: it is registered and says
 * which share (3xx) and sign-in (2xx) requests it serves, but it cannot create the platform, so a
 * request for it finds none (the caller shows "not installed").
 */
public abstract class VendorPlatformFactory implements PlatformFactory {
    private final int id;
    private final int shareType;
    private final int authType;

    protected VendorPlatformFactory(int id, int shareType, int authType) {
        this.id = id;
        this.shareType = shareType;
        this.authType = authType;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public boolean matchesShareRequest(int type) {
        return type == shareType;
    }

    @Override
    public boolean matchesAuthRequest(int type) {
        return authType != 0 && type == authType;
    }

    @Override
    public SocialPlatform createPlatform(Context context, int platform) {
        return null;
    }
}
