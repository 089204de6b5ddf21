/*
 * An end-to-end test of chart drawing: a chart surface is created on a bare FragmentActivity and
 * tied to a counter and K-line type through the chart bridge. Two taps complete a ray, and each
 * draw-state update is recorded. The test then calls DrawShapeUtils.saveCreatedDrawShapes; the
 * watcher registered on the KLineDataCenter singleton collects each reloaded shape list, which
 * shows that one save triggers one reload and that an immediate repeat save triggers none.
 */
package com.melritec.market.mvp.ui.widget.stockDetail.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.melritec.lib.lbcharts.LBChartsManager;
import com.melritec.lib.lbcharts.model.DrawConfigInfo;
import com.melritec.lib.xgchart.XGSurfaceView;
import com.melritec.market.mvp.model.data.IKlineDataWatcher;
import com.melritec.market.mvp.model.data.KLineDataCenter;
import com.melritec.market.mvp.ui.widget.stockDetail.draw.DrawColor;
import com.melritec.market.mvp.ui.widget.stockDetail.draw.DrawShapeType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.BackendTestSupport;
import backend.LocalBackend;

/**
 * Drawing on the K-line chart: a ray takes two taps on the chart's surface, the finished shape is
 * saved to the server and the chart's drawings reload with it; saving the same shape again right
 * away is skipped.
 */
@RunWith(RobolectricTestRunner.class)
public class ChartDrawingSaveTest {
    /**
     * The chart id that ties together the surface, the bridge calls and the save; all of them must
     * use the same value.
     */
    private static final int CHART = 7;
    private LocalBackend backend;
    /**
     * One entry per reload the watcher sees: the "shapes" array from the reloaded drawing data.
     */
    private final List<JSONArray> reloaded = new ArrayList<>();
    /**
     * Only the draw-shape callback records anything; the K-line and overlay callbacks are left
     * empty on purpose.
     */
    private final IKlineDataWatcher watcher = new IKlineDataWatcher() {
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
        public void onSourceKlineInit(String counterId, String data, int docType, boolean async) {
        }

        @Override
        public void onSourceDrawShapeInit(String counterId, int klineType, String drawDatas) {
            // Reads the payload as a JSON object and keeps just its "shapes" array.
            reloaded.add(JSON.parseObject(drawDatas).getJSONArray("shapes"));
        }
    };

    @After
    public void tearDown() {
        // KLineDataCenter is a process-wide singleton, so the watcher is removed or later tests
        // would keep feeding this list.
        KLineDataCenter.getInstance().unregisterIKlineDataWatcher(watcher);
        backend.shutdown();
    }

    @Test
    public void aFinishedRayIsSavedOnce() throws Exception {
        backend = BackendTestSupport.start();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The surface is created under CHART and then set as the activity's content view so it
        // receives touch events.
        XGSurfaceView surface = LBChartsManager.getInstance().createSurfaceView(activity, CHART);
        activity.setContentView(surface);
        // This config ties the chart to the counter and K-line type 1000, the same pair passed to
        // each save below.
        LBChartsManager.getInstance().getBridge().setChartsUIConfigData(CHART, "{\"counter_id\":\"ST/US/AAPL\",\"kline_type\":1000}");
        List<DrawConfigInfo> states = new ArrayList<>();
        // Every draw-state update is appended, so states.get(0) is the first tap and states.get(1)
        // the second.
        surface.setOnDrawStateUpdate(states::add);
        surface.setDrawMode(true);
        // Draw mode has to be on before the ray is started, or the taps that follow do not draw.
        LBChartsManager.getInstance().getBridge().drawStartWithConfig(CHART, DrawShapeType.RAY.getShapeType(), DrawColor.BRAND.getColor(), 2, 0, 0);

        // A ray needs two points: after the first tap it is still being created, at step 1.
        tap(surface, 100, 200);
        assertFalse(states.get(0).creating_record.finished);
        assertEquals(1, states.get(0).creating_record.current_step);
        tap(surface, 300, 120);
        assertTrue(states.get(1).creating_record.finished);

        // The watcher is registered only after drawing, so the reloads it counts come from the
        // saves alone.
        KLineDataCenter.getInstance().registerIKlineDataWatcher(watcher);
        // The data center's timestamp window is widened from 0 to Long.MAX_VALUE before the save.
        KLineDataCenter.getInstance().minTimestamp = 0;
        KLineDataCenter.getInstance().maxTimestamp = Long.MAX_VALUE;
        DrawShapeUtils.saveCreatedDrawShapes(CHART, "ST/US/AAPL", 1000);
        // Running the main looper delivers the reload callback that the save has queued.
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one reload, holding one shape, and that shape is a ray.
        assertEquals(1, reloaded.size());
        assertEquals(1, reloaded.get(0).size());
        assertEquals(DrawShapeType.RAY.getShapeType(), reloaded.get(0).getJSONObject(0).getIntValue("shape_type"));

        // Saving the same shape again at once adds no reload, so the count stays at 1.
        DrawShapeUtils.saveCreatedDrawShapes(CHART, "ST/US/AAPL", 1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, reloaded.size());
    }

    /**
     * A tap is a down and an up event at the same point, 50 ms apart, with no modifier keys.
     */
    private static void tap(XGSurfaceView surface, float x, float y) {
        long now = SystemClock.uptimeMillis();
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
