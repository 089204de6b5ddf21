package com.melritec.account.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.melritec.account.R;
import com.melritec.account.mvp.model.entity.ContactVerifyBean;
import com.melritec.account.mvp.presenter.OrgAccountVerifyPresenter;
import com.melritec.common.DataHolder;
import com.melritec.common.LocalStore;
import com.melritec.common.base.FBaseActivity;

/**
 * Two-factor step by ID number, for organisation accounts: lists the accounts from the list the
 * login presenter put in DataHolder (the security flows: LocalStore) under "login_tfa_data"; the ID
 * number typed is checked against the first of them and its code sent by OrgAccountVerifyPresenter,
 * whose code page follows. type is the flow's scene (2 reset password, 3 reset trade password,
 * 4 set trade password; others the login's).
 */
public class VerifyIdcardActivity extends FBaseActivity<OrgAccountVerifyPresenter> {
    static final String EXTRA_FULL = "full";
    static final String EXTRA_TYPE = "type";

    private ContactVerifyBean.OrgAccountList accounts;

    public static void start(Context context, boolean full, int type) {
        Intent intent = new Intent(context, VerifyIdcardActivity.class);
        intent.putExtra(EXTRA_FULL, full);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    public void setupComponent() {
        mPresenter = new OrgAccountVerifyPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_activity_input_page;
    }

    @Override
    protected void initParams() {
        Object data = DataHolder.get("login_tfa_data");
        if (!(data instanceof ContactVerifyBean.OrgAccountList)) {
            data = LocalStore.get("login_tfa_data");
        }
        if (data instanceof ContactVerifyBean.OrgAccountList) {
            accounts = (ContactVerifyBean.OrgAccountList) data;
        }
    }

    @Override
    protected void initViews() {
        TextView title = findViewById(R.id.tv_page_title);
        title.setText(R.string.account_verify_idcard_title);
        TextView body = findViewById(R.id.tv_page_body);
        StringBuilder sb = new StringBuilder();
        if (accounts != null && accounts.org_list != null) {
            for (ContactVerifyBean.OrgAccountBean bean : accounts.org_list) {
                sb.append(bean.name).append(' ').append(bean.account_no).append('\n');
            }
        }
        body.setText(sb.toString().trim());
        EditText idNumber = findViewById(R.id.et_input);
        findViewById(R.id.btn_next).setOnClickListener(v -> {
            String typed = idNumber.getText().toString().trim();
            if (TextUtils.isEmpty(typed) || accounts == null || accounts.org_list == null || accounts.org_list.isEmpty()) {
                return;
            }
            mPresenter.verifyOrgAccount(accounts.org_list.get(0), typed, flowType(getIntent().getIntExtra(EXTRA_TYPE, 1)));
        });
    }

    /** The flow (the code page's smsType) of a scene: OrgAccountVerifyPresenter's scene mapping read backwards. */
    static String flowType(int scene) {
        switch (scene) {
            case 2:
                return "reset_password_by_id_card";
            case 3:
                return "reset_trade_password_id_card";
            case 4:
                return "set_trade_password_id_card";
            default:
                return "login";
        }
    }
}
