/*
 * Tests that the main screen opens the trade socket for a member with a capital account and acts
 * on its pushes. setUp starts a local backend and a trade push server, logs the member in with
 * account A1, points the trade client at the push server and registers a listener. The listener
 * queues each push command, which lets the test thread wait for deliveries arriving on another
 * thread. Notices for other accounts show no toast, and two token expiries ask for the trade
 * password only once.
 */
package com.melritec.wealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.melritec.account.AccountManager;
import com.melritec.account.AccountTestLogin;
import com.melritec.common.quoteCenter.quotews.QuoteWsBaseClient;
import com.melritec.mdtrade.dialogs.TradePasswordDialog;
import com.melritec.wealth.service.wealthdata.WealthDataManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import backend.BackendTestSupport;
import backend.LocalBackend;
import backend.trade.TradePushServer;
import global.longbridge.app.android.MainActivity;

/** The home screen opens the trade socket for a member with a capital account; its trade notices reach the member. */
@RunWith(RobolectricTestRunner.class)
public class TradeNoticeTest {
    private LocalBackend backend;
    private TradePushServer trade;
    private ActivityController<MainActivity> controller;
    /**
     * A blocking queue is used because pushes arrive off the test thread; poll waits for them with
     * a timeout.
     */
    private final LinkedBlockingQueue<Integer> arrived = new LinkedBlockingQueue<>();
    private final QuoteWsBaseClient.PushListener counter = (command, body) -> arrived.add(command);

    @Before
    public void setUp() throws Exception {
        backend = BackendTestSupport.start();
        trade = new TradePushServer().start();
        // a logged-in member whose current (main) capital account is lb / A1
        AccountTestLogin.logIn(backend, "13900000061", "lb", "A1", true);
        AccountTestLogin.loadAccounts();
        // The URL must be set before the activity starts, since the screen opens the socket as it
        // comes up.
        WealthDataManager.getInstance().getTradeClient().setWsUrl(trade.url());
        WealthDataManager.getInstance().getTradeClient().addPushListener(counter);
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) controller.pause().stop().destroy();
        WealthDataManager.getInstance().getTradeClient().removePushListener(counter);
        // The socket is closed before the push server stops, and the listener is removed so later
        // tests do not feed this queue.
        WealthDataManager.getInstance().getTradeClient().quitWs();
        trade.shutdown();
        backend.shutdown();
        AccountManager.getInstance().clearLogin();
    }

    private void awaitPushes(int count) throws InterruptedException {
        // Each expected push must carry command 201 and arrive within 10 seconds; a timeout
        // returns null and fails the assertion.
        for (int i = 0; i < count; i++) assertEquals(Integer.valueOf(201), arrived.poll(10, TimeUnit.SECONDS));
        // Pushes are handled on the main thread, so the toast or dialog appears only after this
        // idle.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aLimitedNoticeOfTheCurrentAccountIsShownAndAnExpiredTokenIsAskedForOnce() throws Exception {
        // visible() attaches the window, which the toast and the password dialog need.
        controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        assertTrue(trade.awaitConnection());

        // A notice for account A2, not the current A1, must not produce a toast.
        trade.limitAccount("lb", "A2", "other account");
        awaitPushes(1);
        assertNull(ShadowToast.getTextOfLatestToast());
        trade.limitAccount("lb", "A1", "Account limited");
        awaitPushes(1);
        assertEquals("Account limited", ShadowToast.getTextOfLatestToast());

        // Two expiries in a row must still end with a single password dialog.
        trade.expireTradeToken();
        trade.expireTradeToken();
        awaitPushes(2);
        // the trade password is asked for once, on the screen in front
        int asked = 0;
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof TradePasswordDialog) asked++;
        }
        assertEquals(1, asked);
    }
}
