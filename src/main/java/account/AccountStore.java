package account;

import com.melritec.account.AccountManager;

import storage.AccountPrefs;

/** The signed-in account's id and token, as the login session keeps them (AccountManager, AccountPrefs). */
public final class AccountStore {

    private AccountStore() {
    }

    /** The logged-in member's id ("" when logged out). */
    public static String getAccountId() {
        String id = AccountManager.getInstance().getMemberId();
        return id == null ? "" : id;
    }

    /** Sets the session's access token ("" once signed out). */
    public static void setToken(String token) {
        AccountPrefs.setToken(token);
    }
}
