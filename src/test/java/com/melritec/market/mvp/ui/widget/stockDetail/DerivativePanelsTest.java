package com.melritec.market.mvp.ui.widget.stockDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melritec.common.quoteCenter.QuoteDataCenter;
import com.melritec.common.router.RouteTable;
import com.melritec.market.R;
import com.melritec.market.mvp.ui.activity.DynamicStockDetailActivity;
import com.melritec.market.mvp.ui.fragment.detail.DynamicStockDetailQuoteFragment;
import com.melritec.market.mvp.ui.widget.stockDetail.warrant.StockParamPopupWindowBullBear;
import com.melritec.market.mvp.ui.widget.stockDetail.warrant.StockParamPopupWindowInline;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import backend.BackendTestSupport;
import backend.LocalBackend;
import backend.market.MarketInstruments;
import backend.quote.QuoteFieldsEndpoints;
import backend.quote.QuotePushServer;

/**
 * The quote tab of /stock/detail ends with the panels of the counter's kind: a CBBC gets the
 * bull/bear panel (its figures from the warrant terms the quote gateway gives and the underlying's
 * price from the quote centre), an inline warrant the inline panel, a US option the strip of its
 * underlying's quote (pushed through the quote centre) and the extended-hours strip (its pre-market
 * quote from the option detail); a warrant the gateway gives no terms for gets no panel.
 */
@RunWith(RobolectricTestRunner.class)
public class DerivativePanelsTest {
    private LocalBackend backend;
    private QuotePushServer push;
    private ActivityController<DynamicStockDetailActivity> controller;
    private final MarketInstruments market = new MarketInstruments();
    /** The stand-in's time (US sessions); none: regular session now. */
    private java.time.Instant clock;

    @After
    public void tearDown() throws Exception {
        if (controller != null) controller.pause().stop().destroy();
        QuoteDataCenter.getInstance().getQuoteClient().quitWs();
        if (push != null) push.shutdown();
        if (backend != null) backend.shutdown();
    }

    @Test
    public void warrantPagesShowTheirKindsPanel() throws Exception {
        DynamicStockDetailActivity activity = open("WT/HK/60001", "WT/HK/60002", "WT/HK/60003");
        await(() -> text(activity, R.id.tv_warrant_call_to_price).endsWith("%"));
        assertTrue(quoteTab(activity).getWarrantPanel() instanceof StockParamPopupWindowBullBear);
        float warrant = market.get("WT/HK/60001").priceAt(1).floatValue();
        // the underlying's price as the quote centre answered it (the page's params panel asks for it too)
        String underlying = ((StockParamPopupWindowBullBear) quoteTab(activity).getWarrantPanel()).getUnderlyStockDetail().getLast_done();
        assertTrue(underlying, prices("ST/HK/700").contains(new BigDecimal(underlying)));
        float stock = Float.parseFloat(underlying);
        assertEquals("2027-01-15", text(activity, R.id.tv_warrant_expiry_date));
        // a bull contract (strike 350, call price 360, 10 warrants a share): break-even strike + price x ratio
        assertEquals(String.format(Locale.US, "%.3f", 350 + warrant * 10), text(activity, R.id.tv_warrant_break_even_point));
        assertEquals(String.format(Locale.US, "%.2f%%", (360f - stock) / stock * 100), text(activity, R.id.tv_warrant_call_to_price));

        activity.findViewById(R.id.tv_top_next).performClick();
        await(() -> quoteTab(activity) != null && quoteTab(activity).getWarrantPanel() instanceof StockParamPopupWindowInline
                && !text(activity, R.id.tv_warrant_inout_line).isEmpty());
        // the inline warrant's range 340-420 holds the underlying's price
        assertEquals("420", text(activity, R.id.tv_warrant_limitup_price));
        assertEquals("In", text(activity, R.id.tv_warrant_inout_line));
        // its leverage: underlying price / (warrant price x conversion ratio 1)
        float inlineStock = Float.parseFloat(((StockParamPopupWindowInline) quoteTab(activity).getWarrantPanel()).getUnderlyStockDetail().getLast_done());
        float inlineWarrant = Float.parseFloat(activity.getWarrantDetail().getLast_done());
        assertEquals(String.format(Locale.US, "%.2f", inlineStock / (inlineWarrant * 1f)), text(activity, R.id.tv_warrant_leverage_ratio));

        // a warrant whose terms the gateway refuses keeps the plain warrant template: no panel
        activity.findViewById(R.id.tv_top_next).performClick();
        await(() -> quoteTab(activity) != null && "WT/HK/60003".equals(quoteTab(activity).getCounterId())
                && activity.getWarrantDetail() != null && "WT/HK/60003".equals(activity.getWarrantDetail().getCounter_id()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(31, activity.getWarrantDetail().getTpl());
        assertEquals(null, quoteTab(activity).getWarrantPanel());
    }

    @Test
    public void usOptionPageShowsTheUnderlyingsPushedQuote() throws Exception {
        push = new QuotePushServer().start();
        QuoteDataCenter.getInstance().getQuoteClient().setWsUrl(push.url());
        DynamicStockDetailActivity activity = open("OP/US/AAPL240119C190000");
        // the strip follows the underlying's quote as the quote centre holds it (fields answer, then pushes)
        await(() -> QuoteDataCenter.getInstance().getCachedDetail("ST/US/AAPL") != null && text(activity, R.id.tv_underly_stock_price)
                .equals(QuoteDataCenter.getInstance().getCachedDetail("ST/US/AAPL").getLast_done()));
        assertEquals("AAPL", text(activity, R.id.tv_underly_stock_name));
        BigDecimal price = new BigDecimal(text(activity, R.id.tv_underly_stock_price));
        assertTrue(price.toPlainString(), prices("ST/US/AAPL").contains(price));
        double change = price.doubleValue() - 190;
        assertEquals(String.format(Locale.US, "%s%.2f (%.2f%%)", change > 0 ? "+" : "", change, change / 190 * 100),
                text(activity, R.id.tv_underly_stock_percent));
        // regular session: the extended-hours strip stays hidden
        ViewGroup column = (ViewGroup) activity.findViewById(R.id.tv_underly_stock_price).getParent().getParent().getParent();
        View strip = column.getChildAt(column.getChildCount() - 1);
        assertTrue(strip instanceof UsOptionDetailBeforeAfterView);
        assertEquals(View.GONE, strip.getVisibility());
    }

    /** The option page gone (e.g. back to the search result), the quote gateway pushes its underlying only while another screen follows it. */
    @Test
    public void theUnderlyingIsNoLongerPushedOnceTheOptionPageGoes() throws Exception {
        push = new QuotePushServer().start();
        java.util.Set<String> pushed = java.util.concurrent.ConcurrentHashMap.newKeySet();
        com.melritec.common.quoteCenter.quotews.QuoteWsBaseClient.PushListener listener = (command, body) -> {
            try {
                if (command == 101) pushed.add(lb.push.quote.gateway.OSLQuoteDetail.QuoteDetail.parseFrom(body).getCounterId());
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                throw new AssertionError(e);
            }
        };
        QuoteDataCenter.getInstance().getQuoteClient().addPushListener(listener);
        open("OP/US/AAPL240119C190000");
        await(() -> pushed.contains("ST/US/AAPL"));
        assertTrue("the strip subscribed the underlying", pushed.contains("ST/US/AAPL"));

        controller.pause().stop().destroy();
        controller = null;
        BackendTestSupport.awaitQuoteGatewayRead();
        pushed.clear();
        push.pushQuotes();
        BackendTestSupport.awaitQuoteGatewayRead();
        QuoteDataCenter.getInstance().getQuoteClient().removePushListener(listener);
        boolean followed = com.melritec.common.quoteCenter.subcribe.QuoteSubscribeManager.getInstance().subscribedCounters().contains("ST/US/AAPL");
        assertEquals("AAPL pushed after the option page went", followed, pushed.contains("ST/US/AAPL"));
    }


    @Test
    public void usOptionPreMarketStripShowsTheExtendedQuote() throws Exception {
        clock = java.time.Instant.parse("2026-12-16T13:00:00Z"); // 8:00 in New York
        DynamicStockDetailActivity activity = open("OP/US/AAPL240119C190000");
        await(() -> text(activity, R.id.tv_us_before_after_price).contains("("));
        View strip = (View) activity.findViewById(R.id.tv_us_before_after_price).getParent().getParent();
        assertTrue(strip instanceof UsOptionDetailBeforeAfterView);
        assertEquals(View.VISIBLE, strip.getVisibility());
        assertEquals(activity.getString(R.string.market_trade_status_us_prev), text(activity, R.id.tv_us_before_after_status));
        // the pre-market trade of the first answer against the previous close 5.20
        BigDecimal price = market.get("OP/US/AAPL240119C190000").priceAt(1);
        double change = price.doubleValue() - 5.20;
        assertEquals(String.format(Locale.US, "%s  %s%.2f  (%.2f%%)", price.toPlainString(), change > 0 ? "+" : "", change, change / 5.20 * 100),
                text(activity, R.id.tv_us_before_after_price));
    }

    /** The first prices the stand-in serves for the counter (each answer or push takes the next). */
    private java.util.List<BigDecimal> prices(String counterId) {
        java.util.List<BigDecimal> prices = new java.util.ArrayList<>();
        for (int n = 1; n <= 4; n++) prices.add(market.get(counterId).priceAt(n));
        return prices;
    }

    private DynamicStockDetailActivity open(String... counterIds) throws Exception {
        backend = BackendTestSupport.start();
        if (clock != null) backend.endpoints(QuoteFieldsEndpoints.class).setClock(() -> clock);
        Application app = RuntimeEnvironment.getApplication();
        RouteTable.stockDetail(0, Arrays.asList(counterIds)).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(DynamicStockDetailActivity.class, intent).setup();
        return controller.get();
    }

    private static DynamicStockDetailQuoteFragment quoteTab(DynamicStockDetailActivity activity) {
        return activity.getDetailFragment();
    }

    private static String text(DynamicStockDetailActivity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /** Runs the main looper until the condition holds (answers and pushes come from other threads). */
    private static void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        } while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline);
    }
}
