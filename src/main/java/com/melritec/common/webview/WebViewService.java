package com.melritec.common.webview;

import com.melritec.common.webview.offlinepkg.OfflinePackageManager;

import event.H5NotifyEvent;
import messagebus.MessageBus;

/**
 * The H5 container's background side: once the user has agreed to the policy the offline packages
 * are synced; events a page sends for the app are posted on the message bus under their action.
 */
final class WebViewService {
    static final WebViewService INSTANCE = new WebViewService();

    private WebViewService() {
    }

    void initialize() {
        OfflinePackageManager.getInstance().sync();
    }

    void onEvent(String action, String jsonData, int callId) {
        H5NotifyEvent event = new H5NotifyEvent(action, null);
        try {
            event.setData(jsonData == null || jsonData.isEmpty() ? null : new org.json.JSONObject(jsonData));
        } catch (org.json.JSONException ignored) {
        }
        MessageBus.postEvent(event);
    }
}
