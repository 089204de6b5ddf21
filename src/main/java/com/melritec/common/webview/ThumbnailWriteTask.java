/*
 * Completes the thumbnail path. On the IO executor it compresses and base64-encodes the thumbnail
 * bitmap. Then, on the main thread, it adds thumbnail_key, thumbnail_url and image to the reply
 * object, sends it as the success reply and hides loading.
 */
package com.melritec.common.webview;

import android.graphics.Bitmap;

import com.melritec.common.global.entity.UploadUrl;
import com.melritec.core.concurrent.AppExecutors;
import com.melritec.core.uitls.BitmapUtils;
import com.melritec.core.uitls.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

class ThumbnailWriteTask implements Runnable {
    final ThumbnailUploadCallback callback;
    final UploadUrl uploadUrl;

    ThumbnailWriteTask(ThumbnailUploadCallback callback, UploadUrl uploadUrl) {
        this.callback = callback;
        this.uploadUrl = uploadUrl;
    }

    @Override
    public void run() {
        final Bitmap loadBitmap = BitmapUtils.compress(callback.bitmap, 24);
        final String imageBase64 = BitmapUtils.toBase64(loadBitmap, 100);
        AppExecutors.instance.runOnMainThread(() -> putResultAndNotify(callback.object, uploadUrl, imageBase64, callback.handler));
    }

    private void putResultAndNotify(final JSONObject object, final UploadUrl uploadUrl, final String imageBase64, CompletionHandler handler) {
        try {
            // The fields are added to the same object FileUploadCallback filled, so the page
            // receives url, key, name, size and time together with them.
            object.put("thumbnail_key", uploadUrl.key);
            object.put("thumbnail_url", uploadUrl.url);
            object.put("image", imageBase64);
            // Both the reply and hideLoading sit inside the try, so a failed put skips them.
            callback.fileCallback.jsApi.handlerObjectSuccess(handler, object);
            callback.fileCallback.jsApi.hideLoading();
            LogUtils.info("uploadFile", "onReqSuccess : " + object.toString());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }
}
