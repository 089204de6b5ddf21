package storage;

import android.content.Context;
import android.content.SharedPreferences;

import app.AppContext;

/**
 * The signed-in account's session kept on the device: the access and refresh tokens, and which
 * capital account (channel and aaid) and external account are current. It shares the session
 * preferences the login writes ("token", "member_id").
 */
public final class AccountPrefs {
    private static final String PREFS = "account_session";

    private AccountPrefs() {
    }

    private static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The access token of the session. */
    public static String getToken() {
        return prefs().getString("token", null);
    }

    public static void setToken(String token) {
        prefs().edit().putString("token", token).apply();
    }

    /** The token that gets a new access token when it expires. */
    public static String getRefreshToken() {
        return prefs().getString("refresh_token", null);
    }

    public static void setRefreshToken(String refreshToken) {
        prefs().edit().putString("refresh_token", refreshToken).apply();
    }

    /** The channel of the current capital account, or of the one the member picked when selected is true. */
    public static String getAccountChannel(boolean selected) {
        return prefs().getString(selected ? "selected_account_channel" : "account_channel", null);
    }

    /** The aaid of the current capital account, or of the one the member picked when selected is true. */
    public static String getAccountAaid(boolean selected) {
        return prefs().getString(selected ? "selected_account_aaid" : "account_aaid", null);
    }

    public static void setAccountChannel(String channel) {
        prefs().edit().putString("account_channel", channel).apply();
    }

    public static void setAccountAaid(String aaid) {
        prefs().edit().putString("account_aaid", aaid).apply();
    }

    public static void setSelectedAccountChannel(String channel) {
        prefs().edit().putString("selected_account_channel", channel).apply();
    }

    public static void setSelectedAccountAaid(String aaid) {
        prefs().edit().putString("selected_account_aaid", aaid).apply();
    }

    /** The external id of the current external (linked) account. */
    public static String getExternalId() {
        return prefs().getString("external_id", null);
    }

    public static void setExternalId(String externalId) {
        prefs().edit().putString("external_id", externalId).apply();
    }

    /** A value of the signed-in account kept under its key (e.g. the last login member). */
    public static String getString(String key) {
        return prefs().getString(key, null);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /** Forgets the capital account the member picked. */
    public static void clearSelection() {
        prefs().edit().remove("selected_account_channel").remove("selected_account_aaid").apply();
    }

    /** Makes the current capital account the member's pick again. */
    public static void restoreSelection() {
        prefs().edit().putString("selected_account_channel", getAccountChannel(false))
                .putString("selected_account_aaid", getAccountAaid(false)).apply();
    }
}
