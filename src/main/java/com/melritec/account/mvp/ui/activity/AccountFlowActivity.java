package com.melritec.account.mvp.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.melritec.common.base.FBaseActivity;
import com.melritec.common.mvp.BasePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import appevent.NavigateClearEvent;

/**
 * A page of the account's multi-page flows (phone binding, trade password, authenticator): it
 * closes when the flow's last step posts a NavigateClearEvent naming its class.
 */
public abstract class AccountFlowActivity<P extends BasePresenter> extends FBaseActivity<P> {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNavigateClear(NavigateClearEvent event) {
        if (event != null && event.targets.contains(getClass())) {
            finish();
        }
    }
}
