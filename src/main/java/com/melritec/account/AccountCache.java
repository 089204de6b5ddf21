/*
 * Keeps the signed-in member's account values in the private preferences store "account_cache",
 * one key per value, behind a single shared instance. Every getter and setter opens the store
 * again through the app context, so that context must be set up before any call. Getters fall back
 * to null, false or 0 for a key never written. Setters write with apply, which updates the
 * in-memory store at once and writes to disk later. clearExcept wipes this store and the session
 * store together.
 */
package com.melritec.account;

import android.content.Context;
import android.content.SharedPreferences;

import app.AppContext;

/**
 * What the account service keeps between runs for the signed-in member: the last account status
 * answer, the session key and the member's account flags and choices (one key each).
 */
public final class AccountCache {
    private static final String PREFS = "account_cache";
    /**
     * Created eagerly and returned by every getInstance call; it holds no fields, so all state
     * lives in the preferences.
     */
    private static final AccountCache INSTANCE = new AccountCache();

    public static AccountCache getInstance() {
        return INSTANCE;
    }

    /**
     * Looked up on each call instead of kept in a field; within one process Android hands back the
     * same SharedPreferences object for a given name.
     */
    private SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getAccountStatusJson() {
        return prefs().getString("account_status_json", null);
    }

    /**
     * A null value removes the key, so the getter returns null again.
     */
    public void setAccountStatusJson(String value) {
        prefs().edit().putString("account_status_json", value).apply();
    }

    public boolean isAccountReady() {
        return prefs().getBoolean("account_ready", false);
    }

    public String getAccountSecret() {
        return prefs().getString("account_secret", null);
    }

    public boolean isAccountSynced() {
        return prefs().getBoolean("account_synced", false);
    }

    public boolean isAccountDisabled() {
        return prefs().getBoolean("account_disabled", false);
    }

    public int getAccountLevel() {
        return prefs().getInt("account_level", 0);
    }

    public long getLastAccountTime() {
        return prefs().getLong("last_account_time", 0L);
    }

    public void setAccountSyncing(boolean value) {
        prefs().edit().putBoolean("account_syncing", value).apply();
    }

    public String getAccountPlatform() {
        return prefs().getString("account_platform", null);
    }

    public String getSessionKey() {
        return prefs().getString("session_key", null);
    }

    public void setSessionKey(String value) {
        prefs().edit().putString("session_key", value).apply();
    }

    public boolean isAccountApproved() {
        return prefs().getBoolean("account_approved", false);
    }

    public boolean isAccountFunded() {
        return prefs().getBoolean("account_funded", false);
    }

    public String getAccountScope() {
        return prefs().getString("account_scope", null);
    }

    public void selectAccount(String value) {
        prefs().edit().putString("selected_account", value).apply();
    }

    public int getAccountVersion() {
        return prefs().getInt("account_version", 0);
    }

    public void setAccountTimeChecked(boolean value) {
        prefs().edit().putBoolean("account_time_checked", value).apply();
    }

    public void setAccountSwitch(boolean value) {
        prefs().edit().putBoolean("account_switch", value).apply();
    }

    public String getAccountGuid() {
        return prefs().getString("account_guid", null);
    }

    public void setAccountAlert(boolean value) {
        prefs().edit().putBoolean("account_alert", value).apply();
    }

    public void setAccountRemember(boolean value) {
        prefs().edit().putBoolean("account_remember", value).apply();
    }

    public void setAccountLocked(boolean value) {
        prefs().edit().putBoolean("account_locked", value).apply();
    }

    public String getAccountFlag() {
        return prefs().getString("account_flag", null);
    }

    public boolean isAccountDirty() {
        return prefs().getBoolean("account_dirty", false);
    }

    public String getAccountAvatarUrl() {
        return prefs().getString("account_avatar_url", null);
    }

    /**
     * Reads any key of this store, including keys that no named getter covers.
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /** Clears the account values kept here and in the session store, except the given keys. */
    public void clearExcept(Context context, java.util.Set<String> exceptKeys) {
        // "account_session" is the store AccountManager keeps its token, member id and refresh
        // token in, so those go too unless exceptKeys names them.
        for (String name : new String[]{PREFS, "account_session"}) {
            SharedPreferences store = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = store.edit();
            // The keys come from a getAll snapshot taken before any removal. exceptKeys must not
            // be null. Example: with session_key and account_level stored and exceptKeys
            // {"session_key"}, only account_level is removed.
            for (String key : store.getAll().keySet()) {
                if (!exceptKeys.contains(key)) {
                    editor.remove(key);
                }
            }
            // The queued removals of one store are applied together here, once per store.
            editor.apply();
        }
    }
}
