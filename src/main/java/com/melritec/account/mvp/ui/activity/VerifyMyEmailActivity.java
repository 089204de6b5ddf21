package com.melritec.account.mvp.ui.activity;

import android.widget.TextView;

import com.melritec.account.R;
import com.melritec.common.base.FBaseActivity;

/** The email check before the trade password is set (closed with the flow by NavigateClearEvent). */
public class VerifyMyEmailActivity extends FBaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.account_activity_simple_page;
    }

    @Override
    protected void initParams() {
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.account_page_verify_email);
    }
}
