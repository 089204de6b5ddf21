package com.melritec.account.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.melritec.account.R;
import com.melritec.common.base.FBaseActivity;

/** The trade second-verification (2FA) settings page. */
public class SecondVerifySettingActivity extends FBaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, SecondVerifySettingActivity.class);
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
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.account_page_second_verify);
    }
}
