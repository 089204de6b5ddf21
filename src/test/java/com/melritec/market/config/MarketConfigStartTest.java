package com.melritec.market.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melritec.common.manager.RemoteConfigManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendTestSupport;
import backend.LocalBackend;
import backend.common.RemoteConfigEndpoints;

/**
 * The app's start (AppInitializer's market module: MarketModuleInit, MarketConfigManager,
 * MarketConfigLoader) keeps the market settings in step with the remote configuration: the
 * interest rate of "market_config" is used; settings that are not a JSON object are refused and the
 * default rate comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketConfigStartTest {
    private LocalBackend backend;

    @After
    public void tearDown() {
        if (backend != null) backend.shutdown();
    }

    @Test
    public void marketSettingsFollowTheRemoteConfigurationAndRefuseNonJson() throws Exception {
        backend = BackendTestSupport.start();
        RemoteConfigEndpoints configs = backend.endpoints(RemoteConfigEndpoints.class);
        configs.set(MarketConfigManager.CONFIG_KEY, "{\"interest_rate\":\"0.05\"}");
        assertTrue(RemoteConfigManager.getInstance().fetchConfig());
        assertEquals(0.05f, awaitRate(0.05f), 1e-6f);
        assertTrue(MarketModuleInit.INSTANCE.isInitialized());

        configs.set(MarketConfigManager.CONFIG_KEY, "rate=0.06");
        assertTrue(RemoteConfigManager.getInstance().fetchConfig());
        assertEquals(MarketConfig.DEFAULT_INTEREST_RATE, awaitRate(MarketConfig.DEFAULT_INTEREST_RATE), 1e-6f);
    }

    /** The start's market loads run on the IO pool: the rate is read until it is the one expected. */
    private static float awaitRate(float expected) {
        long deadline = System.currentTimeMillis() + 10_000;
        float rate;
        do {
            Thread.yield();
            rate = MarketConfig.Companion.getInstance().getInterestRate();
        } while (rate != expected && System.currentTimeMillis() < deadline);
        return rate;
    }
}
