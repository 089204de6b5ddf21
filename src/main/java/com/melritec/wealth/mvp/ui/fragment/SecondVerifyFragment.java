/*
 * Hosts the second verification view and a notice frame. Its layout is inflated through
 * ModuleViewFactory. Each resume tries to show the verification, but only once per fragment
 * instance, and only while the fragment is added, attached and visible and the account service
 * reports that verification is needed. initViews registers EventBus and a capital account listener
 * that refreshes the view. onDestroy removes both. A Verify2FAEvent shows progress for one second.
 */
package com.melritec.wealth.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import events.Verify2FAEvent;

import com.melritec.android.libui.notice.NoticeFrameView;
import com.melritec.common.base.BaseVisibilityFragment;
import com.melritec.common.global.entity.CapitalAccountItem;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.AccountService;
import com.melritec.common.uiLib.moduleview.ModuleViewFactory;
import com.melritec.wealth.R;
import com.melritec.wealth.R2;
import com.melritec.wealth.mvp.widget.SecondVerifyView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import bus.EventBusHelper;

/**
 * 额外的二次验证页
 */
public class SecondVerifyFragment extends BaseVisibilityFragment {
    @BindView(R2.id.ntFramLayout)
    NoticeFrameView mNoticeFrameView;
    @BindView(R2.id.verifyView)
    SecondVerifyView mSecondVerifyView;
    /**
     * Fetched when the field is initialised, so it is ready before initViews and onResume use it.
     */
    private AccountService accountService = RouteTable.INSTANCE.accountService().provider().get();
    /**
     * Never reset, so the verification is shown at most once for this fragment instance.
     */
    private boolean showed = false;

    public static SecondVerifyFragment createFragment() {
        SecondVerifyFragment fragment = new SecondVerifyFragment();
        Bundle b = new Bundle();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wealth_fragment_second_verify;
    }

    @Override
    protected View initContentView(@NonNull LayoutInflater inflater, ViewGroup container) {
        // The inflater is cloned because an inflater accepts only one Factory2; the factory then
        // applies only to this fragment's views.
        LayoutInflater localInflater = inflater.cloneInContext(getContext());
        localInflater.setFactory2(new ModuleViewFactory());
        return super.initContentView(localInflater, container);
    }

    @Override
    protected void initParams(@Nullable Bundle bundle) {
    }

    @Override
    protected void initViews() {
        EventBusHelper.register(this);
        // The listener is registered under this fragment, which is the key onDestroy uses to
        // remove it.
        accountService.addCapitalAccountListener(this, (CapitalAccountItem capitalAccountItems) -> mSecondVerifyView.updateUi());
    }

    @Override
    public void onResume() {
        super.onResume();
        showVerifyDialog();
    }

    private void showVerifyDialog() {
        if (mSecondVerifyView != null) {
            if (showed) return;
            if (isAdded() && !isDetached() && mSecondVerifyView != null && isVisibleToUser()) {
                if (accountService.needSecondVerify()) {
                    // The flag is set only when verification is needed; otherwise later resumes
                    // check again.
                    showed = true;
                    mSecondVerifyView.showVerifyWhenVisible(false, true);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVerify2FAEvent(Verify2FAEvent event) {
        showProgress("");
        // Progress is dismissed one second later through the view's message queue; onPause also
        // dismisses it earlier.
        mSecondVerifyView.postDelayed(() -> dismissProgress(), 1000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mNoticeFrameView.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        dismissProgress();
    }

    @Override
    public void onDestroy() {
        // Pairs with the EventBus registration and capital account listener added in initViews.
        EventBusHelper.unregister(this);
        accountService.removeCapitalAccountListener(this);
        super.onDestroy();
    }
}
