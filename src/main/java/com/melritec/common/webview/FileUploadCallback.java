/*
 * Receives progress and result callbacks for one file upload started from the web bridge and turns
 * them into replies to the page. Progress goes to an optional result listener and, when
 * showProgress is set, to the page's uploadProgress callback. On success a JSON reply with url,
 * key, name, size and time is built. If generateThumbnail is set and a URL came back, a thumbnail
 * is loaded and uploaded on the IO executor, and ThumbnailUploadCallback finishes the reply.
 * Otherwise the reply is sent at once, and a failed upload hides loading and replies with code -2.
 */
package com.melritec.common.webview;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.melritec.common.R;
import com.melritec.common.global.entity.UploadUrl;
import com.melritec.common.manager.UploadManager;
import com.melritec.common.tracker.LbTrackerManager;
import com.melritec.core.concurrent.AppExecutors;
import com.melritec.core.uitls.BitmapLoader;
import com.melritec.core.uitls.BitmapUtils;
import com.melritec.core.uitls.FileUtils;
import com.melritec.core.uitls.LogUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

import app.AppContext;

class FileUploadCallback implements UploadManager.UploadCallback {
    final LBJsApi jsApi;
    final boolean showProgress;
    /**
     * Optional; when null, every listener notification in this class is skipped.
     */
    final UploadManager.UploadResultListener resultListener;
    final String filePath;
    final boolean generateThumbnail;
    final String folder;
    /**
     * Reused as the key of the thumbnail upload.
     */
    final String fileKey;
    /**
     * Completes the JavaScript call; it is handed on to the thumbnail step so that step can reply
     * instead.
     */
    final CompletionHandler handler;

    FileUploadCallback(LBJsApi api, boolean showProgress, UploadManager.UploadResultListener resultListener,
                       String filePath, boolean generateThumbnail, String folder, String fileKey, CompletionHandler handler) {
        this.jsApi = api;
        this.showProgress = showProgress;
        this.resultListener = resultListener;
        this.filePath = filePath;
        this.generateThumbnail = generateThumbnail;
        this.folder = folder;
        this.fileKey = fileKey;
        this.handler = handler;
    }

    @Override
    public void onProgress(long bytesWritten, long totalSize, int percent, String key) {
        if (resultListener != null) {
            resultListener.onProgress(percent, key, FileUtils.getFileName(filePath));
        }

        if (showProgress) {
            LBJsApi.invokeWithCode(jsApi, "uploadProgress", percent);
        }

        LogUtils.info("uploadFile", String.valueOf(percent));
    }

    @Override
    public void onSuccess(UploadUrl uploadUrl) {
        // Sends 100 so the page's last progress value is complete, whatever the final onProgress
        // reported.
        if (showProgress) {
            LBJsApi.invokeWithCode(jsApi, "uploadProgress", 100);
        }

        if (resultListener != null) {
            resultListener.onSuccess(uploadUrl);
        }

        JSONObject object = new JSONObject();
        // With an empty key the object stays empty, yet it is still returned as a success below.
        if (!TextUtils.isEmpty(uploadUrl.key)) {
            try {
                object.put("url", uploadUrl.url);
                object.put("key", uploadUrl.key);
                object.put("name", FileUtils.getFileName(filePath));
                object.put("size", FileUtils.getFileSize(new File(filePath)));
                // Seconds since the epoch: 12345678 ms becomes 12345.
                object.put("time", System.currentTimeMillis() / 1000L);
            } catch (JSONException e1) {
                // A JSON error notifies the listener of failure, but the flow continues and the
                // object filled so far is still sent.
                if (resultListener != null) {
                    resultListener.onFailure("Json 错误");
                }
                e1.printStackTrace();
            }
        }

        // The thumbnail path needs both the flag and a non-empty URL; with either missing, the
        // reply goes out immediately without thumbnail fields.
        if (generateThumbnail && !TextUtils.isEmpty(uploadUrl.url)) {
            // Bitmap loading and encoding run off the calling thread, and the reply to the handler
            // is then produced by the thumbnail callbacks.
            AppExecutors.IO.execute(() -> uploadThumbnail(filePath, folder, fileKey, object, handler));
        } else {
            jsApi.hideLoading();
            jsApi.handlerObjectSuccess(handler, object);
            LogUtils.info("uploadFile", "onReqSuccess : " + object.toString());
        }
    }

    /**
     * Runs on the IO executor and loads filePath as a bitmap; a null bitmap falls back to replying
     * with the object as built so far, without thumbnail fields.
     */
    private void uploadThumbnail(String filePath, String folder, String key, JSONObject object, CompletionHandler handler) {
        Bitmap bitmap = BitmapLoader.loadBitmap(filePath);
        //视频封面
        if (bitmap != null) {
            byte[] bytes = BitmapUtils.toByteArray(bitmap);
            long statTime = System.currentTimeMillis();
            // The byte count and the width-by-height text, e.g. "20480" and "640x480", are handed
            // to ThumbnailUploadCallback for its tracking calls.
            String size = bytes.length + "";
            String dimensionArgs = bitmap.getWidth() + "x" + bitmap.getHeight();
            LbTrackerManager.trackImageUpload("5", size, null, dimensionArgs, null, null,
                    "上传视频缩略图");
            // Uploads the bytes as png under the same folder and key as the original file; the
            // cast requires the bridge's activity to be a LifecycleOwner.
            UploadManager.upload(
                    folder,
                    key,
                    bytes,
                    filePath,
                    "png",
                    new ThumbnailUploadCallback(FileUploadCallback.this, bitmap, object, handler,
                            size, dimensionArgs, statTime),
                    (LifecycleOwner) jsApi.mActivity);
        } else {
            jsApi.hideLoading();
            jsApi.handlerObjectSuccess(handler, object);
            LogUtils.info("uploadFile", "onReqSuccess : " + object.toString());
        }
    }

    @Override
    public void onFailure(String msg) {
        if (resultListener != null) {
            // Both the listener and the page get fixed texts rather than msg; the page's reply
            // carries code -2.
            resultListener.onFailure("请求失败");
        }
        jsApi.hideLoading();
        String text = AppContext.getContext().getString(R.string.common_upload_fail);
        jsApi.handlerFail(handler, text, -2);
        LogUtils.info("uploadFile", "onReqFailed");
    }

}
