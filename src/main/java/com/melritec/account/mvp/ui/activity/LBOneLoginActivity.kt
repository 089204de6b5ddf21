package com.melritec.account.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.melritec.account.R
import com.melritec.common.base.FBaseActivity

/** The one-click login page of the binding flows (closed with them by NavigateClearEvent); type says which flow. */
class LBOneLoginActivity : FBaseActivity<com.melritec.common.mvp.BasePresenter<*, *>>() {

    companion object {
        fun start(context: Context, type: Int) {
            val intent = Intent(context, LBOneLoginActivity::class.java)
            intent.putExtra(SettingBaseActivity.EXTRA_TYPE, type)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.account_activity_simple_page

    override fun initParams() {
    }

    override fun initViews() {
        findViewById<TextView>(R.id.tv_page_title).setText(R.string.account_page_one_login)
    }
}
