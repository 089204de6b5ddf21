/*
 * Checks the member's current trade password before a new one is set. The typed digits go to
 * SecurityVerifyPresenter.submitLogin with true as the second argument. The presenter answers
 * through the view callbacks: success opens SetTradePasswordActivity in mode 1, and failure shows
 * the message passed back under the input. The other two contract callbacks are left empty here.
 */
package com.melritec.account.mvp.ui.activity;

import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.melritec.account.R;
import com.melritec.account.mvp.model.entity.Login;
import com.melritec.account.mvp.presenter.SecurityVerifyPresenter;

import contract.SecurityVerifyContract;

/**
 * The page that checks the current trade password before it is changed (closed with the flow by
 * NavigateClearEvent): the server checks it (SecurityVerifyPresenter.submitLogin, trade scope), then
 * the new trade password is set on SetTradePasswordActivity (reset).
 */
public class CheckPasswordActivity extends AccountFlowActivity<SecurityVerifyPresenter> implements SecurityVerifyContract.View {

    /**
     * The inline error line; it is cleared before each submit and filled on empty input or a
     * failed check.
     */
    private TextView error;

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
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.account_page_check_password);
        EditText password = findViewById(R.id.et_input);
        error = findViewById(R.id.tv_input_error);
        password.setHint(R.string.account_trade_password_hint);
        // Numeric keypad with the typed digits masked.
        password.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        findViewById(R.id.btn_next).setOnClickListener(v -> {
            String typed = password.getText().toString();
            // Empty input is refused on the spot, without calling the presenter.
            if (TextUtils.isEmpty(typed)) {
                error.setText(R.string.account_password_empty);
                return;
            }
            error.setText(null);
            mPresenter.submitLogin(typed, true);
        });
    }

    @Override
    public void onPasswordVerified(Login login) {
        // dismissProgress ends the progress indicator before the next page opens; this page is not
        // finished here.
        dismissProgress();
        SetTradePasswordActivity.start(this, 1);
    }

    @Override
    public void onPasswordVerifyFailed(String message) {
        error.setText(message);
    }

    @Override
    public void onVerifySuccess() {
    }

    @Override
    public void onTradeAuthChanged() {
    }
}
