/*
 * Tests StockFilterResultActivity, the screener results page, opened through
 * "/market/stock/filter_result" for the US market with a "from" mode and extras carrying filter
 * conditions, a board or a saved screener. setUp runs backend calls inline and installs the
 * screener endpoints; tests read back the stored screeners from those endpoints by id. One test
 * opens three pages, so every page opened is kept and destroyed in tearDown. Result names are read
 * from laid-out rows, and the dialogs opened by clicks are looked up by fragment tag so their
 * buttons can be clicked.
 */
package com.melritec.market.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendTestSupport;
import backend.LocalBackend;
import backend.market.StockScreenerEndpoints;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melritec.common.router.Route;
import com.melritec.market.R;
import com.melritec.market.mvp.model.entity.StockFilter;
import com.melritec.market.mvp.model.entity.UserScreener;
import com.melritec.market.mvp.ui.dialog.CreateStockFilterDialog;
import com.melritec.market.mvp.ui.dialog.SaveFilterDialog;
import com.melritec.market.mvp.ui.dialog.StockFilterBoardNewDialog;
import com.melritec.market.mvp.ui.dialog.StockFilterArgNewDialog;
import com.melritec.market.mvp.ui.utils.FilterUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.AppContext;

@RunWith(RobolectricTestRunner.class)
public class StockFilterResultTest {
    /**
     * Started fresh in setUp for each test.
     */
    private LocalBackend backend;
    /**
     * Kept so tests can inspect the stored screeners, e.g. screeners().get(1) is the one with id
     * 1.
     */
    private StockScreenerEndpoints screener;
    /**
     * Every page opened by open(), destroyed in order in tearDown.
     */
    private final List<ActivityController<StockFilterResultActivity>> controllers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        // Backend calls complete on the calling thread, so each click's request is done by the
        // next idle.
        BackendTestSupport.runCallsInline();
        backend = new LocalBackend().start();
        // install returns the endpoints it added, which are kept to read saved screeners.
        screener = backend.install(new StockScreenerEndpoints());
    }

    @After
    public void tearDown() {
        for (ActivityController<StockFilterResultActivity> c : controllers) c.pause().stop().destroy();
        backend.shutdown();
    }

    /** Opens /market/stock/filter_result on the US market with these extras. */
    private StockFilterResultActivity open(int from, Bundle extras) {
        // withBundle merges the caller's extras alongside market, title and from.
        Route.path("/market/stock/filter_result").withInt("from", from).with("market", "US")
                .with("title", "US picks").withBundle(extras).navigate();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<StockFilterResultActivity> controller = Robolectric.buildActivity(StockFilterResultActivity.class, started).setup();
        controllers.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * A single condition on indicator 101 with the given min and a null max, so only a lower bound
     * applies.
     */
    private static Bundle priceAtLeast(String min) {
        Bundle extras = new Bundle();
        extras.putParcelableArrayList("stockFilters", new ArrayList<>(Arrays.asList(new StockFilter(101, min, null))));
        return extras;
    }

    private static List<String> names(StockFilterResultActivity activity) {
        RecyclerView list = activity.findViewById(R.id.market_recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.market_tv_result_name);
            // Rows without a result name view are skipped, so only result rows are counted.
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    /** The route's price condition screens the US stocks; the Price column orders them, a tap on it flips the order. */
    @Test
    public void routeListsScreenedStocksAndSortsByColumn() {
        // Mode 0 with a lower bound of 100.
        StockFilterResultActivity activity = open(0, priceAtLeast("100"));

        // Default order before any column is tapped.
        assertEquals(Arrays.asList("Tesla Inc.", "Apple Inc."), names(activity));
        LinearLayout header = activity.findViewById(R.id.market_indicatorInclude);
        assertEquals("Price", ((TextView) header.getChildAt(0)).getText().toString());

        // Tapping the first column header reverses the order.
        header.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Apple Inc.", "Tesla Inc."), names(activity));
    }

    /** The board it opens with and the one picked in its chip screen the results; a save keeps the board. */
    @Test
    public void boardScreensTheResultsAndIsSaved() {
        Bundle extras = priceAtLeast("100");
        // Board 2 combined with the min of 100 screens out every stock.
        extras.putInt("board", 2);
        extras.putString("boardName", "High-priced");
        StockFilterResultActivity activity = open(0, extras);
        assertEquals(new ArrayList<String>(), names(activity));

        RecyclerView chips = activity.findViewById(R.id.market_recycler_view_arg);
        chips.measure(0, 0);
        chips.layout(0, 0, 1080, 120);
        // The first chip's board button opens the board chooser, found below by its
        // "ChooseBoardDialog" tag.
        chips.getChildAt(0).findViewById(R.id.market_rb_plate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        StockFilterBoardNewDialog boards = (StockFilterBoardNewDialog) activity.getSupportFragmentManager().findFragmentByTag("ChooseBoardDialog");
        LinearLayout rows = boards.requireView().findViewById(R.id.market_choose_list);
        assertEquals("Main", ((TextView) rows.getChildAt(0)).getText().toString());
        // Picking "Main" replaces board 2, and both stocks come back.
        rows.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Tesla Inc.", "Apple Inc."), names(activity));

        saveAs(activity, "Main US");
        // The saved screener with id 1 keeps the chosen board as plate_id 1.
        assertEquals(Integer.valueOf(1), screener.screeners().get(1).getInteger("plate_id"));
    }

    /**
     * The title bar's right button opens the create dialog; the name is typed and confirmed, with
     * an idle after each click so the dialog and the save complete.
     */
    private void saveAs(StockFilterResultActivity activity, String name) {
        activity.titleBar.getTitleBarRightBtn().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CreateStockFilterDialog dialog = (CreateStockFilterDialog) activity.getSupportFragmentManager().findFragmentByTag("CreateStockFilterDialog");
        View view = dialog.requireView();
        ((EditText) view.findViewById(R.id.market_et_filter_name)).setText(name);
        view.findViewById(R.id.market_btn_filter_name_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Save creates the screener; a second one of the same name is refused; reopened for edit it shows
     * its saved condition; a range with min above max is refused, a changed range goes to it with update.
     */
    @Test
    public void saveThenUpdateScreener() {
        StockFilterResultActivity first = open(0, priceAtLeast("100"));
        saveAs(first, "Big US");
        // A successful save finishes the page and raises the saved count to 1.
        assertTrue(first.isFinishing());
        assertEquals(1, FilterUtils.getSavedFilterCount());
        JSONObject saved = screener.screeners().get(1);
        assertEquals("Big US", saved.getString("name"));

        StockFilterResultActivity second = open(0, priceAtLeast("200"));
        // Same name, different min: refused with a toast, the page stays open and only one
        // screener is stored.
        saveAs(second, "Big US");
        assertFalse(second.isFinishing());
        assertEquals("A screener named Big US exists", ShadowToast.getTextOfLatestToast());
        assertEquals(1, screener.screeners().size());

        Bundle edit = new Bundle();
        // Mode 2 edits screener 1, rebuilt from the stored JSON so the page starts from its saved
        // condition.
        edit.putInt("myFilterId", 1);
        edit.putParcelable("userScreener", JSON.parseObject(saved.toJSONString(), UserScreener.class));
        StockFilterResultActivity editor = open(2, edit);
        assertEquals(Arrays.asList("Tesla Inc.", "Apple Inc."), names(editor));
        RecyclerView chips = editor.findViewById(R.id.market_recycler_view_arg);
        chips.measure(0, 0);
        chips.layout(0, 0, 1080, 120);
        // The second chip opens the range dialog for the condition.
        chips.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        StockFilterArgNewDialog range = (StockFilterArgNewDialog) editor.getSupportFragmentManager().findFragmentByTag("StockFilterArgNewDialog");
        LinearLayout rows = range.requireView().findViewById(R.id.market_arg_rows);
        ((EditText) rows.getChildAt(0)).setText("200");
        ((EditText) rows.getChildAt(1)).setText("150");
        range.requireView().findViewById(R.id.market_btn_arg_confirm).performClick();
        // Min 200 above max 150 is refused with the invalid-range toast before anything is
        // applied.
        assertEquals(editor.getString(R.string.market_filter_range_invalid), ShadowToast.getTextOfLatestToast());
        ((EditText) rows.getChildAt(1)).setText("");
        range.requireView().findViewById(R.id.market_btn_arg_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Tesla Inc."), names(editor));
        editor.titleBar.getTitleBarRightBtn().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SaveFilterDialog choice = (SaveFilterDialog) editor.getSupportFragmentManager().findFragmentByTag("");
        // Update overwrites screener 1 instead of creating a new one.
        choice.requireView().findViewById(R.id.market_btn_filter_update).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        JSONObject updated = screener.screeners().get(1);
        assertEquals("Big US", updated.getString("name"));
        // The first indicator of the first group now stores min 200, and the name is unchanged.
        assertEquals("200", updated.getJSONArray("groups").getJSONObject(0).getJSONArray("indicators").getJSONObject(0).getString("min"));
        assertTrue(editor.isFinishing());
    }
}
