package com.melritec.wealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.melritec.common.router.service.AccountService;
import com.melritec.common.router.service.TradeService;
import com.melritec.wealth.mvp.ui.fragment.SecondVerifyFragment;
import com.melritec.wealth.mvp.widget.SecondVerifyView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.AppContext;

@RunWith(RobolectricTestRunner.class)
public class SecondVerifyTest {

    @Test
    public void accountNeedingSecondVerifyShowsItAndTheStartedCheckHoldsTheProgressForASecond() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        backend.LocalBackend server = backend.BackendTestSupport.start();
        // a member whose capital account has a trade password, the trade session not unlocked
        WealthTestServices.provideIfNone(com.melritec.common.router.service.WealthService.class, "/wealth/service",
                (proxy, method, args) -> null);
        com.melritec.account.AccountTestLogin.logIn(server, "13900000031", true);
        com.melritec.account.AccountTestLogin.loadAccounts();
        WealthTestServices.provideIfNone(TradeService.class, "/trade/service", (proxy, method, args) -> {
            if ("showTradeAuth".equals(method.getName())) {
                ((TradeService.TradeCallback) args[1]).onVerify2FAStart();
            }
            return null;
        });
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, SecondVerifyFragment.createFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        SecondVerifyView verify = controller.get().findViewById(R.id.verifyView);
        assertEquals(View.VISIBLE, verify.getVisibility());

        verify.getVerifyButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(progress.isShowing());
        controller.pause().stop().destroy();
        server.shutdown();
        com.melritec.account.AccountManager.getInstance().clearLogin();
    }
}
