/*
 * Checks that market ordering follows a region's list from remote config, with US placed in front,
 * and that the ordering goes back to a built-in default once the config no longer carries that
 * list.
 */
package com.melritec.common.utils;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melritec.common.manager.RemoteConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MarketSortUtilsTest {

    @Test
    public void marketsFollowTheRemoteOrderAndFallBackToTheDefault() {
        JSONObject config = new JSONObject();
        // The value lists SG before HK, and both sorts below are expected to keep that order.
        config.put("market_sort_list_APAC", new JSONArray(Arrays.<Object>asList("SG", "HK")));
        RemoteConfigManager.getInstance().update(config);
        // HK trades only while SG trades (same clock), so SG leads at any hour with this order.
        assertEquals(Arrays.asList("SG", "HK"),
                MarketSortUtils.MarketSorter.sortMarketsByLastTrade(Arrays.asList("HK", "SG")));
        // US comes first, and the configured markets follow in their configured order.
        assertEquals(Arrays.asList("US", "SG", "HK"), MarketSortUtils.MarketSorter.getMarketsWithUs());

        // An empty config removes the list, so the built-in five-market order is expected back.
        RemoteConfigManager.getInstance().update(new JSONObject());
        assertEquals(Arrays.asList("US", "HKCN", "HK", "CN", "SG"), MarketSortUtils.MarketSorter.getMarketsWithUs());
    }
}
