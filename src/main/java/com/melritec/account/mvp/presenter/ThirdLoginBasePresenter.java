/*
 * Drives third-party login for WeChat, Alipay, Twitter, Facebook and Google. Each show...Prompt
 * opens a confirm dialog; on confirm a loginWith method starts the platform SDK through
 * ShareLoginManager with a listener class from this package. Alipay is the exception: it first
 * fetches auth parameters from AccountApi and only then starts the SDK via AlipayLoginCallback and
 * startAlipayAuthFor. Every path ends in postThirdLogin with a fixed platform code, which binds
 * the identity to a guest account or performs a normal login while progress shows on the view.
 */
package com.melritec.account.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.melritec.account.AccountManager;
import com.melritec.account.R;
import com.melritec.account.mvp.model.entity.Login;
import com.melritec.account.utils.AccountInfoUtils;
import com.melritec.common.mvp.MvpModel;
import com.melritec.common.uiLib.dialog.CommonDialog2;
import com.melritec.common.utils.AppConstants;
import com.melritec.common.utils.ToastUtils;
import com.melritec.core.uitls.LogUtils;
import com.melritec.libshare.login.ShareLoginCallback;
import com.melritec.libshare.login.ShareLoginManager;
import com.melritec.libshare.login.platform.AlipayLoginPlatform;
import com.melritec.libshare.login.platform.FacebookLoginPlatform;
import com.melritec.libshare.login.platform.GoogleLoginPlatform;
import com.melritec.libshare.login.platform.TwitterLoginPlatform;
import com.melritec.libshare.login.platform.WechatLoginPlatform;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import callback.ApiCallback;
import r2.AccountApi;
import contract.LoginView;

import java.util.Map;

public class ThirdLoginBasePresenter<M extends MvpModel, V extends LoginView> extends LoginBasePresenter<M, V> {

    /**
     * AlipayLoginCallback logs under the same literal string.
     */
    private static final java.lang.String TAG = "ThirdAccountLoginBasePr";

    /**
     * Returns without showing anything if the activity is finishing.
     */
    public void showWechatPrompt(Activity activity) {
        if (activity.isFinishing()) return;
        // The message is the shared prompt string formatted with the platform's display name; the
        // login starts only from the confirm button.
        CommonDialog2 dialog = showConfirmDialog(activity, activity.getString(R.string.account_melritec_want_open_third_s, activity.getString(R.string.account_wechat)), (v) -> {
            loginWithWechat(activity, v);
        });
        dialog.show();
    }

    public void showAlipayPrompt(Activity activity) {
        if (activity.isFinishing()) return;
        CommonDialog2 dialog = showConfirmDialog(activity, activity.getString(R.string.account_melritec_want_open_third_s, activity.getString(R.string.account_alipay)), (v) -> {
            loginWithAlipay(activity, v);
        });
        dialog.show();
    }

    public void showTwitterPrompt(Activity activity) {
        CommonDialog2 dialog = showConfirmDialog(activity, activity.getString(R.string.account_melritec_want_open_third_s, activity.getString(R.string.account_twitter)), (v) -> {
            loginWithTwitter(activity, v);
        });
        dialog.show();
    }

    public void showFacebookPrompt(Activity activity) {
        CommonDialog2 dialog = showConfirmDialog(activity, activity.getString(R.string.account_melritec_want_open_third_s, activity.getString(R.string.account_facebook)), (v) -> {
            loginWithFacebook(activity, v);
        });
        dialog.show();
    }

    public void showGooglePrompt(Activity activity) {
        CommonDialog2 dialog = showConfirmDialog(activity, activity.getString(R.string.account_melritec_want_open_third_s, activity.getString(R.string.account_google)), (v) -> {
            loginWithGoogle(activity, v);
        });
        dialog.show();
    }

    private String platformName(int platform) {
        switch (platform) {
            case 3:
                return "微信";
            case 1:
                return "支付宝";
            case 7:
                return "脸书";
            case 6:
                return "推特";
            case 8:
                return "Google";
        }
        return "";
    }

    /**
     * The dialog is returned unshown, so each caller calls show(). Confirm dismisses the dialog
     * before running okCallback, so the SDK login starts with the dialog gone; both buttons report
     * the click to SensorsData after their work.
     */
    private CommonDialog2 showConfirmDialog(Activity activity, String msg, View.OnClickListener okCallback) {
        CommonDialog2 dialog = new CommonDialog2(activity);
        dialog.setMessage(msg);
        dialog.setCancelButton(activity.getString(R.string.comm_cancel), (v) -> {
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        dialog.setConfirmButton(activity.getString(R.string.comm_confirm), (v) -> {
            dialog.dismiss();
            okCallback.onClick(v);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        return dialog;
    }

    /**
     * Creates a fresh platform and ShareLoginManager for each attempt; WechatLoginListener
     * receives the auth code and posts it back to this presenter.
     */
    @SensorsDataInstrumented
    private void loginWithWechat(Activity activity, View view) {
        WechatLoginPlatform wechat = new WechatLoginPlatform(activity);
        ShareLoginManager shareLoginManager = new ShareLoginManager(activity);
        shareLoginManager.setPlatform(wechat);
        shareLoginManager.login(new WechatLoginListener(this, activity));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Alipay needs server-issued parameters first: the request asks for "LOGIN" parameters for the
     * app's Alipay id, bound to this presenter's lifecycle owner, and AlipayLoginCallback
     * continues the flow.
     */
    @SensorsDataInstrumented
    private void loginWithAlipay(Activity activity, View view) {
        AccountApi.api.getAlipayCode("LOGIN", AppConstants.ALIPAY_APP_ID).bindLifecycle(getLifecycleOwner()).enqueue(new AlipayLoginCallback(this, activity));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Same flow as WeChat, but TwitterLoginListener receives a token result and sends the token
     * secret as an extra param.
     */
    @SensorsDataInstrumented
    private void loginWithTwitter(Activity activity, View view) {
        TwitterLoginPlatform twitter = new TwitterLoginPlatform(activity);
        ShareLoginManager shareLoginManager = new ShareLoginManager(activity);
        shareLoginManager.setPlatform(twitter);
        shareLoginManager.login(new TwitterLoginListener(this, activity));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * FacebookLoginListener receives an open-id result and forwards the open id and app id.
     */
    @SensorsDataInstrumented
    private void loginWithFacebook(Activity activity, View view) {
        FacebookLoginPlatform facebook = new FacebookLoginPlatform(activity);
        ShareLoginManager shareLoginManager = new ShareLoginManager(activity);
        shareLoginManager.setPlatform(facebook);
        shareLoginManager.login(new FacebookLoginListener(this, activity));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * GoogleLoginListener receives a token result, as Twitter does, and sends the token secret.
     */
    @SensorsDataInstrumented
    private void loginWithGoogle(Activity activity, View view) {
        GoogleLoginPlatform google = new GoogleLoginPlatform(activity);
        ShareLoginManager shareLoginManager = new ShareLoginManager(activity);
        shareLoginManager.setPlatform(google);
        shareLoginManager.login(new GoogleLoginListener(this, activity));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Static package-level entry points like this one let the listener classes reach private
     * methods of the presenter passed to them.
     */
    static void startAlipayAuthFor(ThirdLoginBasePresenter thirdLoginBasePresenter, Activity activity, String thirdID) {
        thirdLoginBasePresenter.startAlipayAuth(activity, thirdID);
    }

    /**
     * thirdID carries the params returned by getAlipayCode. On success the auth code is posted
     * with platform code 1 and the app's Alipay id; cancel and error are only logged, and since
     * progress has not been shown yet there is none to dismiss.
     */
    private void startAlipayAuth(Activity activity, String thirdID) {
        AlipayLoginPlatform alipay = new AlipayLoginPlatform(activity, thirdID);
        ShareLoginManager shareLoginManager = new ShareLoginManager(activity);
        shareLoginManager.setPlatform(alipay);
        shareLoginManager.login(new ShareLoginCallback() {
            @Override
            public void onAuthCodeResult(int platform, String authCode, String openID) {
                postThirdLogin(activity, authCode, 1, AppConstants.ALIPAY_APP_ID, null, null);
            }

            @Override
            public void onCancel(int platform) {
                LogUtils.debug(TAG, "getAlipayAuthCode platform:" + platform);
            }

            @Override
            public void onError(int platform, String error) {
                LogUtils.debug(TAG, "getAlipayAuthCode errorCode:" + error);
            }
        });
    }

    /**
     * platform is the fixed code chosen by the caller (1 Alipay, 3 WeChat, 6 Twitter, 7 Facebook,
     * 8 Google). Progress is shown before either branch, and each reply handler dismisses it when
     * the view is still attached.
     */
    private void postThirdLogin(Activity activity, String authCode, int platform, String appId, String openId, Map<String, String> params) {
        if (mView != null) {
            mView.showProgress();
        }
        // Empty auth code and app id are sent as null instead of empty strings; openId and params
        // are passed as given.
        if (TextUtils.isEmpty(authCode)) {
            authCode = null;
        }
        if (TextUtils.isEmpty(appId)) {
            appId = null;
        }
        LogUtils.debug(TAG, "postThirdLogin platform:" + platform);
        // A guest account binds the third-party identity to itself instead of logging in.
        if (AccountManager.getInstance().isGuest()) {
            LogUtils.debug(TAG, "postThirdLogin isGuest");
            AccountApi.api.bindGuestThirdParty(authCode, platform, appId, openId,
                    AccountInfoUtils.getDeviceId(),
                    AccountInfoUtils.getDeviceName(), params
            ).bindLifecycle(getLifecycleOwner()).enqueue(new ApiCallback<Login>() {
                @Override
                public void onReqSuccess(Login login) {
                    // All guest success handling needs the view, including its context; with no
                    // view or a null login nothing further happens. A first login goes to
                    // handleFirstLogin, otherwise the view is told of the success.
                    if (mView != null) {
                        mView.dismissProgress();
                        if (login != null) {
                            LogUtils.debug(TAG, "postThirdLogin onReqSuccess first_login:" + login.first_login);
                            if (login.first_login) {
                                AccountInfoUtils.handleFirstLogin(mView.getContext(), login);
                            } else {
                                mView.onThirdLoginSuccess(login);
                            }
                        }
                    }
                }

                @Override
                public void onReqFailed(int errorCode, String error) {
                    ToastUtils.showToast(error);
                    LogUtils.debug(TAG, "postThirdLogin onReqFailed message:" + error + " code:" + errorCode);
                    if (mView != null) {
                        mView.dismissProgress();
                    }
                }
            });
        } else {
            LogUtils.debug(TAG, "postThirdLogin normal");
            // The login source is derived once so the success and failure handlers report the same
            // value.
            String source = AccountInfoUtils.getLoginSource(platform);
            AccountApi.api.loginWithThirdParty(authCode, platform, appId, openId, params,
                    AccountInfoUtils.getChannel(),
                    AccountInfoUtils.getDeviceId(),
                    AccountInfoUtils.getDeviceName()
            ).bindLifecycle(getLifecycleOwner()).enqueue(new ApiCallback<Login>() {
                @Override
                public void onReqSuccess(Login login) {
                    if (mView != null) {
                        mView.dismissProgress();
                    }
                    if (login != null) {
                        if (mView != null) {
                            // The platform code is stored on the login before handleLoginSuccess,
                            // which receives the view's context and the source.
                            login.thirdPlatform = platform;
                            AccountInfoUtils.handleLoginSuccess(mView.getContext(), login, source);
                        }
                    }
                }

                @Override
                public void onReqFailedWithData(int code, String message, String data) {
                    if (mView != null) {
                        mView.dismissProgress();
                    }
                    LogUtils.debug(TAG, "postThirdLogin onReqFailed message:" + message + " data:" + data + " code:" + code);
                    AccountInfoUtils.trackLoginFailure(message, source);
                    AccountInfoUtils.handleLoginError(activity, code, message, data);
                    if (code != 401044) {
                        ToastUtils.showToast(message);
                    }
                }

                @Override
                public void onReqFailed(int errorCode, String error) {
                    ToastUtils.showToast(error);
                    LogUtils.debug(TAG, "postThirdLogin onReqFailed message:" + error);
                    if (mView != null) {
                        mView.dismissProgress();
                    }
                }
            });
        }
    }

    /**
     * Same role as startAlipayAuthFor: the listeners pass their platform code through here to the
     * private postThirdLogin.
     */
    static void postThirdLoginFor(ThirdLoginBasePresenter thirdLoginBasePresenter, Activity activity, String authCode, int platformID, String appId, String openId,
                                  Map<String, String> params) {
        thirdLoginBasePresenter.postThirdLogin(activity, authCode, platformID, appId, openId, params);
    }
}
