/*
 * Checks that a call refused with 401 for an expired session leads to one refresh-token call and a
 * retry with the new token. The first test logs in by hand with a backend login and expires its
 * token. It then opens the device list and reads the backend's call log for the order devices,
 * refresh, devices. The second test runs the Portfolio's asset loads on a thread pool. An
 * interceptor holds each 401 until two have arrived, so both loads are refused before either
 * renews. It then checks there was a single refresh and the member is still logged in.
 */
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
import backend.WealthAssetsEndpoints;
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
        // Only the first test opens a page, so controller can be null here.
        if (controller != null) controller.pause().stop().destroy();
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
        // Expiring the token after setLogin makes the page's first request fail with 401.
        accounts.expireSession(login.token);

        controller = Robolectric.buildActivity(DeviceManageActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = controller.get().findViewById(R.id.rv_devices);
        // One device listed shows the retried request succeeded.
        assertEquals(1, list.getAdapter().getItemCount());
        List<LocalBackend.Call> calls = backend.calls();
        int n = calls.size();
        // The last three calls must be the refused load, the renewal with the stored refresh
        // token, then the same load again.
        assertEquals("/v1/member/devices", calls.get(n - 3).path);
        assertEquals("/v1/auth/refresh_token", calls.get(n - 2).path);
        assertEquals(login.refresh_token, calls.get(n - 2).param("refresh_token"));
        assertEquals("/v1/member/devices", calls.get(n - 1).path);
        assertEquals(account.memberId, accounts.memberOf(calls.get(n - 1).header("authorization")));
        // The retry's token is also what the prefs store now holds.
        assertEquals(AccountPrefs.getToken(), calls.get(n - 1).header("authorization"));
        assertEquals(calls.get(n - 1).header("authorization"), AccountManager.getInstance().getToken());   // the app holds the renewed token
    }

    /** The Portfolio's loads go together on the app's own threads: both refused, the session is renewed once and the member stays in. */
    @Test
    public void loadsRefusedTogetherRenewTheSessionOnceAndTheMemberStaysLoggedIn() throws Exception {
        AccountEndpoints accounts = backend.endpoints(AccountEndpoints.class);
        AccountEndpoints.Account account = AccountTestLogin.logIn(backend, "13900000002", false);
        backend.endpoints(WealthAssetsEndpoints.class).addPosition(account.memberId, "lb", "ST/US/AAPL", "Apple Inc.", "USD", "40", "40", "150", "180");
        accounts.expireSession(AccountManager.getInstance().getToken());
        // Counts the two refused answers the interceptor waits on.
        java.util.concurrent.CountDownLatch refused = new java.util.concurrent.CountDownLatch(2);
        com.melritec.core.network.NetworkManager network = com.melritec.core.network.NetworkManager.getInstance();
        okhttp3.OkHttpClient inline = network.getClient();
        // A real thread pool lets the loads run at once, and the client is swapped for one with
        // the holding interceptor.
        network.setIoExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        network.setClient(inline.newBuilder().addInterceptor(chain -> {
            okhttp3.Response answer = chain.proceed(chain.request());
            if (answer.code() == 401) {   // the first two loads are both refused before either renews
                refused.countDown();
                try {
                    // Each refused call waits up to five seconds for the other, so both 401s are
                    // in before any renewal starts.
                    refused.await(5, java.util.concurrent.TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new java.io.InterruptedIOException();
                }
            }
            return answer;
        }).build());
        com.melritec.common.router.service.WealthService wealth =
                (com.melritec.common.router.service.WealthService) RouteTable.wealthService().navigation().get();
        boolean[] loaded = new boolean[1];
        wealth.loadAssets(() -> loaded[0] = true);
        // Polls for up to ten seconds, draining the main looper so callbacks posted there can run,
        // until the load callback fires.
        for (long end = System.currentTimeMillis() + 10_000; !loaded[0] && System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        network.setClient(inline);
        // Restores the original client and an inline executor, so later calls run on the calling
        // thread.
        network.setIoExecutor(Runnable::run);

        // Both refused loads must share one renewal.
        assertEquals(1, backend.calls().stream().filter(c -> c.path.equals("/v1/auth/refresh_token")).count());
        assertEquals(account.memberId, accounts.memberOf(AccountManager.getInstance().getToken()));
        // The added position showing as the first stock hold means the load completed after the
        // renewal.
        assertEquals("ST/US/AAPL", wealth.getStockHolds(false).get(0).getCounter_id());
    }
}
