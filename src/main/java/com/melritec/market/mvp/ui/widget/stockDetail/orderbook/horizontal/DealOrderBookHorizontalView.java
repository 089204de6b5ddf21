/*
 * Shows an order book as a vertical list of text rows, built from the stock detail of the page
 * found by unwrapping the view's context. refresh clears and rebuilds the rows: the kept asks are
 * listed from last to first, then the kept bids in order, each side limited to LEVELS entries
 * unless the book is expanded. register adds the view once as a quote listener of the page and
 * then refreshes, and unregister removes it. Quote and stock-detail events each trigger a refresh.
 * A click toggles expansion, rebuilds the rows and informs the size callback.
 */
package com.melritec.market.mvp.ui.widget.stockDetail.orderbook.horizontal;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.melritec.common.global.entity.StockBidAskDepths;
import com.melritec.common.global.entity.StockDetail;
import com.melritec.market.mvp.ui.widget.stockDetail.base.StockDetailInterface;

import java.util.ArrayList;
import java.util.List;

import app.quote.detail.QuoteListener;
import lb.push.quote.gateway.OSLQuoteDetail;

/**
 * The landscape chart's order book: the asks (highest on top) over the bids of the page's stock
 * detail, LEVELS levels each, all levels when expanded; a tap on the book expands or collapses it
 * and tells the SizeChangeCallBack. While registered it follows the page's quote events.
 */
public class DealOrderBookHorizontalView extends LinearLayout implements QuoteListener {
    /**
     * Entries kept per side when collapsed: a side of 10 depths shows only items 0 to 4.
     */
    public static final int LEVELS = 5;

    /** Told when the book is expanded or collapsed. */
    public interface SizeChangeCallBack {
        void onSizeChanged(boolean isExpand);
    }

    private SizeChangeCallBack sizeChangeCallBack;
    /**
     * Changed only by clicks and false at construction, so the book starts collapsed.
     */
    private boolean expanded;
    /**
     * Prevents adding the listener twice, or removing it from the page when it was never added.
     */
    private boolean registered;
    private LifecycleOwner lifecycleOwner;

    public DealOrderBookHorizontalView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The rows are rebuilt in the new state before the callback hears of the change, so a
        // callback that measures the view sees the new size.
        setOnClickListener(v -> {
            expanded = !expanded;
            refresh();
            if (sizeChangeCallBack != null) {
                sizeChangeCallBack.onSizeChanged(expanded);
            }
        });
    }

    public void setSizeChangeCallBack(SizeChangeCallBack callBack) {
        this.sizeChangeCallBack = callBack;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        this.lifecycleOwner = owner;
    }

    protected StockDetailInterface getPage() {
        Context context = getContext();
        // Wrappers may nest. Each layer is tested and then unwrapped until one implements
        // StockDetailInterface; reaching a context that is not a wrapper gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof StockDetailInterface) {
                return (StockDetailInterface) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void register() {
        StockDetailInterface page = getPage();
        if (page != null && !registered) {
            page.addQuoteListener(this);
            registered = true;
        }
        // Runs even when already registered or with no page; without a page it simply empties the
        // view.
        refresh();
    }

    public void unregister() {
        StockDetailInterface page = getPage();
        if (page != null && registered) {
            page.removeQuoteListener(this);
            registered = false;
        }
    }

    @Override
    public void onQuoteDetail(OSLQuoteDetail.QuoteDetail data) {
        refresh();
    }

    @Override
    public void onStockDetailLoaded(StockDetail stockDetail) {
        refresh();
    }

    /** The asks then the bids shown: the page's stock detail's depths. */
    protected List<StockBidAskDepths> asks(StockDetail detail) {
        return detail.getAsk_depths();
    }

    protected List<StockBidAskDepths> bids(StockDetail detail) {
        return detail.getBid_depths();
    }

    /** Rebuilds the rows from the page's stock detail. */
    public void refresh() {
        // Rows are cleared first, so a missing page or detail leaves the book empty rather than
        // showing old levels.
        removeAllViews();
        StockDetailInterface page = getPage();
        StockDetail detail = page == null ? null : page.getStockDetail();
        if (detail == null) {
            return;
        }
        List<StockBidAskDepths> asks = limit(asks(detail));
        // Walks the kept asks backwards: with five kept, the rows are items 4 down to 0, followed
        // by bids from item 0.
        for (int i = asks.size() - 1; i >= 0; i--) {
            addRow("A" + asks.get(i).getPrice_level(), asks.get(i));
        }
        for (StockBidAskDepths bid : limit(bids(detail))) {
            addRow("B" + bid.getPrice_level(), bid);
        }
    }

    private List<StockBidAskDepths> limit(List<StockBidAskDepths> depths) {
        List<StockBidAskDepths> shown = new ArrayList<>();
        if (depths != null) {
            for (StockBidAskDepths depth : depths) {
                // The loop does not break at LEVELS but skips the rest. A null list yields an
                // empty one, so refresh never sees null.
                if (expanded || shown.size() < LEVELS) {
                    shown.add(depth);
                }
            }
        }
        return shown;
    }

    private void addRow(String label, StockBidAskDepths depth) {
        TextView row = new TextView(getContext());
        row.setText(label + "  " + depth.getPrice() + "  " + depth.getVolume());
        addView(row);
    }
}
