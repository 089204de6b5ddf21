/*
 * Opens the option chain through its route, exactly as the app would, and checks the expiry strip,
 * the strategy picker and the direction toggle. open starts the backend, fires the route, takes
 * the intent that Robolectric recorded instead of launching it, and builds the activity from that
 * intent. The strategy host sits on the fragment in the activity's container, and the assertions
 * read the selected expiry from it. tearDown checks each field for null because open may never
 * have been called or may have failed part way.
 */
package com.melritec.market.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritec.common.router.RouteTable;
import com.melritec.market.R;
import com.melritec.market.mvp.ui.activity.OptionChainActivity;
import com.melritec.market.mvp.ui.widget.option.strategy.OptionStrategyHost;
import com.melritec.market.mvp.ui.widget.option.strategy.OptionStrategyTypeDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendTestSupport;
import backend.LocalBackend;

/**
 * The stock detail's option entry (/market/option_chain) opens the option chain, the host of the
 * strategy widgets: the underlying's expiries from the stand-in, the first chosen; the strategy
 * picker sets the host's strategy; the direction turns to sell. An unknown underlying lists none.
 */
@RunWith(RobolectricTestRunner.class)
public class OptionChainTest {
    private LocalBackend backend;
    /**
     * Set by open and used by tearDown to take the activity through the rest of its lifecycle.
     */
    private ActivityController<OptionChainActivity> controller;

    @After
    public void tearDown() {
        // The activity is paused, stopped and destroyed before the backend shuts down.
        if (controller != null) controller.pause().stop().destroy();
        if (backend != null) backend.shutdown();
    }

    @Test
    public void optionRouteListsExpiriesAndHostsTheStrategyPicker() throws Exception {
        OptionChainActivity page = open("ST/US/AAPL");
        LinearLayout dates = page.findViewById(R.id.ll_option_chain_dates);
        // The underlying has four expiries, and the first is selected when the page opens.
        assertEquals(4, dates.getChildCount());
        assertTrue(dates.getChildAt(0).isSelected());
        // Clicking the third expiry copies its label into the host and deselects the first, so
        // only one expiry is selected at a time.
        dates.getChildAt(2).performClick();
        OptionStrategyHost host = ((OptionChainFragment) page.getSupportFragmentManager().findFragmentById(R.id.market_container_fragment)).getStrategyHost();
        assertEquals(((TextView) dates.getChildAt(2)).getText().toString(), host.getExpireDate());
        assertFalse(dates.getChildAt(0).isSelected());

        page.findViewById(R.id.tv_option_chain_strategy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The strategy button shows its picker as a plain dialog, which Robolectric hands back as
        // the most recently shown one.
        OptionStrategyTypeDialog dialog = (OptionStrategyTypeDialog) ShadowDialog.getLatestDialog();
        RecyclerView grid = dialog.findViewById(R.id.rv_grid_datas);
        // The grid needs layout to create its cells; the tall height lets the fourth cell exist.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, 4000);
        // Choosing the fourth strategy makes the host's strategy label on the page read "Bear put
        // spread".
        grid.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Bear put spread", ((TextView) page.findViewById(R.id.tv_option_chain_strategy)).getText().toString());

        // One tap switches the direction label to "Sell".
        page.findViewById(R.id.tv_option_chain_direction).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Sell", ((TextView) page.findViewById(R.id.tv_option_chain_direction)).getText().toString());
    }

    @Test
    public void anUnknownUnderlyingListsNoExpiry() throws Exception {
        OptionChainActivity page = open("ST/US/NOPE");
        assertEquals(0, ((LinearLayout) page.findViewById(R.id.ll_option_chain_dates)).getChildCount());
        // With no expiries, nothing is selected and the host's expiry is the empty string.
        assertEquals("", (((OptionChainFragment) page.getSupportFragmentManager().findFragmentById(R.id.market_container_fragment)).getStrategyHost()).getExpireDate());
    }

    private OptionChainActivity open(String counterId) throws Exception {
        backend = BackendTestSupport.start();
        Application app = RuntimeEnvironment.getApplication();
        // The route only starts an activity; Robolectric records the intent, and the next line
        // takes it so the activity can be built with its extras.
        RouteTable.optionChain(counterId).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(OptionChainActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(OptionChainActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }
}
