/*
 * Shows one switch that stores whether biometric login is on, in the app preferences under
 * KEY_ENABLED. initParams reads the stored value, false when it was never set, and it gives the
 * switch its starting state. Each toggle writes the new value at once, with no confirm step. A
 * device that BiometricUtils reports as unsupported gets an explanation in the body text and no
 * switch.
 */
package com.melritec.account.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.melritec.account.R;
import com.melritec.common.base.FBaseActivity;
import com.melritec.common.utils.biometric.BiometricUtils;

import storage.AppPrefs;

/**
 * Turns biometric login on or off for this device. A device without biometric hardware gets the
 * reason instead of the switch.
 */
public class BiometricLoginSettingActivity extends FBaseActivity {
    public static final String KEY_ENABLED = "biometric_login_enabled";

    private boolean enabled;

    public static void start(Context context) {
        context.startActivity(new Intent(context, BiometricLoginSettingActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_activity_setting_list;
    }

    @Override
    protected void initParams() {
        enabled = AppPrefs.getBoolean(KEY_ENABLED, false);
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_page_title)).setText(getString(R.string.common_enable_biometric_s,
                BiometricUtils.getBiometricName(this)));
        findViewById(R.id.et_password).setVisibility(View.GONE);
        findViewById(R.id.et_password_confirm).setVisibility(View.GONE);
        // All three shared-layout inputs are hidden, because the switch saves itself and needs no
        // confirm button.
        findViewById(R.id.btn_confirm).setVisibility(View.GONE);
        if (!BiometricUtils.isSupported(this)) {
            ((TextView) findViewById(R.id.tv_page_body)).setText(R.string.account_biometric_unsupported);
            // Returns before the switch is created, so an unsupported device cannot turn the
            // setting on from this page.
            return;
        }
        Switch toggle = new Switch(this);
        toggle.setId(R.id.switch_biometric_login);
        toggle.setText(R.string.account_login_biometric);
        toggle.setChecked(enabled);
        toggle.setOnCheckedChangeListener((button, checked) -> AppPrefs.putBoolean(KEY_ENABLED, checked));
        ((android.widget.LinearLayout) findViewById(R.id.ll_setting_items)).addView(toggle);
    }
}
