/*
 * Checks that an order confirmation with a price of 0 is stopped at the first check. The request's
 * price is set to "0", and the confirm toggle listener is given the account service and a next
 * checker that only records that it was reached. After confirmation the test checks four things:
 * the toast, the failure code the submit callback received, that the next checker never ran, and
 * that the account's quick-modify confirm setting is unchanged.
 */
package com.melritec.mdtrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.melritec.android.mdtrade.export.util.DialogRequestChain;
import com.melritec.android.mdtrade.export.util.OrderConfirmChecker;
import com.melritec.common.router.service.AccountService;
import com.melritec.mdtrade.utils.OrderConfirmToggleListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuickModifyPriceRefusedTest {

    @Test
    public void zeroPriceIsRefusedBeforeAnythingIsSavedOrSent() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The account service as the app has it (its settings are the interface's stored defaults).
        com.melritec.common.router.RouteTable.ensureReady();
        AccountService account = (AccountService) com.melritec.common.router.RouteTable.accountService().get();
        List<String> steps = new ArrayList<>();
        // If the chain went on, this checker would add "next". An empty list therefore shows the
        // chain stopped here.
        OrderConfirmChecker next = new OrderConfirmChecker() {
            @Override
            public void process(DialogRequestChain.OrderDialogRequest request, OrderConfirmChecker processor) {
                steps.add("next");
            }
        };
        DialogRequestChain.OrderDialogRequest request = new DialogRequestChain.OrderDialogRequest(activity);
        request.setPriceText("0");
        List<Integer> codes = new ArrayList<>();
        request.setOnSubmitCallback((ok, order, type, code) -> {
            // A success is recorded as 0 and a failure as its code. The expected [-1] means
            // exactly one failed submit.
            codes.add(ok ? 0 : code);
            return kotlin.Unit.INSTANCE;
        });

        new OrderConfirmToggleListener(request, account, next).onConfirm(true);

        assertEquals("The price must be above 0", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(-1), codes);
        assertTrue(steps.isEmpty());
        // The setting is still enabled, so the refusal happened before the toggle was saved.
        assertTrue(account.isQuickModifyConfirmEnabled());
    }
}
