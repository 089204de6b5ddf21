package com.melritec.account.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.melritec.account.R;
import com.melritec.common.base.FBaseActivity;

/** The forgot/reset login password screen; type says which of the two it was opened for. */
public class ForgetPasswordActivity extends FBaseActivity {
    public static final int FORGET_TYPE = 0;
    public static final int RESET_TYPE = 1;
    static final String EXTRA_TYPE = "type";

    private int type;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, ForgetPasswordActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_activity_simple_page;
    }

    @Override
    protected void initParams() {
        type = getIntent().getIntExtra(EXTRA_TYPE, FORGET_TYPE);
    }

    @Override
    protected void initViews() {
        TextView title = findViewById(R.id.tv_page_title);
        title.setText(type == RESET_TYPE ? R.string.account_reset_password_btn : R.string.account_forget_password);
    }
}
