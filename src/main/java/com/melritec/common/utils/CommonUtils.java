package com.melritec.common.utils;

import android.net.Uri;

public final class CommonUtils {
    private CommonUtils() {
    }

    /** The host of url, or null when url has none. */
    public static String getDomain(String url) {
        if (url == null) {
            return null;
        }
        return Uri.parse(url).getHost();
    }

    /** The host of url (same as getDomain). */
    public static String getHost(String url) {
        return getDomain(url);
    }
}
