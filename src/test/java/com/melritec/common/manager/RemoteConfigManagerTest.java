/*
 * Starts the local backend before each test and shuts it down after. The test seeds remote-config
 * values through RemoteConfigEndpoints, fetches them with the RemoteConfigManager singleton, and
 * reads back switches, enabled flags, a string list and the trade amount-details list that
 * FeatureKeys checks membership in.
 */
package com.melritec.common.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melritec.common.uiLib.FeatureSwitch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import backend.BackendTestSupport;
import backend.LocalBackend;
import backend.common.RemoteConfigEndpoints;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigManagerTest {
    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendTestSupport.start();
    }

    @After
    public void tearDown() {
        backend.shutdown();
    }

    @Test
    public void fetchedSwitchesAndListsAreRead() {
        RemoteConfigEndpoints config = backend.endpoints(RemoteConfigEndpoints.class);
        config.set(FeatureKeys.TradeConfigKeys.amountDetailsDefaultArray, new String[]{"commission", "total_fee"});
        config.setFor("android", "stock_drawer", "on");
        // Only the ios value is set to false here, yet quote_alert reads as on below, so a value
        // set for another platform does not switch it off on this client.
        config.setFor("ios", "quote_alert", false);

        assertTrue(RemoteConfigManager.getInstance().fetchConfig());

        assertTrue(RemoteConfigManager.getInstance().isSwitchOn("quote_alert"));
        assertTrue(RemoteConfigManager.getInstance().isEnabled("stock_drawer"));
        assertFalse(RemoteConfigManager.getInstance().isSwitchOn("community_badge"));
        // Keys absent from the fetched config read as off.
        assertFalse(RemoteConfigManager.getInstance().isSwitchOn("never_configured"));
        // main_tab_array is not seeded in this test, so this list is whatever the local backend
        // serves by default.
        assertEquals(Arrays.asList("home", "market", "feed", "portfolio", "mine"),
                RemoteConfigManager.getInstance().getStringList("main_tab_array"));
        assertTrue(FeatureKeys.TradeConfigKeys.isInAmountDetailsDefault("commission"));
        assertFalse(FeatureKeys.TradeConfigKeys.isInAmountDetailsDefault("platform_fee"));
    }
}
