package com.melritec.account.mvp.ui.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.melritec.account.AccountManager2;
import com.melritec.account.R;
import com.melritec.common.base.FBaseActivity;
import com.melritec.common.utils.ToastUtils;

/**
 * Setting up the authenticator (RouteTable.openTotpBind, after the password check gave the key):
 * shows the key (Base32) to enter in an authenticator app, and takes the code the app then shows;
 * a code that matches the key now (or one 30-second step either side) turns the authenticator on.
 */
public class TotpBindActivity extends FBaseActivity {
    private byte[] key;

    @Override
    protected int getLayoutId() {
        return R.layout.account_activity_input_page;
    }

    @Override
    protected void initParams() {
        String secret = getIntent().getStringExtra("secret");
        key = TextUtils.isEmpty(secret) ? null : TotpGeneratorActivity.decodeBase32(secret);
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.account_totp_bind_title);
        ((TextView) findViewById(R.id.tv_page_body)).setText(getString(R.string.account_totp_bind_key,
                getIntent().getStringExtra("secret")));
        EditText input = findViewById(R.id.et_input);
        TextView error = findViewById(R.id.tv_input_error);
        input.setHint(R.string.account_totp_code_hint);
        findViewById(R.id.btn_next).setOnClickListener(v -> {
            if (!matches(input.getText().toString().trim())) {
                error.setText(R.string.account_totp_code_wrong);
                return;
            }
            AccountManager2.getInstance().setAuthenticatorEnabled(true);
            ToastUtils.showSuccess(R.string.account_totp_bound);
            finish();
        });
    }

    private boolean matches(String code) {
        if (key == null || key.length == 0) {
            return false;
        }
        long step = System.currentTimeMillis() / 30_000L;
        for (long s = step - 1; s <= step + 1; s++) {
            if (TotpGeneratorActivity.codeAt(key, s).equals(code)) {
                return true;
            }
        }
        return false;
    }
}
