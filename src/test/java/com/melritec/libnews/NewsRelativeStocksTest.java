/*
 * Checks the collapsed related-stocks block. With five stocks and showMore false, it should show
 * three stock lines, a count of the hidden ones, and the title of the newest live line. The stock
 * helper builds each stock, and one model is rendered in a laid-out Epoxy list. The block's
 * children are then read by index.
 */
package com.melritec.libnews;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.melritec.android.mdnews.export.entity.LiveEntity;
import com.melritec.libnews.entity.RelatedStock;
import com.melritec.libnews.uiLib.NewsDetailRelativeStockModel;
import com.melritec.libnews.uiLib.NewsDetailRelativeStockView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewsRelativeStocksTest {

    /**
     * Builds a stock holding only the code, name and change that the block displays.
     */
    private static RelatedStock stock(String id, String name, String change) {
        RelatedStock s = new RelatedStock();
        s.setCounter_id(id);
        s.setName(name);
        s.setChange(change);
        return s;
    }

    @Test
    public void collapsedListShowsThreeStocksTheRestCountedAndTheNewestLive() {
        List<RelatedStock> stocks = new ArrayList<>();
        // Five stocks, Stock 0 to Stock 4, with changes +0.00% to +4.00%.
        for (int i = 0; i < 5; i++) stocks.add(stock("ST/US/S" + i, "Stock " + i, "+" + i + ".00%"));
        LiveEntity old = new LiveEntity();
        old.setTitle("Older line");
        old.setPublished_at(100);
        LiveEntity fresh = new LiveEntity();
        fresh.setTitle("Chip makers rally");
        // fresh has the later publish time, 200 against 100 for old, though old comes first in the
        // list passed to the model.
        fresh.setPublished_at(200);
        EpoxyRecyclerView list = new EpoxyRecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.withModels(controller -> {
            new NewsDetailRelativeStockModel().id(1).setStocks(stocks).setLives(Arrays.asList(old, fresh))
                    .setShowMore(false).setNewsContentId("n1").addTo(controller);
            return kotlin.Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        NewsDetailRelativeStockView view = (NewsDetailRelativeStockView) list.getChildAt(0);
        // Five children: stock lines at 0 to 2, the more-count line at 3 and the live line at 4.
        assertEquals(5, view.getChildCount());
        // Index 2 is the third and last visible stock, Stock 2 with its change +2.00%.
        assertEquals("Stock 2 +2.00%", ((TextView) view.getChildAt(2)).getText().toString());
        // 5 stocks minus the 3 shown leaves 2, shown as 2 more.
        assertEquals("2 more", ((TextView) view.getChildAt(3)).getText().toString());
        // The live line with the later published_at is the one shown.
        assertEquals("Chip makers rally", ((TextView) view.getChildAt(4)).getText().toString());
    }
}
