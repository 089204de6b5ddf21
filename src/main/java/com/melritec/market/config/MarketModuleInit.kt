package com.melritec.market.config

import com.melritec.common.router.RouteTable

/** The market module's start: its routes and services are made ready before any market page opens. */
object MarketModuleInit {
    @Volatile
    var isInitialized = false
        private set

    @JvmStatic
    fun init() {
        if (isInitialized) return
        RouteTable.ensureReady()
        isInitialized = true
    }
}
