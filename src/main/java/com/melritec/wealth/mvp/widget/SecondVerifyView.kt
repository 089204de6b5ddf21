package com.melritec.wealth.mvp.widget

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import bus.EventBusHelper
import com.melritec.common.router.RouteTable
import com.melritec.common.router.service.TradeService
import com.melritec.wealth.R
import events.Verify2FAEvent

/**
 * The extra verification a member must pass before the account's data is shown: a line saying so
 * and a button that starts it (the trade service's 2FA check). Shown only while the account service
 * says the verification is still needed.
 */
class SecondVerifyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val tipView = TextView(context)
    val verifyButton = TextView(context)
    private var needPassword = true

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        tipView.setText(R.string.wealth_second_verify_tip)
        verifyButton.setText(R.string.wealth_second_verify_go)
        verifyButton.setOnClickListener { startVerify() }
        addView(tipView)
        addView(verifyButton)
        visibility = GONE
    }

    /** Shows or hides the view as the current account needs the verification or not. */
    fun updateUi() {
        visibility = if (needsVerify()) VISIBLE else GONE
    }

    /**
     * When the account needs the verification: shows the view (showPanel) and, with autoVerify,
     * starts the verification at once instead of waiting for the button.
     */
    fun showVerifyWhenVisible(autoVerify: Boolean, showPanel: Boolean) {
        if (!needsVerify()) {
            visibility = GONE
            return
        }
        if (showPanel) visibility = VISIBLE
        if (autoVerify) startVerify()
    }

    private fun needsVerify(): Boolean = RouteTable.accountService().route().get()?.needSecondVerify() == true

    private fun startVerify() {
        val activity = activityOf(context) ?: return
        val tradeService = RouteTable.tradeService().route().get() ?: return
        tradeService.showTradeAuth(activity.supportFragmentManager, object : TradeService.TradeCallback {
            override fun onVerify2FAStart() {
                EventBusHelper.post(Verify2FAEvent())
            }

            override fun onSuccess() {
                updateUi()
            }
        }, needPassword)
    }

    private fun activityOf(context: Context): FragmentActivity? {
        var c: Context? = context
        while (c is ContextWrapper) {
            if (c is FragmentActivity) return c
            c = c.baseContext
        }
        return null
    }
}
