package com.melritec.common.webview;

import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.text.TextUtils;

import com.melritec.common.tracker.LbTrackerManager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Where the app's H5 pages are served from (a setting: tests point it at a local server) and
 * which pages count as the app's own.
 */
public final class WebUrlConfig {
    private static String baseUrl = "https://m.example.com";

    private WebUrlConfig() {
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    /** A page on the H5 host or one of its subdomains. */
    public static boolean isInternalUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        String ownHost = Uri.parse(baseUrl).getHost();
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(ownHost)) {
            return false;
        }
        return host.equalsIgnoreCase(ownHost) || host.toLowerCase().endsWith("." + ownHost.toLowerCase());
    }

    /** A page that failed to load, with the code and the text shown, goes to the tracker. */
    public static void reportLoadError(String url, int code, String message) {
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("url", url);
        fields.put("code", String.valueOf(code));
        fields.put("message", message);
        LbTrackerManager.track("22", fields);
    }

    /** The MIME type of a file extension ("html" → "text/html"), null when unknown. */
    public static String getMimeType(String extension) {
        if (TextUtils.isEmpty(extension)) {
            return null;
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
    }
}
