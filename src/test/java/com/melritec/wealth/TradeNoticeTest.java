package com.melritec.wealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.melritec.account.AccountManager;
import com.melritec.account.AccountTestLogin;
import com.melritec.mdtrade.dialogs.TradePasswordDialog;
import com.melritec.wealth.service.wealthdata.engine.TradeNoticeHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.AppContext;
import backend.BackendTestSupport;
import backend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class TradeNoticeTest {
    private LocalBackend backend;
    private ActivityController<FragmentActivity> controller;

    @Before
    public void setUp() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        backend = BackendTestSupport.start();
        // a logged-in member whose current (main) capital account is lb / A1
        AccountTestLogin.logIn(backend, "13900000061", "lb", "A1", true);
        AccountTestLogin.loadAccounts();
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        backend.shutdown();
        AccountManager.getInstance().clearLogin();
    }

    @Test
    public void aLimitedNoticeOfTheCurrentAccountIsShownAndAnExpiredTokenIsAskedForOnce() {
        TradeNoticeHandler handler = new TradeNoticeHandler();
        handler.onTradeMessage("{\"type\":\"trade_account_limited\",\"message\":\"other account\","
                + "\"props\":\"{\\\"account_channel\\\":\\\"lb\\\",\\\"aaid\\\":\\\"A2\\\"}\"}");
        assertNull(ShadowToast.getTextOfLatestToast());
        handler.onTradeMessage("{\"type\":\"trade_account_limited\",\"message\":\"Account limited\","
                + "\"props\":\"{\\\"account_channel\\\":\\\"lb\\\",\\\"aaid\\\":\\\"A1\\\"}\"}");
        assertEquals("Account limited", ShadowToast.getTextOfLatestToast());

        handler.onTradeMessage("{\"type\":\"trade_token_required\"}");
        handler.onTradeMessage("{\"type\":\"trade_token_required\"}");
        handler.onTradeMessage("not json");
        shadowOf(Looper.getMainLooper()).idle();
        // the trade password is asked for once, on the screen in front
        int asked = 0;
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof TradePasswordDialog) asked++;
        }
        assertEquals(1, asked);
    }
}
