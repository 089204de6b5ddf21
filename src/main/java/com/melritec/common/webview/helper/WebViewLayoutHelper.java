package com.melritec.common.webview.helper;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import com.melritec.common.webview.LBWebView;

import java.util.function.Supplier;

/**
 * Keeps a loaded page's inputs above the keyboard: while the visible part of the window is
 * shorter than the root view (keyboard up), the page's container gets that much bottom padding.
 */
public class WebViewLayoutHelper implements ViewTreeObserver.OnGlobalLayoutListener {
    private final Window window;
    private final View root;
    private final View container;
    private final Supplier<Boolean> pageReady;
    private int lastPadding = -1;

    public WebViewLayoutHelper(Activity activity, Window window, View root, LBWebView webView, View container,
                               Supplier<Boolean> pageReady) {
        this.window = window;
        this.root = root;
        this.container = container;
        this.pageReady = pageReady;
        if (root != null) {
            root.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    @Override
    public void onGlobalLayout() {
        if (pageReady.get() == null || !pageReady.get()) {
            return;
        }
        Rect visible = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(visible);
        int covered = Math.max(0, root.getHeight() - (visible.bottom - rootTop()));
        // Small differences are bars, not a keyboard.
        int padding = covered > root.getHeight() / 5 ? covered : 0;
        if (padding != lastPadding) {
            lastPadding = padding;
            container.setPadding(container.getPaddingLeft(), container.getPaddingTop(), container.getPaddingRight(), padding);
        }
    }

    private int rootTop() {
        int[] location = new int[2];
        root.getLocationInWindow(location);
        return location[1];
    }
}
