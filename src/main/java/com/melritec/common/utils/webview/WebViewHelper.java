package com.melritec.common.utils.webview;

import android.view.View;
import android.webkit.WebChromeClient;

/** Full-screen video of a page (the page's own views hidden meanwhile). */
public interface WebViewHelper {
    void showCustomView(View view, WebChromeClient.CustomViewCallback callback);

    void hideCustomView();

    boolean isShowingCustomView();
}
