package com.melritec.android.mdmarket.export.router

import com.melritec.common.router.Route

/** The market module's service routes for other modules. */
object MarketRouter {
    @JvmStatic
    fun tenantConfigService(): Route<MarketTenantConfigService> =
        Route.service("com.melritec.android.mdmarket.export.router.MarketTenantConfigService")
}
