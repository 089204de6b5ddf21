package com.melritec.account.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.melritec.account.R;
import com.melritec.account.mvp.model.entity.ContactVerifyBean;
import com.melritec.common.DataHolder;
import com.melritec.common.base.FBaseActivity;

/**
 * Two-factor step by ID number, for organisation accounts: lists the accounts from the list the
 * login presenter put in DataHolder under "login_tfa_data".
 */
public class VerifyIdcardActivity extends FBaseActivity {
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
    protected int getLayoutId() {
        return R.layout.account_activity_simple_page;
    }

    @Override
    protected void initParams() {
        Object data = DataHolder.get("login_tfa_data");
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
    }
}
