/*
 * Binds one landscape row, resolving the stock view and the horizontal column strip by id each
 * time a row is inflated.
 */
package com.melritec.watchlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.databinding.ViewDataBinding;

import com.melritec.watchlist.R;
import com.melritec.watchlist.ui.widget.HoriStockItemView;

/** Binding of watchlist_item_hori_stock_group: one landscape row (the stock and its column strip). */
public class ItemHoriStockGroupBinding extends ViewDataBinding {
    public final HoriStockItemView stockItemView;
    /**
     * Each row has its own scroller, so a horizontal position shared across rows has to be applied
     * to every row's scroller.
     */
    public final HorizontalScrollView columnScroller;

    protected ItemHoriStockGroupBinding(View root) {
        super(null, root, 0);
        this.stockItemView = root.findViewById(R.id.stock_item_view);
        this.columnScroller = root.findViewById(R.id.watchlist_hori_columns);
    }

    public static ItemHoriStockGroupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ItemHoriStockGroupBinding(inflater.inflate(R.layout.watchlist_item_hori_stock_group, parent, attachToParent));
    }
}
