/*
 * Opens the stock detail page through its route for counters the member holds, and drives the
 * position card there against a local backend. The backend supplies positions, prices, orders and
 * trade pushes. setUp logs a member in with one HK position, loads assets through the wealth
 * service and resets the trade service. Each test then opens the page with openDetail, which idles
 * the main looper until the card exists. The card's fold state and the trade login flag outlast a
 * test, so tearDown puts both back; order tests add a trade push server and poll the page's order
 * row with awaitOrderStatus.
 */
package com.melritec.market.mvp.ui.widget.stockDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.melritec.account.AccountManager;
import com.melritec.account.AccountTestLogin;
import com.melritec.android.mdtrade.export.entity.OrderCompose;
import com.melritec.android.mdtrade.export.service.OrderRouter;
import com.melritec.android.mdtrade.export.service.OrderService;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.TradeService;
import com.melritec.common.router.service.WealthService;
import com.melritec.market.R;
import com.melritec.market.mvp.ui.activity.DynamicStockDetailActivity;
import com.melritec.mdtrade.activity.DealStockActivity;
import com.melritec.mdtrade.activity.OptionOpportunityActivity;
import com.melritec.mdtrade.activity.OptionOpportunityResultActivity;
import com.melritec.mdtrade.data.entity.OptionOpportunity;
import com.melritec.mdtrade.data.entity.OptionOpportunityData;
import com.melritec.mdtrade.dialogs.TradePasswordDialog;
import com.melritec.wealth.service.wealthdata.WealthDataManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


import backend.BackendTestSupport;
import backend.LocalBackend;
import backend.WealthAssetsEndpoints;
import backend.trade.DealEndpoint;
import backend.trade.TradeEndpoint;
import backend.trade.TradePushServer;
import backend.trade.TradeSessionEndpoint;

/**
 * The position card on the stock detail page: for a counter the member holds (positions served by
 * the backend stand-in) it shows today's and the floating profit, and unfolded the quantity, value
 * and cost; while trading is locked it shows the unlock prompt instead of the figures. A US holding
 * of 100 shares or more has the option chance entry, which lists its option opportunities.
 */
@RunWith(RobolectricTestRunner.class)
public class StockDetailStockHoldViewTest {
    private LocalBackend backend;
    private ActivityController<DynamicStockDetailActivity> controller;
    private TradeService trade;
    private TradePushServer pushes;
    /**
     * The member id from setUp's login; every position added in these tests is filed under it.
     */
    private String member;

    @Before
    public void setUp() throws Exception {
        backend = BackendTestSupport.start();
        member = AccountTestLogin.logIn(backend, "13900000091", "lb", "ACC9", false).memberId;
        AccountTestLogin.loadAccounts();
        WealthAssetsEndpoints assets = backend.endpoints(WealthAssetsEndpoints.class);
        // 100 Tencent bought at 300, now 330, closed yesterday at 320
        assets.addPosition(member, "ACC9", "ST/HK/700", "Tencent", "HKD", "100", "100", "300", "330");
        // The previous close drives today's figures: (330 - 320) x 100 = 1,000, and 10 / 320 =
        // 3.125%, shown as +3.13%.
        assets.setPrevClose("ST/HK/700", "320");
        WealthService wealth = (WealthService) RouteTable.wealthService().navigation().get();
        // Cached assets are cleared first, so loadAssets fills the cache from the positions just
        // added; the idle delivers that answer before any page opens.
        wealth.clearAll();
        wealth.loadAssets(() -> { });
        shadowOf(Looper.getMainLooper()).idle();
        trade = (TradeService) RouteTable.tradeService().navigation().get();
        // Resets the shared trade service, so trade state from an earlier test does not carry
        // over.
        trade.resetTrade();
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) controller.pause().stop().destroy();
        if (pushes != null) {
            // The trade socket client is quit before its server goes down.
            WealthDataManager.getInstance().getTradeClient().quitWs();
            pushes.shutdown();
        }
        trade.setTradeLoggedIn(false);
        // The folded flag lives on the class's companion and outlasts the page. Setting it back
        // keeps the next test's card folded, which the first test's figures assume.
        StockDetailStockHoldView.Companion.setFolded(true);
        ((WealthService) RouteTable.wealthService().navigation().get()).clearAll();
        backend.shutdown();
        AccountManager.getInstance().clearLogin();
    }

    @Test
    public void aHeldCounterShowsItsProfitsAndUnfoldsToQuantityValueAndCost() {
        View card = openDetail();
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("+1,000.00", text(card, R.id.tv_fold_today_income));
        assertEquals("+3.13%", text(card, R.id.tv_fold_today_income_ratio));
        // Floating profit against cost: (330 - 300) x 100 = 3,000, and 30 / 300 = 10.00%.
        assertEquals("+3,000.00", text(card, R.id.tv_fold_float_income));
        assertEquals("+10.00%", text(card, R.id.tv_fold_float_income_ratio));

        // Unfolding shows the expanded rows: quantity 100, value 100 x 330 = 33,000 and cost 300.
        card.findViewById(R.id.view_fold).performClick();
        assertEquals(View.VISIBLE, card.findViewById(R.id.ll_expand_switch).getVisibility());
        assertEquals("100", text(card, R.id.tv_quantity));
        assertEquals("33,000.00", text(card, R.id.tv_market_value));
        assertEquals("300", text(card, R.id.tv_cost));
        assertEquals("+3,000.00", text(card, R.id.tv_float_income));

        // swiped to a counter not held: the card follows the page and shows no position
        controller.get().findViewById(R.id.tv_top_next).performClick();
        View next = card;
        long deadline = System.currentTimeMillis() + 10_000;
        // Polls for up to ten seconds and looks the card up again each turn, because the swiped
        // page has its own card; it stops once that card hides its holding rows.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            next = controller.get().findViewById(R.id.stock_detail_hold_view);
            Thread.yield();
        } while ((next == null || next.findViewById(R.id.ll_hold).getVisibility() != View.GONE) && System.currentTimeMillis() < deadline);
        assertEquals("ST/US/AAPL", controller.get().getCounterId());
        assertEquals(View.GONE, next.findViewById(R.id.ll_hold).getVisibility());
    }

    @Test
    public void whileTradingIsLockedTheCardShowsTheUnlockPromptInsteadOfTheFigures() {
        // With this flag set, the card is expected to show the unlock row and hide the figures.
        trade.setTradeLoggedIn(true);
        View card = openDetail();
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.ll_unlock).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.ll_hold).getVisibility());
    }

    /** Quick sell while trading is locked asks the trade password (a wrong one refused), then opens the Sell form. */
    @Test
    public void quickSellWhileLockedAsksTheTradePasswordBeforeTheSellForm() {
        backend.endpoints(TradeSessionEndpoint.class).setTradePassword("", "111222");
        View card = openDetail();
        card.findViewById(R.id.tv_quick_sell).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View prompt = ((DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag(TradePasswordDialog.TAG)).requireView();
        EditText password = prompt.findViewById(com.melritec.trade.R.id.trade_password_input);
        // A wrong password must start nothing; the same dialog stays open and is reused for the
        // second try.
        password.setText("999999");
        prompt.findViewById(com.melritec.trade.R.id.trade_password_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Application app = RuntimeEnvironment.getApplication();
        assertNull(shadowOf(app).getNextStartedActivity());
        password.setText("111222");
        prompt.findViewById(com.melritec.trade.R.id.trade_password_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent form = shadowOf(app).getNextStartedActivity();
        assertEquals(DealStockActivity.class.getName(), form.getComponent().getClassName());
        // The sell form is expected with trade type 2 and the full 100 held shares.
        assertEquals("2", form.getStringExtra("trade_type"));
        assertEquals("100", form.getStringExtra("quantity"));
    }

    /** Close position sells the sellable holding at the last price; the sell and then its cancel show in the page's today's orders (pushed on the trade socket). */
    @Test
    public void closePositionSellsTheSellableHoldingAtTheLastPrice() throws Exception {
        backend.endpoints(TradeSessionEndpoint.class).setTradePassword("", "111222");
        TradeEndpoint orders = backend.endpoints(TradeEndpoint.class);
        // The push server follows the trade endpoint, so orders placed and cancelled there are
        // pushed to the app's trade socket.
        pushes = new TradePushServer().start().follow(orders);
        WealthDataManager.getInstance().refresh(null);   // the home screen opens the trade socket
        // Without a connected socket the order row would never receive its status pushes.
        assertTrue(pushes.awaitConnection());
        orders.confirmChannel("confirm_important_notice");
        orders.confirmChannel("confirm_purchase_statement");
        DealEndpoint deal = backend.endpoints(DealEndpoint.class);
        deal.addStock("ST/HK/700", "Tencent", "HKD", 100, "330");
        deal.setHolding("ST/HK/700", "100");
        deal.setCash("HKD", "1000");
        // The password is verified up front, so the close position taps below meet the order
        // checks rather than the password dialog.
        trade.verifyTrade(false, "111222", new TradeService.TradeResultCallback() {
            @Override public void onSuccess() { }
            @Override public void onFail() { }
        });
        shadowOf(Looper.getMainLooper()).idle();
        View card = openDetail();

        card.findViewById(R.id.view_fold).performClick();
        // After unfolding, the expand switch is tapped as well before close position is tapped.
        card.findViewById(R.id.ll_expand_switch).performClick();
        card.findViewById(R.id.tv_close_position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        confirmDialogs();

        assertEquals(1, orders.orders().size());
        org.json.JSONObject order = orders.orders().get(0);
        assertEquals("ST/HK/700", order.getString("counter_id"));
        assertEquals(2, order.getInt("action"));
        assertEquals("ELO", order.getString("order_type"));
        // The price is the last price of 330 set on the deal endpoint, and the quantity is the 100
        // held shares; action 2 is the same code the sell form carries.
        assertEquals("330.00", order.getString("price"));
        assertEquals("100", order.getString("quantity"));
        assertEquals("Pending", awaitOrderStatus("Pending"));

        OrderService orderService = OrderRouter.orderService().route().target();
        // Opens the order control for the counter's first order, the sell just placed; its confirm
        // button is then found by text to cancel it.
        orderService.showOrderControl(controller.get(), new OrderCompose(orderService.getOrdersByCounter("ST/HK/700").get(0)), null);
        shadowOf(Looper.getMainLooper()).idle();
        java.util.ArrayList<View> confirm = new java.util.ArrayList<>();
        controller.get().getSupportFragmentManager().findFragmentByTag("OrderControl").requireView()
                .findViewsWithText(confirm, controller.get().getString(com.melritec.trade.R.string.trade_confirm), View.FIND_VIEWS_WITH_TEXT);
        confirm.get(0).performClick();
        assertEquals("Canceled", awaitOrderStatus("Canceled"));
    }

    /** Runs the main looper until the page's order row shows that status (the push comes over the socket). */
    private String awaitOrderStatus(String status) {
        TextView shown = null;
        long deadline = System.currentTimeMillis() + 10_000;
        // Polls for up to ten seconds. On timeout it returns whatever status is shown, or null,
        // and the caller's assertEquals reports the mismatch.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            shown = controller.get().findViewById(com.melritec.trade.R.id.order_row_status);
            Thread.yield();
        } while ((shown == null || !status.contentEquals(shown.getText())) && System.currentTimeMillis() < deadline);
        return shown == null ? null : shown.getText().toString();
    }

    @Test
    public void optionChanceOfAUsHoldingListsTheOpportunitiesAndOpensTheChosenOne() {
        // A US holding of 250 shares at cost 180 and price 190, above the 100-share threshold for
        // option chance; the assets are then reloaded so the card sees it.
        backend.endpoints(WealthAssetsEndpoints.class).addPosition(member, "ACC9", "ST/US/AAPL", "Apple Inc.", "USD", "250", "250", "180", "190");
        WealthService wealth = (WealthService) RouteTable.wealthService().navigation().get();
        wealth.clearAll();
        wealth.loadAssets(() -> { });
        shadowOf(Looper.getMainLooper()).idle();
        View card = openDetail("ST/US/AAPL");
        card.findViewById(R.id.view_fold).performClick();
        card.findViewById(R.id.ll_expand_switch).performClick();   // plays the option chance animation
        shadowOf(Looper.getMainLooper()).idle();
        card.findViewById(R.id.ll_option_chance).performClick();

        Application app = RuntimeEnvironment.getApplication();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("ST/US/AAPL", opened.getStringExtra("counter_id"));
        OptionOpportunityActivity opportunities = Robolectric.buildActivity(OptionOpportunityActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        android.view.ViewGroup rows = opportunities.findViewById(com.melritec.trade.R.id.ll_opportunity_list);
        // The backend offers two opportunities for this holding, the covered call first.
        assertEquals(2, rows.getChildCount());
        assertTrue(((TextView) rows.getChildAt(0)).getText().toString().startsWith("Covered Call"));
        rows.getChildAt(0).performClick();

        Intent result = shadowOf(app).getNextStartedActivity();
        OptionOpportunityData data = result.getParcelableExtra(OptionOpportunityResultActivity.Companion.getExtraKey());
        assertEquals(OptionOpportunity.YIELD, data.getOptionOpportunity());
        assertEquals("ST/US/AAPL", data.getStockHold().counter_id);
        // the call of the nearest expiry struck nearest the last price, on the 2 contracts the 250 shares cover
        assertEquals("OP/US/AAPL" + data.getExpireDate().substring(2) + "C190000", data.getOptionCounterId());
        ActivityController<OptionOpportunityResultActivity> shown = Robolectric.buildActivity(OptionOpportunityResultActivity.class, result).setup();
        View root = shown.get().getWindow().getDecorView();
        assertTrue(text(root, com.melritec.trade.R.id.tv_option_code).endsWith(" 190 Call"));
        // 250 shares cover 250 / 100 = 2 whole contracts, so the result caps at 2 and covers 200
        // shares.
        assertEquals("Max 2", text(root, com.melritec.trade.R.id.tv_option_max_qty));
        assertEquals("200 shares", text(root, com.melritec.trade.R.id.tv_stock_qty));
        shown.pause().stop().destroy();
    }

    /** Another member signs in while the first member's today's orders are still asked: that answer is not taken as the new member's. */
    @Test
    public void ordersAskedBeforeAMemberSwitchAreNotShownForTheNextMember() {
        OrderService orderService = OrderRouter.orderService().route().target();
        com.melritec.mdtrade.manager.OrderManager manager = com.melritec.mdtrade.manager.OrderManager.getInstance();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));   // refreshes already asked settle
        backend.endpoints(TradeEndpoint.class).keepOrder("ST/HK/700", "Tencent", "Buy", "LO", "380.2", "100");
        // Requests handed to the network IO executor are collected here instead of run, so the
        // first member's order answer waits until after the switch.
        java.util.List<Runnable> held = new java.util.ArrayList<>();
        com.melritec.core.network.NetworkManager.getInstance().setIoExecutor(held::add);
        orderService.refreshOrdersWithResult(false, null);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The second member signs in while that request is still held.
        AccountTestLogin.logIn(backend, "13900000092", false);
        // Normal execution is restored and the held requests then run, so their answer arrives
        // after the switch and must be dropped.
        com.melritec.core.network.NetworkManager.getInstance().setIoExecutor(Runnable::run);
        for (Runnable request : new java.util.ArrayList<>(held)) request.run();
        shadowOf(Looper.getMainLooper()).idle();

        // Neither the in-memory orders nor the cache may hold the first member's order.
        assertTrue(manager.getOrders().isEmpty());
        assertTrue(manager.loadOrdersFromCache() == null || manager.loadOrdersFromCache().isEmpty());
    }

    /** Confirms every step the order checks ask. */
    private void confirmDialogs() {
        // At most five rounds. Each round clicks the warning or order-check confirm button of the
        // last dialog fragment that has a view, then idles and looks again; it stops once that
        // dialog has neither button.
        for (int i = 0; i < 5; i++) {
            View confirm = null;
            for (androidx.fragment.app.Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
                if (f instanceof androidx.fragment.app.DialogFragment && f.getView() != null) {
                    confirm = f.getView().findViewById(R.id.setting_warning_confirm);
                    if (confirm == null) confirm = f.getView().findViewById(R.id.market_order_check_sure);
                }
            }
            if (confirm == null) break;
            confirm.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Opens /stock/detail for the held counter and runs the main looper until the quote tab's card is made. */
    private View openDetail() {
        // Opens two counters, so the next arrow has a second page to swipe to.
        return openDetail("ST/HK/700", "ST/US/AAPL");
    }

    private View openDetail(String... counterIds) {
        Application app = RuntimeEnvironment.getApplication();
        RouteTable.stockDetail(0, java.util.Arrays.asList(counterIds)).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(DynamicStockDetailActivity.class, intent).setup();
        View card = null;
        long deadline = System.currentTimeMillis() + 10_000;
        // Polls for up to ten seconds, because the card appears only once the quote tab is built;
        // assertNotNull fails the test on timeout.
        while (card == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            card = controller.get().findViewById(R.id.stock_detail_hold_view);
            Thread.yield();
        }
        assertNotNull(card);
        return card;
    }

    private static String text(View card, int id) {
        // Fails with an exception if the id is missing from the view.
        return ((TextView) card.findViewById(id)).getText().toString();
    }
}
