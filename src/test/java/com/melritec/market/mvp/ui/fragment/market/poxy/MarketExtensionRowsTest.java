/*
 * Builds rows through the Kotlin builder functions in EpoxyModelExtensionsKtKt and shows them in a
 * plain RecyclerView, exactly as an Epoxy controller would. Each builder takes a callback that
 * collects the built model, here models::add, and a lambda that sets the model's fields and
 * returns Unit. show then hands the collected models to a SimpleEpoxyController and lays the list
 * out. The tests read the resulting views and record taps in local lists.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.SimpleEpoxyController;
import com.melritec.market.R;
import com.melritec.market.mvp.model.entity.QuoteChange;
import com.melritec.market.mvp.ui.fragment.market.entity.MarketRankItemData;
import com.melritec.market.mvp.ui.fragment.market.entity.MarketRankSecTag;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

/** Rows added through the Kotlin model builders of EpoxyModelExtensionsKt, shown in a list as a controller shows them. */
@RunWith(RobolectricTestRunner.class)
public class MarketExtensionRowsTest {

    private FragmentActivity activity;
    private RecyclerView list;
    /**
     * Filled by the builder calls in one test; JUnit makes a new test instance per method, so the
     * list starts empty each time.
     */
    private final List<EpoxyModel<?>> models = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
    }

    private void show() {
        SimpleEpoxyController controller = new SimpleEpoxyController();
        // The adapter is attached before the models are set, so the controller's build is applied
        // to this list.
        list.setAdapter(controller.getAdapter());
        controller.setModels(models);
        // Three passes, each followed by an idle, let the posted model builds and the nested rows
        // inside list-type rows reach layout before they are checked.
        for (int pass = 0; pass < 3; pass++) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 3000);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Builds a quote change with a fixed time and type, so that only the code, name and value
     * differ.
     */
    private static QuoteChange change(String code, String name, String value) {
        QuoteChange change = new QuoteChange();
        change.counter_id = code;
        change.name = name;
        change.time = "10:31";
        change.change_type = "Rapid rise";
        change.value = value;
        return change;
    }

    @Test
    public void quoteChangeListShowsEachChangeAndATapTellsItsStock() {
        List<String> tapped = new ArrayList<>();
        List<EpoxyModel<?>> items = new ArrayList<>();
        for (QuoteChange c : Arrays.asList(change("ST/HK/700", "Tencent", "+0.40%"), change("ST/US/AAPL", "Apple Inc.", "-0.50%"))) {
            // Every model gets its counter id as its Epoxy id, and the listener records that same
            // id so a tap shows which row was hit.
            items.add(new MarketQuoteChangeItemModel().setQuoteChange(c).setClickListener(v -> tapped.add(c.counter_id)).id(c.counter_id));
        }
        EpoxyModelExtensionsKtKt.marketQuoteChangeList(models::add, b -> {
            // The nested models go inside one list row, so the outer list's first child is that
            // row.
            b.id("changes").setModels(items);
            return Unit.INSTANCE;
        });
        show();

        MarketQuoteChangeListView changes = (MarketQuoteChangeListView) list.getChildAt(0);
        // The second nested row holds the second change, which is Apple.
        View second = changes.getChildAt(1);
        assertEquals("Apple Inc.", ((TextView) second.findViewById(R.id.market_quote_change_name)).getText().toString());
        assertEquals("-0.50%", ((TextView) second.findViewById(R.id.market_quote_change_value)).getText().toString());
        second.performClick();
        assertEquals(Collections.singletonList("ST/US/AAPL"), tapped);
    }

    @Test
    public void rankTabLayoutMarksTheCurrentTabAndTellsAnotherTabsIndex() {
        List<Integer> chosen = new ArrayList<>();
        EpoxyModelExtensionsKtKt.marketRankTabLayout(models::add, b -> {
            b.id("tabs").setTabs(Arrays.asList("Gainers", "Losers", "Turnover")).setCurrentIndex(1)
                    .setOnTabSelected(i -> { chosen.add(i); return Unit.INSTANCE; });
            return Unit.INSTANCE;
        });
        show();

        ViewGroup tabs = (ViewGroup) list.getChildAt(0);
        // The tab at the current index, 1, takes the brand colour.
        assertEquals(activity.getColor(R.color.common_color_new_brand), ((TextView) tabs.getChildAt(1)).getCurrentTextColor());
        tabs.getChildAt(1).performClick();
        tabs.getChildAt(2).performClick();
        // A tap on the current tab reports nothing, and a tap on another tab reports its index, so
        // only 2 is recorded.
        assertEquals(Collections.singletonList(2), chosen);
    }

    @Test
    public void moreLineAndItemLineShowTheirTextsAndTellTaps() {
        List<String> taps = new ArrayList<>();
        EpoxyModelExtensionsKtKt.marketPoxyItem(models::add, b -> {
            b.id("turnover").setTitle("Turnover").setValue("1.2B").setClickListener(v -> taps.add("item"));
            return Unit.INSTANCE;
        });
        EpoxyModelExtensionsKtKt.marketAllMore(models::add, b -> {
            b.id("more").setClickListener(v -> taps.add("more"));
            return Unit.INSTANCE;
        });
        show();

        View item = list.getChildAt(0);
        assertEquals("1.2B", ((TextView) item.findViewById(R.id.market_poxy_item_value)).getText().toString());
        // The "more" row is a single TextView whose label is not set by the builder.
        TextView more = (TextView) list.getChildAt(1);
        assertEquals("More", more.getText().toString());
        item.performClick();
        more.performClick();
        // The order of the taps shows that each listener fired once, in tap order.
        assertEquals(Arrays.asList("item", "more"), taps);
    }

    @Test
    public void overviewRankDetailAndEmptyRowsShowTheirContent() {
        // An empty tag and a row with only a name are enough for the rank detail line.
        MarketRankSecTag tag = new MarketRankSecTag();
        MarketRankItemData row = new MarketRankItemData();
        row.name = "Tencent";
        EpoxyModelExtensionsKtKt.marketOverview(models::add, b -> {
            b.id("overview").setTitle("HK market").setModels(Collections.singletonList(
                    new MarketPoxyItemModel().setTitle("Up").setValue("2").id("up")));
            return Unit.INSTANCE;
        });
        EpoxyModelExtensionsKtKt.marketRankDetail(models::add, b -> {
            // MarketRankDetailItemModel_ is the generated Epoxy model, and setStringId gives it
            // its id.
            b.id("rank").setModels(Collections.singletonList(new MarketRankDetailItemModel_().setSecTag(tag).setItemData(row).setStringId("700")));
            return Unit.INSTANCE;
        });
        EpoxyModelExtensionsKtKt.marketStockEmpty(models::add, b -> {
            b.id("empty");
            return Unit.INSTANCE;
        });
        show();

        MarketOverviewView overview = (MarketOverviewView) list.getChildAt(0);
        assertEquals("HK market", overview.getTitleView().getText().toString());
        assertEquals("2", ((TextView) overview.getCards().getChildAt(0).findViewById(R.id.market_poxy_item_value)).getText().toString());
        // The first line inside the rank detail view holds the name in its first child.
        ViewGroup rankRow = (ViewGroup) ((MarketRankDetailView) list.getChildAt(1)).getChildAt(0);
        assertEquals("Tencent", ((TextView) rankRow.getChildAt(0)).getText().toString());
        // The empty row shows the market-empty string resource.
        assertEquals(activity.getString(R.string.market_lite_market_empty), ((TextView) list.getChildAt(2)).getText().toString());
    }
}
