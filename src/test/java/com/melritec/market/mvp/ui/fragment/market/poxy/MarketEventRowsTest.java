/*
 * Adds the market tab, found through its route, to a bare activity, and checks three of its rows
 * against the local backend's data. setUp makes sure a stock-detail route exists so that taps can
 * start activities, then lays out the tab and keeps its sections list. Each test picks its row by
 * view class and reads texts or the intent that a tap starts. The banner test closes one banner,
 * lays out again, and checks both the list and the backend's record.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.melritec.common.router.RouteRegistry;
import com.melritec.common.router.RouteTable;
import com.melritec.market.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import app.AppContext;
import backend.BackendTestSupport;
import backend.LocalBackend;
import backend.market.MarketEventsEndpoints;

/** The market tab's rise/fall statistics, quote changes and event banner rows, with the stand-in's data. */
@RunWith(RobolectricTestRunner.class)
public class MarketEventRowsTest {

    private LocalBackend backend;
    private FragmentActivity activity;
    /**
     * The tab's sections RecyclerView, found after the first layout.
     */
    private RecyclerView sections;

    @Before
    public void setUp() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        backend = BackendTestSupport.start();
        RouteTable.ensureReady();
        // The route is added only when it is missing, so an existing registration is kept and
        // running setUp again adds no duplicate.
        if (RouteRegistry.find(RouteTable.PATH_STOCK_DETAIL) == null) {
            // The target is a plain Activity, because the tests read only the intent's extras and
            // never the started page.
            RouteRegistry.addGroup(atlas -> atlas.put(RouteTable.PATH_STOCK_DETAIL, RouteMeta.build(RouteType.ACTIVITY,
                    Activity.class, RouteTable.PATH_STOCK_DETAIL, "stock", null, -1, Integer.MIN_VALUE)));
        }
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // findTab hands back a supplier of the tab, which is cast to a Fragment to be added.
        Fragment tab = (Fragment) RouteTable.findTab().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // Rows exist only once the list is laid out, so the layout runs before the sections list
        // is read.
        layout();
        sections = activity.findViewById(R.id.market_home_sections);
    }

    @After
    public void tearDown() {
        backend.shutdown();
    }

    private void layout() {
        View root = activity.findViewById(android.R.id.content);
        // Two passes are made. Data posted during the idle after the first pass may add rows, and
        // only a second measure and layout turns them into child views.
        for (int pass = 0; pass < 2; pass++) {
            // An exact height of 6000 leaves room for every section, so no row is off screen.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 6000);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Returns the first child that is an instance of the given type. If none is laid out, it
     * throws an AssertionError naming that type.
     */
    private <T extends View> T row(Class<T> type) {
        for (int i = 0; i < sections.getChildCount(); i++) {
            if (type.isInstance(sections.getChildAt(i))) return type.cast(sections.getChildAt(i));
        }
        throw new AssertionError("no " + type.getSimpleName() + " row");
    }

    @Test
    public void riseFallRowCountsTheMarketsStocksUpFlatAndDown() {
        GlobalPurchaseChgView row = row(GlobalPurchaseChgView.class);
        // Tencent and Moutai are served up, Apple and Tesla down.
        assertEquals("Up 2 · Flat 0 · Down 2", row.getCounts().getText().toString());
        assertEquals(View.GONE, row.getEmptyText().getVisibility());
    }

    @Test
    public void quoteChangesRowShowsTheLargestMoveFirstAndATapOpensItsStock() {
        GlobalPurchaseQuoteChangeView row = row(GlobalPurchaseQuoteChangeView.class);
        String shown = row.getPager().getText().getText().toString();
        // The shown text is passed as the message, so a failure prints it. Only the end is checked
        // because the text begins with other content.
        assertTrue(shown, shown.endsWith("Apple Inc. Rapid fall -0.50%"));

        row.getPager().getText().performClick();

        Intent intent = shadowOf(activity.getApplication()).getNextStartedActivity();
        // The tap opens the stock detail at position 0 of the counter list, in the order the row
        // shows them.
        assertEquals(0, intent.getIntExtra("position", -1));
        assertEquals(Arrays.asList("ST/US/AAPL", "ST/US/TSLA", "ST/SH/600519", "ST/HK/700"),
                new ArrayList<>((ArrayList<?>) intent.getExtras().get("counterIds")));
    }

    @Test
    public void bannerRowOpensABannersLinkAndClosingOneTakesItOffForGood() {
        MarketAllEventBannerView row = row(MarketAllEventBannerView.class);
        // The backend serves three banners.
        assertEquals(3, row.getChildCount());
        TextView first = row.getChildAt(0).findViewById(R.id.market_event_banner_title);
        assertEquals("US earnings week", first.getText().toString());

        first.performClick();
        // Tapping a title starts an activity whose "url" extra is the banner's link.
        Intent web = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertNotNull(web);
        assertEquals("https://events.example.com/us-earnings", web.getStringExtra("url"));

        ((ViewGroup) row.getChildAt(0)).findViewById(R.id.market_event_banner_close).performClick();
        // The banners are laid out again after the close so the list reflects the removal.
        layout();

        // The row is looked up again because the relaid list may now hold a different view.
        MarketAllEventBannerView shown = row(MarketAllEventBannerView.class);
        assertEquals(2, shown.getChildCount());
        assertEquals("New listings this month",
                ((TextView) shown.getChildAt(0).findViewById(R.id.market_event_banner_title)).getText().toString());
        // The backend records the closed banner by its id, so the close persists beyond this view.
        assertTrue(backend.endpoints(MarketEventsEndpoints.class).isClosed("us-earnings"));
    }
}
