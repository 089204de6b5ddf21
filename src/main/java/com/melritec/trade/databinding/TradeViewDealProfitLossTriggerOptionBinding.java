/*
 * Inflates the trigger-option row and resolves its title, switch, price input and the difference
 * and percent texts. Unlike the merge bindings, it has its own root, which inflate can attach to a
 * parent or leave detached.
 */
package com.melritec.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melritec.mdtrade.widget.deal.DealProfitLossTriggerPriceInputView;
import com.melritec.trade.R;

/**
 * View binding of trade_view_deal_profit_loss_trigger_option: the title and its switch, the
 * trigger price field, and the difference (with its currency) and percentage row.
 */
public final class TradeViewDealProfitLossTriggerOptionBinding {
    private final View rootView;
    public final TextView tvTitle;
    public final CheckBox switchCtv;
    public final DealProfitLossTriggerPriceInputView dealTriggerPrice;
    public final TextView tvDif;
    public final TextView tvUnit;
    public final TextView tvPercent;

    private TradeViewDealProfitLossTriggerOptionBinding(View root) {
        this.rootView = root;
        this.tvTitle = root.findViewById(R.id.tv_title);
        // Declared as a CheckBox, so its on and off state is read with isChecked and followed with
        // an OnCheckedChangeListener.
        this.switchCtv = root.findViewById(R.id.switch_ctv);
        this.dealTriggerPrice = root.findViewById(R.id.deal_trigger_price);
        this.tvDif = root.findViewById(R.id.tv_dif);
        this.tvUnit = root.findViewById(R.id.tv_unit);
        this.tvPercent = root.findViewById(R.id.tv_percent);
    }

    public View getRoot() {
        return rootView;
    }

    public static TradeViewDealProfitLossTriggerOptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated with attachToRoot false so the returned view is the layout's own root
        // (true would return the parent); passing the parent still gives the root layout params
        // from it.
        View root = inflater.inflate(R.layout.trade_view_deal_profit_loss_trigger_option, parent, false);
        // A null parent with attachToParent true is skipped: the row comes back detached instead
        // of failing.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new TradeViewDealProfitLossTriggerOptionBinding(root);
    }
}
