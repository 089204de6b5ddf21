package com.melritec.account.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.melritec.account.R;
import com.melritec.common.base.FBaseActivity;

/** Changing or binding the email; smsType names the step of the flow. */
public class SetEmailActivity extends FBaseActivity {

    public static void start(Context context, String smsType) {
        Intent intent = new Intent(context, SetEmailActivity.class);
        intent.putExtra("smsType", smsType);
        context.startActivity(intent);
    }

    public static void start(Context context, String smsType, String countryCode, String mobile) {
        Intent intent = new Intent(context, SetEmailActivity.class);
        intent.putExtra("smsType", smsType);
        intent.putExtra("countryCode", countryCode);
        intent.putExtra("mobile", mobile);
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
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.account_page_set_email);
    }
}
