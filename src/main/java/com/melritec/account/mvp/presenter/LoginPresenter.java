/*
 * Drives password login for three kinds of identifier: a generic account with a type, a phone
 * number and an email address. Each submit method shows progress, passes the 'login' captcha
 * check, then sends the identifier encrypted and the password encoded, together with device id,
 * channel and a captcha body built from the challenge. A plain success goes to the view; a
 * response with need_tfa stores the login in AccountManager and looks up the required
 * second-factor methods, which lead to a contact-verification screen or an ID-card screen, with
 * account data handed over through DataHolder under 'login_tfa_data'. Errors dismiss progress,
 * reach the view and are usually toasted.
 */
package com.melritec.account.mvp.presenter;

import com.melritec.account.AccountManager;
import com.melritec.account.R;
import com.melritec.account.config.AccountConfig;
import com.melritec.account.mvp.model.entity.ContactVerifyBean;
import com.melritec.account.mvp.model.entity.Login;
import com.melritec.account.mvp.ui.activity.ForgetPasswordActivity;
import com.melritec.account.mvp.ui.activity.PhoneLoginActivity;
import com.melritec.account.mvp.ui.activity.VerifyIdcardActivity;
import com.melritec.account.mvp.ui.activity.VerifyPreContactActivity;
import com.melritec.account.utils.AccountInfoUtils;
import com.melritec.common.DataHolder;
import com.melritec.common.global.entity.CaptchaBody;
import com.melritec.common.uiLib.dialog.CommonDialog;
import com.melritec.common.utils.ToastUtils;
import com.melritec.core.uitls.CollectionUtils;
import com.melritec.core.uitls.EncodeUtils;

import r2.AccountApi;
import callback.ApiCallback;
import callback.HttpCallback;
import captcha.SmsSendCallback;
import contract.LoginContract;
import param.ParamUtils;

public class LoginPresenter extends BaseCaptchaPresenter<LoginContract.Model, LoginContract.View> {

    /**
     * Progress shown here stays up until a login callback or the captcha failure dismisses it; all
     * three submit methods pass the 'login' scene with 'common' to the check.
     */
    public void submitAccountLogin(String account, int type, String password) {
        mView.showProgress();
        geeCheckApi.check("login", new SmsSendCallback() {
            @Override
            public void onSuccess(String challenge) {
                // The challenge from a passed check is the token that the login request embeds in
                // its captcha body.
                loginWithAccount(challenge, account, type, password);
            }

            @Override
            public void onFailed(String challenge, String message, boolean isKnown) {
                mView.dismissProgress();
            }
        }, "common");
    }

    public void submitPhoneLogin(String account, String password) {
        mView.showProgress();
        geeCheckApi.check("login", new SmsSendCallback() {
            @Override
            public void onSuccess(String challenge) {
                loginWithPhone(account, password, challenge);
            }

            @Override
            public void onFailed(String challenge, String message, boolean isKnown) {
                mView.dismissProgress();
            }
        }, "common");
    }

    public void submitEmailLogin(String email, String password) {
        mView.showProgress();
        geeCheckApi.check("login", new SmsSendCallback() {
            @Override
            public void onSuccess(String challenge) {
                loginWithEmail(email, password, challenge);
            }

            @Override
            public void onFailed(String challenge, String message, boolean isKnown) {
                mView.dismissProgress();
            }
        }, "common");
    }

    /**
     * Last step of the second-factor route when the first listed method is neither type 1 nor 2:
     * it fetches the organization account list, attaches the typed account and password to it,
     * stores it under 'login_tfa_data' and opens the ID-card screen with the same sensitive type
     * the login passed on.
     */
    private void openTfaIdcard(final String account, final String password, final int sensitiveRequiredType) {
        AccountApi.api.getOrganizationList(true)
                .bindLifecycle(getLifecycleOwner())
                .enqueue(new HttpCallback<ContactVerifyBean.OrgAccountList>() {
                    @Override
                    public void onReqSuccess(ContactVerifyBean.OrgAccountList orgAccountList) {
                        mView.dismissProgress();
                        orgAccountList.account = account;
                        orgAccountList.password = password;
                        DataHolder.put("login_tfa_data", orgAccountList);
                        VerifyIdcardActivity.start(mView.getContext(), false, sensitiveRequiredType);
                    }

                    @Override
                    public void onReqFailed(int code, String message) {
                        mView.dismissProgress();
                        ToastUtils.showToast(message);
                    }
                });

    }

    /**
     * Phone login: the captcha body uses kind 0 with the encoded phone, and a need_tfa response
     * continues with sensitive type 3 and passes the phone as the account, whereas the email and
     * account paths pass null.
     */
    private void loginWithPhone(final String phone, String password, final String token) {
        CaptchaBody body = new CaptchaBody();
        body.geetest = new CaptchaBody.GeeTestBean(0, EncodeUtils.encode(phone), token);
        AccountApi.api.loginWithIdPassword(ParamUtils.encrypt(phone), EncodeUtils.encode(password)
                , AccountInfoUtils.getDeviceId(), AccountInfoUtils.getChannel(), body.toMap())
                .bindLifecycle(getLifecycleOwner())
                .enqueue(new ApiCallback<Login>() {
                    @Override
                    public void onReqSuccess(Login loginData) {
                        // Marked as a password login before it is stored or handed to the view, so
                        // every later use of this object sees the flag.
                        loginData.isPwdLogin = true;
                        // The phone is remembered even when a second factor is still required.
                        AccountConfig.savePhone(phone);
                        if (loginData.need_tfa) {
                            // The login goes into AccountManager before the second-factor lookup
                            // starts; progress is left visible because checkTfaRequirement or
                            // openTfaIdcard dismisses it on every outcome.
                            AccountManager.getInstance().setLogin(loginData);
                            checkTfaRequirement(phone, password, 3, loginData);
                        } else {
                            mView.dismissProgress();
                            mView.onLoginSuccess(loginData);
                        }
                    }

                    @Override
                    public void onReqFailed(int code, String message) {
                    }

                    @Override
                    public void onReqError(int code, String message, String detail) {
                        mView.dismissProgress();
                        mView.showError(code, message, detail);
                        // Every error code except 401044 is also shown as a toast; for 401044 only
                        // the view's showError reports it.
                        if (code != 401044) {
                            ToastUtils.showToast(message);
                        }
                    }
                });
    }

    /**
     * Email login follows the phone path with captcha kind 2, remembers the email, and continues a
     * need_tfa response with sensitive type 2 and a null account.
     */
    private void loginWithEmail(final String email, String password, final String token) {
        CaptchaBody body = new CaptchaBody();
        body.geetest = new CaptchaBody.GeeTestBean(2, EncodeUtils.encode(email), token);
        AccountApi.api.loginWithEmailPassword(ParamUtils.encrypt(email), EncodeUtils.encode(password),
                AccountInfoUtils.getDeviceId(), AccountInfoUtils.getChannel(), body.toMap())
                .bindLifecycle(getLifecycleOwner())
                .enqueue(new ApiCallback<Login>() {
                    @Override
                    public void onReqSuccess(Login loginData) {
                        loginData.isPwdLogin = true;
                        AccountConfig.saveEmail(email);
                        if (loginData.need_tfa) {
                            AccountManager.getInstance().setLogin(loginData);
                            checkTfaRequirement(null, password, 2, loginData);
                        } else {
                            mView.dismissProgress();
                            mView.onLoginSuccess(loginData);
                        }
                    }

                    @Override
                    public void onReqFailed(int code, String message) {
                    }

                    @Override
                    public void onReqError(int code, String message, String detail) {
                        mView.dismissProgress();
                        mView.showError(code, message, detail);
                        if (code != 401044) {
                            ToastUtils.showToast(message);
                        }
                    }
                });
    }

    /**
     * Account login sends the account type along with the encrypted account and uses captcha kind
     * 1; on success it saves the account with its type before branching, and need_tfa continues
     * with sensitive type 1 and a null account.
     */
    private void loginWithAccount(String token, String account, int type, String password) {
        CaptchaBody body = new CaptchaBody();
        body.geetest = new CaptchaBody.GeeTestBean(1, EncodeUtils.encode(account), token);
        AccountApi.api.loginWithPhonePassword(ParamUtils.encrypt(account), type, EncodeUtils.encode(password)
                , AccountInfoUtils.getDeviceId(), AccountInfoUtils.getChannel(), body.toMap())
                .bindLifecycle(getLifecycleOwner())
                .enqueue(new ApiCallback<Login>() {
                    @Override
                    public void onReqSuccess(Login loginData) {
                        // Unlike the phone and email paths, progress is dismissed before
                        // branching, so the second-factor lookup runs with no progress shown.
                        mView.dismissProgress();
                        loginData.isPwdLogin = true;
                        AccountInfoUtils.saveAccount(account, type);
                        if (loginData.need_tfa) {
                            AccountManager.getInstance().setLogin(loginData);
                            checkTfaRequirement(null, password, 1, loginData);
                        } else {
                            mView.onLoginSuccess(loginData);
                        }
                    }

                    @Override
                    public void onReqFailed(int code, String message) {


                    }

                    @Override
                    public void onReqError(int code, String message, String detail) {
                        mView.dismissProgress();
                        mView.showError(code, message, detail);
                        // Two codes get a dialog instead of a toast: 401016 offers re-entering the
                        // password or switching to code login through PhoneLoginActivity with an
                        // empty number and -1, and 401083 offers re-entering or resetting the
                        // password through ForgetPasswordActivity. Any other code except 401044 is
                        // toasted.
                        if (code == 401016) {
                            CommonDialog dialog = CommonDialog.newInstance(mView.getContext().getString(R.string.account_tip), message);
                            // The left button only closes the dialog, leaving the user on the form
                            // to type again.
                            dialog.setLeftBtn(mView.getContext().getString(R.string.account_reinput), v -> {
                                dialog.dismiss();
                            });
                            dialog.setRightBtn(mView.getContext().getString(R.string.common_code_login), v -> {
                                dialog.dismiss();
                                PhoneLoginActivity.start(mView.getContext(), "", -1);
                            });
                            dialog.show(mView.getIFragmentManager());
                        } else if (code == 401083) {
                            CommonDialog dialog = CommonDialog.newInstance(mView.getContext().getString(R.string.account_lock_tip), message);
                            dialog.setLeftBtn(mView.getContext().getString(R.string.account_reinput_btn), v -> {
                                dialog.dismiss();
                            });
                            dialog.setRightBtn(mView.getContext().getString(R.string.account_reset_password_btn), v -> {
                                dialog.dismiss();
                                ForgetPasswordActivity.start(mView.getContext(), ForgetPasswordActivity.RESET_TYPE);
                            });
                            dialog.show(mView.getIFragmentManager());
                        } else if (code != 401044) {
                            ToastUtils.showToast(message);
                        }
                    }
                });
    }

    /**
     * Chooses the second-factor route from the server's list for the given sensitive type. An
     * empty list clears need_tfa and finishes the login as a normal success. Otherwise only the
     * first entry counts: type 1 or 2 opens the contact-verification screen with the list stored
     * under 'login_tfa_data', and any other type goes on to openTfaIdcard. For example, a list
     * whose first entry has type 3 ends on the ID-card screen.
     */
    private void checkTfaRequirement(final String account, final String password, final int sensitiveType, final Login login) {
        AccountApi.api.getContactVerifyList(sensitiveType, true)
                .bindLifecycle(getLifecycleOwner())
                .enqueue(new HttpCallback<ContactVerifyBean.ContactVerifyList>() {
                    @Override
                    public void onReqSuccess(ContactVerifyBean.ContactVerifyList orgAccountList) {
                        if (CollectionUtils.isEmpty(orgAccountList.tfa_list)) {
                            // Cleared before the view receives the login, so the view gets it as a
                            // completed login.
                            login.need_tfa = false;
                            mView.dismissProgress();
                            mView.onLoginSuccess(login);
                            return;
                        }
                        int tfaType = orgAccountList.tfa_list.get(0).type;
                        if (tfaType == 1 || tfaType == 2) {
                            mView.dismissProgress();
                            // The account is null on the email and account paths and the phone
                            // number on the phone path; the password is passed on as typed.
                            orgAccountList.account = account;
                            orgAccountList.password = password;
                            DataHolder.put("login_tfa_data", orgAccountList);
                            VerifyPreContactActivity.start(mView.getContext(), false, sensitiveType);
                        } else {
                            openTfaIdcard(account, password, sensitiveType);
                        }
                    }

                    @Override
                    public void onReqFailed(int code, String message) {
                        mView.dismissProgress();
                        ToastUtils.showToast(message);
                    }
                });
    }
}
