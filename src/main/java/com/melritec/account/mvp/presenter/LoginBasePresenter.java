/*
 * Performs a guest login that ignores overlapping requests: a loading flag drops repeat calls
 * until the current request answers, a progress indicator is shown while it runs, and a successful
 * response is saved as the current login. Without a guest token it asks the server to enter as a
 * guest, and with a token it asks to upgrade that guest token. Both callbacks clear the flag and
 * hide progress, so the next call can proceed whether the request succeeded or failed.
 */
package com.melritec.account.mvp.presenter;

import android.text.TextUtils;

import r2.AccountApi;
import callback.ApiCallback;

import com.melritec.account.mvp.model.entity.Login;
import com.melritec.account.utils.AccountInfoUtils;
import com.melritec.common.mvp.BaseView;
import com.melritec.common.mvp.MvpModel;

public class LoginBasePresenter<M extends MvpModel, V extends BaseView> extends BaseCaptchaPresenter<M, V> {
    /**
     * Set when a request starts and reset only by its success or failure callback; while it is
     * true, requestLogin returns at once without touching the view.
     */
    private boolean loading = false;

    public void requestLogin() {
        if (loading) {
            return;
        }
        loading = true;
        showProgress2();
        String guestToken = null;
        if (TextUtils.isEmpty(guestToken)) {
            AccountApi.api.enterGuest()
                    .compose(getLifecycleOwner())
                    .request(new ApiCallback<Login>() {
                        @Override
                        public void onReqSuccess(Login loginData) {
                            AccountInfoUtils.saveLogin(loginData);
                            loading = false;
                            hideProgress();
                        }

                        @Override
                        public void onReqFailed(int code, String message) {
                            hideProgress();
                            loading = false;
                        }
                    });
        } else {
            AccountApi.api.upgradeGuest(guestToken)
                    .compose(getLifecycleOwner())
                    .request(new ApiCallback<Login>() {
                        @Override
                        public void onReqSuccess(Login loginData) {
                            AccountInfoUtils.saveLogin(loginData);
                            loading = false;
                            hideProgress();
                        }

                        @Override
                        public void onReqFailed(int code, String message) {
                            hideProgress();
                            loading = false;
                        }
                    });
        }
    }

    /**
     * Both progress helpers do nothing when no view is attached, so a response that arrives after
     * detachment does not call into a missing view.
     */
    private void hideProgress() {
        if (mView == null) {
            return;
        }
        mView.dismissProgress();
    }

    private void showProgress2() {
        if (mView == null) {
            return;
        }
        mView.showProgress();
    }
}
