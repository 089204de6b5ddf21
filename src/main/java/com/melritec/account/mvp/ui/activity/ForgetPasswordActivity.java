/*
 * Resets the login password by phone and SMS code, in forgot or reset mode chosen by the type
 * extra. The phone and country code start from the saved account. Sending a code first runs the
 * captcha check, and its validation string goes with the encoded phone into the send request,
 * whose result is toasted. The reset button hands phone, country code, new password and code to
 * ResetPasswordPresenter. The presenter answers through onResetSuccess, which closes the page, or
 * onLoginSuccess, which passes the login to AccountInfoUtils.
 */
package com.melritec.account.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.melritec.account.R;
import com.melritec.account.geetest.GeeCheckApi;
import com.melritec.account.geetest.GeeEncodeUtils;
import com.melritec.account.mvp.model.entity.Login;
import com.melritec.account.mvp.presenter.ResetPasswordPresenter;
import com.melritec.account.utils.AccountInfoUtils;
import com.melritec.common.base.FBaseActivity;
import com.melritec.common.global.entity.CaptchaBody;
import com.melritec.common.utils.ToastUtils;
import com.melritec.core.uitls.EncodeUtils;

import api.AgreementRequestApi;
import callback.ApiCallback;
import captcha.SmsSendCallback;

import t2.ResetPasswordContract;

/**
 * The forgot/reset login password screen (type says which): phone with country code, the SMS
 * code received for it, and the new password, sent through ResetPasswordPresenter. A reset ends
 * the screen.
 */
public class ForgetPasswordActivity extends FBaseActivity<ResetPasswordPresenter> implements ResetPasswordContract.View {
    /**
     * Values of the type extra; only RESET_TYPE changes anything here, namely the title.
     */
    public static final int FORGET_TYPE = 0;
    public static final int RESET_TYPE = 1;
    static final String EXTRA_TYPE = "type";

    private int type;
    private EditText phoneEdit;
    private EditText countryCodeEdit;
    private EditText codeEdit;
    private EditText passwordEdit;
    /**
     * One captcha helper per screen, reused for every send.
     */
    private final GeeCheckApi captchaCheck = new GeeCheckApi();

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
        // A missing extra falls back to FORGET_TYPE.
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
        int countryCode = AccountInfoUtils.getSavedCountryCode();   // the saved number's own code
        // A saved code of 0 or below is skipped, leaving the field empty.
        if (countryCode > 0) {
            countryCodeEdit.setText(String.valueOf(countryCode));
        }
        // Phone and country code are read when the button is tapped, so edits made after the page
        // loads are the ones used.
        findViewById(R.id.tv_send_code).setOnClickListener(v -> sendCode(phoneEdit.getText().toString().trim(),
                parseCountryCode(countryCodeEdit.getText().toString())));
        // Phone and code are trimmed, but the password is passed untrimmed, so spaces in it count.
        findViewById(R.id.btn_reset).setOnClickListener(v -> mPresenter.resetPasswordWithCode(
                phoneEdit.getText().toString().trim(),
                parseCountryCode(countryCodeEdit.getText().toString()),
                passwordEdit.getText().toString(),
                codeEdit.getText().toString().trim()));
    }

    /** Sends the reset code to the phone after the captcha (the code presenters' send with the check's validation). */
    private void sendCode(String phone, int countryCode) {
        // The captcha runs first, and only its success callback sends the SMS; the scene
        // "reset_password" goes plain to the captcha and encoded to the send API.
        captchaCheck.sendSmsCode("reset_password", new SmsSendCallback() {
            @Override
            public void onSuccess(String validation) {
                CaptchaBody body = new CaptchaBody();
                // The captcha's validation rides with the encoded phone, and the 1 is passed on as
                // it is.
                body.geetest = new CaptchaBody.GeeTestBean(1, EncodeUtils.encode(phone), validation);
                // The request is bound to this activity's lifecycle through bindLifecycle.
                AgreementRequestApi.INSTANCE.send(phone, GeeEncodeUtils.encode("reset_password"), "sms", countryCode, body.toMap())
                        .bindLifecycle(ForgetPasswordActivity.this)
                        .enqueue(new ApiCallback<Object>() {
                            @Override
                            public void onReqSuccess(Object data) {
                                ToastUtils.showInfo(R.string.account_verification_code_has_send);
                            }

                            @Override
                            public void onReqFailed(int code, String message) {
                                ToastUtils.show(message);
                            }
                        });
            }
        }, "sms");
    }

    /**
     * Turns "+86 " into 86 by trimming, dropping every plus sign and parsing; blank or non-numeric
     * text gives 0 instead of throwing.
     */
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
