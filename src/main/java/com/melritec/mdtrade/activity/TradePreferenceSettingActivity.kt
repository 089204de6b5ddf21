/*
 * Shows two switches that start from the stored settings and write straight back on each toggle.
 * The order check setting lives in AccountService, which is obtained through the router. The
 * fractional-share setting lives in FractionalSettings.
 */
package com.melritec.mdtrade.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.melritec.common.base.FBaseActivity
import com.melritec.common.mvp.BasePresenter
import com.melritec.common.router.RouteTable
import com.melritec.common.router.service.AccountService
import com.melritec.mdtrade.widget.view.SettingSwitchItem
import com.melritec.trade.R
import fractional.FractionalSettings

/** Trade preferences (the deal form's quantity settings icon): the order check before sending, fractional-share quantities. */
@Route(path = "/trade/preference_setting")
class TradePreferenceSettingActivity : FBaseActivity<BasePresenter<*, *>>() {
    private val accountService = RouteTable.accountService().provider().get() as AccountService

    override fun getLayoutId(): Int = R.layout.trade_activity_trade_preference_setting

    override fun initParams() {
    }

    override fun initViews() {
        findViewById<SettingSwitchItem>(R.id.order_check_switch).switch.apply {
            // The stored value is applied before the listener is attached. Loading the saved state
            // therefore cannot trigger a write back to storage.
            setCheckedSilent(accountService.isOrderCheckEnabled())
            setOnCheckedChangeListener { _, isChecked -> accountService.setOrderCheckEnabled(isChecked) }
        }
        findViewById<SettingSwitchItem>(R.id.fractional_switch).switch.apply {
            // The fractional switch uses the same order: state first, then the listener.
            setCheckedSilent(FractionalSettings.isEnabled())
            setOnCheckedChangeListener { _, isChecked -> FractionalSettings.setEnabled(isChecked) }
        }
    }
}
