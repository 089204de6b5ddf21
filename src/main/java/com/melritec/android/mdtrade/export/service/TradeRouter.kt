package com.melritec.android.mdtrade.export.service

import com.melritec.android.mdtrade.export.entity.DealInfoBean
import com.melritec.common.global.constant.CommonConst
import com.melritec.common.router.Route
import com.melritec.common.router.RouteTable

/** Routes into the trade screens from other pages. */
object TradeRouter {
    /** The deal screen of the deal's counter, filled from the deal (side, quantity, where it came from). */
    @JvmStatic
    fun buildDeal(deal: DealInfoBean): Route<Any> =
        Route.path<Any>(RouteTable.PATH_STOCK_DEAL).with("counter_id", deal.counterId).with("deal_info", deal)

    /** The order page of a counter, buying (direction "1") or selling ("2"). */
    @JvmStatic
    fun tradePage(counterId: String?, stockName: String?, direction: String?): Route<Any> {
        val deal = DealInfoBean()
        deal.counterId = counterId
        deal.stockName = stockName
        deal.direction = direction?.toIntOrNull() ?: CommonConst.ORDER_ACTION.BUY
        return buildDeal(deal)
    }

    /** The new-stock subscription page of a counter. */
    @JvmStatic
    fun ipoSubscribe(counterId: String?): Route<Any> =
        Route.path<Any>(PATH_IPO_SUBSCRIBE).with("counter_id", counterId)

    const val PATH_IPO_SUBSCRIBE = "/trade/ipo_subscribe"
}
