/*
 * Sends the SMS code for a trade-password reset through the captcha check, then opens the SMS
 * verify screen with the returned session token. resetType is set through setResetType. It chooses
 * the business type for sending and is also passed unchanged to the next screen, so it should be
 * set before sendSmsCode.
 */
package com.melritec.account.mvp.presenter;

import android.app.Activity;

import com.melritec.common.mvp.BaseView;
import com.melritec.common.mvp.MvpModel;
import com.melritec.common.router.RouteTable;
import captcha.SmsSendCallback;

public class TradePasswordPresenter extends BaseCaptchaPresenter<MvpModel, BaseView> {
    //重置类型
    private String resetType;

    public void sendSmsCode(Activity activity, final String countryCode, final int type) {

        if (mView != null) {
            mView.showProgress();
        }
        String bizType = resetType;
        // The forget variant sends with the plain "reset_trade_password" business type, while the
        // verify screen still receives the original resetType.
        if ("reset_trade_password_forget".equals(resetType)) {
            bizType = "reset_trade_password";
        }
        SmsSendCallback sendRequest = new SmsSendCallback() {
            @Override
            public void onSuccess(String sessionToken) {
                if (mView != null) {
                    mView.dismissProgress();
                }
                RouteTable.Companion.openSmsVerify(countryCode, type, sessionToken, resetType, true).navigation();
            }

            @Override
            public void onFailed(String serverMsg, String highLightMsg, boolean isFailedCount) {
                if (mView != null) {
                    mView.dismissProgress();
                }
            }
        };
        geeCheckApi.sendVerifyCode(bizType, sendRequest, "sms");

    }

    public void setResetType(String type) {
        resetType = type;
    }
}
