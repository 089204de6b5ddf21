/*
 * After an image pick, builds the page's answer from the task's name and path fields and the
 * base64 preview, and completes the page's handler through the callback's JS API.
 */
package com.melritec.common.webview;

import org.json.JSONException;
import org.json.JSONObject;

/** Main-thread step after ImageUploadTask: the picked file and its small preview go to the page. */
class ImageResultTask implements Runnable {
    final ImageUploadTask task;
    final String base64;

    ImageResultTask(ImageUploadTask task, String base64) {
        this.task = task;
        this.base64 = base64;
    }

    @Override
    public void run() {
        MediaPickCallback callback = task.pickCallback;
        JSONObject object = new JSONObject();
        try {
            object.put("name", task.displayName);
            object.put("path", task.filePath);
            object.put("mimeType", task.uri);
            object.put("image", base64);
        } catch (JSONException e) {
            // A failed put is only logged; the page still gets the fields put before it.
            e.printStackTrace();
        }
        callback.jsApi.handlerObjectSuccess(callback.handler, object);
    }
}
