/*
 * Robolectric tests of the money-market fund record list fragment, hosted in a bare
 * FragmentActivity against a local backend. setUp seeds two orders with different actions and
 * times. The first test checks grouping by date, filtering by action through a dialog and the
 * extra request sent on a RecordChangeEvent posted to EventBus. The second checks that a failed
 * load-more is asked for again on the next pull-up.
 */
package com.melritec.wealth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melritec.wealth.mvp.ui.fragment.MMFRecordNewFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import app.AppContext;
import backend.BackendTestSupport;
import backend.LocalBackend;
import backend.WealthEndpoints;
import events.RecordChangeEvent;

@RunWith(RobolectricTestRunner.class)
public class MMFRecordTest {
    private LocalBackend backend;
    private ActivityController<FragmentActivity> controller;

    @Before
    public void setUp() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        backend = BackendTestSupport.start();
        WealthEndpoints wealth = backend.endpoints(WealthEndpoints.class);
        // The two orders differ in action ("1" and "2") and lie 100,000 apart in time, which the
        // list shows as two dates, each with a header and one row.
        wealth.addMmfOrder("HKD Money Fund", "MMF.HKD1", "1", "success", "1000.00", "HKD", 1_700_000_000L);
        wealth.addMmfOrder("HKD Money Fund", "MMF.HKD1", "2", "pending", "200.00", "HKD", 1_700_100_000L);
    }

    @After
    public void tearDown() {
        // Both tests always set the controller, so tearDown does not check it for null.
        controller.pause().stop().destroy();
        backend.shutdown();
    }

    @Test
    public void ordersListFilterByActionAndReloadOnRecordChange() {
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        // commitNow adds the fragment at once, so its views exist for the lookups that follow.
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, MMFRecordNewFragment.createFragment("HKD", "MMF.HKD1")).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = controller.get().findViewById(R.id.rv_mmf_records);
        // two dates, one order each: header + row twice
        assertEquals(4, list.getAdapter().getItemCount());

        controller.get().findViewById(R.id.tv_filter_pick).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView options = dialog.getListView();
        // Option 1 is the second choice; the backend then receives actions=2, the action of the
        // pending seeded order.
        shadowOf(options).performItemClick(1); // Type: Redeem
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", backend.lastCall("/mmf/orders").param("actions"));
        // Only the redeem order is left: one date header plus one row gives 2.
        assertEquals(2, list.getAdapter().getItemCount());

        // The count is taken right before the event, so the check shows the event causes exactly
        // one new request.
        int calls = backend.calls().size();
        EventBus.getDefault().post(new RecordChangeEvent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(calls + 1, backend.calls().size());
    }

    @Test
    public void aFailedLoadMoreIsFetchedAgainOnTheNextPullUp() throws Exception {
        WealthEndpoints wealth = backend.endpoints(WealthEndpoints.class);
        // 23 more orders, 1 to 23 time units after the first seeded order, so 25 orders spread
        // over the same two dates and the full list needs a second page.
        for (int i = 1; i <= 23; i++) {
            wealth.addMmfOrder("HKD Money Fund", "MMF.HKD1", "1", "success", "10.00", "HKD", 1_700_000_000L + i);
        }
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, MMFRecordNewFragment.createFragment("HKD", "MMF.HKD1")).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        SmartRefreshLayout layout = controller.get().findViewById(R.id.wealth_refresh_layout_mmf_record);
        RecyclerView list = controller.get().findViewById(R.id.rv_mmf_records);
        // the layout has no footer to pull, so the pull-up is the fragment's load-more listener itself
        Field listener = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        listener.setAccessible(true);
        OnLoadMoreListener pullUp = (OnLoadMoreListener) listener.get(layout);

        // Replaces the orders handler so the next request fails with an API error; the first
        // pull-up therefore fails.
        backend.route("GET", "/mmf/orders", call -> {
            throw new LocalBackend.ApiError(500001, "Service busy");
        });
        pullUp.onLoadMore(layout);
        shadowOf(Looper.getMainLooper()).idle();
        // Reinstalling the wealth endpoints brings back the normal orders handler, so the second
        // pull-up succeeds.
        wealth.install(backend);
        pullUp.onLoadMore(layout);
        shadowOf(Looper.getMainLooper()).idle();

        // The retry still asks for page 2, which shows a failed page is not counted as loaded.
        assertEquals("2", backend.lastCall("/mmf/orders").param("page"));
        // all 25 orders on two dates: two headers and 25 rows
        assertEquals(27, list.getAdapter().getItemCount());
    }
}
