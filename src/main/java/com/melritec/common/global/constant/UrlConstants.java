package com.melritec.common.global.constant;

import com.melritec.core.network.NetworkManager;

/** Server addresses derived from the app's server setting (NetworkManager's base address). */
public final class UrlConstants {
    private UrlConstants() {
    }

    /** Where log streams (event tracking logs) are written. */
    public static final String LOG_BASE_URL = trimSlash(NetworkManager.getInstance().getBaseUrl()) + "/log";

    private static String trimSlash(String url) {
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }
}
