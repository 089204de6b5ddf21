package com.melritec.common.utils;

import android.net.Uri;
import android.text.TextUtils;

/** Checks on URLs the page passes in. */
public final class UrlBuilder {
    private UrlBuilder() {
    }

    /** An absolute http(s) URL with a host. */
    public static boolean isValidUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url.trim());
        String scheme = uri.getScheme();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) && !TextUtils.isEmpty(uri.getHost());
    }
}
