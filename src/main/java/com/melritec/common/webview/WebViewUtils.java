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

    /** The H5 site's base address. */
    public static String getWebBaseUrl() {
        return WebUrlConfig.getBaseUrl();
    }

    /** Opens the address outside the app, in the system browser. */
    public static void openUrl(android.app.Activity activity, String url) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
        intent.addCategory(android.content.Intent.CATEGORY_BROWSABLE);
        try {
            activity.startActivity(intent);
        } catch (android.content.ActivityNotFoundException ignored) {
        }
    }

    /**
     * The MIME type the document picker is opened with for the page's "type": an extension
     * ("pdf"), a kind ("image", "video") or a MIME type as is; empty means any file.
     */
    public static String getFileType(String type) {
        if (TextUtils.isEmpty(type)) {
            return "*/*";
        }
        if (type.contains("/")) {
            return type;
        }
        switch (type.toLowerCase()) {
            case "image":
                return "image/*";
            case "video":
                return "video/*";
            case "audio":
                return "audio/*";
            default:
                String mime = WebUrlConfig.getMimeType(type);
                return mime == null ? "*/*" : mime;
        }
    }

    /** Settings of the app's pages on a plain WebView: script and DOM storage on, no file access. */
    @android.annotation.SuppressLint("SetJavaScriptEnabled")
    public static void initWebView(android.webkit.WebView webView) {
        if (webView instanceof LBWebView) {
            WebUrlConfig.applyDefaultSettings((LBWebView) webView);
            return;
        }
        android.webkit.WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
    }

    /** Registers the page's JS API (only app WebViews carry the bridge). */
    public static void addJsInterface(android.app.Activity activity, android.webkit.WebView webView, Class<?> apiClass) {
        if (webView instanceof LBWebView) {
            WebUrlConfig.registerJsApi(activity, (LBWebView) webView, apiClass);
        }
    }

    /** A reading-mode page being prepared: its HTML (processed and original), or the failure. */
    public interface ArticleCallback {
        void onLoadTime(long time);

        void onSuccess(String dealUrl, String orginalHtml);

        void onError(Exception e);
    }
}
