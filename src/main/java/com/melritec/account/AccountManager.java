package com.melritec.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.melritec.common.global.entity.CapitalAccountItem;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.melritec.account.mvp.model.entity.Login;
import com.melritec.account.mvp.model.entity.MemberInfoBean;
import com.melritec.core.cache.CacheManager;
import com.melritec.core.network.NetworkManager;
import com.melritec.core.uitls.JsonUtils2;

import app.AppContext;
import callback.ApiCallback;
import r2.AccountApi;

/**
 * The logged-in session: the token and member id of the last login, kept in preferences and sent
 * with every API call as the authorization header.
 */
public class AccountManager {
    private static final String PREFS = "account_session";
    private static final AccountManager INSTANCE = new AccountManager();

    private Login login;

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Stores the session of a login answer and starts sending its token; another member's (an account switch) drops the answers kept for the last. */
    public void setLogin(Login login) {
        if (!TextUtils.equals(login.member_id, getMemberId())) {
            NetworkManager.getInstance().clearCache();
            CacheManager.clear();
            // as a logout does (Settings' switch account logs in without one): the last member's capital accounts, positions and watch list go
            ((com.melritec.common.router.service.AccountService) com.melritec.common.router.RouteTable.accountService().get()).forgetCapitalAccounts();
            ((com.melritec.common.router.service.WealthService) com.melritec.common.router.RouteTable.wealthService().get()).clearAll();
            ((com.melritec.watchlist.export.router.WatchListManagerService) com.melritec.common.router.RouteTable.watchListManagerService().get()).clearAllGroups();
            if (getMemberId() != null) {   // and, on a switch from a member still logged in, its home screen (an expired session's keeps its own)
                org.greenrobot.eventbus.EventBus.getDefault().post(new appevent.NavigateClearEvent(1));
                prefs().edit().clear().apply();   // and all its session kept here (its capital account's, member info, phone, settings), as a logout's clearLogin
            }
        }
        this.login = login;
        prefs().edit()
                .putString("token", login.token)
                .putString("member_id", login.member_id)
                .putString("refresh_token", login.refresh_token)
                .apply();
        NetworkManager.getInstance().setCommonHeader("authorization", login.token);
    }

    /** The session's token as last stored (a renewal stores the new one through AccountPrefs). */
    public String getToken() {
        return prefs().getString("token", login != null ? login.token : null);
    }

    public String getMemberId() {
        if (login != null) {
            return login.member_id;
        }
        return prefs().getString("member_id", null);
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }

    /** Forgets the session: no token is sent any more, and the answers kept for the member go. */
    public void clearLogin() {
        login = null;
        prefs().edit().clear().apply();
        NetworkManager.getInstance().setCommonHeader("authorization", null);
        NetworkManager.getInstance().clearCache();
        CacheManager.clear();
    }

    /** Whether the app shows its night (dark) skin: the system's night mode, which the skin follows. */
    public boolean isNightMode() {
        int mode = AppContext.getContext().getResources().getConfiguration().uiMode
                & android.content.res.Configuration.UI_MODE_NIGHT_MASK;
        return mode == android.content.res.Configuration.UI_MODE_NIGHT_YES;
    }

    /** Forgets the session read into memory, so the next read takes it from the (restored) preferences, and sends that token. */
    public void reload() {
        login = null;
        NetworkManager.getInstance().setCommonHeader("authorization", getToken());
    }

    // ---- settings the account service keeps (one key each) ----

    public static long getTradeSettingCheckedAt() {
        return store().getLong("trade_setting_checked_at", 0L);
    }

    public static void setTradePasswordSet(boolean value) {
        store().edit().putBoolean("trade_password_set", value).apply();
    }

    public static void setTradeExpiresIn(long value) {
        store().edit().putLong("trade_expires_in", value).apply();
    }

    public static void setTradeAuthCheckInfo(String value) {
        store().edit().putString("trade_auth_check_info", value).apply();
    }

    public static boolean isAccountEnabled() {
        return store().getBoolean("account_enabled", false);
    }

    public static int getAccountType() {
        return store().getInt("account_type", 0);
    }

    public static void setAccountFlagOld(Long value) {
        store().edit().putLong("account_flag_old", value == null ? 0L : value).apply();
    }

    public static void setAccountFlag(Long value) {
        store().edit().putLong("account_flag", value == null ? 0L : value).apply();
    }

    public static boolean isAccountIdValid(Long curTime) {
        return curTime != null && (store().getLong("account_flag", 0L) == curTime
                || store().getLong("account_flag_old", 0L) == curTime);
    }

    public static boolean isTradeAccountOpen() {
        return store().getBoolean("trade_account_open", false);
    }

    public static boolean isDemoAccount() {
        return store().getBoolean("demo_account", false);
    }

    public static boolean isAccountActive() {
        return store().getBoolean("account_active", false);
    }

    public static String getAccountName() {
        return store().getString("account_name", null);
    }

    public static void setAccountName(String value) {
        store().edit().putString("account_name", value).apply();
    }

    public static boolean isAccountExpired() {
        return store().getBoolean("account_expired", false);
    }

    public static String getAccountStatus() {
        return store().getString("account_status", null);
    }

    public static String getAccountRegion() {
        return store().getString("account_region", null);
    }

    public static void setAccountRegion(String value) {
        store().edit().putString("account_region", value).apply();
    }

    public static boolean isAccountReadOnly() {
        return store().getBoolean("account_read_only", false);
    }

    public static long getLoginExpireTime() {
        return store().getLong("login_expire_time", 0L);
    }

    public static void removeAccount(String value) {
        store().edit().remove(value).apply();
    }

    public static String getOrderSetting(String key) {
        return store().getString(key, null);
    }

    public static String setAccountChannels(List<String> value) {
        String joined = joinList(value);
        store().edit().putString("wch_market_order", joined).apply();
        return joined;
    }

    public static void setAccountLevel(int value) {
        store().edit().putInt("account_level", value).apply();
    }

    public static void setAccountPrivacy(boolean value) {
        store().edit().putBoolean("account_privacy", value).apply();
    }

    public static int getAccountStatusCode() {
        return store().getInt("account_status_code", 0);
    }

    public static void setStockStyle(String value) {
        store().edit().putString("stock_style", value).apply();
    }

    public static void setAccountAutoLogin(boolean value) {
        store().edit().putBoolean("account_auto_login", value).apply();
    }

    public static boolean isAccountMigrated() {
        return store().getBoolean("account_migrated", false);
    }

    public static boolean isAccountSelected() {
        return store().getBoolean("account_selected", false);
    }

    public static List<String> getAccountTags() {
        return splitList(store().getString("account_tags", null));
    }

    public static List<String> getAccountIds() {
        return splitList(store().getString("wch_market_order", null));
    }

    public static boolean isAccountHidden() {
        return store().getBoolean("account_hidden", false);
    }

    public static void clearAccountValue(String value) {
        store().edit().remove(value).apply();
    }

    public static boolean isAccountRestricted() {
        return store().getBoolean("account_restricted", false);
    }

    public static String getAccountHint() {
        return store().getString("account_hint", null);
    }

    public static boolean isAccountSignedIn() {
        return store().getBoolean("account_signed_in", false);
    }

    public static boolean isAccountUpgraded() {
        return store().getBoolean("account_upgraded", false);
    }

    public static void setAccountUpgraded(boolean value) {
        store().edit().putBoolean("account_upgraded", value).apply();
    }

    public static boolean isAccountActionShown() {
        return store().getBoolean("account_action_shown", false);
    }

    public static void markAccountActionShown() {
        store().edit().putBoolean("account_action_shown", true).apply();
    }

    public static boolean isAccountBlocked() {
        return store().getBoolean("trade_double_check", false);
    }

    public static void setAccountBlocked(boolean value) {
        store().edit().putBoolean("trade_double_check", value).apply();
    }

    public static boolean isAccountEligible() {
        return store().getBoolean("account_eligible", false);
    }

    public static boolean isAccountVerifying() {
        return store().getBoolean("account_verifying", false);
    }

    public static void setAccountLoggedIn(boolean value) {
        store().edit().putBoolean("account_logged_in", value).apply();
    }

    public static boolean isAccountMarked() {
        return store().getBoolean("account_marked", false);
    }

    public static void setAccountSource(String value) {
        store().edit().putString("account_source", value).apply();
    }

    public static boolean isAccountActivated() {
        return store().getBoolean("account_activated", false);
    }

    public static void removeAccountById(String value) {
        store().edit().remove(value).apply();
    }

    public static void setAccountToken(String value) {
        store().edit().putString("account_token", value).apply();
    }

    public static void setAccountHolder(boolean value) {
        store().edit().putBoolean("account_holder", value).apply();
    }

    public static List<String> getAccountPermissions() {
        return splitList(store().getString("account_permissions", null));
    }

    public static void setAccountKey(String value) {
        store().edit().putString("account_key", value).apply();
    }

    public static List<String> getAccountRoles() {
        return splitList(store().getString("account_roles", null));
    }

    public static void updateAccountJson(JSONObject value) {
        store().edit().putString("account_json", value == null ? null : value.toString()).apply();
    }

    public static JSONObject getAccountJson() {
        return readJson(store().getString("account_json", null));
    }

    public static List<String> getAccountSections() {
        return splitList(store().getString("wch_module_order", null));
    }

    public static boolean isAccountLocal() {
        return store().getBoolean("account_local", false);
    }

    public static boolean hasAccount() {
        return store().getBoolean("has_account", false);
    }

    public static boolean isAccountAuthenticated() {
        return store().getBoolean("account_authenticated", false);
    }

    public static void setAccountPending(boolean value) {
        store().edit().putBoolean("account_pending", value).apply();
    }

    public static boolean isAccountPaid() {
        return store().getBoolean("account_paid", false);
    }

    public static boolean isAccountAccessible() {
        return store().getBoolean("account_accessible", false);
    }

    public static String getAvatar() {
        String avatar = store().getString("avatar", null);
        if (avatar == null) {
            MemberInfoBean info = parseMemberInfo(store().getString("member_info", null));
            avatar = info == null ? null : info.avatar;
        }
        return avatar;
    }

    public static String getEmail() {
        return store().getString("email", null);
    }

    public static String getLoginId() {
        return store().getString("login_id", null);
    }

    public static boolean isAccountReadable() {
        return store().getBoolean("account_readable", false);
    }

    public static boolean isAccountRestorable() {
        return store().getBoolean("account_restorable", false);
    }

    public static boolean isAccountSigned() {
        return store().getBoolean("account_signed", false);
    }

    public static boolean isAccountSwitchable() {
        return store().getBoolean("account_switchable", false);
    }

    public static String getAccountTag() {
        return store().getString("account_tag", null);
    }

    public static int getAccountRetry() {
        return store().getInt("account_retry", 0);
    }

    public static void setAccountRefresh(boolean value) {
        store().edit().putBoolean("account_refresh", value).apply();
    }

    public static void setAccountOnline(boolean value) {
        store().edit().putBoolean("account_online", value).apply();
    }

    public static void setAccountAuto(boolean value) {
        store().edit().putBoolean("show_logo", value).apply();
    }

    public static void setAccountDebug(boolean value) {
        store().edit().putBoolean("account_debug", value).apply();
    }

    public static boolean isAccountAdmin() {
        return store().getBoolean("account_admin", false);
    }

    public static boolean isAccountOwner() {
        return store().getBoolean("account_owner", false);
    }

    public static void setAccountSyncFlag(String value) {
        store().edit().putString("wch_market_order_on", value).apply();
    }

    public static boolean isAccountBindable() {
        return store().getBoolean("account_bindable", false);
    }

    public static int getAccountPosition() {
        return store().getInt("account_position", 0);
    }

    public static boolean isAccountOpened() {
        return store().getBoolean("account_opened", false);
    }

    public static void setAccountMasked(boolean value) {
        store().edit().putBoolean("account_masked", value).apply();
    }

    public static boolean isAccountEmpty() {
        return store().getBoolean("account_empty", false);
    }

    public static String getAccountUid() {
        return store().getString("account_uid", null);
    }

    public static boolean isAccountRefreshed() {
        return store().getBoolean("account_refreshed", false);
    }

    public static boolean isAccountOk() {
        return store().getBoolean("account_ok", false);
    }

    public static boolean isAccountGuest() {
        return store().getBoolean("account_guest", false);
    }

    public static void setAccountMarker(String value) {
        store().edit().putString("account_marker", value).apply();
    }

    public static void setAccountNote(String value) {
        store().edit().putString("account_note", value).apply();
    }

    public static boolean isAccountUnlocked() {
        return store().getBoolean("account_unlocked", false);
    }

    public static boolean isAccountStatusOk() {
        return store().getBoolean("account_status_ok", false);
    }

    public static boolean isAccountMerged() {
        return store().getBoolean("account_merged", false);
    }

    public static boolean isAccountTransferring() {
        return store().getBoolean("account_transferring", false);
    }

    public static String getAccountDisplayCode() {
        return store().getString("account_display_code", null);
    }

    public static void setAccountSession(String value) {
        store().edit().putString("account_session", value).apply();
    }

    public static boolean isAccountLocalOnly() {
        return store().getBoolean("account_local_only", false);
    }

    public static void setCurrencyPreference(String currency, CapitalAccountItem account, boolean notify) {
        String key = account == null ? "currency_preference" : "currency_preference_" + account.getAaid();
        store().edit().putString(key, currency).apply();
        if (notify) {
            syncAccountState();
        }
    }

    /** Marks the stored settings as changed now, so the next check against the server's settings time sees them. */
    public static void syncAccountState() {
        store().edit().putLong("trade_setting_checked_at", System.currentTimeMillis()).apply();
    }

    /** The stored choice of the error toast switch, or the caller's default when none is stored. */
    public static boolean toggleAccount(boolean defaultValue) {
        return store().getBoolean("show_error_toast", defaultValue);
    }

    /** The segment stored for the capital account (by its aaid). */
    public static String getAccountSegment(CapitalAccountItem account) {
        return account == null ? null : store().getString("account_segment_" + account.getAaid(), null);
    }

    /** The snapshot stored for the account badge. */
    public static String getAccountSnapshot(String badge) {
        return badge == null ? null : store().getString("account_snapshot_" + badge, null);
    }

    /** Keeps the module order of the broker, and returns it as the joined string that is reported. */
    public static String setAccountGroups(String brokerId, List<String> order) {
        String joined = joinList(order);
        store().edit().putString("wch_module_order", joined)
                .putString("wch_module_order_" + brokerId, joined).apply();
        return joined;
    }

    /** The options kept for the locale. */
    public static List<String> getAccountOptions(String locale) {
        return splitList(store().getString("account_options_" + locale, null));
    }

    // ---- instance members the account service calls ----

    /** The session is a guest (tourist) session rather than a member's own login. */
    public boolean isGuest() {
        return store().getBoolean("guest", false);
    }

    /** Signs the member out: the server is asked to end the session, and it is forgotten here at once with the trade session. */
    public void logout() {
        if (isLogin()) {
            // sent with the session's token, which the call keeps, so the session is cleared without waiting for the answer (some callers log out on the main thread)
            com.melritec.core.network.ApiCall<Object> request = api.AgreementRequestApi.logout();
            request.getHeaders().put("authorization", getToken());
            request.enqueue(null);
        }
        clearLogin();
        com.melritec.common.router.RouteTable.tradeService().get().resetTrade();
    }

    public boolean isExpireDialogShown() {
        return store().getBoolean("expire_dialog_shown", false);
    }

    public void setExpireDialogShown(boolean shown) {
        store().edit().putBoolean("expire_dialog_shown", shown).apply();
    }

    public String getAccountNumber() {
        return store().getString("account_number", null);
    }

    public String getAccountId() {
        return store().getString("account_id", getMemberId());
    }

    /** No trade password yet and a phone to set it with. */
    public boolean needsTradePassword() {
        return !store().getBoolean("trade_password_set", false) && !TextUtils.isEmpty(getMobile());
    }

    /** No trade password yet and only an email to set it with. */
    public boolean needsTradePasswordByEmail() {
        return !store().getBoolean("trade_password_set", false) && !TextUtils.isEmpty(getEmail());
    }

    public boolean isAccountIllegal() {
        return store().getBoolean("account_illegal", false);
    }

    public int getAccountMaxCount() {
        return store().getInt("account_max_count", 0);
    }

    public String getAccountLanguage() {
        return store().getString("account_language", null);
    }

    private static SharedPreferences store() {
        return AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String joinList(List<String> list) {
        return list == null ? null : TextUtils.join(",", list);
    }

    private static List<String> splitList(String value) {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(value)) {
            list.addAll(Arrays.asList(value.split(",")));
        }
        return list;
    }

    private static JSONObject readJson(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            return new JSONObject(value);
        } catch (JSONException e) {
            return null;
        }
    }

    // ---- member info (/v2/member/info) ----

    /** Told about the member info: from the device cache or the server, or the failure. */
    public abstract static class MemberInfoCallback {
        /** The member info the server answered to a refresh. */
        public void onMemberInfoRefreshed(MemberInfoBean memberInfoBean) {
        }

        /** A refresh ended (after the answer or the failure). */
        public void onRefreshDone() {
        }

        /** The member info, first as cached on the device (fromCache true), then as the server answered. */
        public void onMemberInfoGet(MemberInfoBean memberInfoBean, boolean fromCache) {
        }

        public abstract void onReqFailed(int code, String msg);
    }

    private static MemberInfoBean parseMemberInfo(String json) {
        return TextUtils.isEmpty(json) ? null : JsonUtils2.fromJson(json, MemberInfoBean.class);
    }

    /** Caches the member info and keeps the phone (with its country code) and email it gives with the session. */
    private static void keepMemberInfo(String data) {
        MemberInfoBean info = parseMemberInfo(data);
        SharedPreferences.Editor editor = store().edit().putString("member_info", data);
        if (info != null) {
            editor.putString("country_code", info.country_code).putString("mobile", info.mobile).putString("email", info.email);
        }
        editor.apply();
    }

    /** Answers from the cached member info first, then asks the server and caches its answer. */
    public void loadMemberInfo(Context context, MemberInfoCallback callback) {
        MemberInfoBean cached = parseMemberInfo(store().getString("member_info", null));
        if (cached != null && callback != null) {
            callback.onMemberInfoGet(cached, true);
        }
        AccountApi.api.getMemberInfo(getMemberId()).enqueue(new ApiCallback<String>() {
            @Override
            public void onReqSuccess(String data) {
                keepMemberInfo(data);
                if (callback != null) {
                    callback.onMemberInfoGet(parseMemberInfo(data), false);
                }
            }

            @Override
            public void onReqFailed(int code, String message) {
                if (callback != null) {
                    callback.onReqFailed(code, message);
                }
            }
        });
    }

    /** Asks the server for the member info (answering from the cache first when useCache) and caches its answer. */
    public void refreshMemberInfo(Context context, MemberInfoCallback callback, boolean useCache) {
        if (useCache && callback != null) {
            MemberInfoBean cached = parseMemberInfo(store().getString("member_info", null));
            if (cached != null) {
                callback.onMemberInfoRefreshed(cached);
            }
        }
        AccountApi.api.getMemberInfo(getMemberId()).enqueue(new ApiCallback<String>() {
            @Override
            public void onReqSuccess(String data) {
                keepMemberInfo(data);
                if (callback != null) {
                    callback.onMemberInfoRefreshed(parseMemberInfo(data));
                    callback.onRefreshDone();
                }
            }

            @Override
            public void onReqFailed(int code, String message) {
                if (callback != null) {
                    callback.onReqFailed(code, message);
                    callback.onRefreshDone();
                }
            }
        });
    }

    private static final String KEY_MIN_WATCH_LIST_COUNT = "account_min_watch_list_count";
    /** Below this many followed stocks the follow list also shows suggestions. */
    private static final long DEFAULT_MIN_WATCH_LIST_COUNT = 5;

    public long getMinWatchListCount() {
        return storage.AppSettings.preferences().getLong(KEY_MIN_WATCH_LIST_COUNT, DEFAULT_MIN_WATCH_LIST_COUNT);
    }

    public void setMinWatchListCount(long count) {
        storage.AppSettings.preferences().edit().putLong(KEY_MIN_WATCH_LIST_COUNT, count).apply();
    }

    private static final String KEY_FUNC_PERMISSIONS = "account_func_permissions";

    /** Whether the member has the named function permission (e.g. "stock_investment_plan"), as the server last granted. */
    public boolean hasFuncPermission(String permission) {
        return permission != null && storage.AppSettings.preferences()
                .getStringSet(KEY_FUNC_PERMISSIONS, java.util.Collections.emptySet()).contains(permission);
    }

    /** Keeps the member's function permissions the server returned. */
    public void setFuncPermissions(java.util.Set<String> permissions) {
        storage.AppSettings.preferences().edit().putStringSet(KEY_FUNC_PERMISSIONS,
                permissions == null ? java.util.Collections.emptySet() : new java.util.HashSet<>(permissions)).apply();
    }

    /** A feature switch of remote config is on for this member. */
    public boolean isSwitchOn(String key) {
        return com.melritec.common.manager.RemoteConfigManager.getInstance().isSwitchOn(key);
    }

    /** A feature switch of remote config is enabled. */
    public boolean isEnabled(String key) {
        return com.melritec.common.manager.RemoteConfigManager.getInstance().isEnabled(key);
    }

    /** Oversized saved-state bundles are moved to memory (BundleSizeUtils) while this remote switch is on. */
    public boolean isBundleSizeCheckEnabled() {
        return isEnabled("bundle_size_check");
    }

    /** The larger saved-state size limit applies while this remote switch is on. */
    public boolean useLargerBundleLimit() {
        return isEnabled("bundle_size_larger_limit");
    }

    /** Same as getInstance(). */
    public static AccountManager instance() {
        return getInstance();
    }

    /** The PortAI page address from the remote config ("portai_url"), or null when not configured. */
    public String getPortaiUrl() {
        return com.melritec.common.manager.RemoteConfigManager.getInstance().getUrl("portai_url");
    }

    /** The PortAI wiki page address from the remote config ("portai_wiki_url"). */
    public String getWikiUrl() {
        return com.melritec.common.manager.RemoteConfigManager.getInstance().getUrl("portai_wiki_url");
    }

    /** Tells the user that the feature asked for is not available to this account. */
    public void showUnavailable() {
        com.melritec.common.utils.ToastUtils.showToast(com.melritec.common.R.string.community_feature_unavailable);
    }

    /**
     * Brings the signed-in member's state up to date (the main screen calls it when it opens): the
     * member info is asked for again, answered from the device cache first when useCache. Nothing
     * is asked for while signed out.
     */
    public void refreshAccountState(boolean useCache) {
        if (!isLogin()) {
            return;
        }
        refreshMemberInfo(app.AppContext.getContext(), null, useCache);
    }

    /** Whether the app offers the feature with this key (a remote switch, e.g. "android.auto.theme"). */
    public boolean isFeatureSupported(String key) {
        return com.melritec.common.manager.RemoteConfigManager.getInstance().isSwitchOn(key);
    }

    private com.melritec.common.global.entity.SocialConfig socialConfig;

    /** The share templates the server sent (null until it has). */
    public com.melritec.common.global.entity.SocialConfig getSocialConfig() {
        return socialConfig;
    }

    public void setSocialConfig(com.melritec.common.global.entity.SocialConfig config) {
        this.socialConfig = config;
    }

    /** A member may go on only with an opened trade account; otherwise the open-account status page opens. */
    public boolean checkTradeAccount(android.content.Context context) {
        if (isTradeAccountOpen()) {
            return true;
        }
        com.melritec.common.router.RouteTable.openAccountStatus().navigation(context);
        return false;
    }

    /** The login's lifetime the member chose (hours); read back by getLoginExpireTime. */
    public static void setLoginExpireTime(long hours) {
        store().edit().putLong("login_expire_time", hours).apply();
    }

    /** The login pages may be closed without logging in: a guest can go on browsing. */
    public boolean canCloseLogin() {
        return isGuest();
    }

    // ---- the member's contact details (kept with the session) ----

    /** The member's phone country code (0 unknown). */
    public int getCountryCode() {
        try {
            return Integer.parseInt(store().getString("country_code", "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setCountryCode(String countryCode) {
        store().edit().putString("country_code", countryCode).apply();
    }

    public String getMobile() {
        return store().getString("mobile", null);
    }

    public void setMobile(String mobile) {
        store().edit().putString("mobile", mobile).apply();
    }

    public String getFullMobile() {
        return getMobile();
    }

    public String getMaskedMobile() {
        return com.melritec.account.utils.MaskUtils.maskMobile(getMobile());
    }

    public static void setEmail(String email) {
        store().edit().putString("email", email).apply();
    }

    public static String getFullEmail() {
        return getEmail();
    }

    public static String getMaskedEmail() {
        return com.melritec.account.utils.MaskUtils.maskEmail(getEmail());
    }

    /** The account the member logs in with: the phone, else the email, else the login id. */
    public String getAccount() {
        if (!TextUtils.isEmpty(getMobile())) return getMobile();
        if (!TextUtils.isEmpty(getEmail())) return getEmail();
        return getLoginId();
    }

    /** Where codes go by default: the member's phone, else the email. */
    public static String getDefaultVerifyTarget() {
        String mobile = getInstance().getMobile();
        return !TextUtils.isEmpty(mobile) ? mobile : getEmail();
    }

    /** The member must bind a phone before going on. */
    public static void setMobileBindRequired(boolean required) {
        store().edit().putBoolean("mobile_bind_required", required).apply();
    }

    public static boolean isMobileBindRequired() {
        return store().getBoolean("mobile_bind_required", false);
    }

    /** Trades ask for the second verification (trade 2FA). */
    public static boolean isTradeAuthEnabled() {
        return store().getBoolean("trade_auth_enabled", false);
    }

    public static void setTradeAuthEnabled(boolean enabled) {
        store().edit().putBoolean("trade_auth_enabled", enabled).apply();
    }

    /** The order book of a counter is shown only with a real-time quote of it (not a delayed one). */
    public boolean hasDepthPermission(String counterId, int tradeStatus, boolean latency) {
        return !latency && com.melritec.common.quoteCenter.QuoteUtils.isValidCounterId(counterId);
    }

    /** Whether the app is used without signing in (sign-in was skipped): no session token. */
    public boolean isSkip() {
        return !isLogin();
    }

    /** Trading is logged in (unlockedOnly: also unlocked with the trade password), as the trade service says. */
    public static boolean isTradeLoggedIn(boolean unlockedOnly) {
        com.melritec.common.router.RouteResult<com.melritec.common.router.service.TradeService> route =
                com.melritec.common.router.RouteTable.tradeService().navigation();
        com.melritec.common.router.service.TradeService trade = route == null ? null : route.get();
        if (trade == null) return false;
        return unlockedOnly ? trade.isTradeUnlocked() : trade.isTradeLoggedIn();
    }

    /** The trade password was (re)set: the next trade starts a new trade session. */
    public static void markTradeSessionReset(boolean reset) {
        store().edit().putBoolean("trade_session_reset", reset).apply();
    }

    public static boolean isTradeSessionReset() {
        return store().getBoolean("trade_session_reset", false);
    }

    // ---- the member's profile (member info and social profile) ----

    /** The member's nickname from the last member info (null before it is loaded). */
    public static String getNickname() {
        MemberInfoBean info = parseMemberInfo(store().getString("member_info", null));
        return info == null ? null : info.nickname;
    }

    /** The avatar frame the member wears, from the last member info. */
    public static String getAvatarFrame() {
        MemberInfoBean info = parseMemberInfo(store().getString("member_info", null));
        return info == null ? null : info.avatar_frame;
    }

    public static void setDescription(String description) {
        store().edit().putString("description", description).apply();
    }

    /** The member's community account is certified. */
    public static void setCertification(boolean certified) {
        store().edit().putBoolean("certification", certified).apply();
    }

    public static void setInviteCode(String inviteCode) {
        store().edit().putString("invite_code", inviteCode).apply();
    }

    /** The member's talent kind in the community (1 when the profile has no talent data). */
    public void setTalentKind(int kind) {
        store().edit().putInt("talent_kind", kind).apply();
    }
    /** A member feature ("stock.charts.draw.shape") is switched on in the app's remote config. */
    public boolean isFeatureEnabled(String feature) {
        return com.melritec.common.manager.RemoteConfigManager.getInstance().isEnabled(feature);
    }
}
