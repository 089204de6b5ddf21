/*
 * Routes a page's navigation and load events. http and https links load in the WebView, and app
 * router links open through UrlRouter. Page start, finish and error events go to one page callback
 * and to a separate load listener. mainFrameError is the shared state: an error sets it, and while
 * it is set onPageFinished reports nothing until reset clears it. Certificate errors cancel the
 * load before any listener hears of them.
 */
package com.melritec.common.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.melritec.common.router.UrlRouter;

import webpage.ErrorListener;

/**
 * The WebViewClient of the app's article and H5 pages: app links (lb://…) open the app's pages,
 * web links load in place; page start/finish and main-page errors go to the error listener and to
 * the LBWebView's page callback; certificate errors are refused and reported.
 */
public class ArticleWebViewClient extends BaseWebViewClient {
    /** A certificate problem on the page. */
    public interface SslErrorListener {
        void onSslError(WebView view, SslErrorHandler handler, SslError error);
    }

    private final Context context;
    private SslErrorListener sslErrorListener;
    private ErrorListener errorListener;
    private boolean showCloseBtn;
    private boolean mainFrameError;

    public ArticleWebViewClient() {
        this(null);
    }

    public ArticleWebViewClient(Context context) {
        this.context = context;
    }

    public void setSslErrorListener(SslErrorListener listener) {
        this.sslErrorListener = listener;
    }

    public void setErrorListener(ErrorListener listener) {
        this.errorListener = listener;
    }

    /**
     * A second listener, of a different type from errorListener, told only of finish and error,
     * never of page start or HTTP errors.
     */
    private listener.ErrorListener loadListener;

    /** Told when the page finished loading or failed (reading pages). */
    public void setErrorListener(listener.ErrorListener listener) {
        this.loadListener = listener;
    }

    public void setShowCloseBtn(boolean show) {
        this.showCloseBtn = show;
    }

    public boolean isShowCloseBtn() {
        return showCloseBtn;
    }

    /** Forgets the last page's error before a new load. */
    public void reset() {
        // Nothing else clears the flag, not even onPageStarted, so without this call a page that
        // once failed never reports onPageFinished again.
        mainFrameError = false;
    }

    public boolean hasMainFrameError() {
        return mainFrameError;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        String scheme = request.getUrl().getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return false;
        }
        if (UrlRouter.isRouterUrl(url)) {
            return UrlRouter.open(context != null ? context : view.getContext(), url);
        }
        // Other schemes are not taken over either; returning false lets the WebView handle them.
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        ErrorListener callback = callback(view);
        if (callback != null) {
            callback.onPageStarted();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        ErrorListener callback = callback(view);
        // A finish that follows an error is not reported, so a listener does not see both an error
        // and a success for that load.
        if (callback != null && !mainFrameError) {
            callback.onPageFinished(url);
        }
        if (loadListener != null && !mainFrameError) {
            loadListener.onFinished();
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Marks the load failed before the listeners run, so a following onPageFinished stays
        // silent.
        mainFrameError = true;
        ErrorListener callback = callback(view);
        if (callback != null) {
            callback.onReceivedError(errorCode);
        }
        if (loadListener != null) {
            loadListener.onError(errorCode);
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        // Only the main page's HTTP status is reported; failing images or scripts are ignored, and
        // this path does not set mainFrameError.
        if (!request.isForMainFrame()) {
            return;
        }
        ErrorListener callback = callback(view);
        if (callback != null) {
            callback.onReceivedHttpError(request.getUrl().toString(), errorResponse.getStatusCode());
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling first refuses the certificate whatever the listener does; the listener gets
        // the already-cancelled handler only to report the problem.
        handler.cancel();
        if (sslErrorListener != null) {
            sslErrorListener.onSslError(view, handler, error);
        }
    }

    /**
     * A listener set with setErrorListener wins; otherwise the page callback of an LBWebView is
     * used, and other WebViews get none.
     */
    private ErrorListener callback(WebView view) {
        if (errorListener != null) {
            return errorListener;
        }
        return view instanceof LBWebView ? ((LBWebView) view).getOnPageCallback() : null;
    }
}
