/*
 * Builds an Epoxy list of three news-detail rows and checks what each row shows: a live line, a
 * related stock with its live line, and a recommended article. Models go in through withModels,
 * and the main looper is drained so they reach the adapter. A manual measure and layout then
 * creates the child views, which the assertions cast by position, 0 to 2 in model order.
 */
package com.melritec.libnews;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.melritec.android.mdcomment.export.entity.Article;
import com.melritec.android.mdnews.export.entity.LiveEntity;
import com.melritec.libnews.entity.RelatedStock;
import com.melritec.libnews.uiLib.LiveIndexItemModel;
import com.melritec.libnews.uiLib.LiveIndexItemView;
import com.melritec.libnews.uiLib.NewsDetailRecommendArticleItemView;
import com.melritec.libnews.uiLib.NewsDetailRecommendArticleViewModel;
import com.melritec.libnews.uiLib.NewsDetailRelativeStockItemModel;
import com.melritec.libnews.uiLib.NewsDetailRelativeStockItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.AppContext;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailRowsTest {

    @Test
    public void newsDetailRowsShowTheLiveLineTheRelatedStockAndTheRecommendedArticle() {
        // Initialised before any row is built or bound, since the rows are created right after in
        // this method.
        AppContext.init(RuntimeEnvironment.getApplication());
        LiveEntity live = new LiveEntity();
        live.setContent("Fed holds rates steady");
        RelatedStock stock = new RelatedStock();
        stock.setCounter_id("ST/US/AAPL");
        stock.setName("Apple");
        stock.setChange("+1.25%");
        Article article = new Article();
        article.setTitle("What the Fed said");
        article.setDescription_html("<p>Rates <b>unchanged</b></p>");
        // Gets one entry per click, so the single tap on the live row can be counted.
        List<LiveEntity> clicked = new ArrayList<>();

        EpoxyRecyclerView list = new EpoxyRecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        // The lambda returns kotlin Unit because withModels takes a Kotlin function; ids 1, 2 and
        // 3 keep the three models distinct.
        list.withModels(controller -> {
            new LiveIndexItemModel().id(1).setLiveEntity(live).setItemClickListener(v -> clicked.add(live)).addTo(controller);
            new NewsDetailRelativeStockItemModel().id(2).setStock(stock).setLives(Collections.singletonList(live))
                    .setNewsContentId("n1").setPosition(0).addTo(controller);
            new NewsDetailRecommendArticleViewModel().withId(3).setArticle(article).setPageName("news_detail").setPosition(0).addTo(controller);
            return kotlin.Unit.INSTANCE;
        });
        // Drains pending main-thread work so the built models reach the adapter before layout.
        shadowOf(Looper.getMainLooper()).idle();
        // An exact 1080 by 1920 measure and layout makes the RecyclerView create all three rows,
        // so getChildAt can find them by index.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        LiveIndexItemView liveRow = (LiveIndexItemView) list.getChildAt(0);
        assertEquals("Fed holds rates steady", liveRow.getContentView().getText().toString());
        liveRow.performClick();
        assertEquals(1, clicked.size());

        NewsDetailRelativeStockItemView stockRow = (NewsDetailRelativeStockItemView) list.getChildAt(1);
        // The name line pairs the stock name with the code AAPL from the counter id ST/US/AAPL,
        // giving Apple AAPL.
        assertEquals("Apple AAPL", stockRow.getNameView().getText().toString());
        assertEquals("Fed holds rates steady", stockRow.getLiveView().getText().toString());

        NewsDetailRecommendArticleItemView articleRow = (NewsDetailRecommendArticleItemView) list.getChildAt(2);
        assertEquals("What the Fed said", articleRow.getTitleView().getText().toString());
        // The HTML description is expected as plain text with its tags gone: the paragraph with a
        // bold word becomes Rates unchanged.
        assertEquals("Rates unchanged", articleRow.getSummaryView().getText().toString());
    }
}
