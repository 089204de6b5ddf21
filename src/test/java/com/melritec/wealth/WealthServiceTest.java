/*
 * Robolectric tests of the WealthService reached through the router, fed by assets seeded with
 * WealthAssetsEndpoints for a member whose account is ACC1. Each test starts a load with
 * loadAssets or refreshData and idles the main looper so its answer is delivered. It then reads
 * the status and the values derived from the seeded assets. clearAll runs in both setUp and
 * tearDown, so no test sees assets or a status left by another.
 */
package com.melritec.wealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.AccountService;
import com.melritec.common.router.service.WealthService;
import com.melritec.wealth.service.WealthServiceImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.AppContext;
import backend.BackendTestSupport;
import backend.LocalBackend;
import backend.WealthAssetsEndpoints;

@RunWith(RobolectricTestRunner.class)
public class WealthServiceTest {
    private LocalBackend backend;
    private WealthAssetsEndpoints assets;
    private WealthService wealth;
    private String member;

    @Before
    public void setUp() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        backend = BackendTestSupport.start();
        assets = backend.endpoints(WealthAssetsEndpoints.class);
        // a logged-in member whose current capital account is ACC1
        member = com.melritec.account.AccountTestLogin.logIn(backend, "13900000051", "ACC1", "ACC1", false).memberId;
        com.melritec.account.AccountTestLogin.loadAccounts();
        // The provider is the service shared through the router; the first test also checks that
        // it is a WealthServiceImpl.
        wealth = (WealthService) RouteTable.router.wealthService().getProvider().get();
        wealth.clearAll();
    }

    @After
    public void tearDown() {
        wealth.clearAll();
        backend.shutdown();
        com.melritec.account.AccountManager.getInstance().clearLogin();
    }

    @Test
    public void loadsTheMembersAssetsAndAnswersFromThem() {
        assertTrue(wealth instanceof WealthServiceImpl);
        assets.setCash("HKD", "1000");
        assets.setRate("USD", "7.8");
        assets.addPosition(member, "ACC1", "ST/US/AAPL", "Apple", "USD", "10", "4", "150", "180");
        assets.addPosition(member, "ACC2", "ST/HK/700", "Tencent", "HKD", "100", "0", "300", "330");
        assets.addFund("HK0000447943", "Money Fund", "50", "2", "HKD");

        boolean[] loaded = new boolean[1];
        // The completion callback sets a flag held in a one-element array, as a lambda cannot
        // assign a local variable.
        wealth.loadAssets(() -> loaded[0] = true);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(loaded[0]);
        assertEquals(WealthServiceImpl.STATUS_LOADED, wealth.getStatus());
        assertEquals("Apple", wealth.getStockByCode("AAPL").showName);
        // Expected values for the first position, from its strings 10, 150 and 180: market value
        // 10 × 180 = 1800 and profit rate (180 − 150) / 150 = 0.2; at rate 7.8 the formatted value
        // is 1800 × 7.8 = 14,040.00.
        assertEquals(1800d, wealth.getMarketValue("ST/US/AAPL"), 1e-9);
        assertEquals(0.2d, wealth.getProfitRate("ST/US/AAPL"), 1e-9);
        // The first position's second quantity is 4 and the ACC2 position's is 0; only the first
        // is expected to be tradable.
        assertTrue(wealth.isTradable("ST/US/AAPL"));
        assertFalse(wealth.isTradable("ST/HK/700"));
        assertEquals(1, wealth.getStockHoldsByAccount("ACC2", true, false).size());
        assertEquals(0, wealth.getStockHoldsByAccount("ACC2", false, false).size());
        assertEquals(7.8d, wealth.getCurrencyRate("USD"), 1e-9);
        assertTrue(wealth.isHolding("HK0000447943"));
        assertEquals("14,040.00", wealth.getFormattedValue("ST/US/AAPL", "7.8"));
        wealth.setPrivacyMode(true);
        assertEquals("****", wealth.getFormattedValue("ST/US/AAPL", "7.8"));

        // the currencies the account supports, the ones held first
        List<String> sorted = new ArrayList<>();
        // Only getCurrencySupportCurrencies collects; the held currency USD is expected first.
        wealth.fetchSupportCurrencies("ST/US/AAPL", new WealthService.CurrencySupportCallback() {
            @Override
            public void getSupportCurrencies(List<String> currencys) {
            }

            @Override
            public void getCurrencySupportCurrencies(List<String> currencys, List<String> disSortedCurrencys) {
                sorted.addAll(currencys);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("USD", sorted.get(0));
    }

    @Test
    public void aRefusedLoadIsReportedToTheObserversAndKeepsNoAssets() {
        assets.addPosition(member, "ACC1", "ST/US/AAPL", "Apple", "USD", "10", "10", "150", "180");
        assets.setFailing(true);
        int[] failure = new int[1];
        // Starts as true, so assertFalse on result[1] passes only if onResult was really called
        // with success false.
        boolean[] result = {true, true};
        wealth.observeStatus(null, new WealthService.StatusCallback() {
            @Override
            public void onResult(boolean status, boolean success) {
                result[0] = status;
                result[1] = success;
            }

            @Override
            public void onFail(int errCode, String message) {
                failure[0] = errCode;
            }
        });
        // The refused load must both set STATUS_FAILED and reach onFail with the backend's error
        // code.
        wealth.refreshData();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(WealthServiceImpl.STATUS_FAILED, wealth.getStatus());
        assertFalse(result[1]);
        assertEquals(500100, failure[0]);
        assertNull(wealth.getStockByCode("ST/US/AAPL"));
    }

    @Test
    public void aLoadAnsweredAfterSignOutKeepsNoAssets() {
        assets.addPosition(member, "ACC1", "ST/US/AAPL", "Apple", "USD", "10", "10", "150", "180");
        List<Runnable> inFlight = new ArrayList<>();
        // Requests are queued in inFlight instead of being run, which holds the load open while
        // clearAll runs; running them afterwards delivers the answer late.
        com.melritec.core.network.NetworkManager.getInstance().setIoExecutor(inFlight::add);
        wealth.refreshData();
        wealth.clearAll();
        inFlight.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();

        // The late answer must not bring the assets back or move the status off STATUS_IDLE.
        assertNull(wealth.getStockByCode("ST/US/AAPL"));
        assertEquals(WealthServiceImpl.STATUS_IDLE, wealth.getStatus());
    }
}
