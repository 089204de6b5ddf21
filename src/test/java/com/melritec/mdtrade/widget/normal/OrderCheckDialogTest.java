/*
 * Opens OrderCheckDialog from argument bundles over a backend started by BackendTestSupport, whose
 * next-day endpoint has its clock pinned, and checks what the dialog shows and what its buttons
 * do. Each test builds a Hong Kong limit order with order(), changes what it needs, shows the
 * dialog through the activity's fragment manager, and idles the main looper before reading views.
 * The tests cover a buy with its rows and confirm, a sell above the holding with its second
 * warning, a close before the next-day answer arrives, and a London order entered by amount.
 */
package com.melritec.mdtrade.widget.normal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.melritec.android.mdtrade.export.entity.DealInfoBean;
import com.melritec.core.network.NetworkManager;
import com.melritec.trade.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import backend.BackendTestSupport;
import backend.LocalBackend;
import backend.trade.OrderNextDayEndpoint;

/**
 * The order check before an order is sent: it shows the order (side, counter, price, quantity,
 * amount, and — after the market's close, as the gateway says — that it is for the next day);
 * confirming tells the deal form, and a sell beyond the holding asks once more, where cancel
 * stops the order.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderCheckDialogTest {
    /**
     * Set by start(); it stays null if a test fails before that, hence the check in tearDown.
     */
    private LocalBackend backend;

    @After
    public void tearDown() throws Exception {
        if (backend != null) backend.shutdown();
    }

    /**
     * Each test calls this first: it starts the backend, pins the clock, and returns a bare
     * activity to host the dialog.
     */
    private FragmentActivity start() throws Exception {
        backend = BackendTestSupport.start();
        // 17:00 in Hong Kong: the market has closed for the day.
        backend.endpoints(OrderNextDayEndpoint.class).setClock(() -> Instant.parse("2026-12-16T09:00:00Z"));
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * The tests pass 1 for a buy and 2 for a sell. Worked: price 380.000 × quantity 100 gives the
     * priceAmount 38000. holdCanSellNum is 100, so a quantity of 150 sells more than is held.
     */
    private static Bundle order(int orderAction, String quantity) {
        Bundle bundle = new Bundle();
        bundle.putString("counterId", "ST/HK/700");
        bundle.putString("stockName", "Tencent");
        bundle.putString("dealType", "LO");
        bundle.putInt("orderAction", orderAction);
        bundle.putString("quantity", quantity);
        bundle.putDouble("quantity_step", 100);
        bundle.putString("price", "380.000");
        bundle.putString("priceAmount", "38000");
        bundle.putString("trade_currency", "HKD");
        bundle.putDouble("holdCanSellNum", 100);
        bundle.putString("lastDone", "380.000");
        bundle.putString("buyOnePrice", "379.800");
        bundle.putString("sellOnePrice", "380.000");
        return bundle;
    }

    /**
     * Reads a row's content text; the notes under a row are read with getTip instead.
     */
    private static String row(View root, int id) {
        return ((BottomTipTextView) root.findViewById(id)).getContent();
    }

    @Test
    public void showsTheOrderAndConfirmTellsTheForm() throws Exception {
        FragmentActivity activity = start();
        AtomicInteger confirmed = new AtomicInteger();
        OrderCheckDialog dialog = OrderCheckDialog.create(order(1, "100"));
        // The method reference ignores incrementAndGet's result and counts each confirm.
        dialog.setListener(confirmed::incrementAndGet);
        dialog.show(activity.getSupportFragmentManager(), "check");
        shadowOf(Looper.getMainLooper()).idle();

        View root = dialog.requireView();
        assertEquals("Buy order", ((TextView) root.findViewById(R.id.tv_market_order_check_title)).getText().toString());
        assertEquals("Tencent", ((TextView) root.findViewById(R.id.market_tv_stock_name)).getText().toString());
        assertEquals("Buy", row(root, R.id.bt_tv_direction));
        assertEquals("380.000", row(root, R.id.bt_tv_price));
        assertEquals("100", row(root, R.id.bt_tv_quantity));
        // Worked: 38000 is shown with the trade currency, a thousands separator and two decimals.
        assertEquals("HKD 38,000.00", row(root, R.id.bt_total_amount));
        assertEquals("Valid for the next trading day",
                ((BottomTipTextView) root.findViewById(R.id.bt_tv_order_estimate)).getTip());
        TextView sure = root.findViewById(R.id.market_order_check_sure);
        assertEquals("Confirm Buy", sure.getText().toString());

        sure.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, confirmed.get());
        // Confirming also dismisses the dialog.
        assertFalse(dialog.isAdded());
    }

    @Test
    public void sellBeyondTheHoldingAsksAgainAndCancelStopsTheOrder() throws Exception {
        FragmentActivity activity = start();
        AtomicInteger confirmed = new AtomicInteger();
        OrderCheckDialog dialog = OrderCheckDialog.create(order(2, "150"));
        dialog.setListener(confirmed::incrementAndGet);
        dialog.show(activity.getSupportFragmentManager(), "check");
        shadowOf(Looper.getMainLooper()).idle();

        View root = dialog.requireView();
        assertEquals("More than the position you hold",
                ((BottomTipTextView) root.findViewById(R.id.bt_tv_quantity)).getTip());
        // For a sell beyond the holding, confirm opens a warning instead of telling the form at
        // once.
        root.findViewById(R.id.market_order_check_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment warning = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CommonDialog");
        assertNotNull(warning);
        // The Cancel button is found by its label through button(), which walks the warning's view
        // tree.
        button((ViewGroup) warning.requireView(), "Cancel").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancel stops the order: the listener is never called and the warning is dismissed.
        assertEquals(0, confirmed.get());
        assertFalse(warning.isAdded());
    }

    @Test
    public void closingBeforeTheNextDayAnswerArrivesDoesNotCrash() throws Exception {
        FragmentActivity activity = start();
        List<Runnable> pending = new ArrayList<>();
        // The executor only queues tasks in pending, so the next-day request is held back until
        // after the dialog closes.
        NetworkManager.getInstance().setIoExecutor(pending::add);
        OrderCheckDialog dialog = OrderCheckDialog.create(order(1, "100"));
        dialog.show(activity.getSupportFragmentManager(), "check");
        shadowOf(Looper.getMainLooper()).idle();
        dialog.requireView().findViewById(R.id.market_order_check_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        BackendTestSupport.runCallsInline();
        for (Runnable call : pending) call.run();   // the next-day answer arrives after the close
        shadowOf(Looper.getMainLooper()).idle();
        // Handling the late answer must not throw or bring the closed dialog back.
        assertFalse(dialog.isAdded());
    }

    @Test
    public void londonAmountOrderShowsTheSubmittedAmountInPounds() throws Exception {
        FragmentActivity activity = start();
        Bundle bundle = order(1, "100");
        bundle.putString("counterId", "ST/UK/VOD");
        // GBX is pence sterling; the amount row is expected in GBP.
        bundle.putString("currency", "GBX");
        bundle.putString("trade_currency", "GBP");
        DealInfoBean deal = new DealInfoBean();
        deal.setInputAmount(true);
        deal.setSubmitted_price("1250");
        bundle.putParcelable("deal_info_bean", deal);
        OrderCheckDialog dialog = OrderCheckDialog.create(bundle);
        dialog.show(activity.getSupportFragmentManager(), "check");
        shadowOf(Looper.getMainLooper()).idle();

        // Worked: a submitted amount of 1250 pence divided by 100 gives 12.50 pounds.
        assertEquals("GBP 12.50", row(dialog.requireView(), R.id.bt_total_amount));
    }

    /**
     * Depth-first search for the first Button whose text equals the label; it returns null when
     * there is none, and a null result would make the caller's performClick throw.
     */
    private static Button button(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Button && text.contentEquals(((Button) child).getText())) return (Button) child;
            if (child instanceof ViewGroup) {
                Button found = button((ViewGroup) child, text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
