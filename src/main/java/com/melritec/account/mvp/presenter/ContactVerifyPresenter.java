/*
 * Sends a verification code to a stored contact after a captcha check, then opens the full
 * code-entry screen. requestContactVerify shows progress and runs the SMS captcha; on success it
 * passes the validation to sendContactVerify, which picks phone or email from the bean's type. For
 * phone contacts, the login_security action goes through the account service, while other actions
 * call the SMS endpoint with the base presenter's bizType and sessionToken. Every send failure is
 * shown as a toast.
 */
package com.melritec.account.mvp.presenter;

import com.melritec.account.mvp.model.entity.ContactVerifyBean;
import com.melritec.common.global.entity.CaptchaBody;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.AccountService;
import com.melritec.common.utils.ToastUtils;
import com.melritec.core.uitls.EncodeUtils;
import com.melritec.core.uitls.NumberUtils;

import callback.HttpCallback;
import r2.AccountApi;
import param.ParamUtils;
import captcha.SmsSendCallback;

public class ContactVerifyPresenter extends BaseCaptchaPresenter {

    /**
     * Type 1 selects the phone branch and type 2 the email branch; any other type value returns
     * without a request. Progress has already been dismissed by the caller.
     */
    private void sendContactVerify(final ContactVerifyBean bean, final String geeCode, final String action) {
        if (bean.type == 1) {
            CaptchaBody captchaBody = new CaptchaBody();
            final String mobile = ParamUtils.decrypt(bean.phone.mobile_cipher);
            // The captcha body carries type 1, the encoded decrypted mobile and the captcha
            // validation, and is sent with the request as its captcha parameters.
            captchaBody.geetest = new CaptchaBody.GeeTestBean(1, EncodeUtils.encode(mobile), geeCode);
            if ("login_security".equals(action)) {
                final int countryCode = NumberUtils.parseInt(bean.phone.country_code);
                // The login_security path passes the decrypted number and parsed country code to
                // the account service instead of AccountApi. It navigates with empty bizType and
                // sessionToken, so that screen gets no session fields from this presenter.
                RouteTable.router.accountService().navigate().getService().sendLoginSecurityCode(mobile, countryCode, "", "login_security", geeCode, true, new AccountService.ProgressCallback() {
                    @Override
                    public void onFailed(int code, String message) {
                        ToastUtils.show(message);
                    }

                    @Override
                    public void onSuccess() {
                        RouteTable.router.verificationCodeFull("", "", countryCode, mobile, "", geeCode, action, true, true).navigate();
                    }
                });
            } else {
                // The last argument is true only when the base class's isLogin is false, and the
                // same flag is passed on to the code screen on success.
                AccountApi.api.sendVerifyCode(bean.phone.country_code, mobile, "sms", encodeForGee(action), captchaBody.toMap(), !isLogin)
                        .bindLifecycle(getLifecycleOwner()).subscribe(new HttpCallback<String>() {
                    @Override
                    public void onReqSuccess(String s) {
                        RouteTable.router.verificationCodeFull(bizType, sessionToken, NumberUtils.parseInt(bean.phone.country_code), mobile, "", geeCode, action, true, !isLogin).navigate();
                    }

                    @Override
                    public void onReqFailed(int errorCode, String errorMessage) {
                        ToastUtils.show(errorMessage);
                    }
                });
            }
        } else if (bean.type == 2) {
            final CaptchaBody captchaBody = new CaptchaBody();
            final String email = ParamUtils.decrypt(bean.email.email_cipher);
            captchaBody.geetest = new CaptchaBody.GeeTestBean(2, EncodeUtils.encode(email), geeCode);
            // The request sends the still-encrypted email_cipher, while the decrypted address is
            // used only in the captcha body and for the next screen. That screen gets country code
            // 0 and an empty mobile.
            AccountApi.api.sendEmailCode(bean.email.email_cipher, encodeForGee(action), captchaBody.toMap(), !isLogin).bindLifecycle(getLifecycleOwner())
                    .subscribe(new HttpCallback<Object>() {
                        @Override
                        public void onReqSuccess(Object o) {
                            RouteTable.router.verificationCodeFull(bizType, sessionToken, 0, "", email, geeCode, action, true, !isLogin).navigate();
                        }

                        @Override
                        public void onReqFailed(int errorCode, String errorMessage) {
                            ToastUtils.show(errorMessage);
                        }
                    });
        }
    }

    public void requestContactVerify(final ContactVerifyBean bean, final String action) {
        // Progress is dismissed on both captcha outcomes; a captcha failure shows no message here.
        mView.showProgress();
        geeCheckApi.sendSmsCode(encodeForGee(action), new SmsSendCallback() {
            @Override
            public void onFailed(String status, String codes, boolean displayError) {
                mView.dismissProgress();
            }

            @Override
            public void onSuccess(String validation) {
                mView.dismissProgress();
                sendContactVerify(bean, validation, action);
            }
        }, "sms");
    }
}
