/*
 * Takes a new login password twice and checks it on the device. It then builds one of two password
 * requests from whatever verification the launching flow put in the intent, and sends it. On
 * success a toast shows and the screen closes; on failure the server's message shows in the page
 * body. The start overloads differ only in which extras they attach, and the click handler reads
 * those extras each time it is pressed rather than caching them.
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
import com.melritec.common.base.FBaseActivity;
import com.melritec.common.global.entity.CaptchaBody;
import com.melritec.common.utils.ToastUtils;
import com.melritec.core.network.ApiCall;
import com.melritec.core.uitls.EncodeUtils;

import callback.ApiCallback;
import r2.AccountApi;

/**
 * Setting or resetting the login password; type says which flow (0 new account, 1 reset, 3 set).
 * The password twice; two different entries or one shorter than 8 are refused before anything is
 * sent. The verification the flow brings (token, or the SMS code) goes with it as the credential;
 * without one, the flow's type. After a OnePass check its validation and token go with it instead.
 */
public class SetPasswordActivity extends FBaseActivity {
    /**
     * Shares its key with SettingBaseActivity, so a type written by any start overload here, or by
     * that class, is read back the same way.
     */
    static final String EXTRA_TYPE = SettingBaseActivity.EXTRA_TYPE;
    static final int MIN_LENGTH = 8;

    /**
     * Defaults to 0 when the extra is absent; in this class it feeds only the last credential
     * fallback in the click handler.
     */
    private int type;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, SetPasswordActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        // A context that is not an Activity has no task to join, so the intent needs
        // FLAG_ACTIVITY_NEW_TASK; only this overload adds it.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Context context, int type, String code, int fromWhere) {
        Intent intent = new Intent(context, SetPasswordActivity.class);
        intent.putExtra(SettingBaseActivity.EXTRA_TYPE, type);
        intent.putExtra("code", code);
        intent.putExtra("from_where", fromWhere);
        context.startActivity(intent);
    }

    public static void start(Context context, String token, int type) {
        Intent intent = new Intent(context, SetPasswordActivity.class);
        intent.putExtra(SettingBaseActivity.EXTRA_TYPE, type);
        intent.putExtra("token", token);
        context.startActivity(intent);
    }

    public static void start(Context context, int type, String mobile, int countryCode, String code) {
        Intent intent = new Intent(context, SetPasswordActivity.class);
        intent.putExtra(SettingBaseActivity.EXTRA_TYPE, type);
        intent.putExtra("mobile", mobile);
        intent.putExtra("countryCode", countryCode);
        intent.putExtra("code", code);
        context.startActivity(intent);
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
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.account_set_password_title);
        EditText password = findViewById(R.id.et_password);
        EditText confirm = findViewById(R.id.et_password_confirm);
        TextView message = findViewById(R.id.tv_page_body);
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            String first = password.getText().toString();
            // Length counts chars on the untrimmed text, so spaces count: "abc defg" (8 chars)
            // passes.
            if (first.length() < MIN_LENGTH) {
                message.setText(R.string.account_password_too_short);
                return;
            }
            // Compared only after the length check, so a short password reports too-short even
            // when the two entries also differ.
            if (!TextUtils.equals(first, confirm.getText().toString())) {
                message.setText(R.string.account_password_not_same);
                return;
            }
            // Precedence is token, then code, then the type as text. Launched with start(ctx, 1,
            // "123456", 2) and no token, the credential is "123456"; launched with start(ctx, 3)
            // alone, it is "3".
            String credential = getIntent().getStringExtra("token");
            if (TextUtils.isEmpty(credential)) {
                credential = getIntent().getStringExtra("code");
            }
            if (TextUtils.isEmpty(credential)) {
                credential = String.valueOf(type);
            }
            ApiCall<?> request;
            // Only the OnePass overload of start sets this extra, so its presence alone picks the
            // second request shape.
            String onepass = getIntent().getStringExtra("onepass");
            if (TextUtils.isEmpty(onepass)) {
                request = AccountApi.api.setPasswordV2(first, credential);
            } else {
                // After a OnePass check its validation and token are the proof, bound to the member
                // as in the other OnePass requests.
                CaptchaBody captcha = new CaptchaBody();
                captcha.geetest = new CaptchaBody.GeeTestBean(4, EncodeUtils.encode(AccountManager.getInstance().getMemberId()), getIntent().getStringExtra("validation"));
                captcha.onepass = new CaptchaBody.OnepassBean(onepass);
                // In this shape the password goes through EncodeUtils and the first argument is
                // null, whereas setPasswordV2 gets the raw text together with the credential.
                request = AccountApi.api.setPassword(null, EncodeUtils.encode(first), captcha.toMap());
            }
            // Both request shapes share this one callback, and the success body is not read.
            request.enqueue(new ApiCallback<Object>() {
                @Override
                public void onReqSuccess(Object data) {
                    ToastUtils.showToast(R.string.account_password_set);
                    finish();
                }

                @Override
                public void onReqFailed(int code, String msg) {
                    // The screen stays open with the server's text, so the member can correct the
                    // entries and press again.
                    message.setText(msg);
                }
            });
        });
        // The layout also carries a list of setting rows, which this page hides so only the two
        // fields, the message and the button show.
        findViewById(R.id.ll_setting_items).setVisibility(View.GONE);
    }

    /** The set-password flow after a OnePass check: its validation, token and text go with the new password. */
    public static void start(Context context, int type, String validation, String onepass, String onepassText) {
        Intent intent = new Intent(context, SetPasswordActivity.class);
        intent.putExtra(SettingBaseActivity.EXTRA_TYPE, type);
        intent.putExtra("validation", validation);
        intent.putExtra("onepass", onepass);
        intent.putExtra("onepass_text", onepassText);
        context.startActivity(intent);
    }
}
