/*
 * Runs the captcha-backed steps of phone verification for an action string set through setAction:
 * sending an SMS code, checking an entered code, completing a one-pass check, and switching trade
 * authentication on or off. Each flow calls geeCheckApi first. Its callbacks either navigate to
 * another verification screen, or hand a validation and one-pass token to a server request whose
 * success opens the screen for the action. The trade-auth pair uses the fixed "trade_auth_2fa";
 * the other flows read the action field, so setAction must run before them.
 */
package com.melritec.account.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.melritec.account.AccountManager;
import com.melritec.account.mvp.ui.activity.SetEmailActivity;
import com.melritec.account.mvp.ui.activity.SetPasswordActivity;
import com.melritec.account.mvp.ui.activity.SetPhoneActivity;
import com.melritec.account.mvp.ui.activity.SetTradePasswordActivity;
import com.melritec.common.global.entity.CaptchaBody;
import com.melritec.common.router.RouteTable;
import com.melritec.common.utils.ToastUtils;
import com.melritec.core.uitls.EncodeUtils;

import callback.ApiCallback;
import callback.HttpCallback;
import r2.AccountApi;
import param.ParamUtils;
import contract.VerifyCodeContract;
import captcha.SmsSendCallback;
import captcha.SmsVerifyCallback;
import api.AgreementRequestApi;

public class VerifyCodePresenter2 extends BaseCaptchaPresenter<VerifyCodeContract.VerifyCodeModelContract, VerifyCodeContract.VerifyCodeView> {

    /**
     * Action key shared by the send, verify and one-pass flows; it selects the endpoint, captcha
     * scene and next screen, and stays null until setAction is called.
     */
    private String action;

    //发送验证码
    public void sendVerifyCode(int countryCode, String phone) {
        // Progress stays up through the captcha and the send request, and is dismissed by
        // whichever step ends the flow.
        mView.showProgress();
        geeCheckApi.sendSmsCode(encodeForGee(action), new SmsSendCallback() {
            @Override
            public void onFailed(String status, String codes, boolean displayError) {
                mView.dismissProgress();
            }

            @Override
            public void onSuccess(String captcha) {
                sendCaptchaCode(countryCode, phone, captcha);
            }
        }, "sms");
    }

    private void sendCaptchaCode(int countryCode, String phone, String captcha) {
        CaptchaBody body = new CaptchaBody();
        // Captcha type 1 pairs the encoded phone with the validation. The "totp" action sends the
        // plain phone to sendTotpCode; every other action encrypts it and uses sendSmsCode. Both
        // requests take the "sms" channel and the country code.
        body.geetest = new CaptchaBody.GeeTestBean(1, EncodeUtils.encode(phone), captcha);

        ("totp".equals(action)
                ? AgreementRequestApi.api.sendTotpCode(phone, encodeForGee(action), "sms", countryCode, body.toMap())
                : AgreementRequestApi.api.sendSmsCode(ParamUtils.encrypt(phone), encodeForGee(action), "sms", countryCode, body.toMap()))
                .bindLifecycle(getLifecycleOwner()).subscribe(new HttpCallback<Object>() {
            @Override
            public void onReqFailed(int code, String msg) {
                mView.dismissProgress();
                ToastUtils.show(msg);
            }

            @Override
            public void onReqSuccess(Object object) {
                mView.dismissProgress();
                // Success opens the full code screen with empty bizType and session fields, the
                // captcha validation, the current action and false as the last flag.
                RouteTable.router.verificationCodeFull("", "", countryCode, phone, "", captcha, action, true, false).navigate();
            }
        });
    }

    /**
     * Null-safe wrappers used by the verify, one-pass and trade-auth flows; the send flow calls
     * mView directly.
     */
    private void hideProgress() {
        if (mView == null) return;
        mView.dismissProgress();
    }

    private void displayProgress() {
        if (mView == null) return;
        mView.showProgress();
    }

    //验证验证码或者gee
    public void verifyCode(Activity activity, String code, int countryCode) {
        displayProgress();
        // The entered code and action go to the captcha API. It either verifies directly and
        // returns a next token, or asks for a one-pass step.
        geeCheckApi.verifySmsCode(code, action, new SmsVerifyCallback() {

            @Override
            public void onVerified(String next) {
                hideProgress();
                // reset_password continues on the simple code screen with the stored mobile and
                // country code. Other actions go to the from-where screen with the next token and
                // the caller's country code.
                if ("reset_password".equals(action)) {
                    RouteTable.router.verificationCodeSimple(AccountManager.getInstance().getMobile(), AccountManager.getInstance().getCountryCode(), next, action).navigate();
                } else {
                    RouteTable.router.verificationCodeFromWhere(next, action, countryCode).navigate();
                }
            }

            @Override
            public void onOnepassRequired(String validation, String onepass, String onepassText) {
                // Progress stays shown here; completeOnepassVerify hides it when its request ends.
                completeOnepassVerify(activity, validation, onepass, onepassText);
            }

            @Override
            public void onFailed(String status, String codes, boolean displayError) {
                hideProgress();
            }
        }, "sms");
    }

    //验证onepass
    public void completeOnepassVerify(Activity activity, String geeCode, String oneCode, String oneText) {
        CaptchaBody params = new CaptchaBody();
        // Captcha type 4 pairs the encoded member id with the validation, and the one-pass code
        // goes in its own body field.
        params.geetest = new CaptchaBody.GeeTestBean(4, EncodeUtils.encode(AccountManager.getInstance().getMemberId()), geeCode);
        params.onepass = new CaptchaBody.OnepassBean(oneCode);
        AccountApi.api
                .verifyMemberMobile(null, action, params.toMap())
                .bindLifecycle(getLifecycleOwner())
                .subscribe(new ApiCallback<String>() {
                    @Override
                    public void onReqSuccess(String response) {
                        hideProgress();
                        // Each listed action maps to one screen and mode number. An action not
                        // listed only hides progress and stays on the current screen.
                        if ("change_mobile".equals(action)) {
                            SetPhoneActivity.start(activity, 1);
                        } else if ("set_password".equals(action)) {
                            SetPasswordActivity.start(activity, 3, geeCode, oneCode, oneText);
                        } else if ("set_trade_password".equals(action)) {
                            SetTradePasswordActivity.start(activity, 3);
                        } else if ("reset_trade_password".equals(action)) {
                            SetTradePasswordActivity.start(activity, 1);
                        } else if ("change_email".equals(action)) {
                            SetEmailActivity.start(activity, null);
                        } else if ("reset_password".equals(action)) {
                            SetPasswordActivity.start(activity, 1);
                        }
                    }

                    @Override
                    public void onReqFailed(int errorCode, String errorMessage) {
                        hideProgress();
                        // Only error 401018 leads to navigation: reset_password falls back to the
                        // simple code screen and other actions go to the challenge screen, both
                        // reusing the captcha validation. Any other error only hides progress.
                        if (errorCode == 401018) {
                            if ("reset_password".equals(action)) {
                                RouteTable.router.verificationCodeSimple(AccountManager.getInstance().getMobile(), AccountManager.getInstance().getCountryCode(), geeCode, action).navigate();
                            } else {
                                RouteTable.router.verificationCodeChallenge(geeCode, action).navigate();
                            }
                        }
                    }
                });
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * Uses its own fixed action and passes the stored mobile where verifyCode passes the typed
     * code.
     */
    public void requestTradeAuth(boolean isOpen) {
        displayProgress();
        geeCheckApi.verifySmsCode(AccountManager.getInstance().getMobile(), "trade_auth_2fa", new SmsVerifyCallback() {
            @Override
            public void onVerified(String code) {
                hideProgress();
                // Direct verification skips the switch request and goes to the challenge screen
                // with the returned code.
                RouteTable.router.verificationCodeChallenge(code, "trade_auth_2fa").navigate();
            }

            @Override
            public void onOnepassRequired(String validation, String onepass, String onepassText) {
                switchTradeAuth(validation, onepass, onepassText, isOpen);
            }

            @Override
            public void onFailed(String status, String codes, boolean displayError) {
                hideProgress();
            }
        }, "sms");
    }

    /**
     * Builds the same type 4 captcha body as completeOnepassVerify. The third argument is "open"
     * or "close" from isOpen, and success reports that requested state back to the view.
     */
    private void switchTradeAuth(String code, String oneCode, String oneText, boolean isOpen) {
        CaptchaBody params = new CaptchaBody();
        params.geetest = new CaptchaBody.GeeTestBean(4, EncodeUtils.encode(AccountManager.getInstance().getMemberId()), code);
        params.onepass = new CaptchaBody.OnepassBean(oneCode);
        AccountApi.api.switchTradeAuth(null, params.toMap(), isOpen ? "open" : "close")
                .bindLifecycle(getLifecycleOwner())
                .subscribe(new ApiCallback<Object>() {
                    @Override
                    public void onReqSuccess(Object o) {
                        hideProgress();
                        mView.onTradeAuthResult(isOpen);
                    }


                    @Override
                    public void onReqFailed(int errorCode, String errorMessage) {
                        hideProgress();
                        if (!TextUtils.isEmpty(errorMessage)) {
                            ToastUtils.show(errorMessage);
                        }

                        // After the toast, error 401018 also routes to the challenge screen with
                        // the original captcha validation.
                        if (errorCode == 401018) {
                            RouteTable.router.verificationCodeChallenge(code, "trade_auth_2fa").navigate();
                        }
                    }
                });
    }

}
