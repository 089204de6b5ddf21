package com.melritec.common.router.service;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.melritec.common.global.entity.StockDetail;
import com.melritec.common.webview.LBWebView;
import com.melritec.common.webview.MarketJsApi;
import app.quote.detail.QuoteListener;

import java.util.List;

import lb.push.quote.gateway.QuoteOptionPriceOuterClass;
import lb.quote.gateway.OptionDetailResponseOuterClass;
import lb.quote.gateway.QuoteDetailOuterClass;

/**
 * Quote gateway protobuf types appear directly in these signatures, so callers depend on those
 * generated classes.
 */
public interface MarketService extends IProvider {
    boolean isOptionSymbol(String stockSymbol);

    List<Integer> getPriceLevels(String stockSymbol);

    /**
     * Declared to return MarketJsApi, unlike the JsBridgeBase bridges on the other services.
     */
    MarketJsApi createMarketBridge(LBWebView mWebView, Activity mActivity);

    void subscribeQuote(String symbol);

    void unsubscribeQuote(String symbol);

    void updateQuoteDetail(QuoteDetailOuterClass.QuoteDetail data, StockDetail quoteDetail);

    void showOptionDialog(FragmentManager fragmentManager, String market, String underlyingId, String stockItem);

    void setQuoteListener(QuoteListener stockDetail);

    /**
     * Protobuf messages are immutable, so any merged result is a returned message. Neither
     * argument is changed in place.
     */
    OptionDetailResponseOuterClass.OptionDetailResponse mergeOptionDetail(QuoteOptionPriceOuterClass.QuoteOptionPrice quotePrice, OptionDetailResponseOuterClass.OptionDetailResponse optionDetail);

    /**
     * Returns an int decimal count for a symbol.
     */
    int getPriceDecimals(String stockSymbol);

    /** Whether a (sub-)market code has an order book the app can show. */
    boolean isSupported(String subMarket);

    /** How many bid/ask levels the order book of a (sub-)market shows. */
    int depthLevel(String subMarket);

    /** The market (US, HK, SH, SZ, SG …) a counter trades in. */
    default String getMarketValue(String counterId) {
        return com.melritec.common.quoteCenter.QuoteUtils.getMarket(counterId);
    }
}
