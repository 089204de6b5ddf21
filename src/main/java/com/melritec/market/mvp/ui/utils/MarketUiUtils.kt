package com.melritec.market.mvp.ui.utils

import com.jeremyliao.liveeventbus.LiveEventBus

/** Tells the market pages to redraw (e.g. after a comment was sent, for their comment counts). */
object MarketUiUtils {
    @JvmField
    val instance = this

    const val KEY_REFRESH = "market_ui_refresh"

    fun refresh() {
        LiveEventBus.get<Long>(KEY_REFRESH).post(System.currentTimeMillis())
    }
}
