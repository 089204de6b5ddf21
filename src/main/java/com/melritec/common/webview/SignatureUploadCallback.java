/*
 * Handles the upload of a signature bitmap for the bridge. Progress goes to the page's
 * signatureImage callback. Success hides loading and hands the kept bitmap and the upload result
 * to a SignatureUploadTask on the IO executor. Failure hides loading and replies with the
 * upload-failure text.
 */
package com.melritec.common.webview;

import android.graphics.Bitmap;

import com.melritec.common.R;
import com.melritec.common.global.entity.UploadUrl;
import com.melritec.common.manager.UploadManager;
import com.melritec.core.concurrent.AppExecutors;

import app.AppContext;

import wendu.dsbridge.CompletionHandler;

class SignatureUploadCallback implements UploadManager.UploadCallback {
    final LBJsApi jsApi;
    final Bitmap bitmap;
    final CompletionHandler handler;

    SignatureUploadCallback(LBJsApi api, Bitmap bitmap, CompletionHandler handler) {
        this.jsApi = api;
        this.bitmap = bitmap;
        this.handler = handler;
    }

    @Override
    public void onProgress(long progress, long total, int percent, String key) {
        LBJsApi.invokeWithCode(jsApi, "signatureImage", percent);
    }

    @Override
    public void onSuccess(UploadUrl uploadUrl) {
        jsApi.hideLoading();
        // The bitmap is compressed and encoded off this thread, and SignatureUploadTask posts the
        // result back to the main thread.
        AppExecutors.IO.submit(new SignatureUploadTask(this, uploadUrl));
    }

    @Override
    public void onFailure(String msg) {
        jsApi.hideLoading();
        String text = AppContext.getContext().getString(R.string.common_upload_fail);
        jsApi.handlerFail(handler, text);
    }
}
