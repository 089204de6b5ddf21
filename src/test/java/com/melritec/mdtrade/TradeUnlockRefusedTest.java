/*
 * Drives unlocking trading with a wrong trade password against a local trade-session endpoint. The
 * trade service is reset first, then asked to check the login, which shows the password prompt
 * dialog. The test types a password the endpoint does not accept and confirms it. It then checks
 * each result: the failure callback, the prompt's error text, the unlock state, the token, and the
 * tokens the endpoint issued.
 */
package com.melritec.mdtrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.TradeService;
import com.melritec.core.network.NetworkManager;
import com.melritec.mdtrade.dialogs.TradePasswordDialog;
import com.melritec.trade.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.LocalBackend;
import backend.trade.TradeSessionEndpoint;

/** A wrong trade password is refused by the gateway: the prompt stays with its message, trading stays locked. */
@RunWith(RobolectricTestRunner.class)
public class TradeUnlockRefusedTest {
    private final LocalBackend server = new LocalBackend();

    @After
    public void tearDown() {
        server.shutdown();
    }

    @Test
    public void wrongTradePasswordKeepsTradingLocked() throws Exception {
        TradeSessionEndpoint session = new TradeSessionEndpoint();
        // The endpoint accepts "111222", so the "999999" typed later is wrong.
        session.setTradePassword("", "111222");
        server.add(session).start();
        NetworkManager.getInstance().setIoExecutor(Runnable::run);
        TradeService trade = RouteTable.tradeService().route().get();
        // Trading is reset to locked so that no unlock left over from another test can skip the
        // prompt.
        trade.resetTrade();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> failures = new ArrayList<>();

        // Only onFail is overridden. Each failure message is collected, so the test can check
        // there was exactly one.
        trade.checkLogin(activity.getSupportFragmentManager(), new TradeService.TradeCallback() {
            @Override
            public void onFail(String msg) {
                failures.add(msg);
            }
        }, true);
        // The prompt dialog is shown through the main looper, so the looper must run before the
        // dialog can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment prompt = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(TradePasswordDialog.TAG);
        View view = prompt.requireView();
        ((EditText) view.findViewById(R.id.trade_password_input)).setText("999999");
        view.findViewById(R.id.trade_password_confirm).performClick();
        // This runs the password request's response on the main thread, which updates the prompt
        // and calls the callback.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("wrong trade password"), failures);
        // The same message appears inside the prompt, whose view is still the one found before
        // confirming.
        assertEquals("wrong trade password", ((TextView) view.findViewById(R.id.trade_password_error)).getText().toString());
        assertFalse(trade.isTradeUnlocked());
        assertNull(trade.getTradeToken(null));
        // The endpoint issued no token, so the refusal came from the server and not only from the
        // app.
        assertTrue(session.issuedTokens().isEmpty());
    }
}
