/*
 * A test host activity that stands in for the stock detail page as its blocks see it: each
 * StockDetailInterface call returns a fixed answer or this activity itself, and every
 * fragment-manager getter returns the activity's own support manager. Blocks register through
 * addQuoteListener, and a test calls loaded() to push the shared detail object to them.
 * getQuoteData builds a fresh QuoteData on each call whose code, name and template are read from
 * this activity's fields at the time they are asked for. openTrade records what was asked for in
 * quickTrades, updateStock swaps counterId, and most other callbacks do nothing.
 */
package com.melritec.market.mvp.ui.widget.stockDetail;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.melritec.common.global.entity.StockDetail;
import com.melritec.common.quoteCenter.entity.WarrantDetail;
import com.melritec.market.mvp.ui.fragment.detail.DynamicStockDetailQuoteFragment;
import com.melritec.market.mvvm.entity.UnQuoteDetail;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.quote.detail.QuoteData;
import app.quote.detail.QuoteListener;
import app.quote.detail.StringCallback;
import lb.quote.gateway.OptionDetailResponseOuterClass;
import com.melritec.market.mvp.ui.widget.stockDetail.base.StockDetailInterface;

/**
 * The stock detail page as its blocks see it, for one counter on its quote tab (the detail
 * activity itself is another part's): it hands its stock detail to the blocks that listen.
 */
public class TestStockPage extends FragmentActivity implements StockDetailInterface {
    /**
     * Package-private so a test can set it; updateStock also overwrites it, and getCounterId and
     * the QuoteData code both read it live.
     */
    String counterId = "ST/US/AAPL";
    String stockName = "Apple Inc.";
    /**
     * The one StockDetail handed out by getStockDetail and by loaded(), so a test fills this
     * instance and every block sees the same object.
     */
    final StockDetail detail = new StockDetail();
    /**
     * Blocks added through addQuoteListener; kept free of duplicates, in the order they were
     * added.
     */
    final List<QuoteListener> listeners = new ArrayList<>();
    /**
     * Each entry is the counter id and trade type joined by a space; the price argument is not
     * kept.
     */
    final List<String> quickTrades = new ArrayList<>();

    @Override public Context getHostContext() { return this; }
    @Override public LifecycleOwner getLifecycleOwner() { return this; }
    @Override public FragmentManager getHostFragmentManager() { return getSupportFragmentManager(); }
    @Override public FragmentManager getQuoteFragmentManager() { return getSupportFragmentManager(); }
    @Override public FragmentManager getOverviewFragmentManager() { return getSupportFragmentManager(); }
    @Override public String getCurrentTabKey() { return "quote"; }
    @Override public void openTrade(String counterId, String tradeType, String price) { quickTrades.add(counterId + " " + tradeType); }
    @Override public void onRefresh() { }
    @Override public String getUniqueTag() { return "test-page"; }
    @Override public boolean isQuoteSupported() { return true; }
    @Override public boolean isQuoteAvailable() { return true; }
    @Override public int getSourceId() { return 0; }
    @Override public void selectTabByKey(String tab) { }
    @Override public void selectTabByIndex(int index) { }
    @Override public void onTemplateLoaded(boolean needHandler, int tplId, boolean reload, boolean completedRefresh) { }
    @Override public void updateStockDetail(StockDetail stockDetail) { }
    @Override public void onStockError(int errorCode) { }
    @Override public void updateStock(String counterId) { this.counterId = counterId; }
    @Override public void showRecommendBannerDelayed() { }
    @Override public void hideTradeView() { }
    @Override public void pauseTradeView() { }
    @Override public void resumeTradeView() { }
    @Override public void quickTrade(String counterId, View view) { }
    @Override public DynamicStockDetailQuoteFragment getDetailFragment() { return null; }
    @Override public StockDetail getStockDetail() { return detail; }
    @Override public String getCounterId() { return counterId; }
    @Override public Fragment getCurrentFragment() { return null; }
    /**
     * A new two-decimal DecimalFormat on every call, so no caller shares one instance.
     */
    @Override public DecimalFormat getPriceFormat() { return new DecimalFormat("0.00"); }
    @Override public String getFlag() { return ""; }
    /**
     * The contains check means a block that registers twice is still told only once by loaded().
     */
    @Override public void addQuoteListener(QuoteListener listener) { if (!listeners.contains(listener)) listeners.add(listener); }
    /**
     * Removing a listener that was never added leaves the list unchanged.
     */
    @Override public void removeQuoteListener(QuoteListener listener) { listeners.remove(listener); }
    @Override public void addTabChangeListener(StringCallback callback) { }
    @Override public void removeTabChangeListener(StringCallback callback) { }
    @Override public UnQuoteDetail getUnQuoteDetail() { return null; }
    @Override public OptionDetailResponseOuterClass.OptionDetailResponse getOptionDetail() { return null; }
    @Override public WarrantDetail getWarrantDetail() { return null; }

    /** The stock detail arrived: every listening block is told. */
    void loaded() {
        // Iterating over a copy lets a listener add or remove listeners inside onStockDetailLoaded
        // without a ConcurrentModificationException; listeners added during the loop are not
        // called in this round.
        for (QuoteListener listener : new ArrayList<>(listeners)) listener.onStockDetailLoaded(detail);
    }

    /**
     * Each call returns a new anonymous QuoteData, and its getters read the page's current fields
     * rather than a snapshot.
     */
    @Override
    public QuoteData getQuoteData() {
        // Apart from code, name and template, every value is fixed: last 190.00, high 191.00, low
        // 189.00, open 189.50 and previous close 188.00, with lot size 1 on NASDAQ in USD.
        return new QuoteData() {
            @Override public String getCode() { return counterId; }
            @Override public String getLastDone() { return "190.00"; }
            @Override public int getLotSize() { return 1; }
            @Override public String getHigh() { return "191.00"; }
            @Override public String getLow() { return "189.00"; }
            @Override public String getOpen() { return "189.50"; }
            @Override public String getPreClose() { return "188.00"; }
            @Override public long getTimeStamp() { return 0; }
            @Override public boolean isHalted() { return false; }
            @Override public boolean isSuspended() { return false; }
            // The template id comes from the shared detail, so setting the tpl on detail changes
            // what every QuoteData reports.
            @Override public int getTpl() { return detail.getTpl(); }
            @Override public String getExchange() { return "NASDAQ"; }
            @Override public String getSubMarket() { return "US"; }
            @Override public String getPretradeClose() { return ""; }
            @Override public List<String> getLabels() { return Collections.emptyList(); }
            @Override public int getTradeStatus() { return 0; }
            @Override public String getStockName() { return stockName; }
            @Override public String getCurrency() { return "USD"; }
        };
    }
}
