/*
 * Reports on the upload of the uncompressed video that VideoCompressListener falls back to when
 * compression fails. Success and failure are recorded with the tracker, using the source file's
 * length and Size for both the before and after fields, since the file was not changed. Failure
 * also runs the bridge's pending task. Progress is relayed to the page as a state update with code
 * -6.
 */
package com.melritec.common.webview;

import android.text.TextUtils;
import android.util.Size;

import com.melritec.common.R;
import com.melritec.common.global.entity.UploadUrl;
import com.melritec.common.manager.UploadManager;
import com.melritec.common.tracker.LbTrackerManager;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

class OriginalVideoUploadListener implements UploadManager.UploadResultListener {
    final VideoCompressListener listener;
    final String displayName;
    final String callbackId;
    final File sourceFile;
    final Size size;
    final long startTime;

    OriginalVideoUploadListener(VideoCompressListener listener,
                                String displayName, String callbackId,
                                File sourceFile, Size size, long startTime) {
        this.listener = listener;
        this.displayName = displayName;
        this.callbackId = callbackId;
        this.sourceFile = sourceFile;
        this.size = size;
        this.startTime = startTime;
    }

    @Override
    public void onSuccess(UploadUrl uploadUrl) {
        // Elapsed time becomes a string of the millisecond difference, e.g. start 1000 and now
        // 4500 give "3500"; a Size prints as width x height.
        LbTrackerManager.trackImageUpload("4", sourceFile.length() + "", sourceFile.length() + "",
                size.toString(), size.toString(),
                System.currentTimeMillis() - startTime + "",
                "原始视频上传成功: " + uploadUrl.key);
    }

    @Override
    public void onFailure(String msg) {
        LbTrackerManager.trackImageUpload("4", sourceFile.length() + "", sourceFile.length() + "",
                size.toString(), size.toString(),
                System.currentTimeMillis() - startTime + "",
                "原始视频上传失败: " + msg);
        LBJsApi.invokePendingTask(listener.uploadHandler.jsApi);
    }

    @Override
    public void onProgress(int percent, String key, String name) {
        JSONObject object = new JSONObject();
        // An empty key leaves the object empty, yet the progress update is still sent.
        if (!TextUtils.isEmpty(key)) {
            try {
                object.put("key", key);
                // A non-empty displayName from the picker replaces the uploader's file name.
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
