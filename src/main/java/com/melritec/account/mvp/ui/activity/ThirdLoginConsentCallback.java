/*
 * Handles the policy dialog raised when a third-party icon is tapped before the protocol is
 * ticked. Agreeing ticks the check box, records the agreement and goes straight on to that
 * platform's login; disagreeing only unticks the box.
 */
package com.melritec.account.mvp.ui.activity;

import com.melritec.account.utils.PolicyUtils;
import com.melritec.account.utils.AccountInfoUtils;

class ThirdLoginConsentCallback implements PolicyUtils.PolicyCallback {
    final WelcomeActivity welcomeActivity;
    /**
     * The platform name from the tap, matched later in loginByThirdParty against names such as
     * "WeChat" or "Google".
     */
    private final String platform;

    ThirdLoginConsentCallback(WelcomeActivity welcomeActivity, String platform) {
        this.welcomeActivity = welcomeActivity;
        this.platform = platform;
    }

    @Override
    public void onDisagree() {
        // 协议未同意，不进行登录，需要把协议选择框状态进行修改
        if (WelcomeActivity.getProtocolCheckBox(welcomeActivity) != null) {
            WelcomeActivity.getProtocolCheckBox(welcomeActivity).setChecked(false);
        }
    }

    @Override
    public void onAgree() {
        if (WelcomeActivity.getProtocolCheckBox(welcomeActivity) != null) {
            WelcomeActivity.getProtocolCheckBox(welcomeActivity).setChecked(true);
        }
        AccountInfoUtils.protocolAgreed = true;
        // 协议已同意则直接登录
        WelcomeActivity.loginByThirdPartyFrom(welcomeActivity, platform);
    }
}
