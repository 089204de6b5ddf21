/*
 * Opens the debug jump page without an intent, lays out its list by hand and clicks the second
 * entry.
 */
package com.melritec.market.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritec.market.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The debug jump page lists its entries; the option chain entry opens the container screen. */
@RunWith(RobolectricTestRunner.class)
public class RouterJumpActivityTest {

    @Test
    public void listsTheJumpsAndOpensTheOptionChainContainer() {
        // Built without an intent; the page needs no extras.
        ActivityController<RouterJumpActivity> controller = Robolectric.buildActivity(RouterJumpActivity.class).setup();
        RouterJumpActivity page = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = page.findViewById(R.id.rv_data);
        // Without measure and layout, the list binds no view holders and the lookups below return
        // null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);

        // Six entries in the adapter, whether or not all of them fit on screen.
        assertEquals(6, list.getAdapter().getItemCount());
        TextView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv);
        // The first entry's title text, compared literally.
        assertEquals("跳转策略向导", first.getText().toString());
        // Position 1 is the option chain entry.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(ContainerActivity.class.getName(), started.getComponent().getClassName());
        // No tearDown exists here, so the page is destroyed inside the test.
        controller.pause().stop().destroy();
    }
}
