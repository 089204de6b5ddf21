package com.melritec.crop.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/** Reads pictures for cropping and sharing without loading more pixels than needed. */
public final class BitmapCropUtils {
    private BitmapCropUtils() {
    }

    /**
     * The picture at uri, subsampled by powers of two until it fits maxWidth x maxHeight, or null
     * when it can't be read.
     */
    public static Bitmap decodeBitmap(Context context, Uri uri, int maxWidth, int maxHeight) {
        if (context == null || uri == null) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            BitmapFactory.decodeStream(in, null, bounds);
        } catch (IOException | SecurityException e) {
            return null;
        }
        int sample = 1;
        while (maxWidth > 0 && maxHeight > 0
                && ((bounds.outWidth + sample - 1) / sample > maxWidth
                        || (bounds.outHeight + sample - 1) / sample > maxHeight)) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in == null ? null : BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
