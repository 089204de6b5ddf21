package com.melritec.account.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritec.account.AccountManager;
import com.melritec.account.R;
import com.melritec.account.mvp.model.entity.ThirdInfo;
import com.melritec.account.mvp.presenter.AccountBindPresenter;
import com.melritec.common.base.FBaseActivity;

import java.util.List;

import contract.AccountContract;

/**
 * The account and security page: the member's phone and email (masked; each row opens its change
 * page), the trade second-verification settings and the linked third-party accounts (a tap links
 * or unlinks one through AccountBindPresenter). The rows are read again each time the page shows,
 * so a change made on the pages it opened is seen on return.
 */
public class AccountManagerActivity extends FBaseActivity<AccountBindPresenter> implements AccountContract.View {

    private TextView phoneRow;
    private TextView emailRow;
    /** Platform code → its row. */
    private final SparseArray<TextView> thirdRows = new SparseArray<>();

    public static void open(Context context) {
        Intent intent = new Intent(context, AccountManagerActivity.class);
        // An account page under the caller (a change made from its rows) is brought back, the
        // pages above it closed, rather than a second one opened; onResume shows the new rows.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public void setupComponent() {
        mPresenter = new AccountBindPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_activity_account_manager;
    }

    @Override
    protected void initParams() {
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.account_page_account_manager);
        phoneRow = findViewById(R.id.tv_account_phone);
        emailRow = findViewById(R.id.tv_account_email);
        phoneRow.setOnClickListener(v -> SetPhoneActivity.start(this, 1));
        emailRow.setOnClickListener(v -> SetEmailActivity.start(this, null));
        findViewById(R.id.tv_account_second_verify).setOnClickListener(v -> SecondVerifySettingActivity.start(this));
        LinearLayout third = findViewById(R.id.ll_third_accounts);
        addThirdRow(third, 1, v -> mPresenter.onAlipayClick(this));
        addThirdRow(third, 3, v -> mPresenter.onWechatClick(this));
        addThirdRow(third, 6, v -> mPresenter.onTwitterClick(this));
        addThirdRow(third, 7, v -> mPresenter.onFacebookClick(this));
        addThirdRow(third, 8, v -> mPresenter.onGoogleClick(this));
    }

    private void addThirdRow(LinearLayout rows, int platform, View.OnClickListener listener) {
        TextView row = new TextView(this);
        row.setText(AccountBoundActivity.platformName(this, platform));
        row.setOnClickListener(listener);
        rows.addView(row);
        thirdRows.put(platform, row);
    }

    @Override
    public void showThirdAccounts(List<ThirdInfo> accounts) {
        for (int i = 0; i < thirdRows.size(); i++) {
            String linked = getString(R.string.account_row_not_bound);
            for (ThirdInfo account : accounts) {
                if (account.platform == thirdRows.keyAt(i)) {
                    linked = account.nickname;
                }
            }
            thirdRows.valueAt(i).setText(getString(R.string.account_row_third,
                    AccountBoundActivity.platformName(this, thirdRows.keyAt(i)), linked));
        }
    }

    /** Logging out and the device digest are not on this page. */
    @Override
    public void onLogoutSuccess() {
    }

    @Override
    public void showDeviceInfo(String deviceInfo) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        String mobile = AccountManager.getInstance().getMaskedMobile();
        String email = AccountManager.getMaskedEmail();
        phoneRow.setText(getString(R.string.account_row_phone,
                TextUtils.isEmpty(mobile) ? getString(R.string.account_row_not_bound) : mobile));
        emailRow.setText(getString(R.string.account_row_email,
                TextUtils.isEmpty(email) ? getString(R.string.account_row_not_bound) : email));
        mPresenter.refreshBindStatus();
    }
}
