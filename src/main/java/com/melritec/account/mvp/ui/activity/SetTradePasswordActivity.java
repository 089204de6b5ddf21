package com.melritec.account.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.melritec.account.R;
import com.melritec.common.base.FBaseActivity;

/** Setting or resetting the trade password; type says which flow (0 forgotten, 1 reset, 3 set). */
public class SetTradePasswordActivity extends FBaseActivity {

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, SetTradePasswordActivity.class);
        intent.putExtra(SettingBaseActivity.EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    public static void start(Context context, int type, String mobile, String countryCode, String token) {
        Intent intent = new Intent(context, SetTradePasswordActivity.class);
        intent.putExtra(SettingBaseActivity.EXTRA_TYPE, type);
        intent.putExtra("mobile", mobile);
        intent.putExtra("countryCode", countryCode);
        intent.putExtra("token", token);
        context.startActivity(intent);
    }

    public static void start(Context context, int type, String mobile, int countryCode, String code, String credential) {
        Intent intent = new Intent(context, SetTradePasswordActivity.class);
        intent.putExtra(SettingBaseActivity.EXTRA_TYPE, type);
        intent.putExtra("mobile", mobile);
        intent.putExtra("countryCode", countryCode);
        intent.putExtra("code", code);
        intent.putExtra("credential", credential);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_activity_simple_page;
    }

    @Override
    protected void initParams() {
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.account_page_set_trade_password);
    }
}
