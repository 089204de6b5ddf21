/*
 * Handles the server reply that supplies Alipay auth parameters: on success it hands
 * alipayCode.params to the presenter, which starts the Alipay SDK login and later posts the auth
 * code as a third-party login. A null reply ends the flow silently and a failure is only logged.
 */
package com.melritec.account.mvp.presenter;

import android.app.Activity;

import callback.ApiCallback;

import com.melritec.account.mvp.model.entity.AlipayCode;
import com.melritec.core.uitls.LogUtils;

class AlipayLoginCallback implements ApiCallback<AlipayCode> {
    final ThirdLoginBasePresenter thirdLoginBasePresenter;
    final Activity activity;

    AlipayLoginCallback(ThirdLoginBasePresenter thirdLoginBasePresenter, Activity activity) {
        this.thirdLoginBasePresenter = thirdLoginBasePresenter;
        this.activity = activity;
    }

    @Override
    public void onReqSuccess(AlipayCode alipayCode) {
        if (alipayCode == null) {
            return;
        }
        ThirdLoginBasePresenter.startAlipayAuthFor(thirdLoginBasePresenter,
                activity, alipayCode.params);
    }

    @Override
    public void onReqFailed(int errorCode, String error) {
        LogUtils.debug("ThirdAccountLoginBasePr", "alipayLogin onReqFailed message:" + error);
    }
}
