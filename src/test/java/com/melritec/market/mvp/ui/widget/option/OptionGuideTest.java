/*
 * Each test starts the local backend and opens OptionGuideActivity from an intent, the first test
 * through the debug jump list and the others through the route table. It then takes
 * OptionGuideMainFragment from the container and replaces its bridge with a lambda that records
 * "next". Guide answers are applied only once the main looper idles. After that the rows
 * RecyclerView is measured and laid out by hand so that its child views exist. The checks cover
 * the title, the number of rows, the selection, the visibility of each description, the recorded
 * moves, and the path requested from the backend.
 */
package com.melritec.market.mvp.ui.widget.option;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melritec.common.router.RouteTable;
import com.melritec.market.R;
import com.melritec.market.mvp.ui.activity.OptionGuideActivity;
import com.melritec.market.mvp.ui.activity.RouterJumpActivity;
import com.melritec.market.mvp.ui.widget.option.guide.OptionGuideMainFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.BackendTestSupport;
import backend.LocalBackend;

/**
 * The option guide (/market/option_strategy_screener, the debug jump page's first entry): the
 * expectations the server's guide offers for the underlying are listed under a title naming it, the first one chosen; a tap chooses its row and moves the guide on. An unknown
 * underlying is refused and the step shows its empty status without a next button.
 */
@RunWith(RobolectricTestRunner.class)
public class OptionGuideTest {
    private LocalBackend backend;

    @After
    public void tearDown() {
        // Every test assigns backend first, so tearDown can shut it down without a null check.
        backend.shutdown();
    }

    @Test
    public void listsTheExpectationsAndMovesOnWhenOneIsTapped() throws Exception {
        backend = BackendTestSupport.start();
        RouterJumpActivity jumps = Robolectric.buildActivity(RouterJumpActivity.class).setup().get();
        RecyclerView entries = jumps.findViewById(R.id.rv_data);
        // A RecyclerView has no view holders until it is measured and laid out. Without this,
        // findViewHolderForAdapterPosition(0) returns null.
        entries.measure(0, 0);
        entries.layout(0, 0, 1080, 2000);
        entries.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The tap only records a start intent, and the test checks that it targets
        // OptionGuideActivity.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OptionGuideActivity.class.getName(), intent.getComponent().getClassName());
        FragmentActivity activity = Robolectric.buildActivity(OptionGuideActivity.class, intent).setup().get();
        OptionGuideMainFragment step = (OptionGuideMainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.market_container_fragment);
        List<String> moves = new ArrayList<>();
        // The bridge is replaced before the main looper first idles.
        step.setBridge(() -> moves.add("next"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("What do you expect of TSLA?", ((TextView) activity.findViewById(R.id.title_view)).getText().toString());
        RecyclerView rows = activity.findViewById(R.id.rv_datas);
        // The exact width and the 1920 at-most height leave room for all four rows, so the child
        // count can equal the item count.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, 1920);
        assertEquals(4, rows.getAdapter().getItemCount());
        assertEquals(4, rows.getChildCount());
        assertEquals("Rise a lot", ((TextView) rows.getChildAt(0).findViewById(R.id.title_tv)).getText().toString());
        // The first row starts out selected. Row 1's description is gone, and the second test
        // shows the tapped row's description becoming visible.
        assertTrue(rows.getChildAt(0).isSelected());
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.desc_view).getVisibility());

        // One tap on the third row records exactly one "next".
        rows.getChildAt(2).performClick();
        assertEquals(List.of("next"), moves);
        // lastCall returns the recorded request for that path, which proves the guide config was
        // fetched from the backend.
        assertEquals("/v2/calc/op/guide/config", backend.lastCall("/v2/calc/op/guide/config").path);
    }

    @Test
    public void aTappedExpectationIsChosenBeforeTheGuideMovesOn() throws Exception {
        backend = BackendTestSupport.start();
        RouteTable.optionStrategyScreener("ST/US/TSLA").navigation(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FragmentActivity activity = Robolectric.buildActivity(OptionGuideActivity.class, intent).setup().get();
        OptionGuideMainFragment step = (OptionGuideMainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.market_container_fragment);
        List<String> moves = new ArrayList<>();
        step.setBridge(() -> moves.add("next"));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = activity.findViewById(R.id.rv_datas);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, 1920);

        rows.getChildAt(2).performClick();
        // Idling and then laying out again rebinds the rows, so the selection changed by the tap
        // is visible.
        shadowOf(Looper.getMainLooper()).idle();
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, 1920);

        assertEquals(List.of("next"), moves);
        // The tapped row now holds both the selection and the visible description, and the first
        // row has lost its selection.
        assertTrue(rows.getChildAt(2).isSelected());
        assertEquals(View.VISIBLE, rows.getChildAt(2).findViewById(R.id.desc_view).getVisibility());
        assertFalse(rows.getChildAt(0).isSelected());
    }

    @Test
    public void anUnknownUnderlyingShowsTheEmptyStatus() throws Exception {
        backend = BackendTestSupport.start();
        RouteTable.optionStrategyScreener("ST/US/NOPE").navigation(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FragmentActivity activity = Robolectric.buildActivity(OptionGuideActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // For the unknown underlying the next button stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.goto_next_button).getVisibility());
        RecyclerView rows = activity.findViewById(R.id.rv_datas);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, 1920);
        // The single item is the empty status row.
        assertEquals(1, rows.getAdapter().getItemCount());
    }
}
