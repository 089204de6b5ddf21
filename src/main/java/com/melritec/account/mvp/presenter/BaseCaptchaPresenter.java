/*
 * Shared base for presenters that run a captcha check through GeeCheckApi before their requests.
 * It holds the check client and the flow settings (type, extra, country code, business type and
 * session token), which callers fill in through chainable setters. startGeeCheck remembers the
 * activity and binds the check to the presenter's lifecycle.
 */
package com.melritec.account.mvp.presenter;

import android.app.Activity;
import android.view.View;

import com.melritec.account.geetest.GeeCheckApi;
import com.melritec.account.geetest.GeeEncodeUtils;
import com.melritec.common.mvp.BasePresenter;
import com.melritec.common.mvp.BaseView;
import com.melritec.common.mvp.MvpModel;

/**
 * 验证专用Presenter
 */

public class BaseCaptchaPresenter<M extends MvpModel, V extends BaseView> extends BasePresenter<M, V> {
    public static final int ERROR_GEE_CHECK_FAILED = 401075;
    public static final int ERROR_GEE_CHECK_CANCELLED = 401076;

    public GeeCheckApi geeCheckApi = new GeeCheckApi();
    /** Whether the flow runs for a signed-in member; otherwise its requests go as a half login (isHalfLogin). */
    protected boolean isLogin = com.melritec.account.AccountManager.getInstance().isLogin();
    protected int type;
    protected String countryCode;
    protected String extra;
    protected Activity activity;
    protected String bizType;
    protected String sessionToken;

    public String encodeForGee(String origin) {
        return GeeEncodeUtils.encode(origin);
    }

    public void startGeeCheck(Activity context, View indicator, String bizType) {
        this.activity = context;
        geeCheckApi.startCheck(context, indicator, bizType);
        geeCheckApi.bindLifecycle(getLifecycleOwner());
    }

    /**
     * Each setter returns this, so calls can be chained, for example
     * setTypeAndExtra(...).setCountryCode(...).
     */
    public BaseCaptchaPresenter setTypeAndExtra(int type, String extra) {
        this.type = type;
        this.extra = extra;
        return this;
    }

    public BaseCaptchaPresenter setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    public BaseCaptchaPresenter setBizAndToken(String type, String token) {
        this.bizType = type;
        this.sessionToken = token;
        return this;
    }

}
