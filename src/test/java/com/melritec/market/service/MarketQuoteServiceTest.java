/*
 * Starts a local quote push server, points the quote client's websocket at it, and gets the market
 * quote service through the router. That service is subscribed to US status for one screen. A
 * first quote subscription shows the connection works, since a 101 push arrives. Then four
 * market-time pushes (command 103) are sent and drained from the queue. Finally the status
 * listener's record, the service's stored status and its open checks are compared with what was
 * pushed.
 */
package com.melritec.market.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.melritec.android.mdmarket.export.router.MarketQuoteService;
import com.melritec.common.quoteCenter.QuoteDataCenter;
import com.melritec.common.quoteCenter.QuoteUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import backend.quote.QuotePushServer;
import stock.AddStockHelper;

/**
 * The market quote service (the one MainActivity asks the router for) keeps each market's trade
 * status from the quote centre's market-time pushes and tells a screen's status listener of a change.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketQuoteServiceTest {
    private QuotePushServer server;

    @After
    public void tearDown() throws Exception {
        // Close the websocket before stopping the server; server is null when the test failed
        // before starting it.
        QuoteDataCenter.getInstance().getQuoteClient().quitWs();
        if (server != null) server.shutdown();
    }

    @Test
    public void marketTimePushesReachTheStatusListenerOnlyOnChange() throws Exception {
        server = new QuotePushServer().start();
        QuoteDataCenter.getInstance().getQuoteClient().setWsUrl(server.url());
        LinkedBlockingQueue<Integer> pushes = new LinkedBlockingQueue<>();
        // Every push's command number is queued, so the test waits on the socket with timeouts
        // instead of sleeping.
        QuoteDataCenter.getInstance().getQuoteClient().addPushListener((command, body) -> pushes.add(command));
        MarketQuoteService service = (MarketQuoteService) AddStockHelper.instance.marketQuoteService().navigation().get();
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> heard = new ArrayList<>();
        // The listener is registered for US only and tied to the screen. It records market:status
        // and returns Unit as the Kotlin function type requires.
        service.subMarketStatus(new String[]{"US"}, screen, false, (market, status, time) -> {
            heard.add(market + ":" + status);
            return kotlin.Unit.INSTANCE;
        });
        QuoteDataCenter.getInstance().subscribeQuotes(List.of("ST/US/AAPL"));
        // Waiting up to 10 s for the first 101 push confirms the socket is open before any
        // market-time push is sent.
        assertEquals(Integer.valueOf(101), pushes.poll(10, TimeUnit.SECONDS));

        // HK is not subscribed and the second PRE repeats the first. So only two changes should
        // reach the listener: PRE, then CLOSED.
        server.pushMarketTime("HK", QuoteUtils.TRADE_STATUS_TRADING);
        server.pushMarketTime("US", QuoteUtils.TRADE_STATUS_PRE);
        server.pushMarketTime("US", QuoteUtils.TRADE_STATUS_PRE);
        server.pushMarketTime("US", QuoteUtils.TRADE_STATUS_CLOSED);
        // Quote pushes (101) may still arrive in between; wait for the four market-time pushes.
        for (int got = 0; got < 4; ) {
            Integer command = pushes.poll(20, TimeUnit.SECONDS);
            assertTrue("market-time push missing", command != null);
            if (command == 103) got++;
        }
        // Idle the main looper so anything the push handling posted there runs before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        // US:2 and US:4 are the listener's records of PRE and CLOSED; the repeated PRE and the HK
        // push add nothing.
        assertEquals(List.of("US:2", "US:4"), heard);
        assertEquals(QuoteUtils.TRADE_STATUS_CLOSED, service.getMarketTimeType("US"));
        // The service keeps the last status per market. A pair including HK, which is trading,
        // counts as open; the pair of US (closed) and SG does not.
        assertTrue(service.isMarketOpen("SG", "HK"));
        assertFalse(service.isMarketOpen("US", "SG"));
    }
}
