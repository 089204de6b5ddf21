/*
 * Runs a cancel from the order control dialog to the trade gateway and back. A local trade
 * endpoint holds one Tencent buy order, and the router's order service shows its cancel dialog.
 * The test clicks Confirm, then checks the submit callback's codes, the Order object's status, the
 * endpoint's stored order and the service's status text. Network work runs inline, so idling the
 * main looper is enough to finish each step.
 */
package com.melritec.mdtrade;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.melritec.android.mdtrade.export.entity.Order;
import com.melritec.android.mdtrade.export.entity.OrderCompose;
import com.melritec.android.mdtrade.export.service.OrderService;
import com.melritec.android.mdtrade.export.util.DialogRequestChain;
import com.melritec.common.router.RouteTable;
import com.melritec.core.network.NetworkManager;
import com.melritec.mdtrade.utils.OrderConditionUtils;
import com.melritec.mdtrade.utils.OrderSubmitCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.LocalBackend;
import backend.trade.TradeEndpoint;

@RunWith(RobolectricTestRunner.class)
public class CancelOrderTest {
    /**
     * Hosts the trade endpoint; each test gets its own instance, shut down afterwards.
     */
    private final LocalBackend server = new LocalBackend();

    @After
    public void tearDown() {
        server.shutdown();
    }

    /**
     * Depth-first search for the first Button whose text equals the label, returning null when
     * none matches.
     */
    private static Button button(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) return (Button) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void confirmedCancelReachesTheGatewayAndTheCaller() throws Exception {
        TradeEndpoint backend = new TradeEndpoint();
        // keepOrder stores an open order and returns its id. The Order below must carry that id
        // for the cancel to hit this record.
        String id = backend.keepOrder("ST/HK/700", "Tencent", "Buy", "LO", "380.2", "100");
        server.add(backend).start();
        // IO tasks run inline on the calling thread, so the cancel request completes within the
        // looper idle after the click.
        NetworkManager.getInstance().setIoExecutor(Runnable::run);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Order order = new Order();
        order.setId(id);
        order.setCounter_id("ST/HK/700");
        order.setName("Tencent");
        // The order starts as NewStatus so the change to CanceledStatus can be seen.
        order.setStatus("NewStatus");
        OrderCompose compose = new OrderCompose(order);
        DialogRequestChain.OrderDialogRequest request = new DialogRequestChain.OrderDialogRequest(activity);
        List<Integer> codes = new ArrayList<>();
        // Records 0 on success and the error code otherwise, so List.of(0) means exactly one
        // successful cancel.
        request.setOnSubmitCallback((ok, o, type, code) -> {
            codes.add(ok ? 0 : code);
            return kotlin.Unit.INSTANCE;
        });

        OrderService service = (OrderService) RouteTable.orderService().provider().get();
        // OrderSubmitCallback wraps the request so the request's callback hears the outcome.
        service.showOrderControl(activity, compose, new OrderSubmitCallback(request));
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is looked up by the cancel tag after the idle; it must be shown by then for
        // requireView to work.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(OrderConditionUtils.CANCEL_DIALOG_TAG);
        button(dialog.requireView(), "Confirm").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(0), codes);
        // The cancel must show in three places: the passed Order, the endpoint's stored record,
        // and the text the service gives for the new status.
        assertEquals("CanceledStatus", order.getStatus());
        assertEquals("CanceledStatus", backend.orders().get(0).getString("status"));
        assertEquals("Canceled", service.getStatusText(activity, order.getStatus()));
    }
}
