/*
 * Robolectric tests that drive the stock deal screen against an in-process backend, checking both
 * what the form shows and what reaches the server. setUp seeds the backend with one Hong Kong
 * stock, a holding, cash and a trade password, starts it, and makes network work run inline on the
 * calling thread. Each test opens DealStockActivity through a route or a trade-service entry
 * point. started() builds the activity from the intent Robolectric recorded. type() and submit()
 * fill the form and walk through its confirmation dialogs. The test then reads back the orders the
 * trade endpoint recorded, or inspects the views and the StockDealViewModel.
 */
package com.melritec.mdtrade.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSON;
import com.melritec.android.mdtrade.export.entity.Order;
import com.melritec.android.mdtrade.export.inter.TradeDialogProvider;
import com.melritec.android.mdtrade.export.service.MdTradeService;
import com.melritec.android.mdtrade.export.entity.OrderCompose;
import com.melritec.android.mdtrade.export.viewmodel.StockDealViewModel;
import com.melritec.common.quoteCenter.QuoteDataCenter;
import com.melritec.common.quoteCenter.quotews.QuoteWsBaseClient;
import com.melritec.common.router.Route;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.TradeService;
import com.melritec.core.network.NetworkManager;
import com.melritec.mdtrade.activity.DealStockActivity;
import com.melritec.mdtrade.widget.deal.DealProfitLossTriggerOptionView;
import com.melritec.mdtrade.widget.normal.DealPriceInputView2;
import com.melritec.mdtrade.widget.normal.DealQuantityInputView2;
import com.melritec.trade.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.AppContext;
import backend.LocalBackend;
import backend.market.MarketInstruments;
import backend.quote.QuoteFieldsEndpoints;
import backend.quote.QuotePushServer;
import backend.search.ProductSearchEndpoints;
import backend.trade.DealEndpoint;
import backend.trade.TradeEndpoint;
import backend.trade.TradeSessionEndpoint;

/** The stock deal screen (/trade/stock_deal): place an order, modify one, and an input it refuses. */
@RunWith(RobolectricTestRunner.class)
public class DealStockScreenTest {
    /**
     * One backend per test instance. The endpoints below are added to it in setUp, and tearDown
     * shuts it down.
     */
    private final LocalBackend server = new LocalBackend();
    private final TradeEndpoint trade = new TradeEndpoint();
    /**
     * The deal endpoint is built with the trade endpoint. Tests seed stocks, holdings, cash and
     * cost through `deal`, and read orders and request paths back through `trade`.
     */
    private final DealEndpoint deal = new DealEndpoint(trade);
    private final TradeSessionEndpoint session = new TradeSessionEndpoint();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set only by the two quote-push tests. It stays null elsewhere, which is what tells tearDown
     * whether a quote websocket has to be closed.
     */
    private QuotePushServer pushes;
    /**
     * Collects the command number of each quote push. Being a blocking queue, it lets a test wait
     * with a timeout for the next push rather than idling the looper.
     */
    private final LinkedBlockingQueue<Integer> arrivals = new LinkedBlockingQueue<>();
    /**
     * Added to the quote client only by the push tests. tearDown removes it in every test, whether
     * it was added or not.
     */
    private final QuoteWsBaseClient.PushListener pushed = (command, body) -> arrivals.add(command);

    @Before
    public void setUp() throws Exception {
        // The trade password set here is the one the unlock tests later pass to verifyTrade.
        session.setTradePassword("", "111222");
        // The endpoints must be registered before start(). Tests that need more routes install
        // them on the running server later.
        server.add(trade).add(deal).add(session).start();
        // Both channels are marked confirmed on the backend before any screen opens.
        trade.confirmChannel("confirm_important_notice");
        trade.confirmChannel("confirm_purchase_statement");
        // Runs network tasks synchronously on the calling thread. Responses are then applied by
        // the time the following idle() returns, so assertions need no waiting.
        NetworkManager.getInstance().setIoExecutor(Runnable::run);
        AppContext.init(app);
        // The quantity arithmetic in the tests treats 100 as this stock's lot. For example, 285
        // affordable shares become 200, and 250 is off the lot.
        deal.addStock("ST/HK/700", "Tencent", "HKD", 100, "350");
        // Enough holding for the 300-share sell. The lot-stepping test raises it to 1250.
        deal.setHolding("ST/HK/700", "1000");
        // With 100000 HKD in cash, the amount test can spend exactly that sum.
        deal.setCash("HKD", "100000");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        // The push listener is removed from the shared QuoteDataCenter singleton so it cannot
        // collect pushes in later tests.
        QuoteDataCenter.getInstance().getQuoteClient().removePushListener(pushed);
        // The websocket is quit and the push server stopped only when a test started one.
        if (pushes != null) {
            QuoteDataCenter.getInstance().getQuoteClient().quitWs();
            pushes.shutdown();
        }
    }

    /**
     * Navigating with the application context only records a start intent in Robolectric's shadow.
     * started() then builds the activity from it.
     */
    private DealStockActivity open(Route<?> route) {
        route.navigation(app);
        return started();
    }

    /**
     * Takes the next intent the application started and checks that it targets the deal screen. It
     * then builds the activity with that intent through setup() and idles the main looper so the
     * screen's posted work and inline network replies are applied.
     */
    private DealStockActivity started() {
        Intent started = shadowOf(app).getNextStartedActivity();
        // If nothing was started, `started` is null and this line fails with an exception, not an
        // assertion.
        assertEquals(DealStockActivity.class.getName(), started.getComponent().getClassName());
        DealStockActivity activity = Robolectric.buildActivity(DealStockActivity.class, started).setup().get();
        idle();
        return activity;
    }

    /**
     * Runs every task already due on the main looper without advancing its clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the price first, then the quantity, and idles once so the views' text-change work has
     * run before any assertion.
     */
    private static void type(DealStockActivity activity, String price, String qty) {
        ((DealPriceInputView2) activity.findViewById(R.id.div_price)).getInputEt().setText(price);
        ((DealQuantityInputView2) activity.findViewById(R.id.div_quantity)).getInputEt().setText(qty);
        idle();
    }

    /** Presses the place-order bar and confirms every step the pre-submit chain asks. */
    private static void submit(DealStockActivity activity) {
        // Presses place-order, then keeps confirming whatever dialog the pre-submit chain shows
        // next.
        activity.findViewById(R.id.btn_place_order).performClick();
        idle();
        // At most five confirmation rounds. A dialog that keeps reappearing cannot loop forever. A
        // round with no confirm button ends the walk early.
        for (int i = 0; i < 5; i++) {
            View confirm = null;
            // Looks in every shown dialog fragment. If several carry a confirm button, the last
            // one in the fragment manager's list is the one clicked.
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && f.getView() != null) {
                    confirm = f.getView().findViewById(R.id.setting_warning_confirm);
                    // The warning dialog's confirm is tried first. The order-check dialog's
                    // confirm button is tried only when that one is absent.
                    if (confirm == null) confirm = f.getView().findViewById(R.id.market_order_check_sure);
                }
            }
            if (confirm == null) break;
            confirm.performClick();
            idle();
        }
    }

    /**
     * Order-type chips are found by view tag inside the type switcher, for example "ELO", "LO" or
     * "ODD". Because findViewWithTag compares with equals, the tag must match exactly.
     */
    private static View chip(DealStockActivity activity, String type) {
        return activity.findViewById(R.id.deal_switch_type).findViewWithTag(type);
    }

    @Test
    public void sellLimitOrderTypedOnTheScreenReachesTheServer() throws Exception {
        // The stock page's trade button: trading unlocked with the trade password, then the deal screen.
        TradeService tradeService = RouteTable.tradeService().route().get();
        // Resets trading to locked, so that verifyTrade below is what unlocks it.
        tradeService.resetTrade();
        // The password matches the one set on the session endpoint in setUp. The callbacks are
        // ignored; the test goes on to open the form regardless.
        tradeService.verifyTrade(false, "111222", new TradeService.TradeResultCallback() {
            @Override public void onSuccess() {}
            @Override public void onFail() {}
        });
        idle();
        // A bare FragmentActivity stands in for the stock page that hosts the trade button.
        FragmentActivity stockPage = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The view, fragment manager and counter are those a stock page would pass. started() then
        // checks that this call launched the deal screen.
        tradeService.showTradeView(false, new View(stockPage), stockPage.getSupportFragmentManager(), null, null, "ST/HK/700");
        DealStockActivity activity = started();
        activity.findViewById(R.id.tv_deal_sell).performClick();
        chip(activity, "ELO").performClick();
        // 351.2 × 300 = 105360, which the total label must show.
        type(activity, "351.2", "300");
        String total = ((TextView) activity.findViewById(R.id.tv_total_price)).getText().toString();
        // Grouping commas are removed first, so "105,360" also passes the contains check.
        assertTrue(total, total.replace(",", "").contains("105360"));   // 351.2 x 300

        // Nothing is sent until submit() has clicked through every confirm.
        submit(activity);

        List<JSONObject> orders = trade.orders();
        // Exactly one order was recorded, so the confirmation chain did not send twice.
        assertEquals(1, orders.size());
        JSONObject order = orders.get(0);
        assertEquals("ST/HK/700", order.getString("counter_id"));
        // Action 2 is the sell side. The same "2" opens the screen on Sell in the next test.
        assertEquals(2, order.getInt("action"));
        assertEquals("ELO", order.getString("order_type"));
        // The price arrives as the typed text "351.2", not as a reformatted number.
        assertEquals("351.2", order.getString("price"));
        assertEquals("300", order.getString("quantity"));
    }

    /** The screen opens on the side and quantity asked for: the stock page's Sell (titled with the stock), the trade panel's side, the holding's quick sell. */
    @Test
    public void theSideAndQuantityItIsOpenedWithFillTheForm() {
        // The route's service is cast to MdTradeService to reach the entry points tested here.
        MdTradeService mdTrade = (MdTradeService) RouteTable.mdTradeService().route().get();
        FragmentActivity stockPage = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TradeDialogProvider entry = mdTrade.createTradeEntry(stockPage, "ST/HK/700");
        // init is called before show, with the host activity and counter. show("2", …) then opens
        // the form on the sell side.
        entry.init(stockPage, "ST/HK/700", "1");
        entry.show("2", null);                                       // the stock page's Sell
        DealStockActivity sell = started();
        assertTrue(sell.findViewById(R.id.tv_deal_sell).isSelected());
        // The title shows the code without its "ST/HK/" prefix, followed by the name.
        assertEquals("700 Tencent", ((TextView) sell.findViewById(R.id.tv_stock_name_code)).getText().toString());

        // The trade panel is asked for side 2. The UI callbacks are no-ops because only the opened
        // form is checked.
        mdTrade.showTradePanel(2, new TradeService.TradeUiCallback() {
            @Override public void onSelectStock(String stockCode, String s, String stockName) {}
            @Override public void showProgress() {}
            @Override public void dismissProgress() {}
            @Override public void onCloseDealActivity() {}
        }, stockPage, stockPage.getSupportFragmentManager(), "ST/HK/700", "Tencent", null);
        // Each started() consumes the next start intent, so every entry point is checked against
        // the screen it launched itself.
        assertTrue(started().findViewById(R.id.tv_deal_sell).isSelected());

        RouteTable.tradeService().route().get().verifyTrade(false, "111222", new TradeService.TradeResultCallback() {
            @Override public void onSuccess() {}
            @Override public void onFail() {}
        });                                                          // unlocked: quick sell opens the form at once
        idle();
        // Quick sell passes the quantity as text. It must appear unchanged in the quantity field.
        mdTrade.openQuickOrder(stockPage, "ST/HK/700", "500");
        DealStockActivity quick = started();
        assertTrue(quick.findViewById(R.id.tv_deal_sell).isSelected());
        assertEquals("500", ((DealQuantityInputView2) quick.findViewById(R.id.div_quantity)).getInputEt().getText().toString());
    }

    /** A modify is checked first: the order check in its modify mode; its close sends nothing, its confirm the replace. */
    @Test
    public void modifiedOrderKeepsItsIdWithTheNewPriceAndQuantity() throws Exception {
        // Seeds a live buy limit order on the backend and returns the id the backend gave it.
        String id = trade.keepOrder("ST/HK/700", "Tencent", "Buy", "LO", "340", "200");
        OrderCompose compose = null;
        // The order is found again by id among the backend's orders. If it were not found,
        // `compose` would stay null and the screen would open as a new order.
        for (JSONObject o : trade.orders()) {
            // The backend's JSON is parsed into an Order with fastjson, then wrapped as the
            // OrderCompose extra the screen expects.
            if (id.equals(o.getString("id"))) compose = new OrderCompose(JSON.parseObject(o.toString(), Order.class));
        }
        // The "order_compose" extra puts the screen in modify mode for that order.
        DealStockActivity activity = open(RouteTable.stockDeal("ST/HK/700", null).with("order_compose", compose));
        DealPriceInputView2 price = activity.findViewById(R.id.div_price);
        assertEquals("340", price.getInputEt().getText().toString());   // filled from the order

        // 345 and 400 replace the order's 340 and 200.
        type(activity, "345", "400");
        // Only place-order is clicked here, not submit(), so the check dialog stays open for
        // inspection.
        activity.findViewById(R.id.btn_place_order).performClick();
        idle();
        // requireView throws if the dialog has no view, so this also asserts that the check dialog
        // is showing.
        View check = activity.getSupportFragmentManager().findFragmentByTag("OrderCheckDialog").requireView();
        // In modify mode the check dialog carries the modify-order title.
        assertEquals(activity.getString(R.string.modify_order_detail),
                ((TextView) check.findViewById(R.id.tv_market_order_check_title)).getText().toString());
        // Closing the check must cancel the submit.
        check.findViewById(R.id.market_order_check_close).performClick();
        idle();
        // The endpoint's record of request paths shows no replace call after the close.
        assertTrue(!trade.paths().contains(TradeEndpoint.ORDER_REPLACE));
        // A second attempt, this time confirmed through every step.
        submit(activity);

        List<JSONObject> orders = trade.orders();
        // The replace edits the kept order in place: there is still one order, with the same id.
        assertEquals(1, orders.size());
        assertEquals(id, orders.get(0).getString("id"));
        assertEquals("345", orders.get(0).getString("price"));
        assertEquals("400", orders.get(0).getString("quantity"));
    }

    /** A pending at-auction (market-type) order, not triggered yet, is modified by its own id as well. */
    @Test
    public void aPendingAuctionOrdersModifyIsSentWithItsId() throws Exception {
        // An at-auction sell kept with no price.
        String id = trade.keepOrder("ST/HK/700", "Tencent", "Sell", "AO", "", "300");
        // Taking the first order is valid here because this test seeds only one.
        OrderCompose compose = new OrderCompose(JSON.parseObject(trade.orders().get(0).toString(), Order.class));
        DealStockActivity activity = open(RouteTable.stockDeal("ST/HK/700", null).with("order_compose", compose));
        ((DealQuantityInputView2) activity.findViewById(R.id.div_quantity)).getInputEt().setText("400");
        // The quantity changes from 300 to 400 and the price is left untouched.
        idle();

        submit(activity);

        // The same id shows the auction order was replaced, not placed anew.
        assertEquals(id, trade.orders().get(0).getString("id"));
        assertEquals("400", trade.orders().get(0).getString("quantity"));
    }

    /** A quantity typed over the modified order's stays when the form comes on screen again (it reloads its counter then). */
    @Test
    public void aTypedModifyQuantityStaysWhenTheFormIsShownAgain() throws Exception {
        // A kept buy limit order of 200 at 340 to modify.
        trade.keepOrder("ST/HK/700", "Tencent", "Buy", "LO", "340", "200");
        OrderCompose compose = new OrderCompose(JSON.parseObject(trade.orders().get(0).toString(), Order.class));
        // Opened by route, but built with a kept ActivityController so the test can pause and
        // resume the same instance.
        RouteTable.stockDeal("ST/HK/700", null).with("order_compose", compose).navigation(app);
        org.robolectric.android.controller.ActivityController<DealStockActivity> form =
                Robolectric.buildActivity(DealStockActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        idle();
        // 400 is typed over the order's 200.
        type(form.get(), "345", "400");

        form.pause().resume();   // e.g. back from the form's settings page
        idle();

        // After the reload that follows resume, the typed 400 must still be there instead of the
        // order's 200.
        assertEquals("400", ((DealQuantityInputView2) form.get().findViewById(R.id.div_quantity)).getInputEt().getText().toString());
    }

    @Test
    public void limitOrderWithoutAPriceIsRefusedBeforeAnythingIsSent() {
        // Opened with no order extra, so as a new order.
        DealStockActivity activity = open(RouteTable.stockDeal("ST/HK/700", null));
        chip(activity, "LO").performClick();
        // The price is left blank while a quantity is given.
        type(activity, "", "300");

        // submit() is used so that any confirm dialog would be clicked. The refusal has to happen
        // anyway.
        submit(activity);

        // Nothing was recorded by the trade endpoint.
        assertTrue(trade.orders().isEmpty());
        // The latest toast asks for a price first.
        assertEquals(activity.getString(R.string.trade_input_price_first), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void switchingToOddLotCutsAFractionalQuantityToWholeShares() {
        DealStockActivity activity = open(RouteTable.stockDeal("ST/HK/700", null));
        // A provider keyed to the activity returns the view model held in that activity's store.
        // The test therefore works on the same instance as any activity-scoped user of it.
        StockDealViewModel model = new ViewModelProvider(activity).get(StockDealViewModel.class);
        // The quantity is set straight on the model with a fraction, bypassing the input field.
        model.applyQuantity("12.7");
        idle();

        chip(activity, "ODD").performClick();
        idle();

        // 12.7 becomes 12 in odd-lot mode: it is cut down to whole shares, not rounded to 13.
        assertEquals("12", model.getInputQtyLive().getValue());
    }

    /** A limit order's take profit is the trigger option: its trigger shows the gain on the holding from its cost. */
    @Test
    public void takeProfitOfALimitOrderShowsTheGainFromTheHoldingCost() throws Exception {
        // A holding cost of 350 is the base the take-profit gain is measured from.
        deal.setCost("ST/HK/700", "350");
        DealStockActivity activity = open(RouteTable.stockDeal("ST/HK/700", null));
        chip(activity, "LO").performClick();
        type(activity, "351.2", "300");
        View takeProfit = activity.findViewById(R.id.deal_profit_option);
        // Switches the take-profit option on.
        takeProfit.findViewById(R.id.switch_ctv).performClick();
        assertTrue(!((DealProfitLossTriggerOptionView) takeProfit).isValidTrigger());   // on, but no trigger price yet
        EditText trigger = ((com.melritec.mdtrade.widget.normal.DealBaseInputView) activity.findViewById(R.id.div_profit_trigger_price)).getInputEt();
        // With a trigger of 385: (385 − 350) × 300 typed shares = +10500, and (385 − 350) / 350 =
        // +10.00%. The gain is taken on the order quantity, not on the 1000 held.
        trigger.setText("385");
        idle();
        assertEquals("+10500.000", ((TextView) takeProfit.findViewById(R.id.tv_dif)).getText().toString());
        assertEquals("+10.00%", ((TextView) takeProfit.findViewById(R.id.tv_percent)).getText().toString());

        // (315 − 350) / 350 = −10.00%. The label is signed negative, and the trigger is accepted
        // on the losing side.
        trigger.setText("315");                                        // a take profit on the losing side
        idle();
        assertEquals("-10.00%", ((TextView) takeProfit.findViewById(R.id.tv_percent)).getText().toString());
        takeProfit.findViewById(R.id.tv_percent).performClick();       // percent mode starts again from 0%
        // Switching to percent mode clears the input to "0" rather than converting the −10%
        // already shown.
        assertEquals("0", ((DealProfitLossTriggerOptionView) takeProfit).getEditText().getText().toString());
    }

    /** Buying by amount (tap the quantity title): the money buys whole lots, the rest shows as unspent; less than a lot is refused. */
    @Test
    public void anAmountBuysWholeLotsOnlyAndOneTooSmallForALotIsRefused() {
        DealStockActivity activity = open(RouteTable.stockDeal("ST/HK/700", null));
        chip(activity, "LO").performClick();
        // The price is set and the quantity left blank, so the quantity will come from the amount.
        type(activity, "350.2", "");
        // Tapping the quantity field's title switches it to entry by amount.
        activity.findViewById(R.id.div_quantity).findViewById(R.id.tv_title).performClick();
        View amount = activity.findViewById(R.id.div_quantity_amount);
        ((EditText) amount.findViewById(R.id.et_input)).setText("100000");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));   // the label refresh is debounced
        View total = activity.findViewById(R.id.deal_total_amount);
        // 100000 / 350.2 ≈ 285.5 shares. Only whole lots of 100 are bought, so 200 shares.
        assertEquals("200", ((TextView) total.findViewById(R.id.tv_total_price)).getText().toString());   // 285 would fit: 2 lots
        // 100000 − 200 × 350.2 = 100000 − 70040 = 29960, shown as unspent with grouping and two
        // decimals.
        assertEquals("29,960.00 HKD", ((TextView) total.findViewById(R.id.tv_discard_amount)).getText().toString());

        ((EditText) amount.findViewById(R.id.et_input)).setText("300");
        // 300 does not cover one lot (100 × 350.2 = 35020), so the amount field shows the too-low
        // tip.
        idle();
        assertEquals(activity.getString(R.string.trade_input_amount_too_low),
                ((TextView) amount.findViewById(R.id.tv_input_tip)).getText().toString());
    }

    /** Back to buying by amount: the amount still typed there sets the quantity again. */
    @Test
    public void theAmountTypedBuysAgainWhenSwitchedBackToAmount() {
        DealStockActivity activity = open(RouteTable.stockDeal("ST/HK/700", null));
        chip(activity, "LO").performClick();
        type(activity, "350.2", "");
        // The quantity field's title is the toggle into amount mode. The amount view's own title
        // toggles back.
        View byQuantity = activity.findViewById(R.id.div_quantity).findViewById(R.id.tv_title);
        View amount = activity.findViewById(R.id.div_quantity_amount);
        byQuantity.performClick();
        ((EditText) amount.findViewById(R.id.et_input)).setText("100000");
        // 100000 buys 200 shares at 350.2, as in the test above.
        idle();
        amount.findViewById(R.id.tv_title).performClick();               // by quantity
        byQuantity.performClick();                                       // by amount again
        idle();
        StockDealViewModel model = new ViewModelProvider(activity).get(StockDealViewModel.class);
        // Returning to amount mode recomputes the quantity from the 100000 still in the amount
        // field.
        assertEquals("200", model.getInputQtyLive().getValue());
    }

    /** A quantity off the lot is kept but warned about: its odd part goes only in an odd-lot order. */
    @Test
    public void aQuantityOffTheLotIsKeptButWarnedAbout() {
        DealStockActivity activity = open(RouteTable.stockDeal("ST/HK/700", null));
        chip(activity, "LO").performClick();
        // 250 is two lots and 50 odd shares.
        type(activity, "350", "250");
        StockDealViewModel model = new ViewModelProvider(activity).get(StockDealViewModel.class);
        // The quantity is not rounded to a lot.
        assertEquals("250", model.getInputQtyLive().getValue());
        // Instead the quantity field's tip says the odd part needs an odd-lot order.
        assertEquals(activity.getString(R.string.market_need_show_odd_qty),
                ((TextView) activity.findViewById(R.id.div_quantity).findViewById(R.id.tv_input_tip)).getText().toString());
    }

    /** The quantity steps by lots; a sell near the holding takes the odd-lot rest, and from off the grid steps down to the lot below. */
    @Test
    public void quantityMovesByLotsAndTakesTheOddLotRestOnlyNearTheHolding() {
        // A holding of 1250 leaves 50 shares past the last full lot.
        deal.setHolding("ST/HK/700", "1250");
        DealStockActivity activity = open(RouteTable.stockDeal("ST/HK/700", null));
        // On the sell side the holding caps the quantity.
        activity.findViewById(R.id.tv_deal_sell).performClick();
        chip(activity, "LO").performClick();
        View quantity = activity.findViewById(R.id.div_quantity);
        EditText input = ((DealQuantityInputView2) quantity).getInputEt();
        input.setText("1100");
        // +1 lot from 1100 gives 1200. No idle is needed because the buttons update the field on
        // the click itself.
        quantity.findViewById(R.id.ib_plus).performClick();
        assertEquals("1200", input.getText().toString());
        quantity.findViewById(R.id.ib_plus).performClick();      // 50 short of the holding: the odd lot is taken
        assertEquals("1250", input.getText().toString());
        // From 1250, which is off the 100 grid, minus goes down to 1200, the lot below, not to
        // 1150.
        quantity.findViewById(R.id.ib_minus).performClick();     // off the lot grid: down to the lot below
        assertEquals("1200", input.getText().toString());
        // An 11-digit quantity is over the field's maximum, so the input is cleared.
        input.setText("12345678901");                            // above the largest quantity: refused
        assertEquals("", input.getText().toString());
    }

    /** The title's settings icon opens the trade settings; the quantity popup's settings icon the trade preferences. */
    @Test
    public void settingsIconsOpenTheTradeSettingsAndPreferences() {
        DealStockActivity activity = open(RouteTable.stockDeal("ST/HK/700", null));
        // The iv_close view in the title bar starts TradeSettingActivity.
        activity.findViewById(R.id.iv_close).performClick();
        assertEquals(com.melritec.mdtrade.activity.TradeSettingActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The operation icon on the quantity field shows a popup window.
        activity.findViewById(R.id.div_quantity).findViewById(R.id.iv_deal_operation).performClick();
        idle();
        // Robolectric's shadow gives access to the most recent popup shown.
        android.widget.PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.iv_setting).performClick();
        // Tapping the popup's settings icon also dismisses the popup.
        org.junit.Assert.assertFalse(popup.isShowing());
        assertEquals(com.melritec.mdtrade.activity.TradePreferenceSettingActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** The form shows its counter's quote from the quote centre, its price field starts at the last price, and a pushed quote moves the line. */
    @Test
    public void theFormTakesItsCountersQuoteAndItsPushes() throws Exception {
        // The quote field endpoints are installed on the already-running server.
        new QuoteFieldsEndpoints().install(server);
        // AAPL is added with a lot of 1 and a price of 190.
        deal.addStock("ST/US/AAPL", "Apple Inc.", "USD", 1, "190");
        // The push server is kept in the field so tearDown quits the websocket and shuts it down.
        pushes = new QuotePushServer().start();
        // The listener is added before the screen opens, so the subscription's first push is
        // caught.
        QuoteDataCenter.getInstance().getQuoteClient().addPushListener(pushed);
        DealStockActivity activity = open(RouteTable.stockDeal("ST/US/AAPL", null));
        // The instrument table the quote backend draws from. priceAt(1) is the quote the form
        // starts on, and priceAt(2) comes after one push.
        MarketInstruments.Instrument aapl = new MarketInstruments().get("ST/US/AAPL");
        TextView lastDone = activity.findViewById(R.id.deal_quotation).findViewById(R.id.tv_last_done);
        // toPlainString keeps the expected text free of exponent notation.
        assertEquals(aapl.priceAt(1).toPlainString(), lastDone.getText().toString());
        assertEquals(aapl.priceAt(1).toPlainString(), ((DealPriceInputView2) activity.findViewById(R.id.div_price)).getInputEt().getText().toString());

        // poll returns null after the timeout, which fails the equality with 101.
        assertEquals(Integer.valueOf(101), arrivals.poll(10, TimeUnit.SECONDS));   // the subscription's first push
        // Sends the next quotes. The push arrives as another command 101.
        pushes.pushQuotes();
        assertEquals(Integer.valueOf(101), arrivals.poll(10, TimeUnit.SECONDS));
        // The push's UI update runs only once the main looper is idled.
        idle();
        // After the push, the last-done line moves to priceAt(2).
        assertEquals(aapl.priceAt(2).toPlainString(), lastDone.getText().toString());
    }

    /** The form gone (back), the quote gateway pushes its counter no more: no other screen follows it. */
    @Test
    public void theFormsCounterIsNoLongerPushedOnceTheFormGoes() throws Exception {
        // TSLA is added with a lot of 1 and a price of 250.
        deal.addStock("ST/US/TSLA", "Tesla Inc.", "USD", 1, "250");
        pushes = new QuotePushServer().start();
        QuoteDataCenter.getInstance().getQuoteClient().addPushListener(pushed);
        // Built through a kept controller so the test can take the form through its full lifecycle
        // to destroy.
        RouteTable.stockDeal("ST/US/TSLA", null).navigation(app);
        org.robolectric.android.controller.ActivityController<DealStockActivity> form =
                Robolectric.buildActivity(DealStockActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        idle();
        assertEquals(Integer.valueOf(101), arrivals.poll(10, TimeUnit.SECONDS));   // the subscription's first push

        // Back is pressed first, then pause, stop and destroy, as when leaving the screen.
        form.get().onBackPressed();
        form.pause().stop().destroy();
        // Waits until the quote gateway has read what the client sent as the form went away.
        backend.BackendTestSupport.awaitQuoteGatewayRead();
        // Any push received before that point is discarded.
        arrivals.clear();
        pushes.pushQuotes();
        // Waits again until the gateway has read, so any push it was going to send for the counter
        // would be in the queue by now.
        backend.BackendTestSupport.awaitQuoteGatewayRead();
        // Copying into a list makes a failure print what arrived.
        assertEquals("pushed after the form went", java.util.Collections.emptyList(), new java.util.ArrayList<>(arrivals));
    }


    /** The title opens the stock chooser: a typed code lists the stock and its option one under the other by their codes, and picking the stock turns the form to it. */
    @Test
    public void aStockPickedInTheTitlesChooserBecomesTheForm() throws Exception {
        // Adds the search routes that the stock chooser queries.
        new ProductSearchEndpoints().install(server);
        // AAPL is added so the picked stock's trading facts can load.
        deal.addStock("ST/US/AAPL", "Apple Inc.", "USD", 1, "190");
        DealStockActivity activity = open(RouteTable.stockDeal("ST/HK/700", null));
        // Tapping the title opens the chooser sheet.
        activity.findViewById(R.id.tv_stock_name_code).performClick();
        idle();
        View sheet = null;
        // The sheet is a dialog fragment held by a child fragment manager of one of the screen's
        // fragments. The last one found is used. If none is found, `sheet` is null and the next
        // line throws.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof DialogFragment) sheet = c.getView();
            }
        }
        ((EditText) sheet.findViewById(com.melritec.search.R.id.et_stock_chooser_keyword)).setText("AAPL");
        // The search runs inline and its results are posted to the main looper, which this idle
        // drains.
        idle();
        androidx.recyclerview.widget.RecyclerView list = sheet.findViewById(com.melritec.search.R.id.rv_stock_chooser_result);
        // Robolectric does not lay views out by itself. Measuring and laying out the list makes it
        // bind rows that getChildAt can reach.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The search for "AAPL" gives exactly two rows.
        assertEquals(2, list.getChildCount());                                    // the stock and its option, one under the other
        assertEquals("AAPL", ((TextView) list.getChildAt(0).findViewById(com.melritec.search.R.id.tv_stock_search_code)).getText().toString());
        // The second row is the option, listed by its code.
        assertEquals("AAPL240119C190000", ((TextView) list.getChildAt(1).findViewById(com.melritec.search.R.id.tv_stock_search_code)).getText().toString());
        // The second row begins at or below the end of the first: stacked vertically, not side by
        // side.
        assertTrue(list.getChildAt(1).getTop() >= list.getChildAt(0).getBottom());
        // Picking the stock row, not the option.
        list.getChildAt(0).performClick();
        idle();

        // The title now shows the picked stock, code first.
        assertEquals("AAPL Apple Inc.", ((TextView) activity.findViewById(R.id.tv_stock_name_code)).getText().toString());
        StockDealViewModel model = new ViewModelProvider(activity).get(StockDealViewModel.class);
        // The view model's counter is switched to the picked stock.
        assertEquals("ST/US/AAPL", model.getDealInfo().counterId);
        assertEquals("USD", model.getOrderStockLive().getValue().getCurrency());   // AAPL's trading facts loaded
        // The first flag of the stock flag view shows the picked stock's market.
        assertEquals("US", ((com.melritec.android.mdmarket.export.view.StockFlagView) activity.findViewById(R.id.stock_flag_view)).getFlags().get(0).getName());
    }
}
