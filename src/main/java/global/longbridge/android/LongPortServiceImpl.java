/*
 * Answers the LongPort service interface from three sources: a private SharedPreferences file
 * holding the member's own switch and two feature flags, the shared remote config, and volatile
 * fields tracking connection and startup state. Most checks go through isEnabledService, where a
 * stored switch overrides the remote default. init must run before any preference or string read
 * through the stored context, since that context stays null until then. The account service is
 * fetched lazily from the router, can be replaced by bindAccount and is dropped by resetService,
 * so the next call looks it up again. Connection state changes only through onResponse and
 * resetService.
 */
package global.longbridge.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import callback.HttpCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.melritec.common.global.entity.CapitalAccountItem;
import com.melritec.common.manager.RemoteConfigManager;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.AccountService;
import com.melritec.common.router.service.LongPortService;
import com.melritec.common.router.service.TradeService;
import com.melritec.common.uiLib.FeatureSwitch;
import com.melritec.common.uiLib.dialog.CommonDialog2;
import com.melritec.core.network.ApiCall;
import com.melritec.core.network.NetworkCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * The app's LongPort service: whether the service is on
 * for this member (stored switch, remote config "longport_service"), its feature flags, its
 * connection state as last seen on an answer of the server, and the bound account.
 */
@Route(path = "/app/longport_service")
public class LongPortServiceImpl implements LongPortService {
    /**
     * Name of the preferences file; resetService clears everything in it, including the member's
     * switch and both feature flags.
     */
    private static final String PREFS = "longport_service";
    private static final String KEY_ENABLED = "enabled";
    private static final String KEY_REQUIRED = "feature_required";
    private static final String KEY_BETA = "feature_beta";
    /** Remote config keys of the service and its parts. */
    private static final String SWITCH_SERVICE = "longport_service";
    private static final String SWITCH_QUOTE = "longport_quote";
    private static final String SWITCH_TRADE = "longport_trade";
    private static final String SWITCH_SANDBOX = "longport_sandbox";
    private static final String SWITCH_SECURE = "longport_secure_mode";
    private static final String SWITCH_OVERSEAS = "longport_overseas";
    private static final String SWITCH_NOTIFICATION = "longport_notification";

    private Context context;
    private AccountService accountService;
    /**
     * connected and marketDataReady are written together by onResponse and resetService, so they
     * always hold the same value; volatile so a write on one thread is seen by readers on another.
     */
    private volatile boolean connected;
    private volatile boolean marketDataReady;
    /**
     * Null until observeState or initService runs, and again after resetService, so isStartupReady
     * can report "not yet known" apart from false.
     */
    private volatile Boolean startupReady;
    /**
     * TRUE after initService, FALSE from any later onAppResume, null before either; resetService
     * leaves it as it is.
     */
    private volatile Boolean launchFlag;

    @Override
    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private RemoteConfigManager config() {
        return RemoteConfigManager.getInstance();
    }

    private AccountService account() {
        // Looked up once and kept; the lookup may still yield null, which each caller checks
        // before use.
        if (accountService == null) {
            accountService = RouteTable.accountService().navigation().get();
        }
        return accountService;
    }

    @Override
    public void bindAccount(Context activity, AccountService accountService) {
        this.accountService = accountService;
    }

    @Override
    public boolean isEnabledService() {
        // The stored switch wins when present; otherwise the remote switch decides, defaulting to
        // on. A member who stored false stays off even while remote config says on.
        return prefs().getBoolean(KEY_ENABLED, config().getBoolean(SWITCH_SERVICE, true));
    }

    @Override
    public boolean isQuoteEnabled() {
        return isEnabledService() && config().getBoolean(SWITCH_QUOTE, true);
    }

    @Override
    public boolean isTradeSupported() {
        AccountService account = account();
        // All five must hold: service on, the trade switch (default on), an account service, a
        // logged-in member and an opened account.
        return isEnabledService() && config().getBoolean(SWITCH_TRADE, true)
                && account != null && account.isLoggedIn() && account.hasOpenedAccount();
    }

    /** No page of its own: the quote pages come from the market part. */
    @Override
    public Fragment getQuoteFragment() {
        // Null when quotes are off, so callers must handle a missing tab.
        return isQuoteEnabled() ? (Fragment) RouteTable.router.findTab().navigation().get() : null;
    }

    @Override
    public ApiCall getApiCall() {
        return null;
    }

    @Override
    public void showDialog(Context context, View.OnClickListener signupClickListener, View.OnClickListener loginClickListener) {
        CommonDialog2 dialog = new CommonDialog2(context);
        dialog.setContent(context.getString(R.string.longport_login_needed));
        // Each button closes the dialog before passing the click on, and either listener may be
        // null.
        dialog.setCancelButton(context.getString(R.string.longport_sign_up), v -> {
            dialog.dismiss();
            if (signupClickListener != null) signupClickListener.onClick(v);
        });
        dialog.setConfirmButton(context.getString(R.string.longport_log_in), v -> {
            dialog.dismiss();
            if (loginClickListener != null) loginClickListener.onClick(v);
        });
        dialog.show();
    }

    @Override
    public void checkFeature(Context context, LifecycleOwner lifecycleOwner, HttpCallback<Boolean> httpCallback) {
        // Answers at once with the current switch, sending no request, then calls onFinish.
        httpCallback.onReqSuccess(isEnabledService());
        httpCallback.onFinish();
    }

    @Override
    public void observeState(Context context, LifecycleOwner lifecycleOwner, boolean silent) {
        startupReady = isEnabledService();
    }

    @Override
    public Boolean getCachedFlag() {
        // Null, rather than a default, when the member never stored a choice; once the key exists
        // the default given to getBoolean is never used.
        return prefs().contains(KEY_ENABLED) ? prefs().getBoolean(KEY_ENABLED, true) : null;
    }

    @Override
    public boolean isCapitalAccountEnabled(CapitalAccountItem account) {
        return account != null && isEnabledService();
    }

    @Override
    public boolean isCapitalAccountValid(CapitalAccountItem capitalAccount) {
        // Valid means only that an account with an aaid was given; whether it belongs to the
        // member is left to isCapitalAccountLinked.
        return capitalAccount != null && capitalAccount.getAaid() != null;
    }

    @Override
    public boolean isCapitalAccountLinked(CapitalAccountItem capitalAccount) {
        AccountService account = account();
        return isCapitalAccountValid(capitalAccount) && account != null && account.hasCapitalAccount(capitalAccount);
    }

    @Override
    public void onAppResume(Context context) {
        launchFlag = Boolean.FALSE;
    }

    @Override
    public Boolean isStartupReady() {
        return startupReady;
    }

    @Override
    public void resetService() {
        // Wipes the stored switch too, so afterwards isEnabledService falls back to remote config.
        prefs().edit().clear().apply();
        connected = false;
        marketDataReady = false;
        startupReady = null;
        accountService = null;
    }

    @Override
    public boolean isMarketDataReady() {
        return marketDataReady;
    }

    @Override
    public void setFeatureFlags(boolean required, boolean hasBeta) {
        prefs().edit().putBoolean(KEY_REQUIRED, required).putBoolean(KEY_BETA, hasBeta).apply();
    }

    /** An answer of the server: a successful one means the service is reachable and has data. */
    @Override
    public void onResponse(Response response) {
        // A null or unsuccessful response marks the service disconnected; the latest answer always
        // overrides earlier ones.
        connected = response != null && response.isSuccessful();
        marketDataReady = connected;
    }

    @Override
    public void initService() {
        launchFlag = Boolean.TRUE;
        startupReady = isEnabledService();
    }

    @Override
    public List<FeatureSwitch> getFeatureSwitches() {
        List<FeatureSwitch> switches = new ArrayList<>();
        // Only these four remote keys are listed, each with an on default; sandbox, secure mode
        // and overseas are read by their own methods with off defaults.
        for (String key : new String[]{SWITCH_SERVICE, SWITCH_QUOTE, SWITCH_TRADE, SWITCH_NOTIFICATION}) {
            switches.add(new FeatureSwitch(key, config().getBoolean(key, true)));
        }
        return switches;
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    /** Trading goes on only when the member can trade; otherwise the callback hears why not. */
    @Override
    public boolean openTrade(Context activity, TradeService.TradeCallback tradeCallback) {
        // Returns true with no callback call when trading is possible; the callback hears only the
        // failure.
        if (isTradeSupported()) {
            return true;
        }
        if (tradeCallback != null) {
            tradeCallback.onFail(activity.getString(R.string.longport_trade_unavailable));
        }
        return false;
    }

    @Override
    public void showTradeDialog(Context context, View.OnClickListener onClickListener, TradeService.TradeCallback tradeCallback) {
        CommonDialog2 dialog = new CommonDialog2(context);
        dialog.setContent(context.getString(R.string.longport_trade_unavailable));
        dialog.setConfirmButton(context.getString(R.string.longport_log_in), v -> {
            dialog.dismiss();
            if (onClickListener != null) onClickListener.onClick(v);
        });
        dialog.show();
    }

    @Override
    public boolean isBetaEnabled() {
        return prefs().getBoolean(KEY_BETA, false);
    }

    @Override
    public void setServiceEnabled(Context context, boolean enable) {
        prefs().edit().putBoolean(KEY_ENABLED, enable).apply();
    }

    @Override
    public boolean isSecureMode() {
        return config().getBoolean(SWITCH_SECURE, false);
    }

    @Override
    public void onNetworkResponse(NetworkCallback networkCallback) {
        // Reports status 200 when the last answer succeeded and 0 otherwise, with an empty third
        // argument.
        networkCallback.onResponse(connected ? 200 : 0, connected ? "connected" : "not connected", "");
    }

    @Override
    public boolean isSandbox() {
        return config().getBoolean(SWITCH_SANDBOX, false);
    }

    @Override
    public boolean isFeatureAvailable(int keyName, String isOptional) {
        // Once the service is on, a stored required flag is enough; without it hasPermission
        // decides for keyName.
        return isEnabledService() && (prefs().getBoolean(KEY_REQUIRED, false) || hasPermission(keyName, true));
    }

    @Override
    public boolean isDebugMode() {
        return storage.AppSettings.isDebugMode();
    }

    @Override
    public Boolean getLaunchFlag() {
        return launchFlag;
    }

    @Override
    public boolean isServiceReady() {
        // A null startupReady counts as not ready, as does a service switched off since startup.
        return isEnabledService() && Boolean.TRUE.equals(startupReady);
    }

    @Override
    public String getServiceName() {
        return context.getString(R.string.longport_service_name);
    }

    @Override
    public boolean isOverseasEnabled() {
        return config().getBoolean(SWITCH_OVERSEAS, false);
    }

    @Override
    public boolean isStockSupported() {
        return isQuoteEnabled();
    }

    @Override
    public boolean isNotificationEnabled() {
        // Needs the service on, the notification switch (default on) and isPushEnabled all true.
        return isEnabledService() && config().getBoolean(SWITCH_NOTIFICATION, true) && isPushEnabled();
    }

    /** The mainland China channel build ("mainland" install channel). */
    @Override
    public boolean isMainlandChannel() {
        // Case-insensitive, so "Mainland" counts too; a null channel gives false.
        return "mainland".equalsIgnoreCase(com.melritec.common.utils.ChannelUtils.getChannel());
    }

    private TradeService trade() {
        // Looked up anew on every call, unlike the account service, which is cached.
        return RouteTable.tradeService().navigation().get();
    }

    /** Logged in to the app and the trade service has the trade session open. */
    @Override
    public boolean isTradeLoggedIn() {
        AccountService account = account();
        TradeService trade = trade();
        return account != null && account.isLoggedIn() && trade != null && trade.isTradeLoggedIn();
    }

    /**
     * Not logged in to the app: the login page opens (the action waits for a later try). Logged in:
     * the trade service shows its trade login on the activity; without one the callback hears why not.
     */
    @Override
    public void tradeLogin(Context context, TradeService.TradeCallback callback) {
        AccountService account = account();
        // A missing account service is treated like a logged-out member.
        if (account == null || !account.isLoggedIn()) {
            RouteTable.loginPage().navigation(context);
            return;
        }
        TradeService trade = trade();
        // The trade login needs a FragmentActivity's fragment manager; any other context, or no
        // trade service, ends in the failure callback when one is given.
        if (trade != null && context instanceof FragmentActivity) {
            trade.showTradeLogin(((FragmentActivity) context).getSupportFragmentManager(), callback);
        } else if (callback != null) {
            callback.onFail(context.getString(R.string.longport_trade_unavailable));
        }
    }

    /** Remote config key of tracking (on unless the configuration turns it off). */
    private static final String SWITCH_TRACKING = "longport_tracking";

    @Override
    public boolean isTrackingEnabled() {
        // On when remote config holds no value for the key.
        return config().getBoolean(SWITCH_TRACKING, true);
    }

    /** The brand name the app is built for (lb_vendor_name). */
    @Override
    public String getVendorId() {
        // Reads through AppContext rather than the field set by init, so it does not depend on
        // init having run.
        return app.AppContext.getContext().getString(R.string.lb_vendor_name);
    }
}
