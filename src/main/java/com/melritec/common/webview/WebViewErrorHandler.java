package com.melritec.common.webview;

import android.net.http.SslError;
import android.view.View;
import android.webkit.WebView;

import com.melritec.common.R;
import com.melritec.common.uiLib.DataErrorView;

/** Error pages of the H5 container: the page is hidden and the error view says what went wrong. */
final class WebViewErrorHandler {
    private WebViewErrorHandler() {
    }

    /** A certificate problem: the page is not shown; retry runs the given action (when any). */
    static void showSslError(WebView webView, DataErrorView errorView, SslError error, Runnable retry) {
        webView.setVisibility(View.INVISIBLE);
        errorView.setVisibility(View.VISIBLE);
        String message = errorView.getContext().getString(R.string.common_ssl_error) + " (" + error.getPrimaryError() + ")";
        errorView.showError(false, null, message, retry != null);
        if (retry != null) {
            errorView.setOnErrorClickListener(retry::run);
        }
    }
}
