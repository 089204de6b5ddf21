/*
 * Sends email verification codes through the "email" channel. sendNewEmailCode gets a challenge
 * from geeCheckApi, asks the server to mail a code, then opens the full verification screen.
 * sendChangeEmailCode goes from the challenge straight to the email verification screen carrying
 * the old address. Both methods dismiss progress on every error.
 */
package com.melritec.account.mvp.presenter;

import com.melritec.common.global.entity.CaptchaBody;
import com.melritec.common.router.RouteTable;
import com.melritec.common.utils.ToastUtils;
import com.melritec.core.uitls.EncodeUtils;
import callback.HttpCallback;
import captcha.SmsSendCallback;
import api.AgreementRequestApi;
import param.ParamUtils;

public class ChangeEmailPresenter extends BaseCaptchaPresenter {
    public void sendNewEmailCode(final String email, final String geeValidate) {
        mView.showProgress();
        // geeValidate is encoded for the challenge and again for the mail request, but passed raw
        // to the verification route.
        geeCheckApi.sendCode(encodeForGee(geeValidate), new SmsSendCallback() {
            @Override
            public void onSendError(String errorCode, String message, boolean isFlash) {
                mView.dismissProgress();
            }

            @Override
            public void onSuccess(String challenge) {
                // Progress is not dismissed here; submitEmailCaptcha closes it when the mail
                // request succeeds or fails.
                submitEmailCaptcha(email, geeValidate, challenge);
            }
        }, "email");
    }

    private void submitEmailCaptcha(final String email, final String geeValidate, final String challenge) {
        CaptchaBody body = new CaptchaBody();
        // Same bean shape as the SMS flow in BindMobilePresenter, but with tag 2 and the encoded
        // address in place of a mobile.
        body.geetest = new CaptchaBody.GeeTestBean(2, EncodeUtils.encode(email), challenge);

        AgreementRequestApi.api.sendEmailCode(
                ParamUtils.formatAccount(email),
                encodeForGee(geeValidate),
                body.toMap()
        ).bindLifecycle(getLifecycleOwner())
                .subscribe(new HttpCallback<Object>() {
                    @Override
                    public void onReqSuccess(Object data) {
                        mView.dismissProgress();
                        // Empty strings and 0 fill the mobile-side slots; the address and raw
                        // geeValidate fill the email ones.
                        RouteTable.router.verificationCodeFull("", "", 0, "", email, challenge, geeValidate, true, false).navigate();
                    }

                    @Override
                    public void onReqFailed(int code, String msg) {
                        mView.dismissProgress();
                        ToastUtils.showToast(msg);
                    }
                });
    }

    public void sendChangeEmailCode(String oldEmail) {
        mView.showProgress();
        // The scene is passed raw, not through encodeForGee, and the route names the next step
        // "change_email_new".
        geeCheckApi.sendCode("change_email", new SmsSendCallback() {
            @Override
            public void onSendError(String errorCode, String message, boolean isFlash) {
                mView.dismissProgress();
            }

            @Override
            public void onSuccess(String challenge) {
                mView.dismissProgress();
                RouteTable.router.verificationCodeEmail(challenge, "change_email_new", oldEmail).navigate();
            }
        }, "email");
    }
}
