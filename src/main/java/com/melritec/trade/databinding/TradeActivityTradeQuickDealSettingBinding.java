/*
 * Inflates the quick-deal settings layout detached and resolves its switch, the mode rows'
 * container and the two mode rows once by id.
 */
package com.melritec.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.melritec.mdtrade.widget.view.SettingCheckItem;
import com.melritec.mdtrade.widget.view.SettingSwitchItem;
import com.melritec.trade.R;

/**
 * View binding of trade_activity_trade_quick_deal_setting: the quick-deal switch and the two
 * default-mode rows shown under it.
 */
public final class TradeActivityTradeQuickDealSettingBinding {
    private final LinearLayout rootView;
    public final SettingSwitchItem quickDealSwitch;
    public final LinearLayout modeContainer;
    /**
     * Two SettingCheckItem rows, one per mode; nothing here keeps them exclusive, so the owner has
     * to clear one when the other is checked.
     */
    public final SettingCheckItem modeZeroItem;
    public final SettingCheckItem modeOneItem;

    private TradeActivityTradeQuickDealSettingBinding(LinearLayout root) {
        this.rootView = root;
        this.quickDealSwitch = root.findViewById(R.id.quick_deal_switch);
        this.modeContainer = root.findViewById(R.id.quick_deal_mode_container);
        this.modeZeroItem = root.findViewById(R.id.quick_deal_mode_zero);
        this.modeOneItem = root.findViewById(R.id.quick_deal_mode_one);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static TradeActivityTradeQuickDealSettingBinding inflate(LayoutInflater inflater) {
        // A detached inflate: the root is a LinearLayout with no parent or layout params until the
        // caller attaches it.
        View root = inflater.inflate(R.layout.trade_activity_trade_quick_deal_setting, null, false);
        return new TradeActivityTradeQuickDealSettingBinding((LinearLayout) root);
    }
}
