package com.melritec.market.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.ll.chart.enumeration.ChartMarket
import com.melritec.android.mdmarket.export.router.MarketConfigureService
import com.melritec.core.preferences.PlainPreferences

/**
 * Chart time display per market: the market's exchange clock unless the member chose to see
 * times on the phone's clock (setting "chart_time_local_<market>").
 */
@Route(path = "/market/configure/service")
class MarketConfigureServiceImpl : MarketConfigureService {
    private val preferences by lazy { PlainPreferences("market_configure") }

    override fun init(context: Context?) {
    }

    override fun getTimeDisplayMode(market: String): String =
        if (preferences.getBoolean("chart_time_local_$market", false)) java.util.TimeZone.getDefault().id else getTradingSession(market)

    override fun getTradingSession(market: String): String =
        ChartMarket.values().firstOrNull { it.name.equals(market, ignoreCase = true) }?.timeZoneId ?: java.util.TimeZone.getDefault().id
}
