/*
 * Thin helpers over Glide. load puts a URL's image into a view with an optional placeholder, and
 * loadBitmap hands a bitmap to a callback instead of a view.
 */
package com.melritec.core.image;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Loads remote images into views (Glide), showing placeholder until the image arrives. */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static void load(ImageView view, String url) {
        load(view, url, 0);
    }

    public static void load(ImageView view, String url, int placeholder) {
        // A placeholder of 0 means none; any other value is shown at once, before Glide starts.
        if (placeholder != 0) {
            view.setImageResource(placeholder);
        }
        if (url == null || url.isEmpty()) {
            // Clearing cancels any earlier request on the view, so a late image from an old URL
            // cannot replace the empty state. The placeholder is set again because clearing can
            // empty the view.
            Glide.with(view).clear(view);
            if (placeholder != 0) {
                view.setImageResource(placeholder);
            }
            return;
        }
        Glide.with(view).load(url).placeholder(placeholder).into(view);
    }

    /** Loads the image at url as a bitmap; the callback gets it, or onFail when it can't be had. */
    public static void loadBitmap(android.content.Context context, String url, z5.ImageLoadCallback<android.graphics.Bitmap> callback) {
        if (url == null || url.isEmpty()) {
            callback.onFail();
            return;
        }
        Glide.with(context).asBitmap().load(url).into(new com.bumptech.glide.request.target.CustomTarget<android.graphics.Bitmap>() {
            @Override
            public void onResourceReady(android.graphics.Bitmap resource, com.bumptech.glide.request.transition.Transition<? super android.graphics.Bitmap> transition) {
                callback.onSuccess(resource);
            }

            @Override
            public void onLoadFailed(android.graphics.drawable.Drawable errorDrawable) {
                callback.onFail();
            }

            // This target keeps no bitmap, so there is nothing to release when the load is
            // cleared.
            @Override
            public void onLoadCleared(android.graphics.drawable.Drawable placeholder) {
            }
        });
    }
}
