package com.melritec.market.config

import android.app.Activity
import android.view.View
import com.melritec.common.uiLib.dialog.CommonDialog
import com.melritec.market.R

/** The market module's page-level settings and notices. */
class MarketConfig private constructor() {

    /**
     * The counter's quotes may not be seen from here (quote access refused): a notice that can't
     * be cancelled; its button runs [onClose] (the page closes itself).
     */
    fun showAccessDialog(activity: Activity, onClose: View.OnClickListener) {
        CommonDialog.newInstance(R.string.comm_tips_title, R.string.market_quote_access_denied, false)
            .setRightBtn(R.string.detail_no_exist_close, onClose)
            .show(activity)
    }

    /**
     * The yearly risk-free rate the option and warrant Greeks use, as a fraction: the market
     * settings' "interest_rate" (remote config market_config), else [DEFAULT_INTEREST_RATE].
     */
    fun getInterestRate(): Float =
        MarketConfigManager.getInstance().getString(KEY_INTEREST_RATE)?.trim()?.toFloatOrNull() ?: DEFAULT_INTEREST_RATE

    companion object {
        const val KEY_INTEREST_RATE = "interest_rate"
        /** A US treasury bill's yield of recent years, used until the settings give one. */
        const val DEFAULT_INTEREST_RATE = 0.045f
        private val holder by lazy { MarketConfig() }

        fun getInstance(): MarketConfig = holder
    }
}
