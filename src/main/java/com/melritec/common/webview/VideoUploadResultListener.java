/*
 * Reports on the upload of a compressed video started by VideoCompressListener. Success and
 * failure are tracked with the source and compressed file lengths, the source and target sizes,
 * and the time since the upload began. Failure also runs the bridge's pending task. Progress is
 * relayed to the page's callbackId as a state update with code -6, carrying a key, a name and the
 * percent.
 */
package com.melritec.common.webview;

import android.text.TextUtils;
import android.util.Size;

import com.melritec.common.R;
import com.melritec.common.global.entity.UploadUrl;
import com.melritec.common.manager.UploadManager;
import com.melritec.common.tracker.LbTrackerManager;
import com.melritec.core.uitls.LogUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

class VideoUploadResultListener implements UploadManager.UploadResultListener {
    final VideoCompressListener listener;
    final String displayName;
    final String callbackId;
    final File sourceFile;
    final File compressedFile;
    final Size sourceSize;
    final Size targetSize;
    /**
     * Set when the upload was posted, after compression, so tracked durations cover only the
     * upload.
     */
    final long startTime;

    VideoUploadResultListener(VideoCompressListener listener, String displayName, String callbackId,
                              File sourceFile, File compressedFile,
                              Size sourceSize, Size targetSize, long startTime) {
        this.listener = listener;
        this.displayName = displayName;
        this.callbackId = callbackId;
        this.sourceFile = sourceFile;
        this.compressedFile = compressedFile;
        this.sourceSize = sourceSize;
        this.targetSize = targetSize;
        this.startTime = startTime;
    }

    @Override
    public void onSuccess(UploadUrl uploadUrl) {
        // Lengths are read at callback time; e.g. a 10000000-byte source and a 2500000-byte
        // compressed file are tracked as "10000000" and "2500000".
        LbTrackerManager.trackImageUpload("4", sourceFile.length() + "", compressedFile.length() + "",
                sourceSize.toString(), targetSize.toString(), System.currentTimeMillis() - startTime + "",
                "视频上传成功:" + uploadUrl.key);
    }

    @Override
    public void onFailure(String msg) {
        LbTrackerManager.trackImageUpload("4", sourceFile.length() + "", compressedFile.length() + "",
                sourceSize.toString(), targetSize.toString(), System.currentTimeMillis() - startTime + "",
                "视频上传失败:" + msg);
        // The pending task runs here on failure; the success path above does not run it.
        LBJsApi.invokePendingTask(listener.uploadHandler.jsApi);
    }

    @Override
    public void onProgress(int percent, String key, String name) {
        JSONObject object = new JSONObject();
        LogUtils.info("ProgressPercent", percent + "");
        // With an empty key the object stays empty but is still sent.
        if (!TextUtils.isEmpty(key)) {
            try {
                object.put("key", key);
                // When present, the picked file's display name takes the place of the uploader's
                // name.
                if (!TextUtils.isEmpty(displayName)) {
                    name = displayName;
                }
                object.put("name", name);
                object.put("value", percent);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
        JsBridgeBase jsApi = listener.uploadHandler.jsApi;
        jsApi.handlerStateProgress(jsApi.mWebView, callbackId, R.string.common_uploading,
                -6, object);
    }
}
