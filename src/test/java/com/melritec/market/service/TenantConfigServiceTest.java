/*
 * Gets the market and watch-list tenant config services from the router and checks them against
 * two remote configs applied through RemoteConfigManager. The first config is empty: no portal tab
 * is on and the tenant code is hk. The second turns on US, HK and Stock Connect and sets
 * name_code_display to sg.
 */
package com.melritec.market.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.melritec.android.mdmarket.export.router.MarketTenantConfigService;
import com.melritec.common.manager.RemoteConfigManager;
import com.melritec.common.router.Route;
import com.melritec.watchlist.export.router.WatchListTenantConfigService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TenantConfigServiceTest {

    @Test
    public void portalTabsFollowTheSwitchesInFixedOrder() {
        MarketTenantConfigService market = (MarketTenantConfigService) Route.service(MarketTenantConfigService.class.getName()).get();
        WatchListTenantConfigService watchList = (WatchListTenantConfigService) Route.service(WatchListTenantConfigService.class.getName()).get();

        // An empty update leaves every switch off, so the defaults show.
        RemoteConfigManager.getInstance().update(new JSONObject());
        assertFalse(market.hasMarketPortalTabs());
        assertEquals("hk", watchList.getTenantCode());

        JSONObject config = new JSONObject();
        config.put("market_us", true);
        config.put("market_hk", true);
        config.put("market_stock_connect", true);
        config.put("name_code_display", "sg");
        RemoteConfigManager.getInstance().update(config);
        // Tabs come in a fixed order, HK before US, regardless of the order the switches were put
        // in. Stock Connect is added only when the argument is true.
        assertEquals(Arrays.asList("market_hk", "market_us"), market.getMarketPortalTabs(false));
        assertEquals(Arrays.asList("market_hk", "market_us", "market_stock_connect"), market.getMarketPortalTabs(true));
        assertTrue(market.hasMarketPortalTabs());
        // The watch-list tenant code follows name_code_display.
        assertEquals("sg", watchList.getTenantCode());
    }
}
