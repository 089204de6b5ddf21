/*
 * Binds the landscape watch list screen: it inflates the layout and resolves the drawer, the group
 * count text and the groups list once by id.
 */
package com.melritec.watchlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.melritec.watchlist.R;

/** Binding of ac_horizontal_watchlist: the group page container and the groups drawer (count, list). */
public class AcHorizontalWatchlistBinding extends ViewDataBinding {
    public final DrawerLayout drawerLayout;
    public final TextView tvGroupCount;
    public final RecyclerView rvStockGroup;

    protected AcHorizontalWatchlistBinding(View root) {
        // No DataBindingComponent and no observed fields: the binding only holds views.
        super(null, root, 0);
        this.drawerLayout = root.findViewById(R.id.drawer_layout);
        this.tvGroupCount = root.findViewById(R.id.tv_group_count);
        this.rvStockGroup = root.findViewById(R.id.rv_stock_group);
    }

    public static AcHorizontalWatchlistBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, LayoutInflater returns the parent, not the layout's root, so
        // the binding's root and its lookups are then the parent's.
        return new AcHorizontalWatchlistBinding(inflater.inflate(R.layout.ac_horizontal_watchlist, parent, attachToParent));
    }
}
