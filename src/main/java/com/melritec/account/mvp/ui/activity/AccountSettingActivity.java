/*
 * Builds the account-and-security page on the shared setting-list layout. The header shows the
 * page title and the account's phone, the two password fields are hidden, and each sub-setting
 * gets a button that starts its own page. The account service fetched in initParams is read later
 * by initViews and by the logout button. The confirm button becomes logout: the service logs out,
 * the welcome route opens, and every open SettingActivity finishes before this page finishes
 * itself.
 */
package com.melritec.account.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritec.account.R;
import com.melritec.common.base.FBaseActivity;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.AccountService;

/**
 * The member's account and security settings: login password, trade password, biometric login,
 * login duration, devices, and logging out (which opens the welcome page, as Settings' logout does).
 */
public class AccountSettingActivity extends FBaseActivity {
    /**
     * Resolved once from the router and reused both for the phone shown in the header and for
     * logout.
     */
    private AccountService accountService;

    public static void start(Context context) {
        Intent intent = new Intent(context, AccountSettingActivity.class);
        // A non-Activity context, such as the application context, has no task to put the page in,
        // so Android requires FLAG_ACTIVITY_NEW_TASK there; an Activity context starts it in the
        // caller's own task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_activity_setting_list;
    }

    @Override
    protected void initParams() {
        accountService = RouteTable.router.accountService().get();
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.account_setting_title);
        ((TextView) findViewById(R.id.tv_page_body)).setText(accountService.getAccountPhone());
        // The shared list layout carries password inputs that other pages use; this page has none,
        // so both are hidden.
        findViewById(R.id.et_password).setVisibility(View.GONE);
        findViewById(R.id.et_password_confirm).setVisibility(View.GONE);
        LinearLayout items = findViewById(R.id.ll_setting_items);
        // The 0 passed to both password pages is their mode argument; CheckPasswordActivity passes
        // 1 to SetTradePasswordActivity once the old password is verified.
        addItem(items, R.string.account_set_password_title, v -> SetPasswordActivity.start(this, 0));
        addItem(items, R.string.account_set_trade_password_title, v -> SetTradePasswordActivity.start(this, 0));
        addItem(items, R.string.account_login_biometric, v -> BiometricLoginSettingActivity.start(this));
        addItem(items, R.string.account_login_duration_title, v -> LoginPwdDurationSettingActivity.start(this));
        addItem(items, R.string.account_devices_title, v -> DeviceManageActivity.start(this));
        // The layout's confirm button is reused here as the logout button.
        Button logout = findViewById(R.id.btn_confirm);
        logout.setText(R.string.account_logout);
        logout.setOnClickListener(v -> {
            accountService.logout();
            // ends as Settings' own logout does: the welcome page, with Settings closed
            RouteTable.welcome(false).navigation(this);
            // Scans every activity the app context reports as open, so a SettingActivity lower in
            // the back stack is closed as well, not just this page.
            for (android.app.Activity open : app.AppContext.getActivities()) {
                if (open instanceof SettingActivity) {
                    open.finish();
                }
            }
            // This page closes last, after the welcome page has been started from it.
            finish();
        });
    }

    /**
     * Each item is a plain Button appended in call order, so the order of the addItem calls is the
     * order on screen.
     */
    private void addItem(LinearLayout items, int textRes, View.OnClickListener listener) {
        Button item = new Button(this);
        item.setText(textRes);
        item.setOnClickListener(listener);
        items.addView(item);
    }
}
