/*
 * Backs the security-verification screen. It checks the login or trade password, picks the
 * follow-up identity check, verifies a code, toggles the trade-auth setting, fetches a TOTP secret
 * and checks the trade password for a trade URL. Each public method sends a request and reports to
 * the view through callbacks, and passwords are encoded with EncodeUtils before sending.
 * checkVerifyType can chain into openIdcardVerify, and both store the fetched data in LocalStore
 * under "login_tfa_data" before opening the next screen.
 */
package com.melritec.account.mvp.presenter;

import android.text.TextUtils;

import com.melritec.account.config.AccountConfig;
import com.melritec.account.mvp.model.entity.ContactVerifyBean;
import com.melritec.account.mvp.model.entity.Login;
import com.melritec.account.mvp.ui.activity.LBOneLoginActivity;
import com.melritec.account.mvp.ui.activity.VerifyIdcardActivity;
import com.melritec.account.mvp.ui.activity.VerifyPreContactActivity;
import com.melritec.account.utils.AccountInfoUtils;
import com.melritec.common.LocalStore;
import com.melritec.common.global.constant.CommonConst;
import com.melritec.common.global.entity.re.ReTradeToken;
import com.melritec.account.AccountManager;
import com.melritec.common.mvp.BasePresenter;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.AccountService;
import com.melritec.common.utils.ToastUtils;
import com.melritec.core.uitls.CollectionUtils;
import com.melritec.core.uitls.EncodeUtils;
import com.melritec.core.uitls.JsonUtils2;

import callback.ApiCallback;
import callback.HttpCallback;
import r2.AccountApi;
import param.ParamUtils;
import contract.SecurityVerifyContract;
import api.AgreementRequestApi;

public class SecurityVerifyPresenter extends BasePresenter<SecurityVerifyContract.Model, SecurityVerifyContract.View> {
    /**
     * 提交登录信息并处理结果。
     */
    public void submitLogin(String passWord, final boolean isTrade) {
        // The password is checked in "trade" or "login" scope depending on isTrade, and is sent
        // encoded along with the stored login account and type. Only the failure path dismisses
        // progress here; success hands the result to the view.
        mView.showProgress();
        AccountApi.api
                .verifyPassword(isTrade ? "trade" : "login",
                        EncodeUtils.encode(passWord),
                        AccountInfoUtils.getLoginAccount(),
                        AccountInfoUtils.getLoginType(),
                        true)
                .bindLifecycle(getLifecycleOwner())
                .enqueue(new ApiCallback<Login>() {
                    @Override
                    public void onReqSuccess(Login login) {
                        mView.onPasswordVerified(login);
                    }

                    @Override
                    public void onReqFailed(int errorCode, String errorMsg) {
                        mView.dismissProgress();
                        mView.onPasswordVerifyFailed(errorMsg);
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastUtils.showToast(errorMsg);
                        }

                    }
                });
    }

    /**
     * 检查验证方式。
     */
    public void checkVerifyType() {
        mView.showProgress();
        // The verify list is requested with the values 4 and false. The same 4 is passed on to
        // whichever screen opens next.
        AccountApi.api
                .getContactVerifyList(4, false)
                .bindLifecycle(getLifecycleOwner())
                .enqueue(new HttpCallback<ContactVerifyBean.ContactVerifyList>() {
                    @Override
                    public void onReqSuccess(ContactVerifyBean.ContactVerifyList orgAccountListEntity) {
                        // An empty tfa_list sends the user to bind a phone: through the web page
                        // when the "user_binding_phone_h5_enable" switch is on, otherwise through
                        // LBOneLoginActivity. Progress is dismissed before navigating on this branch.
                        if (CollectionUtils.isEmpty(orgAccountListEntity.tfa_list)) {
                            mView.dismissProgress();
                            if (AccountManager.getInstance().isSwitchOn("user_binding_phone_h5_enable")) {
                                RouteTable.Companion.openWebPage(CommonConst.UrlHelper.getBindPhoneUrl())
                                        .navigation().get();
                            } else {
                                LBOneLoginActivity.Companion.start(mView.getContext(), 0);
                            }
                        } else {
                            // Only the first entry's type decides the route. Types 1 and 2 store
                            // the list and open VerifyPreContactActivity. Any other type fetches
                            // the organization list for the ID-card check instead, and progress
                            // stays shown because openIdcardVerify shows it again.
                            int type = orgAccountListEntity.tfa_list.get(0).type;
                            if (type == 1 || type == 2) {
                                mView.dismissProgress();
                                LocalStore.put("login_tfa_data", orgAccountListEntity);
                                VerifyPreContactActivity.start(mView.getContext(), true, 4);
                            } else {
                                openIdcardVerify(4);
                            }
                        }
                    }

                    @Override
                    public void onReqFailed(int errorCode, String errorMsg) {
                        mView.dismissProgress();
                        ToastUtils.showToast(errorMsg);
                    }
                });
    }

    /**
     * 打开验证身份证.
     */
    private void openIdcardVerify(int verifyType) {
        // The organization list is stored under the same "login_tfa_data" key, replacing any
        // earlier value. "login_status" is set to true before the ID-card screen opens with the
        // given verify type.
        mView.showProgress();
        AccountApi.api
                .getOrganizationList(false)
                .bindLifecycle(getLifecycleOwner())
                .enqueue(new HttpCallback<ContactVerifyBean.OrgAccountList>() {
                    @Override
                    public void onReqSuccess(ContactVerifyBean.OrgAccountList orgAccountListEntity) {
                        mView.dismissProgress();
                        LocalStore.put("login_tfa_data", orgAccountListEntity);
                        LocalStore.put("login_status", Boolean.TRUE);
                        // 打开验证身份证页面
                        VerifyIdcardActivity.start(mView.getContext(), true, verifyType);
                    }

                    @Override
                    public void onReqFailed(int errorCode, String errorMsg) {
                        mView.dismissProgress();
                        ToastUtils.showToast(errorMsg);
                    }
                });
    }

    public void callAccountService() {
        mView.showProgress();
        // Progress is cleared only in the onFinish of the customer-service callback.
        AccountService accountService = RouteTable.Companion.accountService().navigation().get();
        accountService.callCustomerService(new HttpCallback<String>() {
            @Override
            public void onFinish() {
                mView.dismissProgress();
            }
        });
    }

    public void verifyCode(String pwd, String verifyCode) {
        mView.showProgress();
        // The encoded password is sent together with the code. Success only notifies the view;
        // nothing is stored here.
        AccountApi.api.verifyPasswordCode(EncodeUtils.encode(pwd), verifyCode)
                .bindLifecycle(getLifecycleOwner())
                .enqueue(new ApiCallback<Object>() {
                    @Override
                    public void onReqSuccess(Object o) {
                        mView.dismissProgress();
                        mView.onVerifySuccess();
                    }

                    @Override
                    public void onReqFailed(int errorCode, String errorMsg) {
                        mView.dismissProgress();
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastUtils.showToast(errorMsg);
                        }
                    }
                });
    }

    public void updateTradeAuth(String pwd) {
        // The current flag is read once and the opposite is requested: if enabled, "NO" is sent,
        // and if disabled, "YES". The local flag flips only after success, so a failed request
        // leaves it unchanged. This method shows no progress.
        final boolean tradeStatusEnable = AccountConfig.isTradeAuthEnabled();
        AccountApi.api
                .updateSecuritySetting(EncodeUtils.encode(pwd), "p_trade_auth", !tradeStatusEnable ? "YES" : "NO")
                .bindLifecycle(getLifecycleOwner())
                .enqueue(new ApiCallback<String>() {
                    @Override
                    public void onReqSuccess(String result) {
                        AccountConfig.setTradeAuthEnabled(!tradeStatusEnable);
                        mView.onTradeAuthChanged();
                    }

                    @Override
                    public void onReqFailed(int errorCode, String errorMsg) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastUtils.showToast(errorMsg);
                        }
                    }
                });
    }

    public void fetchTotpSecret(String pwd) {
        mView.showProgress();
        // The response is JSON, and its cipher_totp_secret field is decrypted with ParamUtils and
        // passed to the TOTP bind screen. If that field is missing or empty, no screen opens and
        // the view is not told of success.
        AccountApi.api
                .verifyPasswordIntent("totp", EncodeUtils.encode(pwd))
                .enqueue(new HttpCallback<String>() {
                    @Override
                    public void onReqSuccess(String result) {
                        mView.dismissProgress();
                        String secret = JsonUtils2.toJSONObject(result).optString("cipher_totp_secret");
                        if (!TextUtils.isEmpty(secret)) {
                            RouteTable.Companion.openTotpBind(ParamUtils.decrypt(secret)).navigation();
                            mView.onVerifySuccess();
                        }
                    }

                    @Override
                    public void onReqFailed(int errorCode, String errorMsg) {
                        mView.dismissProgress();
                        ToastUtils.showLongToast(errorMsg);
                    }
                });
    }

    public void checkTradeToken(String pwd, String tradeUrl) {
        mView.showProgress();
        // The encoded trade password is checked for the given trade URL under the "CheckActivity"
        // tag. The returned token is not kept; success only notifies the view.
        AgreementRequestApi.INSTANCE.verifyTradePassword(EncodeUtils.encode(pwd), tradeUrl, "CheckActivity")
                .bindLifecycle(getLifecycleOwner())
                .enqueue(new ApiCallback<ReTradeToken>() {
                    @Override
                    public void onReqSuccess(ReTradeToken reTradeToken) {
                        mView.dismissProgress();
                        mView.onVerifySuccess();
                    }

                    @Override
                    public void onReqFailed(int errorCode, String errorMsg) {
                        mView.dismissProgress();
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastUtils.showToast(errorMsg);
                        }
                    }
                });
    }
}
