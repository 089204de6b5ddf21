package com.melritec.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.melritec.common.router.RouteRegistry;
import com.melritec.common.router.RouteTable;
import com.melritec.market.mvp.ui.fragment.LiteMarketFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import app.AppContext;
import backend.BackendTestSupport;
import backend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class LiteMarketFragmentTest {

    private LocalBackend backend;
    private FragmentActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        backend = BackendTestSupport.start();
        RouteTable.ensureReady();
        if (RouteRegistry.find(RouteTable.PATH_STOCK_DETAIL) == null) {
            // The stock detail page is another part's; until it is on the class path the route leads to a bare Activity.
            RouteRegistry.addGroup(atlas -> atlas.put(RouteTable.PATH_STOCK_DETAIL, RouteMeta.build(RouteType.ACTIVITY,
                    Activity.class, RouteTable.PATH_STOCK_DETAIL, "stock", null, -1, Integer.MIN_VALUE)));
        }
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, LiteMarketFragment.newInstance("US")).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        list = activity.findViewById(R.id.m_recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    @After
    public void tearDown() {
        backend.shutdown();
    }

    @Test
    public void showsTheMarketsStocksAndATapOpensTheStockDetail() {
        assertNotNull(backend.lastCall("/v1/quote/stock_subject"));
        // Apple first, in the server's order; the grid has two columns and a footer after the rows.
        TextView name = list.getChildAt(0).findViewById(R.id.tv_lite_name);
        assertEquals("Apple Inc.", name.getText().toString());
        TextView code = list.getChildAt(1).findViewById(R.id.tv_lite_code);
        assertEquals("TSLA", code.getText().toString());

        tap(list.getChildAt(1));

        Intent intent = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(1, intent.getIntExtra("position", -1));
        ArrayList<?> codes = (ArrayList<?>) intent.getExtras().get("counterIds");
        assertEquals("ST/US/TSLA", codes.get(1));
    }

    @Test
    public void tappingAnIndexOpensNothing() {
        int index = -1;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView code = list.getChildAt(i).findViewById(R.id.tv_lite_code);
            if (code != null && ".DJI".contentEquals(code.getText())) index = i;
        }
        tap(list.getChildAt(index));
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
    }

    private void tap(View row) {
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
