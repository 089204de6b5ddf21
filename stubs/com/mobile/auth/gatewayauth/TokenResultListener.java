// Stand-in for Aliyun's phone-number auth SDK (one-click carrier login; vendor AAR, not served):
// what the SDK reports, as a TokenRet JSON (code, msg, token).
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    /** 600001: the auth page is shown; 600000: the login token for the SIM's number. */
    void onTokenSuccess(String result);

    /** 600007: no SIM number; 700000: the member left the auth page. */
    void onTokenFailed(String result);
}
