package com.melritec.account.mvp.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import com.melritec.account.R;
import com.melritec.common.base.FBaseTrackActivity;
import com.melritec.common.global.entity.CapitalAccountItem;
import com.melritec.common.mvp.BasePresenter;
import com.melritec.common.swipeback.SwipeBackLayout;
import com.melritec.common.uiLib.CustomTitleBar;

/**
 * Base of the login/registration pages: a title bar, a header line (e.g. the account's
 * organisation), a main title and subtitle, then the page's own content (getLayoutResId), all in
 * a swipe-back frame.
 */
public abstract class LoginRegisterBaseActivity<P extends BasePresenter> extends FBaseTrackActivity<P> {
    private CustomTitleBar titleBar;
    private TextView headerView;
    private TextView mainTitleView;
    private TextView subTitleView;
    private SwipeBackLayout swipeBackLayout;

    @LayoutRes
    protected abstract int getLayoutResId();

    @Override
    protected int getLayoutId() {
        return R.layout.account_login_register_base;
    }

    @Override
    protected void initBaseView() {
        titleBar = findViewById(R.id.login_title_bar);
        headerView = findViewById(R.id.tv_login_header);
        mainTitleView = findViewById(R.id.tv_login_main_title);
        subTitleView = findViewById(R.id.tv_login_sub_title);
        swipeBackLayout = findViewById(R.id.login_swipe_back);
        ViewGroup content = findViewById(R.id.fl_login_content);
        LayoutInflater.from(this).inflate(getLayoutResId(), content, true);
        titleBar.getTitleBarLeftBtn().setOnClickListener(v -> onBackPressed());
    }

    @Override
    public String getPageId() {
        return null;
    }

    @Override
    public String getControlValue() {
        return null;
    }

    public CustomTitleBar getTitleBar() {
        return titleBar;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    /** Whether the page uses the navigation bar's right button instead of the title bar's. */
    protected boolean useNavigateBar() {
        return false;
    }

    protected TextView getNavigateRightView() {
        return titleBar.getTitleBarRightBtn();
    }

    protected void setMainTitle(@StringRes int title) {
        mainTitleView.setText(title);
    }

    protected void setSubTitle(@StringRes int subTitle) {
        subTitleView.setText(subTitle);
        subTitleView.setVisibility(View.VISIBLE);
    }

    protected void setSubTitleText(CharSequence subTitle) {
        subTitleView.setText(subTitle);
        subTitleView.setVisibility(View.VISIBLE);
    }

    /** The line above the title (e.g. the organisation the account belongs to); empty hides it. */
    protected void setHeaderText(String header) {
        headerView.setText(header);
        headerView.setVisibility(header == null || header.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** An icon after the main title (e.g. "edit" where the number can be changed). */
    protected void setTitleEndIcon(int iconRes) {
        mainTitleView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, iconRes, 0);
    }

    @Override
    protected void onPostCreate(android.os.Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // the page's header follows the current capital account, where an account service is registered
        com.melritec.common.router.RouteResult<com.melritec.common.router.service.AccountService> service =
                com.melritec.common.router.RouteTable.accountService().navigation();
        com.melritec.common.router.service.AccountService accountService = service == null ? null : service.get();
        if (accountService != null) {
            CapitalAccountItem item = accountService.getCurrentCapitalAccount();
            if (item != null) onAccountItemLoaded(item);
        }
    }

    /** The current capital account is known: the header shows its organisation. */
    protected void onAccountItemLoaded(CapitalAccountItem info) {
        if (info != null) setHeaderText(info.getOrgName());
    }
}
