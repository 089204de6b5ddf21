/*
 * Receives one-login SDK events for WelcomeActivity and acts on them through its package-level
 * static bridges. When the auth page appears, it stores that page as the host activity, cancels
 * the pending OneLoginConfig task, runs the launch upgrade check and links the protocol check box
 * to local state. A failure falls back to phone-code login, a cancel finishes the screen, and a
 * token from onSuccess starts the one-click login request. Login clicks are stopped by the device
 * security warning, and while the protocol is unticked they open the policy dialog.
 */
package com.melritec.account.mvp.ui.activity;

import android.app.Activity;

import com.melritec.account.R;
import com.melritec.account.geetest.OneLoginCallback;
import com.melritec.account.utils.AccountInfoUtils;
import com.melritec.account.utils.AuthPageHelper;
import com.melritec.account.utils.PolicyUtils;
import com.melritec.common.security.SecurityDeviceUtil;
import com.melritec.common.tracker.LbTrackerManager;
import com.melritec.core.concurrent.AppExecutors;
import com.melritec.core.uitls.systemui.SystemUiUtils;

import skin.support.content.res.SkinCompatResources;

class GeeTestCallback implements OneLoginCallback {

    final WelcomeActivity welcomeActivity;

    GeeTestCallback(WelcomeActivity welcomeActivity) {
        this.welcomeActivity = welcomeActivity;
    }

    @Override
    public void onAuthPageShown(Activity activity) {
        // Set first, because restoreProtocolCheckBox reads the check box from this activity by
        // reflection, and later dialogs are shown on it.
        welcomeActivity.hostActivity = activity;
        // 设置导航栏颜色
        SystemUiUtils.setNavigationBarColor(activity, SkinCompatResources.getColor(activity, R.color.common_color_new_brand));
        WelcomeActivity.clearGeeTestCallbackFrom(welcomeActivity);
        WelcomeActivity.dispatchLaunchCallbackFrom(welcomeActivity);
        WelcomeActivity.restoreProtocolCheckBoxFrom(welcomeActivity);
        AuthPageHelper.attach(welcomeActivity);
    }

    @Override
    public void onFailed(String code, String msg) {
        WelcomeActivity.fallbackToPhoneLogin(welcomeActivity);
    }

    @Override
    public void onUserCancel() {
        AccountInfoUtils.trackLoginFailure("用户取消", "一键登录");
        // The screen finishes 200 ms after the cancel is tracked.
        AppExecutors.postDelayed(this::finishActivity, 200);
    }

    @Override
    public void onLoginClick() {
        SecurityDeviceUtil securityUtil = SecurityDeviceUtil.INSTANCE;
        // When the device warning applies, only the warning is shown; no policy dialog opens and
        // no click is tracked.
        if (securityUtil.shouldWarn()) {
            securityUtil.showWarning(welcomeActivity.hostActivity);
            return;
        }

        // 协议未同意，明确展示弹窗
        if (!WelcomeActivity.isProtocolChecked(welcomeActivity) && WelcomeActivity.getProtocolCheckBox(welcomeActivity) != null) {
            PolicyUtils.showPolicyDialog(WelcomeActivity.getHostActivityFrom(welcomeActivity), new ProtocolCheckCallback(this));
        }
        LbTrackerManager.trackClick(welcomeActivity.getPageId(), 3);
    }

    @Override
    public void onProtocolToggled() {
        // Flips the local flag on each toggle and copies it into AccountInfoUtils.protocolAgreed,
        // which restoreProtocolCheckBox reads to pre-tick the box on a later auth page.
        WelcomeActivity.setProtocolChecked(welcomeActivity, !WelcomeActivity.isProtocolChecked(welcomeActivity));
        AccountInfoUtils.protocolAgreed = WelcomeActivity.isProtocolChecked(welcomeActivity);
    }

    @Override
    public void onSuccess(String token) {
        WelcomeActivity.startOneClickLogin(welcomeActivity, token);
    }

    private void finishActivity() {
        welcomeActivity.finish();
    }
}
