/*
 * One Robolectric test of the second-verify fragment, run end to end against a local backend with
 * account, capital-account and trade-session endpoints. It logs in with a trade password set,
 * loads accounts and resets the trade state, then hosts the fragment in a bare activity. Tapping
 * verify brings up the trade password dialog; confirming the password shows a progress dialog for
 * one second and leaves the trade unlocked. tearDown shuts the server down and clears the login,
 * so no session carries into other tests.
 */
package com.melritec.wealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.melritec.common.router.service.AccountService;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.TradeService;
import com.melritec.core.network.NetworkManager;
import com.melritec.mdtrade.dialogs.TradePasswordDialog;
import com.melritec.wealth.mvp.ui.fragment.SecondVerifyFragment;
import com.melritec.wealth.mvp.widget.SecondVerifyView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.AppContext;
import backend.LocalBackend;
import backend.trade.TradeSessionEndpoint;

@RunWith(RobolectricTestRunner.class)
public class SecondVerifyTest {
    /**
     * The server is created with the instance but started only inside the test, after every
     * endpoint has been added.
     */
    private final LocalBackend server = new LocalBackend();

    @After
    public void tearDown() {
        server.shutdown();
        com.melritec.account.AccountManager.getInstance().clearLogin();
    }

    @Test
    public void accountNeedingSecondVerifyShowsItAndTheStartedCheckHoldsTheProgressForASecond() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        TradeSessionEndpoint session = new TradeSessionEndpoint();
        // The session accepts 135790 as the trade password, the same value typed into the dialog
        // later.
        session.setTradePassword("", "135790");
        server.install(new backend.AccountEndpoints());
        server.install(new backend.account.CapitalAccountEndpoints());
        server.add(session).start();
        // Network IO runs on the calling thread, so each request completes before the main looper
        // is idled.
        NetworkManager.getInstance().setIoExecutor(Runnable::run);
        // a logged-in member whose capital account has a trade password (the trade session locked)
        com.melritec.account.AccountTestLogin.logIn(server, "13900000031", true);
        com.melritec.account.AccountTestLogin.loadAccounts();
        TradeService trade = RouteTable.tradeService().route().get();
        // The trade state is reset first, so the final unlocked check can only pass through the
        // verify flow.
        trade.resetTrade();
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, SecondVerifyFragment.createFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        SecondVerifyView verify = controller.get().findViewById(R.id.verifyView);
        // The account needs a second verification, so the view is shown.
        assertEquals(View.VISIBLE, verify.getVisibility());

        verify.getVerifyButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the trade service asks for the trade password; the check starts once it is given
        View password = ((DialogFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag(TradePasswordDialog.TAG)).requireView();
        ((EditText) password.findViewById(com.melritec.trade.R.id.trade_password_input)).setText("135790");
        password.findViewById(com.melritec.trade.R.id.trade_password_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The most recent dialog after confirming is the progress dialog of the started check.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // The progress stays up until a full second of main-looper time has passed; advancing the
        // clock that far lets its dismissal run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(progress.isShowing());
        assertTrue(trade.isTradeUnlocked());
        controller.pause().stop().destroy();
    }
}
