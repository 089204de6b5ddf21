/*
 * Wraps item_stock_detail_operation. inflate expands the layout, and the constructor finds the
 * icon, badge and title views by id once, with no binding component or observed fields.
 */
package com.melritec.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.melritec.market.R;

/** Binding of item_stock_detail_operation: one entry of the stock detail's action bar (icon, title, DCA badge). */
public class ItemStockDetailOperationBinding extends ViewDataBinding {
    public final ImageView ivIcon;
    public final ImageView ivDcaTag;
    public final TextView tvTitle;

    protected ItemStockDetailOperationBinding(View root) {
        super(null, root, 0);
        this.ivIcon = root.findViewById(R.id.iv_icon);
        this.ivDcaTag = root.findViewById(R.id.iv_dca_tag);
        this.tvTitle = root.findViewById(R.id.tv_title);
    }

    /**
     * With attachToParent true, LayoutInflater returns parent itself rather than the layout's
     * root, so the three ids are then searched throughout parent.
     */
    public static ItemStockDetailOperationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ItemStockDetailOperationBinding(inflater.inflate(R.layout.item_stock_detail_operation, parent, attachToParent));
    }
}
