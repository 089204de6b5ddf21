/*
 * Wires two presenters to one screen: mPresenter handles password login, and codeLogin handles
 * code login. This activity attaches codeLogin to itself and releases it itself. The fields are
 * prefilled from the start intent, or, if it brings no phone, from the account saved by
 * AccountInfoUtils. Login results reach the screen through onLoginSuccess and showError.
 */
package com.melritec.account.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melritec.account.R;
import com.melritec.account.mvp.model.entity.Login;
import com.melritec.account.mvp.presenter.LoginPresenter;
import com.melritec.account.mvp.presenter.LoginPresenter2;
import com.melritec.account.utils.AccountInfoUtils;
import com.melritec.common.base.FBaseActivity;

import contract.LoginContract;

/**
 * The login screen the welcome page falls back to: phone (with country code) and password, sent
 * through LoginPresenter. A login answered with a session ends in AccountInfoUtils.onLoginSuccess;
 * an error answer is shown under the fields. Logging in with a code instead goes through
 * LoginPresenter2.loginBySms (the captcha, then the code page for "login").
 */
public class PhoneLoginActivity extends FBaseActivity<LoginPresenter> implements LoginContract.View, LoginContract.LoginView {
    static final String EXTRA_PHONE = "phone";
    static final String EXTRA_COUNTRY_CODE = "country_code";
    static final String EXTRA_FROM_WELCOME = "from_welcome";
    static final String EXTRA_USER_INDEX = "userIndex";
    static final String EXTRA_CHANNEL = "login_channel";

    private EditText phoneEdit;
    private EditText countryCodeEdit;
    private EditText passwordEdit;
    private TextView errorText;
    private LoginPresenter2 codeLogin;

    /**
     * Carries no phone, so the fields fall back to the saved account and saved country code.
     */
    public static void start(Context context, boolean fromWelcome, long userIndex) {
        Intent intent = new Intent(context, PhoneLoginActivity.class);
        intent.putExtra(EXTRA_FROM_WELCOME, fromWelcome);
        intent.putExtra(EXTRA_USER_INDEX, userIndex);
        context.startActivity(intent);
    }

    /** Opens the screen with phone filled in; countryCode -1 keeps the default one. */
    public static void start(Context context, String phone, int countryCode) {
        Intent intent = new Intent(context, PhoneLoginActivity.class);
        intent.putExtra(EXTRA_PHONE, phone);
        intent.putExtra(EXTRA_COUNTRY_CODE, countryCode);
        context.startActivity(intent);
    }

    /** Opens the screen for the login channel picked in the welcome page's channel dialog. */
    public static void startWithChannel(Context context, String channel, boolean fromWelcome) {
        Intent intent = new Intent(context, PhoneLoginActivity.class);
        intent.putExtra(EXTRA_CHANNEL, channel);
        intent.putExtra(EXTRA_FROM_WELCOME, fromWelcome);
        context.startActivity(intent);
    }

    @Override
    public void setupComponent() {
        mPresenter = new LoginPresenter();
        // Created here and attached to this activity by hand, which is why onDestroy releases it.
        codeLogin = new LoginPresenter2();
        codeLogin.attachView(this);
    }

    @Override
    protected void onDestroy() {
        codeLogin.onDestroy();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_activity_phone_login;
    }

    @Override
    protected void initParams() {
    }

    @Override
    protected void initViews() {
        phoneEdit = findViewById(R.id.et_phone);
        countryCodeEdit = findViewById(R.id.et_country_code);
        passwordEdit = findViewById(R.id.et_password);
        errorText = findViewById(R.id.tv_login_error);
        Button loginButton = findViewById(R.id.btn_login);
        String phone = getIntent().getStringExtra(EXTRA_PHONE);
        // A phone from the intent wins; otherwise the saved account is shown.
        phoneEdit.setText(TextUtils.isEmpty(phone) ? AccountInfoUtils.getSavedAccount() : phone);
        // The country code follows the same source as the phone. Example: start(ctx, "123", 86)
        // shows 86, while start(ctx, "123", -1) leaves the field as the layout has it, since only
        // positive codes are written.
        int countryCode = TextUtils.isEmpty(phone) ? AccountInfoUtils.getSavedCountryCode() : getIntent().getIntExtra(EXTRA_COUNTRY_CODE, -1);
        if (countryCode > 0) {
            countryCodeEdit.setText(String.valueOf(countryCode));
        }
        loginButton.setOnClickListener(v -> {
            // Clears the previous error before a new attempt; the phone is trimmed but the
            // password is sent as typed.
            errorText.setText("");
            mPresenter.submitAccountLogin(phoneEdit.getText().toString().trim(),
                    parseCountryCode(countryCodeEdit.getText().toString()), passwordEdit.getText().toString());
        });
        findViewById(R.id.btn_code_login).setOnClickListener(v ->
                codeLogin.loginBySms(phoneEdit.getText().toString().trim(), parseCountryCode(countryCodeEdit.getText().toString())));
        findViewById(R.id.tv_forget_password).setOnClickListener(v -> AccountInfoUtils.resetPassword(this, null));
    }

    /**
     * Turns "+852" or " 852 " into 852; empty or non-numeric text gives 0, which is passed on to
     * the presenter as is.
     */
    private static int parseCountryCode(String text) {
        try {
            return Integer.parseInt(text.trim().replace("+", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void onLoginSuccess(Login login) {
        AccountInfoUtils.onLoginSuccess(this, login);
    }

    @Override
    public void showError(int code, String message, String detail) {
        // Only the message is shown; code and detail are not displayed.
        errorText.setText(message);
    }
}
