package com.melritec.libsocial.core.model;

/** A share or sign-in request handed to a platform: what to share, if anything. */
public class ShareParams {
    private final ShareObj shareObj;

    public ShareParams(ShareObj shareObj) {
        this.shareObj = shareObj;
    }

    public ShareObj getShareObj() {
        return shareObj;
    }
}
