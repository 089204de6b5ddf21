// Stand-in for Aliyun's phone-number auth SDK (one-click carrier login; vendor AAR, not served):
// taps on the auth page's own controls (700002 the login button, 700003 the protocol box), with
// {"isChecked": …}.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonString);
}
