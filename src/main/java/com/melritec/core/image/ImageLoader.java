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
        if (placeholder != 0) {
            view.setImageResource(placeholder);
        }
        if (url == null || url.isEmpty()) {
            return;
        }
        Glide.with(view).load(url).placeholder(placeholder).into(view);
    }
}
