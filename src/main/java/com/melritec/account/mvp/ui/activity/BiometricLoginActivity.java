/*
 * Signs the last member back in with the device's biometric prompt. initViews greets the member by
 * nickname and wires two buttons: one runs authenticate, the other goes straight to code login. A
 * successful prompt leads to renewSession, which asks the account service for a fresh token on the
 * IO executor and posts the result back. A non-empty token opens the main screen and an empty one
 * falls back to code login. Every exit path finishes this page after navigating.
 */
package com.melritec.account.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.os.CancellationSignal;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.melritec.account.R;
import com.melritec.common.base.FBaseActivity;
import com.melritec.common.global.entity.LastMember;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.AccountService;
import com.melritec.common.utils.biometric.BiometricUtils;
import com.melritec.core.concurrent.AppExecutors;

/**
 * Login of the last member with biometrics: after the device's biometric check, the saved session
 * is renewed with its refresh token and the main screen opens; when it cannot be renewed (or the
 * member picks "other account") the code login page opens.
 */
@Route(path = RouteTable.PATH_BIOMETRIC_LOGIN)
public class BiometricLoginActivity extends FBaseActivity {
    /**
     * Fetched in initParams; used for the greeting and for the token refresh.
     */
    private AccountService accountService;

    public static void start(Context context) {
        context.startActivity(new Intent(context, BiometricLoginActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_activity_setting_list;
    }

    @Override
    protected void initParams() {
        accountService = RouteTable.router.accountService().get();
    }

    @Override
    protected void initViews() {
        // getLastMember may return null or a member without a nickname; in either case an empty
        // string fills the greeting's placeholder.
        LastMember lastMember = accountService.getLastMember();
        ((TextView) findViewById(R.id.tv_page_title)).setText(getString(R.string.account_biometric_login_welcome,
                lastMember == null || TextUtils.isEmpty(lastMember.getNickname()) ? "" : lastMember.getNickname()));
        findViewById(R.id.et_password).setVisibility(View.GONE);
        findViewById(R.id.et_password_confirm).setVisibility(View.GONE);
        Button login = findViewById(R.id.btn_confirm);
        // The button names the kind of biometric the device offers, as BiometricUtils reports it.
        login.setText(getString(R.string.account_biometric_login_with, BiometricUtils.getBiometricName(this)));
        login.setOnClickListener(v -> authenticate());
        Button other = new Button(this);
        other.setId(R.id.btn_other_account);
        other.setText(R.string.account_login_other_account);
        other.setOnClickListener(v -> toCodeLogin());
        ((LinearLayout) findViewById(R.id.ll_setting_items)).addView(other);
    }

    private void authenticate() {
        // android.hardware.biometrics.BiometricPrompt exists only from API 28 (P), so older
        // devices skip the prompt and go straight to code login.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            toCodeLogin();
            return;
        }
        // The cancel button's listener is empty, so cancelling just closes the prompt and leaves
        // the member on this page to retry or pick another account.
        BiometricPrompt prompt = new BiometricPrompt.Builder(this)
                .setTitle(getString(R.string.account_login_biometric))
                .setNegativeButton(getString(R.string.comm_cancel), getMainExecutor(), (dialog, which) -> { })
                .build();
        // Only success is handled; failures and errors fall to AuthenticationCallback's default
        // methods, which do nothing, so the page stays as it is.
        prompt.authenticate(new CancellationSignal(), getMainExecutor(), new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                renewSession();
            }
        });
    }

    /** The refresh call waits for the server, so it runs off the main thread. */
    void renewSession() {
        // refreshToken waits for the server, so it runs on the IO executor, and AppExecutors.post
        // hands the result back for the navigation.
        AppExecutors.IO.execute(() -> {
            String token = accountService.refreshToken();
            AppExecutors.post(() -> {
                // A null or empty token means the session could not be renewed, so the member
                // signs in with a code instead.
                if (TextUtils.isEmpty(token)) {
                    toCodeLogin();
                } else {
                    RouteTable.router.appMainDefault().navigation(this);
                    finish();
                }
            });
        });
    }

    /**
     * Shared exit to the code login route; finishing here keeps this page out of the back stack.
     */
    private void toCodeLogin() {
        RouteTable.router.login(false).navigation(this);
        finish();
    }
}
