package com.melritec.common.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.melritec.common.utils.webview.WebViewController;

/**
 * The H5 container's chrome client: the load progress on a bar (when enabled; hidden once the page
 * is done) and full-screen video through a {@link WebViewController}.
 */
public class CustomWebChromeClient extends BaseWebChromeClient {
    private final ProgressBar progressBar;
    private final boolean progressEnabled;
    private WebViewController controller;

    /** Without a progress bar: progress is not shown. */
    public CustomWebChromeClient() {
        this(null, false);
    }

    public CustomWebChromeClient(ProgressBar progressBar, boolean progressEnabled) {
        this.progressBar = progressBar;
        this.progressEnabled = progressEnabled;
    }

    public void setController(WebViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (!progressEnabled || progressBar == null) {
            return;
        }
        progressBar.setProgress(newProgress);
        progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (controller != null) {
            controller.showCustomView(view, callback);
        } else {
            callback.onCustomViewHidden();
        }
    }

    @Override
    public void onHideCustomView() {
        if (controller != null) {
            controller.hideCustomView();
        }
    }

    public boolean isShowingCustomView() {
        return controller != null && controller.isShowing();
    }
}
