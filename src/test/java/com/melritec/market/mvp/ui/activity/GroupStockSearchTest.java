/*
 * Tests GroupStockSearchActivity, the search that adds stocks to one watch-list group, against a
 * local backend serving watch-list and product-search endpoints. setUp makes network IO run inline
 * on the calling thread, so the search started by a text change is handled within the next
 * main-looper idle. Each test creates its groups through the watch-list manager service, passes a
 * group to the page as the "stockGroup" extra, types a keyword and reads the result rows after
 * laying the list out by hand. The second test also builds the global search from the intent the
 * page started for a result, then hands that search's result code back to the page.
 */
package com.melritec.market.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.LocalBackend;
import backend.market.MarketInstruments;
import backend.search.ProductSearchEndpoints;
import backend.watchlist.WatchListEndpoints;

import com.melritec.common.global.entity.StockGroup;
import com.melritec.common.router.Route;
import com.melritec.core.network.NetworkManager;
import com.melritec.market.R;
import com.melritec.search.ui.GlobalSearchActivity;
import com.melritec.watchlist.export.router.WatchListManagerService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.AppContext;
import watchlist.WatchListRouter;

@RunWith(RobolectricTestRunner.class)
public class GroupStockSearchTest {
    /**
     * Started in setUp and shut down in tearDown for every test.
     */
    private LocalBackend backend;
    /**
     * Set only when a test opens the page; tearDown skips it while null.
     */
    private ActivityController<GroupStockSearchActivity> controller;

    @Before
    public void setUp() throws Exception {
        // The app context is initialized before the network manager or any endpoint uses it.
        AppContext.init(RuntimeEnvironment.getApplication());
        // Runnable::run makes the IO executor synchronous, so every request completes on the
        // thread that issued it.
        NetworkManager.getInstance().setIoExecutor(Runnable::run);
        MarketInstruments market = new MarketInstruments();
        // Watch-list endpoints and the search endpoints installed next run on the same backend,
        // with the watch-list ones reading this instrument table.
        backend = new LocalBackend().add(new WatchListEndpoints(market)).start();
        new ProductSearchEndpoints().install(backend);
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        backend.shutdown();
    }

    /**
     * The list is measured and laid out at 1080 by 1920 so it binds the rows that fit; only bound
     * children are read, so rows beyond that height would be missing.
     */
    private static List<String> rows(RecyclerView list, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** A search inside the group "US": US stocks only, the group's own stock last and marked added; adding one; a keyword nothing matches empties the list. */
    @Test
    public void searchInsideGroupListsMarketStocksAndAdds() {
        // The group added here is taken from index 1, which relies on exactly one group already
        // existing before it.
        WatchListManagerService manager = WatchListRouter.getInstance().service().request();
        manager.addGroup("US", null);
        // The group already holds this stock, so the search must show it as added.
        manager.addStocksToGroup(manager.getGroups().get(1).getId(), Collections.singletonList("ST/US/AAPL"), null);
        StockGroup us = manager.getGroups().get(1);

        // The route records the start intent instead of launching, so the page is built from that
        // intent.
        Route.path("/market/stock_group_search").with("stockGroup", us).navigate();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        controller = Robolectric.buildActivity(GroupStockSearchActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();
        GroupStockSearchActivity activity = controller.get();

        ((EditText) activity.findViewById(R.id.group_search_input)).setText("a");
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.group_search_list);
        // The keyword "a" matches three codes, with the group's own stock listed last.
        assertEquals(java.util.Arrays.asList("AAPL240119C190000", "TSLA", "AAPL"), rows(list, R.id.group_search_item_code));
        // Index 2 is the stock already in the group.
        assertEquals("Added", rows(list, R.id.group_search_item_add).get(2));

        // Tapping add on row 1 adds that stock to the group; the row then reads "Added" and the
        // manager confirms membership.
        list.getChildAt(1).findViewById(R.id.group_search_item_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Added", rows(list, R.id.group_search_item_add).get(1));
        assertEquals(true, manager.isStockInGroup(us, "ST/US/TSLA"));

        ((EditText) activity.findViewById(R.id.group_search_input)).setText("zzz");
        shadowOf(Looper.getMainLooper()).idle();
        // The empty result is checked on the adapter's data and empty view, since a laid-out list
        // would have no rows to read.
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter();
        assertEquals(0, adapter.getData().size());
        assertEquals(android.view.View.VISIBLE, adapter.getEmptyView().getVisibility());
    }

    /** "Search all" opens the global search for the group: a picked stock joins the group, and both searches close. */
    @Test
    public void searchAllAddsThePickedStockToTheGroupAndClosesBothSearches() {
        WatchListManagerService manager = WatchListRouter.getInstance().service().request();
        // A fresh group; as above, it is taken from index 1.
        manager.addGroup("Tech", null);
        StockGroup tech = manager.getGroups().get(1);
        // Built from an explicit intent rather than through the route, with the group as the
        // "stockGroup" extra.
        controller = Robolectric.buildActivity(GroupStockSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupStockSearchActivity.class).putExtra("stockGroup", tech)).setup();
        GroupStockSearchActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.group_search_input)).setText("tesla");
        shadowOf(Looper.getMainLooper()).idle();
        // "Search all" starts the global search for a result, carrying the group along.
        activity.findViewById(R.id.group_search_all).performClick();

        // The recorded for-result intent is used to build the global search, so that search sees
        // the same group.
        Intent opened = shadowOf(activity).getNextStartedActivityForResult().intent;
        GlobalSearchActivity search = Robolectric.buildActivity(GlobalSearchActivity.class, opened).setup().get();
        ((EditText) search.findViewById(R.id.et_search_keyword)).setText("tesla");
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView results = search.findViewById(R.id.rv_search_result);
        assertEquals(java.util.Collections.singletonList("Tesla Inc."), rows(results, R.id.tv_stock_search_name));
        // Picking the one result adds it to the group and finishes the global search with result
        // code 100.
        results.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, manager.isStockInGroup(tech, "ST/US/TSLA"));
        assertEquals(100, shadowOf(search).getResultCode());
        assertEquals(true, search.isFinishing());

        // Robolectric does not hand results back by itself, so code 100 is delivered by hand; on
        // it, the group search finishes too.
        shadowOf(activity).receiveResult(opened, 100, null);
        assertEquals(true, activity.isFinishing());
    }
}
