package com.melritec.market.config

import com.melritec.android.libui.guideview.GuideCache

/** One-time market guides: the DCA (regular saving) tip of the stock detail's action bar. */
object MarketGuideConfig {
    private const val KEY_DCA_TIP = "stock_detail_dca_tip"

    @JvmStatic
    fun isDcaTipShown(): Boolean = GuideCache.get().hasShown(KEY_DCA_TIP)

    @JvmStatic
    fun setDcaTipShown() {
        GuideCache.get().markShown(KEY_DCA_TIP)
    }
}
