/*
 * Tests the AccountService that the router returns, against a local backend started fresh for each
 * test. A test logs a member in, which registers one opened main ("lb") capital account, and may
 * add more accounts on the backend. loadAccounts then fetches the account status so the service's
 * cached lists are filled. Assertions read the service, the requests the backend recorded, and
 * AccountPrefs. tearDown clears the singleton login before stopping the backend.
 */
package com.melritec.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melritec.common.global.entity.CapitalAccountItem;
import com.melritec.common.router.service.AccountService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.AccountEndpoints;
import backend.BackendTestSupport;
import backend.LocalBackend;
import backend.account.CapitalAccountEndpoints;
import r2.AccountApi;
import storage.AccountPrefs;

/** The account service as the app reaches it (/account/service) against the local backend. */
@RunWith(RobolectricTestRunner.class)
public class AccountServiceImplTest {
    private LocalBackend backend;
    private AccountService service;

    @Before
    public void setUp() throws Exception {
        backend = BackendTestSupport.start();
        // The service is looked up through the router table, after the backend has started.
        service = AccountTestLogin.service();
    }

    @After
    public void tearDown() {
        AccountManager.getInstance().clearLogin();
        backend.shutdown();
    }

    @Test
    public void loggedInMemberGetsItsCapitalAccountsFromTheServer() {
        // No member is logged in yet, so the service reports logged out.
        assertFalse(service.isLoggedIn());
        AccountEndpoints.Account member = AccountTestLogin.logIn(backend, "13900000041", false);
        // The arguments after the channel are opened and trade password, so B2 is an unopened
        // "lb_sg" account with no trade password.
        backend.endpoints(CapitalAccountEndpoints.class).addCapitalAccount(member.memberId, "B2", "lb_sg", false, false);
        AccountTestLogin.loadAccounts();

        assertTrue(service.isLoggedIn());
        assertEquals(member.memberId, service.getMemberId());
        // The status request carried the member's token in its authorization header, and the
        // backend maps that token back to the member.
        LocalBackend.Call status = backend.lastCall("/v1/portfolio/asset/account/status");
        assertEquals(member.memberId, backend.endpoints(AccountEndpoints.class).memberOf(status.header("authorization")));
        // There are two accounts in all, the main one and B2, but only the main one is opened, so
        // getCapitalAccounts has one entry.
        assertEquals(2, service.getAllCapitalAccounts().size());
        assertEquals(1, service.getCapitalAccounts().size());   // opened
        assertTrue(service.hasOpenedAccount());
        // The channel is that of the main account logIn opened. Its aaid defaults to "A" followed
        // by the member id.
        assertEquals("lb", service.getAccountChannel());
        assertEquals("A" + member.memberId, service.getPrimaryCapitalAccount().getAaid());
    }

    @Test
    public void switchingTheCapitalAccountTellsTheListeners() {
        AccountEndpoints.Account member = AccountTestLogin.logIn(backend, "13900000042", false);
        // This second account is opened and has a trade password, so it can be switched to.
        backend.endpoints(CapitalAccountEndpoints.class).addCapitalAccount(member.memberId, "S" + member.memberId, "lb_sg", true, true);
        AccountTestLogin.loadAccounts();
        List<CapitalAccountItem> heard = new ArrayList<>();
        // The owner object is the key the listener is registered under and later removed by.
        Object owner = new Object();
        service.addCapitalAccountListener(owner, heard::add);

        // Switching to the Singapore account notifies the listener once, changes the service's
        // channel, and stores the channel in AccountPrefs.
        service.updateAccount("lb_sg", "S" + member.memberId, true);

        assertEquals(1, heard.size());
        assertEquals("lb_sg", heard.get(0).getAccount_channel());
        assertEquals("lb_sg", service.getAccountChannel());
        assertEquals("lb_sg", AccountPrefs.getAccountChannel(true));
        assertTrue(service.needTradeUnlock());   // the Singapore account has a trade password
        service.removeCapitalAccountListener(owner);
        // Once the listener is removed, switching back to the main account adds nothing to heard.
        service.updateAccount("lb", "A" + member.memberId, true);
        assertEquals(1, heard.size());
    }

    @Test
    public void pickingAnAccountInThePickerSwitchesToIt() {
        AccountEndpoints.Account member = AccountTestLogin.logIn(backend, "13900000044", false);
        backend.endpoints(CapitalAccountEndpoints.class).addCapitalAccount(member.memberId, "P" + member.memberId, "lb_papertrading", true, false);
        AccountTestLogin.loadAccounts();
        // A bare FragmentActivity serves as the host for the picker dialog's fragment manager.
        androidx.fragment.app.FragmentActivity host = org.robolectric.Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();

        service.showAccountDialog(host.getSupportFragmentManager(), new com.melritec.common.uiLib.dialog.AccountShowOption(), null, false, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The picker is added under this tag. Its rows are found by the text of their channel, and
        // clicking a row switches to that account.
        androidx.fragment.app.DialogFragment picker = (androidx.fragment.app.DialogFragment) host.getSupportFragmentManager()
                .findFragmentByTag("CapitalAccountSelectDialogFragment");
        ArrayList<android.view.View> rows = new ArrayList<>();
        picker.requireView().findViewsWithText(rows, "lb_papertrading", android.view.View.FIND_VIEWS_WITH_TEXT);
        rows.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("lb_papertrading", service.getAccountChannel());
        // The display name of the picked account is its aaid, and the picker is removed after the
        // pick.
        assertEquals("P" + member.memberId, service.getAccountDisplayName());
        assertFalse(picker.isAdded());
    }

    @Test
    public void refusedSessionRenewalSignsTheMemberOut() {
        AccountEndpoints.Account member = AccountTestLogin.logIn(backend, "13900000043", false);
        AccountEndpoints accounts = backend.endpoints(AccountEndpoints.class);
        // The backend no longer accepts the current token, and the stored refresh token is one the
        // backend never issued, so renewing the session must fail.
        accounts.expireSession(AccountManager.getInstance().getToken());
        AccountPrefs.setRefreshToken("no-such-refresh-token");

        // Any authorized call now needs a renewal. execute runs it synchronously, and idling
        // applies the sign-out that is posted to the main thread.
        AccountApi.api.getAccountStatus().execute();
        shadowOf(Looper.getMainLooper()).idle();

        // The renewal request sent the refresh token stored in AccountPrefs.
        assertEquals("no-such-refresh-token", backend.lastCall("/v1/auth/refresh_token").param("refresh_token"));
        assertFalse(service.isLoggedIn());
        // The token left after the sign-out belongs to no member on the backend.
        assertNull(accounts.memberOf(AccountManager.getInstance().getToken()));
        assertEquals("", service.refreshToken());   // nothing left to renew with
    }
}
