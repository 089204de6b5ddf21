/*
 * Binds one ranking page: a header with its own nested binding, a list and a SmartRefreshLayout.
 * All of them are found once, when the binding is made.
 */
package com.melritec.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melritec.market.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Binding of R.layout.frag_market_rank_detail_child (one ranking page). */
public class FragMarketRankDetailChildBinding extends ViewDataBinding {
    @NonNull
    public final MarketRankDetailHeaderBinding header;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    protected FragMarketRankDetailChildBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        // The header's views are reached through a MarketRankDetailHeaderBinding bound to the view
        // with id header, not through fields of this binding.
        this.header = MarketRankDetailHeaderBinding.bind(root.findViewById(R.id.header));
        this.recyclerView = root.findViewById(R.id.recycler_view);
        // refreshLayout is a SmartRefreshLayout from the scwang library and is found by id like
        // the other views.
        this.refreshLayout = root.findViewById(R.id.refresh_layout);
    }

    @NonNull
    public static FragMarketRankDetailChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return bind(inflater.inflate(R.layout.frag_market_rank_detail_child, root, attachToRoot));
    }

    @NonNull
    public static FragMarketRankDetailChildBinding bind(@NonNull View view) {
        return new FragMarketRankDetailChildBinding(null, view, 0);
    }
}
