package com.melritec.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melritec.common.uiLib.DataErrorView;
import com.melritec.market.R;

/**
 * Binding of R.layout.market_activity_group_stock_search, under the short field names its screen
 * uses: b the title bar, c the input, d "search all", e clear, g the list, h the error page,
 * i the followed-stocks heading.
 */
public class MarketActivityGroupStockSearchBinding extends ViewDataBinding {
    @NonNull
    public final MarketGroupSearchTitleBarBinding b;
    @NonNull
    public final EditText c;
    @NonNull
    public final View d;
    @NonNull
    public final View e;
    @NonNull
    public final RecyclerView g;
    @NonNull
    public final DataErrorView h;
    @NonNull
    public final View i;

    protected MarketActivityGroupStockSearchBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        this.b = new MarketGroupSearchTitleBarBinding(root.findViewById(R.id.group_search_title_bar));
        this.c = root.findViewById(R.id.group_search_input);
        this.d = root.findViewById(R.id.group_search_all);
        this.e = root.findViewById(R.id.group_search_clear);
        this.g = root.findViewById(R.id.group_search_list);
        this.h = root.findViewById(R.id.group_search_error);
        this.i = root.findViewById(R.id.group_search_followed_title);
    }

    @NonNull
    public static MarketActivityGroupStockSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return bind(inflater.inflate(R.layout.market_activity_group_stock_search, root, attachToRoot));
    }

    @NonNull
    public static MarketActivityGroupStockSearchBinding bind(@NonNull View view) {
        return new MarketActivityGroupStockSearchBinding(null, view, 0);
    }
}
