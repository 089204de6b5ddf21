package com.melritec.android.mdtrade.export.service

import com.melritec.common.router.Route
import com.melritec.common.router.RouteTable

/** The trade module's entry service (MdTradeService), found through the app's router. */
object MdTradeRouter {
    @JvmStatic
    fun mdTradeService(): Route<Any> = RouteTable.mdTradeService()
}
