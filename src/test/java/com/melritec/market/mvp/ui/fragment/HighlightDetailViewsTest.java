/*
 * Builds each highlight panel directly on a bare activity, feeds it one bar or tick, and reads
 * back the text of its views. The K-line panel gets a baseline price and a number format. The
 * short-selling panel gets a daily entry with its short figures added afterwards. The minute
 * panel's work runs through RxJava's io scheduler. That panel is tested last, after the io
 * scheduler is swapped for a trampoline, and tearDown resets the RxJava plugins so the swap does
 * not reach other tests.
 */
package com.melritec.market.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.melritec.common.router.RouteTable;
import com.melritec.market.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.DecimalFormat;
import java.util.Date;

import entry.ChartValue;
import entry.KlineBarEntry;
import entry.ShortSellDetail;

/**
 * The chart's highlight panels: the K-line panel shows the bar under the cross-hair (prices, change
 * against the baseline, the day on the market's clock); the short-selling panel shows a US day's
 * short figures in the US rows.
 */
@RunWith(RobolectricTestRunner.class)
public class HighlightDetailViewsTest {
    @After
    public void tearDown() {
        // Removes the trampoline io scheduler installed in the test.
        io.reactivex.plugins.RxJavaPlugins.reset();
    }

    @Test
    public void panelsShowTheHighlightedBar() {
        // Routes are made ready before any panel is built.
        RouteTable.ensureReady();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // 2024-01-05 15:00 UTC = Friday 10:00 in New York
        Date friday = new Date(1704466800000L);
        KlineBarEntry bar = new KlineBarEntry(friday, ChartValue.of("190.5"), ChartValue.of("195"), ChartValue.of("189"),
                ChartValue.of("194"), ChartValue.of("1200"), 232800, 2);

        KlineHighlightDetailView kline = new KlineHighlightDetailView(activity, null);
        // With a baseline of 190 and a close of 194, the change is 194 - 190 = +4.00 and the rate
        // is 4 / 190 ≈ 2.105%, hence "+4.00" and a rate starting with "+2.1". The day is printed
        // on the US market's clock with its weekday.
        kline.fillHighlight(1000, 190f, bar, new DecimalFormat("0.00"), "ST/US/AAPL");
        assertEquals("2024-01-05 Fri", text(kline, R.id.tv_time));
        assertEquals("190.50", text(kline, R.id.tv_open_highlight));
        assertEquals("194.00", text(kline, R.id.tv_close_highlight));
        assertEquals("+4.00", text(kline, R.id.tv_change_amount_highlight));
        assertTrue(text(kline, R.id.tv_change_rate_highlight).startsWith("+2.1"));

        ShortSellDetail day = new ShortSellDetail(friday, ChartValue.of("190.5"), ChartValue.of("195"), ChartValue.of("189"),
                ChartValue.of("194"), ChartValue.of("1200"), 232800, 2, ChartValue.of("1.8"), "500", "300");
        // Short figures are added to the daily entry after it is built, including the short cost
        // of 191.25.
        day.withShort(ChartValue.of("8.0"), ChartValue.of("1500"), ChartValue.of("191.25"), 286875, 2, ChartValue.of("900"));
        ShortSellHoldHighlightDetailView hold = new ShortSellHoldHighlightDetailView(activity, null);
        // With a US counter, the third row group is shown and the second is hidden.
        hold.updateView("ST/US/AAPL", 190f, day, true);
        assertEquals(View.GONE, hold.findViewById(R.id.ll_two).getVisibility());
        assertEquals(View.VISIBLE, hold.findViewById(R.id.ll_three).getVisibility());
        // The days-to-cover row shows the 1.8 given to the constructor, while the cost row prints
        // 191.25 with three decimals.
        assertEquals("1.8", text(hold, R.id.market_stock_short_data_days_to_cover));
        assertEquals("191.250", text(hold, R.id.market_stock_short_data_empty_cost));
        // The time text starts with the day followed by the New York zone abbreviation.
        assertTrue(text(hold, R.id.tv_time).startsWith("2024-01-05 EST"));

        // The trampoline runs io-scheduled work on the calling thread straight away, and idling
        // the main looper then delivers any result posted back to it.
        io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(s -> io.reactivex.schedulers.Schedulers.trampoline());
        MinuteHighlightDetailHorView minute = new MinuteHighlightDetailHorView(activity, null);
        minute.showHighlightDetail("ST/US/AAPL", new quote.MinuteTick(friday.getTime(), ChartValue.of("189.5"), 2, ChartValue.of("1200"), 227400, 1),
                "190", 189.8f, new DecimalFormat("0.00"), true);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // the figures go in as precomputed text (applied when the view is measured on a device);
        // the session label and the fall colour are set at once
        assertEquals("(Pre-market)", text(minute, R.id.tv_status));
        assertEquals(View.VISIBLE, minute.findViewById(R.id.tv_status).getVisibility());
    }

    /**
     * Reads a TextView's text by id, and throws ClassCastException if the id names a view of
     * another kind.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
