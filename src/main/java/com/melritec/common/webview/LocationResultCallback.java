/*
 * Turns a location result into lbGetLocation's answer to the page, through the JS API's success or
 * failure JSON on the stored handler.
 */
package com.melritec.common.webview;

import android.location.Location;

import com.melritec.common.utils.LocationUtil;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

/** lbGetLocation's answer: latitude, longitude and accuracy, or a failure with the reason. */
class LocationResultCallback implements LocationUtil.LocationCallback {
    final LBJsApi jsApi;
    final CompletionHandler handler;

    LocationResultCallback(LBJsApi api, CompletionHandler handler) {
        this.jsApi = api;
        this.handler = handler;
    }

    @Override
    public void onLocation(Location location) {
        JSONObject object = new JSONObject();
        try {
            object.put("latitude", location.getLatitude());
            object.put("longitude", location.getLongitude());
            object.put("accuracy", location.getAccuracy());
            // timestamp is the fix time from Location.getTime, in milliseconds since the epoch,
            // and accuracy is in meters.
            object.put("timestamp", location.getTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jsApi.handlerObjectSuccess(handler, object);
    }

    @Override
    public void onFailed(String reason) {
        // Failure uses code -2 with the reason as the message, e.g.
        // {"status":false,"code":-2,"message":reason}.
        jsApi.handlerFail(handler, reason, -2);
    }
}
