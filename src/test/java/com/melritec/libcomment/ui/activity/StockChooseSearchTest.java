/*
 * Tests the stock chooser reached by its route path. open() navigates the route, builds the
 * started activity and makes it visible, keeping its controller so teardown can destroy it; every
 * test must call open() before teardown runs. shownTexts gives a view a fixed size, lays it out
 * and gathers the texts of visible TextViews through collect. One test follows two stocks before
 * opening and expects their codes listed. The other types queries and advances the looper clock so
 * each search request is sent and its answer shown.
 */
package com.melritec.libcomment.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.melritec.libcomment.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendTestSupport;
import backend.LocalBackend;
import backend.search.ProductSearchEndpoints;
import com.melritec.watchlist.export.router.WatchListManagerService;
import watchlist.WatchListRouter;

/** The stock chooser searches the search API as the member types: matching stocks, or the empty view. */
@RunWith(RobolectricTestRunner.class)
public class StockChooseSearchTest {
    private LocalBackend backend;
    private ActivityController<StockChooseActivity> chooser;

    @Before
    public void setUp() throws Exception {
        backend = BackendTestSupport.start();
    }

    @After
    public void tearDown() {
        chooser.pause().stop().destroy();
        backend.shutdown();
    }

    private StockChooseActivity open() {
        // The route table is made ready before the path is resolved. Navigation only starts the
        // activity on the application, whose intent is then read back and built.
        com.melritec.common.router.RouteTable.ensureReady();
        com.melritec.common.router.Route.path("/community/comment/stock_choose").navigation(RuntimeEnvironment.getApplication());
        chooser = Robolectric.buildActivity(StockChooseActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().visible();
        return chooser.get();
    }

    private static List<String> shownTexts(View list) {
        // The width is exactly 1080 and the height at most 1920. The RecyclerView creates its row
        // views only once measured and laid out, so without this no row text would be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        collect(list, texts);
        return texts;
    }

    /** Before anything is typed the chooser lists the stocks the member follows (the follow service over the watch list). */
    @Test
    public void theFollowedStocksAreListedUnderTheWatchlistHeader() {
        com.melritec.common.router.RouteTable.ensureReady();
        // The watch list manager is obtained as a service through router navigation and cast to
        // its interface.
        WatchListManagerService watchList = (WatchListManagerService) WatchListRouter.manager().route().navigation();
        watchList.followStock("ST/US/AAPL", null);
        watchList.followStock("ST/HK/700", null);
        // Lets the follow calls finish before the chooser opens, so the chooser's first load
        // already sees both stocks.
        shadowOf(Looper.getMainLooper()).idle();

        List<String> texts = shownTexts(open().findViewById(R.id.rank_rv));
        // The rows show the last segment of each counter id: "ST/US/AAPL" is shown as "AAPL" and
        // "ST/HK/700" as "700". The list's texts serve as the failure message.
        assertTrue(texts.toString(), texts.contains("AAPL") && texts.contains("700"));
    }

    @Test
    public void typingSearchesTheStocksAndNoMatchShowsTheEmptyView() {
        StockChooseActivity activity = open();
        EditText box = activity.findViewById(R.id.searchEditText);
        box.setText("tes");
        // Advancing the clock by one second lets the typed text reach the search endpoint, whose
        // last call carries k = "tes". The answer holds Tesla but not Tencent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("tes", backend.lastCall(ProductSearchEndpoints.PATH).param("k"));
        List<String> texts = shownTexts(activity.findViewById(R.id.rank_rv));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("Tesla Inc.")));
        assertFalse(texts.toString(), texts.stream().anyMatch(t -> t.contains("Tencent")));
        // Search results page on pulling up (load-more), not on pulling down.
        assertTrue(((SmartRefreshLayout) activity.findViewById(R.id.refresh_layout)).autoLoadMore(0, 1, 1f, false));

        box.setText("zzz");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<String> empty = new ArrayList<>();
        // The whole decor view is searched, because the empty-result text need not sit inside
        // rank_rv.
        collect(activity.getWindow().getDecorView(), empty);
        assertTrue(empty.toString(), empty.contains(activity.getString(R.string.market_search_result_empty)));
    }

    private static void collect(View view, List<String> out) {
        // A view that is not visible is skipped with its whole subtree, and empty texts are
        // skipped, so only text on screen is counted.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
