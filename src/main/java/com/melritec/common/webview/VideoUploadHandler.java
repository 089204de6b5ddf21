/*
 * Receives the camera's outcome for a recording. onFileSelected checks that sourceFile holds data
 * and reads the video's width and height with MediaMetadataRetriever. It picks a target size with
 * scale and starts an Mp4Composer writing to compressedFile. The Mp4Composer gets a
 * VideoCompressListener given this handler, both sizes and the start time. A missing or empty
 * file, onData and onFail all end in handlerFail with -1, followed by LBJsApi.invokePendingTask.
 */
package com.melritec.common.webview;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.util.Size;

import androidx.annotation.Nullable;

import com.daasuu.mp4compose.composer.Mp4Composer;
import com.melritec.common.R;

import java.io.File;

import wendu.dsbridge.CompletionHandler;

/**
 * lbUploadVideo after the camera returns: the recorded file is compressed (longer side 1280 or 640,
 * as for images) and VideoCompressListener uploads the result, or the original when compression
 * fails. A cancelled recording fails the call with -1 and removes the files.
 */
class VideoUploadHandler implements LBJsApi.ActivityResultListener {
    final LBJsApi jsApi;
    final String callbackId;
    final File sourceFile;
    final long minFileSize;
    final CompletionHandler handler;
    final File compressedFile;
    final String uploadFolder;
    final String uploadKey;
    final boolean showProgress;
    final String displayName;

    VideoUploadHandler(LBJsApi api, String callbackId, File sourceFile, long minFileSize, CompletionHandler handler,
                       File compressedFile, String uploadFolder, String uploadKey, boolean showProgress, String displayName) {
        this.jsApi = api;
        this.callbackId = callbackId;
        this.sourceFile = sourceFile;
        this.minFileSize = minFileSize;
        this.handler = handler;
        this.compressedFile = compressedFile;
        this.uploadFolder = uploadFolder;
        this.uploadKey = uploadKey;
        this.showProgress = showProgress;
        this.displayName = displayName;
    }

    @Override
    public void onFileSelected(@Nullable Intent data) {
        // A missing or zero-length recording is treated like a cancel.
        if (!sourceFile.exists() || sourceFile.length() == 0) {
            onFail();
            return;
        }
        Size source = readSize(sourceFile);
        Size target = scale(source);
        // start() returns at once; the outcome of the compression reaches the page only through
        // the listener.
        new Mp4Composer(sourceFile.getAbsolutePath(), compressedFile.getAbsolutePath())
                .size(target.getWidth(), target.getHeight())
                .listener(new VideoCompressListener(this, source, target, System.currentTimeMillis()))
                .start();
    }

    @Override
    public void onData(@Nullable Intent data) {
        // A result delivered as intent data instead of the file is handled as a failure.
        onFail();
    }

    @Override
    public void onFail() {
        jsApi.handlerFail(handler, R.string.common_user_cancel, -1);
        LBJsApi.invokePendingTask(jsApi);
    }

    private static Size readSize(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            int w = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int h = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            return new Size(w, h);
        } catch (RuntimeException e) {
            return new Size(0, 0);
        } finally {
            // Errors from release are swallowed so they cannot replace the size already computed.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static int parse(String value) {
        try {
            // Missing or non-numeric metadata counts as 0, the unknown size.
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Longer side 1280 when over 2000, else 640 when over 720; unknown sizes become 480x640. */
    private static Size scale(Size size) {
        int w = size.getWidth();
        int h = size.getHeight();
        if (w <= 0 || h <= 0) {
            return new Size(480, 640);
        }
        int longer = Math.max(w, h);
        // A video whose longer side is at most 720 keeps its size, e.g. 720x480.
        if (longer <= 720) {
            return size;
        }
        int target = longer > 2000 ? 1280 : 640;
        // The shorter side is scaled by target/longer in integer math. For example, 1920x1080
        // becomes 640x360 (1080*640/1920), and 1080x2340 becomes 590x1280 (1080*1280/2340 = 590.7,
        // truncated).
        return w >= h ? new Size(target, h * target / w) : new Size(w * target / h, target);
    }
}
