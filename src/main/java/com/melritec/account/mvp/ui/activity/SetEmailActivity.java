/*
 * Takes a new email address, checks its form on the device with the platform's email pattern, and
 * hands it with the flow's smsType to ChangeEmailPresenter. initParams fills smsType, and the
 * button's click handler reads it only when pressed.
 */
package com.melritec.account.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.TextView;

import com.melritec.account.R;
import com.melritec.account.mvp.presenter.ChangeEmailPresenter;
import com.melritec.common.base.FBaseActivity;

/**
 * Changing or binding the email; smsType names the step of the flow (none: "change_email_new"). The
 * new address gets its code through ChangeEmailPresenter (captcha, then the code is sent and the code
 * page opens for it).
 */
public class SetEmailActivity extends FBaseActivity<ChangeEmailPresenter> {

    /**
     * Filled once by initParams and passed unchanged to every sendNewEmailCode call from this
     * screen.
     */
    private String smsType;

    public static void start(Context context, String smsType) {
        Intent intent = new Intent(context, SetEmailActivity.class);
        intent.putExtra("smsType", smsType);
        context.startActivity(intent);
    }

    public static void start(Context context, String smsType, String countryCode, String mobile) {
        Intent intent = new Intent(context, SetEmailActivity.class);
        intent.putExtra("smsType", smsType);
        intent.putExtra("countryCode", countryCode);
        intent.putExtra("mobile", mobile);
        context.startActivity(intent);
    }

    @Override
    public void setupComponent() {
        mPresenter = new ChangeEmailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_activity_input_page;
    }

    @Override
    protected void initParams() {
        smsType = getIntent().getStringExtra("smsType");
        // isEmpty covers both a missing extra (null) and an empty string, so either falls back to
        // the default.
        if (TextUtils.isEmpty(smsType)) {
            smsType = "change_email_new";
        }
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.account_page_set_email);
        EditText input = findViewById(R.id.et_input);
        TextView error = findViewById(R.id.tv_input_error);
        input.setHint(R.string.account_email_hint);
        findViewById(R.id.btn_next).setOnClickListener(v -> {
            // Trimmed first, so spaces around the address neither fail the pattern nor reach the
            // presenter.
            String email = input.getText().toString().trim();
            // The pattern must match the whole trimmed text, and an empty field fails here as
            // well, so no request is ever made with a blank address.
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                error.setText(R.string.account_email_invalid);
                return;
            }
            // Clears a message left by an earlier failed attempt before the request goes out.
            error.setText(null);
            mPresenter.sendNewEmailCode(email, smsType);
        });
    }
}
