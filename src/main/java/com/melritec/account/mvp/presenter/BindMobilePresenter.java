/*
 * Starts phone-number flows for an account. Each public method shows progress, then either asks
 * geeCheckApi for a challenge or calls an account API directly, and on success routes to a
 * verification screen or to post-login navigation. Every error callback in the file dismisses
 * progress. On some success paths progress stays open, and the follow-up request, sendSmsCaptcha
 * or changeMobileNumber, dismisses it when it ends; the static forward helpers reach those two
 * private requests. Each network request is bound to getLifecycleOwner() before subscribing.
 */
package com.melritec.account.mvp.presenter;

import com.melritec.account.mvp.model.entity.Login;
import com.melritec.account.mvp.ui.activity.SetPhoneActivity;
import com.melritec.account.utils.AccountInfoUtils;
import com.melritec.common.global.entity.CaptchaBody;
import com.melritec.common.router.RouteTable;
import com.melritec.common.utils.ToastUtils;
import com.melritec.core.uitls.EncodeUtils;

import callback.ApiCallback;
import callback.HttpCallback;
import r2.AccountApi;
import contract.BindMobileContract;
import appevent.NavigateClearEvent;
import captcha.SmsSendCallback;
import captcha.SmsSendExtendedCallback;
import bridge.EventDispatcher;
import api.AgreementRequestApi;
import param.ParamUtils;

public class BindMobilePresenter extends BaseCaptchaPresenter<BindMobileContract.Model, BindMobileContract.View> {

    /**
     * 第三方登录绑定手机号时,发送验证码的功能
     *
     * @param thirdPartyType 第三方 类型
     * @param openId         第三方 id
     * @param mobile         手机号
     * @param countryCode    区号
     */
    public void bindThirdLoginMobile(int thirdPartyType, String openId, int countryCode, String mobile) {
        // Progress stays up until geeCheckApi answers; both onSendError and onSuccess dismiss it.
        mView.showProgress();
        // The scene name goes through encodeForGee for the challenge, but the route below receives
        // the same literal unencoded.
        geeCheckApi.sendCode(encodeForGee("third_login_bind_mobile"), new SmsSendCallback() {
            @Override
            public void onSendError(String errorCode, String message, boolean isFlash) {
                mView.dismissProgress();
            }

            @Override
            public void onSuccess(String challenge) {
                mView.dismissProgress();
                // The route gets the challenge, isThirdParty true and the caller's thirdPartyType
                // and openId. sendBindMobileCode fills those two slots with -1 and an empty string
                // instead.
                RouteTable.router.verificationCodeThirdParty(
                        mobile, countryCode, challenge, "third_login_bind_mobile", true,
                        thirdPartyType, openId
                ).navigate();
            }
        }, "sms");
    }

    /**
     * 第三方 允许登录或注册的情况下
     * 进行的操作
     * 即除了绑定手机号的相关功能
     */
    public void loginThirdParty(int thirdPartyType, String openId) {
        mView.showProgress();
        // The flag true and three empty strings go in fixed positions, followed by login
        // parameters, app version and device info read from AccountInfoUtils at call time.
        AccountApi.api.loginWithBindPhone(
                thirdPartyType,
                openId,
                true,
                "",
                "",
                "",
                AccountInfoUtils.getLoginParam(),
                AccountInfoUtils.getAppVersion(),
                AccountInfoUtils.getDeviceInfo()
        ).bindLifecycle(getLifecycleOwner())
                .subscribe(new ApiCallback<Login>() {
                    @Override
                    public void onReqSuccess(Login data) {
                        mView.dismissProgress();
                        // The three fields are set on the returned Login before navigateAfterLogin
                        // receives it. The login source is derived from the same thirdPartyType.
                        data.thirdPlatform = thirdPartyType;
                        data.skipBind = true;
                        data.isThirdBindLogin = true;
                        AccountInfoUtils.navigateAfterLogin(
                                mView.getContext(), data, AccountInfoUtils.getLoginSource(thirdPartyType)
                        );
                    }

                    @Override
                    public void onReqFailed(int code, String msg) {
                        mView.dismissProgress();
                        ToastUtils.showToast(msg);
                        // Only code 401076 also posts a NavigateClearEvent naming SetPhoneActivity
                        // through EventDispatcher; any other failure only shows the server
                        // message.
                        if (code == 401076) {
                            EventDispatcher.post(new NavigateClearEvent(SetPhoneActivity.class));
                        }
                    }
                });
    }

    /**
     * 第三方登录后
     * 绑定手机号,发送验证码的功能
     *
     * @param mobile         手机号
     * @param countryCode    区号
     * @param isThirdParty   是不是第三方
     */
    public void sendBindMobileCode(String mobile, int countryCode, boolean isThirdParty) {
        mView.showProgress();
        // Unlike the other sendCode calls here that pass a variable or literal through
        // encodeForGee, this scene name is passed as the raw string "bind_mobile".
        geeCheckApi.sendCode("bind_mobile", new SmsSendCallback() {
            @Override
            public void onSendError(String errorCode, String message, boolean isFlash) {
                mView.dismissProgress();
            }

            @Override
            public void onSuccess(String challenge) {
                mView.dismissProgress();
                // isThirdParty comes from the caller, while -1 and an empty openId fill the
                // third-party slots, so this route carries no third-party identity.
                RouteTable.router.verificationCodeThirdParty(
                        mobile, countryCode, challenge, "bind_mobile", isThirdParty, -1, ""
                ).navigate();
            }
        }, "sms");
    }

    /**
     * 切换手机号,发送 原手机号 验证码的功能
     *
     * @param mobile         手机号
     * @param countryCode    区号
     */
    public void sendChangeMobileCode(String mobile, int countryCode) {
        mView.showProgress();
        // sendCodeWithExtra also receives the mobile and answers through one of three callbacks:
        // error, needs verification, or new mobile required.
        geeCheckApi.sendCodeWithExtra(mobile, "change_mobile", new SmsSendExtendedCallback() {
            @Override
            public void onSendError(String errorCode, String message, boolean isFlash) {
                mView.dismissProgress();
            }

            @Override
            public void onNeedVerify(String challenge, String sourceActivityName, String sourceFragmentName) {
                // Progress is not dismissed here, because changeMobileNumber's request keeps it
                // open and its callbacks close it.
                forwardChangeMobile(BindMobilePresenter.this, mobile, countryCode, challenge, sourceActivityName, sourceFragmentName);
            }

            @Override
            public void onNewMobileRequired(String challenge) {
                mView.dismissProgress();
                // Same route and scene that changeMobileNumber takes when the server answers
                // 401018.
                RouteTable.router.verificationCodeSimple(mobile, countryCode, challenge, "change_mobile_new_mobile").navigate();
            }
        }, "sms");
    }

    /**
     * geeType is used three ways: encoded for the challenge here, encoded again as a request field
     * in sendSmsCaptcha, and raw in the final route.
     */
    public void sendMobileCode(final String mobile, final int smsType, final String geeType) {
        mView.showProgress();
        geeCheckApi.sendCode(encodeForGee(geeType), new SmsSendCallback() {

            @Override
            public void onSendError(String errorCode, String message, boolean isFlash) {
                mView.dismissProgress();
            }

            @Override
            public void onSuccess(String challenge) {
                // Progress stays up across this hop; sendSmsCaptcha dismisses it on both success
                // and failure.
                forwardMobileCode(BindMobilePresenter.this, smsType, mobile, geeType, challenge);
            }
        }, "sms");
    }

    /**
     * Asks the server to text a code once a challenge exists. The body's geetest part holds tag 1,
     * the encoded mobile and the challenge; the account goes through ParamUtils.formatAccount and
     * the channel is "sms".
     */
    private void sendSmsCaptcha(final int smsType, final String mobile, final String geeType, final String challenge) {
        CaptchaBody body = new CaptchaBody();
        body.geetest = new CaptchaBody.GeeTestBean(1, EncodeUtils.encode(mobile), challenge);
        AgreementRequestApi.api.sendSmsCode(
                ParamUtils.formatAccount(mobile),
                encodeForGee(geeType),
                "sms",
                smsType,
                body.toMap()
        ).bindLifecycle(getLifecycleOwner())
                .subscribe(new HttpCallback<Object>() {
                    @Override
                    public void onReqSuccess(Object data) {
                        mView.dismissProgress();
                        // Empty strings fill slots used by other account kinds.
                        // ChangeEmailPresenter calls the same route with 0 and "" where this
                        // passes smsType and mobile, and it puts its address in the slot left
                        // empty here.
                        RouteTable.router.verificationCodeFull(
                                "", "", smsType, mobile, "", challenge, geeType, true, false
                        ).navigate();
                    }

                    @Override
                    public void onReqFailed(int code, String msg) {
                        mView.dismissProgress();
                        ToastUtils.showToast(msg);
                    }
                });
    }

    /**
     * Submits the number change with a body that combines the geetest challenge and an onepass
     * part. The third API argument is null.
     */
    private void changeMobileNumber(String mobile, int countryCode, String challenge, String sourceActivityName, String sourceFragmentName) {
        CaptchaBody body = new CaptchaBody();
        body.geetest = new CaptchaBody.GeeTestBean(1, EncodeUtils.encode(mobile), challenge);
        // The onepass part is built from sourceActivityName as received from onNeedVerify.
        body.onepass = new CaptchaBody.OnepassBean(sourceActivityName);
        AccountApi.api.changeMemberMobile(
                mobile,
                countryCode,
                null,
                body.toMap()
        ).bindLifecycle(getLifecycleOwner())
                .subscribe(new ApiCallback<Object>() {
                    @Override
                    public void onReqSuccess(Object o) {
                        mView.dismissProgress();
                        // Success only informs the view; no route is opened.
                        mView.onBindPhoneSuccess();
                    }

                    @Override
                    public void onReqFailed(int code, String msg) {
                        mView.dismissProgress();
                        // The failure code picks the next screen. 401018 routes to new-number
                        // verification reusing this challenge, 403005 opens the already-bound
                        // screen with the server message and 0, and anything else shows a toast.
                        if (code == 401018) {
                            RouteTable.router.verificationCodeSimple(mobile, countryCode, challenge, "change_mobile_new_mobile").navigate();
                        } else if (code == 403005) {
                            RouteTable.router.phoneBoundWithType(mobile, countryCode, msg, 0).navigate();
                        } else {
                            ToastUtils.showToast(msg);
                        }
                    }
                });
    }

    /**
     * Static entry used by the onNeedVerify callback to reach the private changeMobileNumber; it
     * adds no logic.
     */
    static void forwardChangeMobile(BindMobilePresenter presenter, String mobile, int countryCode, String challenge, String sourceActivityName, String sourceFragmentName) {
        presenter.changeMobileNumber(mobile, countryCode, challenge, sourceActivityName, sourceFragmentName);
    }

    /**
     * Static entry used by sendMobileCode's success callback to reach the private sendSmsCaptcha;
     * it only forwards its arguments.
     */
    static void forwardMobileCode(BindMobilePresenter presenter, int smsType, String mobile, String geeType, String challenge) {
        presenter.sendSmsCaptcha(smsType, mobile, geeType, challenge);
    }
}
