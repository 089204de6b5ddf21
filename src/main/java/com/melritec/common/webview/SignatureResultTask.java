/*
 * Builds the page's answer from a finished upload: "url" and "key" from task.uploadUrl plus the
 * Base64 "image". It passes this object with the callback's handler to jsApi.handlerObjectSuccess.
 */
package com.melritec.common.webview;

import org.json.JSONException;
import org.json.JSONObject;

/** Main-thread step after SignatureUploadTask: the uploaded signature and its preview go to the page. */
class SignatureResultTask implements Runnable {
    final SignatureUploadTask task;
    final String base64;

    SignatureResultTask(SignatureUploadTask task, String base64) {
        this.task = task;
        this.base64 = base64;
    }

    @Override
    public void run() {
        JSONObject object = new JSONObject();
        // A JSONException is only printed; the keys already set are still sent.
        try {
            object.put("url", task.uploadUrl.url);
            object.put("key", task.uploadUrl.key);
            object.put("image", base64);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        task.callback.jsApi.handlerObjectSuccess(task.callback.handler, object);
    }
}
