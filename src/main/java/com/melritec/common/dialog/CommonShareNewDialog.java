/*
 * Extends the base share sheet with a screenshot preview and a result callback. It is configured
 * through a Builder that writes straight into one dialog instance. createPreview replaces the
 * base's binding-layout preview with an ImageView of the bitmap from the ScreenCapListener, unless
 * the options turn previews off. onShared, which the base calls after a share goes out, forwards
 * the platform to the ShareCallback. The share type and display type are only stored here and read
 * back through their getters.
 */
package com.melritec.common.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melritec.common.uiLib.listener.ShareCallback;
import com.melritec.common.uiLib.listener.ShareListener;

import app.share.ShareContent;

/**
 * The share sheet built step by step: what is shared (content), the kind of share and display,
 * a screenshot source (ScreenCapListener) shown as the preview, the options, the listener told of
 * the platform, and a callback run once a share went out.
 */
public class CommonShareNewDialog extends CommonBaseShareDialog {

    /** Gives the screenshot this sheet shares. */
    public interface ScreenCapListener {
        Bitmap getBitmap();
    }

    private int shareType;
    private int displayType;
    private ShareCallback callback;
    private ScreenCapListener screenCapListener;
    private ShareDialogOptions options;

    public int getShareType() {
        return shareType;
    }

    public int getDisplayType() {
        return displayType;
    }

    public ShareDialogOptions getOptions() {
        return options;
    }

    @Nullable
    @Override
    protected View createPreview(@NonNull Context context) {
        // With no capture source, or with options that set disableImagePreview, the sheet shows
        // only the share rows. A null options allows the preview.
        if (screenCapListener == null || (options != null && options.disableImagePreview)) {
            return null;
        }
        // The bitmap is requested each time the view is created, so a recreated sheet shows a new
        // capture.
        Bitmap bitmap = screenCapListener.getBitmap();
        if (bitmap == null) {
            return null;
        }
        ImageView view = new ImageView(context);
        view.setAdjustViewBounds(true);
        view.setImageBitmap(bitmap);
        return view;
    }

    @Override
    protected void onShared(String platform) {
        if (callback != null) {
            callback.onResult(platform);
        }
    }

    public static class Builder {
        /**
         * Every setter writes into this single dialog, so calling build twice returns the same
         * instance carrying all the settings made so far.
         */
        private final CommonShareNewDialog dialog = new CommonShareNewDialog();

        public Builder setShareType(int shareType) {
            dialog.shareType = shareType;
            return this;
        }

        public Builder setDisplayType(int displayType) {
            dialog.displayType = displayType;
            return this;
        }

        public Builder setCallback(ShareCallback callback) {
            dialog.callback = callback;
            return this;
        }

        public Builder setListener(ShareListener listener) {
            dialog.setShareListener(listener);
            return this;
        }

        public Builder setScreenCapListener(ScreenCapListener listener) {
            dialog.screenCapListener = listener;
            return this;
        }

        public Builder setContent(ShareContent content) {
            dialog.setShareContent(content);
            return this;
        }

        public Builder setOptions(ShareDialogOptions options) {
            dialog.options = options;
            return this;
        }

        public CommonShareNewDialog build() {
            return dialog;
        }
    }
}
