package com.melritec.common.global.entity.js;

/** lbBannerClick / lbNotifyBannerShow argument: where the banner sits on the page. */
public class JsBannerBridge {
    /** The banner of the follow (watch) area. */
    public static final String FOLLOW = "follow";

    public String location;
}
