package com.melritec.common.webview;

import android.content.Context;
import android.util.AttributeSet;

import wendu.dsbridge.DWebView;

/**
 * The app's WebView: a DSBridge view, so the page's script reaches the Java objects that the
 * JS APIs register under their namespaces.
 */
public class LBWebView extends DWebView {

    public LBWebView(Context context) {
        super(context);
    }

    public LBWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private LBJsApi jsApi;

    /** The page's main JS API (set when it registers itself). */
    public void setJsApi(LBJsApi jsApi) {
        this.jsApi = jsApi;
    }

    public LBJsApi getJsApi() {
        return jsApi;
    }
}
