/*
 * Starts verification-code flows for email and SMS. Each public method shows progress and passes
 * the captcha check; sendVerifyEmail then opens the email code screen directly with the challenge,
 * while sendSmsCode and sendEmailCode first request the code with a captcha body built from the
 * challenge and open the full code screen only once the server accepts. Failures dismiss progress,
 * and failures of the send requests are also toasted.
 */
package com.melritec.account.mvp.presenter;

import com.melritec.common.global.entity.CaptchaBody;
import com.melritec.common.router.RouteTable;
import com.melritec.common.utils.ToastUtils;
import com.melritec.core.uitls.EncodeUtils;

import api.AgreementRequestApi;
import r2.AccountApi;
import callback.HttpCallback;
import captcha.SmsSendCallback;
import param.ParamUtils;

public class VerifyCodePresenter extends BaseCaptchaPresenter {

    public void sendVerifyEmail() {
        mView.showProgress();
        // Here the captcha check alone comes before the screen; this presenter makes no send
        // request for 'verify_email'.
        geeCheckApi.check("verify_email", new SmsSendCallback() {
            @Override
            public void onSuccess(String challenge) {
                mView.dismissProgress();
                RouteTable.router.verificationCodeEmail(challenge, "verify_email", "").show();
            }

            @Override
            public void onFailed(String challenge, String message, boolean isKnown) {
                mView.dismissProgress();
            }
        }, "email");
    }

    public void sendSmsCode(final int countryCode, final String phone, final String type) {
        mView.showProgress();
        // The action type is encoded for the captcha scene and for the send request, but the code
        // screen later receives it unencoded.
        geeCheckApi.check(encodeForGee(type), new SmsSendCallback() {
            @Override
            public void onSuccess(String challenge) {
                sendSmsCodeWithCaptcha(countryCode, phone, type, challenge);
            }

            @Override
            public void onFailed(String challenge, String message, boolean isKnown) {
                mView.dismissProgress();
            }
        }, "sms");
    }

    public void sendEmailCode(final String email, final String type) {
        mView.showProgress();
        geeCheckApi.check(encodeForGee(type), new SmsSendCallback() {
            @Override
            public void onSuccess(String challenge) {
                sendEmailCodeWithCaptcha(email, type, challenge);
            }

            @Override
            public void onFailed(String challenge, String message, boolean isKnown) {
                mView.dismissProgress();
            }
        }, "email");
    }

    /**
     * SMS path: captcha kind 1 with the encoded phone, and the agreement API with the phone
     * encrypted; on success the full code screen gets the country code and plain phone, an empty
     * business type and session token, and false as its last argument.
     */
    private void sendSmsCodeWithCaptcha(final int countryCode, final String phone, final String type, final String challenge) {
        CaptchaBody body = new CaptchaBody();
        body.geetest = new CaptchaBody.GeeTestBean(1, EncodeUtils.encode(phone), challenge);
        AgreementRequestApi.api.sendVerifyCode(ParamUtils.encrypt(phone), encodeForGee(type), "sms"
                , countryCode, body.toMap())
                .compose(getLifecycleOwner())
                .request(new HttpCallback<Object>() {
                    @Override
                    public void onReqSuccess(Object result) {
                        mView.dismissProgress();
                        RouteTable.router.verificationCodeFull("", "", countryCode, phone, "", challenge, type, true, false).show();
                    }

                    @Override
                    public void onReqFailed(int code, String message) {
                        mView.dismissProgress();
                        ToastUtils.show(message);
                    }
                });
    }

    /**
     * Email path: captcha kind 2 with the encoded email; the encoded action type, not the raw one,
     * decides which API sends the code, and both calls share the same lifecycle binding and
     * callback.
     */
    private void sendEmailCodeWithCaptcha(final String email, final String type, final String challenge) {
        CaptchaBody body = new CaptchaBody();
        body.geetest = new CaptchaBody.GeeTestBean(2, EncodeUtils.encode(email), challenge);
        String actionType = encodeForGee(type);
        // Changing the email goes through the agreement API, everything else through the account API
        ("account_change_email".equals(actionType)
                ? AgreementRequestApi.api.sendEmailCode(ParamUtils.encrypt(email), actionType, body.toMap())
                : AccountApi.api.sendEmailCode(ParamUtils.encrypt(email), actionType, body.toMap(), false))
                .compose(getLifecycleOwner())
                .request(new HttpCallback<Object>() {
                    @Override
                    public void onReqSuccess(Object result) {
                        mView.dismissProgress();
                        // Email codes open the same screen with country code 0 and an empty phone,
                        // and the email fills the place that the SMS path leaves empty.
                        RouteTable.router.verificationCodeFull("", "", 0, "", email, challenge, type, true, false).show();
                    }

                    @Override
                    public void onReqFailed(int code, String message) {
                        mView.dismissProgress();
                        ToastUtils.show(message);
                    }
                });
    }

}
