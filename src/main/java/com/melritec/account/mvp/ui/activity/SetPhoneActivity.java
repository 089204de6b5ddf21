package com.melritec.account.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.melritec.account.R;
import com.melritec.common.base.FBaseActivity;

/** Changing or binding the phone number; type says which (1 change, 11 the account's phone). */
public class SetPhoneActivity extends FBaseActivity {

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, SetPhoneActivity.class);
        intent.putExtra(SettingBaseActivity.EXTRA_TYPE, type);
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
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.account_page_set_phone);
    }
}
