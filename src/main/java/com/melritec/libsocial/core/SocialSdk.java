package com.melritec.libsocial.core;

import android.content.Context;

import com.melritec.libsocial.core.platform.PlatformFactory;
import com.melritec.libsocial.core.platform.SocialPlatform;

import java.util.ArrayList;
import java.util.List;

/**
 * The share/sign-in SDK: the app's platform configuration and the platform factories, and the
 * platform whose flow an action activity is hosting.
 */
public class SocialSdk {
    private static final SocialSdk INSTANCE = new SocialSdk();

    private PlatformConfig platformConfig = new PlatformConfig(null, null);
    private final List<PlatformFactory> factories = new ArrayList<>();
    private SocialPlatform currentPlatform;

    public static SocialSdk getInstance() {
        return INSTANCE;
    }

    /** Sets the configuration and the platforms the app offers. */
    public static void init(Context context, PlatformConfig config, List<PlatformFactory> platformFactories) {
        INSTANCE.platformConfig = config;
        INSTANCE.factories.clear();
        INSTANCE.factories.addAll(platformFactories);
    }

    public PlatformConfig getPlatformConfig() {
        return platformConfig;
    }

    /** The platform that serves a share request type (e.g. 316 Instagram); null when none does. */
    public SocialPlatform createSharePlatform(Context context, int shareType) {
        for (PlatformFactory factory : factories) {
            if (factory.matchesShareRequest(shareType)) {
                currentPlatform = factory.createPlatform(context, factory.getId());
                return currentPlatform;
            }
        }
        return null;
    }

    /** The platform that serves a sign-in request type (e.g. 208 Google); null when none does. */
    public SocialPlatform createAuthPlatform(Context context, int authType) {
        for (PlatformFactory factory : factories) {
            if (factory.matchesAuthRequest(authType)) {
                currentPlatform = factory.createPlatform(context, factory.getId());
                return currentPlatform;
            }
        }
        return null;
    }

    public SocialPlatform getCurrentPlatform() {
        return currentPlatform;
    }

    private SocialOptions options;

    /** Sets up the SDK from its options: the platforms offered, and the Weixin id as the shared app id. */
    public static void init(Context context, SocialOptions options) {
        INSTANCE.options = options;
        init(context, new PlatformConfig(options.weixinAppId, options.weixinSecret), options.platforms);
    }

    public SocialOptions getOptions() {
        return options;
    }

    /** The platforms offered, in the order they were added. */
    public List<PlatformFactory> getPlatformFactories() {
        return new ArrayList<>(factories);
    }

    /** The share as the interceptor leaves it for that platform (unchanged without one). */
    public com.melritec.libsocial.core.model.ShareObj intercept(Context context, int socialMedia,
                                                                  com.melritec.libsocial.core.model.ShareObj shareObj) {
        return options == null || options.shareInterceptor == null ? shareObj
                : options.shareInterceptor.intercept(context, socialMedia, shareObj);
    }
}
