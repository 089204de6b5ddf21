package com.melritec.common.webview;

import android.net.Uri;
import android.text.TextUtils;

public final class WebViewUtils {
    private WebViewUtils() {
    }

    /** A link the WebView can open: http or https with a host. */
    public static boolean isValidUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) && !TextUtils.isEmpty(uri.getHost());
    }
}
