/*
 * Uploads a community-post image: on AppExecutors.IO the request is compressed to a bitmap and
 * turned into bytes, then the upload is started through AppExecutors.post, bound to the process
 * lifecycle. The same info object goes to every progress call and is only filled with url, key,
 * width and height on success. Failed compression and failed upload both end in onFail.
 */
package com.melritec.common.utils;

import android.graphics.Bitmap;

import com.melritec.common.manager.UploadManager;
import com.melritec.common.global.entity.UploadUrl;
import com.melritec.core.concurrent.AppExecutors;
import com.melritec.core.image.ImageRequest;
import com.melritec.core.uitls.BitmapUtils;

import org.json.JSONObject;

import androidx.lifecycle.ProcessLifecycleOwner;

/**
 * Images for community posts: the image is compressed and stored with the upload service under
 * the "social" bucket; the callback gets {url, key, width, height}.
 */
public final class SocialShareUtils {
    public interface SocialCallback {
        void onFail();

        /**
         * info is the object that onSuccess later fills, so it is still empty during progress.
         */
        void onProgress(JSONObject info, long current, long total, int progress);

        void onSuccess(JSONObject info);
    }

    private SocialShareUtils() {
    }

    public static void saveSocialImage(ImageRequest request, SocialCallback callback) {
        AppExecutors.IO.execute(() -> {
            Bitmap bitmap = BitmapUtils.compress(request, -1f);
            // A null bitmap means compression failed, so nothing is uploaded.
            if (bitmap == null) {
                AppExecutors.post(callback::onFail);
                return;
            }
            byte[] data = BitmapUtils.toByteArray(bitmap);
            JSONObject info = new JSONObject();
            // The bitmap stays referenced so its size can be reported after the upload.
            AppExecutors.post(() -> UploadManager.upload("social", "jpg", data, request.getPath(), "jpg", new UploadManager.UploadCallback() {
                @Override
                public void onProgress(long current, long total, int progress, String key) {
                    callback.onProgress(info, current, total, progress);
                }

                @Override
                public void onSuccess(UploadUrl url) {
                    try {
                        // A failed put drops the remaining fields, but success is still reported.
                        info.put("url", url.url).put("key", url.key).put("width", bitmap.getWidth()).put("height", bitmap.getHeight());
                    } catch (Exception ignored) {
                    }
                    callback.onSuccess(info);
                }

                @Override
                public void onFailure(String msg) {
                    // The failure message is not passed on.
                    callback.onFail();
                }
            }, ProcessLifecycleOwner.get()));
        });
    }
}
