package com.melritec.market.service;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.melritec.common.global.entity.StockDetail;
import com.melritec.common.quoteCenter.QuoteDataCenter;
import com.melritec.common.quoteCenter.QuoteUtils;
import com.melritec.common.quoteCenter.util.QuoteDetailUtils;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.MarketService;
import com.melritec.common.webview.MarketJsApi;
import com.melritec.common.webview.LBWebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.quote.detail.QuoteListener;
import lb.push.quote.gateway.QuoteOptionPriceOuterClass;
import lb.quote.gateway.OptionDetailResponseOuterClass;
import lb.quote.gateway.QuoteDetailOuterClass;

/**
 * The market module's service for other parts: symbol rules from QuoteUtils, quote subscriptions
 * and listeners through QuoteDataCenter, detail merging through QuoteDetailUtils.
 */
@Route(path = "/market/service")
public class MarketServiceImpl implements MarketService {
    private QuoteListener quoteListener;

    @Override
    public void init(Context context) {
    }

    @Override
    public boolean isOptionSymbol(String stockSymbol) {
        return QuoteUtils.isOptionMarket(stockSymbol);
    }

    /** The precision levels a price of this symbol can be shown in: 0 up to its own decimals. */
    @Override
    public List<Integer> getPriceLevels(String stockSymbol) {
        int decimals = getPriceDecimals(stockSymbol);
        List<Integer> levels = new ArrayList<>();
        for (int i = 0; i <= decimals; i++) {
            levels.add(i);
        }
        return levels;
    }

    @Override
    public MarketJsApi createMarketBridge(LBWebView mWebView, Activity mActivity) {
        return new MarketJsApi(mWebView, mActivity);
    }

    @Override
    public void subscribeQuote(String symbol) {
        if (symbol == null || symbol.isEmpty()) {
            return;
        }
        QuoteDataCenter.getInstance().subscribeQuotes(Collections.singletonList(symbol));
    }

    @Override
    public void unsubscribeQuote(String symbol) {
        if (symbol == null || symbol.isEmpty()) {
            return;
        }
        QuoteDataCenter.getInstance().unsubscribeQuotes(Collections.singletonList(symbol));
    }

    @Override
    public void updateQuoteDetail(QuoteDetailOuterClass.QuoteDetail data, StockDetail quoteDetail) {
        QuoteDetailUtils.fillStockDetailFromQuote(data, quoteDetail);
    }

    /** The option screen is reached by its route; a dialog target is shown on the given manager. */
    @Override
    public void showOptionDialog(FragmentManager fragmentManager, String market, String underlyingId, String stockItem) {
        Object target = RouteTable.optionChain(underlyingId).with("market", market).with("stock_item", stockItem)
                .navigation().get();
        if (target instanceof DialogFragment && fragmentManager != null) {
            ((DialogFragment) target).show(fragmentManager, RouteTable.PATH_OPTION_CHAIN);
        }
    }

    /** One listener at a time: a new one takes the place of the last. */
    @Override
    public void setQuoteListener(QuoteListener stockDetail) {
        if (quoteListener != null) {
            QuoteDataCenter.getInstance().removeQuoteListener(quoteListener);
        }
        quoteListener = stockDetail;
        if (stockDetail != null) {
            QuoteDataCenter.getInstance().addQuoteListener(stockDetail);
        }
    }

    @Override
    public OptionDetailResponseOuterClass.OptionDetailResponse mergeOptionDetail(QuoteOptionPriceOuterClass.QuoteOptionPrice quotePrice, OptionDetailResponseOuterClass.OptionDetailResponse optionDetail) {
        if (quotePrice == null) {
            return optionDetail;
        }
        if (optionDetail == null) {
            return null;
        }
        return QuoteDetailUtils.mergeOptionPriceIntoResponse(quotePrice, optionDetail);
    }

    @Override
    public int getPriceDecimals(String stockSymbol) {
        return QuoteUtils.getPriceDecimal(stockSymbol, stockSymbol);
    }

    /** HK, US, SG, the mainland exchanges and the option markets; indexes and boards have no order book. */
    @Override
    public boolean isSupported(String subMarket) {
        String market = QuoteUtils.getMarket(subMarket);
        if (market.isEmpty() || QuoteUtils.isUnitlessMarket(subMarket)) {
            return false;
        }
        return "HK".equals(market) || "US".equals(market) || "SG".equals(market)
                || QuoteUtils.isCnMarket(market) || QuoteUtils.isOptionMarket(subMarket);
    }

    /** Order-book levels by market: HK 10, mainland and SG 5, US and options 1 (best bid/ask). */
    @Override
    public int depthLevel(String subMarket) {
        if (QuoteUtils.isOptionMarket(subMarket)) {
            return 1;
        }
        switch (QuoteUtils.getMarketType(subMarket)) {
            case QuoteUtils.MARKET_TYPE_HK:
                return 10;
            case QuoteUtils.MARKET_TYPE_CN:
            case QuoteUtils.MARKET_TYPE_SG:
                return 5;
            default:
                return 1;
        }
    }
}
