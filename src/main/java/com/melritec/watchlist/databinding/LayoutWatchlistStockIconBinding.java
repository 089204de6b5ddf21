/*
 * Binds the icon settings screen: the included title bar gets its own nested binding, and the icon
 * switch rows, the marker style block and the preview list are resolved by id. Of the two inflate
 * overloads, the parentless one passes null and false to the other.
 */
package com.melritec.watchlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melritec.watchlist.R;
import com.melritec.watchlist.ui.widget.IconSettingItemView;

/** Binding of layout_watchlist_stock_icon: the icon switches, the marker styles and the preview list. */
public class LayoutWatchlistStockIconBinding extends ViewDataBinding {
    /**
     * Built over the include's root, found by the title_bar id, so the layout must give its
     * include that id or the nested constructor throws on a null view.
     */
    public final WatchlistTitleBarBinding titleBar;
    public final IconSettingItemView positionMarkerItem;
    public final View positionMarkerStyleLayout;
    public final IconSettingItemView tagItem;
    public final IconSettingItemView detailItem;
    public final IconSettingItemView commonIconItem;
    public final IconSettingItemView earningsItem;
    public final IconSettingItemView exRightItem;
    public final IconSettingItemView symbolChangeItem;
    public final IconSettingItemView delistingItem;
    /**
     * The preview list; no layout manager or adapter is set here.
     */
    public final RecyclerView rvStocks;

    protected LayoutWatchlistStockIconBinding(View root) {
        super(null, root, 0);
        this.titleBar = new WatchlistTitleBarBinding(root.findViewById(R.id.title_bar));
        this.positionMarkerItem = root.findViewById(R.id.position_marker_item);
        this.positionMarkerStyleLayout = root.findViewById(R.id.position_marker_style_layout);
        this.tagItem = root.findViewById(R.id.tag_item);
        this.detailItem = root.findViewById(R.id.detail_item);
        this.commonIconItem = root.findViewById(R.id.common_icon_item);
        this.earningsItem = root.findViewById(R.id.earnings_item);
        this.exRightItem = root.findViewById(R.id.ex_right_item);
        this.symbolChangeItem = root.findViewById(R.id.symbol_change_item);
        this.delistingItem = root.findViewById(R.id.delisting_item);
        this.rvStocks = root.findViewById(R.id.rv_stocks);
    }

    public static LayoutWatchlistStockIconBinding inflate(LayoutInflater inflater) {
        // Detached form: with a null parent the root gets no layout params until it is attached.
        return inflate(inflater, null, false);
    }

    public static LayoutWatchlistStockIconBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new LayoutWatchlistStockIconBinding(inflater.inflate(R.layout.layout_watchlist_stock_icon, parent, attachToParent));
    }
}
