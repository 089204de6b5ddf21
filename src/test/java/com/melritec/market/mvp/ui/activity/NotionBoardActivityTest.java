/*
 * Tests NotionBoardActivity, the concept board page, opened through the "/market/conceptBoard"
 * route with either a concept id or a concept index as a string extra. open() routes, builds the
 * activity from the recorded intent and idles the main looper once, so every backend answer must
 * be handled within that idle. The tests read the header fields, the rise and fall counts, and the
 * constituent rows. They check which backend paths were requested through lastCall, which returns
 * null for a path never called.
 */
package com.melritec.market.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendTestSupport;
import backend.LocalBackend;

import com.melritec.common.router.Route;
import com.melritec.common.router.RouteTable;
import com.melritec.market.R;
import com.melritec.market.mvp.model.entity.ConceptBoard;
import com.melritec.market.mvp.ui.fragment.market.poxy.MarketConceptItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.AppContext;

@RunWith(RobolectricTestRunner.class)
public class NotionBoardActivityTest {
    private LocalBackend backend;
    private ActivityController<NotionBoardActivity> controller;

    @Before
    public void setUp() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        backend = BackendTestSupport.start();
        // Routes are registered before any test navigates.
        RouteTable.ensureReady();
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        backend.shutdown();
    }

    /**
     * Keeps the controller in the field so tearDown can destroy it.
     */
    private NotionBoardActivity open(String key, String value) {
        Route.path("/market/conceptBoard").withString(key, value).navigate();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        controller = Robolectric.buildActivity(NotionBoardActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The US board by id: its name and change (both stocks fell 0.5%), the counts, and its stocks in the drawer. */
    @Test
    public void conceptRouteShowsBoardAndItsStocks() {
        NotionBoardActivity activity = open("concept_id", "1001");
        View header = activity.findViewById(R.id.header_info);
        assertEquals("US Big Tech", text(header, R.id.notion_info_name));
        // The board's price, formatted with two decimals.
        assertEquals("995.00", text(header, R.id.notion_info_price));
        assertEquals("-0.50%", text(header, R.id.notion_info_change));
        // The counts are looked up from the decor view because they sit outside the header view.
        assertEquals("Up 0 stocks", text(activity.getWindow().getDecorView(), R.id.tv_rise_num));
        assertEquals("Down 2 stocks", text(activity.getWindow().getDecorView(), R.id.tv_down_num));
        // The chart was requested with range -1.
        assertEquals("-1", backend.lastCall("/stock-info/concept-chart").param("range"));

        RecyclerView rows = activity.findViewById(R.id.notion_constituent_list);
        // Exact width with at-most height, so each row gets real width while the list stops at
        // 2000 pixels.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, 2000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Each entry joins a row's name and change with a space, e.g. "Name -0.50%".
            names.add(text(rows.getChildAt(i), R.id.tv_constituent_name) + " " + text(rows.getChildAt(i), R.id.tv_constituent_chg));
        }
        assertEquals(Arrays.asList("Apple Inc. -0.50%", "Tesla Inc. -0.50%"), names);
    }

    /** A concept card of the market tab opens its board's page. */
    @Test
    public void conceptCardOpensItsBoard() {
        ConceptBoard board = new ConceptBoard();
        board.id = "1001";
        board.name = "US Big Tech";
        // The card needs a hosting activity; a plain FragmentActivity is enough.
        MarketConceptItem card = new MarketConceptItem(Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get());
        card.setConceptBoard(board);
        // The card is given its board and then afterPropsSet before it is clicked.
        card.afterPropsSet();
        card.performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NotionBoardActivity.class.getName(), started.getComponent().getClassName());
        // The card passes the board's id as the "concept_id" extra.
        assertEquals("1001", started.getStringExtra("concept_id"));
    }

    /** A board key the server does not know is refused: the page shows no board and asks nothing more. */
    @Test
    public void unknownBoardIndexLoadsNothing() {
        // Opened by index instead of id, with a key the backend does not know.
        NotionBoardActivity activity = open("concept_index", "BK/US/NOPE");
        assertEquals("", text(activity.findViewById(R.id.header_info), R.id.notion_info_name));
        // A null last call means the constituent list and hot news were never requested after the
        // refusal.
        assertEquals(null, backend.lastCall("/stock-info/concept-list"));
        assertEquals(null, backend.lastCall("/market/concept_hot_news"));
    }
}
