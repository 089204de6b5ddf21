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

    /** A text toast shown for about durationMs (long when over two seconds). */
    public static void showTextToast(CharSequence text, int durationMs, Context context) {
        Toast.makeText(context.getApplicationContext(), text,
                durationMs > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /** A toast with an icon above its text, shown for about durationMs. */
    public static void showIconToast(CharSequence text, int iconRes, int durationMs, Context context) {
        Toast toast = Toast.makeText(context.getApplicationContext(), text,
                durationMs > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        android.widget.TextView view = new android.widget.TextView(context);
        view.setText(text);
        view.setGravity(android.view.Gravity.CENTER);
        view.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        toast.setView(view);
        toast.show();
    }

    /** A short toast of the text; nothing when there is no screen to show it on. */
    public static void show(CharSequence text, Context context) {
        if (context == null || text == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    /** Same as showToast(text). */
    public static void show(CharSequence text) {
        showToast(text);
    }

    /** Same as showToast(resId). */
    public static void showToastRes(@StringRes int resId) {
        showToast(resId);
    }

    /** An error message. */
    public static void showError(CharSequence text) {
        show(text);
    }

    public static void showInfo(@StringRes int resId) {
        showToast(resId);
    }

    public static void showWarning(@StringRes int resId) {
        showToast(resId);
    }

    public static void showSuccessToast(@StringRes int resId) {
        showSuccess(resId);
    }

    public static void showLongToast(CharSequence text) {
        show(text);
    }

    /** A short toast of the string resource with the icon above it. */
    public static void showWithIcon(@StringRes int textRes, int iconRes) {
        Context context = app.AppContext.getContext();
        if (context == null) return;
        showIconToast(context.getString(textRes), iconRes, 2000, context);
    }
}
