package com.melritec.account.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.melritec.account.R;
import com.melritec.account.mvp.model.entity.Login;
import com.melritec.account.mvp.presenter.ResetPasswordPresenter;
import com.melritec.account.utils.AccountInfoUtils;
import com.melritec.common.base.FBaseActivity;

import t2.ResetPasswordContract;

/**
 * The forgot/reset login password screen (type says which): phone with country code, the SMS
 * code received for it, and the new password, sent through ResetPasswordPresenter. A reset ends
 * the screen.
 */
public class ForgetPasswordActivity extends FBaseActivity<ResetPasswordPresenter> implements ResetPasswordContract.View {
    public static final int FORGET_TYPE = 0;
    public static final int RESET_TYPE = 1;
    static final String EXTRA_TYPE = "type";

    private int type;
    private EditText phoneEdit;
    private EditText countryCodeEdit;
    private EditText codeEdit;
    private EditText passwordEdit;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, ForgetPasswordActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    public void setupComponent() {
        mPresenter = new ResetPasswordPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_activity_forget_password;
    }

    @Override
    protected void initParams() {
        type = getIntent().getIntExtra(EXTRA_TYPE, FORGET_TYPE);
    }

    @Override
    protected void initViews() {
        TextView title = findViewById(R.id.tv_page_title);
        title.setText(type == RESET_TYPE ? R.string.account_reset_password_btn : R.string.account_forget_password);
        phoneEdit = findViewById(R.id.et_phone);
        countryCodeEdit = findViewById(R.id.et_country_code);
        codeEdit = findViewById(R.id.et_code);
        passwordEdit = findViewById(R.id.et_password);
        phoneEdit.setText(AccountInfoUtils.getSavedAccount());
        findViewById(R.id.btn_reset).setOnClickListener(v -> mPresenter.resetPasswordWithCode(
                phoneEdit.getText().toString().trim(),
                parseCountryCode(countryCodeEdit.getText().toString()),
                passwordEdit.getText().toString(),
                codeEdit.getText().toString().trim()));
    }

    private static int parseCountryCode(String text) {
        try {
            return Integer.parseInt(text.trim().replace("+", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void onResetSuccess() {
        finish();
    }

    @Override
    public void onLoginSuccess(Login login) {
        AccountInfoUtils.onLoginSuccess(this, login);
    }
}
