/*
 * Binds the order header, a merge layout whose views become direct children of the parent passed
 * to inflate. Because of that, the binding's root is the parent itself and every lookup searches
 * the whole parent. The fields cover three info containers, the name, code and strategy views, the
 * quote and extended-hours texts, and the first bid and ask.
 */
package com.melritec.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritec.mdtrade.widget.order.OrderStrategyView;
import com.melritec.trade.R;

/**
 * View binding of wealth_view_order_header (a merge layout, inflated into its parent): the
 * counter's name and code, or the strategy of a strategy order; last price and change; the
 * extended-hours line; the first bid and ask.
 */
public final class WealthViewOrderHeaderBinding {
    /**
     * Not a view the binding created: this is the caller's parent, so getRoot returns a view that
     * may hold more than the header.
     */
    private final ViewGroup rootView;
    public final LinearLayout llStockInfo;
    public final LinearLayout llNormalInfo;
    public final LinearLayout llSpecialInfo;
    public final TextView tvName;
    public final TextView tvCounterCode;
    public final TextView tvNameWithCode;
    public final OrderStrategyView optionStrategyView;
    public final TextView tvLastDone;
    public final TextView tvChange;
    public final TextView tvChangeRatio;
    public final TextView tvExtendedStatus;
    public final TextView tvExtendedQuote;
    public final View depthLine;
    public final LinearLayout llDepth;
    public final TextView tvBidPrice;
    public final TextView tvBidVolume;
    public final TextView tvAskPrice;
    public final TextView tvAskVolume;

    /**
     * Ids are looked up in the parent, so if the parent already holds views with these ids,
     * findViewById may return those instead of the header's.
     */
    private WealthViewOrderHeaderBinding(ViewGroup root) {
        this.rootView = root;
        this.llStockInfo = root.findViewById(R.id.ll_stock_info);
        this.llNormalInfo = root.findViewById(R.id.ll_normal_info);
        this.llSpecialInfo = root.findViewById(R.id.ll_special_info);
        this.tvName = root.findViewById(R.id.tv_name);
        this.tvCounterCode = root.findViewById(R.id.tv_counter_code);
        this.tvNameWithCode = root.findViewById(R.id.tv_name_with_code);
        this.optionStrategyView = root.findViewById(R.id.option_strategy_view);
        this.tvLastDone = root.findViewById(R.id.tv_last_done);
        this.tvChange = root.findViewById(R.id.tv_change);
        this.tvChangeRatio = root.findViewById(R.id.tv_change_ratio);
        this.tvExtendedStatus = root.findViewById(R.id.tv_extended_status);
        this.tvExtendedQuote = root.findViewById(R.id.tv_extended_quote);
        this.depthLine = root.findViewById(R.id.depth_line);
        this.llDepth = root.findViewById(R.id.ll_depth);
        this.tvBidPrice = root.findViewById(R.id.tv_bid_price);
        this.tvBidVolume = root.findViewById(R.id.tv_bid_volume);
        this.tvAskPrice = root.findViewById(R.id.tv_ask_price);
        this.tvAskVolume = root.findViewById(R.id.tv_ask_volume);
    }

    public ViewGroup getRoot() {
        return rootView;
    }

    /**
     * The parent must be non-null: a merge layout can only be inflated with attachToRoot true, and
     * LayoutInflater throws InflateException otherwise. Inflating twice into the same parent adds
     * a second set of views with the same ids, and findViewById returns the first match.
     */
    public static WealthViewOrderHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.wealth_view_order_header, parent, true);
        return new WealthViewOrderHeaderBinding(parent);
    }
}
