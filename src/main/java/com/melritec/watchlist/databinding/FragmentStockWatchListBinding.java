/*
 * Binds the stock list page together with a separately inflated empty view. The empty view is
 * inflated with no parent and never added to a parent here, so the code using it has to place it
 * before it can appear.
 */
package com.melritec.watchlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melritec.watchlist.R;

/**
 * Binding of watchlist_fragment_stock_list (the list) and of its empty view,
 * watchlist_empty_view (picture, text, add-stock button), which the list shows when the group is empty.
 */
public class FragmentStockWatchListBinding extends ViewDataBinding {
    /**
     * Typed as a plain ViewGroup, so any container with this id fits.
     */
    public final ViewGroup refreshLayout;
    public final RecyclerView rvStocks;
    public final View emptyLayout;
    public final ImageView ivDataEmpty;
    public final TextView tvDataEmpty;
    public final TextView tvCreateStockList;

    /**
     * emptyLayout must be non-null; ids missing from root leave refreshLayout or rvStocks null,
     * and ids missing from the empty view leave its three fields null.
     */
    protected FragmentStockWatchListBinding(View root, View emptyLayout) {
        super(null, root, 0);
        this.refreshLayout = root.findViewById(R.id.watchlist_refresh_layout);
        this.rvStocks = root.findViewById(R.id.watchlist_rv_stocks);
        this.emptyLayout = emptyLayout;
        this.ivDataEmpty = emptyLayout.findViewById(R.id.iv_data_empty);
        this.tvDataEmpty = emptyLayout.findViewById(R.id.tv_data_empty);
        this.tvCreateStockList = emptyLayout.findViewById(R.id.tv_create_stock_list);
    }

    public static FragmentStockWatchListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.watchlist_fragment_stock_list, parent, attachToParent);
        // A fresh empty view on every inflate, with no layout params because it has no parent.
        View empty = inflater.inflate(R.layout.watchlist_empty_view, null, false);
        return new FragmentStockWatchListBinding(root, empty);
    }

    /** The same binding over another page layout holding the list's ids (the landscape pages). */
    public static FragmentStockWatchListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, int layoutId) {
        // layoutId must declare watchlist_refresh_layout and watchlist_rv_stocks, or those fields
        // are null.
        View root = inflater.inflate(layoutId, parent, attachToParent);
        View empty = inflater.inflate(R.layout.watchlist_empty_view, null, false);
        return new FragmentStockWatchListBinding(root, empty);
    }
}
