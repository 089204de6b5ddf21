/*
 * Gives Java and Kotlin callers static getters for four router services. Each read looks the
 * service up again through RouteTable and casts the result, so nothing is cached here.
 */
package com.melritec.market.mvp.ui.widget.stockDetail.base

import com.melritec.common.router.RouteTable
import com.melritec.common.router.service.AccountService
import com.melritec.common.router.service.MarketService
import com.melritec.common.router.service.TradeService

/** The services the stock detail blocks use, looked up through the router. */
object ServiceHolder {
    @JvmStatic
    val accountService: AccountService
        get() = RouteTable.accountService().navigation().get() as AccountService

    @JvmStatic
    val tradeService: TradeService
        get() = RouteTable.tradeService().navigation().get() as TradeService

    @JvmStatic
    val marketService: MarketService
        get() = RouteTable.marketService().navigation().get() as MarketService

    @JvmStatic
    val wealthService: com.melritec.common.router.service.WealthService
        get() = RouteTable.wealthService().navigation().get() as com.melritec.common.router.service.WealthService
}
