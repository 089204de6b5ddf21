/*
 * Renders market-home Epoxy rows inside a real FragmentActivity and checks their text, colours,
 * drawn output and callbacks. Each test hands its models to show. show puts them behind a fresh
 * SimpleEpoxyController adapter on the shared RecyclerView and lays the list out at 1080 by 2000
 * twice. Children are then read by adapter position. Callbacks are captured into plain lists.
 * Tests that need routing or the app context set those up before rendering.
 */
package com.melritec.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.SimpleEpoxyController;
import com.melritec.market.mvp.ui.fragment.market.entity.MarketOptionsListDetailItem;
import com.melritec.market.mvp.ui.fragment.market.entity.MarketOptionsListIndexItem;
import com.melritec.market.mvp.ui.fragment.market.poxy.HotETFPoxyViewModel;
import com.melritec.market.mvp.ui.fragment.market.poxy.LBHotProxyRecycler;
import com.melritec.market.mvp.ui.fragment.market.poxy.LBHotProxyRecyclerModel_;
import com.melritec.market.mvvm.entity.TemperatureHistoryItem;
import com.melritec.market.mvvm.ui.widget.TemperatureChartAndTitleBarView;
import com.melritec.market.mvvm.ui.widget.TemperatureChartAndTitleBarViewModel;
import com.melritec.market.mvp.ui.fragment.market.poxy.MarketQuoteChangePager;
import com.melritec.market.mvp.ui.fragment.market.poxy.MarketQuoteChangePagerModel_;
import com.melritec.market.mvp.model.entity.QuoteChange;
import com.melritec.market.mvp.model.entity.ConceptBoard;
import com.melritec.market.mvp.ui.fragment.market.poxy.MarketConceptItemModel;
import com.melritec.market.mvp.ui.fragment.market.poxy.MarketAllNewStockModelViewModel;
import com.melritec.market.mvp.model.entity.IpoEntryList;
import com.melritec.market.mvp.ui.fragment.market.poxy.MarketHeatMapView;
import com.melritec.market.mvp.ui.fragment.market.poxy.MarketHeatMapViewModel;
import com.melritec.market.mvp.ui.fragment.market.poxy.MarketIndustryTabChildViewModel;
import com.melritec.market.mvp.ui.fragment.market.viewmodel.MarketOptionsListPageItemModel;
import com.melritec.market.mvvm.entity.GlobalHotETFData;
import com.melritec.market.mvvm.entity.GlobalIndustryData;
import com.melritec.market.mvvm.entity.IndustrySortIndicators;
import com.melritec.common.router.RouteRegistry;
import com.melritec.common.router.RouteTable;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import android.app.Activity;
import android.content.Intent;
import android.graphics.RectF;
import org.robolectric.RuntimeEnvironment;
import app.AppContext;
import com.melritec.android.mdmarket.export.entity.HotListBean;
import com.melritec.market.mvp.ui.fragment.market.poxy.MarketIntradedayFinancePoxyModel;
import com.melritec.market.mvp.ui.fragment.market.poxy.MarketLbHotPoxyItem;
import com.melritec.market.mvp.ui.fragment.market.poxy.MarketLbHotPoxyModel;
import com.melritec.market.mvp.ui.fragment.market.poxy.MarketLbHotViewModel;
import com.melritec.market.mvp.ui.fragment.market.poxy.MarketWebview;
import com.melritec.market.mvp.ui.fragment.market.poxy.MarketWebviewModel;
import com.melritec.market.mvp.ui.fragment.market.poxy.MarketModuleSettingPoxyModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The market home's rows that the home page builds through its Epoxy models, shown in a list as the page shows them. */
@RunWith(RobolectricTestRunner.class)
public class MarketHomeRowsTest {

    /**
     * Activity controller kept so a test can drive the activity's lifecycle, as the web row test
     * does to destroy it.
     */
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;
    /**
     * The list every test renders into; it is set as the activity's content so its rows are
     * attached to a window.
     */
    private RecyclerView list;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
    }

    /**
     * Sets a new adapter on each call, so only the models from the latest call are shown.
     */
    private void show(EpoxyModel<?>... models) {
        SimpleEpoxyController controller = new SimpleEpoxyController();
        list.setAdapter(controller.getAdapter());
        controller.setModels(Arrays.asList(models));
        // Twice: rows that size themselves once bound ask for a second layout.
        for (int pass = 0; pass < 2; pass++) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 2000);
            // Drains posted main-thread work after each pass, so any layout requests made while
            // binding are handled before the next measure.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void hotListHeadShowsItsTabsAndTellsWhichOneIsTapped() {
        List<Integer> chosen = new ArrayList<>();
        List<Integer> edits = new ArrayList<>();
        // Current index 1 selects the second tab; the listener receives the index of a tapped tab.
        show(new MarketLbHotPoxyModel().setTags(Arrays.asList("Most watched", "Most traded")).setCurrentIndex(1)
                        .setHotDesc("What members watch now").setRefreshTime("10:05").setListener(chosen::add).id("hot"),
                new MarketModuleSettingPoxyModel().setEditCall(() -> { edits.add(1); return kotlin.Unit.INSTANCE; })
                        .id("setting"));

        View hot = list.getChildAt(0);
        assertEquals("What members watch now", ((TextView) hot.findViewById(R.id.tv_lb_hot_desc)).getText().toString());
        assertEquals("10:05", ((TextView) hot.findViewById(R.id.tv_lb_hot_refresh_time)).getText().toString());
        TextView second = (TextView) ((ViewGroup) hot.findViewById(R.id.lb_hot_tabs)).getChildAt(1);
        assertEquals("Most traded", second.getText().toString());
        second.performClick();
        // Tapping tab 1 reports 1, once.
        assertEquals(Arrays.asList(1), chosen);

        // Row 1 is the module-setting row; its edit button runs the edit callback.
        list.getChildAt(1).findViewById(R.id.tv_module_setting_edit).performClick();
        assertEquals(1, edits.size());
    }

    @Test
    public void intradayHeaderShowsItsColumnsAndTheWebRowLoadsItsPageUntilTheScreenCloses() {
        // A bundled asset page, so the web row loads a local file.
        String page = "file:///android_asset/market_calendar.html";
        show(new MarketIntradedayFinancePoxyModel().titleName1("Name").titleName2("Net inflow").titleName3("Change")
                        .id("intraday"),
                new MarketWebviewModel().setWebUrl(page).setLifecycleOwner(activity).id("web"));

        assertEquals("Net inflow", ((TextView) list.getChildAt(0).findViewById(R.id.tv_intraday_title2)).getText().toString());
        MarketWebview web = (MarketWebview) list.getChildAt(1);
        // The web row loads the URL it was given.
        assertEquals(page, shadowOf(web.getWebView()).getLastLoadedUrl());

        // Destroying the activity, which is the lifecycle owner passed to the row, should destroy
        // the row's WebView.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(web.getWebView()).wasDestroyCalled());
    }

    /**
     * Legacy graphics mode makes ShadowCanvas record drawn text, which the test reads back below.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void hotListRowDrawsItsStockWithTheRowStylesAndATapTellsItsCode() {
        HotListBean bean = new HotListBean();
        bean.counter_id = "ST/US/NVDA";
        bean.name = "NVIDIA";
        bean.last_done = "120.50";
        // A chg of -0.0523 is a fraction, expected drawn as -5.23%.
        bean.chg = "-0.0523";
        bean.suffixes = Arrays.asList("Halted", "ETF");
        bean.rates = new HashMap<>();
        // The rate is keyed by tab name, so it belongs to the Most watched tab listed second.
        bean.rates.put("Most watched", "+1.2K");
        List<String> chosen = new ArrayList<>();
        show(new MarketLbHotViewModel().setHotListBean(bean).setIndex(0)
                .setHotTabs(new ArrayList<>(Arrays.asList("Stock", "Most watched")))
                .setOnItemClick(code -> { chosen.add(code); return kotlin.Unit.INSTANCE; }).id("nvda"));

        MarketLbHotPoxyItem row = (MarketLbHotPoxyItem) list.getChildAt(0);
        // An offscreen 1080 by 400 bitmap canvas, used only to capture what the rank view draws.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 400, Bitmap.Config.ARGB_8888));
        row.getRankView().draw(canvas);
        Map<String, ShadowCanvas.TextHistoryEvent> drawn = new HashMap<>();
        ShadowCanvas shadow = shadowOf(canvas);
        for (int i = 0; i < shadow.getTextHistoryCount(); i++) {
            // Text events are keyed by their text; a text drawn twice keeps its last event.
            drawn.put(shadow.getDrawnTextEvent(i).text, shadow.getDrawnTextEvent(i));
        }
        // The change in the fall colour, its first tag as a bold badge, the rank in the brand colour,
        // and the stock's value for the second hot list tab.
        assertEquals(activity.getColor(R.color.market_lite_down), drawn.get("-5.23%").paint.getColor());
        assertEquals(Typeface.DEFAULT_BOLD, drawn.get("Halted").paint.getTypeface());
        // Index 0 is drawn as rank 1.
        assertEquals(activity.getColor(R.color.common_color_new_brand), drawn.get("1").paint.getColor());
        assertTrue(drawn.containsKey("+1.2K"));
        // The code part of ST/US/NVDA is drawn on its own.
        assertTrue(drawn.containsKey("NVDA"));

        row.performClick();
        // A tap passes the full counter id.
        assertEquals(Arrays.asList("ST/US/NVDA"), chosen);
    }

    @Test
    public void marketSectionRowsShowTheirDataAndPassOnTaps() {
        AppContext.init(RuntimeEnvironment.getApplication());
        RouteTable.ensureReady();
        // Registers a stock-detail route only when none exists, because the registry outlives one
        // test; the ETF tap below starts an activity through it.
        if (RouteRegistry.find(RouteTable.PATH_STOCK_DETAIL) == null) {
            RouteRegistry.addGroup(atlas -> atlas.put(RouteTable.PATH_STOCK_DETAIL, RouteMeta.build(RouteType.ACTIVITY,
                    Activity.class, RouteTable.PATH_STOCK_DETAIL, "stock", null, -1, Integer.MIN_VALUE)));
        }
        // Changes 0.012 and -0.004 are fractions, so SPY's -0.004 is expected shown as -0.40%.
        GlobalHotETFData qqq = etf("ST/US/QQQ", "Invesco QQQ", "0.012");
        GlobalHotETFData spy = etf("ST/US/SPY", "SPDR S&P 500", "-0.004");
        IndustrySortIndicators chg = new IndustrySortIndicators();
        chg.name = "Chg";
        // An asc order on Chg is expected shown as an up arrow after its name.
        chg.order = "asc";
        IndustrySortIndicators turnover = new IndustrySortIndicators();
        turnover.name = "Turnover";
        // Collects the index of each tapped sort header.
        List<Integer> sorted = new ArrayList<>();
        MarketOptionsListIndexItem volume = new MarketOptionsListIndexItem();
        volume.key = "volume";
        MarketOptionsListDetailItem call = new MarketOptionsListDetailItem();
        call.name = "AAPL 250117 200.0 C";
        call.values = new HashMap<>();
        // The option's values are keyed by the tab key volume, so the row shows 52.3K.
        call.values.put("volume", "52.3K");
        // Weights 3 and 1 give Chips 3 / (3 + 1) = 0.75 of the map area.
        GlobalIndustryData chips = industry("Chips", 3), banks = industry("Banks", 1);
        IpoEntryList ipos = new IpoEntryList();
        com.melritec.market.mvp.model.entity.IpoEntry first = new com.melritec.market.mvp.model.entity.IpoEntry(), second = new com.melritec.market.mvp.model.entity.IpoEntry();
        first.counter_id = "ST/HK/2590";
        second.counter_id = "ST/HK/2618";
        second.name = "JD Logistics";
        second.stage = "subscribing";
        // The second entry is the one tapped below; the first has only a code.
        ipos.list = Arrays.asList(first, second);
        List<String> tapped = new ArrayList<>();
        // Six rows in order: ETFs, industry sort heads, one option, heat map, new stocks and
        // hot-list pages, read later as children 0 to 5.
        show(new HotETFPoxyViewModel().setGlobalHotDataList(Arrays.asList(qqq, spy)).id("etf"),
                new MarketIndustryTabChildViewModel().setSortIndicators(Arrays.asList(chg, turnover)).setTabIndex(0)
                        .setSortListener(sorted::add).id("industry_heads"),
                new MarketOptionsListPageItemModel().setTab(volume).setItemData(call).id("option"),
                new MarketHeatMapViewModel().listGlobal(Arrays.asList(banks, chips)).language("en")
                        .refreshFlagByScreen("1").updateHeight(300).id("heat"),
                new MarketAllNewStockModelViewModel().setIpoEntries(ipos).setTitle("New stocks")
                        .setOnItemClick((code, name, place, stage) -> { tapped.add(code + " " + place + " " + stage); return kotlin.Unit.INSTANCE; })
                        .id("ipo"),
                new LBHotProxyRecyclerModel_().models(Arrays.asList(
                        new HotETFPoxyViewModel().setGlobalHotDataList(Arrays.asList(qqq)).id("page1"),
                        new HotETFPoxyViewModel().setGlobalHotDataList(Arrays.asList(spy)).id("page2")))
                        .ids(new int[]{R.id.rank_header_data, View.NO_ID}).id("hot_pages"));

        // Row 0 holds the ETFs; its child 1 is SPY, and that child's child 2 is the change text.
        ViewGroup etfs = (ViewGroup) list.getChildAt(0);
        TextView spyChange = (TextView) ((ViewGroup) etfs.getChildAt(1)).getChildAt(2);
        assertEquals("-0.40%", spyChange.getText().toString());
        // A negative change uses the fall colour.
        assertEquals(activity.getColor(R.color.market_lite_down), spyChange.getCurrentTextColor());
        etfs.getChildAt(1).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Tapping SPY starts the detail screen with its position, 1, in the intent.
        assertEquals(1, detail.getIntExtra("position", -1));

        ViewGroup heads = (ViewGroup) list.getChildAt(1);
        // Head 0, Chg, is the sorted tab and sorts ascending, so it shows ▲ after its name.
        assertEquals("Chg ▲", ((TextView) heads.getChildAt(0)).getText().toString());
        heads.getChildAt(1).performClick();
        // Tapping head 1 reports index 1.
        assertEquals(Arrays.asList(1), sorted);

        ViewGroup option = (ViewGroup) list.getChildAt(2);
        // Child 2 of the option row holds the value for the volume key.
        assertEquals("52.3K", ((TextView) option.getChildAt(2)).getText().toString());

        // The heat map gives Chips three quarters of the map, by weight.
        MarketHeatMapView heat = (MarketHeatMapView) list.getChildAt(3);
        // Cell 0 is expected to be Chips, though Banks was listed first.
        RectF chipsCell = heat.getCells().get(0).getSecond();
        assertEquals("Chips", heat.getCells().get(0).getFirst().name);
        // Cell width times height over the view's width times height, checked to within 0.01.
        assertEquals(0.75f, chipsCell.width() * chipsCell.height() / (heat.getWidth() * (float) heat.getHeight()), 0.01f);

        ((ViewGroup) list.getChildAt(4)).getChildAt(2).performClick();
        // Tapping child 2 reports the second entry's code, its place 1 and its stage.
        assertEquals(Arrays.asList("ST/HK/2618 1 subscribing"), tapped);

        // The hot list pages side by side, the first page's view under the id given for it.
        LBHotProxyRecycler pages = (LBHotProxyRecycler) list.getChildAt(5);
        // The first page's root view carries the first id in the ids array; the second was given
        // NO_ID.
        assertEquals(R.id.rank_header_data, pages.getChildAt(0).getId());
    }

    /**
     * An ETF with a fixed last price of 100.00; only the code, name and change vary.
     */
    private static GlobalHotETFData etf(String code, String name, String chg) {
        GlobalHotETFData etf = new GlobalHotETFData();
        etf.counter_id = code;
        etf.name = name;
        etf.chg = chg;
        etf.last_done = "100.00";
        return etf;
    }

    /**
     * An industry with the given weight and a fixed 0.01 change.
     */
    private static GlobalIndustryData industry(String name, double weight) {
        GlobalIndustryData industry = new GlobalIndustryData();
        industry.name = name;
        industry.weight = weight;
        industry.chg = "0.01";
        return industry;
    }

    @Test
    public void quoteChangesMoveOnInTurnAndTellWhenAllWereShown() {
        QuoteChange halt = new QuoteChange(), jump = new QuoteChange();
        halt.counter_id = "ST/US/GME";
        halt.name = "GameStop";
        halt.change_type = "halted";
        jump.counter_id = "ST/US/AMC";
        jump.name = "AMC";
        // Two changes shown in turn; the pager starts on the first, which joins the name and
        // change type.
        jump.change_type = "+10% in 5 min";
        List<String> events = new ArrayList<>();
        show(new MarketQuoteChangePagerModel_().emptyText("No changes").listData(Arrays.asList(halt, jump))
                .clickItemCallback((place, code) -> { events.add(place + " " + code); return kotlin.Unit.INSTANCE; })
                .onAnimationFinish(() -> events.add("all shown")).id("changes"));

        MarketQuoteChangePager pager = (MarketQuoteChangePager) list.getChildAt(0);
        assertEquals("GameStop halted", pager.getText().getText().toString());
        // Three seconds of looper time move the pager on to the second change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("AMC +10% in 5 min", pager.getText().getText().toString());
        pager.getText().performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The tap reports place 1 with the AMC code; once the last change has shown, the finish
        // callback runs.
        assertEquals(Arrays.asList("1 ST/US/AMC", "all shown"), events);
        // After all were shown, the pager is back on the first change.
        assertEquals("GameStop halted", pager.getText().getText().toString());
    }

    @Test
    public void temperatureHistoryDrawsItsDaysAndTellsWhichRangeIsChosen() {
        TemperatureHistoryItem cold = new TemperatureHistoryItem(), warm = new TemperatureHistoryItem();
        cold.temperature = 20;
        // Temperatures 20 and 80 are expected as the chart's values in list order.
        warm.temperature = 80;
        List<String> ranges = new ArrayList<>();
        show(new TemperatureChartAndTitleBarViewModel().title("Market temperature").setDatas(Arrays.asList(cold, warm))
                .timeChooseCallback((key, name) -> { ranges.add(key + " " + name); return kotlin.Unit.INSTANCE; }).id("temperature"));

        TemperatureChartAndTitleBarView view = (TemperatureChartAndTitleBarView) list.getChildAt(0);
        // The chart holds the temperatures in the order given.
        assertEquals(Arrays.asList(20, 80), view.getChart().getValues());
        ((ViewGroup) view.getChildAt(0)).getChildAt(3).performClick();
        // Tapping child 3 of the title bar reports key 1y with label 1Y.
        assertEquals(Arrays.asList("1y 1Y"), ranges);
    }

    @Test
    public void conceptCardsAfterTheFirstShowTheirBoardWithoutATitle() {
        ConceptBoard ai = new ConceptBoard(), chips = new ConceptBoard();
        ai.id = "1";
        ai.name = "AI";
        chips.id = "2";
        chips.name = "Chips";
        // Only the first card gets a title and subtitle; the second has position 1 and a board.
        show(new MarketConceptItemModel().position(0).conceptBoard(ai).titleName("Concepts").subtitle("Today").id("c0"),
                new MarketConceptItemModel().position(1).conceptBoard(chips).id("c1"));

        ViewGroup second = (ViewGroup) list.getChildAt(1);
        // The second card's first child begins with the board name, with no title above it.
        assertEquals("Chips", ((TextView) ((ViewGroup) second.getChildAt(0)).getChildAt(0)).getText().toString());
    }
}
