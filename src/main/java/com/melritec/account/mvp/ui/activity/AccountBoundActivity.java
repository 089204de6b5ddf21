package com.melritec.account.mvp.ui.activity;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.melritec.account.R;
import com.melritec.common.base.FBaseActivity;

/**
 * The server refused a phone or a third-party account because another member has it: its message
 * (msg), and the phone (/account/phone_bound: mobile, countryCode; from a phone bind or change, or
 * a login's code step) or the platform (/account/third_account_bound: platform, from
 * AccountBindPresenter). OK closes the page.
 */
public class AccountBoundActivity extends FBaseActivity {

    /** The name of a third-party platform by the app's codes (1 Alipay, 3 WeChat, 6 Twitter, 7 Facebook, 8 Google). */
    public static String platformName(Context context, int platform) {
        switch (platform) {
            case 1: return context.getString(R.string.account_alipay);
            case 3: return context.getString(R.string.account_wechat);
            case 6: return context.getString(R.string.account_twitter);
            case 7: return context.getString(R.string.account_facebook);
            case 8: return context.getString(R.string.account_google);
            default: return "";
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_activity_open_account_status;
    }

    @Override
    protected void initParams() {
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_page_title)).setText(getIntent().getStringExtra("msg"));
        ((TextView) findViewById(R.id.tv_page_body)).setText(getIntent().hasExtra("platform")
                ? platformName(this, getIntent().getIntExtra("platform", 0))
                : "+" + getIntent().getIntExtra("countryCode", 0) + " " + getIntent().getStringExtra("mobile"));
        Button ok = findViewById(R.id.btn_next);
        ok.setText(R.string.common_ok);
        ok.setOnClickListener(v -> finish());
    }
}
