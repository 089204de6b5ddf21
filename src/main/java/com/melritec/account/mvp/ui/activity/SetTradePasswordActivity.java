package com.melritec.account.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melritec.account.R;
import com.melritec.common.base.FBaseActivity;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.AccountService;
import com.melritec.common.utils.ToastUtils;

import callback.ApiCallback;
import r2.AccountApi;

/**
 * Sets the trade password: six digits, twice. Anything else, or two different entries, is refused
 * before it is sent; once set, the account status is fetched again (it now has a trade password)
 * and the screen closes. switchTo is the capital account tab the caller returns to.
 */
public class SetTradePasswordActivity extends FBaseActivity {
    static final String EXTRA_SWITCH_TO = "switch_to";

    /** The capital account tab to show after the password is set. */
    private int switchTo;

    public static void start(Context context, int switchTo) {
        Intent intent = new Intent(context, SetTradePasswordActivity.class);
        intent.putExtra(EXTRA_SWITCH_TO, switchTo);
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
        switchTo = getIntent().getIntExtra(EXTRA_SWITCH_TO, 0);
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.account_set_trade_password_title);
        EditText password = findViewById(R.id.et_password);
        EditText confirm = findViewById(R.id.et_password_confirm);
        TextView message = findViewById(R.id.tv_page_body);
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            String first = password.getText().toString();
            if (!first.matches("\\d{6}")) {
                message.setText(R.string.account_trade_password_rule);
                return;
            }
            if (!TextUtils.equals(first, confirm.getText().toString())) {
                message.setText(R.string.account_password_not_same);
                return;
            }
            AccountApi.api.setTradePassword(first).enqueue(new ApiCallback<Object>() {
                @Override
                public void onReqSuccess(Object data) {
                    ToastUtils.showToast(R.string.account_password_set);
                    ((AccountService) RouteTable.router.accountService().get()).setStatusCallback(null);
                    setResult(RESULT_OK, new Intent().putExtra(EXTRA_SWITCH_TO, switchTo));
                    finish();
                }

                @Override
                public void onReqFailed(int code, String msg) {
                    message.setText(msg);
                }
            });
        });
        findViewById(R.id.ll_setting_items).setVisibility(View.GONE);
    }
}
