package com.melritec.account.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritec.account.AccountManager;
import com.melritec.account.R;
import com.melritec.account.mvp.presenter.AccountPresenter;
import com.melritec.android.libui.item.CommonListItemView;
import com.melritec.common.router.Route;
import com.melritec.common.router.RouteTable;
import com.melritec.common.utils.CommonUtils;
import com.melritec.common.webview.LBJsApi;

import contract.AccountContract;

/**
 * 设置界面: the settings home. Each row opens its settings page (general/theme, notifications,
 * account security, market, trade, news, wealth, privacy, about); "switch account" opens the
 * login page for another account, "log out" ends the session and returns to the welcome page.
 * Its views are bound by SettingActivity_ViewBinding.
 */
public class SettingActivity extends SettingBaseActivity<AccountPresenter> implements AccountContract.View {
    CommonListItemView aboutItemView;
    CommonListItemView itemMarketSetting;
    CommonListItemView accountItemView;
    TextView btnLogout;
    TextView switchAccount;
    CommonListItemView newsLiveItemView;
    CommonListItemView wealthItemView;
    CommonListItemView tradeItemView;
    CommonListItemView privacySummaryView;
    CommonListItemView personalInfoView;
    CommonListItemView phoneInfoView;
    CommonListItemView sdkInfoView;
    LinearLayout groupPrivacy;
    CommonListItemView permissionInfoView;
    CommonListItemView privacySettingView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    public void setupComponent() {
        mPresenter = new AccountPresenter();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.account_activity_setting;
    }

    @Override
    public String getPageId() {
        return "50010";
    }

    @Override
    protected void initParams() {
    }

    @Override
    protected void initViews() {
        setTitleRes(R.string.account_setting);
        // logged out there is no session to end or switch
        boolean loggedIn = AccountManager.getInstance().isLogin();
        btnLogout.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        switchAccount.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.item_general) {
            SkinSettingActivity.start(this);
        } else if (id == R.id.item_message_notification) {
            Route.path(RouteTable.PATH_MESSAGE_CENTER).navigation(this);
        } else if (id == R.id.item_account) {
            AccountManagerActivity.open(this);
        } else if (id == R.id.item_account_setting) {
            AccountSettingActivity.start(this);
        } else if (id == R.id.item_market_setting) {
            Route.path(RouteTable.PATH_PAGE_SETTING).navigation(this);
        } else if (id == R.id.item_trade_setting) {
            Route.path(RouteTable.PATH_TRADE_SETTING).navigation(this);
        } else if (id == R.id.item_news_setting) {
            openWebPage("/setting/news");
        } else if (id == R.id.item_wealth_setting) {
            openWebPage("/setting/wealth");
        } else if (id == R.id.item_privacy_setting) {
            openWebPage("/setting/privacy");
        } else if (id == R.id.item_about) {
            openWebPage("/about");
        } else if (id == R.id.switch_account) {
            RouteTable.tradeService().get().resetTrade();   // the next member is asked for the trade password
            RouteTable.welcome(false).navigation(this);
            finish();   // as the logout does: no page of this session stays under the next member's home screen (backing out returns to this member's)
        } else if (id == R.id.btn_logout) {
            mPresenter.logout(this);
        }
    }

    private void openWebPage(String path) {
        RouteTable.buildWebPage(CommonUtils.buildUrl(path), LBJsApi.class).navigation(this);
    }

    @Override
    public void onLogoutSuccess() {
        RouteTable.welcome(false).navigation(this);
        finish();
    }

    @Override
    public void showDeviceInfo(String deviceInfo) {
    }
}
