/*
 * Wraps an already inflated popup view, looks up its container and its list once in the
 * constructor, and gives the list a vertical linear layout manager so an adapter can be attached
 * right away.
 */
package com.melritec.trade.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melritec.trade.R;

/** Binding of market_view_popup_long_term: a list of choices (order validity, trading session) in a popup. */
public class MarketViewPopupLongTermBinding extends ViewDataBinding {
    public final LinearLayout llLongTerm;
    public final RecyclerView rvLongTerm;

    public MarketViewPopupLongTermBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        this.llLongTerm = root.findViewById(R.id.ll_long_term);
        this.rvLongTerm = root.findViewById(R.id.rv_long_term);
        // The layout manager is set here, so rows lay out top to bottom as soon as an adapter is
        // set; if the layout has no rv_long_term, the lookup is null and this line throws.
        this.rvLongTerm.setLayoutManager(new LinearLayoutManager(root.getContext()));
    }
}
