/*
 * Runs the real stock detail activity against a local backend that each test starts. The activity
 * is opened through the route table, rotated to landscape, and the test then reads bar counts from
 * the chart engine's bridge. Backend answers arrive off the main thread, so every check that
 * depends on them goes through await. await pumps the main looper until the condition holds or ten
 * seconds pass. tearDown closes the activity and shuts the backend down, and skips either one if
 * the test failed before creating it.
 */
package com.melritec.market.mvp.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;

import com.melritec.android.mdmarket.export.util.ChartIdUtils;
import com.melritec.common.router.RouteTable;
import com.melritec.lib.lbcharts.ChartsBridge;
import com.melritec.lib.lbcharts.LBChartsManager;
import com.melritec.market.R;
import com.melritec.market.config.IndicatorConfig;
import com.melritec.market.mvp.ui.activity.DynamicStockDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import backend.BackendTestSupport;
import backend.LocalBackend;
import chartevent.ChartEventMessage;

/**
 * The stock detail page turned to landscape shows its landscape chart: the day's minute line the
 * backend stand-in served goes into the chart engine (60 minutes), the "1D" period tab loads the
 * day bars instead (a page of 200), and closing the first auxiliary chart from the chart removes it
 * from the member's indicator choice.
 */
@RunWith(RobolectricTestRunner.class)
public class LandscapeChartTest {
    private LocalBackend backend;
    private ActivityController<DynamicStockDetailActivity> controller;

    @After
    public void tearDown() {
        // The activity is taken down in lifecycle order: pause, stop, destroy.
        if (controller != null) controller.pause().stop().destroy();
        if (backend != null) backend.shutdown();
    }

    @Test
    public void landscapePageShowsMinutesThenDayBarsAndClosesAnIndicator() throws Exception {
        backend = BackendTestSupport.start();
        Application app = RuntimeEnvironment.getApplication();
        // In Robolectric the route only records a start intent. That intent is read back and used
        // to build the activity, so the activity's extras are exactly the ones the route sets.
        RouteTable.stockDetail(0, Arrays.asList("ST/US/AAPL")).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(DynamicStockDetailActivity.class, intent).setup();
        DynamicStockDetailActivity activity = controller.get();
        // Waits for the detail quote to load before rotating.
        await(() -> activity.getStockDetail() != null);

        // The qualifiers change which resources resolve. The Configuration passed to
        // configurationChange carries the same landscape orientation to the activity.
        RuntimeEnvironment.setQualifiers("+land");
        Configuration land = new Configuration(activity.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(land);
        // The cast fails the test if the landscape chart is not the OpenGL horizontal view.
        StockDetailLbMinuteKlineHorizontalViewOpenGL chart = (StockDetailLbMinuteKlineHorizontalViewOpenGL) activity.getKlineView();
        assertEquals(View.VISIBLE, chart.getVisibility());

        // The engine keys its data by an id derived from the activity's chart key.
        int chartId = ChartIdUtils.generateChartId(activity.getChartKey());
        ChartsBridge engine = LBChartsManager.getInstance().getBridge();
        // The day's minute line gives 60 bars in the engine.
        await(() -> engine.getBarCount(chartId) == 60);

        KlineTypeSelector selector = chart.findViewById(R.id.k_line_type_selector);
        // The tab tagged 1000 loads day bars. The count reaches 200 and the selector then reports
        // 1000.
        selector.findViewWithTag(1000).performClick();
        await(() -> engine.getBarCount(chartId) == 200);
        assertEquals(1000, selector.getSelectedType());

        // Precondition: only VOL is attached, so index 0 in the close message refers to VOL.
        assertEquals(Collections.singletonList("VOL"), IndicatorConfig.getInstance().getAttachIndicators());
        // The close message is posted on the default bus, and idling lets a main-thread subscriber
        // handle it before the list is checked.
        EventBus.getDefault().post(new ChartEventMessage("indicator close", "{\"index\":0}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(IndicatorConfig.getInstance().getAttachIndicators().isEmpty());
    }

    /** Answers come on OkHttp's threads and are handed to the main thread: it is run until the condition holds. */
    private static void await(BooleanSupplier condition) {
        // Ten seconds from now is the latest time the loop keeps pumping.
        long deadline = System.currentTimeMillis() + 10_000;
        // Because this is a do-while, the looper idles at least once even if the condition already
        // holds.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            // Yielding gives the network threads a chance to hand their answers to the main
            // looper.
            Thread.yield();
        } while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline);
        // The condition is read once more after the loop, so a timeout fails with "timed out".
        assertTrue("timed out", condition.getAsBoolean());
    }
}
