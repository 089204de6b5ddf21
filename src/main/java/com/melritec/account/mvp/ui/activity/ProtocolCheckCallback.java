/*
 * Handles the policy dialog opened from a one-login click. Disagreeing unticks the reflected auth
 * page check box; agreeing ticks it and records the agreement in AccountInfoUtils.protocolAgreed.
 * No login starts here.
 */
package com.melritec.account.mvp.ui.activity;

import com.melritec.account.utils.PolicyUtils;
import com.melritec.account.utils.AccountInfoUtils;

class ProtocolCheckCallback implements PolicyUtils.PolicyCallback {
    final GeeTestCallback geeTestCallback;

    ProtocolCheckCallback(GeeTestCallback geeTestCallback) {
        this.geeTestCallback = geeTestCallback;
    }

    @Override
    public void onDisagree() {
        // 协议未同意，不进行登录，需要把协议选择框状态进行修改
        if (WelcomeActivity.getProtocolCheckBox(geeTestCallback.welcomeActivity) != null) {
            WelcomeActivity.getProtocolCheckBox(geeTestCallback.welcomeActivity).setChecked(false);
        }
    }

    @Override
    public void onAgree() {
        // 协议已同意，修改协议选择框状态
        if (WelcomeActivity.getProtocolCheckBox(geeTestCallback.welcomeActivity) != null) {
            WelcomeActivity.getProtocolCheckBox(geeTestCallback.welcomeActivity).setChecked(true);
        }
        AccountInfoUtils.protocolAgreed = true;
    }
}
