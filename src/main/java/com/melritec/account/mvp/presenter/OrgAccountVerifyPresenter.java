/*
 * Verifies an organization account holder by ID card and then sends an SMS code to that account's
 * phone. verifyOrgAccount maps the action type to a sensitive type and submits the encrypted ID
 * number; only when the server accepts it does the flow pass the captcha check for the action and
 * request the SMS. After the SMS request succeeds, the full-screen code entry opens with the
 * decrypted phone, the challenge and the action type. isLogin, bizType, sessionToken, geeCheckApi
 * and encodeForGee are used here but not declared in this class.
 */
package com.melritec.account.mvp.presenter;

import com.melritec.account.mvp.model.entity.ContactVerifyBean;
import com.melritec.common.global.entity.CaptchaBody;
import com.melritec.common.router.RouteTable;
import com.melritec.common.utils.ToastUtils;
import com.melritec.core.uitls.EncodeUtils;
import com.melritec.core.uitls.NumberUtils;

import api.AgreementRequestApi;
import r2.AccountApi;
import callback.HttpCallback;
import captcha.SmsSendCallback;
import param.ParamUtils;

public class OrgAccountVerifyPresenter extends BaseCaptchaPresenter {

    public void verifyOrgAccount(final ContactVerifyBean.OrgAccountBean bean, String idNum, final String type) {
        mView.showProgress();
        // Defaults to 1 for any type not listed, including null; for example
        // 'reset_trade_password_id_card' becomes 3.
        int sensitiveType = 1;
        if ("reset_password_by_id_card".equals(type)) {
            sensitiveType = 2;
        } else if ("reset_trade_password_id_card".equals(type)) {
            sensitiveType = 3;
        } else if ("set_trade_password_id_card".equals(type)) {
            sensitiveType = 4;
        }
        // The last argument is !isLogin, so the flag sent flips with the login state; the same
        // negation goes to the SMS request and the code screen.
        AccountApi.api.verifyIdCard(sensitiveType, ParamUtils.encrypt(idNum)
                , bean.organization.account_channel, !isLogin)
                .compose(getLifecycleOwner())
                .request(new HttpCallback<String>() {
                    @Override
                    public void onReqSuccess(String pass) {
                        // Progress is not dismissed here; sendSmsCode shows it again and its own
                        // callbacks dismiss it.
                        sendSmsCode(bean, type);
                    }

                    @Override
                    public void onReqFailed(int code, String message) {
                        mView.dismissProgress();
                        ToastUtils.show(message);
                    }
                });

    }

    private void sendSmsCode(final ContactVerifyBean.OrgAccountBean bean, final String type) {
        mView.showProgress();
        geeCheckApi.check(encodeForGee(type), new SmsSendCallback() {
            @Override
            public void onSuccess(String challenge) {
                sendCodeWithCaptcha(bean, challenge, type);
            }

            @Override
            public void onFailed(String challenge, String message, boolean isKnown) {
                // Only failures marked as known are toasted; progress is dismissed in either case.
                if (isKnown) {
                    ToastUtils.show(message);
                }
                mView.dismissProgress();
            }
        }, "sms");
    }

    private void sendCodeWithCaptcha(final ContactVerifyBean.OrgAccountBean bean, final String challenge, final String type) {
        CaptchaBody body = new CaptchaBody();
        // The phone is decrypted from the stored cipher so it can be encoded into the captcha body
        // and passed to the code screen in plain form.
        String phone = ParamUtils.decrypt(bean.phone.mobile_cipher);
        body.geetest = new CaptchaBody.GeeTestBean(1, EncodeUtils.encode(phone), challenge);
        // Setting a trade password uses the agreement API, which takes the cipher as stored and
        // the country code parsed to an int; every other type uses the account API with the plain
        // phone and the country code string.
        if ("set_trade_password_id_card".equals(type)) {
            AgreementRequestApi.api.sendVerifyCode(bean.phone.mobile_cipher, encodeForGee(type), "sms"
                    , NumberUtils.parseInt(bean.phone.country_code), body.toMap())
                    .compose(getLifecycleOwner())
                    .request(new HttpCallback<Object>() {
                        @Override
                        public void onReqSuccess(Object result) {
                            mView.dismissProgress();
                            // The raw type, not its encoded form, goes to the code screen, with an
                            // empty email.
                            RouteTable.router.verificationCodeFull(bizType, sessionToken, NumberUtils.parseInt(bean.phone.country_code)
                                    , phone, "", challenge, type, true, !isLogin).show();
                        }

                        @Override
                        public void onReqFailed(int code, String message) {
                            mView.dismissProgress();
                            ToastUtils.show(message);
                        }
                    });
        } else {
            AccountApi.api.sendVerifyCode(bean.phone.country_code, phone, "sms", encodeForGee(type), body.toMap(), !isLogin)
                    .compose(getLifecycleOwner())
                    .request(new HttpCallback<String>() {
                        @Override
                        public void onReqSuccess(String result) {
                            mView.dismissProgress();
                            RouteTable.router.verificationCodeFull(bizType, sessionToken, NumberUtils.parseInt(bean.phone.country_code)
                                    , phone, "", challenge, type, true, !isLogin).show();
                        }

                        @Override
                        public void onReqFailed(int code, String message) {
                            mView.dismissProgress();
                            ToastUtils.show(message);
                        }
                    });
        }
    }
}
