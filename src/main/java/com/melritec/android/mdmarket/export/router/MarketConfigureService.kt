package com.melritec.android.mdmarket.export.router

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * The market part's display settings of a market: how its chart times are shown (the time zone
 * id the member chose for the market: its own or the phone's) and its trading session setting.
 */
interface MarketConfigureService : IProvider {
    /** The time zone id chart times of this market are shown in. */
    fun getTimeDisplayMode(market: String): String

    /** The time zone id of the market's trading sessions (its exchange's clock). */
    fun getTradingSession(market: String): String
}
