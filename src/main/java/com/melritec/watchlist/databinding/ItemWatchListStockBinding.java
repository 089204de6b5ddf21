/*
 * Binds one stock row of the list, resolving its name, code and icons texts by id when the row is
 * inflated.
 */
package com.melritec.watchlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.melritec.watchlist.R;

/** Binding of watchlist_item_stock: one followed stock's name and code. */
public class ItemWatchListStockBinding extends ViewDataBinding {
    public final TextView tvStockName;
    public final TextView tvStockCode;

    protected ItemWatchListStockBinding(View root) {
        super(null, root, 0);
        this.tvStockName = root.findViewById(R.id.tv_stock_name);
        this.tvStockCode = root.findViewById(R.id.tv_stock_code);
        // Assigning a final field declared further down is legal Java: a final field must be set
        // in the constructor, wherever it is declared.
        this.tvStockIcons = root.findViewById(R.id.tv_stock_icons);
    }

    /** The row's icons (shown in the icon settings' preview). */
    public final TextView tvStockIcons;

    public static ItemWatchListStockBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ItemWatchListStockBinding(inflater.inflate(R.layout.watchlist_item_stock, parent, attachToParent));
    }
}
