/*
 * Takes a country code and a number, checks that both are filled, and asks BindMobilePresenter to
 * start the change. The values are kept in fields because the presenter reports back later through
 * onBindPhoneSuccess. That method writes them into AccountManager, shows a success toast, opens
 * the account page and closes this screen.
 */
package com.melritec.account.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melritec.account.AccountManager;
import com.melritec.account.R;
import com.melritec.account.mvp.presenter.BindMobilePresenter;
import com.melritec.common.utils.ToastUtils;

import contract.BindMobileContract;

/**
 * Changing or binding the phone number; type says which (1 change, 11 the account's phone). The new
 * number goes through BindMobilePresenter's change: after the captcha, the server changes it (or asks
 * for the new number's code on the code page); once bound, it is kept with the session and the
 * account page shows it.
 */
public class SetPhoneActivity extends AccountFlowActivity<BindMobilePresenter> implements BindMobileContract.View {

    private int type;
    /**
     * mobile and countryCode hold the last submitted values, and onBindPhoneSuccess stores exactly
     * these. Editing the fields afterwards without pressing next does not change what is saved.
     */
    private String mobile;
    private int countryCode;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, SetPhoneActivity.class);
        intent.putExtra(SettingBaseActivity.EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    public void setupComponent() {
        mPresenter = new BindMobilePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_activity_input_page;
    }

    @Override
    protected void initParams() {
        // Defaults to 1 when the extra is missing.
        type = getIntent().getIntExtra(SettingBaseActivity.EXTRA_TYPE, 1);
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.account_page_set_phone);
        EditText code = findViewById(R.id.et_country_code);
        EditText input = findViewById(R.id.et_input);
        TextView error = findViewById(R.id.tv_input_error);
        code.setVisibility(View.VISIBLE);
        // The code field is prefilled with the account's own country code, or with 86 when the
        // stored value is 0 or negative.
        int own = AccountManager.getInstance().getCountryCode();
        code.setText(String.valueOf(own > 0 ? own : 86));
        input.setHint(R.string.account_phone_hint);
        findViewById(R.id.btn_next).setOnClickListener(v -> {
            String typed = input.getText().toString().trim();
            // Only emptiness is checked here. The number is trimmed first, so spaces alone count
            // as empty.
            if (TextUtils.isEmpty(typed) || TextUtils.isEmpty(code.getText())) {
                error.setText(R.string.account_phone_empty);
                return;
            }
            error.setText(null);
            mobile = typed;
            countryCode = Integer.parseInt(code.getText().toString());
            mPresenter.sendChangeMobileCode(mobile, countryCode);
        });
    }

    @Override
    public void onBindPhoneSuccess() {
        // setCountryCode takes text, so the int parsed on submit is turned back into a string.
        AccountManager.getInstance().setCountryCode(String.valueOf(countryCode));
        AccountManager.getInstance().setMobile(mobile);
        ToastUtils.showSuccess(R.string.account_bind_phone_success);
        // Opens the account page before finishing, so it takes this screen's place.
        AccountManagerActivity.open(this);
        finish();
    }
}
