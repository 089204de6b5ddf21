package com.melritec.trade.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melritec.trade.R;

/**
 * View binding of market_deal_top_title (a merge layout, inflated into its parent): back, the
 * stock's code and name (opens the chooser), and the settings button.
 */
public final class MarketDealTopTitleBinding {
    private final ViewGroup rootView;
    public final ImageView ivBack;
    public final TextView tvStockNameCode;
    public final ImageView ivClose;

    private MarketDealTopTitleBinding(ViewGroup root) {
        this.rootView = root;
        this.ivBack = root.findViewById(R.id.iv_back);
        this.tvStockNameCode = root.findViewById(R.id.tv_stock_name_code);
        this.ivClose = root.findViewById(R.id.iv_close);
    }

    public ViewGroup getRoot() {
        return rootView;
    }

    public static MarketDealTopTitleBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.market_deal_top_title, parent, true);
        return new MarketDealTopTitleBinding(parent);
    }
}
