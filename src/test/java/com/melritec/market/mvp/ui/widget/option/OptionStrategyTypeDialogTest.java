/*
 * Opens the strategy picker in a bare activity with LONG_PUT as the current strategy and switches
 * it to list mode. It then lays out the list so every row is a child, taps one row, and checks the
 * callback and the dismissal. A second picker opened afterwards starts in list mode.
 */
package com.melritec.market.mvp.ui.widget.option;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melritec.market.R;
import com.melritec.market.mvp.ui.widget.option.strategy.OptionStrategyType;
import com.melritec.market.mvp.ui.widget.option.strategy.OptionStrategyTypeDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The strategy picker: the enabled strategies as a grid or a list (the choice is kept for the next
 * opening), the current one selected; a tap reports the strategy and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class OptionStrategyTypeDialogTest {
    @After
    public void tearDown() {
    }

    @Test
    public void listsTheStrategiesAndReportsTheTappedOne() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AtomicReference<OptionStrategyType> picked = new AtomicReference<>();
        OptionStrategyTypeDialog dialog = new OptionStrategyTypeDialog(activity, OptionStrategyType.LONG_PUT)
                .setOnSelectCallback(type -> {
                    // The callback is a Kotlin function type that returns Unit, so the Java lambda
                    // returns Unit.INSTANCE.
                    picked.set(type);
                    return kotlin.Unit.INSTANCE;
                });
        dialog.showDialog();
        // Idling lets the dialog finish showing before its views are looked up.
        shadowOf(Looper.getMainLooper()).idle();

        // The list icon switches from the grid, so the vertical list becomes visible and the grid
        // is gone.
        dialog.findViewById(R.id.iv_unordered_list).performClick();
        RecyclerView list = dialog.findViewById(R.id.rv_vert_datas);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.rv_grid_datas).getVisibility());
        // A height of up to 4000 gives every strategy a child view, so the child count equals the
        // number of OptionStrategyType values.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        assertEquals(OptionStrategyType.values().length, list.getChildCount());
        // Row 1 is LONG_PUT's row. It carries the selection as the current strategy, and row 0
        // does not.
        assertEquals("Long put", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        assertTrue(list.getChildAt(1).isSelected());
        assertFalse(list.getChildAt(0).isSelected());

        // Tapping row 2 reports BULL_CALL_SPREAD and dismisses the dialog.
        list.getChildAt(2).performClick();
        assertEquals(OptionStrategyType.BULL_CALL_SPREAD, picked.get());
        assertFalse(dialog.isShowing());

        // This second dialog has no callback and is checked only for its starting layout.
        OptionStrategyTypeDialog again = new OptionStrategyTypeDialog(activity, OptionStrategyType.LONG_CALL);
        again.showDialog();
        // The list is visible with no tap, so the mode chosen earlier carried over.
        assertEquals(View.VISIBLE, again.findViewById(R.id.rv_vert_datas).getVisibility());
    }
}
