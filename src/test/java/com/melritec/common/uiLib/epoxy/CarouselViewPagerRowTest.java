/*
 * Puts one carousel row into an EpoxyRecyclerView, lays it out at 1080×1920 and inspects the inner
 * pager view built for it. The first test uses four empty-view pages, one page per screen, opening
 * on index 2 with a top margin of 24. It then scrolls, reports an idle scroll state by hand and
 * unbinds the row. The second test checks that the prefetch count given to
 * CarouselPagerItemViewModel reaches the pager's layout manager.
 */
package com.melritec.common.uiLib.epoxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The page-by-page carousel row: its pages, the page it opens on, its top margin; a recycled row keeps no callbacks; the pager row prefetches the count it is given. */
@RunWith(RobolectricTestRunner.class)
public class CarouselViewPagerRowTest {

    @Test
    public void rowShowsItsPagesFromTheScrollIndexAndDropsThemWhenRecycled() {
        List<EpoxyModel<?>> pages = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            // Ids 100 to 103 keep the four page models distinct inside the nested adapter.
            pages.add(new CommonEmptyViewModel().setId(100 + i).setTitle("Page " + i).setMatchParent(false));
        }
        List<Integer> settled = new ArrayList<>();
        EpoxyRecyclerView list = new EpoxyRecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        CarouselViewPagerItemViewModel row = new CarouselViewPagerItemViewModel().setId(1).setModels(pages)
                .setNumViewsToShowOnScreen(1f).setScrollIndex(2).setMarginTop(24)
                .setScrollerCallback(page -> {
                    settled.add(page);
                    return kotlin.Unit.INSTANCE;
                });
        list.withModels(controller -> {
            row.addTo(controller);
            return kotlin.Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();
        layout(list);

        CarouseViewPagerItemView pager = (CarouseViewPagerItemView) list.getChildAt(0);
        // A second layout pass lets the pager, now bound into the list, lay out its own pages
        // before they are counted and located.
        layout(list);
        assertEquals(4, pager.getAdapter().getItemCount());
        assertEquals(24, ((ViewGroup.MarginLayoutParams) pager.getLayoutParams()).topMargin);
        assertEquals(2, ((LinearLayoutManager) pager.getLayoutManager()).findFirstVisibleItemPosition());

        // scrollToPosition jumps without animating, so the idle state is sent by hand below to
        // stand for the scroll settling on page 3, which the callback then reports.
        pager.scrollToPosition(3);
        layout(list);
        pager.onScrollStateChanged(androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(List.of(3), settled);

        // Unbinding the row clears both the scroller callback and the adapter, so a recycled view
        // keeps neither the old pages nor the old callback.
        row.unbind(pager);
        assertNull(pager.getMScrollerCallback());
        assertNull(pager.getAdapter());
    }

    @Test
    public void pagerRowPrefetchesTheCountItWasGiven() {
        List<EpoxyModel<?>> pages = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            pages.add(new CommonEmptyViewModel().setId(200 + i).setTitle("Page " + i).setMatchParent(false));
        }
        EpoxyRecyclerView list = new EpoxyRecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        CarouselPagerItemViewModel row = new CarouselPagerItemViewModel().longId(2).models(pages).initialPrefetchItemCount(3);
        list.withModels(controller -> {
            row.addTo(controller);
            return kotlin.Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();
        layout(list);

        CarouseHorizontalPagerItemView pager = (CarouseHorizontalPagerItemView) list.getChildAt(0);
        assertEquals(4, pager.getAdapter().getItemCount());
        // The count set on the model arrives unchanged on the inner LinearLayoutManager.
        assertEquals(3, ((LinearLayoutManager) pager.getLayoutManager()).getInitialPrefetchItemCount());
    }

    /**
     * Exact specs make the list measure to the full 1080×1920 whatever the default screen size.
     */
    private static void layout(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }
}
