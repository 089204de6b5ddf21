package com.melritec.common.utils;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.StringRes;

import app.AppContext;

/** Short toasts from anywhere, on the application context. */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void showToast(@StringRes int resId) {
        showToast(resId, AppContext.getContext());
    }

    public static void showToast(@StringRes int resId, Context context) {
        Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(CharSequence text) {
        Toast.makeText(AppContext.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    /** A toast for a finished action (same as showToast). */
    public static void showSuccess(@StringRes int resId) {
        showToast(resId);
    }

    /** A plain message toast (same as showToast). */
    public static void showMessage(@StringRes int resId) {
        showToast(resId);
    }
}
