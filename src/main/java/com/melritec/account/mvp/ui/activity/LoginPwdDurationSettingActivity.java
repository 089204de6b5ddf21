/*
 * Lets the member pick how long a login lasts, from three fixed choices measured in hours.
 * initParams reads the current value from AccountManager. initViews builds one radio button per
 * entry of HOURS and checks the one equal to that value. A tap saves the hours locally and reports
 * them under "login_expire_time", with no confirm button.
 */
package com.melritec.account.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.melritec.account.AccountManager;
import com.melritec.account.R;
import com.melritec.account.utils.SettingsReporter;
import com.melritec.common.base.FBaseActivity;

/**
 * How long a login lasts before the password is asked again: one day, one week or one month (in
 * hours). The choice is kept for the expiry reminder and sent to the server's settings.
 */
public class LoginPwdDurationSettingActivity extends FBaseActivity {
    /**
     * Hours for a day, a week and a month: 24, 168 and 720. LABELS must keep the same order and
     * length, because both arrays are indexed by the same i.
     */
    static final long[] HOURS = {24, 24 * 7, 24 * 30};
    static final int[] LABELS = {R.string.account_login_duration_day, R.string.account_login_duration_week,
            R.string.account_login_duration_month};

    /**
     * If the stored value matches none of the HOURS entries, no button starts checked.
     */
    private long current;

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginPwdDurationSettingActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_activity_setting_list;
    }

    @Override
    protected void initParams() {
        current = AccountManager.getLoginExpireTime();
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.account_login_duration_title);
        findViewById(R.id.et_password).setVisibility(View.GONE);
        findViewById(R.id.et_password_confirm).setVisibility(View.GONE);
        findViewById(R.id.btn_confirm).setVisibility(View.GONE);
        RadioGroup group = new RadioGroup(this);
        for (int i = 0; i < HOURS.length; i++) {
            RadioButton button = new RadioButton(this);
            // Generated ids let the RadioGroup tell its buttons apart and keep only one of them
            // checked.
            button.setId(View.generateViewId());
            button.setText(LABELS[i]);
            button.setChecked(HOURS[i] == current);
            // Copied to a local so the listener captures this entry's value, since the loop index
            // is not effectively final.
            long hours = HOURS[i];
            button.setOnClickListener(v -> {
                // Every tap saves and reports, even when the chosen duration is already the
                // current one.
                AccountManager.setLoginExpireTime(hours);
                SettingsReporter.report("login_expire_time", String.valueOf(hours));
            });
            group.addView(button);
        }
        ((LinearLayout) findViewById(R.id.ll_setting_items)).addView(group);
    }
}
