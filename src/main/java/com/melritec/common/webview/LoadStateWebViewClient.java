/*
 * Extends the article web view client so the bridge's loading indicator is hidden once a page
 * finishes or reports an error, after the parent's own handling runs.
 */
package com.melritec.common.webview;

import android.webkit.WebView;

class LoadStateWebViewClient extends ArticleWebViewClient {
    final LBJsApi jsApi;

    LoadStateWebViewClient(LBJsApi api) {
        this.jsApi = api;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        jsApi.hideLoading();
    }

    @Override
    public void onReceivedError(WebView view, int code, String desc, String url) {
        super.onReceivedError(view, code, desc, url);
        jsApi.hideLoading();
    }
}
