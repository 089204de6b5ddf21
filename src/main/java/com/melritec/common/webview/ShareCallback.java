/*
 * A share listener bound to a bridge instance; share takes no action on the JSON it receives.
 */
package com.melritec.common.webview;

import com.melritec.common.uiLib.listener.ShareListener;

class ShareCallback implements ShareListener {
    final LBJsApi jsApi;

    ShareCallback(LBJsApi api) {
        this.jsApi = api;
    }

    @Override
    public void share(String json) {
    }
}
