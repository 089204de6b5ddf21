/*
 * Robolectric tests of the stock-icon settings screen, each driven through remote config, the
 * router and the account service. The open helper is the single way in: it writes the config first
 * so it is in place before the screen is created, opens the route, builds the activity from the
 * intent the router recorded and drains the main looper. The tests then check what the account
 * service stores and what the preview list renders. The controller field always holds the latest
 * activity, so the first test can destroy and reopen the screen and tearDown still cleans up
 * whichever is current.
 */
package com.melritec.watchlist.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.melritec.common.manager.RemoteConfigManager;
import com.melritec.common.router.Route;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.AccountService;
import com.melritec.watchlist.R;
import com.melritec.watchlist.ui.activity.FollowStockIconsSettingActivity;
import com.melritec.watchlist.ui.widget.IconSettingItemView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import app.AppContext;
import backend.BackendTestSupport;
import backend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class FollowStockIconsSettingTest {
    private LocalBackend backend;
    private ActivityController<FollowStockIconsSettingActivity> controller;

    @Before
    public void setUp() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        backend = BackendTestSupport.start();
    }

    @After
    public void tearDown() {
        // The controller stays null if a test fails before open runs, so the guard avoids a
        // NullPointerException that would hide the real failure; the backend is shut down either
        // way.
        if (controller != null) controller.pause().stop().destroy();
        backend.shutdown();
    }

    private FollowStockIconsSettingActivity open(boolean tradeSwitch) {
        JSONObject config = new JSONObject();
        config.put("watchlist_trade", tradeSwitch);
        // Only these two keys are listed for icon display; with this list the first test expects
        // the ex-right item to be gone.
        config.put("watchlist_icondisplay_setting", Arrays.asList("earnings", "delisting"));
        RemoteConfigManager.getInstance().update(config);
        Route.path("/watchlist/stock_icon_setting").navigate();
        // Navigating under Robolectric only records the start intent, so it is taken here and the
        // activity is built by hand from it.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FollowStockIconsSettingActivity.class.getName(), started.getComponent().getClassName());
        controller = Robolectric.buildActivity(FollowStockIconsSettingActivity.class, started).setup();
        // Runs whatever the screen posted to the main thread during setup, such as its loads,
        // before the caller inspects views.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static String icons(FollowStockIconsSettingActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_stocks);
        // The list must be measured and laid out before getChildAt(0) returns a row: 1080 wide
        // exactly and up to 1920 high is enough to bind the first preview row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.getChildAt(0).findViewById(R.id.tv_stock_icons)).getText().toString();
    }

    @Test
    public void iconSettingsAreSavedReadBackAndPreviewed() {
        FollowStockIconsSettingActivity activity = open(true);
        AccountService account = (AccountService) RouteTable.router.accountService().provider().get();
        IconSettingItemView earnings = activity.findViewById(R.id.earnings_item);
        IconSettingItemView marker = activity.findViewById(R.id.position_marker_item);
        assertEquals(View.GONE, activity.<View>findViewById(R.id.ex_right_item).getVisibility());
        // The preview list holds three sample rows, whatever the switches are set to.
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.rv_stocks)).getAdapter().getItemCount());

        // Earnings starts switched on and the marker off, so these clicks leave earnings off and
        // the marker on; picking the detail item then stores the style as "YES|detail".
        earnings.getSwitch().performClick();
        marker.getSwitch().performClick();
        activity.findViewById(R.id.detail_item).performClick();
        assertFalse(account.isEarningsIconOn());
        assertEquals("YES|detail", account.getPositionMarker());
        // The preview follows the new settings: the first row now opens with the held-quantity
        // text and has lost the "E " earnings tag.
        assertTrue(icons(activity).startsWith("Held 100"));
        assertFalse(icons(activity).contains("E "));

        // Destroying and reopening shows that the values are read back from the account service
        // and not kept in the old activity.
        controller.pause().stop().destroy();
        activity = open(true);
        assertFalse(activity.<IconSettingItemView>findViewById(R.id.earnings_item).getSwitch().isChecked());
        assertTrue(activity.<IconSettingItemView>findViewById(R.id.detail_item).getCheckBox().isChecked());
        // The style options appear only while the position marker is on.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.position_marker_style_layout).getVisibility());
    }

    @Test
    public void withTradingSwitchedOffThePositionMarkerIsHiddenAndTurnedOff() {
        AccountService account = (AccountService) RouteTable.router.accountService().provider().get();
        // The marker is switched on before the screen opens, so the test shows that opening with
        // the trade switch off both hides the item and writes "NO|tag" back.
        account.setPositionMarker("YES|detail");
        FollowStockIconsSettingActivity activity = open(false);
        assertEquals(View.GONE, activity.findViewById(R.id.position_marker_item).getVisibility());
        assertEquals("NO|tag", account.getPositionMarker());
    }
}
