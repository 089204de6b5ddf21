/*
 * Routes the media picker's results back to the web page. Status codes go to the page callback
 * named by callbackId. A pick with both a MIME type and a file path starts an ImageUploadTask on
 * the IO executor, and a cancel replies to the handler with code -1.
 */
package com.melritec.common.webview;

import android.text.TextUtils;

import com.melritec.common.R;
import com.melritec.core.concurrent.AppExecutors;

import wendu.dsbridge.CompletionHandler;

class MediaPickCallback implements LBJsApi.ResultListener {
    final LBJsApi jsApi;
    final CompletionHandler handler;
    final String callbackId;

    MediaPickCallback(LBJsApi api, CompletionHandler handler, String callbackId) {
        this.jsApi = api;
        this.handler = handler;
        this.callbackId = callbackId;
    }

    @Override
    public void onResultCode(int code) {
        LBJsApi.invokeWithCode(jsApi, callbackId, code);
    }

    @Override
    public void onSuccess(String displayName, String mimeType, String filePath) {
        // If either value is empty, nothing is sent to the page.
        if (!TextUtils.isEmpty(mimeType) && !TextUtils.isEmpty(filePath)) {
            AppExecutors.IO.submit(new ImageUploadTask(MediaPickCallback.this, filePath, displayName, mimeType));
        }
    }

    @Override
    public void onUserCancel() {
        jsApi.handlerFail(handler, R.string.common_user_cancel, -1);
    }
}
