/*
 * Drives the landscape toolbar inside a bare Robolectric activity, taps its minute chip, CYQ, draw
 * and statistics buttons, and checks the stored indicator settings and the EventBus events the
 * test gathers itself. The test instance subscribes to the default bus, so its three handlers
 * append each delivered event to one shared list in arrival order, and the first test reads that
 * list only at the end. A shared last-click time throttles taps, so before a throttled tap each
 * test either advances the main looper clock or resets that time.
 */
package com.melritec.market.mvp.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.melritec.common.manager.RemoteConfigManager;
import com.melritec.market.R;
import com.melritec.market.config.IndicatorConfig;
import com.melritec.market.mvp.ui.widget.stockDetail.CyqSwitchEvent;
import com.melritec.market.mvp.ui.widget.stockDetail.draw.DrawShapeType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import drawevent.SelectDrawTypeEvent;
import events.TabOrderChangedEvent;
import storage.AppSettings;

/**
 * The landscape chart's toolbar: a minute indicator chip changes what the minute chart shows, the
 * CYQ button switches the cost distribution, the draw button opens the drawing tools on a K-line
 * chart (the chosen tool is posted) but does nothing on a minute line.
 */
@RunWith(RobolectricTestRunner.class)
public class KlineMinuteSetToolbarTest {
    /**
     * Handlers append in delivery order. The first test expects three entries: the indicator
     * change, then the CYQ switch, then the drawing tool.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onCyq(CyqSwitchEvent event) {
        // Stored as a string such as "cyq true" so the second entry compares directly against a
        // literal.
        events.add("cyq " + event.isOpen());
    }

    @Subscribe
    public void onDraw(SelectDrawTypeEvent event) {
        events.add(event.getDrawType());
    }

    @Subscribe
    public void onIndicators(TabOrderChangedEvent event) {
        events.add(event.getKeys());
    }

    @After
    public void tearDown() {
        // The default bus outlives this instance, so it is unregistered after each test.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void indicatorsCyqAndDrawingFollowTheChartType() {
        JSONObject flags = new JSONObject();
        // The remote flag is pushed before the toolbar is constructed.
        flags.put("stock.charts.draw.shape", true);
        RemoteConfigManager.getInstance().update(flags);
        // Registered before the first tap so that no event posted by a tap is missed.
        EventBus.getDefault().register(this);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        KlineMinuteSetAndTechIndicatorView toolbar = new KlineMinuteSetAndTechIndicatorView(activity);
        activity.setContentView(toolbar);
        // An inner class may capture only effectively final locals, so the market type sits in a
        // one-element array. The test can then change it later and the provider reads the new
        // value.
        int[] klineType = {0};
        toolbar.setKlineTypeProvide(new KlineMinuteSetAndTechIndicatorView.KlineTypeProvider() {
            @Override
            public int getMarketType() {
                return klineType[0];
            }

            @Override
            public void onDrawClicked() {
            }

            @Override
            public boolean isDrawEnabled() {
                // The provider always reports drawing as not enabled and ignores draw clicks.
                return false;
            }
        });
        toolbar.bindData("ST/US/AAPL", false, true, activity, "Apple Inc.");
        toolbar.setMinuteTechIndicatorSelectorViewVisibility(View.VISIBLE);

        LinearLayout minuteChips = activity.findViewById(R.id.mMinuteTechIndicatorSelectorView);
        // After the MACD tap the minute auxiliary list becomes VOL followed by MACD, and the chip
        // is selected.
        minuteChips.findViewWithTag("MACD").performClick();
        assertEquals(List.of("VOL", "MACD"), IndicatorConfig.getInstance().getMinuteAuxiliaryList());
        assertTrue(minuteChips.findViewWithTag("MACD").isSelected());

        // taps closer than the fast-click interval to an earlier one (any test's) are dropped
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofDays(1));
        // Because the clock has just jumped a day, this tap clears the throttle. It turns CYQ on
        // and posts the open switch that shows up as "cyq true".
        activity.findViewById(R.id.iv_quote_cyq).performClick();
        assertTrue(IndicatorConfig.getInstance().isCyqEnabled());

        // With market type 0 the draw tap adds no fragment. The count stays 0, and no draw event
        // is posted.
        activity.findViewById(R.id.ivDrawSetting).performClick();
        // Idling runs posted work, including any pending fragment transaction, before the
        // fragments are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.getSupportFragmentManager().getFragments().size());

        // With type 1000 the next draw tap adds the drawing tools fragment, which is the only
        // fragment and so sits at index 0.
        klineType[0] = 1000;
        activity.findViewById(R.id.ivDrawSetting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View tools = activity.getSupportFragmentManager().getFragments().get(0).getView();
        // Each tool view in the fragment is tagged with its DrawShapeType value, so RAY is looked
        // up by that enum tag.
        tools.findViewWithTag(DrawShapeType.RAY).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The first entry is the TabOrderChangedEvent's keys, whose string form contains
        // "auxiliary_change". The second is "cyq true" and the last is the chosen RAY.
        assertEquals(3, events.size());
        assertTrue(events.get(0).toString().contains("auxiliary_change"));
        assertEquals("cyq true", events.get(1));
        assertEquals(DrawShapeType.RAY, events.get(2));
    }

    @Test
    public void statisticsShownSideBySideAreTurnedOffByOneTap() throws Exception {
        // The stored setting starts as true, so a single tap has to turn it off.
        AppSettings.putBoolean("index_statistics_show_horizontal", true);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        KlineMinuteSetAndTechIndicatorView toolbar = new KlineMinuteSetAndTechIndicatorView(activity);
        activity.setContentView(toolbar);
        toolbar.bindData("ST/US/AAPL", true, false, activity, "Apple Inc.");

        // the tap throttle's last tap belongs to the previous test's clock, which starts over
        java.lang.reflect.Field last = com.melritec.common.utils.ClickUtils.class.getDeclaredField("lastClickTime");
        // lastClickTime is static, so setLong takes null as the target. Setting it to zero places
        // the next tap far from any earlier one.
        last.setAccessible(true);
        last.setLong(null, 0L);
        activity.findViewById(R.id.ivQuoteStatistics).performClick();
        // The read passes true as the default, so a false result proves a stored false.
        assertFalse(AppSettings.getBoolean("index_statistics_show_horizontal", true));
        assertFalse(activity.findViewById(R.id.ivQuoteStatistics).isSelected());
    }
}
