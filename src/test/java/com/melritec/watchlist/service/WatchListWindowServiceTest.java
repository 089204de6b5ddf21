/*
 * Checks the pages made by the watch list window service against a local watch-list backend, with
 * the manager service setting up groups and stocks. A custom group's page first shows the empty
 * view and its create button. After a stock is added and the follow-list callback fires, it shows
 * a row with that stock's name and code. The first group maps to the all-watch-list fragment
 * class. A second test checks that a page shows the may-follow block when nothing is followed.
 * Network work runs on the calling thread, so each manager call has finished before the pages are
 * read.
 */
package com.melritec.watchlist.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import backend.LocalBackend;
import backend.market.MarketInstruments;
import backend.watchlist.WatchListEndpoints;

import com.melritec.common.global.entity.StockGroup;
import com.melritec.common.router.Route;
import com.melritec.core.network.NetworkManager;
import com.melritec.watchlist.R;
import com.melritec.watchlist.export.router.WatchListManagerService;
import com.melritec.watchlist.export.router.WatchListWindowService;
import com.melritec.watchlist.ui.fragment.AllWatchListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import watchlist.WatchListRouter;
import watchlist.WatchListType;

@RunWith(RobolectricTestRunner.class)
public class WatchListWindowServiceTest {

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        // Without this, manager calls would finish later and the pages could be read before the
        // data arrives.
        NetworkManager.getInstance().setIoExecutor(Runnable::run);
        backend = new LocalBackend().add(new WatchListEndpoints(new MarketInstruments())).start();
    }

    @After
    public void tearDown() {
        backend.shutdown();
    }

    @Test
    public void customGroupPageShowsEmptyThenItsStock() {
        WatchListManagerService manager = (WatchListManagerService) WatchListRouter.manager().route().navigation();
        // The window service is looked up in the route table by its interface name, while the
        // manager comes from the watch-list router.
        WatchListWindowService window = (WatchListWindowService) Route.service(WatchListWindowService.class.getName()).get();
        // A null callback is passed, since only the resulting groups are checked.
        manager.addGroup("Cars", null);
        // Index 0 is the group already present; index 1 is the one just added.
        StockGroup all = manager.getGroups().get(0);
        StockGroup cars = manager.getGroups().get(1);
        assertEquals(AllWatchListFragment.class, window.getFragmentClass(all));

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment page = window.createFragment(cars);
        // commitNow attaches the fragment straight away, so its view exists for the lookups below.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = page.requireView().findViewById(R.id.watchlist_rv_stocks);
        // A measure spec of 0 is UNSPECIFIED; the layout call then sizes the list so its rows
        // become children.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("No stocks followed yet", ((TextView) list.findViewById(R.id.tv_data_empty)).getText().toString());
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_create_stock_list).getVisibility());

        // The new group starts empty, which is why the empty view was expected above.
        manager.addStocksToGroup(cars.getId(), Collections.singletonList("ST/US/TSLA"), null);
        // Fires the stock follow-list callback with an empty change list; the page is then
        // expected to show the new stock.
        manager.notifyFollowListCallBack(WatchListType.STOCK, Collections.emptyList());
        // Measured and laid out again so the new row is bound as a child before it is read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The expected name and code are the ones the backend's instrument table holds for this
        // counter.
        assertEquals("Tesla Inc.", ((TextView) list.getChildAt(0).findViewById(R.id.tv_stock_name)).getText().toString());
        assertEquals("TSLA.US", ((TextView) list.getChildAt(0).findViewById(R.id.tv_stock_code)).getText().toString());
    }

    /** A member who follows nothing (one empty group of his own) sees the may-follow block in place of the empty view. */
    @Test
    public void emptyFollowListShowsTheMayFollowBlock() {
        WatchListManagerService manager = (WatchListManagerService) WatchListRouter.manager().route().navigation();
        WatchListWindowService window = (WatchListWindowService) Route.service(WatchListWindowService.class.getName()).get();
        manager.addGroup("Cars", null);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Builds the page for the first group, while the newly added custom group stays empty.
        Fragment page = window.createFragment(manager.getGroups().get(0));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // The notification is sent before idling, so the page reacts while nothing is followed.
        manager.notifyFollowListCallBack(WatchListType.STOCK, Collections.emptyList());
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = page.requireView().findViewById(R.id.watchlist_rv_stocks);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Only presence is checked; the block may sit anywhere inside the list's view tree.
        assertNotNull(list.findViewById(R.id.ll_may_follow_list));
    }
}
