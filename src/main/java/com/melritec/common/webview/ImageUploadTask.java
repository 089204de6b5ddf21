/*
 * Runs on the IO executor: decodes the picked image file, compresses it and base64-encodes the
 * result, then hands that string to an ImageResultTask posted to the main thread.
 */
package com.melritec.common.webview;

import android.graphics.Bitmap;

import com.melritec.core.concurrent.AppExecutors;
import com.melritec.core.uitls.BitmapUtils;

class ImageUploadTask implements Runnable {
    final MediaPickCallback pickCallback;
    final String filePath;
    final String displayName;
    final String uri;

    ImageUploadTask(MediaPickCallback pickCallback, String filePath, String displayName, String uri) {
        this.pickCallback = pickCallback;
        this.filePath = filePath;
        this.displayName = displayName;
        this.uri = uri;
    }

    @Override
    public void run() {
        final Bitmap oldBitmap = BitmapUtils.decodeFile(filePath);
        final Bitmap newBitmap = BitmapUtils.compress(oldBitmap, 24);
        final String base64 = BitmapUtils.toBase64(newBitmap, 100);

        // Only the finished string crosses threads, so the decoding and encoding stay on the IO
        // thread.
        AppExecutors.instance.runOnMainThread(new ImageResultTask(this, base64));
    }
}
