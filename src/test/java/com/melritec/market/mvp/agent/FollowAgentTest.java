/*
 * Robolectric tests of the follow agent service from RouteTable, run against a LocalBackend that
 * serves only watch list endpoints. The IO executor runs each task inline, so every network call
 * finishes before the next line and the asserts can follow it directly. The listener appends each
 * outcome to heard, which the tests compare to the exact list expected.
 */
package com.melritec.market.mvp.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import backend.LocalBackend;
import backend.market.MarketInstruments;
import backend.watchlist.WatchListEndpoints;

import com.melritec.common.dataCenter.StockFollowCountDataCenter;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.FollowAgentService;
import com.melritec.core.network.NetworkManager;
import com.melritec.watchlist.export.router.WatchListManagerService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import follow.FollowCallback;
import watchlist.WatchListRouter;

@RunWith(RobolectricTestRunner.class)
public class FollowAgentTest {

    private LocalBackend backend;
    private final List<String> heard = new ArrayList<>();
    private final FollowCallback listener = new FollowCallback() {
        @Override
        public void onSuccess(boolean ret) {
            heard.add("following=" + ret);
        }

        @Override
        public void onFailed() {
            heard.add("failed");
        }
    };

    @Before
    public void setUp() throws Exception {
        // Runnable::run executes each IO task on the calling thread, so both callbacks and toasts
        // have happened by the time the agent call returns.
        NetworkManager.getInstance().setIoExecutor(Runnable::run);
        backend = new LocalBackend().add(new WatchListEndpoints(new MarketInstruments())).start();
    }

    @After
    public void tearDown() {
        backend.shutdown();
    }

    @Test
    public void unfollowWithToastRefreshesTheFollowCount() {
        FollowAgentService agent = (FollowAgentService) RouteTable.followAgentService().get();
        WatchListManagerService manager = (WatchListManagerService) WatchListRouter.manager().route().navigation();
        // The stock is followed through the watch list manager, with empty groups and no callback,
        // so there is something to unfollow.
        manager.addStocksToGroups(Collections.singletonList("ST/HK/700"), Collections.emptyList(), null);
        assertTrue(agent.isFollowing("ST/HK/700"));

        agent.unfollowStockWithToast("ST/HK/700", true, listener);
        assertEquals(List.of("following=false"), heard);
        assertFalse(agent.isFollowing("ST/HK/700"));
        assertEquals("Removed from your watch list", ShadowToast.getTextOfLatestToast());
        // The expected count is the sum of the id's character codes modulo 1000: for "ST/HK/700"
        // that is 559.
        assertEquals(Long.valueOf(("ST/HK/700".chars().sum()) % 1000), StockFollowCountDataCenter.getInstance().getFollowCount("ST/HK/700"));
    }

    @Test
    public void unknownCounterIsRefusedWithTheServersMessage() {
        FollowAgentService agent = (FollowAgentService) RouteTable.followAgentService().get();
        // The server refuses an unknown counter. The agent reports onFailed and shows the server's
        // message as a toast, and the counter is not followed.
        agent.followStock("Nope", "ST/US/NOPE", listener);
        assertEquals(List.of("failed"), heard);
        assertEquals("unknown counter ST/US/NOPE", ShadowToast.getTextOfLatestToast());
        assertFalse(agent.isFollowing("ST/US/NOPE"));
    }
}
