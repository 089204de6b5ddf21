/*
 * Shows one withdrawal's details. initParams reads the record id from the intent's "id" extra.
 * initViews then sets up the title bar, takes the account id from the account service, and
 * requests the record for that account and id. On success the amount, currency and state name go
 * into three text views through format strings. On failure the server's message goes into the
 * error view.
 */
package com.melritec.wealth.mvp.ui.activity;

import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.melritec.common.router.RouteTable;
import com.melritec.common.uiLib.CustomTitleBar;
import com.melritec.common.uiLib.DataErrorView;
import com.melritec.wealth.R;
import com.melritec.wealth.activity.TokenInvalidWatcherBaseActivity;
import com.melritec.wealth.mvp.model.entity.DepositWithDrawRecord;

import callback.ApiCallback;
import wealth.api.WealthApi;

/**
 * One withdrawal of the current account (a row of WithdrawRecordsActivity, ?id=…): its amount,
 * currency and state as WealthApi.getWithdrawDetail returns them; a record the server refuses
 * shows its message.
 */
@Route(path = "/fortune/withdraw/detail")
public class WithdrawDetailActivity extends TokenInvalidWatcherBaseActivity {
    private String id;

    @Override
    protected int getLayoutId() {
        return R.layout.wealth_activity_withdraw_detail;
    }

    @Override
    public String getPageId() {
        // This screen reports no page id.
        return null;
    }

    @Override
    protected void initParams() {
        // id is null when the extra is absent, and it is sent to the request unchanged.
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void initViews() {
        CustomTitleBar titleBar = findViewById(R.id.custom_title_bar);
        titleBar.getTitleBarTitle().setText(R.string.wealth_withdraw_detail);
        titleBar.getTitleBarLeftBtn().setOnClickListener(v -> finish());
        // The account is read when the views are set up, so the request is made for the account
        // that is current at that moment.
        String accountId = RouteTable.INSTANCE.accountService().route().get().getAccountId();
        WealthApi.api.getWithdrawDetail(accountId, id).bindLifecycle(this).enqueue(new ApiCallback<DepositWithDrawRecord>() {
            @Override
            public void onReqSuccess(DepositWithDrawRecord record) {
                ((TextView) findViewById(R.id.tv_withdraw_amount)).setText(getString(R.string.wealth_withdraw_detail_amount, record.getAmount()));
                ((TextView) findViewById(R.id.tv_withdraw_currency)).setText(getString(R.string.wealth_withdraw_detail_currency, record.getCurrency()));
                ((TextView) findViewById(R.id.tv_withdraw_state)).setText(getString(R.string.wealth_withdraw_detail_state, record.getState_name()));
            }

            @Override
            public void onReqFailed(int code, String message) {
                ((DataErrorView) findViewById(R.id.withdraw_detail_error)).showError(true, null, message, false);
            }
        });
    }
}
