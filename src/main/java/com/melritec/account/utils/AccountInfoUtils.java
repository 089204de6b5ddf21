package com.melritec.account.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.melritec.account.AccountManager;
import com.melritec.account.mvp.model.entity.Login;
import com.melritec.common.router.RouteTable;

import app.AppContext;

/** Helpers around login: device and channel ids sent with logins, the last account used. */
public final class AccountInfoUtils {
    private static final String PREFS = "account_info";

    private AccountInfoUtils() {
    }

    public static String getDeviceId() {
        Context context = AppContext.getContext();
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The install channel, from the manifest's CHANNEL meta-data; empty when none is set. */
    public static String getChannel() {
        Context context = AppContext.getContext();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("CHANNEL") != null) {
                return String.valueOf(info.metaData.get("CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return "";
    }

    /** Remembers the account typed in and its country code (type) for the next login screen. */
    public static void saveAccount(String account, int type) {
        prefs().edit().putString("last_account", account).putInt("last_country_code", type).apply();
    }

    public static String getSavedAccount() {
        return prefs().getString("last_account", "");
    }

    private static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * A login answered with a session: the session is stored, the login screens are closed and
     * the main screen opens.
     */
    public static void onLoginSuccess(Activity activity, Login login) {
        AccountManager.getInstance().setLogin(login);
        RouteTable.appMainDefault().navigation(activity);
        activity.finish();
    }

    /** The trading account picked in this session ("" none); switching is true while an account switch runs. */
    private static volatile String currentAccount = "";
    public static volatile boolean switching;

    public static void setCurrentAccount(String account) {
        currentAccount = account == null ? "" : account;
    }

    public static String getCurrentAccount() {
        return currentAccount;
    }

    /** Stores the session a login (or guest entry) answered with and starts sending its token. */
    public static void saveLogin(Login login) {
        AccountManager.getInstance().setLogin(login);
    }

    /** The device can log in with biometrics: it has the hardware and the member enabled it in the settings. */
    public static boolean isBiometricLoginAvailable(Context context) {
        return com.melritec.common.utils.biometric.BiometricUtils.isSupported(context)
                && storage.AppPrefs.getBoolean("biometric_login_enabled", false);
    }

    /** An account was saved by an earlier login on this device. */
    public static boolean isLastAccountSaved() {
        return !android.text.TextUtils.isEmpty(getSavedAccount());
    }
}
