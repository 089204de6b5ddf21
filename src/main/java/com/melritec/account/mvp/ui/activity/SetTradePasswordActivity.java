package com.melritec.account.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melritec.account.AccountManager;
import com.melritec.account.R;
import com.melritec.account.mvp.presenter.TradePasswordPresenter;
import com.melritec.account.mvp.presenter.VerifyAccountPresenter;
import com.melritec.common.base.FBaseActivity;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.AccountService;

import contract.VerifyAccountContract;

/**
 * Setting or resetting the trade password; type says which flow (0 forgotten, 1 reset, 3 set).
 * Six digits, twice: anything else, or two different entries, is refused before it is sent; once
 * set, the account status is fetched again (it now has a trade password) and the screen closes,
 * handing the type back to the caller. A forgotten password opened without the code step's
 * credential first goes through that step: TradePasswordPresenter runs the check and opens the code page.
 * The new password is sent by VerifyAccountPresenter (forgotten: with the code step's code and credential;
 * reset: by phone; set: by email or plain), which also tells the member when the server refuses it.
 */
public class SetTradePasswordActivity extends FBaseActivity<TradePasswordPresenter> implements VerifyAccountContract.View {
    static final String EXTRA_TYPE = SettingBaseActivity.EXTRA_TYPE;

    private int type;
    private VerifyAccountPresenter verifyAccount;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, SetTradePasswordActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Context context, int type, String mobile, String countryCode, String token) {
        Intent intent = new Intent(context, SetTradePasswordActivity.class);
        intent.putExtra(SettingBaseActivity.EXTRA_TYPE, type);
        intent.putExtra("mobile", mobile);
        intent.putExtra("countryCode", countryCode);
        intent.putExtra("token", token);
        context.startActivity(intent);
    }

    public static void start(Context context, int type, String mobile, int countryCode, String code, String credential) {
        Intent intent = new Intent(context, SetTradePasswordActivity.class);
        intent.putExtra(SettingBaseActivity.EXTRA_TYPE, type);
        intent.putExtra("mobile", mobile);
        intent.putExtra("countryCode", countryCode);
        intent.putExtra("code", code);
        intent.putExtra("credential", credential);
        context.startActivity(intent);
    }

    @Override
    public void setupComponent() {
        mPresenter = new TradePasswordPresenter();
        verifyAccount = new VerifyAccountPresenter();
        verifyAccount.attachView(this);
    }

    @Override
    protected void onDestroy() {
        verifyAccount.onDestroy();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_activity_setting_list;
    }

    @Override
    protected void initParams() {
        type = getIntent().getIntExtra(EXTRA_TYPE, 0);
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.account_set_trade_password_title);
        EditText password = findViewById(R.id.et_password);
        EditText confirm = findViewById(R.id.et_password_confirm);
        TextView message = findViewById(R.id.tv_page_body);
        if (type == 0 && getIntent().getStringExtra("credential") == null) {
            password.setVisibility(View.GONE);
            confirm.setVisibility(View.GONE);
            ((TextView) findViewById(R.id.btn_confirm)).setText(R.string.account_send_code);
            findViewById(R.id.btn_confirm).setOnClickListener(v -> {
                mPresenter.setResetType("reset_trade_password_forget");
                mPresenter.sendSmsCode(this, String.valueOf(AccountManager.getInstance().getCountryCode()), type);
            });
            findViewById(R.id.ll_setting_items).setVisibility(View.GONE);
            return;
        }
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            String first = password.getText().toString();
            if (!first.matches("\\d{6}")) {
                message.setText(R.string.account_trade_password_rule);
                return;
            }
            if (!TextUtils.equals(first, confirm.getText().toString())) {
                message.setText(R.string.account_password_not_same);
                return;
            }
            String token = getIntent().getStringExtra("token");
            if (type == 0) {
                // verifyResetCode's arguments go out as trade_password, mobile, code, country_code, auth_token
                verifyAccount.verifyResetCode(first, getIntent().getStringExtra("mobile"), getIntent().getStringExtra("code"),
                        getIntent().getIntExtra("countryCode", 0), getIntent().getStringExtra("credential"));
            } else if (type == 1) {
                verifyAccount.verifyPhoneCaptcha(first, token);
            } else {
                verifyAccount.verifyEmailCaptcha(first, token);
            }
        });
        findViewById(R.id.ll_setting_items).setVisibility(View.GONE);
    }

    @Override
    public void onVerifySuccess() {
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_TYPE, type));
        // the screen closes once the account status (now with a trade password) is back
        RouteTable.router.accountService().get().setStatusCallback(new AccountService.StatusCallback() {
            @Override
            public void onStatusGet(com.melritec.common.global.entity.CapitalAccountItem account) {
                finish();
            }

            @Override
            public void onFailed() {
                finish();
            }
        });
    }

    @Override
    public void onPasswordResetDone() {
        onVerifySuccess();
    }
}
