/*
 * Renders single search-result rows through an EpoxyRecyclerView and checks what each row shows
 * and what its click reports. The help and stock rows colour the matched keyword. The news row
 * uses its text colour and reports its position, and the community header passes its model and
 * adapter position to the click. The all-results stock row shows code and favourite mark, and the
 * carousel row lays stock rows out in a nested carousel. Each test builds models in withModels,
 * idles the main looper so the build runs, then measures and lays out the list at 1080 by 1920 so
 * a child view exists.
 */
package com.melritec.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.melritec.common.global.entity.Stock;
import com.melritec.search.entity.SearchHelpResult;
import com.melritec.search.entity.SearchNewsInfo;
import com.melritec.search.ui.result.all.view.StockSearchAllModel;
import com.melritec.search.ui.result.community.view.HeaderCommunityModel;
import com.melritec.search.ui.result.help.SearchHelpItemModel;
import com.melritec.search.ui.result.help.SearchHelpItemView;
import com.melritec.search.ui.result.news.SearchNewsItemModel;
import com.melritec.search.ui.result.stock.StockSearchCommonCarouselModel;
import com.melritec.search.ui.result.stock.StockSearchModel;
import com.melritec.common.uiLib.epoxy.CommonCarousel;
import com.airbnb.epoxy.EpoxyModel;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchResultRowsTest {

    @Test
    public void helpResultRowHighlightsTheKeywordAndOpensOnTap() {
        // Only the title and summary are set; the row is expected to show the title unchanged.
        SearchHelpResult result = new SearchHelpResult();
        result.title = "How option orders are filled";
        result.summary = "Limit and market orders for options.";
        List<String> opened = new ArrayList<>();
        EpoxyRecyclerView list = new EpoxyRecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        // The Kotlin lambda passed to withModels must return Unit, hence the explicit return at
        // its end.
        list.withModels(controller -> {
            new SearchHelpItemModel().id(1).keyWord("option").readed(false).helpResult(result)
                    .itemClickListener(v -> opened.add(result.title)).addTo(controller);
            return kotlin.Unit.INSTANCE;
        });
        // The model build runs from a posted task; idling runs it before the list is laid out.
        shadowOf(Looper.getMainLooper()).idle();
        // A RecyclerView has no child views until it has been measured and laid out with a real
        // size.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        SearchHelpItemView row = (SearchHelpItemView) list.getChildAt(0);
        // The title is taken to be the row's first child view.
        TextView title = (TextView) row.getChildAt(0);
        assertEquals("How option orders are filled", title.getText().toString());
        ForegroundColorSpan[] spans = ((Spanned) title.getText()).getSpans(0, title.length(), ForegroundColorSpan.class);
        // "How " is four characters long, so the first coloured span over "option" starts at index
        // 4.
        assertEquals(4, ((Spanned) title.getText()).getSpanStart(spans[0]));
        // The click reaches the listener given to the model, which records the title.
        row.performClick();
        assertTrue(opened.contains("How option orders are filled"));
    }

    @Test
    public void newsResultRowShowsTheArticleAndReportsItsPositionOnTap() {
        SearchNewsInfo news = new SearchNewsInfo();
        news.title = "Chip makers rally after earnings";
        news.source = "Wire";
        List<Integer> opened = new ArrayList<>();
        EpoxyRecyclerView list = new EpoxyRecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.withModels(controller -> {
            // With readed set to true, the title is expected in text_color_3; position 3 is the
            // value the click must report.
            new SearchNewsItemModel().id(2).newsInfo(news).position(3).readed(true)
                    .itemClickListener(opened::add).addTo(controller);
            return kotlin.Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        View row = list.getChildAt(0);
        TextView title = row.findViewById(R.id.tv_search_news_title);
        assertEquals("Chip makers rally after earnings", title.getText().toString());
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.text_color_3), title.getCurrentTextColor());
        row.performClick();
        // The listener receives the position given to the model, 3, not the row's adapter
        // position, 0.
        assertEquals(Integer.valueOf(3), opened.get(0));
    }

    @Test
    public void communityHeaderRowShowsItsTitleAndHandsTheModelToTheClick() {
        List<String> opened = new ArrayList<>();
        EpoxyRecyclerView list = new EpoxyRecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.withModels(controller -> {
            // The click receives the model and the adapter position; the single row sits at
            // position 0, which gives "Community@0".
            new HeaderCommunityModel().withId(5).setTitle("Community")
                    .setOnModelClick((model, holder, v, position) -> opened.add(model.getTitle() + "@" + position))
                    .addTo(controller);
            return kotlin.Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        View row = list.getChildAt(0);
        TextView title = row.findViewById(R.id.tv_search_community_header_title);
        assertEquals("Community", title.getText().toString());
        row.performClick();
        assertEquals("Community@0", opened.get(0));
    }

    @Test
    public void stockResultRowColoursTheKeyInTheNameAndReportsItsPositionOnTap() {
        Stock stock = new Stock("AAPL.US", "Apple Inc.");
        List<Integer> opened = new ArrayList<>();
        EpoxyRecyclerView list = new EpoxyRecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.withModels(controller -> {
            // The key is lowercase while the name starts with a capital, so a span ending at 3
            // shows that the three letters matched regardless of case.
            new StockSearchModel().id(3).setData(stock).setKey("app").setColorSpan(new ForegroundColorSpan(0xFFFF0000))
                    .setFavorite(false).setPosition(4).setItemClickListener(opened::add).addTo(controller);
            return kotlin.Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        View row = list.getChildAt(0);
        TextView name = row.findViewById(R.id.tv_stock_search_name);
        assertEquals("Apple Inc.", name.getText().toString());
        Spanned text = (Spanned) name.getText();
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(3, text.getSpanEnd(spans[0]));
        // With setFavorite(false), the icon must be GONE, not merely INVISIBLE.
        assertEquals(View.GONE, row.findViewById(R.id.iv_stock_search_favorite).getVisibility());
        row.performClick();
        assertEquals(Integer.valueOf(4), opened.get(0));
    }

    @Test
    public void allResultsStockRowShowsTheFavouriteMarkAndCodeAndReportsItsPositionOnTap() {
        Stock stock = new Stock("700.HK", "Tencent");
        List<Integer> opened = new ArrayList<>();
        EpoxyRecyclerView list = new EpoxyRecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.withModels(controller -> {
            // Here favourite is true, so the icon must be VISIBLE; the code string is shown
            // exactly as given to the stock.
            new StockSearchAllModel().withId(7).setData(stock).setFavorite(true).setPosition(1)
                    .setItemClickListener(opened::add).addTo(controller);
            return kotlin.Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        View row = list.getChildAt(0);
        assertEquals("700.HK", ((TextView) row.findViewById(R.id.tv_stock_search_all_code)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_stock_search_all_favorite).getVisibility());
        row.performClick();
        // Position 1 comes from setPosition, not from the row's place in the list.
        assertEquals(Integer.valueOf(1), opened.get(0));
    }

    @Test
    public void stockCarouselRowShowsItsStockRowsSideBySide() {
        // The inner model list is built outside withModels and handed to the carousel model; its
        // one model has position 0.
        List<EpoxyModel<?>> stocks = Collections.singletonList(
                new StockSearchModel().id(9).setData(new Stock("TSLA.US", "Tesla")).setPosition(0));
        EpoxyRecyclerView list = new EpoxyRecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.withModels(controller -> {
            new StockSearchCommonCarouselModel().id(8).models(stocks).addTo(controller);
            return kotlin.Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The carousel is the outer list's only child. It needs its own measure and layout, at
        // 1080 by 400, before its stock rows exist as children.
        CommonCarousel carousel = (CommonCarousel) list.getChildAt(0);
        carousel.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        carousel.layout(0, 0, 1080, 400);

        // The first carousel child uses the same name view id as a plain stock row.
        TextView name = carousel.getChildAt(0).findViewById(R.id.tv_stock_search_name);
        assertEquals("Tesla", name.getText().toString());
    }
}
