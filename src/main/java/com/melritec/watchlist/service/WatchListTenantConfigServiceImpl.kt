/*
 * Answers tenant questions by reading three keys from RemoteConfigManager on every call, so each
 * result reflects whatever configuration the manager holds at that moment.
 */
package com.melritec.watchlist.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.melritec.common.manager.RemoteConfigManager
import com.melritec.watchlist.export.router.WatchListTenantConfigService

@Route(path = "/watchlist/tenantConfig/service")
class WatchListTenantConfigServiceImpl : WatchListTenantConfigService {
    override fun init(context: Context?) {

    }

    override fun isMultiTenant(): Boolean {
        return RemoteConfigManager.getInstance().getBoolean("watch_list_smart_sorting")
    }

    override fun getTenantCode(): String {
        // A missing or empty value falls back to "hk". For example, "" gives "hk", while "us" is
        // returned as it is.
        return RemoteConfigManager.getInstance().getString("name_code_display")?.takeIf { it.isNotEmpty() } ?: "hk"
    }

    override fun isTenantEnabled(): Boolean {
        return RemoteConfigManager.getInstance().getBoolean("market_us_option")
    }
}
