/*
 * Robolectric tests of the market tab fragment that RouteTable.findTab() returns, hosted in a bare
 * FragmentActivity. A local HTTP backend and a quote push server run alongside it. setUp starts
 * both servers and adds a listener that queues every push command the quote client receives. It
 * makes sure a stock detail route exists, then adds the tab and lays it out. The tests read the
 * index cards, the ranking and the lite list, and inspect the Intent a tap starts. tearDown
 * removes the listener, closes the websocket and stops both servers.
 */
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
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.melritec.common.quoteCenter.QuoteDataCenter;
import com.melritec.common.quoteCenter.quotews.QuoteWsBaseClient;
import com.melritec.common.router.RouteRegistry;
import com.melritec.common.router.RouteTable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.AppContext;
import backend.BackendTestSupport;
import backend.LocalBackend;
import backend.market.MarketInstruments;
import backend.quote.QuotePushServer;

@RunWith(RobolectricTestRunner.class)
public class MarketTabTest {

    private LocalBackend backend;
    private QuotePushServer quotes;
    /**
     * A blocking queue, so a test can wait up to a timeout for the next push command with poll.
     * poll returns null if nothing arrives in time.
     */
    private final LinkedBlockingQueue<Integer> pushes = new LinkedBlockingQueue<>();
    private final QuoteWsBaseClient.PushListener counter = (command, body) -> pushes.add(command);
    private FragmentActivity activity;
    private RecyclerView list;
    private RecyclerView sections;

    @Before
    public void setUp() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        backend = BackendTestSupport.start();
        quotes = new QuotePushServer().start();
        // The listener is added before the tab exists, so the first push the tab's subscription
        // triggers is counted.
        QuoteDataCenter.getInstance().getQuoteClient().addPushListener(counter);
        RouteTable.ensureReady();
        // The bare-Activity route is added only when no stock detail route is registered.
        if (RouteRegistry.find(RouteTable.PATH_STOCK_DETAIL) == null) {
            // The stock detail page is another part's; until it is on the class path the route leads to a bare Activity.
            RouteRegistry.addGroup(atlas -> atlas.put(RouteTable.PATH_STOCK_DETAIL, RouteMeta.build(RouteType.ACTIVITY,
                    Activity.class, RouteTable.PATH_STOCK_DETAIL, "stock", null, -1, Integer.MIN_VALUE)));
        }
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The market tab as MainActivity's pager gets it: the fragment behind RouteTable.findTab().
        Fragment tab = (Fragment) RouteTable.findTab().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // commitNow attaches the tab at once, and idling the main looper runs its first loads
        // before layOut.
        shadowOf(Looper.getMainLooper()).idle();
        layOut();
        sections = activity.findViewById(R.id.market_home_sections);
        list = activity.findViewById(R.id.m_recycler_view);
    }

    /**
     * Two measure and layout passes at 1080 by 6000, which is tall enough for every section, with
     * an idle after each pass. RecyclerViews bind rows only during layout, and the second pass
     * lays out content that the first pass's posted work changed.
     */
    private void layOut() {
        View root = activity.findViewById(android.R.id.content);
        for (int pass = 0; pass < 2; pass++) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 6000);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @After
    public void tearDown() throws Exception {
        QuoteDataCenter.getInstance().getQuoteClient().removePushListener(counter);
        QuoteDataCenter.getInstance().getQuoteClient().quitWs();
        quotes.shutdown();
        backend.shutdown();
    }

    @Test
    public void showsTheIndexCardsAndTheRankingAndATapOpensTheStockDetail() {
        // In the sections list, child 0 holds the index cards, child 1 the ranking group tabs, and
        // child 2 the ranking rows.
        RecyclerView indexes = (RecyclerView) sections.getChildAt(0);
        TextView index = indexes.getChildAt(0).findViewById(R.id.tv_index_name);
        assertEquals("Dow Jones", index.getText().toString());
        // The ranking groups, then the first group's first ranking ("Top gainers", by change, descending).
        TextView group = (TextView) ((ViewGroup) sections.getChildAt(1).findViewById(R.id.rank_poxy_tabs)).getChildAt(0);
        assertEquals("Movers", group.getText().toString());
        RecyclerView ranking = (RecyclerView) sections.getChildAt(2);
        TextView first = ranking.getChildAt(0).findViewById(R.id.tv_day_finance_name);
        assertEquals("Kweichow Moutai", first.getText().toString());

        // A tap on the second ranking row starts the detail page with position 1, and element 1 of
        // counterIds is that row's counter id.
        ranking.getChildAt(1).performClick();

        // Robolectric records each activity start on the application, and getNextStartedActivity
        // hands back the Intent.
        Intent intent = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("position", -1));
        assertEquals("ST/HK/700", ((ArrayList<?>) intent.getExtras().get("counterIds")).get(1));
    }

    @Test
    public void theIndexCardFollowsTheQuotePushes() throws Exception {
        // Expected prices come from the same instrument data the push server uses.
        MarketInstruments.Instrument dji = new MarketInstruments().get("IX/US/.DJI");
        // the card subscribed its index: the quote stand-in pushes its first price at once, then the next one
        assertEquals(Integer.valueOf(101), pushes.poll(10, TimeUnit.SECONDS));
        layOut();
        // After the first push the card shows price 1, written as plain decimal text. Each later
        // pushQuotes sends the next price, which the card shows after another push and layout.
        assertEquals(dji.priceAt(1).toPlainString(), indexPrice());
        quotes.pushQuotes();
        assertEquals(Integer.valueOf(101), pushes.poll(10, TimeUnit.SECONDS));
        layOut();
        assertEquals(dji.priceAt(2).toPlainString(), indexPrice());
    }

    private String indexPrice() {
        RecyclerView indexes = (RecyclerView) sections.getChildAt(0);
        return ((TextView) indexes.getChildAt(0).findViewById(R.id.tv_index_price)).getText().toString();
    }

    @Test
    public void liteListShowsTheMarketsStocksAndATapOpensTheStockDetail() {
        // The lite list has asked the backend for its stocks before any row is checked.
        assertNotNull(backend.lastCall("/v1/quote/stock_subject"));
        // Apple first, in the server's order; the grid has two columns and a footer after the rows.
        TextView name = list.getChildAt(0).findViewById(R.id.tv_lite_name);
        assertEquals("Apple Inc.", name.getText().toString());
        TextView code = list.getChildAt(1).findViewById(R.id.tv_lite_code);
        assertEquals("TSLA", code.getText().toString());

        // tap sends real touch events rather than performClick, so the row is reached through the
        // list's touch handling.
        tap(list.getChildAt(1));

        Intent intent = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(1, intent.getIntExtra("position", -1));
        ArrayList<?> codes = (ArrayList<?>) intent.getExtras().get("counterIds");
        assertEquals("ST/US/TSLA", codes.get(1));
    }

    @Test
    public void tappingAnIndexOpensNothing() {
        // The loop keeps the last row whose code is .DJI, and tapping that index row must start no
        // activity.
        int index = -1;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView code = list.getChildAt(i).findViewById(R.id.tv_lite_code);
            if (code != null && ".DJI".contentEquals(code.getText())) index = i;
        }
        tap(list.getChildAt(index));
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
    }

    /**
     * The row's centre is taken in the list's own coordinates, because getLeft and getTop are
     * relative to the parent. A DOWN is sent at that point, then an UP 50 ms later, and the looper
     * is idled so the click handler runs.
     */
    private void tap(View row) {
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
