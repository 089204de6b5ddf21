package com.melritec.account.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.melritec.account.AccountManager;
import com.melritec.account.R;
import com.melritec.common.base.FBaseActivity;

/**
 * The account and security page: the member's phone and email (masked; each row opens its change
 * page) and the trade second-verification settings. The rows are read again each time the page
 * shows, so a change made on the pages it opened is seen on return.
 */
public class AccountManagerActivity extends FBaseActivity {

    private TextView phoneRow;
    private TextView emailRow;

    public static void open(Context context) {
        Intent intent = new Intent(context, AccountManagerActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_activity_account_manager;
    }

    @Override
    protected void initParams() {
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.account_page_account_manager);
        phoneRow = findViewById(R.id.tv_account_phone);
        emailRow = findViewById(R.id.tv_account_email);
        phoneRow.setOnClickListener(v -> SetPhoneActivity.start(this, 1));
        emailRow.setOnClickListener(v -> SetEmailActivity.start(this, null));
        findViewById(R.id.tv_account_second_verify).setOnClickListener(v -> SecondVerifySettingActivity.start(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        String mobile = AccountManager.getInstance().getMaskedMobile();
        String email = AccountManager.getMaskedEmail();
        phoneRow.setText(getString(R.string.account_row_phone,
                TextUtils.isEmpty(mobile) ? getString(R.string.account_row_not_bound) : mobile));
        emailRow.setText(getString(R.string.account_row_email,
                TextUtils.isEmpty(email) ? getString(R.string.account_row_not_bound) : email));
    }
}
