package com.melritec.common.webview;

/** Told when the page has called one of the bridge's methods (by name). */
public interface JsApiListener {
    void onJsApiCalled(String method);
}
