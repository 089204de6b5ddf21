package com.melritec.libsocial.core;

/** The app's id and secret at the social platforms that share one configuration. */
public class PlatformConfig {
    private final String appId;
    private final String appSecret;

    public PlatformConfig(String appId, String appSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppSecret() {
        return appSecret;
    }
}
