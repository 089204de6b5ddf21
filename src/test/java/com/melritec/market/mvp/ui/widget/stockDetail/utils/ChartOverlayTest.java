/*
 * Follows one overlay from being added to being removed. First the remote flag chart_overlay is
 * switched on, and the toolbar bound to AAPL opens the picker. The picker refuses AAPL with a
 * toast, accepts TSLA and calls the finish listener. A fresh OverlayHelper then reads the stored
 * overlay list and requests TSLA bars, which the watcher's loaded list observes. The helper also
 * shows a highlight box in the root layout; when that box's remove button is clicked, the removal
 * must reach the callback, the layout, the helper's list and the stored config. The steps must run
 * in this order, since each reads what the previous one stored.
 */
package com.melritec.market.mvp.ui.widget.stockDetail.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melritec.common.manager.RemoteConfigManager;
import com.melritec.lib.lbcharts.configure.ChartsQuoteConfig;
import com.melritec.market.R;
import com.melritec.market.mvp.model.data.IKlineDataWatcher;
import com.melritec.market.mvp.model.data.KLineDataCenter;
import com.melritec.market.mvp.ui.widget.KlineMinuteSetAndTechIndicatorView;
import com.melritec.market.mvp.ui.widget.stockDetail.overlay.OverlayHighLightView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendTestSupport;
import backend.LocalBackend;

/**
 * Overlays on the landscape chart: the toolbar's overlay entrance adds a counter (TSLA on AAPL's
 * chart, a third one refused), the chart's helper loads the stored overlays' bars into the data
 * centre, its load task puts the tapped overlay's box over the chart, and the box's remove button
 * takes the counter off the stored list.
 */
@RunWith(RobolectricTestRunner.class)
public class ChartOverlayTest {
    private LocalBackend backend;
    /**
     * One entry per overlay K-line document, written as counter:barCount, for example ST/US/TSLA
     * followed by the page size.
     */
    private final List<String> loaded = new ArrayList<>();
    /**
     * Only the overlay callback records anything; the chart's own, five-day, load-more and shape
     * callbacks are ignored here.
     */
    private final IKlineDataWatcher watcher = new IKlineDataWatcher() {
        @Override
        public void onSourceFiveDayInit(String counterId, String data, boolean async) {
        }

        @Override
        public void onOverlaySourceKlineInit(String counterId, String kLineData) {
            // Counting the klines array checks that a full page arrived without depending on bar
            // values.
            loaded.add(counterId + ":" + JSON.parseObject(kLineData).getJSONArray("klines").size());
        }

        @Override
        public void onSourceOverlayKlineLoadMoreInit(String counterId, String data, boolean loadMore, int type) {
        }

        @Override
        public void onSourceKlineInit(String counterId, String data, int docType, boolean async) {
        }

        @Override
        public void onSourceDrawShapeInit(String counterId, int klineType, String drawDatas) {
        }
    };

    @After
    public void tearDown() {
        // Unregister from the singleton data centre first so later tests don't reach this watcher.
        KLineDataCenter.getInstance().unregisterIKlineDataWatcher(watcher);
        backend.shutdown();
    }

    @Test
    public void addedOverlayLoadsItsBarsAndItsBoxRemovesIt() throws Exception {
        backend = BackendTestSupport.start();
        // Switches chart_overlay on in the remote config before any view is built, so the whole
        // flow runs with the overlay feature enabled.
        JSONObject flags = new JSONObject();
        flags.put("chart_overlay", true);
        RemoteConfigManager.getInstance().update(flags);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The root holds the toolbar at index 0 and the 1200 x 600 px chart frame at index 1. The
        // highlight box and its mask are added to this same root later, which is why they are read
        // at indices 2 and 3.
        FrameLayout root = new FrameLayout(activity);
        KlineMinuteSetAndTechIndicatorView toolbar = new KlineMinuteSetAndTechIndicatorView(activity);
        FrameLayout chart = new FrameLayout(activity);
        root.addView(toolbar);
        root.addView(chart, new FrameLayout.LayoutParams(1200, 600));
        activity.setContentView(root);
        List<String> finished = new ArrayList<>();
        // The finished list receives one entry each time the picker completes an add.
        toolbar.setOverlayFinishListener(() -> finished.add("done"));
        toolbar.bindData("ST/US/AAPL", false, false, activity, "Apple Inc.");

        // After the click and a looper idle, the picker is the activity's first fragment and its
        // view holds the input and the add button.
        activity.findViewById(R.id.ivOverlayEntrance).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View picker = activity.getSupportFragmentManager().getFragments().get(0).requireView();
        ((EditText) picker.findViewById(R.id.overlay_input)).setText("AAPL.US");
        picker.findViewById(R.id.overlay_add).performClick();
        assertEquals(activity.getString(R.string.market_overlay_invalid), ShadowToast.getTextOfLatestToast());
        ((EditText) picker.findViewById(R.id.overlay_input)).setText("TSLA.US");
        picker.findViewById(R.id.overlay_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one finish, from the accepted TSLA add.
        assertEquals(List.of("done"), finished);

        // The new helper shares no state with the toolbar; it can only learn about TSLA through
        // the overlay config the picker stored.
        OverlayHelper helper = new OverlayHelper();
        List<String> removed = new ArrayList<>();
        // Only removals are recorded. getCurrentCounterId answers AAPL, the counter whose overlays
        // were stored above.
        helper.setCallback(new OverlayHelper.OverlayCallback() {
            @Override
            public void onOverlayStockRemoved(ChartsQuoteConfig.OverlayStockModel overlayStock, String counterId, int period) {
                removed.add(counterId);
            }

            @Override
            public void onDrawShapesNeeded(String symbol) {
            }

            @Override
            public String getCurrentCounterId() {
                return "ST/US/AAPL";
            }

            @Override
            public void onQuoteUpdated(String counterId, int tradeStatus, String tradeStatusName, String lastDone) {
            }
        });
        // The period is set before loading so that the overlay bar request uses day period 1000.
        helper.setKlinePeriod(1000);
        // The watcher must be registered before loadOverlayConfig, or the overlay bars delivered
        // during the following idle would go unseen.
        KLineDataCenter.getInstance().registerIKlineDataWatcher(watcher);
        helper.loadOverlayConfig();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ST/US/TSLA", helper.getOverlayStocks().get(0).counter_id);
        // One stored overlay gives one load: exactly ST/US/TSLA with a page of bars.
        assertEquals(List.of("ST/US/TSLA:" + KLineDataCenter.PAGE_SIZE), loaded);

        // The test only relies on the first array value: the box's x should come out at 10 dp,
        // that is 10 times the density in pixels. The chart frame and activity are passed for
        // placement, and the box ends up in root.
        helper.showHighLightView(JSONArray.parseArray("[10,20,40,20]"), "ST/US/TSLA", "#FF9800", chart, activity);
        shadowOf(Looper.getMainLooper()).idle();
        // Toolbar and chart are children 0 and 1, so the box is child 2 and the mask child 3.
        OverlayHighLightView box = (OverlayHighLightView) root.getChildAt(2);
        assertEquals("ST/US/TSLA", box.getCounterId());
        // The title drops the prefix: ST/US/TSLA shows as TSLA.
        assertEquals("TSLA", ((TextView) box.findViewById(R.id.overlay_highlight_title)).getText().toString());
        assertEquals(10 * activity.getResources().getDisplayMetrics().density, box.getX(), 0.01f);
        assertNotNull(root.getChildAt(3)); // the mask below the box

        // The box's remove button should do four things: report TSLA once to the callback, take
        // both box and mask off root (back to the two original children), and empty the helper's
        // list.
        box.findViewById(R.id.overlay_highlight_remove).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("ST/US/TSLA"), removed);
        assertEquals(2, root.getChildCount());
        assertTrue(helper.getOverlayStocks().isEmpty());
        List<Integer> storedCount = new ArrayList<>();
        // A fresh request to the config manager for AAPL's overlays shows the removal was stored,
        // not just dropped from the helper's memory; storedCount receives the stock count on
        // success.
        com.melritec.market.mvp.manager.OverlayConfigManager.getInstance().requestOverlayConfig("ST/US/AAPL", new com.melritec.market.mvp.manager.OverlayConfigCallback() {
            @Override
            public void onSuccess(overlay.OverlayConfig config) {
                storedCount.add(config.getStocks().size());
            }

            @Override
            public void onFailure(Throwable e) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(0), storedCount);
        // The helper also forgets its highlight view once the box is removed.
        assertNull(helper.getHighLightView());
    }
}
