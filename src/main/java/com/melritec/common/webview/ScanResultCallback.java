/*
 * Turns the scan page's outcome into the answer for the page's pending call. A read code is
 * wrapped as {"result": code} and passed with the handler to handlerObjectSuccess. A cancel goes
 * to handlerFail with the cancel text and -1.
 */
package com.melritec.common.webview;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

/** The scan page's answer for lbScanCode: the code read, or a user cancel (-1). */
class ScanResultCallback implements LBJsApi.ResultCallback {
    final LBJsApi jsApi;
    final CompletionHandler handler;

    ScanResultCallback(LBJsApi api, CompletionHandler handler) {
        this.jsApi = api;
        this.handler = handler;
    }

    @Override
    public void onResult(String code) {
        JSONObject object = new JSONObject();
        try {
            // A null code is sent as an empty string, so the "result" key is still present.
            object.put("result", code == null ? "" : code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jsApi.handlerObjectSuccess(handler, object);
    }

    @Override
    public void onUserCancel() {
        jsApi.handlerFail(handler, com.melritec.common.R.string.common_user_cancel, -1);
    }
}
