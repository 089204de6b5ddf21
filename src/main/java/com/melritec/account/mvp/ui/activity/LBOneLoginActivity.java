package com.melritec.account.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.melritec.account.R;
import com.melritec.common.base.FBaseActivity;

/** The one-click login page of the binding flows (closed with them by NavigateClearEvent). */
public class LBOneLoginActivity extends FBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.account_activity_simple_page;
    }

    @Override
    protected void initParams() {
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.account_page_one_login);
    }
}
