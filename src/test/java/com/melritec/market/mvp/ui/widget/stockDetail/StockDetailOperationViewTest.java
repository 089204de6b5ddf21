package com.melritec.market.mvp.ui.widget.stockDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.melritec.account.AccountManager;
import com.melritec.account.AccountTestLogin;
import com.melritec.android.mdtrade.export.entity.DealInfoBean;
import com.melritec.common.router.RouteRegistry;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.TradeService;
import com.melritec.mdtrade.dialogs.TradePasswordDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.BackendTestSupport;
import backend.LocalBackend;
import backend.trade.TradeSessionEndpoint;

/**
 * The stock detail's action bar: for a counter the stand-in gateway lists trading channels for, a
 * member with a trade account gets buy and sell; buy asks for the trade password and then opens
 * the order page (/trade/stock_deal) for the counter, buying.
 */
@RunWith(RobolectricTestRunner.class)
public class StockDetailOperationViewTest {
    private LocalBackend backend;

    @After
    public void tearDown() {
        if (backend != null) backend.shutdown();
        AccountManager.getInstance().clearLogin();
    }

    @Test
    public void buyAsksTheTradePasswordThenOpensTheOrderPageOfTheCounter() throws Exception {
        backend = BackendTestSupport.start();
        backend.endpoints(TradeSessionEndpoint.class).setTradePassword("", "246810");
        AccountTestLogin.logIn(backend, "13900000077", true);
        AccountTestLogin.loadAccounts();
        ((TradeService) RouteTable.tradeService().route().get()).resetTrade();
        if (RouteRegistry.find(RouteTable.PATH_STOCK_DEAL) == null) {
            RouteRegistry.addGroup(atlas -> atlas.put(RouteTable.PATH_STOCK_DEAL, RouteMeta.build(RouteType.ACTIVITY,
                    OrderPageStandIn.class, RouteTable.PATH_STOCK_DEAL, "trade", null, -1, Integer.MIN_VALUE)));
        }
        ActivityController<TestStockPage> controller = Robolectric.buildActivity(TestStockPage.class).setup();
        TestStockPage page = controller.get();
        StockDetailOperationView bar = new StockDetailOperationView(page, null);
        page.setContentView(bar);
        bar.setCounterId(page.counterId);
        page.loaded();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, bar.getTv_buy().getVisibility());
        assertEquals(View.VISIBLE, bar.findViewById(com.melritec.market.R.id.tv_sell).getVisibility());
        bar.getTv_buy().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View password = ((DialogFragment) page.getSupportFragmentManager()
                .findFragmentByTag(TradePasswordDialog.TAG)).requireView();
        ((EditText) password.findViewById(com.melritec.trade.R.id.trade_password_input)).setText("246810");
        password.findViewById(com.melritec.trade.R.id.trade_password_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent order = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(order);
        assertEquals("ST/US/AAPL", order.getStringExtra("counter_id"));
        DealInfoBean deal = order.getParcelableExtra("deal_info");
        assertEquals("ST/US/AAPL", deal.counterId);
        assertEquals(1, deal.getDirection());
        controller.pause().stop().destroy();
    }
}
