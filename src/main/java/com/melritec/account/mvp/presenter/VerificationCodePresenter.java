/*
 * Drives a verification-code screen: it sends SMS, voice or email codes after a captcha check,
 * runs a 60-step resend countdown on a bound timer view, and submits the entered code to one of
 * many account endpoints for login, binding, password, trade-password and authenticator flows.
 * State set by setParams (phone, country code, the raw scene and the derived bizType and
 * verifyTarget) decides which endpoint each request hits and whether the email or SMS path runs.
 * Callers are expected to run setParams first, then bindViews, because isEmailScene and the
 * countdown callbacks read those fields. sendVerifyCode's captcha callback stores the validate
 * token that the later send, bind and verify requests put into their CaptchaBody. Every request is
 * bound to a lifecycle owner and reports back through view callbacks, toasts or navigation events.
 */
package com.melritec.account.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.melritec.account.AccountManager;
import com.melritec.account.AccountManager2;
import com.melritec.account.R;
import com.melritec.account.mvp.model.entity.Login;
import com.melritec.account.mvp.ui.activity.AccountSettingActivity;
import com.melritec.account.mvp.ui.activity.SetPasswordActivity;
import com.melritec.account.mvp.ui.activity.SetPhoneActivity;
import com.melritec.account.mvp.ui.activity.VerificationCodeActivity;
import com.melritec.account.mvp.ui.activity.VerifyMyPhoneActivity;
import com.melritec.account.utils.AccountInfoUtils;
import com.melritec.account.utils.PhoneMaskUtils;
import com.melritec.android.libui.textview.VerificationCodeEditText;
import com.melritec.common.global.constant.SendType;
import com.melritec.common.global.entity.CaptchaBody;
import com.melritec.common.manager.RemoteConfigManager;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.AccountService;
import com.melritec.common.router.service.TradeService;
import com.melritec.common.uiLib.dialog.CommonDialog;
import com.melritec.common.utils.CommonUtils2;
import com.melritec.common.utils.ToastUtils;
import com.melritec.core.concurrent.AppExecutors;
import com.melritec.core.network.ApiCall;
import com.melritec.core.timer.CountDownTimer;
import com.melritec.core.uitls.EncodeUtils;
import com.melritec.core.uitls.JsonUtils2;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import r2.AccountApi;
import api.AgreementRequestApi;
import app.AppContext;
import bus.EventBus;
import callback.ApiCallback;
import callback.HttpCallback;
import captcha.SmsSendCallback;
import contract.VerificationCodeContract;
import events.AuthenticatorEvent;
import appevent.NavigateClearEvent;
import param.ParamUtils;
import skin.support.content.res.SkinCompatResources;

/**
 * Builds on BaseCaptchaPresenter and uses its inherited members mView, activity, isLogin,
 * geeCheckApi, encodeForGee, startGeeCheck and getLifecycleOwner throughout.
 */
public class VerificationCodePresenter extends BaseCaptchaPresenter<VerificationCodeContract.IVerificationCodeModel, VerificationCodeContract.IVerificationCodeView> {
    /**
     * Raw phone from setParams; it may be empty, in which case the dialog and SMS send fall back
     * to the logged-in account instead.
     */
    private String phone;
    /**
     * A value of 0 (or less) means unset, and updateVoiceVisibility and showNotReceiveCodeDialog
     * then use AccountManager's country code.
     */
    private int countryCode;
    /**
     * Starts as the value passed to setParams and is replaced by every successful captcha check in
     * sendVerifyCode; later requests read whichever value is current.
     */
    private String geetestValidate;
    /**
     * The unmodified type from setParams; isEmailScene, the voice-visibility check and some
     * endpoint choices test this rather than bizType.
     */
    private String scene;
    /**
     * Normalized form of scene used as the request's business type; see the mapping in setParams.
     */
    private String bizType;
    /**
     * Destination of email codes and of the bindMobile and requestVerifyCredentials requests,
     * filled in by setParams.
     */
    private String verifyTarget;
    /**
     * Must be set through bindViews before any countdown or send, since the timer callbacks and
     * setCountdownEnabled dereference it without a null check.
     */
    private TextView timerTextView;
    private View anchorView;
    private VerificationCodeEditText codeEditText;
    /**
     * One timer shared by every send path: a successful send starts it, and a failed send cancels
     * it and re-enables the resend view.
     */
    private final CountDownTimer countDownTimer = new CountDownTimer.Builder()
            .duration(60L)
            .callback(new CountDownTimer.Callback() {
                @Override
                public void onStart() {
                    // Disabling the timer view keeps the user from requesting another code while
                    // the countdown runs.
                    setCountdownEnabled(false);
                    timerTextView.setTextColor(SkinCompatResources.getColor(AppContext.get(), R.color.text_color_1));
                }

                @Override
                public void onTick(long seconds) {
                    // Each tick shows the remaining count with an "s" suffix, e.g. 42 becomes
                    // "42s".
                    timerTextView.setText(seconds + "s");
                }

                @Override
                public void onFinish() {
                    setCountdownEnabled(true);
                    timerTextView.setTextColor(SkinCompatResources.getColor(AppContext.get(), R.color.link_text_color));
                    timerTextView.setText(R.string.account_resend);
                    // Once the countdown ends, phone scenes may offer the voice option
                    // (updateVoiceVisibility can still hide it), while email scenes reveal the
                    // anchor view if one was supplied.
                    if (!isEmailScene()) {
                        updateVoiceVisibility(View.VISIBLE);
                    } else {
                        if(anchorView != null) {
                            anchorView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }).build();
    private TextView voiceTextView;

    private void showCodeSentToast() {
        ToastUtils.showInfo(R.string.account_verification_code_has_send);
    }

    private void setCountdownEnabled(boolean enabled) {
        timerTextView.setEnabled(enabled);
    }

    /**
     * Shows the voice-code option only for country codes listed in the remote config key
     * verify_voice_region. Example: config "1, 86" becomes ",1, 86," and then ",1,86,". Country
     * code 86 gives ",86,", which matches, so the requested visibility is applied. Country code 8
     * gives ",8,", which does not match, so the view is set to GONE. Wrapping both sides in commas
     * is what stops 8 from matching inside 86.
     */
    private void updateVoiceVisibility(int visibility) {
        // Screens bound without a voice view skip the whole check.
        if (voiceTextView == null) {
            return;
        }
        // The two TOTP scenes return before touching the view, so its visibility stays exactly as
        // it was.
        if ("trade_auth_2fa_totp".equals(scene)||"trade_auth_2fa_app_totp".equals(scene)) {
           return;
        }
        String region = RemoteConfigManager.getInstance().getString("verify_voice_region");
        region = "," + region + ",";
        region = region.replace(" ", "");
        // A missing country code falls back to the account's, so the region check still has a
        // number to match.
        int code = countryCode > 0 ? countryCode : AccountManager.getInstance().getCountryCode();
        String regionNumStr = "," + code + ",";
        // Email scenes always hide the voice option, whatever visibility was asked for.
        if (!region.contains(regionNumStr) || isEmailScene()) {
            voiceTextView.setVisibility(View.GONE);
        } else {
            voiceTextView.setVisibility(visibility);
        }
    }

    /**
     * Cancels the shared timer; both send paths call this on failure before re-enabling the resend
     * view.
     */
    private void stopCountDown() {
        if (countDownTimer == null) {
            return;
        }
        countDownTimer.cancel();
    }

    /**
     * Stores the views, colours the voice link and applies voice visibility for non-email scenes.
     * It then hands the activity, the timer view and this screen's simple class name to
     * startGeeCheck. isEmailScene reads scene here, so setParams has to come first.
     */
    public void bindViews(Activity activity, TextView timerTextView, TextView voiceTextView) {
        this.timerTextView = timerTextView;
        this.voiceTextView = voiceTextView;
        voiceTextView.setTextColor(SkinCompatResources.getColor(AppContext.get(), R.color.link_text_color));

        if (!isEmailScene()) {
            updateVoiceVisibility(View.VISIBLE);
        }
        startGeeCheck(activity, timerTextView, VerificationCodeActivity.class.getSimpleName());
    }

    public void setCodeEditText(VerificationCodeEditText edCode) {
        codeEditText = edCode;
    }

    /**
     * Stores the request target and maps the scene to a bizType. Example: "login_pwd" becomes
     * "login" and "guest_bind_mobile" becomes "bind_mobile", while an unlisted scene such as
     * "verify_email" is kept unchanged. verifyTarget takes the areaCode argument, or
     * AccountManager.getDefaultVerifyTarget() when that is empty.
     */
    public void setParams(String phone, int countryCode, String geetestValidate, String type, String areaCode) {
        this.phone = phone;
        this.countryCode = countryCode;
        this.geetestValidate = geetestValidate;
        this.scene = type;
        // Passes the country code and phone to the inherited setTypeAndExtra, and the areaCode
        // argument to setCountryCode, before the local mapping runs.
        setTypeAndExtra(countryCode, phone);
        setCountryCode(areaCode);
        // map the scene to the biz type used by the requests
        bizType = type;
        if ("login_pwd".equals(scene)) {
            bizType = "login";
        } else if ("change_mobile_new_mobile".equals(scene)) {
            bizType = "change_mobile";
        } else if ("trade_auth_2fa_pwd".equals(scene)) {
            bizType = "trade_auth_2fa";
        } else if ("change_email_new".equals(scene)) {
            bizType = "change_email";
        } else if ("guest_bind_mobile".equals(scene)) {
            bizType = "bind_mobile";

        } else if ("reset_trade_password_forget".equals(scene)) {
            bizType = "reset_trade_password";
        }
        // verifyTarget is what sendEmailCode, bindMobile and requestVerifyCredentials send, so an
        // empty areaCode must fall back to the default target.
        verifyTarget = areaCode;
        if (TextUtils.isEmpty(verifyTarget)) {
            verifyTarget = AccountManager.getDefaultVerifyTarget();
        }
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    /**
     * 未收到验证码
     */

    public void showNotReceiveCodeDialog(boolean isShowMobilePhone) {
        // Uses local copies so the fallbacks to the account's mobile and country code do not
        // overwrite the presenter's fields.
        String mobile = phone;
        int countryCode = this.countryCode;
        if (TextUtils.isEmpty(mobile)) {
            mobile = AccountManager.getInstance().getMobile();
        }
        if (countryCode == 0) {
            countryCode = AccountManager.getInstance().getCountryCode();
        }
        // The message shows the prefix from formatCountryCode, e.g. 86 as "+86", followed by the
        // full mobile when isShowMobilePhone is true and PhoneMaskUtils' masked form otherwise.
        String content = activity.getString(R.string.account_not_receive_code_dialog_content
                , formatCountryCode(countryCode)
                , isShowMobilePhone ? mobile : PhoneMaskUtils.mask(mobile));
        CommonDialog dialog = CommonDialog.newInstance(activity.getString(R.string.account_not_receive_code_q), content);
        dialog.setDismissLeftBtn(R.string.account_cancel);
        // The right button resends the code as a voice call through the full captcha flow in
        // sendVerifyCode.
        dialog.setRightBtn(R.string.account_use_voice_captchas, view -> onVoiceCaptchaClick(dialog, view));
        dialog.show(activity);
    }

    /**
     * Dismisses the dialog before starting the voice send, then reports the click to the Sensors
     * Data auto-track helper, as the annotation expects.
     */
    @SensorsDataInstrumented
    private void onVoiceCaptchaClick(CommonDialog dialog, View view) {
        dialog.dismiss();
        sendVerifyCode("voice");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Returns "" for 0 and a plus-prefixed number otherwise, e.g. 852 becomes "+852"; negative
     * codes are not special-cased.
     */
    public String formatCountryCode(int countryCode) {
        String mobile = "";
        if (countryCode == 0) {
            return mobile;
        } else {
            mobile = "+" + countryCode;
        }
        return mobile;
    }

    /**
     * Sends the stored phone and country code with the entered code, then branches on
     * data.mobile_registered: true goes to onMobileRegistered and false to onLoginSucceeded.
     */
    public void checkMobileRegistered(String code) {
        mView.showProgress();
        AccountApi.api.isRegistered(phone, countryCode, code, null)
                .bindLifecycle(getLifecycleOwner())
                .enqueue(new ApiCallback<Login>() {
                    @Override
                    public void onReqSuccess(Login data) {
                        mView.dismissProgress();
                        if (data.mobile_registered) {
                            mView.onMobileRegistered(data);
                        } else {
                            mView.onLoginSucceeded(data);
                        }
                    }

                    @Override
                    public void onReqFailed(int errorCode, String errorMsg) {
                        // On failure a toast appears only for a non-empty message, but progress is
                        // always dismissed.
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastUtils.show(errorMsg);
                        }
                        mView.dismissProgress();
                    }
                });
    }

    /**
     * Runs the base teardown first, then releases the countdown timer.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        countDownTimer.release();
    }

    /**
     * Starts the countdown without sending anything; the send paths start it themselves on
     * success.
     */
    public void startCountDown() {
        this.countDownTimer.start();
    }

    /**
     * Decides between the email and phone paths for sending, countdown finish and voice
     * visibility. "account_change_email_by_phone" is checked first so it stays on the phone path.
     * "login_account" counts as email only while loginAccount is non-empty. The last three
     * comparisons match the encodeForGee form of scene, not the raw scene. Example:
     * "set_password_email" gives true, and "login_account" with no loginAccount gives false.
     */
    private boolean isEmailScene() {
        if ("account_change_email_by_phone".equals(scene)) {
            return false;
        }
        return "login_email".equals(scene)
                || "set_password_email".equals(scene)
                || "reset_password_email".equals(scene)
                || "set_trade_password_email".equals(scene)
                || ("login_account".equals(scene) && !TextUtils.isEmpty(loginAccount))
                || "change_email_new".equals(encodeForGee(scene))
                || "verify_email".equals(encodeForGee(scene))
                || "account_change_email".equals(encodeForGee(scene));
    }

    /**
     * Binds the stored phone to the account along with push token and device details. On success
     * it records the phone and country code as the last login mobile before handing the Login to
     * onLoginTfaRequired.
     */
    public void bindAccount(String code) {
        mView.showProgress();
        AccountApi.api.bindAccount(phone,
                countryCode,
                code,
                null, AccountInfoUtils.getPushToken(),
                AccountInfoUtils.getDeviceId(),
                AccountInfoUtils.getDeviceName()).bindLifecycle(getLifecycleOwner())
                .enqueue(new ApiCallback<Login>() {
                    @Override
                    public void onReqError(int code, String errMessage, String data) {
                        // Error 401044 gets no toast but is still forwarded to the view with its
                        // data, like every other code.
                        if (code != 401044) {
                            ToastUtils.show(errMessage);
                        }
                        mView.onRequestError(code, errMessage, data);
                        mView.dismissProgress();
                    }

                    @Override
                    public void onReqSuccess(Login data) {
                        AccountInfoUtils.saveLastLoginMobile(phone, countryCode);
                        mView.onLoginTfaRequired(data);

                    }

                    @Override
                    public void onReqFailed(int code, String alert) {

                    }
                });
    }


    /**
     * Disables the resend view before the captcha check so repeated taps do nothing. The check
     * uses the encoded bizType and an "email" or "sms" type taken from isEmailScene. Failure
     * re-enables the view. Success stores the new validate token before sendCodeByScene, which is
     * the order the send needs, because the send reads geetestValidate.
     */
    public void sendVerifyCode(@SendType String voice) {
        setCountdownEnabled(false);
        String type = isEmailScene() ? "email" : "sms";
        geeCheckApi.check(encodeForGee(bizType), new SmsSendCallback() {
            @Override
            public void onError(String smsType, String msg, boolean needSlideCheck) {
                setCountdownEnabled(true);
            }

            @Override
            public void onSuccess(String gestValidate) {
                geetestValidate = gestValidate;
                sendCodeByScene(voice);
            }
        }, type);
    }

    /**
     * After the code is verified, the view is told first and then SetPasswordActivity opens with
     * 1, the phone, the country code and the same code. It takes its context from timerTextView,
     * so bindViews must have run.
     */
    public void goToSetPassword(String code) {
        mView.showProgress();
        AccountApi.api.verifyCodeForPassword(phone, countryCode, code)
                .bindLifecycle(getLifecycleOwner())
                .enqueue(new ApiCallback<Login>() {
                    @Override
                    public void onReqSuccess(Login data) {
                        mView.dismissProgress();
                        mView.onPasswordCodeVerified();
                        SetPasswordActivity.start(timerTextView.getContext(), 1, phone, countryCode, code);
                    }

                    @Override
                    public void onReqFailed(int code, String alert) {
                        if (!TextUtils.isEmpty(alert)) {
                            ToastUtils.show(alert);
                        }
                        mView.dismissProgress();
                    }
                });

    }

    /**
     * Picks email or SMS with isEmailScene and sends immediately using the current
     * geetestValidate, without a new captcha check.
     */
    public void sendCodeByScene(@SendType String voice) {
        if (isEmailScene()) {
            sendEmailCode();
        } else {
            sendSmsCode(voice);
        }
    }

    /**
     * Builds a captcha body with type 4, the encoded account name and the current validate token.
     * Only the "account_change_email" bizType goes through AgreementRequestApi.sendEmail; every
     * other bizType uses AccountApi.sendEmailCode with the negation of isLogin. Success starts the
     * countdown and shows the sent toast. Failure cancels the countdown, re-enables the resend
     * view and reports the code to the view.
     */
    public void sendEmailCode() {
        CaptchaBody body = new CaptchaBody();
        body.geetest = new CaptchaBody.GeeTestBean(
                4,
                EncodeUtils.encode(AccountManager.getInstance().getAccount()),
                geetestValidate);

        // This local bizType shadows the field with its encodeForGee form, and the endpoint choice
        // and the request both use the encoded value.
        String bizType = encodeForGee(this.bizType);
        ApiCall<Object> api;
        if ("account_change_email".equals(bizType)) {
            api = AgreementRequestApi.INSTANCE.sendEmail(ParamUtils.encrypt(verifyTarget), bizType, body.toMap());
        } else {
            api = AccountApi.api.sendEmailCode(ParamUtils.encrypt(verifyTarget), bizType, body.toMap(), !isLogin);
        }
        api.bindLifecycle(getLifecycleOwner())
                .enqueue(new ApiCallback<Object>() {

                    @Override
                    public void onReqSuccess(Object data) {
                        countDownTimer.start();
                        showCodeSentToast();
                    }

                    @Override
                    public void onReqFailed(int code, String alert) {
                        stopCountDown();
                        setCountdownEnabled(true);
                        mView.onSendCodeFailed(code, alert);
                    }
                });
    }

    /**
     * An empty stored phone becomes null, and the captcha body then uses type 4 with the encoded
     * account. Otherwise it uses type 1 with the encoded phone.
     */
    public void sendSmsCode(@SendType String voice) {
        CaptchaBody body = new CaptchaBody();
        String phone = TextUtils.isEmpty(this.phone) ? null : this.phone;
        if (TextUtils.isEmpty(phone)) {
            body.geetest = new CaptchaBody.GeeTestBean(
                    4,
                    EncodeUtils.encode(AccountManager.getInstance().getAccount()),
                    geetestValidate);
            phone = null;
        } else {
            body.geetest = new CaptchaBody.GeeTestBean(
                    1,
                    EncodeUtils.encode(phone),
                    geetestValidate);
        }

        // The branches test different values: login_security checks the raw field, the next two
        // check this encoded local, and set_trade_password_id_card checks scene.
        String bizType = encodeForGee(this.bizType);
        ApiCall<Object> api;
        if ("login_security".equals(this.bizType)) {
            // The login_security send also carries the token of the account service obtained
            // through the router.
            AccountService accountService = RouteTable.router.accountService().navigation().get();
            api = AgreementRequestApi.INSTANCE.sendSmsSafetyLock(accountService.getToken(), ParamUtils.encrypt(phone), countryCode + "", bizType, voice, body.toMap());
        } else if ("account_change_mobile".equals(bizType)
                || "account_change_email".equals(bizType)
                || "set_trade_password_id_card".equals(scene)
        ) {
            api = AgreementRequestApi.INSTANCE.sendMobile(ParamUtils.encrypt(phone), bizType, voice, countryCode, body.toMap());
        } else {
            api = AgreementRequestApi.INSTANCE.send(phone, bizType, voice, countryCode, body.toMap());
        }
        api.bindLifecycle(getLifecycleOwner())
                .enqueue(new ApiCallback<Object>() {

                    @Override
                    public void onReqSuccess(Object data) {
                        // Clears any pause before restarting so a voice resend restarts the
                        // countdown just like a text one. The sent toast is skipped only when
                        // voice is "voice".
                        countDownTimer.setPaused(false);
                        countDownTimer.start();
                        if (!"voice".equals(voice)) {
                            showCodeSentToast();
                        }
                    }

                    @Override
                    public void onReqFailed(int code, String alert) {
                        stopCountDown();
                        setCountdownEnabled(true);
                        mView.onSendCodeFailed(code, alert);
                    }
                });
    }

    /**
     * Sends the code through ParamUtils.encrypt and the password through EncodeUtils.encode. Phone
     * and loginAccount are encrypted when non-empty and sent as null otherwise. Success goes to
     * onLoginTfaRequired without dismissing progress here. Errors follow the same pattern as
     * bindAccount: every code except 401044 gets a toast, and all are forwarded to the view.
     */
    public void verifyLogin(String code, String pwd, String token) {
        mView.showProgress();
        AccountApi.api.login(
                ParamUtils.encrypt(code),
                EncodeUtils.encode(pwd),
                countryCode,
                TextUtils.isEmpty(phone) ? null : ParamUtils.encrypt(phone),
                !TextUtils.isEmpty(loginAccount) ? ParamUtils.encrypt(loginAccount) : null,
                AccountInfoUtils.getDeviceId(),
                AccountInfoUtils.getDeviceName(), token)
                .bindLifecycle(getLifecycleOwner())
                .enqueue(new ApiCallback<Login>() {
                    @Override
                    public void onReqError(int code, String errMessage, String data) {
                        if (code != 401044) {
                            ToastUtils.show(errMessage);
                        }
                        mView.onRequestError(code, errMessage, data);
                        mView.dismissProgress();
                    }

                    @Override
                    public void onReqSuccess(Login data) {
                        mView.onLoginTfaRequired(data);
                    }

                    @Override
                    public void onReqFailed(int code, String alert) {

                    }
                });
    }

    /**
     * Unlike verifyLogin, this sends no phone, country code or login account, only the code, the
     * password, the device details and the token.
     */
    public void loginWithMobileCode(String code, String pwd, String token) {
        mView.showProgress();
        AccountApi.api.loginWithMobileAccount(
                ParamUtils.encrypt(code), EncodeUtils.encode(pwd),
                AccountInfoUtils.getDeviceId(),
                AccountInfoUtils.getDeviceName(), token)
                .bindLifecycle(getLifecycleOwner()).enqueue(new ApiCallback<Login>() {

            @Override
            public void onReqError(int code, String errMessage, String data) {
                if (code != 401044) {
                    ToastUtils.show(errMessage);
                }
                mView.onRequestError(code, errMessage, data);
                mView.dismissProgress();
            }

            @Override
            public void onReqSuccess(Login data) {
                mView.onLoginTfaRequired(data);
            }

            @Override
            public void onReqFailed(int code, String alert) {

            }
        });
    }


    /**
     * 使用验证码登录
     */
    public void loginWithVerifyCode(int type, String code, String pwd, String token) {
        // Passes the caller's type straight to sendLoginValidCode; the success and error handling
        // match verifyLogin.
        mView.showProgress();
        AccountApi.api.sendLoginValidCode(ParamUtils.encrypt(code), type,
                EncodeUtils.encode(pwd),
                AccountInfoUtils.getDeviceId(),
                AccountInfoUtils.getDeviceName(), token)
                .bindLifecycle(getLifecycleOwner())
                .enqueue(new ApiCallback<Login>() {
                    @Override
                    public void onReqError(int code, String errMessage, String data) {
                        if (code != 401044) {
                            ToastUtils.show(errMessage);
                        }
                        mView.onRequestError(code, errMessage, data);
                        mView.dismissProgress();
                    }

                    @Override
                    public void onReqSuccess(Login data) {
                        mView.onLoginTfaRequired(data);
                    }

                    @Override
                    public void onReqFailed(int code, String alert) {

                    }
                });
    }

    /**
     * Uses the countryCode and mobile arguments rather than the presenter's fields. On success it
     * tags the Login with the platform and isThirdBindLogin before
     * AccountInfoUtils.onLoginSuccess, which receives the platform's name.
     */
    public void bindThirdPartyMobile(int platform, String thirdCode, int countryCode, String mobile, String code) {
        mView.showProgress();
        AccountApi.api.bindThirdMobile(platform, thirdCode, false, "" + countryCode, ParamUtils.encrypt(mobile), code,
                AccountInfoUtils.getPushToken(),
                AccountInfoUtils.getDeviceId(),
                AccountInfoUtils.getDeviceName())
                .bindLifecycle(getLifecycleOwner())
                .enqueue(new ApiCallback<Login>() {
                    @Override
                    public void onReqSuccess(Login data) {
                        mView.dismissProgress();
                        data.thirdPlatform = platform;
                        data.isThirdBindLogin = true;
                        AccountInfoUtils.onLoginSuccess(mView.getContext(), data,
                                AccountInfoUtils.getPlatformName(platform));
                    }

                    @Override
                    public void onReqFailed(int code, String alert) {
                        mView.dismissProgress();
                        ToastUtils.show(alert);
                        // 401075 clears only VerificationCodeActivity and returns. 401076 also
                        // clears SetPhoneActivity. Any other code just shows the toast.
                        if (code == 401075) {
                            EventBus.post(new NavigateClearEvent(new Class[]{VerificationCodeActivity.class}));
                            return;
                        }
                        if (code == 401076) {
                            EventBus.post(new NavigateClearEvent(SetPhoneActivity.class, VerificationCodeActivity.class));
                        }
                    }
                });
    }

    /**
     * Fetches the token from the routed account service and sends it with the encrypted code, the
     * countryCode argument and the alert argument. Success and errors are handled as in
     * verifyLogin.
     */
    public void loginWithAuthenticator(String code, int countryCode, String alert) {
        mView.showProgress();
        AccountService accountService = RouteTable.router.accountService().navigation().get();
        AccountApi.api.loginWithAuthenticator(accountService.getToken(),
                ParamUtils.encrypt(code), countryCode, alert)
                .bindLifecycle(getLifecycleOwner()).enqueue(new ApiCallback<Login>() {

            @Override
            public void onReqError(int code, String errMessage, String data) {
                if (code != 401044) {
                    ToastUtils.show(errMessage);
                }
                mView.onRequestError(code, errMessage, data);
                mView.dismissProgress();
            }

            @Override
            public void onReqSuccess(Login data) {
                mView.onLoginTfaRequired(data);
            }

            @Override
            public void onReqFailed(int code, String alert) {

            }
        });
    }


    /**
     * Success calls onMobileBound before dismissing progress. Failure dismisses progress and
     * toasts any message. Error 403005 also opens the bind-mobile error route with the stored
     * phone, country code, message and isCheckPhone.
     */
    public void verifyPhoneCode(String code, boolean isCheckPhone) {
        mView.showProgress();
        AccountApi.api.verifyRequest(phone, countryCode, code, null)
                .bindLifecycle(getLifecycleOwner())
                .enqueue(new ApiCallback<Object>() {
                    @Override
                    public void onReqSuccess(Object data) {
                        mView.onMobileBound();
                        mView.dismissProgress();
                    }

                    @Override
                    public void onReqFailed(int errorCode, String errorMsg) {
                        mView.dismissProgress();
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastUtils.show(errorMsg);
                        }
                        if (errorCode == 403005) {
                            RouteTable.router
                                    .openBindMobileError(phone, countryCode, errorMsg, 0, isCheckPhone)
                                    .navigation();
                        }
                    }
                });
    }

    /**
     * A null code becomes "" and a null password becomes "", while a non-null password is
     * encrypted. The captcha body uses type 2 with the encoded verifyTarget. Success opens
     * AccountSettingActivity.
     */
    public void bindMobile(String mobile, String code, String psw) {
        mView.showProgress();
        CaptchaBody body = new CaptchaBody();
        body.geetest = new CaptchaBody.GeeTestBean(
                2,
                EncodeUtils.encode(verifyTarget),
                geetestValidate);
        if (code == null) {
            code = "";
        }

        if (psw != null) {
            psw = ParamUtils.encrypt(psw);
        } else {
            psw = "";
        }
        AccountApi.api.bindMobile(ParamUtils.encrypt(verifyTarget), mobile, code, psw, body.toMap()).bindLifecycle(getLifecycleOwner())
                .enqueue(new HttpCallback<String>() {
                    @Override
                    public void onReqSuccess(String data) {
                        mView.dismissProgress();
                        AccountSettingActivity.start(mView.getContext());
                    }

                    @Override
                    public void onReqFailed(int code, String alert) {
                        mView.dismissProgress();
                        ToastUtils.show(alert);
                    }
                });
    }

    /**
     * The captcha body uses type 1 with the encoded stored phone, which is also sent encrypted
     * next to the country code and the new email.
     */
    public void bindEmail(String email) {
        mView.showProgress();
        CaptchaBody body = new CaptchaBody();
        body.geetest = new CaptchaBody.GeeTestBean(
                1,
                EncodeUtils.encode(phone),
                geetestValidate);
        AccountApi.api.bindEmail(countryCode, ParamUtils.encrypt(phone), email, body.toMap()).bindLifecycle(getLifecycleOwner())
                .enqueue(new HttpCallback<String>() {
                    @Override
                    public void onReqSuccess(String data) {
                        mView.dismissProgress();
                        AccountSettingActivity.start(mView.getContext());
                    }

                    @Override
                    public void onReqFailed(int code, String alert) {
                        mView.dismissProgress();
                        ToastUtils.show(alert);
                    }
                });
    }

    /**
     * The device id goes along as extra info only when isCheckPhone is true, and "" otherwise.
     * Error 403005 opens the login-error route instead of the bind-mobile one used by
     * verifyPhoneCode.
     */
    public void verifyTradePassword(String code, boolean isCheckPhone) {
        mView.showProgress();
        String extraInfo = isCheckPhone ? AccountInfoUtils.getDeviceId() : "";
        AccountApi.api.verify(phone, countryCode, code, extraInfo, null)
                .bindLifecycle(getLifecycleOwner())
                .enqueue(new ApiCallback<Object>() {
                    @Override
                    public void onReqSuccess(Object data) {
                        mView.dismissProgress();
                        mView.onBindPhoneSuccess();
                    }

                    @Override
                    public void onReqFailed(int errorCode, String errorMsg) {
                        mView.dismissProgress();
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastUtils.show(errorMsg);
                        }
                        if (errorCode == 403005) {
                            RouteTable.router
                                    .openLoginError(phone, countryCode, errorMsg, 0)
                                    .navigation();
                        }
                    }
                });
    }

    /**
     * Chooses one of three endpoints by the encoded bizType. The email change and the three
     * password types send a type-2 captcha body and an encrypted verifyTarget. Every other type
     * goes through plain verifyCode with the raw verifyTarget.
     */
    public void requestVerifyCredentials(String code) {
        mView.showProgress();
        ApiCall<String> apiCall;
        //修改邮箱
        String bizType = encodeForGee(this.bizType);
        if ("account_change_email".equals(bizType)) {
            CaptchaBody body = new CaptchaBody();
            body.geetest = new CaptchaBody.GeeTestBean(
                    2,
                    EncodeUtils.encode(verifyTarget),
                    geetestValidate);
            apiCall = AccountApi.api.verifyChangeEmailCode(ParamUtils.encrypt(verifyTarget), code, bizType, body.toMap());
        } else if ("set_password".equals(bizType)
                || "reset_password".equals(bizType)
                || "set_trade_password".equals(bizType)
        ) {
            CaptchaBody body = new CaptchaBody();
            body.geetest = new CaptchaBody.GeeTestBean(
                    2,
                    EncodeUtils.encode(verifyTarget),
                    geetestValidate);
            apiCall = AccountApi.api.ValidateSendCode(ParamUtils.encrypt(verifyTarget), bizType, code, body.toMap());
        } else {
            apiCall = AccountApi.api.verifyCode(verifyTarget, bizType, code);
        }
        apiCall.bindLifecycle(getLifecycleOwner())
                .enqueue(new ApiCallback<String>() {
                    @Override
                    public void onReqSuccess(String data) {
                        mView.dismissProgress();
                        // Reads verify_credentials from the JSON reply, with "" when the key is
                        // absent. Example: {"verify_credentials":"abc"} gives "abc".
                        String credentials = JsonUtils2.toJSONObject(data).optString("verify_credentials", "");
                        mView.onEmailBindResult(credentials);
                    }

                    @Override
                    public void onReqFailed(int code, String alert) {
                        if (!TextUtils.isEmpty(alert)) {
                            ToastUtils.show(alert);
                        }
                        mView.dismissProgress();
                    }
                });
    }

    /**
     * Maps the switch state to "open" or "close". The view hears onTradeAuthToggled only after
     * success, so a failed call leaves its state for the view to restore.
     */
    public void toggleAuthenticator(String token, boolean isChecked) {
        mView.showProgress();
        AccountApi.api.toggleTradeAuthentic(token, null, isChecked ? "open" : "close").bindLifecycle(getLifecycleOwner())
                .enqueue(new ApiCallback<Object>() {
                    @Override
                    public void onReqSuccess(Object data) {
                        mView.onTradeAuthToggled(isChecked);
                        mView.dismissProgress();
                    }

                    @Override
                    public void onReqFailed(int code, String alert) {
                        if (!TextUtils.isEmpty(alert)) {
                            ToastUtils.show(alert);
                        }
                        mView.dismissProgress();
                    }
                });
    }


    /**
     * Binds to the caller's lifecycle owner instead of getLifecycleOwner.
     */
    public void disableAuthenticator(LifecycleOwner lifecycleOwner, String code) {
        mView.showProgress();
        AccountApi.api.disableAuthenticator(code, "NO")
                .bindLifecycle(lifecycleOwner)
                .enqueue(new ApiCallback<Object>() {
                    @Override
                    public void onReqSuccess(Object data) {
                        // On success, in this order: the trade auth state is reset, the
                        // authenticator flag is cleared, the two verification screens are closed,
                        // a success toast is queued for 500 ms later and an "authenticator_event"
                        // with "close" is posted.
                        mView.dismissProgress();
                        //关闭成功
                        TradeService tradeService = RouteTable.router.tradeService().navigation().get();
                        tradeService.resetTradeAuth();
                        AccountManager2.getInstance().setAuthenticatorEnabled(false);
                        EventBus.post(new NavigateClearEvent(VerificationCodeActivity.class, VerifyMyPhoneActivity.class));

                        AppExecutors.postDelayed(() -> ToastUtils.showSuccess(R.string.account_verify_authenticator_disabled), 500L);

                        CommonUtils2.postEvent("authenticator_event", new AuthenticatorEvent("close"));
                    }

                    @Override
                    public void onReqFailed(int code, String alert) {
                        mView.dismissProgress();
                        ToastUtils.show(alert);
                    }
                });
    }

    /**
     * Sends the stored phone, country code, entered code and bizType. A reply with no Login or no
     * credentials only dismisses progress; otherwise the credentials token goes to
     * onForgetTradePasswordCode.
     */
    public void fetchCredentials(String code) {
        mView.showProgress();
        AccountApi.api
                .getCredentials(phone,
                        countryCode,
                        code,
                        bizType)
                .bindLifecycle(getLifecycleOwner())
                .enqueue(new ApiCallback<Login>() {
                    @Override
                    public void onReqSuccess(Login data) {
                        mView.dismissProgress();
                        if (data == null || data.credentials == null) {
                            return;
                        }
                        mView.onForgetTradePasswordCode(data.credentials.token);
                    }

                    @Override
                    public void onReqFailed(int code, String alert) {
                        if (!TextUtils.isEmpty(alert)) {
                            ToastUtils.show(alert);
                        }
                        mView.dismissProgress();
                    }
                });
    }

    /**
     * Chooses the endpoint from the encoded bizType or from scene. The change-mobile, change-email
     * and ID-card group sends the phone encrypted through ValidateSendMobile. The reset and TOTP
     * group sends the plain phone through ValidateSend. Both groups attach a type-1 captcha body
     * with the encoded phone. All other cases call AccountApi.send with no body.
     */
    public void sendVerifyCaptcha(String captcha) {
        ApiCall<String> apiCall;
        String bizType = encodeForGee(this.bizType);
        mView.showProgress();
        if ("account_change_mobile".equals(bizType)
                || "account_change_email".equals(bizType)
                || "set_trade_password_id_card".equals(scene)
                ) {
            CaptchaBody body = new CaptchaBody();
            body.geetest = new CaptchaBody.GeeTestBean(
                    1,
                    EncodeUtils.encode(phone),
                    geetestValidate);
            apiCall = AccountApi.api.ValidateSendMobile(countryCode, ParamUtils.encrypt(phone), captcha, bizType, body.toMap());
        } else if ("reset_password_by_id_card".equals(bizType)
                || "reset_trade_password".equals(bizType)
                || "third_login_bind_mobile".equals(scene)
                || "totp".equals(scene)
                || "reset_password".equals(bizType)
        ) {
            CaptchaBody body = new CaptchaBody();
            body.geetest = new CaptchaBody.GeeTestBean(
                    1,
                    EncodeUtils.encode(phone),
                    geetestValidate);
            apiCall = AccountApi.api.ValidateSend(countryCode, phone, captcha, bizType, body.toMap());
        } else {

            apiCall = AccountApi.api.send(captcha, bizType, null);
        }
        apiCall
                .bindLifecycle(getLifecycleOwner())
                .enqueue(new ApiCallback<String>() {
                    @Override
                    public void onReqSuccess(String data) {
                        // As in requestVerifyCredentials, verify_credentials is read with a ""
                        // default and then passed to onCodeVerified.
                        String verifyCredentials = JsonUtils2.toJSONObject(data).optString("verify_credentials", "");
                        mView.dismissProgress();
                        mView.onCodeVerified(verifyCredentials);
                    }

                    @Override
                    public void onReqFailed(int code, String alert) {
                        if (!TextUtils.isEmpty(alert)) {
                            ToastUtils.show(alert);
                        }
                        mView.dismissProgress();
                    }
                });
    }

    /** The account (login id or email) of the login_account scene (null: none). */
    protected String loginAccount;

    /** Stops the resend countdown (the screen starts fresh). */
    public void cancelTimer() {
        stopCountDown();
    }

    /** Whether the code's requests are made for a logged-in session (false: a half-finished login). */
    public void setLogin(boolean isLogin) {
        // Stores the inherited isLogin flag, which sendEmailCode sends negated.
        this.isLogin = isLogin;
    }

    /** The kind of step a scene is: the login scenes give "login", any other scene itself. */
    public String getSceneType(String smsType) {
        // Examples: null gives "", "login" and "login_pwd" give "login", "loginx" stays "loginx"
        // because only the "login_" prefix counts, and "verify_email" is returned unchanged.
        if (smsType == null) return "";
        if (smsType.equals("login") || smsType.startsWith("login_")) return "login";
        return smsType;
    }
}
