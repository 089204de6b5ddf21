package com.melritec.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.melritec.account.mvp.model.entity.AppToken;
import com.melritec.account.mvp.model.entity.Login;
import com.melritec.account.mvp.model.entity.re.ReRefreshToken;
import com.melritec.account.mvp.ui.activity.DeviceManageActivity;
import com.melritec.core.network.ApiResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

import backend.AccountEndpoints;
import backend.BackendTestSupport;
import backend.LocalBackend;
import r2.AccountApi;
import com.melritec.common.router.RouteTable;
import storage.AccountPrefs;

/** An expired session: the server answers 401, the app renews the session and sends the call again. */
@RunWith(RobolectricTestRunner.class)
public class SessionRenewalTest {
    private LocalBackend backend;
    private ActivityController<DeviceManageActivity> controller;

    @Before
    public void setUp() throws Exception {
        backend = BackendTestSupport.start();
        AccountTestLogin.service(); // the account service is up before the member logs in, as at app start
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        backend.shutdown();
    }

    @Test
    public void expiredTokenIsRenewedAndTheCallSentAgain() {
        AccountEndpoints accounts = backend.endpoints(AccountEndpoints.class);
        AccountEndpoints.Account account = accounts.addAccount(86, "13900000001", "pw", false, null);
        Map<String, Object> answer = accounts.openLogin(account);
        Login login = new Login();
        login.token = (String) answer.get("token");
        login.refresh_token = (String) answer.get("refresh_token");
        login.member_id = account.memberId;
        AccountManager.getInstance().setLogin(login);
        accounts.expireSession(login.token);

        controller = Robolectric.buildActivity(DeviceManageActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = controller.get().findViewById(R.id.rv_devices);
        assertEquals(1, list.getAdapter().getItemCount());
        List<LocalBackend.Call> calls = backend.calls();
        int n = calls.size();
        assertEquals("/v1/member/devices", calls.get(n - 3).path);
        assertEquals("/v1/auth/refresh_token", calls.get(n - 2).path);
        assertEquals(login.refresh_token, calls.get(n - 2).param("refresh_token"));
        assertEquals("/v1/member/devices", calls.get(n - 1).path);
        assertEquals(account.memberId, accounts.memberOf(calls.get(n - 1).header("authorization")));
        assertEquals(AccountPrefs.getToken(), calls.get(n - 1).header("authorization"));
        assertEquals(calls.get(n - 1).header("authorization"), AccountManager.getInstance().getToken());   // the app holds the renewed token
    }

}
