/*
 * Runs ModifyOrderViewModel inside a real DealStockActivity, opened the way an order's actions
 * open it, against a LocalBackend that holds a trade endpoint and a deal endpoint. setUp starts
 * the server and makes NetworkManager run I/O tasks inline. It seeds ST/HK/700 at "350" with a
 * holding of 1000 and 100 000 HKD cash, the numbers the expected values are worked from. keptOrder
 * stores an order on the trade endpoint and reads it back as an OrderCompose. modify routes to the
 * deal screen with that compose and returns the screen's view model.
 */
package com.melritec.android.mdtrade.export.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSON;
import com.melritec.android.mdtrade.export.entity.Order;
import com.melritec.android.mdtrade.export.entity.OrderCompose;
import com.melritec.android.mdtrade.export.entity.OrderStockInfo;
import com.melritec.common.router.RouteTable;
import com.melritec.core.network.NetworkManager;
import com.melritec.mdtrade.activity.DealStockActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.AppContext;
import backend.LocalBackend;
import backend.trade.DealEndpoint;
import backend.trade.TradeEndpoint;

@RunWith(RobolectricTestRunner.class)
public class ModifyOrderViewModelTest {
    private final LocalBackend server = new LocalBackend();
    private final TradeEndpoint orders = new TradeEndpoint();
    /**
     * The deal endpoint is given the trade endpoint it serves alongside.
     */
    private final DealEndpoint deal = new DealEndpoint(orders);

    @Before
    public void setUp() throws Exception {
        server.add(orders).add(deal).start();
        // Runnable::run executes each I/O task at once on the thread that submits it, so network
        // work needs no separate executor thread.
        NetworkManager.getInstance().setIoExecutor(Runnable::run);
        AppContext.init(RuntimeEnvironment.getApplication());
        deal.addStock("ST/HK/700", "Tencent", "HKD", 100, "350");
        deal.setHolding("ST/HK/700", "1000");
        deal.setCash("HKD", "100000");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private OrderCompose keptOrder(String side, String type, String price, String qty) throws Exception {
        // keepOrder returns the new order's id. The loop finds the matching JSON object among all
        // kept orders and throws AssertionError if none matches.
        String id = orders.keepOrder("ST/HK/700", "Tencent", side, type, price, qty);
        for (org.json.JSONObject o : orders.orders()) {
            if (id.equals(o.getString("id"))) {
                // The JSON object's text is parsed by fastjson into an Order and wrapped in an
                // OrderCompose.
                return new OrderCompose(JSON.parseObject(o.toString(), Order.class));
            }
        }
        throw new AssertionError("order not kept");
    }

    /** The deal screen as an order's actions open it (/trade/stock_deal with order_compose), and its model. */
    private static ModifyOrderViewModel modify(OrderCompose compose) {
        // Navigation starts the screen from the application context, so the intent is read back
        // from the application's shadow.
        RouteTable.stockDeal("ST/HK/700", null).with("order_compose", compose).navigation(RuntimeEnvironment.getApplication());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FragmentActivity screen = Robolectric.buildActivity(DealStockActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // ViewModelProvider returns the ModifyOrderViewModel stored for this activity, creating
        // one if the screen has none.
        return new ViewModelProvider(screen).get(ModifyOrderViewModel.class);
    }

    @Test
    public void modifyingABuyOrderCountsItsOwnFundsAsFree() throws Exception {
        ModifyOrderViewModel model = modify(keptOrder("Buy", "LO", "350", "200"));    // holds 70 000 HKD

        OrderStockInfo info = model.getOrderStockLive().getValue();
        assertEquals("ST/HK/700", info.getCounter_id());
        assertEquals(100.0, model.getDealInfo().getQuantityStep(), 0);
        // the purchase is asked on a background dispatcher and handed to the main thread
        long deadline = System.currentTimeMillis() + 5000;
        while (model.getMaxBuyQtyLive().getValue() == null && System.currentTimeMillis() < deadline) {
            Thread.yield();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // (100 000 cash + 70 000 of the order) / 350 = 485 shares: 4 whole lots
        assertEquals(400.0, model.getMaxBuyQtyLive().getValue(), 0);
        // The buy order leaves the sellable holding at the 1000 shares seeded in setUp.
        assertEquals(1000.0, model.getDealInfo().holdCanSellNum, 0);
    }

    @Test
    public void sellLimitAddsTheOrdersOwnSharesAndNeverGoesBelowZero() throws Exception {
        OrderCompose sellOrder = keptOrder("Sell", "LO", "360", "300");
        // The direction is changed on the local copy after the order is kept, and the model reads
        // it from this compose.
        sellOrder.getOrder().setOperate_direction("CLOSE");
        ModifyOrderViewModel sell = modify(sellOrder);
        assertEquals(1300, sell.getMaxSellQty().intValue());       // the 300 on order are sellable again

        OrderCompose cover = keptOrder("Buy", "LO", "350", "1500");
        cover.getOrder().setOperate_direction("CLOSE");
        ModifyOrderViewModel buyToClose = modify(cover);
        assertEquals(0, buyToClose.getMaxSellQty().intValue());    // 1000 - 1500: refused down to 0

        OrderCompose untriggered = keptOrder("Sell", "MO", "", "300");
        untriggered.getOrder().setOperate_direction("CLOSE");
        ModifyOrderViewModel market = modify(untriggered);
        assertEquals("", market.getAccountId());                  // no id until the market order triggers
        // Unlike the limit sell, the market order's 300 shares are not added back: 1000, not 1300.
        assertEquals(1000, market.getMaxSellQty().intValue());
    }
}
