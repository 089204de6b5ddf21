package com.melritec.account.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.melritec.account.R;
import com.melritec.common.base.FBaseActivity;

/** Setting or resetting the login password; type says which flow (0 new account, 1 reset, 3 set). */
public class SetPasswordActivity extends FBaseActivity {

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, SetPasswordActivity.class);
        intent.putExtra(SettingBaseActivity.EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    public static void start(Context context, int type, String code, int fromWhere) {
        Intent intent = new Intent(context, SetPasswordActivity.class);
        intent.putExtra(SettingBaseActivity.EXTRA_TYPE, type);
        intent.putExtra("code", code);
        intent.putExtra("from_where", fromWhere);
        context.startActivity(intent);
    }

    public static void start(Context context, String token, int type) {
        Intent intent = new Intent(context, SetPasswordActivity.class);
        intent.putExtra(SettingBaseActivity.EXTRA_TYPE, type);
        intent.putExtra("token", token);
        context.startActivity(intent);
    }

    public static void start(Context context, int type, String mobile, int countryCode, String code) {
        Intent intent = new Intent(context, SetPasswordActivity.class);
        intent.putExtra(SettingBaseActivity.EXTRA_TYPE, type);
        intent.putExtra("mobile", mobile);
        intent.putExtra("countryCode", countryCode);
        intent.putExtra("code", code);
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
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.account_page_set_password);
    }
}
