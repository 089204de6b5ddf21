/*
 * Receives Mp4Composer's compression callbacks for one video and decides what gets uploaded. On
 * completion, the compressed file is uploaded if it is larger than the handler's minFileSize.
 * Otherwise, and on any compression failure, the original file is uploaded instead, each path with
 * its own result listener. Cancellation replies to the page with code -7 and runs the bridge's
 * pending task. All settings, files and the page callback come from the shared VideoUploadHandler,
 * and each step is tracked with source and target sizes.
 */
package com.melritec.common.webview;

import android.util.Size;

import com.melritec.common.R;
import com.melritec.common.tracker.LbTrackerManager;
import com.melritec.core.concurrent.AppExecutors;
import com.melritec.core.uitls.LogUtils;

import java.io.File;

import wendu.dsbridge.CompletionHandler;

import app.AppContext;

import com.daasuu.mp4compose.composer.Mp4Composer;

class VideoCompressListener implements Mp4Composer.Listener {
    final VideoUploadHandler uploadHandler;
    final Size sourceSize;
    final Size targetSize;
    /**
     * The time compression started, used to log its duration.
     */
    final long startTime;

    VideoCompressListener(VideoUploadHandler uploadHandler, Size sourceSize, Size targetSize, long startTime) {
        this.uploadHandler = uploadHandler;
        this.sourceSize = sourceSize;
        this.targetSize = targetSize;
        this.startTime = startTime;
    }

    @Override
    public void onCurrentWrittenVideoTime(long startTimeUs) {
    }

    @Override
    public void onProgress(double progress) {
        LogUtils.info("uploadVideo", "压缩视频进度: " + progress);
    }

    @Override
    public void onCompleted() {
        // Tracked before the size check, so an output that is too small is recorded here and again
        // by onFailed.
        LbTrackerManager.trackImageUpload("3", uploadHandler.sourceFile.length() + "", uploadHandler.compressedFile.length() + "",
                sourceSize.toString(), targetSize.toString(),
                null, "录制视频成功返回");
        // A file of minFileSize bytes or less counts as a failure and goes through onFailed, so the
        // original is uploaded instead.
        if (uploadHandler.compressedFile.length() > uploadHandler.minFileSize) {
            String absolutePath = uploadHandler.compressedFile.getAbsolutePath();
            LogUtils.info("uploadVideo", "压缩视频完成，地址: " + absolutePath);
            LogUtils.info("uploadVideo", "压缩视频完成耗时: " + (System.currentTimeMillis() - startTime));
            // Sent with code -5 and the compression-end text before the upload starts.
            uploadHandler.jsApi.handlerStateProgress(uploadHandler.jsApi.mWebView, uploadHandler.callbackId,
                    AppContext.getContext().getString(R.string.common_zip_file_end), -5, "");

            // Taken here so the upload's tracked duration excludes compression; e.g. if posting
            // happens at 5000 ms and the upload finishes at 9000 ms, the tracked duration is
            // "4000".
            long uploadStartTime = System.currentTimeMillis();
            //压缩结束后，上传
            AppExecutors.instance.runOnMainThread(() -> uploadCompressedVideo(absolutePath, uploadHandler.uploadFolder,
                    uploadHandler.uploadKey, uploadHandler.showProgress, uploadHandler.handler,
                    uploadHandler.displayName, uploadHandler.callbackId, uploadHandler.sourceFile,
                    uploadHandler.compressedFile, sourceSize, targetSize, uploadStartTime));
        } else {
            // For example, with a minFileSize of 1024, a 512-byte output lands here with a message
            // carrying 512.
            onFailed(new Exception("压缩后的视频过小:" + uploadHandler.compressedFile.length()));
        }
    }

    @Override
    public void onCanceled() {
        // Empty text with code -7; unlike the failure path, no upload follows.
        uploadHandler.jsApi.handlerFail(uploadHandler.handler, "", -7);
        LbTrackerManager.trackImageUpload("3", uploadHandler.sourceFile.length() + "",
                null, sourceSize.toString(), null,
                null, "压缩视频取消");
        LogUtils.info("uploadVideo", "压缩视频取消");

        LBJsApi.invokePendingTask(uploadHandler.jsApi);
    }

    @Override
    public void onFailed(Exception exception) {
        //压缩失败，改为上传原始视频
        String failedReason = "压缩视频失败，开始上传原始视频:" + uploadHandler.sourceFile.getName() + "," + exception.getMessage();
        // Source values fill both size slots because the original file is what will be uploaded.
        LbTrackerManager.trackImageUpload("3", uploadHandler.sourceFile.length() + "",
                uploadHandler.sourceFile.length() + "",
                sourceSize.toString(), sourceSize.toString(),
                null, failedReason);
        long uploadStartTime = System.currentTimeMillis();
        // Code -4 with the fallback text is sent before the original upload starts.
        uploadHandler.jsApi.handlerStateProgress(uploadHandler.jsApi.mWebView, uploadHandler.callbackId,
                R.string.common_zip_fail_upload_origin_file, -4, "");
        // Posted to the main thread, as on the compressed path.
        AppExecutors.instance.runOnMainThread(() -> uploadOriginalVideo(uploadHandler.sourceFile, uploadHandler.uploadFolder, uploadHandler.uploadKey, uploadHandler.showProgress,
                uploadHandler.handler, uploadHandler.displayName, uploadHandler.callbackId, sourceSize, uploadStartTime));
        LogUtils.info("uploadVideo", "压缩视频失败");
        LogUtils.error("uploadVideo", "", exception);
    }

    /**
     * Starts the compressed upload through the bridge as video/mp4; VideoUploadResultListener
     * receives both files and both sizes for tracking.
     */
    private void uploadCompressedVideo(String filePath, String folder, String key, boolean showProgress,
                                       CompletionHandler handler, String displayName, String callbackId,
                                       File sourceFile, File compressedFile,
                                       Size sourceSize, Size targetSize, long statTime) {
        LBJsApi.invokeTrackUpload(uploadHandler.jsApi, filePath, folder, key, "video/mp4",
                false, false, showProgress, handler,
                new VideoUploadResultListener(this, displayName, callbackId,
                        sourceFile, compressedFile,
                        sourceSize, targetSize, statTime));
    }

    /**
     * Uploads the source file's absolute path; uploadFile here holds the handler's upload folder.
     */
    private void uploadOriginalVideo(File sourceFile, String uploadFile, String key, boolean showProgress,
                                     CompletionHandler handler, String displayName, String callbackId,
                                     Size sourceSize, long startTime) {
        LBJsApi.invokeTrackUpload(uploadHandler.jsApi, sourceFile.getAbsolutePath(), uploadFile, key,
                "video/mp4",
                false, false, showProgress, handler,
                new OriginalVideoUploadListener(this, displayName, callbackId,
                        sourceFile, sourceSize, startTime));
    }
}
