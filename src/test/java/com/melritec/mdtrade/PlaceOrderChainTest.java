/*
 * Runs a penny-stock buy order through the real order service against a local HTTP backend, step
 * by step. Each step is one dialog on the Android main thread, and the test presses its buttons in
 * order. A penny-stock agreement dialog comes first, then an order reminder, then an order check.
 * Only when all three are accepted is the order posted. Any answer the order service gives is
 * collected in the shared results list. The tests check that list and the orders the backend
 * received to see whether the chain finished or stopped.
 */
package com.melritec.mdtrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.melritec.android.mdtrade.export.entity.DealInfoBean;
import com.melritec.android.mdtrade.export.entity.OrderStockInfo;
import com.melritec.core.network.NetworkManager;
import com.melritec.mdtrade.dialogs.SettingWarningDialog;
import com.melritec.android.mdtrade.export.service.OrderService;
import com.melritec.common.router.RouteTable;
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

import java.util.ArrayList;

import app.AppContext;
import java.util.List;

import backend.trade.TradeEndpoint;
import backend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class PlaceOrderChainTest {
    /**
     * The local server hosts the trade endpoint. The endpoint records agreements and orders so the
     * tests can inspect them afterwards.
     */
    private final LocalBackend server = new LocalBackend();
    private final TradeEndpoint backend = new TradeEndpoint();
    private FragmentActivity activity;
    /**
     * Each entry is one submit callback, holding {ok, order, type, code} in that order.
     */
    private final List<Object[]> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The endpoint is added before the server starts, and the channels are confirmed before
        // any order is placed.
        server.add(backend).start();
        backend.confirmChannel("confirm_important_notice");
        backend.confirmChannel("confirm_purchase_statement");
        // Network requests run inline on the calling thread, so each request is answered before
        // the next line of the test runs.
        NetworkManager.getInstance().setIoExecutor(Runnable::run);
        AppContext.init(RuntimeEnvironment.getApplication());
        // A bare FragmentActivity gives the dialogs a fragment manager to attach to.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Places a limit buy through the order service looked up in the route table. The stock is
     * marked as a penny stock, which is what puts the agreement dialog first.
     */
    private void placePennyStockBuy(String price, String qty) {
        DealInfoBean deal = new DealInfoBean();
        deal.counterId = "ST/US/PNY";
        deal.setAccountChannel("lb");
        OrderStockInfo stock = new OrderStockInfo();
        stock.setCounter_id("ST/US/PNY");
        stock.setName("Penny Corp");
        stock.setCurrency("USD");
        stock.set_penny_stock(true);
        OrderService orders = (OrderService) RouteTable.orderService().provider().get();
        orders.placeOrder("US", price, qty, "LO", null, null, 0.0, 1, null, deal, stock,
                null, null, null, null, false, activity, true, null, null, null, null,
                (ok, order, type, code) -> {
                    results.add(new Object[]{ok, order, type, code});
                    // The callback is a Kotlin function type, so the Java lambda has to return
                    // Unit.
                    return kotlin.Unit.INSTANCE;
                });
        // Dialogs are posted to the main looper, so the looper is run until idle before the test
        // looks for them.
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void press(int buttonId) {
        // The agreement and the reminder both use the SettingWarningDialog tag, so press acts on
        // whichever of the two is showing at the moment.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(SettingWarningDialog.TAG);
        dialog.requireView().findViewById(buttonId).performClick();
        idle();
    }

    @Test
    public void confirmedStepsSubmitTheOrderWhichTheListShows() throws Exception {
        placePennyStockBuy("0.85", "300");
        press(R.id.setting_warning_confirm);   // penny-stock agreement
        // Confirming the agreement writes status 1 on the server before the next dialog appears.
        assertEquals(1, backend.agreementStatus("pennystock"));
        press(R.id.setting_warning_confirm);   // order reminder
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("OrderCheckDialog"))
                .requireView().findViewById(R.id.market_order_check_sure).performClick();   // order check
        idle();

        assertEquals(1, results.size());
        assertEquals(Boolean.TRUE, results.get(0)[0]);
        List<JSONObject> orders = backend.orders();
        assertEquals(1, orders.size());
        // The amount is price times quantity: 0.85 × 300 = 255.00.
        assertEquals("255.00", orders.get(0).getString("amount"));
        assertEquals("ST/US/PNY", orders.get(0).getString("counter_id"));
        OrderService service = (OrderService) RouteTable.orderService().provider().get();
        assertEquals("Pending", service.getStatusText(activity, orders.get(0).getString("status")));
        assertTrue(service.isOrderActive(orders.get(0).getString("status")));
    }

    @Test
    public void declinedRiskStepStopsTheOrder() {
        placePennyStockBuy("0.85", "300");
        // Cancelling the first dialog ends the chain. The callback is never called, no agreement
        // is saved, and the dialog is removed.
        press(R.id.setting_warning_cancel);

        assertTrue(results.isEmpty());
        assertTrue(backend.orders().isEmpty());
        assertEquals(0, backend.agreementStatus("pennystock"));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(SettingWarningDialog.TAG));
    }

    /** The server refuses the penny-stock agreement: the member is told why, and the order stays unsent. */
    @Test
    public void refusedPennyStockAgreementIsShownAndTheOrderStaysUnsent() {
        // This replaces the agreement route so it fails with an API error. The error's message is
        // what the member is expected to see in the toast.
        server.route("POST", TradeEndpoint.AGREEMENT_UPDATE, call -> {
            throw new LocalBackend.ApiError(500101, "Agreement service busy");
        });
        placePennyStockBuy("0.85", "300");
        press(R.id.setting_warning_confirm);

        assertEquals("Agreement service busy", ShadowToast.getTextOfLatestToast());
        assertTrue(results.isEmpty());
        assertTrue(backend.orders().isEmpty());
    }
}
