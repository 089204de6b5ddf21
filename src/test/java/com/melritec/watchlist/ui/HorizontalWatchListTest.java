/*
 * Robolectric tests of the landscape watchlist screen, run with landscape qualifiers. setUp runs
 * network IO on the calling thread and starts a local backend serving watchlist endpoints over
 * market instruments. Each test first creates groups and adds stocks through the watchlist manager
 * service, then opens the screen through the router with a group_id. It builds the activity from
 * the recorded intent and finds the page fragment by its type tag. One test covers switching
 * groups and closing on portrait, the other renaming the shown group.
 */
package com.melritec.watchlist.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.LocalBackend;
import backend.market.MarketInstruments;
import backend.watchlist.WatchListEndpoints;

import com.melritec.common.global.entity.StockGroup;
import com.melritec.common.router.Route;
import com.melritec.core.network.NetworkManager;
import com.melritec.watchlist.R;
import com.melritec.watchlist.export.router.WatchListManagerService;
import com.melritec.watchlist.ui.activity.HorizontalWatchListActivity;
import com.melritec.watchlist.ui.fragment.HoriFundWatchListFragment;
import com.melritec.watchlist.ui.fragment.HoriOptionsWatchListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import app.AppContext;
import watchlist.WatchListRouter;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class HorizontalWatchListTest {
    private LocalBackend backend;
    private ActivityController<HorizontalWatchListActivity> controller;

    @Before
    public void setUp() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        // Runnable::run makes each request finish before the call returns, so idling the main
        // looper is enough to see its result on screen.
        NetworkManager.getInstance().setIoExecutor(Runnable::run);
        backend = new LocalBackend().add(new WatchListEndpoints(new MarketInstruments())).start();
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        backend.shutdown();
    }

    private static String firstRowName(Fragment page) {
        RecyclerView list = page.requireView().findViewById(R.id.watchlist_rv_stocks);
        // Both specs of 0 are UNSPECIFIED, so the list sizes to its content; the 1920 by 1080
        // layout then binds the first row.
        list.measure(0, 0);
        list.layout(0, 0, 1920, 1080);
        return ((TextView) list.getChildAt(0).findViewById(R.id.watchlist_hori_stock_name)).getText().toString();
    }

    @Test
    public void landscapeListsShowAndPortraitCloses() {
        WatchListManagerService manager = (WatchListManagerService) WatchListRouter.manager().route().navigation();
        manager.addGroup("options", null);
        manager.addGroup("fund", null);
        // One group already exists at index 0, so the two new groups land at 1 and 2; the size
        // check further down expects three in total.
        StockGroup options = manager.getGroups().get(1);
        StockGroup fund = manager.getGroups().get(2);
        // Stocks are given as "ST/US/<ticker>" ids; the backend's instrument data supplies the
        // display names checked below.
        manager.addStocksToGroup(options.getId(), Collections.singletonList("ST/US/TSLA"), null);
        manager.addStocksToGroup(fund.getId(), Collections.singletonList("ST/US/AAPL"), null);

        Route.path("/watchlist/hori_list").withString("group_id", options.getId()).navigate();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        controller = Robolectric.buildActivity(HorizontalWatchListActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();
        HorizontalWatchListActivity activity = controller.get();

        // Each page kind is added under its own tag, so the tag shows which fragment the opened
        // group got.
        Fragment optionsPage = activity.getSupportFragmentManager().findFragmentByTag(HorizontalWatchListActivity.TYPE_OPTIONS);
        assertTrue(optionsPage instanceof HoriOptionsWatchListFragment);
        assertEquals("Tesla Inc.", firstRowName(optionsPage));
        // The header count shows the number of stocks in the group, here the single TSLA entry.
        assertEquals("(1)", ((TextView) optionsPage.requireView().findViewById(R.id.watchlist_hori_group_count)).getText().toString());
        // Opening the screen must not add or drop groups.
        assertEquals(3, manager.getGroups().size());

        // the drawer's choice: the fund group shows on its own page
        activity.selectGroup(fund);
        // Lets the fragment switch posted by selectGroup run before the fund page is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fundPage = activity.getSupportFragmentManager().findFragmentByTag(HorizontalWatchListActivity.TYPE_FUND);
        assertTrue(fundPage instanceof HoriFundWatchListFragment);
        assertEquals("Apple Inc.", firstRowName(fundPage));
        assertFalse(activity.isFinishing());

        // the device turns to portrait: the screen closes
        RuntimeEnvironment.setQualifiers("port");
        // setQualifiers changes the configuration, but the running activity learns of it only
        // through this application callback, which the test makes by hand.
        Application app = RuntimeEnvironment.getApplication();
        app.onConfigurationChanged(app.getResources().getConfiguration());
        assertTrue(activity.isFinishing());
    }

    /** A tap on the shown group's name renames it: the header shows the new name at once and after a pause. */
    @Test
    public void renamingTheShownGroupShowsItsNewName() {
        WatchListManagerService manager = (WatchListManagerService) WatchListRouter.manager().route().navigation();
        manager.addGroup("tech", null);
        // Index 1 again, because the first group already sits at index 0.
        StockGroup tech = manager.getGroups().get(1);
        manager.addStocksToGroup(tech.getId(), Collections.singletonList("ST/US/TSLA"), null);
        Route.path("/watchlist/hori_list").withString("group_id", tech.getId()).navigate();
        controller = Robolectric.buildActivity(HorizontalWatchListActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        HorizontalWatchListActivity activity = controller.get();
        // A plain stock group is shown on the page tagged TYPE_STOCK.
        TextView name = activity.getSupportFragmentManager().findFragmentByTag(HorizontalWatchListActivity.TYPE_STOCK)
                .requireView().findViewById(R.id.watchlist_hori_group_name);
        assertEquals("tech", name.getText().toString());

        name.performClick();
        // Clicking the name opens the rename dialog; getLatestDialog returns the most recently
        // shown dialog.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        java.util.ArrayList<android.view.View> inputs = new java.util.ArrayList<>();
        // The rename field starts filled with the current name, so it is found by that text and
        // the first match is taken as the field.
        dialog.getWindow().getDecorView().findViewsWithText(inputs, "tech", android.view.View.FIND_VIEWS_WITH_TEXT);
        ((EditText) inputs.get(0)).setText("growth");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("growth", name.getText().toString());
        // Pausing and resuming makes the page refresh, and the new name must survive that refresh
        // as well.
        controller.pause().resume();
        assertEquals("growth", name.getText().toString());
    }
}
