/*
 * Gives the group stock search screen typed access to its views. inflate expands the layout and
 * passes the result to bind, which builds the binding. The constructor finds each view by id once,
 * and for the title bar it builds a nested MarketGroupSearchTitleBarBinding around the view found
 * there, so that bar's two buttons are searched only inside it.
 */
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
 * Binding of R.layout.market_activity_group_stock_search: the title bar, the input, "search all",
 * clear, the list, the error page and the followed-stocks heading.
 */
public class MarketActivityGroupStockSearchBinding extends ViewDataBinding {
    @NonNull
    public final MarketGroupSearchTitleBarBinding groupSearchTitleBar;
    @NonNull
    public final EditText groupSearchInput;
    @NonNull
    public final View groupSearchAll;
    @NonNull
    public final View groupSearchClear;
    @NonNull
    public final RecyclerView groupSearchList;
    @NonNull
    public final DataErrorView groupSearchError;
    @NonNull
    public final View groupSearchFollowedTitle;

    protected MarketActivityGroupStockSearchBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        // group_search_title_bar must be present under root, because the nested binding's
        // constructor calls findViewById on the view found here.
        this.groupSearchTitleBar = new MarketGroupSearchTitleBarBinding(root.findViewById(R.id.group_search_title_bar));
        this.groupSearchInput = root.findViewById(R.id.group_search_input);
        this.groupSearchAll = root.findViewById(R.id.group_search_all);
        this.groupSearchClear = root.findViewById(R.id.group_search_clear);
        this.groupSearchList = root.findViewById(R.id.group_search_list);
        this.groupSearchError = root.findViewById(R.id.group_search_error);
        this.groupSearchFollowedTitle = root.findViewById(R.id.group_search_followed_title);
    }

    @NonNull
    public static MarketActivityGroupStockSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflater returns root itself rather than the layout, so bind
        // then searches the whole parent for these ids.
        return bind(inflater.inflate(R.layout.market_activity_group_stock_search, root, attachToRoot));
    }

    @NonNull
    public static MarketActivityGroupStockSearchBinding bind(@NonNull View view) {
        return new MarketActivityGroupStockSearchBinding(null, view, 0);
    }
}
