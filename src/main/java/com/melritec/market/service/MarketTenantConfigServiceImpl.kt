/*
 * Exposes the tenant-config service to the router under its path; its init takes the context but
 * does nothing.
 */
package com.melritec.market.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.melritec.android.mdmarket.export.router.MarketTenantConfigService

@Route(path = "/market/tenantConfig/service")
class MarketTenantConfigServiceImpl : MarketTenantConfigService {
    override fun init(context: Context?) {
    }

}
