/*
 * Loads the account status as a JSON string, parses it into CreateAccountInfoBean and hands the
 * first entry of its status list to show. show then sets the body text and the button's label and
 * action. A null parse result or an empty list counts as no account. A failed request puts the
 * server message in the body and sets no click action on the button.
 */
package com.melritec.account.mvp.ui.activity;

import android.widget.Button;
import android.widget.TextView;

import com.melritec.account.R;
import com.melritec.account.config.AccountConfig;
import com.melritec.common.base.FBaseActivity;
import com.melritec.common.router.RouteTable;
import com.melritec.core.uitls.JsonUtils2;
import com.melritec.account.mvp.model.entity.CreateAccountInfoBean;
import com.melritec.common.global.entity.CapitalAccountItem;

import callback.ApiCallback;
import r2.AccountApi;

/**
 * The member's securities-account opening status (RouteTable.openAccountStatus, where trading needs
 * an opened account), from the account status the server keeps (AccountApi.getAccountStatus): no
 * account yet, or one still being opened, offers the account-opening web page (open_account_url);
 * an opened one says so and its button closes the page.
 */
public class OpenAccountStatusActivity extends FBaseActivity {
    private TextView status;
    private Button action;

    @Override
    protected int getLayoutId() {
        return R.layout.account_activity_open_account_status;
    }

    @Override
    protected void initParams() {
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.account_open_status_title);
        status = findViewById(R.id.tv_page_body);
        action = findViewById(R.id.btn_next);
        AccountApi.api.getAccountStatus().enqueue(new ApiCallback<String>() {
            @Override
            public void onReqSuccess(String data) {
                CreateAccountInfoBean info = JsonUtils2.fromJson(data, CreateAccountInfoBean.class);
                // Only the first account in status is used; any further entries are ignored.
                show(info == null || info.status == null || info.status.isEmpty() ? null : info.status.get(0));
            }

            @Override
            public void onReqFailed(int code, String message) {
                status.setText(message);
            }
        });
    }

    private void show(CapitalAccountItem account) {
        // An opened account wins: the body shows its number and the button just closes the page.
        if (account != null && account.isAccount_open()) {
            status.setText(getString(R.string.account_open_status_opened, account.getNo()));
            action.setText(R.string.common_ok);
            action.setOnClickListener(v -> finish());
            return;
        }
        // No account and an unfinished one share the open button; only the body text tells them
        // apart.
        status.setText(account == null ? R.string.account_open_status_none : R.string.account_open_status_pending);
        action.setText(R.string.account_open_status_open);
        // The URL is read when the button is tapped, not when the status arrives.
        action.setOnClickListener(v -> RouteTable.webviewSimple(AccountConfig.getOpenAccountUrl()).navigation(this));
    }
}
