/*
 * Drives DynamicStockDetailActivity under Robolectric through the stock detail route, with each
 * test starting a local backend, routing to the page and building the activity from the intent the
 * route recorded. Quote fields reach the page off the main thread, so every test pumps the main
 * looper through awaitName until the header shows an expected name, and only then asserts on the
 * header, tabs, share intents or pushed prices. Pushes are fed in two ways: straight into
 * QuoteDataCenter.onPush as serialized bytes, or through a real push server whose deliveries a
 * listener collects. The fields are filled only by the tests that need them and released in
 * tearDown. Prices are compared as BigDecimal through price().
 */
package com.melritec.market.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.melritec.common.quoteCenter.QuoteDataCenter;
import com.melritec.common.quoteCenter.quotews.QuoteWsBaseClient;
import com.melritec.common.quoteCenter.quotews.QuoteWsCommand;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.UrlRouter;
import com.melritec.market.R;
import com.melritec.market.mvp.ui.widget.stockDetail.StockDetailTopView;
import com.melritec.market.mvp.ui.widget.tab.StockDetailTabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import backend.BackendTestSupport;
import backend.LocalBackend;
import backend.market.MarketInstruments;
import backend.quote.QuotePushServer;
import lb.push.quote.gateway.OSLQuoteDetail;
import lb.push.quote.gateway.QuoteOptionPriceOuterClass.QuoteOptionPrice.Builder;
import lb.quote.gateway.QuoteSrcOuterClass.QuoteSrc;

/**
 * The stock detail route opens the page for a list of counters: the header shows the first
 * counter's name and the price the quote gateway (the backend stand-in) served, the tabs of its
 * template in their configured order, and the header's next button moves to the second counter.
 * An option's pushed price moves its header; one from the extended (OPRA AVS) source does not.
 * A counter the gateway refuses leaves the page without a quote. The action bar's share (on while
 * the share switch is) sends the counter's name, code and price; the header's share opens the sheet at every tap.
 * A second page of the counter closed over the first leaves the first moving on the gateway's next push.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicStockDetailActivityTest {
    /**
     * Started by each test; tearDown skips it while null.
     */
    private LocalBackend backend;
    /**
     * Page under test, which tearDown drives through pause, stop and destroy.
     */
    private ActivityController<DynamicStockDetailActivity> controller;
    /**
     * Set only by the test that runs a real push server; while it is non-null, tearDown also
     * unhooks the listener and quits the websocket client.
     */
    private QuotePushServer quotes;
    /**
     * Registered on the client held by the QuoteDataCenter singleton, which outlives each test, so
     * it has to be removed explicitly.
     */
    private QuoteWsBaseClient.PushListener pushListener;

    @After
    public void tearDown() throws Exception {
        // The page is destroyed before any server is shut down.
        if (controller != null) controller.pause().stop().destroy();
        if (quotes != null) {
            // QuoteDataCenter is a process-wide singleton, so the listener and socket are released
            // here rather than carried into the next test.
            QuoteDataCenter.getInstance().getQuoteClient().removePushListener(pushListener);
            QuoteDataCenter.getInstance().getQuoteClient().quitWs();
            quotes.shutdown();
        }
        if (backend != null) backend.shutdown();
    }

    @Test
    public void routeShowsTheQuoteHeaderAndTabsAndSwipesToTheNextCounter() throws Exception {
        backend = BackendTestSupport.start();
        Application app = RuntimeEnvironment.getApplication();
        // Index 0 of a two-counter list selects the first counter. The route only records an
        // intent on the shadow application instead of launching anything, so the test fetches that
        // intent and builds the activity from it.
        RouteTable.stockDetail(0, Arrays.asList("ST/HK/700", "ST/US/AAPL")).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(DynamicStockDetailActivity.class.getName(), intent.getComponent().getClassName());

        // setup() takes the activity through create, start and resume, which triggers the first
        // quote request.
        controller = Robolectric.buildActivity(DynamicStockDetailActivity.class, intent).setup();
        DynamicStockDetailActivity activity = controller.get();
        StockDetailTopView header = activity.findViewById(R.id.tv_top_operation_view);
        awaitName(header, "Tencent");
        // Expected prices are read from the same instrument table the backend serves, using its
        // priceAt(1) value.
        MarketInstruments market = new MarketInstruments();
        assertEquals("Tencent", header.getNameText().toString());
        assertEquals(market.get("ST/HK/700").priceAt(1), price(header));

        StockDetailTabLayout tabs = activity.findViewById(R.id.tab_layout);
        List<String> names = new ArrayList<>();
        // Names are gathered by tab index, so the assertion checks both which tabs exist and their
        // order.
        for (int i = 0; i < tabs.getTabsSize(); i++) names.add(tabs.getTab(i).name);
        assertEquals(Arrays.asList("Quote", "Overview", "Related", "Finance", "Wiki", "Peers"), names);

        // The next button switches the page to the second routed counter, which loads
        // asynchronously like the first, so the test waits for the name again.
        activity.findViewById(R.id.tv_top_next).performClick();
        awaitName(header, "Apple Inc.");
        assertEquals("ST/US/AAPL", activity.getCounterId());
        assertEquals("Apple Inc.", header.getNameText().toString());
        assertEquals(market.get("ST/US/AAPL").priceAt(1), price(header));
    }

    @Test
    public void anOptionsPushedPriceMovesItsHeaderButAnExtendedSourceOneDoesNot() throws Exception {
        backend = BackendTestSupport.start();
        Application app = RuntimeEnvironment.getApplication();
        RouteTable.stockDetail(0, Arrays.asList("OP/US/AAPL240119C190000")).navigation(app);
        controller = Robolectric.buildActivity(DynamicStockDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        StockDetailTopView header = controller.get().findViewById(R.id.tv_top_operation_view);
        awaitName(header, "AAPL 240119 190.0 Call");

        // First push: last done 6.10 with the quote source left at its protobuf default.
        Builder push = lb.push.quote.gateway.QuoteOptionPriceOuterClass.QuoteOptionPrice.newBuilder().setCounterId("OP/US/AAPL240119C190000").setLastDone("6.10").setTotalAmount(30);
        // The bytes go straight to onPush with no socket in between; the header is updated on the
        // main looper, hence the idle that follows.
        QuoteDataCenter.getInstance().onPush(QuoteWsCommand.PUSH_OPTION_PRICE, push.build().toByteArray());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("6.10", header.getPriceText().toString());
        // The same builder is reused, so this push differs only in last done and source; the
        // header must still read 6.10 afterwards.
        push.setLastDone("6.50").setQuoteSrc(QuoteSrc.QUOTE_SRC_OPRA_AVS.getNumber());
        QuoteDataCenter.getInstance().onPush(QuoteWsCommand.PUSH_OPTION_PRICE, push.build().toByteArray());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("6.10", header.getPriceText().toString());
    }

    @Test
    public void theActionBarsShareSendsTheCountersNameAndPrice() throws Exception {
        backend = BackendTestSupport.start();
        // The action bar's share entry depends on the remote "share_switch" flag, so the flag is
        // set before the page is built.
        com.alibaba.fastjson.JSONObject flags = new com.alibaba.fastjson.JSONObject();
        flags.put("share_switch", true);
        com.melritec.common.manager.RemoteConfigManager.getInstance().update(flags);
        Application app = RuntimeEnvironment.getApplication();
        RouteTable.stockDetail(0, Arrays.asList("ST/US/AAPL")).navigation(app);
        controller = Robolectric.buildActivity(DynamicStockDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        DynamicStockDetailActivity activity = controller.get();
        StockDetailTopView header = activity.findViewById(R.id.tv_top_operation_view);
        awaitName(header, "Apple Inc.");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // the bar is set up after the tabs; past its click debounce
        androidx.recyclerview.widget.RecyclerView bar = activity.findViewById(R.id.rv_operation);
        // The bar only creates child views once measured and laid out; without this, getChildCount
        // would be 0 and nothing would be clicked.
        bar.measure(0, 0);
        bar.layout(0, 0, 1080, 200);
        String share = activity.getString(R.string.market_operation_share);
        // The share item is found by its localized title rather than by position, so a reordered
        // bar still works.
        for (int i = 0; i < bar.getChildCount(); i++) {
            android.view.View item = bar.getChildAt(i);
            if (share.contentEquals(((android.widget.TextView) item.findViewById(R.id.tv_title)).getText())) item.performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        // The started activity is a chooser; the actual send intent is carried in its
        // EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The text is cut at the first space followed by a signed decimal and a percent sign, so
        // only name, code and price are compared. For example, "Name (CODE.US) 12.34 +0.50% …"
        // becomes "Name (CODE.US) 12.34".
        assertEquals("Apple Inc. (AAPL.US) " + header.getPriceText(), send.getStringExtra(Intent.EXTRA_TEXT).split(" [-+]?[0-9.]+%")[0]);
        // The flag lives in a singleton, so it is switched back off to keep later tests from
        // inheriting it.
        flags.put("share_switch", false);
        com.melritec.common.manager.RemoteConfigManager.getInstance().update(flags);
    }

    @Test
    public void theHeadersShareOpensTheSheetAtEveryTap() throws Exception {
        backend = BackendTestSupport.start();
        Application app = RuntimeEnvironment.getApplication();
        RouteTable.stockDetail(0, Arrays.asList("ST/US/AAPL")).navigation(app);
        controller = Robolectric.buildActivity(DynamicStockDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        DynamicStockDetailActivity activity = controller.get();
        awaitName(activity.findViewById(R.id.tv_top_operation_view), "Apple Inc.");
        // Two taps in a row, with only 20 ms of looper time between them: each tap must start its
        // own chooser.
        for (int tap = 0; tap < 2; tap++) {
            activity.findViewById(R.id.tv_top_share).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            // A missing chooser maps to a null action, so the assertion fails with a message
            // instead of a NullPointerException.
            assertEquals(Intent.ACTION_CHOOSER, chooser == null ? null : chooser.getAction());
        }
    }

    @Test
    public void closingASecondPageOfTheCounterLeavesThePageBelowMovingOnPushes() throws Exception {
        backend = BackendTestSupport.start();
        // A real push server is used here, so pushes travel over the websocket to the shared quote
        // client.
        quotes = new QuotePushServer().start();
        LinkedBlockingQueue<byte[]> pushed = new LinkedBlockingQueue<>();
        // Runs on the client's thread and keeps only quote-detail pushes, in a blocking queue the
        // test thread can wait on.
        pushListener = (command, body) -> {
            if (command == QuoteWsCommand.PUSH_QUOTE_DETAIL) pushed.add(body);
        };
        QuoteDataCenter.getInstance().getQuoteClient().addPushListener(pushListener);
        Application app = RuntimeEnvironment.getApplication();
        RouteTable.stockDetail(0, Arrays.asList("ST/HK/700")).navigation(app);
        controller = Robolectric.buildActivity(DynamicStockDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        StockDetailTopView below = controller.get().findViewById(R.id.tv_top_operation_view);
        awaitName(below, "Tencent");
        // Opening the detail link for the same counter builds a second page on top of the first,
        // both showing the same counter.
        UrlRouter.INSTANCE.open("lb://page/stock/detail?symbol=700.HK");
        ActivityController<DynamicStockDetailActivity> top = Robolectric.buildActivity(DynamicStockDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        awaitName(top.get().findViewById(R.id.tv_top_operation_view), "Tencent");

        // Only the top page closes; the page below must keep updating afterwards.
        top.pause().stop().destroy();
        // Waits on the gateway side before pushing, so the push below comes after the close has
        // been handled there.
        BackendTestSupport.awaitQuoteGatewayRead();
        // Pushes received before the close are dropped, so the poll can only return one sent after
        // it.
        pushed.clear();
        quotes.pushQuotes();
        // Waits up to ten seconds; null means nothing arrived, which the next assertion reports.
        byte[] body = pushed.poll(10, TimeUnit.SECONDS);
        assertNotNull("the gateway pushed nothing after the top page closed", body);
        OSLQuoteDetail.QuoteDetail next = OSLQuoteDetail.QuoteDetail.parseFrom(body);
        assertEquals("ST/HK/700", next.getCounterId());
        // The page applies the push on the main looper, so the looper is idled before the price is
        // compared with the pushed last done.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new BigDecimal(next.getLastDone()), price(below));
    }


    @Test
    public void aCounterTheGatewayRefusesLeavesThePageWithoutQuote() throws Exception {
        backend = BackendTestSupport.start();
        Application app = RuntimeEnvironment.getApplication();
        RouteTable.stockDetail(0, Arrays.asList("ST/US/NOPE")).navigation(app);
        controller = Robolectric.buildActivity(DynamicStockDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        DynamicStockDetailActivity activity = controller.get();
        // Same polling as awaitName, except it stops as soon as isQuoteAvailable turns false or
        // ten seconds pass.
        long deadline = System.currentTimeMillis() + 10_000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        } while (activity.isQuoteAvailable() && System.currentTimeMillis() < deadline);
        assertEquals(false, activity.isQuoteAvailable());
        // A refused counter never fills the header, so the name stays empty.
        assertEquals("", ((StockDetailTopView) activity.findViewById(R.id.tv_top_operation_view)).getNameText().toString());
    }

    /**
     * The first counter's fields are asked for on a background thread (nothing cached yet) and
     * answered on the main thread: the main looper is run until the header shows the name.
     */
    private static void awaitName(StockDetailTopView header, String name) {
        // The loop ends on a match or after ten seconds without failing; the caller's own
        // assertions then report a name that never arrived. Thread.yield gives the background
        // threads a chance to run between idles.
        long deadline = System.currentTimeMillis() + 10_000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        } while (!name.contentEquals(header.getNameText()) && System.currentTimeMillis() < deadline);
    }

    /**
     * Grouping commas are stripped first, so "1,234.50" becomes 1234.50. BigDecimal equality also
     * compares scale, so 190.0 and 190.00 are not equal.
     */
    private static BigDecimal price(StockDetailTopView header) {
        return new BigDecimal(header.getPriceText().toString().replace(",", ""));
    }
}
