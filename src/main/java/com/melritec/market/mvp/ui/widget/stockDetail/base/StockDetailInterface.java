package com.melritec.market.mvp.ui.widget.stockDetail.base;

import android.view.View;

import com.melritec.common.manager.RemoteConfigManager;
import com.melritec.common.quoteCenter.QuoteUtils;
import com.melritec.common.utils.track.TrackerUtils;

import app.quote.detail.QuoteDetailView;
import app.quote.detail.QuoteListener;
import stockpage.StockPageHost;

/**
 * The stock detail page as its blocks (the bottom action bar, the position card …) see it: the
 * page's quote contract (QuoteDetailView) and the page host (StockPageHost: its tab, trade panel,
 * refresh), plus what the blocks ask of it. The detail activity implements it; a block finds it
 * with BaseStockDetailView.getStockDetailInterface().
 */
public interface StockDetailInterface extends QuoteDetailView, StockPageHost {

    /** A block shows on the page: a block that listens to quotes gets the page's quote events. */
    default void registerView(View view) {
        if (view instanceof QuoteListener) {
            addQuoteListener((QuoteListener) view);
        }
    }

    default void unregisterView(View view) {
        if (view instanceof QuoteListener) {
            removeQuoteListener((QuoteListener) view);
        }
    }

    /** A tap on the page's bottom bar (buy, sell, alert …). */
    default void trackBottomClick(String name) {
        TrackerUtils.trackClick(getCounterId(), name, "个股详情", "底部菜单栏");
    }

    /** Whether the counter's option chain can be shown: US counters, with US options switched on. */
    default boolean supportOption() {
        return QuoteUtils.isUs(getCounterId())
                && RemoteConfigManager.getInstance().isSwitchOn("market_us_option");
    }

    /** Whether the counter is a Hong Kong virtual asset (OSL), which has its own buy/sell colours. */
    default boolean isVAHK() {
        return QuoteUtils.isOsl(getCounterId());
    }

    /** The key of the page's chart (one per page instance); the chart's view id is made from it. */
    default String getChartKey() {
        return getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(this));
    }

    /**
     * The page's landscape chart (the K-line tab) tells the page it is there, so the page resumes
     * and pauses it with itself; a page that shows no landscape chart keeps no reference.
     */
    default void setKlineView(View klineView) {
    }
}
