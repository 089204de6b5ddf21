/*
 * Checks the ranking's tab-picker dialog. The dialog is built from an activity, a current index
 * and the tab labels, and it reports a tap through a Kotlin function callback. The tests measure
 * and lay out the dialog's RecyclerView by hand so that it creates its rows. They then inspect the
 * selected state, tap a row, and replace the adapter's data.
 */
package com.melritec.market.mvp.ui.dialog;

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

import global.longbridge.libpierui.adapter.BaseBindingAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

/** The ranking's tab picker: the current tab shows selected, a tap reports the tab and closes. */
@RunWith(RobolectricTestRunner.class)
public class MarketRankTabDialogTest {
    @Test
    public void tappingATabReportsItAndCloses() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Starts at -1 so that a later value of 2 can only come from the callback.
        AtomicInteger picked = new AtomicInteger(-1);
        // Index 1 is passed as the current tab, so "Losers" must come up selected.
        MarketRankTabDialog dialog = new MarketRankTabDialog(activity, 1, Arrays.asList("Gainers", "Losers", "Turnover"))
                .setOnTabSelected(i -> {
                    picked.set(i);
                    // The callback is a Kotlin function returning Unit, so the Java lambda has to
                    // return Unit.INSTANCE.
                    return kotlin.Unit.INSTANCE;
                });
        dialog.showDialog();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = dialog.findViewById(R.id.rv_datas);
        // RecyclerView adds child rows only during layout. Without this measure and layout,
        // getChildCount would be zero. A width of exactly 1080 and a height of at most 1920 is
        // room for all three rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);

        assertEquals(3, list.getChildCount());
        TextView losers = list.getChildAt(1).findViewById(R.id.tv_tab);
        assertEquals("Losers", losers.getText().toString());
        assertTrue(losers.isSelected());
        assertFalse(((TextView) list.getChildAt(0).findViewById(R.id.tv_tab)).isSelected());

        // Tapping the third row must report index 2 and close the dialog in the same click.
        list.getChildAt(2).findViewById(R.id.tv_tab).performClick();
        assertEquals(2, picked.get());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void tabsGivenAsAFixedSizeListCanBeReplacedWithNewTabs() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Arrays.asList gives a fixed-size list, on which clear or add throws
        // UnsupportedOperationException. Passing one here shows that later replacing the data does
        // not change this list in place.
        MarketRankTabDialog dialog = new MarketRankTabDialog(activity, 0, Arrays.asList("Gainers", "Losers"));
        dialog.showDialog();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = dialog.findViewById(R.id.rv_datas);
        // The adapter's item type is not known at runtime, so the cast is unchecked.
        @SuppressWarnings("unchecked")
        BaseBindingAdapter<?, String> tabs = (BaseBindingAdapter<?, String>) list.getAdapter();

        // After the replacement, the adapter holds exactly the new single tab and reports one
        // item.
        tabs.setNewData(Arrays.asList("Turnover"));
        assertEquals(Arrays.asList("Turnover"), tabs.getData());
        assertEquals(1, tabs.getItemCount());
    }
}
