/*
 * Drives password and SMS login behind a captcha. Password login transforms the password and runs
 * the captcha with a LoginCallback, which on success posts the login request. Its
 * LoginResultCallback then either prompts for a forced password reset, fetches two-factor contacts
 * for the pre-contact verification screen, or finishes the login. SMS login only clears loading
 * and routes to the code screen with the captcha validation. The callbacks are static nested
 * classes that hold the presenter explicitly and check mView for null before using the view.
 */
package com.melritec.account.mvp.presenter;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.melritec.account.AccountManager;
import com.melritec.account.R;
import com.melritec.account.config.AccountConfig;
import com.melritec.account.mvp.model.entity.ContactVerifyBean;
import com.melritec.account.mvp.model.entity.Login;
import com.melritec.account.mvp.ui.activity.VerifyPreContactActivity;
import com.melritec.account.utils.AccountInfoUtils;
import com.melritec.common.DataHolder;
import com.melritec.common.global.entity.CaptchaBody;
import com.melritec.common.router.RouteTable;
import com.melritec.common.uiLib.dialog.CommonDialog;
import com.melritec.common.utils.ToastUtils;
import com.melritec.core.uitls.CollectionUtils;
import com.melritec.core.uitls.EncodeUtils;
import com.melritec.core.uitls.StringUtils;

import callback.HttpCallback;
import listener.SingleClickListener;
import r2.AccountApi;
import param.ParamUtils;
import contract.LoginContract;
import captcha.SmsSendCallback;

public class LoginPresenter2 extends ThirdLoginBasePresenter<LoginContract.LoginModelContract, LoginContract.LoginView> {

    /**
     * Loading is shown here and hidden by each result path that follows. The need_tfa branch is
     * the exception: there loadTfaContacts hides loading once the contacts arrive or fail.
     */
    public void loginByPassword(FragmentActivity activity, String password, String account) {
        if (mView != null) {
            mView.showLoading();
        }

        // LoginCallback receives only this transformed value, so both the captcha body and the
        // login request are built from pwd rather than the raw input.
        final String pwd = StringUtils.encryptPassword(password);

        geeCheckApi.sendCaptcha("login", new LoginCallback(this, pwd, account, activity), true, "unperceptive");
    }

    public void loginBySms(String mobile, int countryCode) {
        if (mView != null) {
            mView.showLoading();
        }
        geeCheckApi.sendCaptcha("login", new SmsSendCallback() {
            @Override
            public void onFailed(String status, String codes, boolean displayError) {
                if(mView == null)
                    return;
                mView.hideLoading();
            }

            @Override
            public void onSuccess(String validation) {
                if (mView == null) return;
                mView.hideLoading();
                // SMS login makes no request here; the mobile, country code and captcha validation
                // go to the code screen with action "login".
                RouteTable.router.verificationCodeMobileModify(mobile, countryCode, validation, "login", true).navigate();
            }
        }, true, "sms");
    }

    /**
     * Fetches the two-factor contact list for the account number from the account service, passing
     * the same 7 that is later given to VerifyPreContactActivity.start.
     */
    private void loadTfaContacts(final FragmentActivity activity) {
        final String accountNo = RouteTable.router.accountService().navigate().getService().getAccountNumber();
        AccountApi.api.getTradeTfaList(accountNo, 7, true)
                .bindLifecycle(getLifecycleOwner())
                .subscribe(new HttpCallback<ContactVerifyBean.ContactVerifyList>() {
                    @Override
                    public void onReqSuccess(ContactVerifyBean.ContactVerifyList response) {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                        if (CollectionUtils.isEmpty(response.tfa_list)) {
                            return;
                        }
                        // Only the first entry decides. If its type is 1 or 2, the whole list is
                        // stored in DataHolder under "login_tfa_data" before the screen starts. An
                        // empty list or any other type ends the flow with loading already hidden.
                        int type = response.tfa_list.get(0).type;
                        if (type == 1 || type == 2) {
                            DataHolder.put("login_tfa_data", response);
                            VerifyPreContactActivity.start(mView.getContext(), false, 7);
                        }
                    }

                    @Override
                    public void onReqFailed(int errorCode, String errorMessage) {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                        ToastUtils.show(errorMessage);
                    }
                });
    }

    /**
     * Static callback that carries the presenter, transformed password, account and activity as
     * fields instead of capturing an outer instance.
     */
    static class LoginCallback implements SmsSendCallback {
        private final LoginPresenter2 presenter;
        private final String password;
        private final String account;
        private final FragmentActivity activity;

        LoginCallback(LoginPresenter2 presenter, String password, String account, FragmentActivity activity) {
            this.presenter = presenter;
            this.password = password;
            this.account = account;
            this.activity = activity;
        }

        @Override
        public void onFailed(String status, String codes, boolean displayError) {
            if (presenter.mView != null) {
                presenter.mView.hideLoading();
                // The codes string is shown as the toast text only when the captcha layer sets
                // displayError.
                if (displayError) {
                    ToastUtils.show(codes);
                }
            }
        }

        @Override
        public void onSuccess(String validation) {
            if (presenter.mView == null) return;

            CaptchaBody params = new CaptchaBody();
            // Captcha type 0 pairs the encoded password with the validation. The login call is not
            // bound to a lifecycle, so each result path rechecks mView before using the view.
            params.geetest = new CaptchaBody.GeeTestBean(0, EncodeUtils.encode(password), validation);
            AccountApi.api.loginWithAccountNo(ParamUtils.encrypt(password), EncodeUtils.encode(account), params.toMap())
                    .subscribe(new LoginResultCallback(this));
        }

        static class LoginResultCallback implements HttpCallback<Login> {
            private final LoginCallback loginCallback;

            LoginResultCallback(LoginCallback loginCallback) {
                this.loginCallback = loginCallback;
            }

            @Override
            public void onReqSuccess(Login login) {
                if (loginCallback.presenter.mView == null) return;

                // The token is saved from the stored password before any branch, so this happens
                // for the forced-reset, two-factor and direct-login paths alike.
                AccountConfig.saveToken(loginCallback.password);
                // A forced reset takes priority over need_tfa. The user gets a non-cancelable
                // dialog whose right button starts a password reset and whose left button only
                // dismisses it; onLoginSuccess is not called.
                if (login.reset_password_force) {
                    loginCallback.presenter.mView.hideLoading();

                    final CommonDialog dialog = CommonDialog.newInstance("", loginCallback.activity.getString(R.string.account_reset_password_msg));
                    dialog.setRightBtn(R.string.common_btn_reset_now, new ResetPasswordClickListener(this, dialog));
                    dialog.setDismissLeftBtn(R.string.comm_cancel);
                    dialog.setCancelable(false);
                    dialog.show(loginCallback.activity);

                    return;
                }

                // For two-factor, the login is stored in AccountManager before the contact list is
                // requested, and loading stays visible until that request ends.
                if (login.need_tfa) {
                    AccountManager.getInstance().setLogin(login);
                    loginCallback.presenter.loadTfaContacts(loginCallback.activity);
                    return;
                }
                loginCallback.presenter.mView.hideLoading();
                AccountInfoUtils.onLoginSuccess(loginCallback.activity, login, "密码");//account login
            }

            @Override
            public void onReqFailed(int errorCode, String errorMessage) {
                if (loginCallback.presenter.mView == null) return;
                loginCallback.presenter.mView.hideLoading();
                // Error code 404119 gets a dialog instead of a toast; every other code is shown as
                // a toast.
                if (404119 == errorCode) {
                    AccountInfoUtils.showErrorDialog(loginCallback.activity, "", errorMessage);
                } else {
                    ToastUtils.show(errorMessage);
                }
            }

            /**
             * On click, dismisses the dialog with state loss allowed, then starts the password
             * reset with the activity and the transformed password kept on the callback chain.
             */
            static class ResetPasswordClickListener extends SingleClickListener {
                private final LoginResultCallback resultCallback;
                private final CommonDialog dialog;

                ResetPasswordClickListener(LoginResultCallback resultCallback, CommonDialog dialog) {
                    this.resultCallback = resultCallback;
                    this.dialog = dialog;
                }

                @Override
                public void onViewClick(View view) {
                    dialog.dismissAllowingStateLoss();
                    AccountInfoUtils.resetPassword(resultCallback.loginCallback.activity, resultCallback.loginCallback.password);
                }
            }
        }
    }
}
