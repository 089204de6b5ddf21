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

    /** The country code saved with the account (-1 none). */
    public static int getSavedCountryCode() {
        return prefs().getInt("last_country_code", -1);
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

    /** The user ticked the login protocol box on a login page in this process (later pages start ticked). */
    public static volatile boolean protocolAgreed;

    /** The login channels in the order the login pages offer them (remote config "login_channels"). */
    public static java.util.List<String> getLoginChannels() {
        java.util.List<String> channels = com.melritec.common.manager.RemoteConfigManager.getInstance().getStringList("login_channels");
        if (channels == null || channels.isEmpty()) {
            return new java.util.ArrayList<>(java.util.Arrays.asList("Phone", "Email", "WeChat", "Google", "Facebook", "Twitter"));
        }
        return new java.util.ArrayList<>(channels);
    }

    /** Whether login pages offer the invite code row (remote config "invite_code_enabled"). */
    public static boolean isInviteCodeEnabled() {
        return com.melritec.common.manager.RemoteConfigManager.getInstance().getBoolean("invite_code_enabled", false);
    }

    /** The invite code row starts open when a code was saved before. */
    public static boolean isInviteCodeExpanded() {
        return !android.text.TextUtils.isEmpty(getInviteCode());
    }

    public static void saveInviteCode(String inviteCode) {
        prefs().edit().putString("invite_code", inviteCode == null ? "" : inviteCode.trim()).apply();
    }

    public static String getInviteCode() {
        return prefs().getString("invite_code", "");
    }

    /** The invite code the install came with (its referrer), sent as invite_code with logins; "" none. */
    public static String getSourceParam() {
        return prefs().getString("source_invite_code", "");
    }

    public static String getDeviceName() {
        return android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL;
    }

    /** The device_info sent with logins: device id, name and install channel. */
    public static java.util.Map<String, String> getLoginParam() {
        java.util.Map<String, String> info = new java.util.HashMap<>();
        info.put("device_id", getDeviceId());
        info.put("device_name", getDeviceName());
        info.put("channel", getChannel());
        return info;
    }

    /** The tracking name of a third-party platform id (1 Alipay, 3 WeChat, 6 Twitter, 7 Facebook, 8 Google). */
    public static String getLoginSource(int platform) {
        switch (platform) {
            case 1: return "Alipay";
            case 3: return "WeChat";
            case 6: return "Twitter";
            case 7: return "Facebook";
            case 8: return "Google";
            default: return "Phone";
        }
    }

    public static void trackLoginFailure(String message, String source) {
        com.melritec.common.tracker.LbTrackerManager.trackResult("login", source, "fail", message);
    }

    public static void trackLoginSuccess(String source) {
        com.melritec.common.tracker.LbTrackerManager.trackResult("login", source, "success", "");
    }

    /** Picks a login channel from a list dialog; listener hears the position picked. */
    public static void showLoginChannelDialog(Activity activity, java.util.List<String> channels,
                                              com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener listener) {
        com.melritec.account.ui.dialog.LoginChannelDialog dialog = new com.melritec.account.ui.dialog.LoginChannelDialog(activity);
        dialog.setTitle(com.melritec.account.R.string.account_login_other_channel_title);
        dialog.autoDismiss(true);
        dialog.setChannels(channels, listener);
        dialog.show();
    }

    /**
     * A login refused by the server: an unknown account (401044) is told in a dialog (the callers
     * show no toast for it); a captcha refusal (403) tells the user to try later.
     */
    public static void handleLoginError(Activity activity, int code, String message, String detail) {
        if (code == 403) {
            com.melritec.account.geetest.GeeCheckApi.handleForbidden();
            return;
        }
        if (code == 401044 && activity != null && !activity.isFinishing()) {
            com.melritec.common.uiLib.dialog.CommonDialog2 dialog = new com.melritec.common.uiLib.dialog.CommonDialog2(activity);
            dialog.setMessage(message);
            dialog.setConfirmButton(activity.getString(com.melritec.account.R.string.comm_confirm), v -> dialog.dismiss());
            dialog.show();
        }
    }

    /**
     * After a login answered with a session: it is stored; with need_tfa the verification page
     * opens (the second factor comes first), otherwise the main screen. callback hears the navigation.
     */
    public static void navigateAfterLogin(Activity activity, Login login, String source,
                                          com.alibaba.android.arouter.facade.callback.NavigationCallback callback) {
        AccountManager.getInstance().setLogin(login);
        trackLoginSuccess(source);
        if (login.need_tfa) {
            RouteTable.verificationCodeFull("login_tfa", login.token, null, null, null, null, "login_tfa", true)
                    .navigateWithCallback(activity, callback);
        } else {
            RouteTable.appMainDefault().navigateWithCallback(activity, callback);
        }
    }

    /** A third-party or one-click login answered with a session (a platform's new member binds a phone next). */
    public static void handleLoginSuccess(Context context, Login login, String source) {
        if (login.first_login && login.thirdPlatform > 0) {
            trackLoginSuccess(source);
            handleFirstLogin(context, login);
        } else if (context instanceof Activity) {
            navigateAfterLogin((Activity) context, login, source, null);
        } else {
            AccountManager.getInstance().setLogin(login);
            trackLoginSuccess(source);
        }
    }

    /** A first third-party login (guest bind): the session is stored and the phone is bound next. */
    public static void handleFirstLogin(Context context, Login login) {
        AccountManager.getInstance().setLogin(login);
        RouteTable.bindPhone(1).navigation(context);
    }

    /** The one-click number has no account yet: the phone login page opens to register it. */
    public static void onMobileUnregistered(Activity activity, Login login) {
        com.melritec.account.mvp.ui.activity.PhoneLoginActivity.start(activity, true, -1);
    }

    /** The next code page shows the full phone/email instead of the masked one (read once, then reset). */
    public static volatile boolean alternateTextEnabled;

    /** The push token of this device ("" while none is registered). */
    public static String getPushToken() {
        return prefs().getString("push_token", "");
    }

    public static void saveLastLoginMobile(String mobile, int countryCode) {
        saveAccount(mobile, countryCode);
    }

    public static String getPlatformName(int platform) {
        return getLoginSource(platform);
    }

    /** A login answered with a session, from a page of the login flow (source names the way, for tracking). */
    public static void onLoginSuccess(Context context, Login login, String source) {
        trackLoginSuccess(source);
        if (context instanceof Activity) {
            onLoginSuccess((Activity) context, login);
        } else {
            AccountManager.getInstance().setLogin(login);
            RouteTable.appMainDefault().navigation(context);
        }
    }

    public static void handleLoginSuccess(Activity activity, Login login) {
        handleLoginSuccess(activity, login, "");
    }

    /** A code login answered: another factor first when need_tfa, otherwise the login is done. */
    public static void handleLoginResult(Activity activity, Login login) {
        handleTfaLogin(activity, login, "");
    }

    /**
     * The answer of a login step: with need_tfa the session is kept and the second-factor contacts
     * are fetched (the contact page opens); without, the login is done and the main screen opens.
     */
    public static void handleTfaLogin(Activity activity, Login login, String source) {
        if (login == null) return;
        if (!login.need_tfa) {
            onLoginSuccess(activity, login, source);
            return;
        }
        AccountManager.getInstance().setLogin(login);
        r2.AccountApi.api.getContactVerifyList(3, true).enqueue(new callback.HttpCallback<com.melritec.account.mvp.model.entity.ContactVerifyBean.ContactVerifyList>() {
            @Override
            public void onReqSuccess(com.melritec.account.mvp.model.entity.ContactVerifyBean.ContactVerifyList list) {
                com.melritec.common.DataHolder.put("login_tfa_data", list);
                com.melritec.account.mvp.ui.activity.VerifyPreContactActivity.start(activity, false, 3);
            }

            @Override
            public void onReqFailed(int code, String message) {
                com.melritec.common.utils.ToastUtils.showToast(message);
            }
        });
    }

    /** An error shown in a dialog with one button (title may be empty). */
    public static void showErrorDialog(androidx.fragment.app.FragmentActivity activity, String title, String message) {
        if (activity == null || activity.isFinishing()) return;
        com.melritec.common.uiLib.dialog.CommonDialog2 dialog = new com.melritec.common.uiLib.dialog.CommonDialog2(activity);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setConfirmButton(activity.getString(com.melritec.account.R.string.comm_confirm), v -> dialog.dismiss());
        dialog.show();
    }

    /** The server asks for a new password before the login goes on: the reset page opens. */
    public static void resetPassword(androidx.fragment.app.FragmentActivity activity, String encryptedPassword) {
        com.melritec.account.mvp.ui.activity.ForgetPasswordActivity.start(activity, com.melritec.account.mvp.ui.activity.ForgetPasswordActivity.RESET_TYPE);
    }

    /** The app's version name (sent with third-party phone binds). */
    public static String getAppVersion() {
        return com.melritec.core.uitls.DeviceUtils.getAppVersionName();
    }

    /** This device as the server is told: name and Android version. */
    public static String getDeviceInfo() {
        return getDeviceName() + "; Android " + android.os.Build.VERSION.RELEASE;
    }

    /** After a login from a page that is not itself an activity's callback (context a page: navigates from it). */
    public static void navigateAfterLogin(Context context, Login login, String source) {
        if (context instanceof Activity) {
            navigateAfterLogin((Activity) context, login, source, null);
        } else {
            AccountManager.getInstance().setLogin(login);
            trackLoginSuccess(source);
            RouteTable.appMainDefault().navigation(context);
        }
    }

    /** The account of the last login on this device (phone, account number or email; "" none). */
    public static String getLoginAccount() {
        return getSavedAccount();
    }

    /** How the last login was made: 0 phone, 1 account number, 2 email. */
    public static int getLoginType() {
        String account = getSavedAccount();
        if (account.contains("@")) return 2;
        return account.matches("\\d{5,}") ? 0 : 1;
    }
}
