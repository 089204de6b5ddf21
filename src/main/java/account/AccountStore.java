package account;

import android.content.Context;
import android.content.SharedPreferences;

import app.AppContext;

/** The signed-in account's id, kept across launches (and restored from backup). */
public final class AccountStore {
    private static final String PREFS = "account_store";
    private static final String KEY_ACCOUNT_ID = "account_id";
    private static String accountId;

    private AccountStore() {
    }

    private static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized String getAccountId() {
        if (accountId == null) {
            accountId = prefs().getString(KEY_ACCOUNT_ID, "");
        }
        return accountId;
    }

    public static synchronized void setAccountId(String id) {
        accountId = id == null ? "" : id;
        prefs().edit().putString(KEY_ACCOUNT_ID, accountId).apply();
    }

    /** Reads the id again from storage (after a restore). */
    public static synchronized void reload() {
        accountId = null;
        getAccountId();
    }

    private static final String KEY_TOKEN = "token";

    /** The account's access token ("" once signed out). */
    public static synchronized String getToken() {
        return prefs().getString(KEY_TOKEN, "");
    }

    public static synchronized void setToken(String token) {
        prefs().edit().putString(KEY_TOKEN, token == null ? "" : token).apply();
    }
}
