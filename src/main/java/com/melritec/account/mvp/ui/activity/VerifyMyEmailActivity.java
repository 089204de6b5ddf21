package com.melritec.account.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melritec.account.AccountManager;
import com.melritec.account.R;
import com.melritec.account.mvp.presenter.VerifyCodePresenter;

/**
 * The check of the member's own email before a security change (smsType names it, e.g.
 * "set_trade_password_email"): a code is sent to the email (VerifyCodePresenter, after the captcha)
 * and the code page takes it on; closed with the flow by NavigateClearEvent.
 */
public class VerifyMyEmailActivity extends AccountFlowActivity<VerifyCodePresenter> {

    private String smsType;

    public static void start(Context context, String smsType) {
        Intent intent = new Intent(context, VerifyMyEmailActivity.class);
        intent.putExtra("smsType", smsType);
        context.startActivity(intent);
    }

    @Override
    public void setupComponent() {
        mPresenter = new VerifyCodePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_activity_input_page;
    }

    @Override
    protected void initParams() {
        smsType = getIntent().getStringExtra("smsType");
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.account_page_verify_email);
        ((TextView) findViewById(R.id.tv_page_body)).setText(getString(R.string.account_code_goes_to, AccountManager.getMaskedEmail()));
        findViewById(R.id.et_input).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.btn_next)).setText(R.string.account_send_code);
        findViewById(R.id.btn_next).setOnClickListener(v -> mPresenter.sendEmailCode(AccountManager.getEmail(), smsType));
    }
}
