package appdata;

import com.melritec.account.AccountManager;

/** The stored login session, as the backup agent sees it. */
public final class AccountStore {
    private AccountStore() {
    }

    /** Reads the session again from the preferences a restore just wrote. */
    public static void reload() {
        AccountManager.getInstance().reload();
    }
}
