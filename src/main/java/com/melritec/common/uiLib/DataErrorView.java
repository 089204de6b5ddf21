package com.melritec.common.uiLib;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritec.common.R;

/**
 * The page shown in place of content that failed to load: an image, the message and, when the
 * failure may pass, a retry button.
 */
public class DataErrorView extends LinearLayout {
    /** Called when the user asks to try again. */
    public interface OnErrorClickListener {
        void onErrorClick();
    }

    private final ImageView image;
    private final TextView message;
    private final TextView retry;
    private OnErrorClickListener listener;

    public DataErrorView(Context context) {
        this(context, null);
    }

    public DataErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        image = new ImageView(context);
        addView(image);
        message = new TextView(context);
        message.setGravity(Gravity.CENTER);
        addView(message);
        retry = new TextView(context);
        retry.setText(R.string.common_retry);
        retry.setOnClickListener(v -> {
            if (listener != null) {
                listener.onErrorClick();
            }
        });
        addView(retry);
    }

    public void setOnErrorClickListener(OnErrorClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the error page. showImage: the error image (icon, or the default when null);
     * showRetry: the retry button.
     */
    public void showError(boolean showImage, Drawable icon, String text, boolean showRetry) {
        image.setVisibility(showImage ? VISIBLE : GONE);
        if (icon != null) {
            image.setImageDrawable(icon);
        } else {
            image.setImageResource(R.drawable.common_error_image);
        }
        message.setText(text);
        retry.setVisibility(showRetry ? VISIBLE : GONE);
        setVisibility(VISIBLE);
    }

    /** The default error page: image, the "load failed" text and the retry button. */
    public void showError() {
        showError(true, null, getContext().getString(R.string.common_load_failed), true);
    }

    /** Same as showError(). */
    public void showErrorView() {
        showError();
    }

    /** The "load failed" page with retry, with or without the image. */
    public void showError(boolean showImage) {
        showError(showImage, null, getContext().getString(R.string.common_load_failed), true);
    }
}
