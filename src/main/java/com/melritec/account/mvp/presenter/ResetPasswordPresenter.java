/*
 * Sends password set, reset and token-login requests. Each public method shows progress, encodes
 * one input with EncodeUtils.encode, makes a single AccountApi call bound to getLifecycleOwner()
 * and enqueues an ApiCallback. Every failure shows the server message and then dismisses progress.
 * Every success dismisses progress, shows a reset or set toast and calls onResetSuccess, except
 * loginByToken, which hands the returned Login to onLoginSuccess without a toast. The methods
 * share no state beyond the inherited view, so they can be called in any order.
 */
package com.melritec.account.mvp.presenter;

import com.melritec.account.AccountManager;
import com.melritec.account.R;
import com.melritec.account.mvp.model.entity.Login;
import com.melritec.common.global.entity.CaptchaBody;
import com.melritec.common.mvp.BasePresenter;
import com.melritec.common.utils.ToastUtils;
import com.melritec.core.uitls.EncodeUtils;

import callback.ApiCallback;
import r2.AccountApi;
import t2.ResetPasswordContract;

public class ResetPasswordPresenter extends BasePresenter<ResetPasswordContract.Model, ResetPasswordContract.View> {

    public void resetPasswordByKey(String password) {
        mView.showProgress();
        // Only the encoded new password is sent, with no code or captcha body.
        AccountApi.api.resetMemberPassword(com.melritec.core.uitls.EncodeUtils.encode(password))
                .bindLifecycle(getLifecycleOwner())
                .enqueue(new ApiCallback<Object>() {
                    @Override
                    public void onReqFailed(int code, String msg) {
                        ToastUtils.showToast(msg);
                        mView.dismissProgress();
                    }

                    @Override
                    public void onReqSuccess(Object data) {
                        mView.dismissProgress();
                        ToastUtils.showToast(R.string.account_reset_password_success);
                        mView.onResetSuccess();
                    }
                });
    }

    public void resetPasswordByOneLogin(String password, String onePass) {
        mView.showProgress();
        CaptchaBody body = new CaptchaBody();
        // The body carries only the onelogin part built from onePass; no geetest part is set.
        body.onelogin = new CaptchaBody.OneLoginBean(onePass);

        AccountApi.api.resetPasswordForget(
                EncodeUtils.encode(password),
                body.toMap()
        ).bindLifecycle(getLifecycleOwner())
                .enqueue(new ApiCallback<Login>() {
                    @Override
                    public void onReqFailed(int code, String msg) {
                        ToastUtils.showToast(msg);
                        mView.dismissProgress();
                    }

                    @Override
                    public void onReqSuccess(Login data) {
                        mView.dismissProgress();
                        ToastUtils.showToast(R.string.account_reset_password_success);
                        mView.onResetSuccess();
                    }
                });
    }

    public void setPasswordByOnePass(String password, String challenge, String onePassToken, String accountType) {
        mView.showProgress();
        CaptchaBody body = new CaptchaBody();
        // The geetest part uses tag 4 and the encoded member id from AccountManager, rather than a
        // phone or email.
        body.geetest = new CaptchaBody.GeeTestBean(4, EncodeUtils.encode(AccountManager.getInstance().getMemberId()), challenge);
        // The onepass token travels in the same body, so this request carries both parts.
        body.onepass = new CaptchaBody.OnepassBean(onePassToken);

        // The first argument is null here. setPassword(String, String) passes its code in that
        // slot.
        AccountApi.api.setPassword(
                null,
                com.melritec.core.uitls.EncodeUtils.encode(password),
                body.toMap()
        ).bindLifecycle(getLifecycleOwner())
                .enqueue(new ApiCallback<Object>() {
                    @Override
                    public void onReqFailed(int code, String msg) {
                        ToastUtils.showToast(msg);
                        mView.dismissProgress();
                    }

                    @Override
                    public void onReqSuccess(Object data) {
                        mView.dismissProgress();
                        ToastUtils.showToast(R.string.account_set_success);
                        mView.onResetSuccess();
                    }
                });
    }

    public void resetPasswordWithCode(String username, int type, String password, String mobileCountry) {
        mView.showProgress();
        // Username, type and country are sent as given, only the password is encoded, and the body
        // slot is null.
        AccountApi.api.resetPassword(
                username,
                type,
                mobileCountry,
                com.melritec.core.uitls.EncodeUtils.encode(password),
                null
        ).bindLifecycle(getLifecycleOwner())
                .enqueue(new ApiCallback<Login>() {
                    @Override
                    public void onReqFailed(int code, String msg) {
                        ToastUtils.showToast(msg);
                        mView.dismissProgress();
                    }

                    @Override
                    public void onReqSuccess(Login data) {
                        mView.dismissProgress();
                        ToastUtils.showToast(R.string.account_reset_password_success);
                        mView.onResetSuccess();
                    }
                });
    }

    public void resetPasswordBySms(String phone, final String captcha) {
        mView.showProgress();
        // Here the phone is encoded and the captcha goes raw; setPasswordWithCode instead encodes
        // the password and sends its captcha raw.
        AccountApi.api.resetMemberPasswordV2(
                com.melritec.core.uitls.EncodeUtils.encode(phone),
                captcha
        ).bindLifecycle(getLifecycleOwner())
                .enqueue(new ApiCallback<String>() {
                    @Override
                    public void onReqFailed(int code, String msg) {
                        ToastUtils.showToast(msg);
                        mView.dismissProgress();
                    }

                    @Override
                    public void onReqSuccess(String data) {
                        mView.dismissProgress();
                        ToastUtils.showToast(R.string.account_reset_password_success);
                        mView.onResetSuccess();
                    }
                });
    }

    public void setPasswordWithCode(String password, String captcha) {
        mView.showProgress();
        AccountApi.api.setPasswordV2(
                com.melritec.core.uitls.EncodeUtils.encode(password),
                captcha
        ).bindLifecycle(getLifecycleOwner())
                .enqueue(new ApiCallback<String>() {
                    // The success toast says "set" rather than "reset", matching setPassword and
                    // setPasswordByOnePass.
                    @Override
                    public void onReqSuccess(String data) {
                        mView.dismissProgress();
                        ToastUtils.showToast(R.string.account_set_success);
                        mView.onResetSuccess();
                    }

                    @Override
                    public void onReqFailed(int code, String msg) {
                        ToastUtils.showToast(msg);
                        mView.dismissProgress();
                    }
                });
    }

    public void resetPassword(String newPwd) {
        mView.showProgress();
        // The endpoint is changePassword, yet success handling and the toast match
        // resetPasswordByKey.
        AccountApi.api.changePassword(com.melritec.core.uitls.EncodeUtils.encode(newPwd))
                .bindLifecycle(getLifecycleOwner())
                .enqueue(new ApiCallback<Object>() {
                    @Override
                    public void onReqFailed(int code, String msg) {
                        ToastUtils.showToast(msg);
                        mView.dismissProgress();
                    }

                    @Override
                    public void onReqSuccess(Object data) {
                        mView.dismissProgress();
                        ToastUtils.showToast(R.string.account_reset_password_success);
                        mView.onResetSuccess();
                    }
                });
    }

    public void loginByToken(String token) {
        mView.showProgress();
        // The encoded token goes to registerWithPassword, and the resulting Login is passed
        // straight to the view.
        AccountApi.api.registerWithPassword(com.melritec.core.uitls.EncodeUtils.encode(token))
                .bindLifecycle(getLifecycleOwner())
                .enqueue(new ApiCallback<Login>() {
                    @Override
                    public void onReqSuccess(Login data) {
                        mView.dismissProgress();
                        // The only success path in this class that shows no toast and does not
                        // call onResetSuccess.
                        mView.onLoginSuccess(data);
                    }

                    @Override
                    public void onReqFailed(int code, String msg) {
                        ToastUtils.showToast(msg);
                        mView.dismissProgress();
                    }
                });
    }

    public void setPassword(String code, String password) {
        // This call leaves the captcha body null, the opposite of setPasswordByOnePass, which
        // sends a body and a null first argument.
        mView.showProgress();
        // code is passed through unchanged; only password is encoded.
        AccountApi.api.setPassword(
                code,
                com.melritec.core.uitls.EncodeUtils.encode(password),
                null
        ).bindLifecycle(getLifecycleOwner())
                .enqueue(new ApiCallback<Object>() {
                    @Override
                    public void onReqFailed(int code, String msg) {
                        ToastUtils.showToast(msg);
                        mView.dismissProgress();
                    }

                    @Override
                    public void onReqSuccess(Object data) {
                        mView.dismissProgress();
                        ToastUtils.showToast(R.string.account_set_success);
                        mView.onResetSuccess();
                    }
                });
    }
}
