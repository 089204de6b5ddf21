/*
 * Declares the wealth feature's routed service contract: an ARouter IProvider that other modules
 * get through the router and call to open wealth pages, query stock and fund holdings, currencies
 * and balances, and drive loading, refresh and privacy state. Results that arrive later come back
 * through the nested callback interfaces rather than return values. Only the two stock-detail
 * visibility methods carry code here. They share one private SharedPreferences file, so a flag
 * written by one caller is seen by any other caller in the same process.
 */
package com.melritec.common.router.service;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.melritec.common.base.MBaseFragment;
import com.melritec.common.dataCenter.base.DataCenterListenerHolder;
import com.melritec.common.global.entity.Currency;
import com.melritec.common.global.entity.EntryGroup;
import com.melritec.common.global.entity.MMFSummary;
import com.melritec.common.global.entity.StockHold;
import com.melritec.common.global.entity.WUTHold;
import com.melritec.common.quoteCenter.QuoteCenterItem;
import com.melritec.common.webview.JsBridgeBase;
import com.melritec.common.webview.LBWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public interface WealthService extends IProvider {

    void openWealthPage(FragmentActivity mFragmentActivity);

    JsBridgeBase createWebBridge(LBWebView lbWebView, Activity activity);

    List<QuoteCenterItem> getWatchlists(Context context);

    void observeStatus(LifecycleOwner lifecycleOwner, WealthService.StatusCallback statusCallback);

    int getStatus();

    boolean isTradable(String symbol);

    void showMenu(Activity context, View view, String tagId
            , List<String> titles, MenuSelectCallback callback);


    interface CurrencySupportCallback{

        void getSupportCurrencies(List<String> currencys);

        void getCurrencySupportCurrencies(List<String> currencys,List<String> disSortedCurrencys);
    }

    /**
     * The symbol may be null. The supported currencies are not returned but handed to one of the
     * CurrencySupportCallback methods.
     */
    void fetchSupportCurrencies(@Nullable String symbol, CurrencySupportCallback callback);

    void registerListener(DataCenterListenerHolder.DataCenterListener listener);

    void unregisterListener(DataCenterListenerHolder.DataCenterListener listener);

    List<Currency> getCurrencies();

    boolean isCurrencyHeld(String myCurrency);

    boolean isMmfSupported();

    boolean isMmfSupportedForUser();

    void openOrderPage(Context context, String tagId);

    interface MenuSelectCallback {
        void onSelect(String title);
    }

    /**
     * Marked nullable, so callers must handle the case where no StockHold matches the symbol.
     */
    @Nullable
    StockHold getStockByCode(String symbol);


    String getStockCurrency(StockHold stockHold);

    void openWealthUrl(Context context, String wealthUrl);


    void requestLogin(WealthService.ResultCallback callback);

    void requestAuth(Context context, WealthService.SuccessCallback callback);

    List<StockHold> getStockHolds(boolean showAll);

    /**
     * Used where an operation such as requestLogin can end either way; SuccessCallback and
     * CompletionCallback carry only a success signal.
     */
    interface ResultCallback{
        void onSuccess();

        void onFailed();
    }

    interface SuccessCallback{
         void onSuccess();
    }

    List<StockHold> getStockHoldsByAccount(String accountChannel,boolean granted,boolean showAll);

    void refreshData();

    void setVisible(boolean visible);

    void reloadData();

    void setLoading(boolean isLoading);

    boolean hasHolding(String symbol);

    void clearCache();

    HashMap<String, Integer> buildStockIndexMap(List<StockHold> stocks);

    List<StockHold> getStocksByCode(String code);

    double getMarketValue(String symbol);

    double getHoldingValue(String symbol);

    double getProfitRate(String symbol);

    String getFormattedValue(String symbol, String rate);

    double getCurrencyRate(String currencyCode);

    void setPrivacyMode(boolean value);

    String[] getTradeOptions(StockHold hold);

    WUTHold getWutHold(String counterId);

    List<WUTHold> getWutHolds();

    void loadAssets(WealthService.CompletionCallback callback);

    void refreshPrices();

    void setAutoRefresh(boolean value);

    void release();

    String[] getStockLabels(StockHold model);

    boolean isLoggedIn();

    void showFundDialog(FragmentManager childFragmentManager, String mDataList, String mSymbol, String name, String curStr, String mCurrency, String resumeTradingText, String span, String welfare);

    MMFSummary getMmfSummary();

    EntryGroup.EntryMenu getEntryMenu(String item);

    Pair<String,Boolean> getBalanceInfo(String symbol);

    interface CompletionCallback{
        void onSuccess();
    }

    interface StatusCallback {
        void onResult(boolean status, boolean success);

        /**
         * Empty by default, so an implementation that only cares about results can implement
         * onResult alone, and failures are then silently dropped.
         */
        default void onFail(int errCode, String message) {
        }
    }

    MBaseFragment createFragment(JSONObject mExtra,ArrayList<StockHold> mDataList);

    String getDisplayName(String id, String displayName);

    boolean isHolding(String symbol);

    void clearAll();

    /** Whether a stock detail page is on screen (the wealth prompts wait while it is). */
    default void setStockDetailVisible(boolean visible) {
        // Stores the flag together with the current process id in one editor and commits it with
        // apply, which updates the in-memory preferences at once and writes to disk in the
        // background. The pid is what lets isStockDetailVisible reject a flag left by an earlier
        // process.
        app.AppContext.getContext().getSharedPreferences("wealth_state", android.content.Context.MODE_PRIVATE)
                .edit().putBoolean("stock_detail_visible", visible)
                .putInt("stock_detail_pid", android.os.Process.myPid()).apply();
    }

    default boolean isStockDetailVisible() {
        // Returns true only when the stored flag is true and the stored pid equals this process's
        // pid; with nothing stored, the defaults false and -1 give false. For example, a flag
        // saved as true under pid 4120 reads as false after the app restarts as pid 5388.
        return app.AppContext.getContext().getSharedPreferences("wealth_state", android.content.Context.MODE_PRIVATE)
                .getBoolean("stock_detail_visible", false)
                && app.AppContext.getContext().getSharedPreferences("wealth_state", android.content.Context.MODE_PRIVATE)
                .getInt("stock_detail_pid", -1) == android.os.Process.myPid();
    }
}
