package com.melritec.core.uitls;

import android.graphics.BitmapFactory;

/** Image facts read without decoding the pixels. */
public final class ImageUtils {
    private ImageUtils() {
    }

    /** {width, height} of the image file; {-1, -1} when it cannot be read. */
    public static int[] getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.outWidth = options.outHeight = -1;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }
}
