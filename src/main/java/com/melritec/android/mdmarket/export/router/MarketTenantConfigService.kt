/*
 * Reports which market features a tenant may see by reading named switches from the
 * RemoteConfigManager singleton through the private isSwitchOn helper. Implementations can
 * override every public method, while isSwitchOn, being private, stays fixed. getTenantCode
 * defaults to an empty string, and isMarketAvailable defaults to true without consulting any
 * switch.
 */
package com.melritec.android.mdmarket.export.router

import com.alibaba.android.arouter.facade.template.IProvider
import com.melritec.common.manager.RemoteConfigManager

/**
 * 根据模式提供配置项目
 */
interface MarketTenantConfigService : IProvider {
    /**
     * 获取租户编码
     */
    fun getTenantCode(): String = ""

    /**
     * 获取某一个tab可以显示的Market，默认是不需要CNHK
     * @param needCNHK 是否需要沪深港通
     */
    fun getMarketPortalTabs(needCNHK: Boolean = false): ArrayList<String> {
        // Markets are added in the fixed order cn, hk, sg, us, then stock connect, so tab order
        // follows it. For example, with only hk and us switched on, the result is market_hk,
        // market_us.
        val markets = ArrayList<String>()
        if (isSwitchOn("market_cn")) {
            markets.add("market_cn")
        }
        if (isSwitchOn("market_hk")) {
            markets.add("market_hk")
        }
        if (isSwitchOn("market_sg")) {
            markets.add("market_sg")
        }
        if (isSwitchOn("market_us")) {
            markets.add("market_us")
        }
        // Stock connect is added only when needCNHK and its switch are both true, and the default
        // false leaves it out.
        if (needCNHK && isSwitchOn("market_stock_connect")) {
            markets.add("market_stock_connect")
        }
        return markets
    }

    /**
     * -获取是否显示市场编辑
     */
    fun isMarketEditEnabled(): Boolean {
        return isSwitchOn("market_edit")
    }

    fun hasMarketPortalTabs(): Boolean {
        // Passes true, so a tenant with only the stock connect switch on still counts as having
        // tabs.
        return !getMarketPortalTabs(true).isEmpty()
    }

    fun isDiscoverToolsEnabled(): Boolean {
        return isSwitchOn("market_discover_tools")
    }

    fun isDiscoverEnabled(): Boolean {
        return isSwitchOn("market_discover")
    }

    fun isLiveTradingEnabled(): Boolean {
        return isSwitchOn("livetrading_switch")
    }

    fun isSettingMarketEnabled(): Boolean {
        return isSwitchOn("setting-market")
    }

    fun isMarketAvailable(): Boolean {
        return true
    }


    private fun isSwitchOn(key: String): Boolean {
        return RemoteConfigManager.getInstance()
            .isSwitchOn(key)
    }


    /** Whether sharing (stock posters, pages) is offered to the tenant's members. */
    fun isShareEnabled(): Boolean {
        return isSwitchOn("share_switch")
    }
}
