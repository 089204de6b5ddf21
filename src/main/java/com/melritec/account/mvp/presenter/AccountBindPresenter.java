/*
 * Links and unlinks third-party sign-in accounts (Alipay, WeChat, Twitter, Facebook and Google)
 * for the current user. refreshBindStatus loads the linked list from the server and sets one
 * tri-state flag for each platform. Each click handler reads its flag to do one of three things:
 * ignore the tap, ask to remove an existing link, or start that platform's SDK login. Every
 * successful SDK login leads into requestBind, which posts the credentials and then refreshes the
 * flags. Removal goes through a confirmation dialog and UnbindCallback, which also refreshes them;
 * platforms are identified throughout by the codes 1, 3, 6, 7 and 8.
 */
package com.melritec.account.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.melritec.account.R;
import com.melritec.account.mvp.model.entity.AlipayCode;
import com.melritec.account.mvp.model.entity.ThirdInfo;
import com.melritec.account.mvp.model.entity.ThirdList;
import com.melritec.common.mvp.BasePresenter;
import com.melritec.common.router.RouteTable;
import com.melritec.common.uiLib.dialog.CommonDialog;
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

import java.util.HashMap;
import java.util.Map;

import callback.ApiCallback;
import r2.AccountApi;
import contract.AccountContract;
import app.AppContext;

/**
 * 账户绑定
 */
public class AccountBindPresenter extends BasePresenter<AccountContract.Model, AccountContract.View> {
    /**
     * Each flag has three states: -1 while the status is unknown (before or during a fetch, or
     * after a failed one), 0 when not linked and 1 when linked. Only refreshBindStatus writes
     * these.
     */
    private int alipayBound = -1;
    private int wechatBound = -1;
    private int twitterBound = -1;
    private int facebookBound = -1;
    private int googleBound = -1;

    /**
     * Every flag goes back to -1 before the request, so taps are ignored until the list arrives. A
     * failed request leaves them at -1 until the next refresh. This runs again after each
     * successful bind or unbind.
     */
    public void refreshBindStatus() {
        alipayBound = -1;
        wechatBound = -1;
        twitterBound = -1;
        facebookBound = -1;
        googleBound = -1;
        AccountApi.api
                .getThirdPartyList()
                .bindLifecycle(this.getLifecycleOwner())
                .enqueue(new ApiCallback<ThirdList>() {
                    @Override
                    public void onReqSuccess(@Nullable ThirdList thirdList) {
                        // 默认均为未绑定。
                        alipayBound = 0;
                        wechatBound = 0;
                        twitterBound = 0;
                        facebookBound = 0;
                        googleBound = 0;
                        // A null body leaves all five flags at 0 (unlinked) and skips updating the
                        // view.
                        if (thirdList == null) {
                            return;
                        }
                        // Each entry's platform code is mapped to its flag, and entries with other
                        // codes are skipped. For example, a list with platforms 3 and 8 sets
                        // WeChat and Google to 1 and leaves the other three at 0.
                        for (ThirdInfo third : thirdList.third_info) {
                            if (third.platform == 1) {
                                alipayBound = 1;
                            } else if (third.platform == 3) {
                                wechatBound = 1;
                            } else if (third.platform == 6) {
                                twitterBound = 1;
                            } else if (third.platform == 7) {
                                facebookBound = 1;
                            } else if (third.platform == 8) {
                                googleBound = 1;
                            }
                        }

                        // The view gets the raw list, including any entries whose codes this
                        // presenter does not track.
                        mView.showThirdAccounts(thirdList.third_info);
                    }

                    @Override
                    public void onReqFailed(int errorCode, String errorMsg) {

                    }
                });
    }

    /**
     * Click pattern shared by all five handlers: a value below 0 means the status is still loading
     * or failed, so the tap does nothing. A value of 1 opens the removal dialog for this
     * platform's code. A value of 0 starts the SDK login, which ends in requestBind.
     */
    public void onAlipayClick(Activity activity) {
        if (alipayBound < 0) {
            return;
        }

        if (alipayBound == 1) {
            showRemoveDialog(1);
            return;
        }

        bindAlipay(activity);
    }

    /**
     * Same pattern as onAlipayClick, using WeChat's code 3.
     */
    public void onWechatClick(Activity activity) {
        if (wechatBound < 0) {
            return;
        }

        if (wechatBound == 1) {
            showRemoveDialog(3);
            return;
        }

        bindWechat(activity);
    }

    /**
     * Same pattern, using Twitter's code 6.
     */
    public void onTwitterClick(Activity activity) {
        if (twitterBound < 0) {
            return;
        }

        if (twitterBound == 1) {
            showRemoveDialog(6);
            return;
        }

        bindTwitter(activity);
    }


    /**
     * Same pattern, using Facebook's code 7.
     */
    public void onFacebookClick(Activity activity) {
        if (facebookBound < 0) {
            return;
        }

        if (facebookBound == 1) {
            showRemoveDialog(7);
            return;
        }
        bindFacebook(activity);

    }
    /**
     * Same pattern, using Google's code 8.
     */
    public void onGoogleClick(Activity activity) {
        if (googleBound < 0) {
            return;
        }

        if (googleBound == 1) {
            showRemoveDialog(8);
            return;
        }
        bindGoogle(activity);
    }


    // 第三方账户绑定都是走这里，绑定结果通知
    private void requestBind(@Nullable String code, int platform, @Nullable String appid, String openid, Map<String,String> extraParams) {
        // Empty strings are turned into null, so blank values reach bindThirdParty as null. An
        // empty extra-params map is treated the same way.
        if (TextUtils.isEmpty(code)) {
            code = null;
        }
        if (TextUtils.isEmpty(appid)) {
            appid = null;
        }

        if (TextUtils.isEmpty(openid)) {
            openid = null;
        }
        if(extraParams!=null&&extraParams.size()==0){
            extraParams = null;
        }
        // On success a toast is shown and the status is fetched again, so this platform's flag
        // becomes 1.
        AccountApi.api
                .bindThirdParty(code, platform, appid, openid,extraParams)
                .bindLifecycle(this.getLifecycleOwner())
                .enqueue(new ApiCallback<Object>() {
                    @Override
                    public void onReqSuccess(@Nullable Object aBoolean) {
                        ToastUtils.showSuccessToast(R.string.account_bind_success);
                        refreshBindStatus();
                    }

                    @Override
                    public void onReqFailed(int errorCode, String errorMsg) {
                        // 绑定失败
                        if (401027 == errorCode) {
                            // For error code 401027, the server message and platform code are
                            // passed to the third-account-bound screen. The toast below is still
                            // shown, because both checks run.
                            String msg = errorMsg;
                            RouteTable.openThirdAccountBound(msg, platform).navigation();
                        }
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastUtils.showToast(errorMsg);
                        }
                    }
                });
    }


    // 移除确认
    private void showRemoveDialog(final int bindPlatform) {
        // The display name for the platform code is chosen here to fill the confirmation text. An
        // unknown code leaves the name empty.
        String platformName;
        if (bindPlatform == 1) {
            platformName = AppContext.getInstance().getResources().getString(R.string.account_alipay);

        } else if (bindPlatform == 3) {
            platformName = AppContext.getInstance().getResources().getString(R.string.account_wechat);

        } else if (bindPlatform == 6) {
            platformName = AppContext.getInstance().getResources().getString(R.string.account_twitter);

        } else if (bindPlatform == 7) {
            platformName = AppContext.getInstance().getResources().getString(R.string.account_facebook);

        } else if (bindPlatform == 8) {
            platformName = AppContext.getInstance().getResources().getString(R.string.account_google);
        } else {
            platformName = "";
        }


        // 提示
        CommonDialog dlgUnregister = CommonDialog.newInstance(
                AppContext.getInstance().getResources().getString(R.string.account_remove_bind),
                AppContext.getInstance().getResources().getString(R.string.account_remove_bind_tip_s, platformName));
        // The left button only dismisses the dialog. The right one dismisses it and then sends the
        // unbind request for this code, whose result UnbindCallback handles.
        dlgUnregister.setDismissLeftBtn(R.string.comm_cancel);
        dlgUnregister.setRightBtn(R.string.comm_confirm, new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                dlgUnregister.dismiss();
                AccountApi.api
                        .unbindThirdParty(bindPlatform)
                        .bindLifecycle(getLifecycleOwner())
                        .enqueue(new UnbindCallback(AccountBindPresenter.this, bindPlatform));
                // Reports the click to the Sensors Data analytics SDK.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dlgUnregister.show(mView.getContext());
    }

    ////////以下为绑定流程////////
    // 支付宝绑定
    private void bindAlipay(final Activity activity) {
        // Alipay uses two steps. First the server returns auth parameters for the "AUTHACCOUNT"
        // request and the configured app id. Then the Alipay SDK login is started with those
        // parameters.
        AccountApi.api
                .getAlipayCode("AUTHACCOUNT", AppConstants.ALIPAY_APP_ID)
                .bindLifecycle(getLifecycleOwner())
                .enqueue(new ApiCallback<AlipayCode>() {
                    @Override
                    public void onReqSuccess(AlipayCode alipayCode) {
                        // A null body stops the flow here with no feedback to the user, and so
                        // does a failed request.
                        if (alipayCode == null) {
                            return;
                        }
                        AlipayLoginPlatform alipay = new AlipayLoginPlatform(activity, alipayCode.params);
                        ShareLoginManager shareLoginManager = new ShareLoginManager(activity);
                        shareLoginManager.setPlatform(alipay);
                        shareLoginManager.login(new ShareLoginCallback() {
                            @Override
                            public void onSuccess(int platform, String authCode, String openId) {
                                // No openId is sent for Alipay, and the app id is the configured
                                // constant rather than a value from the callback.
                                requestBind(authCode, 1, AppConstants.ALIPAY_APP_ID, null,null);
                            }

                            @Override
                            public void onError(int errorCode, String msg) {

                            }

                            @Override
                            public void onCancel(int platform) {

                            }
                        });
                    }

                    @Override
                    public void onReqFailed(int errorCode, String errorMsg) {

                    }
                });
    }

    //facebook登录
    private void bindFacebook(Activity activity){
        // Facebook reports success through onSuccessWithAppId, so both the app id and the openId
        // come from the SDK callback. Errors and cancels are ignored.
        final FacebookLoginPlatform facebookLoginPlatform = new FacebookLoginPlatform(activity);
        final ShareLoginManager facebookLoginManager = new ShareLoginManager(activity);
        facebookLoginManager.setPlatform(facebookLoginPlatform);
        facebookLoginManager.login(new ShareLoginCallback() {
            @Override
            public void onSuccessWithAppId(int platform, String authCode, String openId, String appId) {
                LogUtils.debug("ThirdBindResult","platform: " + platform + " openId: " + openId + " appId: " + appId);
                requestBind(authCode, 7, appId, openId,null);
            }

            @Override
            public void onError(int platform, String message) {

            }

            @Override
            public void onCancel(int platform) {

            }
        });
    }

    //twitter登录
    @SuppressWarnings("unchecked")
    private void bindTwitter(Activity activity){
        // Twitter reports success through onSuccessWithToken. The token is sent to the server in
        // the extra-params map under the key "token".
        TwitterLoginPlatform twitterLoginPlatform = new TwitterLoginPlatform(activity);
        final ShareLoginManager twitterLoginManager = new ShareLoginManager(activity);
        twitterLoginManager.setPlatform(twitterLoginPlatform);
        twitterLoginManager.login(new ShareLoginCallback() {
            @Override
            public void onSuccessWithToken(int platform, String authCode, String openId, String appId, String token) {
                LogUtils.debug("ThirdBindResult","platform: " + platform + " openId: " + openId + " appId: " + appId);
                Map exParams = new HashMap();
                exParams.put("token",token);
                requestBind(authCode, 6, appId, openId,exParams);
            }

            @Override
            public void onError(int platform, String message) {

            }

            @Override
            public void onCancel(int platform) {

            }
        });
    }

    //google登录
    @SuppressWarnings("unchecked")
    private void bindGoogle(Activity activity){
        // Same flow as bindTwitter: the Google token goes into the extra params under "token",
        // with platform code 8.
        GoogleLoginPlatform googleLoginPlatform = new GoogleLoginPlatform(activity);
        final ShareLoginManager googleLoginManager = new ShareLoginManager(activity);
        googleLoginManager.setPlatform(googleLoginPlatform);
        googleLoginManager.login(new ShareLoginCallback() {
            @Override
            public void onSuccessWithToken(int platform, String authCode, String openId, String appId, String token) {
                LogUtils.debug("ThirdBindResult","platform: " + platform + " openId: " + openId + " appId: " + appId);
                Map exParams = new HashMap();
                exParams.put("token",token);
                requestBind(authCode, 8, appId, openId,exParams);
            }

            @Override
            public void onError(int platform, String message) {

            }

            @Override
            public void onCancel(int platform) {

            }
        });
    }
    // 微信登录
    private void bindWechat(Activity activity) {
        // WeChat uses plain onSuccess. The app id comes from AppConstants, and no openId is sent.
        final WechatLoginPlatform wechat = new WechatLoginPlatform(activity);
        ShareLoginManager shareLoginManager = new ShareLoginManager(activity);
        shareLoginManager.setPlatform(wechat);
        shareLoginManager.login(new ShareLoginCallback() {
            @Override
            public void onSuccess(int platform, String authCode, String openId) {
                requestBind(authCode, 3, AppConstants.getWechatAppId(), null,null);
            }

            @Override
            public void onError(int errorCode, String msg) {

            }

            @Override
            public void onCancel(int platform) {

            }
        });
    }
}
