package com.melritec.common.webview;

import android.content.Context;
import android.util.AttributeSet;

import webpage.ErrorListener;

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

    private ErrorListener pageCallback;

    /** Told when a page starts and finishes loading (and of its errors). */
    public void setOnPageCallback(ErrorListener callback) {
        this.pageCallback = callback;
    }

    public ErrorListener getOnPageCallback() {
        return pageCallback;
    }

    /**
     * Asks the page whether it has the handler; when it does not answer within timeoutMillis,
     * onTimeout runs instead and a late answer is dropped.
     */
    public void hasJavascriptMethod(String handlerName, wendu.dsbridge.OnReturnValue<Boolean> existCallback,
                                    long timeoutMillis, Runnable onTimeout) {
        java.util.concurrent.atomic.AtomicBoolean answered = new java.util.concurrent.atomic.AtomicBoolean(false);
        hasJavascriptMethod(handlerName, value -> {
            if (answered.compareAndSet(false, true)) {
                existCallback.onValue(value);
            }
        });
        postDelayed(() -> {
            if (answered.compareAndSet(false, true) && onTimeout != null) {
                onTimeout.run();
            }
        }, timeoutMillis);
    }
}
