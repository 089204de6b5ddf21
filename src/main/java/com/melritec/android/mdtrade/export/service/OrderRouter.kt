package com.melritec.android.mdtrade.export.service

import com.melritec.common.router.Route
import com.melritec.common.router.RouteTable

/** The trade module's order service (OrderService), found through the app's router. */
object OrderRouter {
    @JvmStatic
    fun orderService(): Route<Any> = RouteTable.orderService()
}
