/*
 * Shows and edits which order states are included in today, history and strategic order queries,
 * with one switch per optional state. The setting object is loaded from DealSettings when the
 * activity is built, and initParams replaces it with a fresh OrderQuerySetting if none was stored.
 * initViews uses it to set every switch's starting state and attaches the listeners last. Each
 * toggle writes one flag into that shared object and saves it at once through saveSettings, so
 * there is no separate confirm step.
 */
package com.melritec.mdtrade.activity

import android.view.LayoutInflater
import com.alibaba.android.arouter.facade.annotation.Route
import com.melritec.android.mdtrade.export.util.DealUtils
import com.melritec.common.base.FBaseActivity
import com.melritec.common.mvp.BasePresenter
import com.melritec.mdtrade.data.entity.OrderQuerySetting
import com.melritec.trade.databinding.TradeActivityOrderQuerySettingBinding
import settings.DealSettings
import unnamed.hideWith

@Route(path = "/trade/order_query_setting")
class OrderQuerySettingActivity : FBaseActivity<BasePresenter<*, *>>() {

    /**
     * Read once at construction. It can be null, which initParams handles, and its nested today,
     * history and strategic parts may also be null.
     */
    private var setting: OrderQuerySetting? = DealSettings.getOrderQuerySetting()
    private lateinit var mBinding: TradeActivityOrderQuerySettingBinding

    /**
     * Returns 0 because the view is built through view binding in initContentView rather than from
     * a layout id.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    override fun initContentView() {
        mBinding = TradeActivityOrderQuerySettingBinding.inflate(LayoutInflater.from(this@OrderQuerySettingActivity))
        setContentView(mBinding.root)
    }

    override fun initParams() {
        // Without a stored setting a new default object is used, so later toggles have something
        // to write into and save.
        if (setting == null) {
            setting = OrderQuerySetting()
        }
    }

    override fun initViews() {
        val isFuturesSupported = DealUtils.isFuturesSupported()
        // When futures are not supported, the extra section and its title are passed to hideWith.
        if (!isFuturesSupported) {
            mBinding.extraSectionTitle.hideWith(mBinding.extraSection)
        }
        // Options that are always included are shown checked and cannot be toggled
        mBinding.todayLockedFirst.switch.isEnabled = false
        mBinding.todayLockedFirst.switch.setCheckedSilent(true)
        mBinding.todayLockedFirst.switch.alpha = 0.5f

        mBinding.todayLockedSecond.switch.isEnabled = false
        mBinding.todayLockedSecond.switch.setCheckedSilent(true)
        mBinding.todayLockedSecond.switch.alpha = 0.5f

        val todaySetting = mBinding.todayCanceled
        // The == true comparison makes a missing part or a missing flag show as unchecked instead
        // of failing.
        todaySetting.switch.setCheckedSilent(setting?.todaySetting?.canceledSelect == true)
        val todayRejected = mBinding.todayRejected
        todayRejected.switch.setCheckedSilent(setting?.todaySetting?.rejectedSelect == true)
        val todayExpired = mBinding.todayExpired
        todayExpired.switch.setCheckedSilent(setting?.todaySetting?.expiredSelect == true)

        // The history and strategic sections each also have one locked, always-on switch, styled
        // the same way as the two above.
        mBinding.historyLocked.switch.isEnabled = false
        mBinding.historyLocked.switch.setCheckedSilent(true)
        mBinding.historyLocked.switch.alpha = 0.5f

        mBinding.historyCanceled.switch.setCheckedSilent(setting?.historySetting?.canceledSelect == true)
        mBinding.historyRejected.switch.setCheckedSilent(setting?.historySetting?.rejectedSelect == true)
        mBinding.historyExpired.switch.setCheckedSilent(setting?.historySetting?.expiredSelect == true)

        mBinding.strategicLocked.switch.isEnabled = false
        mBinding.strategicLocked.switch.setCheckedSilent(true)
        mBinding.strategicLocked.switch.alpha = 0.5f

        mBinding.strategicSuspended.switch.setCheckedSilent(setting?.strategicSetting?.suspendedSelect == true)
        mBinding.strategicExpired.switch.setCheckedSilent(setting?.strategicSetting?.expiredSelect == true)
        mBinding.strategicCanceled.switch.setCheckedSilent(setting?.strategicSetting?.canceledSelect == true)

        // Listeners are attached only after every starting state above is applied, so none of
        // those assignments reach saveSettings through these listeners.
        initListeners()
    }

    /**
     * Each listener maps one switch to one flag. If the matching part of setting is null, ?. skips
     * the write but saveSettings still runs.
     */
    fun initListeners() {
        mBinding.todayCanceled.switch.setOnCheckedChangeListener { _, isChecked ->
            setting?.todaySetting?.canceledSelect = isChecked
            saveSettings()
        }
        mBinding.todayRejected.switch.setOnCheckedChangeListener { _, isChecked ->
            setting?.todaySetting?.rejectedSelect = isChecked
            saveSettings()
        }
        mBinding.todayExpired.switch.setOnCheckedChangeListener { _, isChecked ->
            setting?.todaySetting?.expiredSelect = isChecked
            saveSettings()
        }

        mBinding.historyCanceled.switch.setOnCheckedChangeListener { _, isChecked ->
            setting?.historySetting?.canceledSelect = isChecked
            saveSettings()
        }
        mBinding.historyRejected.switch.setOnCheckedChangeListener { _, isChecked ->
            setting?.historySetting?.rejectedSelect = isChecked
            saveSettings()
        }
        mBinding.historyExpired.switch.setOnCheckedChangeListener { _, isChecked ->
            setting?.historySetting?.expiredSelect = isChecked
            saveSettings()
        }

        mBinding.strategicSuspended.switch.setOnCheckedChangeListener { _, isChecked ->
            setting?.strategicSetting?.suspendedSelect = isChecked
            saveSettings()
        }
        mBinding.strategicExpired.switch.setOnCheckedChangeListener { _, isChecked ->
            setting?.strategicSetting?.expiredSelect = isChecked
            saveSettings()
        }
        mBinding.strategicCanceled.switch.setOnCheckedChangeListener { _, isChecked ->
            setting?.strategicSetting?.canceledSelect = isChecked
            saveSettings()
        }

    }

    /**
     * Saves the whole setting object, not just the changed flag, and then marks the order query
     * setting as changed. Both steps run on every toggle.
     */
    fun saveSettings() {
        DealSettings.saveOrderQuerySetting(setting)
        DealSettings.setOrderQueryChanged(true)
    }

}
