/*
 * Shows one full-screen custom view, such as a page's video, at a time on top of the activity
 * window, and hides the page's own layout meanwhile. customView and callback are the shared state:
 * showCustomView sets both and hideCustomView clears both, while isShowing reads customView.
 */
package com.melritec.common.utils.webview;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

/**
 * Full-screen video of a page: the video view covers the window while the page's own layout is
 * hidden; hiding it puts the page back.
 */
public class WebViewController implements WebViewHelper {
    private final Activity activity;
    private final ViewGroup pageRoot;
    private View customView;
    private WebChromeClient.CustomViewCallback callback;

    public WebViewController(Activity activity, ViewGroup pageRoot) {
        this.activity = activity;
        this.pageRoot = pageRoot;
    }

    @Override
    public void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // Only one custom view at a time: a second request is refused at once by telling its own
        // callback the view is hidden, and the first view stays on screen.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        customView = view;
        this.callback = callback;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // MATCH_PARENT on the decor view makes the view cover the whole window rather than only
        // the page's layout.
        decor.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (pageRoot != null) {
            pageRoot.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideCustomView() {
        // With nothing shown a repeated hide is a no-op, so the callback is never told twice.
        if (customView == null) {
            return;
        }
        ((ViewGroup) activity.getWindow().getDecorView()).removeView(customView);
        customView = null;
        if (pageRoot != null) {
            pageRoot.setVisibility(View.VISIBLE);
        }
        if (callback != null) {
            callback.onCustomViewHidden();
            callback = null;
        }
    }

    public boolean isShowing() {
        return customView != null;
    }

    @Override
    public boolean isShowingCustomView() {
        return isShowing();
    }
}
