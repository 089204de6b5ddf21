/*
 * Binds one vertical item of the option chain type select list: an icon, a name and a content
 * text, each looked up by id once.
 */
package com.melritec.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melritec.market.R;

/** Binding of R.layout.item_option_chain_type_select_vert. */
public class ItemOptionChainTypeSelectVertBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivIcon;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvContent;

    protected ItemOptionChainTypeSelectVertBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        this.ivIcon = root.findViewById(R.id.iv_icon);
        this.tvName = root.findViewById(R.id.tv_name);
        // tvContent is the one view this item has beyond the icon and name that the grid item also
        // has.
        this.tvContent = root.findViewById(R.id.tv_content);
    }

    @NonNull
    public static ItemOptionChainTypeSelectVertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return bind(inflater.inflate(R.layout.item_option_chain_type_select_vert, root, attachToRoot));
    }

    @NonNull
    public static ItemOptionChainTypeSelectVertBinding bind(@NonNull View view) {
        // bind needs a view inflated from item_option_chain_type_select_vert; with any other view
        // the lookups return null.
        return new ItemOptionChainTypeSelectVertBinding(null, view, 0);
    }
}
