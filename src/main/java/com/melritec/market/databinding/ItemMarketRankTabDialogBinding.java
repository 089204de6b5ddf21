/*
 * Binds one item layout of the rank tab dialog and exposes only its tab text, found by id once.
 */
package com.melritec.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melritec.market.R;

/** Binding of R.layout.item_market_rank_tab_dialog. */
public class ItemMarketRankTabDialogBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvTab;

    protected ItemMarketRankTabDialogBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        this.tvTab = root.findViewById(R.id.tv_tab);
    }

    @NonNull
    public static ItemMarketRankTabDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, the inflated row comes back unattached but already bound.
        return bind(inflater.inflate(R.layout.item_market_rank_tab_dialog, root, attachToRoot));
    }

    @NonNull
    public static ItemMarketRankTabDialogBinding bind(@NonNull View view) {
        return new ItemMarketRankTabDialogBinding(null, view, 0);
    }
}
