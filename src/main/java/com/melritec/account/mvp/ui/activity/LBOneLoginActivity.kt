package com.melritec.account.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.melritec.account.R
import com.melritec.account.mvp.presenter.BindMobilePresenter
import contract.BindMobileContract

/**
 * The one-click phone page of the binding flows (closed with them by NavigateClearEvent once the
 * phone is bound), also the bind-phone route (RouteTable.bindPhone); type says which flow: 1 the
 * first login of a third-party account (its code page then goes on to the novice guide). The carrier's one-click number needs the vendor SDK, which
 * gives none here, so the member types the number: BindMobilePresenter checks the captcha and the
 * code page binds it ("bind_mobile").
 */
class LBOneLoginActivity : AccountFlowActivity<BindMobilePresenter>(), BindMobileContract.View {

    companion object {
        fun start(context: Context, type: Int) {
            val intent = Intent(context, LBOneLoginActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    override fun setupComponent() {
        mPresenter = BindMobilePresenter()
    }

    override fun getLayoutId(): Int = R.layout.account_activity_input_page

    private var type = 0

    override fun initParams() {
        type = intent.getIntExtra("type", 0)
    }

    override fun initViews() {
        findViewById<TextView>(R.id.tv_page_title).setText(R.string.account_page_one_login)
        val code = findViewById<EditText>(R.id.et_country_code)
        val input = findViewById<EditText>(R.id.et_input)
        val error = findViewById<TextView>(R.id.tv_input_error)
        code.visibility = View.VISIBLE
        code.setText("86")
        input.setHint(R.string.account_phone_hint)
        findViewById<View>(R.id.btn_next).setOnClickListener {
            val mobile = input.text.toString().trim()
            if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(code.text)) {
                error.setText(R.string.account_phone_empty)
                return@setOnClickListener
            }
            error.text = null
            mPresenter.sendBindMobileCode(mobile, code.text.toString().toInt(), type == 1)
        }
    }

    override fun onBindPhoneSuccess() {
        finish()
    }
}
