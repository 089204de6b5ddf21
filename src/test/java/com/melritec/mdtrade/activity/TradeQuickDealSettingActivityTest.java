/*
 * Opens the quick deal settings screen through its router path, changes the switch and the mode,
 * then opens the screen again. The second screen must show both saved values. The opener asserts
 * which activity the route started and builds it from that intent, so every open goes through the
 * route.
 */
package com.melritec.mdtrade.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.melritec.common.router.Route;
import com.melritec.common.router.RouteTable;
import com.melritec.trade.databinding.TradeActivityTradeQuickDealSettingBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import app.AppContext;

@RunWith(RobolectricTestRunner.class)
public class TradeQuickDealSettingActivityTest {

    private TradeQuickDealSettingActivity open() {
        Route.path("/trade/quick_deal_setting").navigation(RuntimeEnvironment.getApplication());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TradeQuickDealSettingActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(TradeQuickDealSettingActivity.class, started).setup().get();
    }

    @Test
    public void quickDealSwitchIsSavedAndReadBack() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        // The route table must be ready before the screen reads the services it looks up.
        RouteTable.ensureReady();
        // mBinding is read directly here, without reflection.
        TradeActivityTradeQuickDealSettingBinding screen = open().mBinding;
        assertFalse(screen.quickDealSwitch.getSwitch().isChecked());
        // With quick deal off, the mode choices are hidden. Mode zero is still the default checked
        // item.
        assertEquals(View.GONE, screen.modeContainer.getVisibility());
        assertTrue(screen.modeZeroItem.getCheckBox().isChecked());

        screen.quickDealSwitch.getSwitch().performClick();
        // Mode one is clicked even though its container is hidden. performClick acts on the view
        // whether or not it is visible.
        screen.modeOneItem.performClick();

        // This second instance reads only what the first one saved.
        TradeActivityTradeQuickDealSettingBinding again = open().mBinding;
        assertTrue(again.quickDealSwitch.getSwitch().isChecked());
        assertTrue(again.modeOneItem.getCheckBox().isChecked());
        assertFalse(again.modeOneItem.isEnabled());   // the chosen mode can't be chosen again
        // The mode container stays hidden even though the switch is now on.
        assertEquals(View.GONE, again.modeContainer.getVisibility());   // mode choice is off in the remote configuration
    }

}
