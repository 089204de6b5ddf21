/*
 * Checks that the order-detail header, once given a counter, loads its quote from the local
 * backend. It must show the last price, the change from the previous close, the market-style code
 * and an up, down or flat colour. Expected values are recomputed from the same instrument table
 * the backend serves, so the test follows that table rather than fixed numbers. The backend and
 * account colours are set up inside the test and undone in tearDown.
 */
package com.melritec.mdtrade.widget.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.melritec.common.quoteCenter.QuoteUtils;
import com.melritec.trade.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.math.BigDecimal;

import backend.BackendTestSupport;
import backend.LocalBackend;
import backend.market.MarketInstruments;
import com.melritec.mdtrade.AccountColours;

/** The order detail's header loads the counter's quote through its quote session and shows price and change. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailQuoteTopViewTest {
    /**
     * Kept in a field so tearDown can shut it down even when an assertion fails partway through.
     */
    private LocalBackend backend;

    @After
    public void tearDown() throws Exception {
        // Restored whether or not the test got as far as install().
        AccountColours.restore();
        // Null when the test failed before start() returned.
        if (backend != null) backend.shutdown();
    }

    @Test
    public void loadedCounterShowsLastDoneAndChangeFromThePreviousClose() throws Exception {
        backend = BackendTestSupport.start();
        AccountColours.install();
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = screen.get();
        OrderDetailQuoteTopView header = new OrderDetailQuoteTopView(activity);
        activity.setContentView(header);

        header.setCounterId("ST/US/AAPL");
        header.loadCounter("ST/US/AAPL");
        // Runs the quote work posted to the main thread, so the text views are filled before they
        // are read.
        shadowOf(Looper.getMainLooper()).idle();

        MarketInstruments.Instrument aapl = new MarketInstruments().get("ST/US/AAPL");
        // priceAt(1) is the price the header is expected to show. The change is last minus
        // previous close: a last of 101.5 and a close of 100 give 1.5.
        BigDecimal last = aapl.priceAt(1);
        double change = last.subtract(aapl.prevClose).doubleValue();
        assertEquals(last.toPlainString(), ((TextView) header.findViewById(R.id.tv_last_done)).getText().toString());
        assertEquals(QuoteUtils.formatChange(change, QuoteUtils.getPricePrecision("ST/US/AAPL", last.toPlainString())),
                ((TextView) header.findViewById(R.id.tv_change)).getText().toString());
        assertEquals("(US.AAPL)", ((TextView) header.findViewById(R.id.tv_counter_code)).getText().toString());
        // A positive change expects the up colour, a negative one the down colour, and exactly
        // zero the neutral resource colour.
        assertEquals(change > 0 ? AccountColours.UP : change < 0 ? AccountColours.DOWN : activity.getColor(R.color.market_stock_detail_mine),
                ((TextView) header.findViewById(R.id.tv_last_done)).getCurrentTextColor());
        screen.pause().stop().destroy();   // the header leaves the window: its quote session is released
    }
}
