package com.melritec.android.mdtrade.export.service

import com.melritec.android.mdtrade.export.entity.DealInfoBean
import com.melritec.common.router.Route
import com.melritec.common.router.RouteTable

/** Routes into the trade screens from other pages. */
object TradeRouter {
    /** The deal screen of the deal's counter, filled from the deal (side, quantity, where it came from). */
    @JvmStatic
    fun buildDeal(deal: DealInfoBean): Route<Any> =
        Route.path<Any>(RouteTable.PATH_STOCK_DEAL).with("counter_id", deal.counterId).with("deal_info", deal)
}
