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

    /** A query parameter of the address, null when absent or not parseable. */
    public static String getQueryParameter(String url, String name) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        try {
            Uri uri = Uri.parse(url);
            return uri.isOpaque() ? null : uri.getQueryParameter(name);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Pages packaged with the app or on the device: file:, content: and asset addresses. */
    public static boolean isLocalUrl(String url) {
        if (url == null) {
            return false;
        }
        String lower = url.toLowerCase();
        return lower.startsWith("file:") || lower.startsWith("content:") || lower.startsWith("about:");
    }

    /** The address without its query and fragment. */
    public static String removeQuery(String url) {
        if (url == null) {
            return null;
        }
        int end = url.length();
        int query = url.indexOf('?');
        int fragment = url.indexOf('#');
        if (query >= 0) end = Math.min(end, query);
        if (fragment >= 0) end = Math.min(end, fragment);
        return url.substring(0, end);
    }

    /** The first http(s) address in a text (e.g. a shared message), or null. */
    public static String extractUrl(String text) {
        if (text == null) {
            return null;
        }
        java.util.regex.Matcher matcher = android.util.Patterns.WEB_URL.matcher(text);
        while (matcher.find()) {
            String found = matcher.group();
            if (found.startsWith("http://") || found.startsWith("https://")) {
                return found;
            }
        }
        return null;
    }

    /** An http(s) address. */
    public static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String lower = url.trim().toLowerCase(java.util.Locale.ROOT);
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    /** A full web address for a page path (below the web base address); a full address stays as it is. */
    public static String buildUrl(String path) {
        if (path == null) return com.melritec.common.webview.WebUrlConfig.getBaseUrl();
        if (path.startsWith("http://") || path.startsWith("https://")) return path;
        return com.melritec.common.webview.WebUrlConfig.getBaseUrl() + (path.startsWith("/") ? path : "/" + path);
    }

    private static long lastClickAt;

    /** A tap within half a second of the previous one counts as a repeat (only the first acts). */
    public static synchronized boolean isFastClick() {
        long now = android.os.SystemClock.elapsedRealtime();
        boolean fast = lastClickAt != 0 && now - lastClickAt < 500;
        lastClickAt = now;
        return fast;
    }

    /** The address with each parameter added to its query (values URL-encoded); a null address stays null. */
    public static String appendParams(String url, java.util.Map<String, String> params) {
        if (url == null || params == null || params.isEmpty()) return url;
        android.net.Uri.Builder builder = android.net.Uri.parse(url).buildUpon();
        for (java.util.Map.Entry<String, String> param : params.entrySet()) {
            builder.appendQueryParameter(param.getKey(), param.getValue());
        }
        return builder.build().toString();
    }
}
