package com.melritec.market.mvp.ui.widget.stockDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.melritec.common.quoteCenter.QuoteDataCenter;
import com.melritec.common.router.RouteTable;
import com.melritec.market.R;
import com.melritec.market.mvp.ui.activity.DynamicStockDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Instant;
import java.util.Collections;

import backend.BackendTestSupport;
import backend.LocalBackend;
import backend.quote.QuoteFieldsEndpoints;
import backend.quote.QuotePushServer;

/**
 * The quote tab of /stock/detail for a US stock shows the extended-hours strip of the session the
 * quote stand-in's clock is in: in the pre-market the pre-market price against the last close (the
 * overnight strip hidden) and, once the quote WebSocket pushes a pre-market trade, its time and, unfolded, the
 * session's high, low, volume and turnover; in the overnight session the overnight price on the overnight strip.
 */
@RunWith(RobolectricTestRunner.class)
public class StockDetailUsExtendedHoursTest {
    // AAPL's first price served: 190.00 (its previous close) moved by -0.4%
    private static final String FIRST_PRICE = "189.24  -0.76  (-0.40%)";
    private LocalBackend backend;
    private ActivityController<DynamicStockDetailActivity> controller;
    private QuotePushServer pushes;

    @After
    public void tearDown() throws Exception {
        if (controller != null) controller.pause().stop().destroy();
        if (backend != null) backend.shutdown();
        if (pushes != null) {
            QuoteDataCenter.getInstance().getQuoteClient().quitWs();
            pushes.shutdown();
        }
    }

    @Test
    public void preMarketShowsThePreMarketPriceAgainstTheLastClose() throws Exception {
        Instant now = Instant.parse("2026-12-16T13:00:00Z"); // 8:00 in New York
        pushes = new QuotePushServer().start();
        pushes.setClock(() -> now);
        QuoteDataCenter.getInstance().getQuoteClient().setWsUrl(pushes.url());
        DynamicStockDetailActivity activity = open(now.toString());
        TextView price = activity.findViewById(R.id.us_before_after_price_tv);
        await(price, FIRST_PRICE);
        TextView status = view(activity, R.id.us_before_after_status_tv);
        assertEquals("Pre-market", status.getText().toString());
        assertTrue(price.isShown());
        assertFalse(view(activity, R.id.us_overnight_price_tv).isShown());

        // the first push (on subscribing): a pre-market trade of 1 share at the same price
        await(view(activity, R.id.us_before_after_time_tv), "08:00:00 EST");
        status.performClick();
        assertEquals("190.00 189.24 1.00shares 189.24", text(activity, R.id.tv_high) + " " + text(activity, R.id.tv_low)
                + " " + text(activity, R.id.tv_amount) + " " + text(activity, R.id.tv_balance));
    }

    @Test
    public void overnightShowsTheOvernightPrice() throws Exception {
        DynamicStockDetailActivity activity = open("2026-12-17T03:00:00Z"); // 22:00 in New York
        TextView price = activity.findViewById(R.id.us_overnight_price_tv);
        await(price, FIRST_PRICE);
        assertTrue(price.isShown());
        assertTrue(this.<TextView>view(activity, R.id.us_overnight_time_tv).getText().toString().startsWith("22:00:00"));
    }

    private DynamicStockDetailActivity open(String now) throws Exception {
        backend = BackendTestSupport.start();
        backend.endpoints(QuoteFieldsEndpoints.class).setClock(() -> Instant.parse(now));
        Application app = RuntimeEnvironment.getApplication();
        RouteTable.stockDetail(0, Collections.singletonList("ST/US/AAPL")).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(DynamicStockDetailActivity.class, intent).setup();
        return controller.get();
    }

    /** The fields are asked for on a background thread and answered on the main thread: the looper runs until the text shows. */
    private static void await(TextView view, String text) {
        long deadline = System.currentTimeMillis() + 10_000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        } while (!text.contentEquals(view.getText()) && System.currentTimeMillis() < deadline);
        assertEquals(text, view.getText().toString());
    }

    private static String text(DynamicStockDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private <V extends android.view.View> V view(DynamicStockDetailActivity activity, int id) {
        return activity.findViewById(id);
    }
}
