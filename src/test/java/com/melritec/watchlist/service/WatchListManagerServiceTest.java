/*
 * Exercises the watch list manager service, obtained through the router, against a local
 * watch-list backend. One test follows, groups, renames and unfollows in sequence. Another expires
 * the session, which must be refreshed once before the add is sent again as the same member. A
 * third checks that an unknown counter is refused with the backend's error code. Every outcome
 * goes through one shared callback that records "ok" or the code and message in order, so a test
 * can compare the whole sequence at once.
 */
package com.melritec.watchlist.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import backend.AccountEndpoints;
import backend.BackendTestSupport;
import backend.LocalBackend;
import backend.market.MarketInstruments;
import backend.watchlist.WatchListEndpoints;
import com.melritec.core.network.NetworkManager;
import com.melritec.core.rust.StockCallbacks;
import com.melritec.watchlist.export.router.WatchListManagerService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import watchlist.WatchListRouter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WatchListManagerServiceTest {

    private LocalBackend backend;
    /**
     * A fresh list for each test, since JUnit makes a new instance of the class for every test
     * method.
     */
    private final List<String> outcomes = new ArrayList<>();

    /**
     * Turns each result into one string: "ok", or the code and message joined by a space, so code
     * 7 with message "x" gives "7 x".
     */
    private final StockCallbacks.Callback record = new StockCallbacks.Callback() {
        @Override
        public void onSuccess() {
            outcomes.add("ok");
        }

        @Override
        public void onError(long errorCode, String errorMessage) {
            outcomes.add(errorCode + " " + errorMessage);
        }
    };

    @Before
    public void setUp() throws Exception {
        // Requests run on the calling thread, so the first and last tests can assert straight
        // after each service call.
        NetworkManager.getInstance().setIoExecutor(Runnable::run);
        backend = new LocalBackend().add(new WatchListEndpoints(new MarketInstruments())).start();
    }

    @After
    public void tearDown() {
        backend.shutdown();
    }

    @Test
    public void followGroupsAndUnfollow() {
        WatchListManagerService service = (WatchListManagerService) WatchListRouter.instance.watchListManager().route().navigation();
        // With an empty group list, the counter still lands in the follow list, as containsCounter
        // shows.
        service.addStocksToGroups(Collections.singletonList("ST/US/AAPL"), Collections.emptyList(), record);
        assertTrue(service.containsCounter("ST/US/AAPL"));
        assertEquals("Apple Inc.", service.getStockName("ST/US/AAPL", ""));

        service.addGroup("Tech", record);
        // Index 1 is the group just added; index 0 holds the group that was already there.
        String techId = service.getGroups().get(1).getId();
        service.addStocksToGroup(techId, Collections.singletonList("ST/US/TSLA"), record);
        assertEquals(1, service.getStockCount(techId));
        // Two stocks are followed in total: the first counter and the one added to the new group.
        assertEquals(2, service.getFollowStocks().size());
        service.renameGroup(techId, "EV", record);
        assertEquals("EV", service.getGroupById(techId).getName());

        // With an empty group list and the flag set, the counter leaves the follow list entirely,
        // as the next assert shows.
        service.removeStocksFromGroups(Collections.singletonList("ST/US/AAPL"), Collections.emptyList(), true, record);
        assertFalse(service.containsCounter("ST/US/AAPL"));
        // Five calls, each reporting success in order: add, add group, add to group, rename and
        // remove.
        assertEquals(List.of("ok", "ok", "ok", "ok", "ok"), outcomes);
    }

    @Test
    public void anExpiredSessionIsRenewedOnceAndTheAddGoesIntoTheMembersList() throws Exception {
        // Uses the full backend with account endpoints rather than the one from setUp, and shuts
        // it down itself.
        LocalBackend server = BackendTestSupport.start();
        try {
            // Logs in and keeps the member id, to check later which member the retried request is
            // sent as.
            String member = com.melritec.account.AccountTestLogin.logIn(server, "13900000131", false).memberId;
            // Expires the current token on the server, so the next request is refused.
            server.endpoints(AccountEndpoints.class).expireSession(com.melritec.account.AccountManager.getInstance().getToken());
            WatchListManagerService service = (WatchListManagerService) WatchListRouter.manager().route().navigation();
            service.addStocksToGroups(Collections.singletonList("ST/US/TSLA"), Collections.emptyList(), record);
            // Runs any work that the refresh and retry posted to the main thread before the
            // recorded calls are read.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();

            List<String> paths = new ArrayList<>();
            for (LocalBackend.Call call : server.calls()) paths.add(call.path);
            // Exactly one token refresh is expected.
            assertEquals(1, Collections.frequency(paths, "/v1/auth/refresh_token"));
            assertEquals(2, Collections.frequency(paths, "/v1/watchlist/stocks/add"));   // refused, then sent again
            // The retried add carries an authorization header that the server maps back to the
            // logged-in member.
            assertEquals(member, server.endpoints(AccountEndpoints.class).memberOf(server.lastCall("/v1/watchlist/stocks/add").header("authorization")));
            // A single outcome shows that the refused first attempt was not reported to the
            // callback.
            assertEquals(List.of("ok"), outcomes);
            assertTrue(service.containsCounter("ST/US/TSLA"));
        } finally {
            // Clears the login so later tests start logged out.
            com.melritec.account.AccountManager.getInstance().clearLogin();
            server.shutdown();
        }
    }

    @Test
    public void unknownCounterIsRefused() {
        WatchListManagerService service = (WatchListManagerService) WatchListRouter.manager().route().navigation();
        service.addStocksToGroups(Collections.singletonList("ST/US/NOPE"), Collections.emptyList(), record);
        // The expected string is the backend's code, a space, then its message, as the record
        // callback formats it.
        assertEquals(List.of(WatchListEndpoints.CODE_UNKNOWN_COUNTER + " unknown counter ST/US/NOPE"), outcomes);
        assertFalse(service.containsCounter("ST/US/NOPE"));
    }
}
