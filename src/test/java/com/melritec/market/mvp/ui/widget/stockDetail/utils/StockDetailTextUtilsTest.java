/*
 * Pins the text rules of StockDetailTextUtils and StockTimesUtils with literal inputs, under
 * Robolectric with the application context. Covered are the price, change and percent setters that
 * write into a TextView, volume units chosen from the market part of a counter, ETF discount or
 * premium text, time-axis labels, and auxiliary-chart visibility. Each assertion fixes one branch,
 * so a changed rule shows up as a mismatched string or number.
 */
package com.melritec.market.mvp.ui.widget.stockDetail.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.widget.TextView;

import com.melritec.common.global.entity.HeadEtfInfo;
import com.melritec.common.global.entity.StockDetail;

import android.util.SparseArray;

import com.melritec.market.config.IndicatorConfig;
import com.melritec.market.mvp.model.entity.StockTimesShares;
import com.melritec.market.mvp.model.entity.StockTimesSharesData;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StockDetailTextUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void priceChangeAndPercentBranches() {
        TextView view = new TextView(context);
        // Prices get at least two decimals, so 12.5 shows as 12.50, while longer ones such as
        // 0.1234 are kept. An empty price shows the -- placeholder.
        StockDetailTextUtils.setPriceText(view, "12.5", context);
        assertEquals("12.50", view.getText().toString());
        StockDetailTextUtils.setPriceText(view, "0.1234", context);
        assertEquals("0.1234", view.getText().toString());
        StockDetailTextUtils.setPriceText(view, "", context);
        assertEquals("--", view.getText().toString());

        // a rise is formatted, a fall shows the placeholder but its value is still returned
        assertEquals(1.5, StockDetailTextUtils.setChangeValueText(view, "11.5", "10", context), 1e-9);
        assertEquals("1.50", view.getText().toString());
        assertEquals(-2, StockDetailTextUtils.setChangeValueText(view, "8", "10", context), 1e-9);
        assertEquals("--", view.getText().toString());

        // From 10 to 11 is a 10% rise, shown as 10.00%. When the middle argument is empty, the
        // text falls back to 0.00% rather than the placeholder.
        StockDetailTextUtils.setRatioPercentText(view, "11", "10", "10");
        assertEquals("10.00%", view.getText().toString());
        StockDetailTextUtils.setRatioPercentText(view, "11", "", "10");
        assertEquals("0.00%", view.getText().toString());
    }

    @Test
    public void unitDependsOnMarket() {
        // The market decides the unit. SH volumes are in lots (1,234,567 becomes 1.23M), OP
        // counters are in contracts (12,000 becomes 12.00K), IX counters get neither unit nor
        // scaling, and US volumes are in shares. An empty market gives an empty string.
        assertEquals("1.23Mlots", StockDetailTextUtils.formatDefault(context, 1_234_567, "SH"));
        assertEquals("12.00Kcontracts", StockDetailTextUtils.formatDefault(context, 12_000, "OP/US/AAPL250117C150000"));
        assertEquals("1234567.00", StockDetailTextUtils.formatDefault(context, 1_234_567, "IX/US/.DJI"));
        assertEquals("999.00shares", StockDetailTextUtils.formatDefault(context, 999, "US"));
        assertEquals("", StockDetailTextUtils.formatDefault(context, 999, ""));
        // The bounds come out smallest first whatever the argument order: 2,500,000 and 1 give
        // 1.00~2.50M.
        assertEquals("1.00~2.50M", StockDetailTextUtils.formatRangeText(context, "2500000", "1"));
    }

    @Test
    public void badEtfPremiumIsRefused() {
        StockDetail detail = new StockDetail();
        detail.etf_reference = new HeadEtfInfo();
        // 0.05 is a fraction and shows as 5.00%. A non-numeric value makes the getter return null,
        // and the setter then shows --.
        detail.etf_reference.setDiscPrem("0.05");
        assertEquals("5.00%", StockDetailTextUtils.getEtfDiscPremText(detail));
        detail.etf_reference.setDiscPrem("n/a");
        assertNull(StockDetailTextUtils.getEtfDiscPremText(detail));
        TextView view = new TextView(context);
        StockDetailTextUtils.setEtfDiscPremText(view, detail);
        assertEquals("--", view.getText().toString());
    }

    @Test
    public void timeAxisAndAuxiliaryChartRules() {
        // no data: five "--" labels spaced by a quarter of the US session (390 / 4 = 97 minutes)
        SparseArray<String> empty = StockTimesUtils.buildTimeAxisLabels("US", 0, null, 30);
        // Key 389 is the last minute index of the 390-minute session, so the final label sits at
        // the close.
        assertEquals(5, empty.size());
        assertEquals(389, empty.keyAt(4));
        assertEquals("--", empty.get(98));

        StockTimesSharesData data = new StockTimesSharesData();
        for (String date : new String[]{"0", "1800"}) {
            StockTimesShares point = new StockTimesShares();
            point.setDate(date);
            data.getTimeshares().add(point);
        }
        // With data present, the labels follow the points instead of the fixed quarters: two
        // points give two labels, the second at key 31.
        SparseArray<String> labelled = StockTimesUtils.buildTimeAxisLabels("US", 0, data, 30);
        assertEquals(2, labelled.size());
        assertEquals(31, labelled.keyAt(1));

        // A width of 20 comes back unchanged.
        assertEquals(20f, StockTimesUtils.getScaledWidth(20f), 0f);
        // Visibility depends on the saved sub-indicator keys. With the defaults, both 50 and 1 are
        // visible; after an empty key list is saved, 1 is hidden. The save changes the
        // IndicatorConfig singleton, so it comes last.
        assertEquals(true, StockTimesUtils.isAuxiliaryVisible(50));
        assertEquals(true, StockTimesUtils.isAuxiliaryVisible(1));
        IndicatorConfig.getInstance().saveSubIndicatorKeys(Collections.emptyList());
        assertEquals(false, StockTimesUtils.isAuxiliaryVisible(1));
    }
}
