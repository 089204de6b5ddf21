/*
 * Keeps the member's wealth data in memory, answers queries about it and opens the wealth pages.
 * refreshData sends three requests: unit trusts, the money-market fund page and the wealth detail.
 * Each reply that still belongs to the current load generation stores its part and counts down
 * through requestDone. The detail request's outcome is held back until all three have answered,
 * and then it sets the status, tells listeners and status observers, and releases callbacks
 * waiting in loadAssets. The queries read the cached summary, wutHolds and mmfStatus and parse
 * every numeric string with toDecimal. clearCache empties the cache, and clearAll also bumps the
 * generation so replies of an older load are dropped. WealthJsApi exposes some of these queries to
 * web pages.
 */
package com.melritec.wealth.service;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.PopupMenu;

import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.melritec.android.mdtrade.export.service.OrderService;
import com.melritec.common.base.MBaseFragment;
import com.melritec.common.dataCenter.base.DataCenterListenerHolder;
import com.melritec.common.global.entity.Currency;
import com.melritec.common.global.entity.EntryGroup;
import com.melritec.common.global.entity.MMFSummary;
import com.melritec.common.global.entity.StockHold;
import com.melritec.common.global.entity.WUTHold;
import com.melritec.common.global.entity.WUTHoldData;
import com.melritec.common.global.entity.WealthSummary;
import com.melritec.common.quoteCenter.QuoteCenterItem;
import com.melritec.common.quoteCenter.QuoteUtils;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.UrlRouter;
import com.melritec.common.router.service.AccountService;
import com.melritec.common.router.service.LongPortService;
import com.melritec.common.router.service.TradeService;
import com.melritec.common.router.service.WealthService;
import com.melritec.common.webview.JsBridgeBase;
import com.melritec.common.webview.LBWebView;
import com.melritec.wealth.R;
import com.melritec.wealth.mvp.model.entity.CurrencySupportBean;
import com.melritec.wealth.mvp.model.entity.MMFStatus;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import appevent.WealthTabChangeEvent;
import callback.ApiCallback;
import wealth.api.WealthApi;
import wendu.dsbridge.CompletionHandler;

/**
 * The wealth (portfolio) module's service for other parts: it keeps the member's assets as the
 * wealth API last gave them (cash by currency, positions of each capital account, unit-trust
 * holdings, the money-market fund), answers questions about them (held? tradable? worth?), tells
 * its listeners and status observers when a load ends, and opens the wealth pages (the portfolio
 * tab, wealth links, the order list, the login and trade login when needed).
 */
@Route(path = "/wealth/service")
public class WealthServiceImpl implements WealthService {
    /**
     * The status is IDLE before any load and after clearCache, LOADING while a batch runs, LOADED
     * after the detail request succeeds, and FAILED after it fails.
     */
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_LOADED = 2;
    public static final int STATUS_FAILED = 3;

    /** Shown instead of an amount while privacy mode is on. */
    static final String HIDDEN_AMOUNT = "****";

    private final DataCenterListenerHolder listeners = new DataCenterListenerHolder();
    /**
     * A CopyOnWriteArrayList lets an observer be removed (for example by the onDestroy hook) while
     * the result loops iterate, without a ConcurrentModificationException.
     */
    private final List<StatusCallback> statusCallbacks = new CopyOnWriteArrayList<>();
    /**
     * Holds the loadAssets callbacks waiting for the load in progress. finishLoads empties it once
     * that load is over.
     */
    private final List<CompletionCallback> pendingLoads = new CopyOnWriteArrayList<>();

    private WealthSummary summary;
    private List<WUTHold> wutHolds = new ArrayList<>();
    private MMFStatus mmfStatus;
    private int status = STATUS_IDLE;
    private boolean visible;
    private boolean autoRefresh = true;
    private boolean privacyMode;
    private boolean loading;
    /**
     * Increased by each refreshData and by clearAll. Each request captures the value at start and
     * ignores its reply once the value has changed, so an abandoned load never overwrites newer
     * data.
     */
    private int loadGeneration;
    /**
     * Counts how many of the three requests of the current load are still unanswered.
     */
    private int pendingRequests;
    /**
     * Holds the outcome of the detail request until the other two requests have also answered.
     * requestDone runs it once.
     */
    private Runnable detailResult;

    @Override
    public void init(Context context) {
    }

    private static AccountService account() {
        // The result can be null. isLoggedIn checks for that, and refreshData calls
        // getAccountChannel only after isLoggedIn has passed.
        return RouteTable.router.accountService().getProvider().get();
    }

    // ---- opening pages ----

    /** The portfolio is a tab of the home screen: the home screen is asked to show it. */
    @Override
    public void openWealthPage(FragmentActivity mFragmentActivity) {
        EventBus.getDefault().post(new WealthTabChangeEvent());
    }

    @Override
    public void openWealthUrl(Context context, String wealthUrl) {
        // An empty link opens nothing.
        if (TextUtils.isEmpty(wealthUrl)) {
            return;
        }
        UrlRouter.open(context, wealthUrl);
    }

    /** The order list; a member not logged in to trading is led to the trade login first. */
    @Override
    public void openOrderPage(Context context, String tagId) {
        // The order service is looked up only inside the callback, so after the trade login
        // succeeds. A provider that is not an OrderService opens nothing.
        requestAuth(context, () -> {
            Object orders = RouteTable.orderService().getProvider().get();
            if (orders instanceof OrderService) {
                ((OrderService) orders).openOrderHistory(context);
            }
        });
    }

    @Override
    public void requestLogin(ResultCallback callback) {
        // A logged-in member gets onSuccess at once. Otherwise the login page opens and the
        // callback gets onFailed immediately; it is not told later whether the login worked.
        if (isLoggedIn()) {
            if (callback != null) callback.onSuccess();
            return;
        }
        RouteTable.loginPage().navigation();
        if (callback != null) callback.onFailed();
    }

    /** Trade actions need the trade session: asked for through the trade login when it is not open. */
    @Override
    public void requestAuth(Context context, SuccessCallback callback) {
        LongPortService longPort = RouteTable.longPortService().getProvider().get();
        // With no trade service available, the action goes ahead as if the trade session were
        // open. After tradeLogin, this code calls the callback only from onSuccess.
        if (longPort == null || longPort.isTradeLoggedIn()) {
            if (callback != null) callback.onSuccess();
            return;
        }
        longPort.tradeLogin(context, new TradeService.TradeCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) callback.onSuccess();
            }
        });
    }

    @Override
    public boolean isLoggedIn() {
        AccountService account = account();
        return account != null && account.isLogin();
    }

    // ---- loading ----

    @Override
    public void observeStatus(LifecycleOwner lifecycleOwner, StatusCallback statusCallback) {
        if (statusCallback == null) {
            return;
        }
        statusCallbacks.add(statusCallback);
        // A callback added without an owner stays until release or clearAll. With an owner, it is
        // removed when the owner is destroyed.
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onDestroy(LifecycleOwner owner) {
                    statusCallbacks.remove(statusCallback);
                }
            });
        }
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Turning loading off only moves the status out of LOADING: to LOADED when a summary is
        // cached, otherwise to IDLE. A LOADED or FAILED status set elsewhere is left alone.
        loading = isLoading;
        if (isLoading) {
            status = STATUS_LOADING;
        } else if (status == STATUS_LOADING) {
            status = summary != null ? STATUS_LOADED : STATUS_IDLE;
        }
    }

    /** Loads the assets (detail, unit trusts, money-market fund status); a load in progress is not started twice. */
    @Override
    public void refreshData() {
        // While requests are running, a second call does nothing. When the member is not logged
        // in, no load starts and the status is left as it is.
        if (loading || !isLoggedIn()) {
            return;
        }
        setLoading(true);
        // Each callback below compares its captured generation with the current one. For example,
        // if clearAll moves the generation from 4 to 5, the replies of load 4 are ignored.
        final int generation = ++loadGeneration;
        // The countdown reaches zero only after all three requests of this generation have
        // answered, whether they succeeded or failed.
        pendingRequests = 3;
        // Cleared so that an outcome left over from an earlier load cannot be run by this one.
        detailResult = null;
        String channel = account().getAccountChannel();
        WealthApi.api.getFundBondHoldings(channel).subscribe(new ApiCallback<WUTHoldData>() {
            @Override
            public void onReqSuccess(WUTHoldData data) {
                if (generation != loadGeneration) return;
                // A null answer or list becomes an empty list, so getWutHold and getWutHolds never
                // iterate null.
                wutHolds = data == null || data.list == null ? new ArrayList<>() : data.list;
                // Listeners hear about the unit-trust change as soon as it arrives, before the
                // other two requests end.
                listeners.notifyChanged();
                requestDone();
            }

            @Override
            public void onReqFailed(int code, String message) {
                // A failed unit-trust request keeps the previous data and only counts down; the
                // money-market fund request below does the same.
                if (generation == loadGeneration) requestDone();
            }
        });
        WealthApi.api.getMmfMainPage().subscribe(new ApiCallback<MMFStatus>() {
            @Override
            public void onReqSuccess(MMFStatus data) {
                if (generation != loadGeneration) return;
                mmfStatus = data;
                requestDone();
            }

            @Override
            public void onReqFailed(int code, String message) {
                if (generation == loadGeneration) requestDone();
            }
        });
        WealthApi.api.getWealthDetail().subscribe(new ApiCallback<WealthSummary>() {
            @Override
            public void onReqSuccess(WealthSummary data) {
                if (generation != loadGeneration) return;
                summary = data;
                // On success, hasAssets is true when any position has a non-zero quantity or any
                // currency has non-zero cash. A single position with quantity "0" and all cash at
                // "0.00" gives false. The second argument, true, marks the load as successful.
                detailResult = () -> {
                    setLoading(false);
                    status = STATUS_LOADED;
                    listeners.notifyChanged();
                    boolean hasAssets = !getStockHolds(false).isEmpty() || hasCash();
                    for (StatusCallback c : statusCallbacks) c.onResult(hasAssets, true);
                    finishLoads();
                };
                requestDone();
            }

            @Override
            public void onReqFailed(int code, String message) {
                if (generation != loadGeneration) return;
                // On failure, the summary cached from earlier is kept. setLoading(false) briefly
                // sets LOADED or IDLE, and FAILED then overwrites it. Each observer gets
                // onResult(false, false) and then onFail with the server's code and message.
                detailResult = () -> {
                    setLoading(false);
                    status = STATUS_FAILED;
                    for (StatusCallback c : statusCallbacks) {
                        c.onResult(false, false);
                        c.onFail(code, message);
                    }
                    finishLoads();
                };
                requestDone();
            }
        });
    }

    private void requestDone() {
        // The detail request always stores its outcome before counting down, so whichever order
        // the three answers arrive in, the outcome is present when the count reaches zero. It is
        // cleared before it runs so it cannot run twice.
        if (--pendingRequests == 0 && detailResult != null) {
            Runnable result = detailResult;
            detailResult = null;
            result.run();
        }
    }

    private void finishLoads() {
        // The list is copied and cleared before any callback runs. A callback that calls
        // loadAssets again therefore waits for the new load it starts instead of being answered by
        // this loop.
        List<CompletionCallback> done = new ArrayList<>(pendingLoads);
        pendingLoads.clear();
        for (CompletionCallback c : done) c.onSuccess();
    }

    /** Starts a load and tells the callback once it is over (a load already running is joined). */
    @Override
    public void loadAssets(CompletionCallback callback) {
        // If a load is already running, the callback simply waits for it. If no load can start
        // (member not logged in), the callback gets the same onSuccess a finished load gives.
        if (callback != null) pendingLoads.add(callback);
        if (!loading) {
            refreshData();
        }
        if (!loading) {
            // nothing was started (not logged in)
            finishLoads();
        }
    }

    @Override
    public void reloadData() {
        // The cache is emptied first. If a load is already running, refreshData does nothing and
        // the cache stays empty until that load's answers arrive.
        clearCache();
        refreshData();
    }

    /** Prices move with the market: while auto refresh is on and the page is seen, the assets are loaded again. */
    @Override
    public void refreshPrices() {
        if (autoRefresh && visible) {
            refreshData();
        }
    }

    @Override
    public void setVisible(boolean visible) {
        boolean wasVisible = this.visible;
        this.visible = visible;
        // Only a change from hidden to visible starts a load; calling setVisible(true) again while
        // already visible does nothing.
        if (visible && !wasVisible && autoRefresh) {
            refreshData();
        }
    }

    @Override
    public void setAutoRefresh(boolean value) {
        autoRefresh = value;
    }

    @Override
    public void clearCache() {
        // loading and the generation are not touched, so answers of a load running now still fill
        // the cache afterwards.
        summary = null;
        wutHolds = new ArrayList<>();
        mmfStatus = null;
        status = STATUS_IDLE;
        listeners.notifyChanged();
    }

    /** The page that used the service is gone: nobody waits for loads any more. */
    @Override
    public void release() {
        // A running load is not stopped. Its results still update the cache and the listeners
        // added through registerListener, which are kept.
        statusCallbacks.clear();
        pendingLoads.clear();
        visible = false;
    }

    /** Everything of the member is forgotten (sign-out): data, privacy mode, observers. */
    @Override
    public void clearAll() {
        release();
        privacyMode = false;
        // Resetting loading and bumping the generation makes replies of a load in flight be
        // ignored and lets the next refreshData start at once.
        loading = false;
        loadGeneration++;
        clearCache();
    }

    @Override
    public void registerListener(DataCenterListenerHolder.DataCenterListener listener) {
        listeners.register(listener);
    }

    @Override
    public void unregisterListener(DataCenterListenerHolder.DataCenterListener listener) {
        listeners.unregister(listener);
    }

    // ---- currencies ----

    /**
     * The currencies the account supports; the second answer puts the one the symbol trades in
     * (or the held ones) first, next to the server's own order.
     */
    @Override
    public void fetchSupportCurrencies(String symbol, CurrencySupportCallback callback) {
        AccountService account = account();
        WealthApi.api.getSupportCurrencies(account == null ? null : account.getAccountId()).subscribe(new ApiCallback<CurrencySupportBean>() {
            @Override
            public void onReqSuccess(CurrencySupportBean data) {
                // A failed request takes this same path with null, so the callback is always
                // answered, with an empty list on failure.
                List<String> currencies = data == null || data.currencies == null ? new ArrayList<>() : data.currencies;
                if (callback == null) {
                    return;
                }
                // The callback is called twice: first with the server's order, then with the
                // sorted list next to the server's list.
                callback.getSupportCurrencies(currencies);
                List<String> sorted = new ArrayList<>(currencies);
                StockHold hold = getStockByCode(symbol);
                String first = hold != null ? getStockCurrency(hold) : null;
                // Collections.sort is stable, so the server's order is kept within each rank. With
                // server order [USD, HKD, SGD], the symbol priced in HKD and SGD held, the ranks
                // are 2, 0 and 1, giving [HKD, SGD, USD].
                Collections.sort(sorted, (a, b) -> Integer.compare(rank(a, first), rank(b, first)));
                callback.getCurrencySupportCurrencies(sorted, currencies);
            }

            @Override
            public void onReqFailed(int code, String message) {
                onReqSuccess(null);
            }
        });
    }

    private int rank(String currency, String first) {
        // first may be null (symbol not held), in which case no currency gets rank 0.
        if (currency.equals(first)) return 0;
        return isCurrencyHeld(currency) ? 1 : 2;
    }

    @Override
    public List<Currency> getCurrencies() {
        return summary == null || summary.currencies == null ? new ArrayList<>() : summary.currencies;
    }

    private boolean hasCash() {
        for (Currency c : getCurrencies()) {
            // toDecimal treats blank or unparsable cash as zero. Negative cash counts as cash.
            if (toDecimal(c.cash).signum() != 0) return true;
        }
        return false;
    }

    /** Held: cash in that currency, or a position priced in it. */
    @Override
    public boolean isCurrencyHeld(String myCurrency) {
        if (TextUtils.isEmpty(myCurrency)) {
            return false;
        }
        for (Currency c : getCurrencies()) {
            // Cash must be non-zero, so negative cash also counts. Positions come from
            // getStockHolds(false), which contains only non-zero quantities, short ones included.
            if (myCurrency.equals(c.currency) && toDecimal(c.cash).signum() != 0) return true;
        }
        for (StockHold s : getStockHolds(false)) {
            if (myCurrency.equals(getStockCurrency(s))) return true;
        }
        return false;
    }

    /** Units of the main currency one unit of this currency is worth; the main currency is 1, an unknown one 0. */
    @Override
    public double getCurrencyRate(String currencyCode) {
        for (Currency c : getCurrencies()) {
            // The main currency is checked before the rate map and always gives 1. With main HKD
            // and a map {USD: 7.8}, "HKD" gives 1, "USD" gives 7.8 and "JPY" gives 0.
            if (c.is_main && c.currency != null && c.currency.equals(currencyCode)) return 1d;
        }
        if (summary == null || summary.exchange_rates == null || currencyCode == null) {
            return 0d;
        }
        Double rate = summary.exchange_rates.get(currencyCode);
        return rate == null ? 0d : rate;
    }

    /** The cash of the symbol's currency as shown (hidden in privacy mode), and whether any is held. */
    @Override
    public Pair<String, Boolean> getBalanceInfo(String symbol) {
        StockHold hold = getStockByCode(symbol);
        // The currency comes from the held position, or else from the symbol's market through
        // currencyOfMarket. A currency with no cash entry gives "0.00" and false. Negative cash is
        // shown formatted, but the Boolean is true only for positive cash.
        String currency = hold != null ? getStockCurrency(hold) : currencyOfMarket(symbol);
        for (Currency c : getCurrencies()) {
            if (c.currency != null && c.currency.equals(currency)) {
                return new Pair<>(privacyMode ? HIDDEN_AMOUNT : format(toDecimal(c.cash)), toDecimal(c.cash).signum() > 0);
            }
        }
        return new Pair<>(privacyMode ? HIDDEN_AMOUNT : format(BigDecimal.ZERO), false);
    }

    // ---- money-market fund ----

    @Override
    public boolean isMmfSupported() {
        return mmfStatus != null && mmfStatus.support;
    }

    /** Supported and switched on by the member. */
    @Override
    public boolean isMmfSupportedForUser() {
        // isMmfSupported runs first, so mmfStatus is non-null by the time its status field is
        // read.
        return isMmfSupported() && mmfStatus.status == 1 && isLoggedIn();
    }

    @Override
    public MMFSummary getMmfSummary() {
        return summary == null ? null : summary.mmf;
    }

    // ---- positions ----

    @Override
    public List<StockHold> getStockHolds(boolean showAll) {
        // With showAll, a copy of every line is returned, including zero-quantity ones. Without
        // it, only zero quantities are dropped, so short (negative) positions stay.
        List<StockHold> all = summary == null || summary.stocks == null ? new ArrayList<>() : summary.stocks;
        if (showAll) {
            return new ArrayList<>(all);
        }
        List<StockHold> held = new ArrayList<>();
        for (StockHold s : all) {
            if (toDecimal(s.quantity).signum() != 0) held.add(s);
        }
        return held;
    }

    /** One account's positions; none when the member has not granted access to that account. */
    @Override
    public List<StockHold> getStockHoldsByAccount(String accountChannel, boolean granted, boolean showAll) {
        List<StockHold> result = new ArrayList<>();
        if (!granted) {
            return result;
        }
        for (StockHold s : getStockHolds(showAll)) {
            // TextUtils.equals treats two nulls as equal, so a null channel matches positions that
            // have no channel.
            if (TextUtils.equals(accountChannel, s.account_channel)) result.add(s);
        }
        return result;
    }

    /** The position in that counter (by counter id or the code shown), null when there is none. */
    @Override
    public StockHold getStockByCode(String symbol) {
        List<StockHold> found = getStocksByCode(symbol);
        // With several accounts holding the counter, the first in the summary's order is returned.
        return found.isEmpty() ? null : found.get(0);
    }

    /** Every position in that counter, across the member's accounts. */
    @Override
    public List<StockHold> getStocksByCode(String code) {
        List<StockHold> found = new ArrayList<>();
        if (TextUtils.isEmpty(code)) {
            return found;
        }
        for (StockHold s : getStockHolds(true)) {
            // The search runs over getStockHolds(true), so a line with zero quantity is still
            // found. A match on either the counter id or the shown code counts.
            if (code.equals(s.counter_id) || code.equals(s.showCode)) found.add(s);
        }
        return found;
    }

    @Override
    public HashMap<String, Integer> buildStockIndexMap(List<StockHold> stocks) {
        HashMap<String, Integer> index = new HashMap<>();
        if (stocks == null) {
            return index;
        }
        for (int i = 0; i < stocks.size(); i++) {
            String id = stocks.get(i).counter_id;
            // On duplicate counter ids the first index wins, and null ids are skipped. For
            // example, [A, B, A] gives A→0 and B→1.
            if (id != null && !index.containsKey(id)) index.put(id, i);
        }
        return index;
    }

    @Override
    public String getStockCurrency(StockHold stockHold) {
        if (stockHold == null) {
            return null;
        }
        // The server's currency wins; the market of the counter id is only the fallback.
        if (!TextUtils.isEmpty(stockHold.currency)) {
            return stockHold.currency;
        }
        return currencyOfMarket(stockHold.counter_id);
    }

    private static String currencyOfMarket(String counterId) {
        if (counterId == null) return null;
        if (QuoteUtils.isHk(counterId)) return "HKD";
        if (QuoteUtils.isUs(counterId)) return "USD";
        if (QuoteUtils.isSg(counterId)) return "SGD";
        if (QuoteUtils.isCn(counterId)) return "CNY";
        // Counter ids that none of the four market checks recognise have no currency.
        return null;
    }

    @Override
    public boolean hasHolding(String symbol) {
        for (StockHold s : getStocksByCode(symbol)) {
            // All accounts are checked, and a short (negative) quantity counts as holding.
            if (toDecimal(s.quantity).signum() != 0) return true;
        }
        return false;
    }

    /** Holding it as a position or as a unit trust. */
    @Override
    public boolean isHolding(String symbol) {
        return hasHolding(symbol) || getWutHold(symbol) != null;
    }

    /** Tradable from the holding: some of it is available to sell. */
    @Override
    public boolean isTradable(String symbol) {
        for (StockHold s : getStocksByCode(symbol)) {
            // Only a positive available quantity makes the counter tradable.
            if (toDecimal(s.available_quantity).signum() > 0) return true;
        }
        return false;
    }

    /** The market value of all positions in that counter (the server's value, or quantity × last price). */
    @Override
    public double getMarketValue(String symbol) {
        BigDecimal sum = BigDecimal.ZERO;
        for (StockHold s : getStocksByCode(symbol)) {
            sum = sum.add(marketValue(s));
        }
        return sum.doubleValue();
    }

    private static BigDecimal marketValue(StockHold s) {
        // A non-empty server value is used as given, even if toDecimal reads it as zero.
        // Otherwise, quantity "100" × last_done "12.5" gives 1250.
        if (!TextUtils.isEmpty(s.market_value)) {
            return toDecimal(s.market_value);
        }
        return toDecimal(s.quantity).multiply(toDecimal(s.last_done));
    }

    /** What the positions cost: quantity × cost price. */
    @Override
    public double getHoldingValue(String symbol) {
        BigDecimal sum = BigDecimal.ZERO;
        for (StockHold s : getStocksByCode(symbol)) {
            // For example, quantity 100 at cost 10 adds 1000. A short quantity of -100 adds -1000.
            sum = sum.add(toDecimal(s.quantity).multiply(toDecimal(s.cost)));
        }
        return sum.doubleValue();
    }

    /** (market value − cost) / |cost|; 0 when nothing was paid. */
    @Override
    public double getProfitRate(String symbol) {
        double cost = getHoldingValue(symbol);
        // For example, cost 1000 and market value 1250 give 0.25. For a short position, cost -1000
        // and market value -1250 give -0.25, because of the absolute value in the divisor.
        if (cost == 0d) {
            return 0d;
        }
        return (getMarketValue(symbol) - cost) / Math.abs(cost);
    }

    /** The market value in another currency at the given rate, as shown (hidden in privacy mode). */
    @Override
    public String getFormattedValue(String symbol, String rate) {
        if (privacyMode) {
            return HIDDEN_AMOUNT;
        }
        // An empty rate means 1, and an unparsable rate reads as 0. A market value of 1250 at rate
        // "0.128" gives "160.00".
        BigDecimal r = TextUtils.isEmpty(rate) ? BigDecimal.ONE : toDecimal(rate);
        return format(BigDecimal.valueOf(getMarketValue(symbol)).multiply(r));
    }

    @Override
    public void setPrivacyMode(boolean value) {
        // Listeners are told only when the mode actually changes.
        if (privacyMode != value) {
            privacyMode = value;
            listeners.notifyChanged();
        }
    }

    /** The trade actions of a position: buy always; sell when some is available to sell. */
    @Override
    public String[] getTradeOptions(StockHold it) {
        Context context = app.AppContext.getContext();
        List<String> options = new ArrayList<>();
        options.add(context.getString(R.string.wealth_trade_buy));
        // A null position gets only the buy action.
        if (it != null && toDecimal(it.available_quantity).signum() > 0) {
            options.add(context.getString(R.string.wealth_trade_sell));
        }
        return options.toArray(new String[0]);
    }

    /** The labels shown by a position: its market, its currency and, for a negative quantity, short. */
    @Override
    public String[] getStockLabels(StockHold model) {
        List<String> labels = new ArrayList<>();
        if (model == null) {
            return new String[0];
        }
        String market = QuoteUtils.getMarket(model.counter_id);
        if (!TextUtils.isEmpty(market)) labels.add(market);
        String currency = getStockCurrency(model);
        if (!TextUtils.isEmpty(currency)) labels.add(currency);
        // A negative quantity adds the short label after the market and currency labels.
        if (toDecimal(model.quantity).signum() < 0) {
            labels.add(app.AppContext.getContext().getString(R.string.wealth_label_short));
        }
        return labels.toArray(new String[0]);
    }

    /** The position's name as shown; the name given when the member holds nothing there. */
    @Override
    public String getDisplayName(String id, String displayName) {
        // The name is taken from the position first, then from the unit trust, then from the
        // caller's value.
        StockHold hold = getStockByCode(id);
        if (hold != null && !TextUtils.isEmpty(hold.showName)) {
            return hold.showName;
        }
        WUTHold wut = getWutHold(id);
        if (wut != null && !TextUtils.isEmpty(wut.name)) {
            return wut.name;
        }
        return displayName;
    }

    /** The positions as the quote centre lists counters. */
    @Override
    public List<QuoteCenterItem> getWatchlists(Context context) {
        List<QuoteCenterItem> items = new ArrayList<>();
        // Only non-zero positions are listed, carrying counter, name and last price.
        for (StockHold s : getStockHolds(false)) {
            QuoteCenterItem item = new QuoteCenterItem();
            item.counter_id = s.counter_id;
            item.name = s.showName;
            item.last_done = s.last_done;
            items.add(item);
        }
        return items;
    }

    // ---- unit trusts ----

    @Override
    public WUTHold getWutHold(String code) {
        if (TextUtils.isEmpty(code)) return null;
        for (WUTHold w : wutHolds) {
            if (code.equals(w.code)) return w;
        }
        return null;
    }

    @Override
    public List<WUTHold> getWutHolds() {
        // A copy is returned, so callers cannot change the cached list.
        return new ArrayList<>(wutHolds);
    }

    // ---- menus, dialogs, fragments ----

    @Override
    public EntryGroup.EntryMenu getEntryMenu(String item) {
        if (summary == null || summary.menus == null || item == null) {
            return null;
        }
        // The first menu whose key matches is returned.
        for (EntryGroup.EntryMenu m : summary.menus) {
            if (item.equals(m.key)) return m;
        }
        return null;
    }

    /** A pop-up menu of the titles at the view; the chosen title goes to the callback. */
    @Override
    public void showMenu(Activity context, View view, String tagId, List<String> titles, MenuSelectCallback callback) {
        if (context == null || view == null || titles == null || titles.isEmpty()) {
            return;
        }
        PopupMenu menu = new PopupMenu(context, view);
        for (int i = 0; i < titles.size(); i++) {
            // Each item's id is its index in titles, so the click handler maps it back. With
            // titles [A, B], tapping B gives id 1 and hence "B".
            menu.getMenu().add(Menu.NONE, i, i, titles.get(i));
        }
        menu.setOnMenuItemClickListener(item -> {
            if (callback != null) callback.onSelect(titles.get(item.getItemId()));
            return true;
        });
        menu.show();
    }

    @Override
    public void showFundDialog(FragmentManager childFragmentManager, String mDataList, String mSymbol, String name, String curStr, String mCurrency,
                               String resumeTradingText, String span, String welfare) {
        FundInfoDialog dialog = FundInfoDialog.newInstance(mDataList, mSymbol, name, curStr, mCurrency, resumeTradingText, span, welfare);
        // The dialog is shown in the caller's fragment manager under FundInfoDialog.TAG.
        dialog.show(childFragmentManager, FundInfoDialog.TAG);
    }

    /** A page listing the given positions, titled from the extra's "title". */
    @Override
    public MBaseFragment createFragment(JSONObject mExtra, ArrayList<StockHold> mDataList) {
        WealthHoldListFragment fragment = new WealthHoldListFragment();
        Bundle args = new Bundle();
        // optString with a null fallback gives null when "title" is absent, and
        // WealthHoldListFragment then hides the header.
        args.putString(WealthHoldListFragment.ARG_TITLE, mExtra == null ? null : mExtra.optString("title", null));
        // A null list is replaced by an empty one, so the page shows no rows rather than reading a
        // missing argument.
        args.putSerializable(WealthHoldListFragment.ARG_HOLDS, mDataList == null ? new ArrayList<StockHold>() : mDataList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public JsBridgeBase createWebBridge(LBWebView lbWebView, Activity activity) {
        return new WealthJsApi(lbWebView, activity);
    }

    // ---- helpers ----

    static BigDecimal toDecimal(String value) {
        // Empty gives zero. Spaces are trimmed and thousands commas removed, so " 1,234.50"
        // becomes 1234.50. Text that still does not parse, such as "--", gives zero.
        if (TextUtils.isEmpty(value)) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(value.trim().replace(",", ""));
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    static String format(BigDecimal value) {
        // Rounds half up to two places and groups thousands with Locale.US separators whatever the
        // device locale, so 1234.565 becomes "1,234.57".
        return String.format(Locale.US, "%,.2f", value.setScale(2, RoundingMode.HALF_UP));
    }

    /** The page's "wealth" namespace: the member's positions and cash, a reload, the portfolio tab. */
    public class WealthJsApi extends JsBridgeBase {
        WealthJsApi(LBWebView webView, Activity activity) {
            super(webView, activity);
        }

        /** Positions (all when params has showAll true); refused to pages outside the app's hosts. */
        @JavascriptInterface
        public void getHolds(Object params, CompletionHandler handler) {
            // Pages for which isDangerousEnvironment holds get a failure with "not allowed" and no
            // data.
            if (isDangerousEnvironment()) {
                handlerFail(handler, "not allowed");
                return;
            }
            boolean showAll = false;
            try {
                // params is read as JSON text. Anything that does not parse, or has no "showAll",
                // leaves showAll false.
                showAll = params != null && new JSONObject(params.toString()).optBoolean("showAll");
            } catch (JSONException ignored) {
            }
            JSONArray list = new JSONArray();
            for (StockHold s : getStockHolds(showAll)) {
                JSONObject row = new JSONObject();
                try {
                    row.put("counter_id", s.counter_id);
                    row.put("name", s.showName);
                    // In privacy mode, quantity and market value are masked, while the counter id
                    // and name are still sent.
                    row.put("quantity", privacyMode ? HIDDEN_AMOUNT : s.quantity);
                    row.put("market_value", privacyMode ? HIDDEN_AMOUNT : format(marketValue(s)));
                } catch (JSONException ignored) {
                }
                list.put(row);
            }
            handlerObjectSuccess(handler, list);
        }

        @JavascriptInterface
        public void getCurrencies(Object params, CompletionHandler handler) {
            if (isDangerousEnvironment()) {
                handlerFail(handler, "not allowed");
                return;
            }
            JSONArray list = new JSONArray();
            // The qualified call is needed because this inner class declares its own
            // getCurrencies, which hides the outer method of that name.
            for (Currency c : WealthServiceImpl.this.getCurrencies()) {
                JSONObject row = new JSONObject();
                try {
                    row.put("currency", c.currency);
                    row.put("cash", privacyMode ? HIDDEN_AMOUNT : c.cash);
                    row.put("is_main", c.is_main);
                } catch (JSONException ignored) {
                }
                list.put(row);
            }
            handlerObjectSuccess(handler, list);
        }

        /** Loads the assets again; answers once the load is over. */
        @JavascriptInterface
        public void refresh(Object params, CompletionHandler handler) {
            // The load starts on the web view's thread rather than the bridge's calling thread.
            // The page then receives the status as text, such as "2" after a successful detail
            // load or "3" after a failed one.
            mWebView.post(() -> loadAssets(() -> handlerSuccess(handler, String.valueOf(getStatus()))));
        }

        @JavascriptInterface
        public void openPortfolio(Object params, CompletionHandler handler) {
            // An activity that is not a FragmentActivity is passed on as null. The page is
            // answered at once with an empty string.
            openWealthPage(mActivity instanceof FragmentActivity ? (FragmentActivity) mActivity : null);
            handlerSuccess(handler, "");
        }
    }
}
