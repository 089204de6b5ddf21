package com.melritec.common.webview.helper;

import com.melritec.common.global.entity.js.JsBridgeRefresh;

/** What the page's host does when the page asks for a refresh (lbRefresh). */
public interface WebViewHelper {
    void handleRefresh(JsBridgeRefresh refresh);
}
