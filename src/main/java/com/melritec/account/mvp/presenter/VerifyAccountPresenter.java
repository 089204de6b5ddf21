/*
 * Completes trade-password flows once the user proves identity by code, one-login token, old
 * password, SMS or email code. Each public method sends one AccountApi request. Failures show the
 * server message and dismiss progress. Successes post a NavigateClearEvent naming the activities
 * of that flow, and in most paths they toast and drop the local trade session through
 * clearTradeSession. verifyResetCode and verifyOneLoginCode share finishPasswordReset for success,
 * and the SMS and email variants pick a V2 endpoint only when a code is present.
 */
package com.melritec.account.mvp.presenter;

import android.text.TextUtils;

import com.melritec.account.AccountManager;
import com.melritec.account.R;
import com.melritec.account.mvp.ui.activity.CheckPasswordActivity;
import com.melritec.account.mvp.ui.activity.ForgetPasswordActivity;
import com.melritec.account.mvp.ui.activity.LBOneLoginActivity;
import com.melritec.account.mvp.ui.activity.VerificationCodeActivity;
import com.melritec.account.mvp.ui.activity.VerifyIdcardActivity;
import com.melritec.account.mvp.ui.activity.VerifyMyEmailActivity;
import com.melritec.account.mvp.ui.activity.VerifyMyPhoneActivity;
import com.melritec.common.global.entity.CaptchaBody;
import com.melritec.common.mvp.BasePresenter;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.TradeService;
import com.melritec.common.utils.ToastUtils;
import com.melritec.core.uitls.EncodeUtils;

import org.greenrobot.eventbus.EventBus;

import callback.ApiCallback;
import storage.AccountStore;
import r2.AccountApi;
import contract.VerifyAccountContract;
import appevent.NavigateClearEvent;

public class VerifyAccountPresenter extends BasePresenter<VerifyAccountContract.Model, VerifyAccountContract.View> {

    /**
     * 根据邮箱或手机号发送的验证码验证身份
     */
    public void verifyResetCode(String validationCode, String username, String mobileCountry, int type, String password) {
        mView.showProgress();
        // Only the validation code is encoded; username, type, country and password go as given.
        AccountApi.api.forgetTradePassword(
                username,
                type,
                mobileCountry,
                password,
                EncodeUtils.encode(validationCode)
        ).bindLifecycle(getLifecycleOwner())
                .subscribe(new ApiCallback<Object>() {
                    @Override
                    public void onReqFailed(int i, String s) {
                        ToastUtils.showToast(s);
                        mView.dismissProgress();
                    }

                    @Override
                    public void onReqSuccess(Object o) {
                        // Success handling is shared with verifyOneLoginCode, and progress is
                        // dismissed inside finishPasswordReset rather than here.
                        finishPasswordReset(validationCode);
                    }
                });
    }

    /**
     * 根据OneLogin发送的token验证身份
     */
    public void verifyOneLoginCode(String identityNumber, String oneLoginToken, String password) {
        mView.showProgress();
        CaptchaBody body = new CaptchaBody();
        body.onelogin = new CaptchaBody.OneLoginBean(oneLoginToken);

        // The identity number is encoded, the token travels in the onelogin part of the body, and
        // the password is sent as given.
        AccountApi.api.forgetTradePasswordByToken(
                EncodeUtils.encode(identityNumber),
                password,
                body.toMap()
        ).bindLifecycle(getLifecycleOwner())
                .subscribe(new ApiCallback<Object>() {
                    @Override
                    public void onReqFailed(int i, String s) {
                        ToastUtils.showToast(s);
                        mView.dismissProgress();
                    }

                    @Override
                    public void onReqSuccess(Object o) {
                        finishPasswordReset(identityNumber);
                    }
                });
    }

    /**
     * 提交密码并清除交易登录状态
     */
    public void verifyAccountStep(String oldPassword) {
        mView.showProgress();
        AccountApi.api.changeTradePassword(com.melritec.core.uitls.EncodeUtils.encode(oldPassword))
                .bindLifecycle(getLifecycleOwner())
                .subscribe(new ApiCallback<Object>() {
                    @Override
                    public void onReqFailed(int code, String msg) {
                        ToastUtils.showToast(msg);
                        mView.dismissProgress();
                    }

                    @Override
                    public void onReqSuccess(Object data) {
                        mView.dismissProgress();
                        ToastUtils.showToast(R.string.account_reset_password_success);
                        // Success order: drop the local trade session, notify the view, refresh
                        // the trade service's session with null, then clear the check-password and
                        // id-card screens.
                        clearTradeSession(oldPassword);
                        mView.onVerifySuccess();
                        RouteTable.router.tradeService().navigate().getService().refreshTradeSession(null);
                        EventBus.getDefault().post(
                                new NavigateClearEvent(CheckPasswordActivity.class, VerifyIdcardActivity.class)
                        );
                    }
                });
    }

    /**
     * 根据短信验证码验证
     */
    public void verifyPhoneCaptcha(String password, String smsCode) {
        // TextUtils.isEmpty treats null and "" alike. Example: smsCode "" selects
        // resetTradePassword with the password alone, while "123456" selects resetTradePasswordV2
        // with the code.
        mView.showProgress();

        (TextUtils.isEmpty(smsCode)
                ? AccountApi.api.resetTradePassword(EncodeUtils.encode(password))
                : AccountApi.api.resetTradePasswordV2(
                        EncodeUtils.encode(password),
                        smsCode
                ))
                .bindLifecycle(getLifecycleOwner())
                .subscribe(new ApiCallback<Object>() {
                    @Override
                    public void onReqFailed(int code, String msg) {
                        ToastUtils.showToast(msg);
                        mView.dismissProgress();
                    }

                    @Override
                    public void onReqSuccess(Object data) {
                        // Here the clear event is posted before progress is dismissed, and it
                        // names four activities including the phone-verification screen.
                        EventBus.getDefault().post(
                                new NavigateClearEvent(
                                        VerifyMyPhoneActivity.class,
                                        VerificationCodeActivity.class,
                                        CheckPasswordActivity.class,
                                        VerifyIdcardActivity.class
                                )
                        );

                        mView.dismissProgress();
                        ToastUtils.showToast(R.string.account_reset_password_success);
                        // Same teardown as verifyAccountStep: session dropped, then trade service
                        // refreshed, with the view informed last.
                        clearTradeSession(password);
                        RouteTable.router.tradeService().navigate().getService().refreshTradeSession(null);
                        mView.onVerifySuccess();
                    }
                });
    }

    /**
     * 根据邮箱验证码设置交易密码
     */
    public void verifyEmailCaptcha(String password, String emailCode) {
        // Same choice as verifyPhoneCaptcha: an empty or null emailCode goes to setTradePassword,
        // any other value to setTradePasswordV2 with the code.
        mView.showProgress();

        (TextUtils.isEmpty(emailCode)
                ? AccountApi.api.setTradePassword(EncodeUtils.encode(password))
                : AccountApi.api.setTradePasswordV2(EncodeUtils.encode(password), emailCode))
                .bindLifecycle(getLifecycleOwner())
                .subscribe(new ApiCallback<Object>() {
                    @Override
                    public void onReqFailed(int code, String msg) {
                        ToastUtils.showToast(msg);
                        mView.dismissProgress();
                    }

                    @Override
                    public void onReqSuccess(Object data) {
                        EventBus.getDefault().post(
                                new NavigateClearEvent(
                                        VerifyMyPhoneActivity.class,
                                        VerifyMyEmailActivity.class,
                                        VerificationCodeActivity.class,
                                        CheckPasswordActivity.class,
                                        VerifyIdcardActivity.class
                                )
                        );
                        mView.dismissProgress();
                        // This path shows no toast and skips clearTradeSession; it marks the trade
                        // session reset through AccountManager instead.
                        AccountManager.markTradeSessionReset(true);
                        mView.onVerifySuccess();
                    }
                });
    }

    /**
     * Static entry that reaches the private finishPasswordReset; it only forwards.
     */
    static void completePasswordReset(VerifyAccountPresenter presenter, String password) {
        presenter.finishPasswordReset(password);
    }

    /**
     * Static entry that reaches the private clearTradeSession; it only forwards.
     */
    static void resetTradeSession(VerifyAccountPresenter presenter, String password) {
        presenter.clearTradeSession(password);
    }

    /**
     * Shared success tail: clears the one-login, verification and forgot-password screens,
     * dismisses progress, toasts, drops the trade session, then tells the view.
     */
    private void finishPasswordReset(String password) {
        EventBus.getDefault().post(new NavigateClearEvent(
                LBOneLoginActivity.class,
                VerificationCodeActivity.class,
                ForgetPasswordActivity.class
        ));
        mView.dismissProgress();
        ToastUtils.showToast(R.string.account_reset_password_success);
        clearTradeSession(password);
        mView.onPasswordResetDone();
    }

    private void clearTradeSession(String password) {
        // Nothing happens unless isTradeLoggedIn(false) returns true. In that case the trade
        // service is told it is logged out, and then the stored trade token is set to an empty
        // string.
        if (AccountManager.isTradeLoggedIn(false)) {
            RouteTable.router.tradeService().navigate().getService().setTradeLoggedIn(false);
            AccountStore.setTradeToken("");
        }
    }
}
