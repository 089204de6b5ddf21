/*
 * Holds the rank tab dialog's close icon and its list, each looked up by id once when the binding
 * is constructed.
 */
package com.melritec.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melritec.market.R;

/** Binding of R.layout.dialog_market_rank_tab. */
public class DialogMarketRankTabBinding extends ViewDataBinding {
    /**
     * Fully qualified view types are used in place of imports. The fields are final, so the same
     * view objects serve for the binding's whole life.
     */
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvDatas;

    protected DialogMarketRankTabBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        this.ivClose = root.findViewById(R.id.iv_close);
        this.rvDatas = root.findViewById(R.id.rv_datas);
    }

    @NonNull
    public static DialogMarketRankTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflate delegates to bind, so both entry points share the constructor's lookups.
        return bind(inflater.inflate(R.layout.dialog_market_rank_tab, root, attachToRoot));
    }

    @NonNull
    public static DialogMarketRankTabBinding bind(@NonNull View view) {
        return new DialogMarketRankTabBinding(null, view, 0);
    }
}
