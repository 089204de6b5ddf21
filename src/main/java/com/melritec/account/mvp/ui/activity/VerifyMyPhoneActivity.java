package com.melritec.account.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melritec.account.AccountManager;
import com.melritec.account.R;
import com.melritec.account.mvp.presenter.VerifyCodePresenter2;

import contract.VerifyCodeContract;

/**
 * The check of the member's own phone before a security change (smsType names it, e.g. "totp" to
 * turn the authenticator off): a code is sent to the phone (VerifyCodePresenter2, after the captcha)
 * and the code page takes it on; closed with the code page by NavigateClearEvent.
 */
public class VerifyMyPhoneActivity extends AccountFlowActivity<VerifyCodePresenter2> implements VerifyCodeContract.VerifyCodeView {

    private String smsType;

    public static void start(Context context, String smsType) {
        Intent intent = new Intent(context, VerifyMyPhoneActivity.class);
        intent.putExtra("smsType", smsType);
        context.startActivity(intent);
    }

    @Override
    public void setupComponent() {
        mPresenter = new VerifyCodePresenter2();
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
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.account_page_verify_phone);
        AccountManager account = AccountManager.getInstance();
        ((TextView) findViewById(R.id.tv_page_body)).setText(getString(R.string.account_code_goes_to, account.getMaskedMobile()));
        findViewById(R.id.et_input).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.btn_next)).setText(R.string.account_send_code);
        findViewById(R.id.btn_next).setOnClickListener(v -> {
            mPresenter.setAction(smsType);
            mPresenter.sendVerifyCode(account.getCountryCode(), account.getMobile());
        });
    }

    @Override
    public void onTradeAuthResult(boolean isOpen) {
    }
}
