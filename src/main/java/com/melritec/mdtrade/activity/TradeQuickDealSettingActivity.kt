/*
 * Lets the user turn quick deal on or off through the account service and, when allowed, pick
 * which default mode it uses. The switch state is read from and written to the account service,
 * while the default mode lives in the intraday setting held by DealSettings. Every change to
 * either value is followed by updateModeViews, which rebuilds the mode section from those stored
 * values.
 */
package com.melritec.mdtrade.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.melritec.android.mdtrade.export.util.DealUtils
import com.melritec.common.base.FBaseActivity
import com.melritec.common.mvp.BasePresenter
import com.melritec.common.router.RouteTable
import com.melritec.common.router.service.AccountService
import com.melritec.common.tracker.LbTrackerManager
import com.melritec.trade.databinding.TradeActivityTradeQuickDealSettingBinding
import settings.DealSettings
import unnamed.showIf

@Route(path = "/trade/quick_deal_setting", group = "trade")
class TradeQuickDealSettingActivity : FBaseActivity<BasePresenter<*, *>>() {

    lateinit var mBinding: TradeActivityTradeQuickDealSettingBinding
    /**
     * Looked up once when the activity is created. The cast throws an exception if the provider
     * returns a different type.
     */
    var accountService = RouteTable.accountService().provider().get() as AccountService

    override fun getLayoutId(): Int {
        return 0
    }

    override fun initContentView() {
        mBinding = TradeActivityTradeQuickDealSettingBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
    }

    override fun initParams() {
    }

    override fun initViews() {
        mBinding.quickDealSwitch.switch.setCheckedSilent(accountService.isQuickDealEnabled())
        mBinding.quickDealSwitch.switch.setOnCheckedChangeListener { _, isChecked ->
            accountService.setQuickDealEnabled(isChecked)
            updateModeViews()
            // The tracked label is the Chinese word for on or off, chosen by the new switch state.
            val s = if (isChecked) "打开"else "关闭"
            LbTrackerManager.trackEvent("70020", 7, s)
        }
        // Called once here so the mode section matches the stored state before the user touches
        // anything.
        updateModeViews()
        mBinding.modeOneItem.setOnClickListener {
            setDefaultMode(1)
            updateModeViews()
        }
        mBinding.modeZeroItem.setOnClickListener {
            setDefaultMode(0)
            updateModeViews()
        }
    }

    private fun setDefaultMode(mode: Int) {
        // Reads the current intraday setting, changes only mode_default and saves the whole object
        // back.
        val quickSetting = DealSettings.getIntradaySetting()
        quickSetting.mode_default = mode
        DealSettings.saveIntradaySetting(quickSetting)
    }

    // Shows the mode options only when quick deal is on, and marks the selected default mode
    private fun updateModeViews() {
        showIf(mBinding.modeContainer, DealUtils.canChooseDealMode() && mBinding.quickDealSwitch.switch.isChecked())
        // Any stored mode other than 1 selects mode 0, so a stored 2 checks the zero item. The
        // chosen item is disabled, so clicking it again does nothing.
        if (DealSettings.getIntradaySetting().mode_default == 1) {
            mBinding.modeOneItem.checkBox.setChecked(true)
            mBinding.modeZeroItem.checkBox.setChecked(false)
            mBinding.modeOneItem.isEnabled = false
            mBinding.modeZeroItem.isEnabled = true
        } else {
            mBinding.modeOneItem.checkBox.setChecked(false)
            mBinding.modeZeroItem.checkBox.setChecked(true)
            mBinding.modeOneItem.isEnabled = true
            mBinding.modeZeroItem.isEnabled = false
        }
    }
}
