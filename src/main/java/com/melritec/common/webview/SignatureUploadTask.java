/*
 * Runs on the IO executor after a signature upload succeeds: it compresses the callback's bitmap
 * and base64-encodes it. Only when the upload returned a non-empty key does it post a
 * SignatureResultTask with that string to the main thread.
 */
package com.melritec.common.webview;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.melritec.common.global.entity.UploadUrl;
import com.melritec.core.concurrent.AppExecutors;
import com.melritec.core.uitls.BitmapUtils;

class SignatureUploadTask implements Runnable {
    final SignatureUploadCallback callback;
    final UploadUrl uploadUrl;

    SignatureUploadTask(SignatureUploadCallback callback, UploadUrl uploadUrl) {
        this.callback = callback;
        this.uploadUrl = uploadUrl;
    }

    @Override
    public void run() {
        Bitmap bitmap = BitmapUtils.compress(callback.bitmap, 24);
        String base64 = BitmapUtils.toBase64(bitmap);
        if (!TextUtils.isEmpty(uploadUrl.key)) {
            AppExecutors.instance.runOnMainThread(new SignatureResultTask(this, base64));
        }
    }
}
