package com.melritec.common.router.service;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import callback.ApiCallback;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.melritec.common.base.FBaseActivity;
import com.melritec.common.global.entity.CapitalAccountItem;
import com.melritec.common.global.entity.ExternalAccountItem;
import com.melritec.common.global.entity.KindData;
import com.melritec.common.global.entity.LastMember;
import com.melritec.common.global.entity.MemberInfo;
import com.melritec.common.global.entity.NotifyDialogConfig;
import com.melritec.common.global.entity.TradableChannelInfo;
import com.melritec.common.uiLib.dialog.AccountShowOption;
import com.melritec.common.uiLib.dialog.BasicAccountItem;
import com.melritec.common.utils.TokenCheckCallback;
import com.melritec.common.webview.LBWebView;
import com.melritec.common.webview.JsBridgeBase;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.List;
import java.util.Observer;

import org.json.JSONObject;

import share.AccountSwitchListener;

/**
 * Account contract exposed through ARouter as an IProvider, so modules look it up through the
 * router instead of depending on the implementation.
 */
public interface AccountService extends IProvider {

    /**
     * Theme mode codes 0, 1 and 2 match the names "light", "night" and "auto" below. Keep each
     * pair aligned when adding a mode.
     */
    int THEME_MODE_LIGHT = 0;
    int THEME_MODE_NIGHT = 1;
    int THEME_MODE_AUTO = 2;

    String LIGHT_THEME_NAME = "light";
    String NIGHT_THEME_NAME = "night";
    String AUTO_THEME_NAME = "auto";

    /**
     * Source retention keeps this annotation out of the bytecode. It only marks int parameters for
     * readers and lint, and is never checked at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface SkinMode {
    }

    /**
     * Source-retained marker with no members, so it adds nothing at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface GuestInterceptType {
    }


    /**
     * Accepts null for the selected account, so implementations must handle a missing selection.
     */
    boolean hasCapitalAccount(@Nullable CapitalAccountItem selectedCapitalAccount);


    String getAccountId();


    boolean isAccountEnabled();

    int getAccountType();

    void clearAccountCache(Context context);

    /**
     * May return null. Check the result before using it.
     */
    @Nullable
    ExternalAccountItem getExternalAccount(String accountCode);

    boolean isAccountVerified();

    boolean isGuestMode();

    boolean isPhoneBound();

    void requestAccountInfo(ApiCallback<Object> onSuccess);

    JSONObject getAccountJson();

    void bindAccountBridge(Activity mActivity, Object accountListener, wendu.dsbridge.CompletionHandler handler);

    void setAccountFlag(Long expiredTime, boolean isNewUser);

    boolean isTradeAccountOpen();

    boolean isDemoAccount();

    boolean isRealAccount();

    void syncAccountState();

    void fetchAccountId(ApiCallback<String> apiCallback);

    @ColorInt
    int getAccountColor(String changeStatus, boolean isStroke);

    boolean isAccountReady();

    boolean isAccountActive();

    boolean isAccountSupported(String loginId);

    void openAccountPage(Context mActivity, int type);

    String getAccountName();

    void setAccountName(String member);

    boolean isAccountBound();

    @Nullable
    ExternalAccountItem getDefaultExternalAccount();

    boolean isAccountLocked();

    boolean isAccountPending();

    @ColorRes
    int getAccountTextColorRes();


    boolean checkTradableChannels(HashMap<String, TradableChannelInfo> exchangeMap,
                                  String tradableDefaultCurrency, FragmentManager fragmentManager, TokenCheckCallback tokenCheckCallback);


    String getAccountCode();

    /**
     * Returns null when nothing matches, so callers must check.
     */
    @Nullable
    CapitalAccountItem findCapitalAccount(String accountType, String accountCode);

    String getAccountPhone();

    boolean isAccountExpired();

    String getAccountStatus();

    /**
     * Declared non-null, so implementations must return a string, possibly empty, and never null.
     */
    @NonNull
    String getAccountDisplayName();

    @ColorInt
    int getAccountColorFor(String changeStatus);


    void setAccountFlags(boolean isNewUser, boolean enableMemberSwitch);

    boolean isAccountAvailable();

    @ColorInt
    int getPrimaryColor(boolean isStroke);

    void resetAccount();

    String getAccountRegion();

    void reloadAccount();

    /**
     * May return null. Callers must not assume a value is present.
     */
    @Nullable
    String getAccountSecret();

    void observeLogin(LifecycleOwner owner, LoginCallback callback);

    String getAccountNumber();

    @ColorInt
    int getAccountTint(boolean isStroke);

    void setAccountValue(String deviceId, boolean enable);

    boolean isAccountConfirmed();

    boolean isAccountCreated();

    boolean checkAccountAccess(Context activity, int permission, String accountId, String marketCode, String exchangeCode);

    boolean isAccountSynced();

    boolean isAccountReadOnly();

    void updateAccount(String prevphone, String nextphone, boolean isNewUser);

    String getAccountAlias();

    void addUnreadMessageListener(BooleanCallback callback);

    void openAccountDialog(AppCompatActivity mActivity);

    boolean isAccountDisabled();

    void removeAccount(String securityCode);

    int getAccountLevel();

    String getAccountSource();

    boolean isAccountAuthorized();

    void addStatusCallback(StatusCallback statusCallback);

    void notifyAccount(Object customAccount);

    @ColorRes
    int getAccountIconRes();

    List<String> getAccountGroups(String level);

    boolean isAccountLinked();

    /**
     * name may be null, and implementations must accept that.
     */
    String getAccountLabel(@Nullable String name);

    void showAccountMenu(AppCompatActivity mActivity);

    void showAccountOptions(boolean isDeregister, String financeAmount, String source, List<String> confirmIdList,
                            String interactiveEligible, int eligibility, ActionCallback callback);

    void setAccountEnabled(boolean enableMemberSwitch);

    List<String> getAccountChannels(String searchName);


    @ColorRes
    int getAccountBgRes(boolean isStroke);

    void setAccountChannels(List<String> channelList);


    JsBridgeBase createJsBridge(LBWebView mWebView, Activity mActivity);


    void setAccountLevel(int level);

    void setAccountPrivacy(boolean isHiddenAccount);

    int getAccountStatusCode();

    List<ExternalAccountItem> getExternalAccounts();

    void removeAccountKey(String key);

    void openAccountSettings(Context activity, boolean isTest);

    int getAccountIndex(String bankOptionsName);

    void setAccountAutoLogin(boolean clearAccountCache);

    String getAccountSubtitle();


    boolean isAccountMigrated();

    CapitalAccountItem getCurrentCapitalAccount();

    boolean isAccountTrading();

    boolean isAccountSelected();

    boolean isAccountReferred();

    List<String> getAccountTags();

    List<String> getAccountIds();

    void addStringCallback(StringCallback callback);

    void fetchAccountName(ApiCallback<String> apiCallback);

    boolean isAccountMatch(String recordValue);

    int getUnreadMessageCount();

    boolean isAccountHidden();

    void clearAccountValue(String key);

    boolean isAccountRestricted();

    List<String> getAccountNames();

    boolean isAccountIdValid(Long accountDeadline);


    String getAccountHint();

    boolean isAccountSignedIn();


    void initAccount(Context context);

    List<String> getAccountKeys();

    boolean isAccountFrozen();

    boolean toggleAccount(boolean enableMemberSwitch);

    String getAccountTitle();

    String getAccountUrl();

    void queryAccount(String account, int pageIndex, String financeInfo, String requestId, String logId, boolean fundracingEligible, ProgressCallback progressCallback);

    boolean isAccountDefault();

    CapitalAccountItem getSelectedCapitalAccount();


    boolean isAccountUpgraded();

    void setAccountUpgraded(boolean finish);

    String getAccountCurrency();

    void setAccountHidden(boolean isHiddenAccount);

    boolean isAccountInvited();


    CapitalAccountItem getDefaultCapitalAccount();

    boolean isAccountBlocked();

    void setAccountBlocked(boolean isHiddenAccount);

    void switchAccount(Context activity, String accountCode);

    String getAccountDescription();

    boolean isAccountOpen();

    void clearAccountSession();

    /**
     * Nullable lookup result. Guard before reading fields.
     */
    @Nullable
    CapitalAccountItem getCapitalAccount(String capitalAccount);

    boolean isAccountEligible();

    void setAccountVisible(boolean isHiddenAccount);

    void setAccountSyncing(boolean hasCapitalAccount);

    JsBridgeBase createWebBridge(LBWebView mWebView, Activity mActivity);

    boolean isAccountVerifying();

    void removeUnreadMessageListener(BooleanCallback callback);

    String getAccountRegionCode();

    String getAccountCountry();

    String getAccountPlatform();

    void setAccountRegion(String permissionPageCls);

    void setAccountLoggedIn(boolean isDeregister);

    void showAccountDialog(FragmentManager fragmentManager, AccountShowOption option, BasicAccountItem itemResponse, boolean requestPermission, boolean isAccountSignedIn);

    String getAccountLogo();

    String getAccountMode();

    boolean isAccountLegal();

    void openAccountDetail(Activity callActivity);

    String getAccountBadge();

    String getAccountNickname();

    boolean isAccountMarked();

    boolean isAccountPrimary();

    void setAccountSource(String fromPage);

    boolean isAccountSuspended();

    boolean isAccountRegistered();

    boolean isAccountApproved();

    boolean isAccountActivated();

    void resetAccountData();

    void showAccountSwitcher(AppCompatActivity mActivity);

    void removeAccountById(String id);

    void updateAccountInfo(String code, String account);

    String getAccountGroup();

    void setAccountToken(String code);

    boolean isAccountNew();

    String getAccountSegment();

    boolean isAccountFunded();

    void saveAccountCache();

    /**
     * May return null. Check before use.
     */
    @Nullable
    LastMember getLastMember();

    void setAccountHolder(boolean isOwner);

    boolean checkAccountPermission(Context activity, int permission);

    void setAccountStatus(int done);

    String getAccountScope();

    List<String> getAccountPermissions();

    @ColorInt
    int getAccountHighlightColor(boolean isStroke);

    void registerAccountSwitchListener(AccountSwitchListener accountHelper);

    void setAccountKey(String code);

    boolean isAccountTrusted();

    List<String> getAccountRoles();

    boolean isAccountReset();

    int getAccountRank(String accountCode);

    @ColorInt
    int getAccountDefaultColor();

    void selectAccount(String position);

    boolean isAccountSelectable();

    boolean isAccountAllowed(String code);

    void updateAccountJson(JSONObject user);

    List<String> getAccountCategories(String category);

    List<String> getAccountSections();

    /**
     * Returns a color for a price value, so the sign or size of price may change the result. It is
     * a packed color, not a resource id.
     */
    @ColorInt
    int getAccountValueColor(double price);

    String getAccountExtra();

    void observeAccount(Context context, LifecycleOwner owner);

    /**
     * Accepts null, so callers can pass a missing member.
     */
    void setMemberInfo(@Nullable MemberInfo member);

    List<String> getAccountOptions(String category);


    int getAccountVersion();

    void setAccountTimestamp(long userId);

    boolean isAccountLocal();

    boolean isAccountFeatureOn(int reason);

    boolean isAccountConnected();

    boolean hasAccount();


    void setAccountSwitch(boolean isHiddenAccount);

    AccountObservable getAccountObservable();

    CapitalAccountItem getMainCapitalAccount();

    boolean isAccountAuthenticated();

    void setAccountPending(boolean isHiddenAccount);

    String getAccountGuid();

    /**
     * Single-method callback, so a lambda can implement it.
     */
    interface LoginCallback {
        void login();
    }

    void showAccountAction(FBaseActivity accountPage, boolean closeDialog, View.OnClickListener okListener, View.OnClickListener cancelListener, boolean showExplain, int repayType);


    void setAccountAlert(boolean finish);

    boolean isAccountSubscribed();

    boolean isAccountPaid();

    boolean isAccountAccessible();

    List<CapitalAccountItem> getCapitalAccounts();

    boolean isAccountInGroup(String aggregateAccount);

    String getAvatar();

    String getEmail();

    String getLoginId();


    String getToken();


    @ColorInt
    int getAccountBorderColor();

    boolean isAccountHighlighted();

    @ColorRes
    int getAccountStrokeRes();

    void setAccountCompact(boolean isHiddenAccount);

    void notifyAccountChanged(String securityCode);


    boolean isAccountReadable();

    void unregisterAccountSwitchListener(AccountSwitchListener accountHelper);

    String getAccountSymbol();

    void openAccountGuest(Context mContext, ErrorCallback accountCallback);

    boolean isAccountRestorable();

    boolean isAgreePolicy();

    void closeAccount();

    void setAccountRemember(boolean isHiddenAccount);

    boolean isAccountMember();

    void setAccountLocked(boolean isFinish);

    String getAccountHash();

    boolean isAccountSigned();

    void refreshAccount();

    boolean isAccountSwitchable();

    String getAccountTag();

    int getAccountRetry();


    void setAccountRefresh(boolean isHiddenAccount);

    int getAccountMaxCount();

    void setAccountOnline(boolean needInit);

    void onAccountReady();

    void removeStatusCallback(StatusCallback statusCallback);

    void setAccountAuto(boolean isFinish);

    void logout();

    List<CapitalAccountItem> getCapitalAccountList();

    void setAccountFrozen(boolean isHiddenAccount);

    void setAccountDebug(boolean clearAccountCache);

    @ColorRes
    int getAccountLabelRes(boolean isStroke);

    boolean isAccountAdmin();

    boolean isAccountOwner();

    String getAccountStateLabel();

    List<CapitalAccountItem> getAllCapitalAccounts();

    boolean isAccountSame(String securityCode);

    void clearAccountData();

    String getAccountSnapshot();

    String getAccountSubId(String key);

    String getAccountPrefix();

    void setAccountGroups(String accountNo, List<String> subAccountList);

    CapitalAccountItem getPrimaryCapitalAccount();

    String getAccountFlag();

    void setAccountSyncFlag(boolean finish);

    void setAccountOwner(String code);

    boolean isAccountVip();

    void loadAccounts();


    boolean isAccountDirected();

    /**
     * Only onSuccess is required. Failures are ignored unless onFail is overridden.
     */
    interface SuccessCallback {
        void onSuccess();

        default void onFail() {
        }
    }

    void removeStringCallback(StringCallback mMarketCallback);

    boolean isAccountDirty();

    void setAccountMode(int index);

    boolean isAccountTransferable();

    boolean isAccountBindable();

    void checkAccount(String token, SuccessCallback mCallback);

    CapitalAccountItem getFirstCapitalAccount();

    void setAccountRefreshing(boolean isHiddenAccount);

    boolean hasAccountData();

    int getAccountPosition();

    void fetchKindData(ResultCallback<List<KindData>> callback);

    boolean isAccountLoaded();

    /**
     * onResult can deliver null even on the success path, so implementations must handle a null t.
     * Errors arrive separately through onFail.
     */
    interface ResultCallback<T> {
        void onResult(@Nullable T t);

        void onFail(int traceId, String errorMessage);
    }

    boolean isAccountEmpty();

    boolean isAccountExternal();


    /**
     * All three methods are abstract, so every implementation must handle confirm, cancel and
     * dismiss.
     */
    interface ActionCallback {
        void onConfirm();

        void onCancel();

        void onDismiss();
    }


    boolean isAccountMasked();

    void setAccountMasked(boolean isHiddenAccount);

    String getAccountUid();

    boolean isAccountChecked();

    boolean hasAccountKey(String key);

    boolean isAccountOpened();

    HashMap<String, Object> getAccountInfoMap();

    boolean isAccountRefreshed();

    void setAccountNickname(String nickname);

    boolean isAccountOk();

    @ColorInt
    int getAccountTextColor();

    boolean isAccountGuest();

    void openAccountDetailPage(Context context, int requestCode);

    String getAccountLanguage();

    void clearAccountPrefs();

    String getAccountAvatarUrl();

    void showAccountNotify(NotifyDialogConfig notifyDialogConfig);

    void setStatusCallback(StatusCallback statusCallback);

    void setAccountMarker(String source);

    void setAccountNote(String memberName);

    boolean isAccountQueued();

    boolean isAccountUnlocked();

    boolean isAccountStatusOk();

    /**
     * Single-method callback, lambda-friendly.
     */
    interface BooleanCallback {
        void onUnreadMessageStateChanged(boolean hasUnReadMessage);
    }


    boolean isAccountSettled();

    void setAccountGuid(String ip);

    boolean isAccountWatched();

    @ColorRes
    int getAccountSelectorRes(boolean isStroke);

    boolean isAccountMerged();

    boolean isAccountTransferring();

    String getAccountTypeName();

    String getAccountDisplayCode();

    boolean isAccountPinned();

    void setAccountSession(String account);

    void notifyAccountItem(Object deviceDetail, AccountItemCallback accountCallback);

    void openAccountActivity(Activity isDeregister);

    boolean isAccountLinkedToCapital();

    boolean isAccountVerifiedByUser();


    /**
     * Observer registry keyed by an event string. addObserver takes a key, but deleteObserver
     * takes only the observer.
     */
    interface AccountObservable {
        /**
         * The only event key defined on this contract. Pass it as whatStr to hear channel changes.
         */
        String CHANNEL_CHANGE_WHAT = "AccObservableWhat.AccountChannelChange";

        void addObserver(String whatStr, Observer observer);

        void deleteObserver(Observer observer);
    }


    interface AccountItemCallback {
        void onItem(CapitalAccountItem capitalAccount);
    }

    boolean isAccountLocalOnly();

    /**
     * Returns a packed color chosen from a signed change value, with a stroke variant selected by
     * isStroke.
     */
    @ColorInt
    int getAccountChangeColor(double change, boolean isStroke);

    void removeAccountTag(String tag);

    boolean canAccessAccount(Context context, int requestCode, String accountId, String isHiddenAccount);

    @ColorInt
    int getAccountAccentColor();


    interface StringCallback {
        void onValue(String value);
    }

    /**
     * Only onStatusGet is required. onFailed defaults to a no-op.
     */
    interface StatusCallback {
        void onStatusGet(CapitalAccountItem userAccount);

        default void onFailed() {
        }
    }

    /**
     * Only onGet is required. Errors are dropped unless onError is overridden.
     */
    interface ErrorCallback {
        void onGet();

        default void onError(String message) {
        }
    }

    /**
     * Only onSuccess is required. Failure codes and messages are dropped unless onFail is
     * overridden.
     */
    interface ProgressCallback {
        void onSuccess();

        default void onFailed(int code, String message) {
        }
    }

    /**
     * Market rankings: whether penny stocks are left out. An account-wide setting kept in the app's
     * preferences.
     */
    default boolean isFilterPenny() {
        return app.AppContext.getContext().getSharedPreferences("account_settings", android.content.Context.MODE_PRIVATE)
                .getBoolean("market_rank_filter_penny", false);
    }

    default void setFilterPenny(boolean filterPenny) {
        app.AppContext.getContext().getSharedPreferences("account_settings", android.content.Context.MODE_PRIVATE)
                .edit().putBoolean("market_rank_filter_penny", filterPenny).apply();
    }

    /** Market rankings: whether rows are shown in the toggled (compact) display mode. Kept like isFilterPenny. */
    default boolean isDisplayToggled() {
        return app.AppContext.getContext().getSharedPreferences("account_settings", android.content.Context.MODE_PRIVATE)
                .getBoolean("market_rank_display_toggled", false);
    }

    default void setDisplayToggled(boolean displayToggled) {
        app.AppContext.getContext().getSharedPreferences("account_settings", android.content.Context.MODE_PRIVATE)
                .edit().putBoolean("market_rank_display_toggled", displayToggled).apply();
    }

    /**
     * Whether the app shows its night theme: night chosen for the app, or the app following the
     * system while the system is in dark mode.
     */
    default boolean isNightMode() {
        int mode = androidx.appcompat.app.AppCompatDelegate.getDefaultNightMode();
        if (mode == androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES) {
            return true;
        }
        if (mode == androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO) {
            return false;
        }
        int uiMode = app.AppContext.getContext().getResources().getConfiguration().uiMode;
        return (uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK) == android.content.res.Configuration.UI_MODE_NIGHT_YES;
    }

    /** Same as isNightMode. */
    default boolean isDarkMode() {
        return isNightMode();
    }

    /**
     * Shows an in-app notice: success or failure style, optional title, the content with the given
     * words highlighted, an optional link opened on tap, shown for durationSeconds.
     */
    void showNotification(boolean success, @Nullable String title, String content, List<String> highlightWords,
                          @Nullable String actionUrl, int durationSeconds, @Nullable Runnable onClick);

    /** Order checks: whether the account-key warning is shown. Kept in the account preferences; on unless turned off. */
    default boolean isAccountKeyWarningEnabled() {
        return app.AppContext.getContext().getSharedPreferences("account_settings", android.content.Context.MODE_PRIVATE)
                .getBoolean("trade_warn_account_key", true);
    }

    default void setAccountKeyWarningEnabled(boolean enabled) {
        app.AppContext.getContext().getSharedPreferences("account_settings", android.content.Context.MODE_PRIVATE)
                .edit().putBoolean("trade_warn_account_key", enabled).apply();
    }

    /** Order checks: whether the account-setting warning is shown. Kept in the account preferences; on unless turned off. */
    default boolean isAccountSettingWarningEnabled() {
        return app.AppContext.getContext().getSharedPreferences("account_settings", android.content.Context.MODE_PRIVATE)
                .getBoolean("trade_warn_account_setting", true);
    }

    default void setAccountSettingWarningEnabled(boolean enabled) {
        app.AppContext.getContext().getSharedPreferences("account_settings", android.content.Context.MODE_PRIVATE)
                .edit().putBoolean("trade_warn_account_setting", enabled).apply();
    }

    /** Order checks: whether the account warning is shown. Kept in the account preferences; on unless turned off. */
    default boolean isAccountWarningEnabled() {
        return app.AppContext.getContext().getSharedPreferences("account_settings", android.content.Context.MODE_PRIVATE)
                .getBoolean("trade_warn_account", true);
    }

    default void setAccountWarningEnabled(boolean enabled) {
        app.AppContext.getContext().getSharedPreferences("account_settings", android.content.Context.MODE_PRIVATE)
                .edit().putBoolean("trade_warn_account", enabled).apply();
    }

    /** Order checks: whether the margin-account warning is shown. Kept in the account preferences; on unless turned off. */
    default boolean isMarginWarningEnabled() {
        return app.AppContext.getContext().getSharedPreferences("account_settings", android.content.Context.MODE_PRIVATE)
                .getBoolean("trade_warn_margin", true);
    }

    default void setMarginWarningEnabled(boolean enabled) {
        app.AppContext.getContext().getSharedPreferences("account_settings", android.content.Context.MODE_PRIVATE)
                .edit().putBoolean("trade_warn_margin", enabled).apply();
    }

    /** Quick order modify: whether a modify asks for confirmation. Kept in the account preferences; on unless turned off. */
    default boolean isQuickModifyConfirmEnabled() {
        return app.AppContext.getContext().getSharedPreferences("account_settings", android.content.Context.MODE_PRIVATE)
                .getBoolean("trade_quick_modify_confirm", true);
    }

    default void setQuickModifyConfirmEnabled(boolean enabled) {
        app.AppContext.getContext().getSharedPreferences("account_settings", android.content.Context.MODE_PRIVATE)
                .edit().putBoolean("trade_quick_modify_confirm", enabled).apply();
    }

    /** Order checks: whether the order warning is shown. Kept in the account preferences; on unless turned off. */
    default boolean isShowOrderWarning() {
        return app.AppContext.getContext().getSharedPreferences("account_settings", android.content.Context.MODE_PRIVATE)
                .getBoolean("trade_show_order_warning", true);
    }

    default void setShowOrderWarning(boolean enabled) {
        app.AppContext.getContext().getSharedPreferences("account_settings", android.content.Context.MODE_PRIVATE)
                .edit().putBoolean("trade_show_order_warning", enabled).apply();
    }

    /** Order checks: whether the delayed-OTC-quote warning is shown. Kept in the account preferences; on unless turned off. */
    default boolean isShowOtcDelayWarning() {
        return app.AppContext.getContext().getSharedPreferences("account_settings", android.content.Context.MODE_PRIVATE)
                .getBoolean("trade_show_otc_delay", true);
    }

    default void setShowOtcDelayWarning(boolean enabled) {
        app.AppContext.getContext().getSharedPreferences("account_settings", android.content.Context.MODE_PRIVATE)
                .edit().putBoolean("trade_show_otc_delay", enabled).apply();
    }

    /** Records the member's agreement to the trading risk statement. */
    default void confirmRiskAgreement(ApiCallback<Object> callback) {
        java.util.HashMap<String, Object> body = new java.util.HashMap<>();
        body.put("agree", "true");
        api.AgreementRequestApi.updateAgreement("risk_statement", body).enqueue(callback);
    }

    /** Told when the selected capital account changed. */
    interface CapitalAccountListener {
        void onCapitalAccountChanged(CapitalAccountItem item);
    }

    /** Told when the signed-in account changed (its id). */
    interface AccountChangeListener {
        void onAccountChanged(String accountId);
    }

    /** Whether a member is signed in. */
    boolean isLogin();

    /** Whether the member has a trade account. */
    boolean hasTradeAccount();

    /** Whether trading needs the trade password entered first. */
    boolean needTradeUnlock();

    /** While true (an account switch or sign-out in progress), account data is not refreshed. */
    boolean isRefreshBlocked();

    void addCapitalAccountListener(CapitalAccountListener listener);

    void addAccountChangeListener(AccountChangeListener listener);

    /** Quick deal: whether orders can be placed from the quick-deal pane. Kept in the account preferences; off unless turned on. */
    default boolean isQuickDealEnabled() {
        return app.AppContext.getContext().getSharedPreferences("account_settings", android.content.Context.MODE_PRIVATE)
                .getBoolean("trade_quick_deal", false);
    }

    default void setQuickDealEnabled(boolean enabled) {
        app.AppContext.getContext().getSharedPreferences("account_settings", android.content.Context.MODE_PRIVATE)
                .edit().putBoolean("trade_quick_deal", enabled).apply();
    }

    /** Order checks: whether the repeat-order tip is shown. Kept in the account preferences; on unless turned off. */
    default void setShowRepeatOrderRisk(boolean show) {
        app.AppContext.getContext().getSharedPreferences("account_settings", android.content.Context.MODE_PRIVATE)
                .edit().putBoolean("trade_show_repeat_order_risk", show).apply();
    }

    /** Whether the current account can hold and trade crypto. */
    boolean supportsCrypto();

    /** The channel of the current capital account (the trade gateway's account-channel header); null when none. */
    String getAccountChannel();
    /** Whether a member is signed in (same state as isLogin). */
    boolean isLoggedIn();

    /** Whether the member has at least one opened capital (trade) account. */
    boolean hasOpenedAccount();

    /** Forgets the member's capital accounts (a logout's, or another member's login's): none is opened, the channel is the default one. */
    void forgetCapitalAccounts();

    /** Asks the server again for the member's capital accounts and their status; listeners hear the result. */
    void refreshAccountInfo();

    /**
     * The app's main screen registers itself as the host of the account notices; while it is
     * registered, isResumed() tells whether it is in front. Kept until unregisterAccountCallback.
     */
    void registerAccountCallback(Activity host);

    /** Drops the host and every registration made under it (account-change callbacks, capital-account listeners). */
    void unregisterAccountCallback(Activity host);

    /**
     * The host is recreated when the member's capital-account list changes (an account opened or
     * closed), so screens built for the old list are built again.
     */
    void registerAccountListener(Activity host);

    /** When a guest signs up or signs in, the host is recreated with the member's data; held until the host is destroyed. */
    void registerLoginCallback(AppCompatActivity host);

    /** The listener hears capital-account switches until the owner is destroyed. */
    void observeCapitalAccount(LifecycleOwner owner, CapitalAccountListener listener);

    /** The listener hears capital-account switches until removeCapitalAccountListener(owner). */
    void addCapitalAccountListener(Object owner, CapitalAccountListener listener);

    void removeCapitalAccountListener(Object owner);

    /** Whether the signed-in member still has to pass the extra (second) verification before account data is shown. */
    boolean needSecondVerify();

    /**
     * The server no longer accepts the trade token (code, e.g. 402001): the token is dropped and
     * the member is asked for the trade password again.
     */
    void requestTradeToken(int code);

    /** Whether the registered host screen (registerAccountCallback) is in front. */
    boolean isResumed();

    /** The signed-in member's id, or "" when nobody is signed in. */
    String getMemberId();

    /** Whether screenshots may be shared as community posts for this member. */
    boolean hasScreenCapPermission();

    /** Keeps whether the member accepted the PortAI agreement. */
    void updateAgreement(boolean agreed);

    /** The member's colours of a rise, a fall and no change (red-up or green-up setting). */
    @ColorInt
    int getUpColor();

    @ColorInt
    int getDownColor();

    @ColorInt
    int getFlatColor();

    /**
     * Renews the session with the stored refresh token (blocking: call it off the main thread);
     * returns the new access token, or "" when the session can't be renewed (a refused refresh
     * ends the session).
     */
    String refreshToken();

    /** Whether lists use the primary (darker) background setting of the member's skin. */
    boolean usePrimaryBackground();

    /** Whether the user agreed to the basic (browse-only) policy, short of the full policy. */
    boolean isAgreeBasicPolicy();

    /** The app language the member uses (e.g. "en", "zh-CN"), sent with search and content requests. */
    String getLanguage();

    /** The signed-in user's id (keys per-user caches); "" when nobody is signed in. */
    String getUserId();

    /** Whether the signed-in user is a paid member (reading pages use the member theme). */
    boolean isMember();

    /** Whether the member must first get an overseas (community) token. */
    boolean needOverseasToken();

    /**
     * When the member still needs the overseas token, opens the page that gets it (request code)
     * and returns true; otherwise false.
     */
    boolean checkOverseasToken(android.app.Activity activity, int requestCode);

    /** Whether the member must sign the community agreement before posting or sharing in. */
    boolean needSignCommentAgreement();

    /**
     * Sends the login-security verification code to the phone (countryCode) or email, for the
     * scene, with the captcha validation; isHalfLogin for a member not fully signed in yet. The
     * callback hears whether it was sent.
     */
    void sendLoginSecurityCode(String mobile, int countryCode, String email, String scene, String captchaValidation,
                               boolean isHalfLogin, ProgressCallback callback);

    /** The token that proves the login-security step (sent with its verification code request). */
    String getSecurityToken();

    /** Whether the member's account has money paid in (a first deposit reached it). */
    boolean hasDeposit();

    // ---- watch-list icons (kept in the account preferences; icon settings are "YES"/"NO") ----

    /** The position marker setting, "<YES|NO>|<tag|detail>"; off (as a tag) unless set. */
    default String getPositionMarker() {
        return app.AppContext.getContext().getSharedPreferences("account_settings", android.content.Context.MODE_PRIVATE)
                .getString("watchlist_position_marker", "NO|tag");
    }

    default void setPositionMarker(String value) {
        app.AppContext.getContext().getSharedPreferences("account_settings", android.content.Context.MODE_PRIVATE)
                .edit().putString("watchlist_position_marker", value).apply();
    }

    default boolean isPositionMarkerOn() {
        return getPositionMarker().startsWith("YES");
    }

    /** Whether the marker shows the position's details rather than a tag. */
    default boolean isPositionMarkerDetail() {
        return getPositionMarker().endsWith("|detail");
    }

    /** One watch-list icon's setting; shown ("YES") unless turned off. */
    default boolean isWatchListIconOn(String icon) {
        return "YES".equals(app.AppContext.getContext().getSharedPreferences("account_settings", android.content.Context.MODE_PRIVATE)
                .getString("watchlist_icon_" + icon, "YES"));
    }

    default void setWatchListIcon(String icon, String value) {
        app.AppContext.getContext().getSharedPreferences("account_settings", android.content.Context.MODE_PRIVATE)
                .edit().putString("watchlist_icon_" + icon, value).apply();
    }

    default boolean isCommonIconOn() {
        return isWatchListIconOn("common");
    }

    default void setCommonIcon(String value) {
        setWatchListIcon("common", value);
    }

    default boolean isEarningsIconOn() {
        return isWatchListIconOn("earnings");
    }

    default void setEarningsIcon(String value) {
        setWatchListIcon("earnings", value);
    }

    default boolean isExRightIconOn() {
        return isWatchListIconOn("exright");
    }

    default void setExRightIcon(String value) {
        setWatchListIcon("exright", value);
    }

    default boolean isSymbolChangeIconOn() {
        return isWatchListIconOn("symbolchange");
    }

    default void setSymbolChangeIcon(String value) {
        setWatchListIcon("symbolchange", value);
    }

    default boolean isDelistingIconOn() {
        return isWatchListIconOn("delisting");
    }

    default void setDelistingIcon(String value) {
        setWatchListIcon("delisting", value);
    }

    /** Whether a rise shows in red (red-up setting): the rise colour is more red than green. */
    default boolean isRedUp() {
        int up = getUpColor();
        return android.graphics.Color.red(up) > android.graphics.Color.green(up);
    }

    /** The token of the biometric (fingerprint/face) login, sent with trade requests. */
    String getBioToken();

    /** The login session's refresh token. */
    String getRefreshToken();

    void setRefreshToken(String refreshToken);

    /** Replaces the login session's access token. */
    void setToken(String token);

    /** The member's uuid. */
    String getUuid();

    /** The organisation (broker) id of the member's account. */
    String getOrgId();

    /** Opens the guide to setting up an authenticator app (TOTP) for the trade 2FA. */
    default void openAuthenticatorGuide(android.app.Activity activity, androidx.lifecycle.LifecycleOwner owner) {
        com.melritec.common.router.Route.path(com.melritec.common.router.RouteTable.PATH_TOTP_BIND).navigation(activity);
    }

    /** Opens the app's own authenticator (the TOTP code generator). */
    default void openAppAuthenticator(android.app.Activity activity) {
        com.melritec.common.router.Route.path(com.melritec.common.router.RouteTable.PATH_TOTP_GENERATOR).navigation(activity);
    }

    /** Whether the member passed PortAI's invite-code gate (kept on this device). */
    default boolean isChatGptInviteVerified() {
        return app.AppContext.getContext().getSharedPreferences("portai_invite", android.content.Context.MODE_PRIVATE)
                .getBoolean("verified_" + getMemberId(), false);
    }

    /** Records that the member passed (or no longer passes) PortAI's invite-code gate. */
    default void setChatGptInviteVerified(boolean verified) {
        app.AppContext.getContext().getSharedPreferences("portai_invite", android.content.Context.MODE_PRIVATE)
                .edit().putBoolean("verified_" + getMemberId(), verified).apply();
    }

    /** The rise colour, or the flat colour for a restricted (delayed) counter. */
    @ColorInt
    default int upColor(boolean restricted) {
        return restricted ? getFlatColor() : getUpColor();
    }

    /** The fall colour, or the flat colour for a restricted (delayed) counter. */
    @ColorInt
    default int downColor(boolean restricted) {
        return restricted ? getFlatColor() : getDownColor();
    }

    /** The flat colour (the same for restricted counters). */
    @ColorInt
    default int flatColor(boolean restricted) {
        return getFlatColor();
    }

    /** Whether a rise shows in green (the green-up setting). */
    default boolean isGreenUp() {
        return !isRedUp();
    }

    /** Opens the customer service on the page on top; callback hears whether it opened, then onFinish. */
    default void callCustomerService(callback.HttpCallback<String> callback) {
        android.app.Activity top = app.AppContext.getTopActivity();
        if (top != null && com.melritec.common.utils.CustomerServiceHelper.openService(top)) {
            callback.onReqSuccess(null);
        } else {
            callback.onReqFailed(-1, "Customer service is not available");
        }
        callback.onFinish();
    }

    /**
     * The stock detail's tab order (1 quote first, 2 overview first), kept with the account's
     * settings; 0 when never chosen.
     */
    default void syncQuoteTabOrder(int order) {
        app.AppContext.getContext().getSharedPreferences("account_settings", android.content.Context.MODE_PRIVATE)
                .edit().putInt("quote_tab_order", order).apply();
    }

    default int getQuoteTabOrder() {
        return app.AppContext.getContext().getSharedPreferences("account_settings", android.content.Context.MODE_PRIVATE)
                .getInt("quote_tab_order", 0);
    }

    /**
     * Opens account opening from a trade entry (fromTrade): a member not signed in signs in first,
     * a signed-in one goes to the account-opening status page.
     */
    default void openAccount(android.content.Context context, boolean fromTrade) {
        if (!isLogin()) {
            com.melritec.common.router.RouteTable.loginPage().navigation(context);
            return;
        }
        com.melritec.common.router.RouteTable.openAccountStatus().withBoolean("from_trade", fromTrade).navigation(context);
    }

    /** The colour resource of the new-stock subscribe button (the brand colour). */
    @ColorRes
    default int getSubscribeButtonColor() {
        return global.longbridge.android.R.color.common_color_main;
    }

    /** The colour resource of the buy button: the member's rise colour (the virtual-asset shade for HK virtual assets). */
    @ColorRes
    default int getBuyColor(boolean isVAHK) {
        if (isRedUp()) {
            return isVAHK ? global.longbridge.android.R.color.stock_red_color_vahk : global.longbridge.android.R.color.common_color_new_quote_reb;
        }
        return isVAHK ? global.longbridge.android.R.color.stock_green_color_vahk : global.longbridge.android.R.color.common_color_new_quote_green;
    }

    /** The colour resource of the sell button: the member's fall colour. */
    @ColorRes
    default int getSellColor(boolean isVAHK) {
        if (isRedUp()) {
            return isVAHK ? global.longbridge.android.R.color.stock_green_color_vahk : global.longbridge.android.R.color.common_color_new_quote_green;
        }
        return isVAHK ? global.longbridge.android.R.color.stock_red_color_vahk : global.longbridge.android.R.color.common_color_new_quote_reb;
    }

    /**
     * Whether the member must take the risk assessment before trading: the assessment is switched
     * on ("trade_risk_assessment") and the member has not completed it yet.
     */
    default boolean needRiskAssessment() {
        return com.melritec.common.manager.RemoteConfigManager.getInstance().isSwitchOn("trade_risk_assessment")
                && !app.AppContext.getContext().getSharedPreferences("account_settings", android.content.Context.MODE_PRIVATE)
                .getBoolean("risk_assessment_done", false);
    }

    /**
     * Asks the member to take the risk assessment (scene: 1 account, 2 trade); the assessment page
     * opens from the dialog. False when there is no screen to ask on.
     */
    default boolean showRiskAssessmentDialog(android.content.Context context, int scene) {
        if (!(context instanceof android.app.Activity) || ((android.app.Activity) context).isFinishing()) {
            return false;
        }
        String url = com.melritec.common.manager.RemoteConfigManager.getInstance().getString("risk_assessment_url");
        new androidx.appcompat.app.AlertDialog.Builder(context)
                .setMessage(global.longbridge.android.R.string.account_risk_assessment_tip)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (url != null && !url.isEmpty()) {
                        com.melritec.common.router.RouteTable.webPage(url + (url.contains("?") ? "&" : "?") + "scene=" + scene).navigation(context);
                    }
                })
                .show();
        return true;
    }

    /** Whether one of the member's capital accounts is open and not suspended. */
    default boolean hasActiveAccount() {
        List<CapitalAccountItem> accounts = getCapitalAccounts();
        if (accounts == null) return false;
        for (CapitalAccountItem account : accounts) {
            if (account != null && account.isAccount_open() && !account.isSuspend()) return true;
        }
        return false;
    }

    /** Whether one of the member's capital accounts is still being opened (begun, not open yet). */
    default boolean hasPendingAccount() {
        List<CapitalAccountItem> accounts = getCapitalAccounts();
        if (accounts == null) return false;
        for (CapitalAccountItem account : accounts) {
            if (account != null && !account.isAccount_open() && account.getOpen_rate() > 0) return true;
        }
        return false;
    }

    /** The member's capital account as last loaded (the main channel's). */
    default CapitalAccountItem getCapitalAccount() {
        return getCurrentCapitalAccount();
    }

    /** Asks the server for the capital account status now; the callback gets the account or onFailed. */
    void requestCapitalAccountStatus(StatusCallback statusCallback);

    /** The plain text colour of the active skin (values with no rise or fall). */
    @ColorInt
    default int getDefaultTextColor() {
        return skin.support.content.res.SkinCompatResources.getColor(app.AppContext.getContext(), com.melritec.common.R.color.text_color_1);
    }

    /** Order check: whether an order is shown for checking before it is sent. Kept in the account preferences; on unless turned off. */
    default boolean isOrderCheckEnabled() {
        return app.AppContext.getContext().getSharedPreferences("account_settings", android.content.Context.MODE_PRIVATE)
                .getBoolean("trade_order_check", true);
    }

    default void setOrderCheckEnabled(boolean enabled) {
        app.AppContext.getContext().getSharedPreferences("account_settings", android.content.Context.MODE_PRIVATE)
                .edit().putBoolean("trade_order_check", enabled).apply();
    }

    /** The colour resource of a buy button: the rise colour of the member's red-up / green-up choice. */
    default int getRiseBgColor() {
        return isRedUp() ? com.melritec.common.R.color.common_color_new_quote_reb : com.melritec.common.R.color.common_color_new_quote_green;
    }

    /** The colour resource of a sell button: the fall colour of the member's choice. */
    default int getFallBgColor() {
        return isRedUp() ? com.melritec.common.R.color.common_color_new_quote_green : com.melritec.common.R.color.common_color_new_quote_reb;
    }

    /** The current capital account is a sub-account (not the member's main account). */
    default boolean isSubAccount() {
        CapitalAccountItem current = getCurrentCapitalAccount();
        return current != null && !current.isMainAccount();
    }

    /** The member's colours for up, down and unchanged (not restricted quotes). */
    default int upColor() {
        return upColor(false);
    }

    default int downColor() {
        return downColor(false);
    }

    default int flatColor() {
        return flatColor(false);
    }
}
