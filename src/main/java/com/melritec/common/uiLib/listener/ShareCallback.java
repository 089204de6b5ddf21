package com.melritec.common.uiLib.listener;

/** Run once a share went out, with the platform it went to. */
public interface ShareCallback {
    void onResult(String platform);
}
