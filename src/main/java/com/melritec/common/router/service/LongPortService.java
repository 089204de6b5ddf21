package com.melritec.common.router.service;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import callback.HttpCallback;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.melritec.common.global.entity.CapitalAccountItem;
import com.melritec.common.global.entity.OrderExpiryDates;
import com.melritec.common.uiLib.FeatureSwitch;
import com.melritec.core.network.ApiCall;
import com.melritec.core.network.NetworkCallback;
import com.melritec.core.uitls.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import app.AppContext;

/**
 * LongPort contract resolved through ARouter. Several members have defaults, so implementations
 * only need the abstract ones.
 */
public interface LongPortService extends IProvider {

    /**
     * Status codes: 0 means disabled, 1 means enabled.
     */
    int STATUS_DISABLED = 0;
    int STATUS_ENABLED = 1;

    void bindAccount(Context activity, AccountService accountService);

    boolean isEnabledService();

    boolean isQuoteEnabled();

    boolean isTradeSupported();

    Fragment getQuoteFragment();

    ApiCall getApiCall();

    void showDialog(Context context, View.OnClickListener signupClickListener, View.OnClickListener loginClickListener);

    void checkFeature(Context context, LifecycleOwner lifecycleOwner, HttpCallback<Boolean> httpCallback);

    void observeState(Context context, LifecycleOwner lifecycleOwner, boolean silent);

    /**
     * Boxed return. Unboxing into a primitive boolean throws NullPointerException if an
     * implementation returns null.
     */
    Boolean getCachedFlag();

    boolean isCapitalAccountEnabled(CapitalAccountItem account);

    boolean isCapitalAccountValid(CapitalAccountItem capitalAccount);

    boolean isCapitalAccountLinked(CapitalAccountItem capitalAccount);

    /**
     * Default returns a new empty list on each call, never null. Adding to it does not affect
     * later calls.
     */
    default List<String> getAccountChannelNames(AccountService accountService) {
        return new ArrayList<>();
    }

    default void onAppStart(Context application) {
    }

    void onAppResume(Context context);

    /**
     * Default reports ready unconditionally.
     */
    default boolean isLongPortReady() {
        return true;
    }

    /**
     * Boxed Boolean. Guard against null before unboxing.
     */
    Boolean isStartupReady();

    void resetService();

    /**
     * Default reports every key as available and ignores both arguments.
     */
    default boolean isChannelAvailable(String key, AccountService accountService) {
        return true;
    }

    /**
     * Default version code is 0.
     */
    default int getVersionCode() {
        return 0;
    }

    default boolean isPushEnabled() {
        return true;
    }

    boolean isMarketDataReady();

    void setFeatureFlags(boolean required, boolean hasBeta);

    void onResponse(Response response);

    void initService();

    List<FeatureSwitch> getFeatureSwitches();

    boolean isConnected();

    boolean openTrade(Context activity, TradeService.TradeCallback tradeCallback);

    void showTradeDialog(Context context, View.OnClickListener onClickListener, TradeService.TradeCallback tradeCallback);

    /**
     * Default returns null, so callers must check before enqueueing the call.
     */
    @Nullable
    default ApiCall<OrderExpiryDates> getOrderExpiryDates(final String orderSymbol) {
        return null;
    }

    interface ActionCallback {
        void run();
    }

    /**
     * Default ignores checkOnly and runs the callback immediately on the caller's thread. A null
     * callback throws NullPointerException.
     */
    default void runWithCallback(boolean checkOnly, ActionCallback callback) {
        callback.run();
    }

    /**
     * Default ignores allowDefault and answers from ResourceUtils.getBoolean with the application
     * context and the given id.
     */
    default boolean hasPermission(int id, boolean allowDefault) {
        return ResourceUtils.getBoolean(AppContext.getContext(), id);
    }

    /**
     * Default ignores defaultValue and returns whatever ResourceUtils.getString yields for the id.
     */
    default String getLocalizedText(int type, String defaultValue) {
        return ResourceUtils.getString(AppContext.getContext(), type);
    }

    boolean isBetaEnabled();

    void setServiceEnabled(Context context, boolean enable);

    boolean isSecureMode();

    default void onViewUpdated(String query, View isRequired, TextView isOptional) {
    }

    void onNetworkResponse(NetworkCallback networkCallback);

    boolean isSandbox();

    boolean isFeatureAvailable(int keyName, String isOptional);

    boolean isDebugMode();

    /**
     * Boxed Boolean. Guard against null before unboxing.
     */
    Boolean getLaunchFlag();

    boolean isServiceReady();

    String getServiceName();

    boolean isOverseasEnabled();

    boolean isStockSupported();

    boolean isNotificationEnabled();

    /** Styles a main tab's view (tab key, its custom view and title) for the service; same as onViewUpdated. */
    default void applyTabStyle(String tabKey, View tabView, TextView titleView) {
        onViewUpdated(tabKey, tabView, titleView);
    }

    /** Whether this install is the mainland China channel (Weibo, DingTalk and QQ are offered there). */
    boolean isMainlandChannel();

    /** Whether the member is logged in to trading (logged in to the app and the trade session unlocked). */
    boolean isTradeLoggedIn();

    /** Leads the member to the trade login (the app login first when not logged in); the callback hears onSuccess. */
    void tradeLogin(Context context, TradeService.TradeCallback callback);

    /** Whether tracking (automatic event logging, advertiser id collection) is allowed. */
    boolean isTrackingEnabled();

    /** Whether the in-app customer service can be opened (its SDK is ready). */
    default boolean isCustomerServiceEnabled() {
        return com.melritec.common.utils.CustomerServiceHelper.isSdkReady();
    }

    /** Whether a member is signed in (the account service's state). */
    default boolean isLogin() {
        com.melritec.common.router.service.AccountService accountService =
                (com.melritec.common.router.service.AccountService) com.melritec.common.router.RouteTable.accountService().navigation().get();
        return accountService != null && accountService.isLogin();
    }

    /**
     * Runs onGranted when US options are open to the member (switched on and the option chain
     * permission held); otherwise, when prompt, the member is told options are not available.
     */
    default void checkOptionPermission(boolean prompt, Runnable onGranted) {
        boolean granted = com.melritec.common.manager.RemoteConfigManager.getInstance().isSwitchOn("market_us_option")
                && com.melritec.common.manager.QuotePermissionManager.getInstance().hasPermission("option_chain");
        if (granted) {
            onGranted.run();
        } else if (prompt) {
            com.melritec.common.utils.ToastUtils.showToast(global.longbridge.android.R.string.market_option_no_permission);
        }
    }

    /** The vendor (brand) the app is built for, as share links and tracking name it. */
    String getVendorId();
}
