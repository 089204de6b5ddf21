/*
 * Finishes a file upload whose thumbnail is being uploaded. On success it queues a
 * ThumbnailWriteTask on the IO executor, which adds the thumbnail fields to the shared reply
 * object, and it records the timing. On failure it replies to the page with code -2 on the main
 * thread. The size text, dimension text and start time are captured by FileUploadCallback just
 * before the thumbnail upload, so the tracked duration covers only that upload.
 */
package com.melritec.common.webview;

import android.graphics.Bitmap;

import com.melritec.common.R;
import com.melritec.common.global.entity.UploadUrl;
import com.melritec.common.manager.UploadManager;
import com.melritec.common.tracker.LbTrackerManager;
import com.melritec.core.concurrent.AppExecutors;
import com.melritec.core.uitls.LogUtils;

import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

import app.AppContext;

class ThumbnailUploadCallback implements UploadManager.UploadCallback {
    final FileUploadCallback fileCallback;
    final Bitmap bitmap;
    /**
     * The reply object built by FileUploadCallback; it is filled further and sent by
     * ThumbnailWriteTask, not here.
     */
    final JSONObject object;
    final CompletionHandler handler;
    final String sizeText;
    final String dimensionText;
    final long startTime;

    ThumbnailUploadCallback(FileUploadCallback callback, Bitmap bitmap,
                            JSONObject object, CompletionHandler handler,
                            String size, String dimensionArgs, long startTime) {
        this.fileCallback = callback;
        this.bitmap = bitmap;
        this.object = object;
        this.handler = handler;
        this.sizeText = size;
        this.dimensionText = dimensionArgs;
        this.startTime = startTime;
    }

    @Override
    public void onProgress(long progress, long total, int percent, String key) {
    }

    @Override
    public void onSuccess(UploadUrl uploadUrl) {
        AppExecutors.IO.submit(new ThumbnailWriteTask(this, uploadUrl));
        LbTrackerManager.trackImageUpload("200", sizeText, null, dimensionText, null, System.currentTimeMillis() - startTime + "",
                "上传视频缩略图成功");
    }

    @Override
    public void onFailure(final String msg) {
        // The page reply is posted to the main thread, while tracking runs right away on the
        // calling thread.
        AppExecutors.instance.runOnMainThread(()-> notifyFailure(handler));
        LbTrackerManager.trackImageUpload("400", sizeText, null, dimensionText, null, System.currentTimeMillis() - startTime + "",
                "上传视频缩略图失败:" + msg);
    }

    private void notifyFailure(CompletionHandler handler) {
        fileCallback.jsApi.hideLoading();
        String text = AppContext.getContext().getString(R.string.common_upload_fail);
        fileCallback.jsApi.handlerFail(handler, text, -2);
        LogUtils.info("uploadFile", "onReqFailed");
    }
}
