package com.melritec.common.webview;

import android.text.TextUtils;
import android.webkit.CookieManager;

import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.AccountService;

import java.util.HashMap;

/**
 * The account token as web pages see it: the request headers a page load carries, and the cookie
 * ("token") on the app's web hosts. The page's own token (from lbGetToken) replaces the cookie.
 */
public final class WebViewCookieManager {
    public static final WebViewCookieManager instance = new WebViewCookieManager();
    private String jsToken;

    private WebViewCookieManager() {
    }

    /** Headers of a page load: the request id (tag) and the account token when signed in. */
    public HashMap<String, String> getHeader(String tag) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("x-request-id", tag == null ? "" : tag);
        String token = accountToken();
        if (!TextUtils.isEmpty(token)) {
            headers.put("authorization", token);
        }
        return headers;
    }

    public String getCurrentJsToken() {
        return jsToken == null ? "" : jsToken;
    }

    /** Keeps the page token and writes it as the "token" cookie of the app's web host. */
    public void refreshNativeCookie(String token) {
        if (TextUtils.isEmpty(token)) {
            return;
        }
        jsToken = token;
        String base = WebUrlConfig.getBaseUrl();
        if (!TextUtils.isEmpty(base)) {
            CookieManager.getInstance().setCookie(base, "token=" + token);
        }
    }

    /** Only the app's own web hosts get the token cookie. */
    public boolean isSynchonizeCookie(String url) {
        return WebUrlConfig.isInternalUrl(url);
    }

    private static String accountToken() {
        try {
            AccountService service = (AccountService) RouteTable.router.accountService().build().get();
            return service == null ? null : service.getToken();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The answer of a cookie sync: the token the pages now carry, or why it failed. */
    public interface CookieSyncCallback {
        void getToken(String token);

        void onError(int errorCode, String failedReason);
    }

    /** Writes the account token as the page host's cookie, then lets the caller load the page. */
    public void synchonizeCookieAndLoadUrl(CookieSyncCallback callback, String url) {
        String token = accountToken();
        if (TextUtils.isEmpty(token)) {
            // Not signed in: nothing to sync, the page loads as a visitor.
            callback.getToken("");
            return;
        }
        try {
            CookieManager.getInstance().setCookie(url, "token=" + token);
            CookieManager.getInstance().flush();
            callback.getToken(token);
        } catch (RuntimeException e) {
            callback.onError(-1, String.valueOf(e.getMessage()));
        }
    }

    /** The account token cookie on this page's host (the app's own hosts only). */
    public void setCookie(String url) {
        if (!isSynchonizeCookie(url)) {
            return;
        }
        String token = TextUtils.isEmpty(jsToken) ? accountToken() : jsToken;
        if (!TextUtils.isEmpty(token)) {
            CookieManager.getInstance().setCookie(url, "token=" + token);
        }
    }
}
