/*
 * Binds one grid item of the option chain type select list, an icon and a name, each found by id
 * once in the constructor.
 */
package com.melritec.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melritec.market.R;

/** Binding of R.layout.item_option_chain_type_select_grid. */
public class ItemOptionChainTypeSelectGridBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivIcon;
    @NonNull
    public final android.widget.TextView tvName;

    protected ItemOptionChainTypeSelectGridBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        this.ivIcon = root.findViewById(R.id.iv_icon);
        // The ids iv_icon and tv_name also appear in the vertical item layout, but each binding
        // searches only the root it is given.
        this.tvName = root.findViewById(R.id.tv_name);
    }

    @NonNull
    public static ItemOptionChainTypeSelectGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return bind(inflater.inflate(R.layout.item_option_chain_type_select_grid, root, attachToRoot));
    }

    @NonNull
    public static ItemOptionChainTypeSelectGridBinding bind(@NonNull View view) {
        return new ItemOptionChainTypeSelectGridBinding(null, view, 0);
    }
}
