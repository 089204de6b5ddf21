/*
 * Turns base64 image text into a Bitmap after cutting off any data-URL head; it returns null for
 * empty input, for text that is not valid base64, and when BitmapFactory cannot decode the bytes.
 */
package com.melritec.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/** Images the page hands over as base64 text (with or without a "data:image/...;base64," head). */
public final class ImageFileUtils {
    private ImageFileUtils() {
    }

    public static Bitmap decodeBitmap(String base64) {
        if (base64 == null || base64.isEmpty()) {
            return null;
        }
        String data = base64;
        // The cut is made after the "base64," marker, not after the first comma, so
        // "data:image/png;base64,AAAA" leaves just "AAAA".
        int comma = data.indexOf("base64,");
        if (comma >= 0) {
            data = data.substring(comma + "base64,".length());
        }
        try {
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
