/*
 * Feeds a hand-built StockDetail to the bar through a QuoteProvider, then checks the bar's
 * visibility and texts after onQuoteRefresh and after onQuoteChanged. The provider returns the
 * same quote object on each call, so a field changed between calls is what the bar reads on the
 * next one.
 */
package com.melritec.market.mvp.ui.widget.liveTrading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.melritec.android.mdtrade.export.view.LiveTradingBaseView;
import com.melritec.common.global.entity.StockDetail;
import com.melritec.market.R;

import org.jetbrains.annotations.Nullable;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The US extended-hours strip of the live-trading page: shown in the pre-market with the
 * pre-market price and its change against the close before it; hidden in the regular session and
 * for non-US counters.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTradingUsBeforeAfterBarTest {
    @After
    public void tearDown() {
    }

    @Test
    public void showsThePreMarketPriceOnlyInExtendedHours() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveTradingUsBeforeAfterBar bar = new LiveTradingUsBeforeAfterBar(activity, null);
        StockDetail quote = new StockDetail();
        quote.setCounter_id("ST/US/AAPL");
        // With status 201 the bar shows "Pre-market". Status 1, set later, hides it.
        quote.setTrade_status(201);
        quote.setLast_done("190.00");
        quote.setPrev_close("188.00");
        // The expected price line is measured against the pretrade close. 191.90 minus 190.00
        // gives +1.90, and 1.90 / 190.00 gives +1.00%. Measured against prev_close 188.00 it would
        // read +3.90 and +2.07% instead.
        quote.setMarket_price("191.90");
        quote.setPretrade_close("190.00");
        // For this timestamp the time text is expected to begin with 10:00:00.
        quote.setMarket_timestamp("1704466800");
        bar.setQuoteProvider(new LiveTradingBaseView.QuoteProvider() {
            @Nullable
            @Override
            public String getCounterId() {
                return quote.getCounter_id();
            }

            @Nullable
            @Override
            public StockDetail quoteDetail() {
                return quote;
            }

            @Override
            public LiveTradingBaseView.LiveTradingState liveTradingState() {
                // LiveTradingState is written as a lambda, and here it always answers false.
                return () -> false;
            }
        });

        // The first pass uses onQuoteRefresh. The later passes use onQuoteChanged.
        bar.onQuoteRefresh();
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("Pre-market", text(bar, R.id.tv_us_before_after_status));
        assertEquals("191.90  +1.90  +1.00%", text(bar, R.id.tv_us_before_after_price));
        assertTrue(text(bar, R.id.tv_us_before_after_time).startsWith("10:00:00"));

        quote.setTrade_status(1);
        bar.onQuoteChanged();
        assertEquals(View.GONE, bar.getVisibility());

        // The status stays at 201 while the counter becomes HK, so hiding the bar here depends on
        // the market alone.
        quote.setCounter_id("ST/HK/700");
        quote.setTrade_status(201);
        bar.onQuoteChanged();
        assertEquals(View.GONE, bar.getVisibility());
    }

    private static String text(View root, int id) {
        // A missing id or a view that is not a TextView throws here and fails the test.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
