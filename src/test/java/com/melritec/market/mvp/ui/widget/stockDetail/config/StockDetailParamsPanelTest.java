package com.melritec.market.mvp.ui.widget.stockDetail.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melritec.common.router.RouteTable;
import com.melritec.market.R;
import com.melritec.market.mvp.ui.activity.DynamicStockDetailActivity;
import com.melritec.market.mvp.ui.fragment.detail.DynamicStockDetailOverviewFragment;
import com.melritec.market.mvp.ui.widget.stockDetail.StockDetailParamsView;
import com.melritec.market.mvp.ui.widget.stockDetail.StockDetailTopView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.BackendTestSupport;
import backend.LocalBackend;
import backend.market.MarketInstruments;

/**
 * The quote tab of /stock/detail heads its column with the params panel of the counter's template
 * (StockDetailTemplate, stock template 1): the stand-in's fields come out formatted — the day's
 * volume with the share unit, turnover and market value with K/M/B/T units, P/E from the price and
 * the trailing EPS — and a row the stand-in sends nothing for shows "--"; the overview tab lists the
 * template's headline rows formatted the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class StockDetailParamsPanelTest {
    private LocalBackend backend;
    private ActivityController<DynamicStockDetailActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        if (backend != null) backend.shutdown();
    }

    @Test
    public void quoteTabShowsTheTemplateRowsFormatted() throws Exception {
        backend = BackendTestSupport.start();
        Application app = RuntimeEnvironment.getApplication();
        RouteTable.stockDetail(0, Collections.singletonList("ST/HK/700")).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(DynamicStockDetailActivity.class, intent).setup();
        DynamicStockDetailActivity activity = controller.get();
        StockDetailTopView header = activity.findViewById(R.id.tv_top_operation_view);
        long deadline = System.currentTimeMillis() + 10_000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        } while (!"Tencent".contentEquals(header.getNameText()) && System.currentTimeMillis() < deadline);

        StockDetailParamsView panel = activity.getDetailFragment().getParamsView();
        assertEquals(1, panel.getTpl());
        // first answer: 100 lots of 100 shares at the first price served
        BigDecimal price = new MarketInstruments().get("ST/HK/700").priceAt(1);
        assertEquals("380.00", text(panel, StockDetailParamsItem.PRE_CLOSE));
        assertEquals("10.00Kshares", text(panel, StockDetailParamsItem.AMOUNT));
        assertEquals(millions(price.multiply(BigDecimal.valueOf(10_000))) + "M", text(panel, StockDetailParamsItem.BALANCE));
        assertEquals("9.22Bshares", text(panel, StockDetailParamsItem.TOTAL_SHARES));
        assertEquals(price.divide(new BigDecimal("20.35"), 2, RoundingMode.HALF_UP).toPlainString(),
                text(panel, StockDetailParamsItem.PE_TTM));
        assertEquals(price.multiply(BigDecimal.valueOf(9_220_000_000L)).movePointLeft(12).setScale(2, RoundingMode.HALF_UP) + "T",
                text(panel, StockDetailParamsItem.MARKET_VALUE));
        // HK turnover is taken against the float, which the stand-in does not send
        assertEquals("0.00%", text(panel, StockDetailParamsItem.TUROVER_RATIO));
        assertEquals("--", text(panel, StockDetailParamsItem.PB));
        assertNull(panel.getValueView(StockDetailParamsItem.OPTION_DELTA));

        // the overview tab lists the template's headline rows with the same formatting
        activity.selectTabByKey("overview");
        shadowOf(Looper.getMainLooper()).idle();
        List<String> rows = overviewRows(activity);
        assertTrue(rows.toString(), rows.contains("Prev Close  380.00"));
        assertTrue(rows.toString(), rows.contains("Turnover  " + millions(price.multiply(BigDecimal.valueOf(10_000))) + "M"));
    }

    /** The texts of the overview page's rows. */
    private static List<String> overviewRows(DynamicStockDetailActivity activity) {
        List<String> rows = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DynamicStockDetailOverviewFragment && fragment.getView() != null) {
                ViewGroup column = fragment.getView().findViewById(R.id.ll_detail_page_content);
                for (int i = 0; i < column.getChildCount(); i++) {
                    if (column.getChildAt(i) instanceof TextView) rows.add(((TextView) column.getChildAt(i)).getText().toString());
                }
            }
        }
        return rows;
    }

    private static String text(StockDetailParamsView panel, StockDetailParamsItem item) {
        TextView view = panel.getValueView(item);
        return view.getText().toString();
    }

    private static String millions(BigDecimal value) {
        return value.movePointLeft(6).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
