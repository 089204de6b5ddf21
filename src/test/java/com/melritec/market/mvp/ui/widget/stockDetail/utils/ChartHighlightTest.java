/*
 * Loads AAPL day bars into the chart engine and checks what a long press does. A watcher
 * registered with the K-line data centre passes each served K-line document to the engine under
 * one chart id. The test then touches the surface view and checks two things: that the highlight
 * listener fires, and that the landscape panel shows the prices the engine reports for the
 * highlighted bar. The watcher's served list is shared with the assertions, which read the third
 * served bar to build the expected prices. The backend must be started before the bars are
 * requested.
 */
package com.melritec.market.mvp.ui.widget.stockDetail.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melritec.common.router.RouteTable;
import com.melritec.lib.lbcharts.LBChartsManager;
import com.melritec.lib.lbcharts.configure.ConfigHolder;
import com.melritec.lib.lbcharts.model.HighLightInfo;
import com.melritec.lib.xgchart.XGSurfaceView;
import com.melritec.market.R;
import com.melritec.market.mvp.model.data.IKlineDataWatcher;
import com.melritec.market.mvp.model.data.KLineDataCenter;
import com.melritec.market.mvp.ui.fragment.KlineHighlightDetailHorView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.DecimalFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendTestSupport;
import backend.LocalBackend;
import chartlistener.OnHighlightListener;

/**
 * The landscape chart's highlight: the day bars served for AAPL go into the chart engine, a long
 * press on the chart's surface highlights the bar under the finger (10 dp bars: the third bar at
 * 25 dp) and its prices reach the K-line highlight panel; lifting the finger ends the highlight.
 */
@RunWith(RobolectricTestRunner.class)
public class ChartHighlightTest {
    /**
     * Chart view id shared by the surface view, the UI config, the highlight listener and each
     * ConfigHolder the watcher applies, so the touches, the settings and the data all address the
     * same chart.
     */
    private static final int CHART = 9;
    private LocalBackend backend;
    /**
     * Raw K-line JSON documents in arrival order; the test reads the first one to know which open
     * and close the touched bar should show.
     */
    private final List<String> served = new ArrayList<>();
    /**
     * Only onSourceKlineInit acts: it records the document and hands it to the engine as this
     * chart's data. The other callbacks stay empty because this test requests no five-day, overlay
     * or shape data.
     */
    private final IKlineDataWatcher watcher = new IKlineDataWatcher() {
        @Override
        public void onSourceKlineInit(String counterId, String data, int docType, boolean async) {
            served.add(data);
            // A fresh holder per document carries just the chart id and the data, so applyConfig
            // receives nothing but the served page for this chart.
            ConfigHolder holder = new ConfigHolder();
            holder.lbChartViewId = CHART;
            holder.chartData = data;
            LBChartsManager.getInstance().applyConfig(holder);
        }

        @Override
        public void onSourceFiveDayInit(String counterId, String data, boolean async) {
        }

        @Override
        public void onOverlaySourceKlineInit(String counterId, String kLineData) {
        }

        @Override
        public void onSourceOverlayKlineLoadMoreInit(String counterId, String data, boolean loadMore, int type) {
        }

        @Override
        public void onSourceDrawShapeInit(String counterId, int klineType, String drawDatas) {
        }
    };

    @After
    public void tearDown() {
        // Unregister before shutting down so the singleton data centre stops calling this test's
        // watcher once the test is over.
        KLineDataCenter.getInstance().unregisterIKlineDataWatcher(watcher);
        backend.shutdown();
    }

    @Test
    public void aLongPressShowsTheBarInThePanel() throws Exception {
        // The local backend serves the bars that getSourceKline requests further down.
        backend = BackendTestSupport.start();
        RouteTable.ensureReady();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        XGSurfaceView surface = LBChartsManager.getInstance().createSurfaceView(activity, CHART);
        activity.setContentView(surface);
        // kline_type 1000 matches the type requested from the data centre, and item_width 10 makes
        // each bar 10 dp wide. The third bar therefore spans 20 to 30 dp, and the touch at 25 dp
        // falls inside it.
        LBChartsManager.getInstance().getBridge().setChartsUIConfigData(CHART, "{\"counter_id\":\"ST/US/AAPL\",\"kline_type\":1000,\"item_width\":10}");
        KlineHighlightDetailHorView panel = new KlineHighlightDetailHorView(activity, null);
        List<String> events = new ArrayList<>();
        // On each highlight the listener reads the engine's current highlight as JSON into a
        // HighLightInfo and passes it to the panel with a 0.00 format. The events list records the
        // order of the callbacks so both highlight and cancel can be checked.
        LBChartsManager.getInstance().setHighlightListener(CHART, new OnHighlightListener() {
            @Override
            public void onHighlight(int indicatorType, float x) {
                HighLightInfo info = JSON.parseObject(LBChartsManager.getInstance().getBridge().getCurrentHighlightedInfo(CHART), HighLightInfo.class);
                panel.setHighLightInfo(1000, info, new DecimalFormat("0.00"), "ST/US/AAPL", 2, 0);
                events.add("highlight");
            }

            @Override
            public void onHighlightCancel() {
                events.add("cancel");
            }
        });
        KLineDataCenter.getInstance().registerIKlineDataWatcher(watcher);
        // Requests the first page of day bars for AAPL. Idling the main looper afterwards lets the
        // delivery reach the watcher, and so the engine, before the content length is checked.
        KLineDataCenter.getInstance().getSourceKline("ST/US/AAPL", 1000, 0, true);
        shadowOf(Looper.getMainLooper()).idle();
        // Index 0 of the content length should equal one page of bars times the 10-unit item
        // width. For example, if PAGE_SIZE were 100, the expected length would be 1000; this
        // confirms a full page reached the chart.
        assertEquals(KLineDataCenter.PAGE_SIZE * 10, LBChartsManager.getInstance().getContentLength(CHART)[0]);

        // Touch coordinates are in pixels, so 25 dp is scaled by the density: 25 px at density
        // 1.0, 50 px at 2.0.
        float x = 25 * activity.getResources().getDisplayMetrics().density;
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent and the finger stays down. Advancing the looper by one second
        // lets the long press register and start the highlight; y = 40 px just puts the touch on
        // the surface.
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 40, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The expected prices come from index 2 of the served klines array, which is the bar under
        // 25 dp.
        JSONObject third = JSON.parseObject(served.get(0)).getJSONArray("klines").getJSONObject(2);
        assertEquals(List.of("highlight"), events);
        // Both sides use the same 0.00 pattern the listener gives the panel, so the check is about
        // which bar reached the panel, not about rounding.
        assertEquals(new DecimalFormat("0.00").format(third.getDoubleValue("open")), text(panel, R.id.tv_open_highlight));
        assertEquals(new DecimalFormat("0.00").format(third.getDoubleValue("close")), text(panel, R.id.tv_close_highlight));

        // ACTION_UP reuses the original down time so it ends the same gesture. The cancel callback
        // is expected at once, with no looper idle before the check.
        surface.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, 40, 0));
        assertEquals(List.of("highlight", "cancel"), events);
    }

    /**
     * Reads a TextView's text by id under the given root; the id must name a TextView inside that
     * root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
