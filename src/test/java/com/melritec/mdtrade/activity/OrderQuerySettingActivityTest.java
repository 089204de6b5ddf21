/*
 * Opens the order query settings screen through its router path and checks that toggling a filter
 * is saved. The opener asserts that the route started this activity, then builds it from that
 * started intent. The screen's private view binding is read by reflection. The test checks the
 * default switch states, toggles the today-canceled filter, and checks what DealSettings saved.
 * Reopening the screen shows that the saved value is read back.
 */
package com.melritec.mdtrade.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.melritec.common.router.Route;
import com.melritec.trade.databinding.TradeActivityOrderQuerySettingBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.AppContext;
import settings.DealSettings;

@RunWith(RobolectricTestRunner.class)
public class OrderQuerySettingActivityTest {

    /**
     * The screen is built from the intent the route actually started, so the route mapping and any
     * extras it adds are part of the test.
     */
    private OrderQuerySettingActivity open() {
        Route.path("/trade/order_query_setting").navigation(RuntimeEnvironment.getApplication());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderQuerySettingActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(OrderQuerySettingActivity.class, started).setup().get();
    }

    private static TradeActivityOrderQuerySettingBinding binding(OrderQuerySettingActivity activity) throws Exception {
        // mBinding is private, so the field is made accessible before it is read.
        java.lang.reflect.Field f = OrderQuerySettingActivity.class.getDeclaredField("mBinding");
        f.setAccessible(true);
        return (TradeActivityOrderQuerySettingBinding) f.get(activity);
    }

    @Test
    public void toggledFilterIsSavedAndShownAgain() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        TradeActivityOrderQuerySettingBinding screen = binding(open());
        assertTrue(screen.todayCanceled.getSwitch().isChecked());
        // The locked-first switch is shown but cannot be used by default.
        assertFalse(screen.todayLockedFirst.getSwitch().isEnabled());
        assertEquals(View.GONE, screen.extraSection.getVisibility());   // no futures on this account

        // Clicking the switch changes and saves the setting immediately. There is no separate save
        // step.
        screen.todayCanceled.getSwitch().performClick();

        assertFalse(DealSettings.INSTANCE.getOrderQuerySetting().getTodaySetting().getCanceledSelect());
        assertTrue(DealSettings.INSTANCE.isOrderQueryChanged());
        // With canceled orders deselected, the today query parameters become "CanceledStatus".
        assertEquals("CanceledStatus", DealSettings.INSTANCE.getQueryParams(true));
        // A newly opened screen reads the saved value, so the switch now starts unchecked.
        assertFalse(binding(open()).todayCanceled.getSwitch().isChecked());
    }
}
