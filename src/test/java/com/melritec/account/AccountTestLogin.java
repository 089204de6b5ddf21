package com.melritec.account;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melritec.account.mvp.model.entity.Login;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.AccountService;

import java.util.Map;

import backend.AccountEndpoints;
import backend.LocalBackend;
import backend.account.CapitalAccountEndpoints;

/**
 * Logs a member of the local backend in as the login screens do (the login answer stored through
 * AccountManager), and lets the account service fetch the member's capital accounts.
 */
public final class AccountTestLogin {
    private AccountTestLogin() {
    }

    public static AccountService service() {
        RouteTable.ensureReady();
        return (AccountService) RouteTable.router.accountService().get();
    }

    /** A new member with no capital account yet, logged in. */
    public static AccountEndpoints.Account logInWithoutAccounts(LocalBackend backend, String mobile) {
        AccountEndpoints accounts = backend.endpoints(AccountEndpoints.class);
        AccountEndpoints.Account account = accounts.addAccount(86, mobile, "pw", false, null);
        Map<String, Object> answer = accounts.openLogin(account);
        Login login = new Login();
        login.token = (String) answer.get("token");
        login.refresh_token = (String) answer.get("refresh_token");
        login.member_id = account.memberId;
        AccountManager.getInstance().setLogin(login);
        return account;
    }

    /** A new member with one main ("lb") capital account, opened, with or without a trade password; logged in. */
    public static AccountEndpoints.Account logIn(LocalBackend backend, String mobile, boolean tradePassword) {
        return logIn(backend, mobile, "lb", null, tradePassword);
    }

    /** The same with the capital account's channel and aaid (null: "A" and the member id). */
    public static AccountEndpoints.Account logIn(LocalBackend backend, String mobile, String channel, String aaid,
                                                 boolean tradePassword) {
        AccountEndpoints accounts = backend.endpoints(AccountEndpoints.class);
        AccountEndpoints.Account account = accounts.addAccount(86, mobile, "pw", false, null);
        backend.endpoints(CapitalAccountEndpoints.class).addCapitalAccount(account.memberId,
                aaid == null ? "A" + account.memberId : aaid, channel, true, tradePassword);
        Map<String, Object> answer = accounts.openLogin(account);
        Login login = new Login();
        login.token = (String) answer.get("token");
        login.refresh_token = (String) answer.get("refresh_token");
        login.member_id = account.memberId;
        AccountManager.getInstance().setLogin(login);
        return account;
    }

    /**
     * Asks for the account status now and lets the answer apply (with a callback, as screens that
     * wait for the accounts do, so the request throttle does not hold it back).
     */
    public static void loadAccounts() {
        service().setStatusCallback(account -> { });
        shadowOf(Looper.getMainLooper()).idle();
    }
}
