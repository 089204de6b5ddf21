/*
 * Pads views so their content stays clear of the system bars, and sets the navigation bar colour.
 * fitSystemBars is the null-checked entry to applyInsets.
 */
package com.melritec.core.uitls.systemui;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/** Edge-to-edge screens: keeps a view's content clear of the status bar (and the navigation bar). */
public final class SystemUiUtils {
    private SystemUiUtils() {
    }

    public static void applyInsets(View view, boolean includeBottom) {
        // The padding is read once, so each inset pass adds the bars to the view's own padding
        // rather than to the last result: a top padding of 8 with a 24 bar gives 32 every time,
        // not 56.
        final int left = view.getPaddingLeft();
        final int top = view.getPaddingTop();
        final int right = view.getPaddingRight();
        final int bottom = view.getPaddingBottom();
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(left + bars.left, top + bars.top, right + bars.right, bottom + (includeBottom ? bars.bottom : 0));
            // The insets are passed on unconsumed, so child views still get them.
            return insets;
        });
        // Asks for an inset pass now, so the listener runs even if the insets were applied before
        // it was set.
        ViewCompat.requestApplyInsets(view);
    }

    public static void setFitsSystemWindows(View view, boolean fits) {
        if (view != null) {
            view.setFitsSystemWindows(fits);
            view.requestApplyInsets();
        }
    }

    public static void setNavigationBarColor(android.app.Activity activity, int color) {
        if (activity != null) {
            activity.getWindow().setNavigationBarColor(color);
        }
    }

    /** Keeps the view's content clear of the system bars (the bottom one too when includeBottom). */
    public static void fitSystemBars(View view, boolean includeBottom) {
        if (view != null) {
            applyInsets(view, includeBottom);
        }
    }
}
