/*
 * Reuses the generic input page: the body shows whether trade authentication is on, read from
 * AccountConfig, and the input takes the login password. The next button only checks that the
 * password is not empty before calling updateTradeAuth. When the presenter reports
 * onTradeAuthChanged, the field is cleared and the state is read again. The shown state therefore
 * always comes from AccountConfig, not from a local toggle.
 */
package com.melritec.account.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import com.melritec.account.R;
import com.melritec.account.config.AccountConfig;
import com.melritec.account.mvp.model.entity.Login;
import com.melritec.account.mvp.presenter.SecurityVerifyPresenter;
import com.melritec.common.base.FBaseActivity;

import contract.SecurityVerifyContract;

/**
 * The trade second-verification (2FA) settings page: whether trades ask for the second check, and
 * switching it with the login password (SecurityVerifyPresenter.updateTradeAuth).
 */
public class SecondVerifySettingActivity extends FBaseActivity<SecurityVerifyPresenter> implements SecurityVerifyContract.View {

    private TextView state;
    private EditText password;

    public static void start(Context context) {
        Intent intent = new Intent(context, SecondVerifySettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void setupComponent() {
        mPresenter = new SecurityVerifyPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_activity_input_page;
    }

    @Override
    protected void initParams() {
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.account_page_second_verify);
        state = findViewById(R.id.tv_page_body);
        password = findViewById(R.id.et_input);
        TextView error = findViewById(R.id.tv_input_error);
        password.setHint(R.string.account_login_password_hint);
        // Masks the typed text; the password variation applies only together with the text class
        // bit.
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        showState();
        findViewById(R.id.btn_next).setOnClickListener(v -> {
            String typed = password.getText().toString();
            // An empty password is stopped here with an inline error, and no request is sent.
            if (TextUtils.isEmpty(typed)) {
                error.setText(R.string.account_password_empty);
                return;
            }
            error.setText(null);
            mPresenter.updateTradeAuth(typed);
        });
    }

    private void showState() {
        // Reads the flag on every call so the page reflects AccountConfig after a change rather
        // than a cached value.
        state.setText(AccountConfig.isTradeAuthEnabled() ? R.string.account_trade_auth_on : R.string.account_trade_auth_off);
    }

    @Override
    public void onTradeAuthChanged() {
        // Clears the password so the next switch needs it typed again.
        password.setText(null);
        showState();
    }

    @Override
    public void onPasswordVerified(Login login) {
    }

    @Override
    public void onPasswordVerifyFailed(String message) {
    }

    @Override
    public void onVerifySuccess() {
    }
}
