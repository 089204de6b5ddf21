package com.melritec.libsocial.core.platform;

import android.content.Context;

/** Makes one platform; says which share and sign-in request types it serves. */
public interface PlatformFactory {
    int getId();

    boolean matchesShareRequest(int type);

    boolean matchesAuthRequest(int type);

    /** Null when the platform can't be offered (e.g. not configured). */
    SocialPlatform createPlatform(Context context, int platform);
}
