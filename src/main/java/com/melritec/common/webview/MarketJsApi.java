package com.melritec.common.webview;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;

/**
 * The type of the market module's JS API (MarketService.createMarketBridge): the object a page
 * reaches under the "market" namespace.
 */
public class MarketJsApi extends JsBridgeBase {

    public MarketJsApi(LBWebView webView, Activity activity, Lifecycle lifecycle) {
        super(webView, activity, lifecycle);
    }

    public MarketJsApi(LBWebView webView, Activity activity) {
        super(webView, activity);
    }
}
