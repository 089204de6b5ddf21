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

    /** Home page of the H5 site: URLs under it are the site's home. */
    public static String getHomeUrlPrefix() {
        return baseUrl + "/home";
    }

    /** Pages whose views are tracked by page name: the app's own pages. */
    public static boolean isTrackableUrl(String url) {
        return isInternalUrl(url);
    }

    public static void reportError(String url, int code, String message) {
        reportLoadError(url, code, message);
    }

    /** The address without surrounding blanks. */
    public static String formatUrl(String url) {
        return url == null ? null : url.trim();
    }

    /** A "lightning" page address: the same page without the lightning path segment. */
    public static String convertLightningUrl(String url) {
        return url.replace("/lightning/", "/");
    }

    /** The app's pages are told the app language: a "lang" query is added when missing. */
    public static String convertUrl(String url) {
        Uri uri = Uri.parse(url);
        if (uri.isOpaque() || uri.getQueryParameter("lang") != null) {
            return url;
        }
        return uri.buildUpon().appendQueryParameter("lang", java.util.Locale.getDefault().toLanguageTag()).build().toString();
    }

    /** Marks the page as opened inside the app ("lb_app=android") when not yet marked. */
    public static String appendHost(String url) {
        Uri uri = Uri.parse(url);
        if (uri.isOpaque() || uri.getQueryParameter("lb_app") != null) {
            return url;
        }
        return uri.buildUpon().appendQueryParameter("lb_app", "android").build().toString();
    }

    /** Settings every app WebView uses: script, DOM storage, file access off, app marker in the user agent. */
    @android.annotation.SuppressLint("SetJavaScriptEnabled")
    public static void applyDefaultSettings(LBWebView webView) {
        android.webkit.WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        String agent = settings.getUserAgentString();
        if (agent == null || !agent.contains(" LBApp/")) {
            settings.setUserAgentString((agent == null ? "" : agent) + " LBApp/" + com.melritec.core.uitls.DeviceUtils.getAppVersionName());
        }
    }

    /** Default settings, and cookies accepted (third-party too) when the page needs the account cookie. */
    public static void setupWebView(LBWebView webView, boolean syncCookie) {
        applyDefaultSettings(webView);
        android.webkit.CookieManager cookies = android.webkit.CookieManager.getInstance();
        cookies.setAcceptCookie(true);
        if (syncCookie) {
            cookies.setAcceptThirdPartyCookies(webView, true);
        }
    }

    /** The page background follows the app's skin. */
    public static void applySkin(LBWebView webView) {
        webView.setBackgroundColor(skin.support.content.res.SkinCompatResources.getColor(webView.getContext(),
                com.melritec.common.R.color.front_bg_color_1));
    }

    /**
     * Creates the page's JS API of that class (constructor (LBWebView, Activity)) and registers it
     * on the WebView under the default namespace, so the page calls its methods by name.
     */
    public static JsBridgeBase registerJsApi(android.app.Activity activity, LBWebView webView, Class<?> apiClass) {
        try {
            JsBridgeBase api = (JsBridgeBase) apiClass.getConstructor(LBWebView.class, android.app.Activity.class)
                    .newInstance(webView, activity);
            webView.addJavascriptObject(api, null);
            return api;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("JS API without (LBWebView, Activity) constructor: " + apiClass, e);
        }
    }

    /** Opens url in the app's web page (route /common/webview) from activity. */
    public static void open(android.app.Activity activity, String url) {
        com.melritec.common.router.RouteTable.webPage(url).navigation(activity);
    }
}
