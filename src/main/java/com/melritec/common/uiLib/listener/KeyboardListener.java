package com.melritec.common.uiLib.listener;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches an activity's window for the soft keyboard: when the visible part of the content
 * shrinks by more than a fifth of the screen the keyboard is shown (its height given), when it
 * grows back it is hidden.
 */
public class KeyboardListener {

    public interface OnKeyboardChangeListener {
        void onKeyboardHide(int keyboardHeight);

        void onKeyboardShow(int keyboardHeight);
    }

    private final View rootView;
    private OnKeyboardChangeListener listener;
    private int keyboardHeight;
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::onLayout;

    public KeyboardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void setOnKeyboardChangeListener(OnKeyboardChangeListener listener) {
        this.listener = listener;
    }

    private void onLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int screenHeight = rootView.getHeight();
        int hidden = screenHeight - visible.bottom;
        boolean shown = hidden > screenHeight / 5;
        if (shown && keyboardHeight == 0) {
            keyboardHeight = hidden;
            if (listener != null) listener.onKeyboardShow(hidden);
        } else if (!shown && keyboardHeight != 0) {
            int last = keyboardHeight;
            keyboardHeight = 0;
            if (listener != null) listener.onKeyboardHide(last);
        }
    }

    public void release() {
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        listener = null;
    }
}
