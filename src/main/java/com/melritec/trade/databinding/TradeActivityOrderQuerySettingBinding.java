/*
 * Binds the order query settings screen: it inflates the layout detached, then resolves the extra
 * section and all thirteen switch rows by id in one pass. The rows fall into three groups by list,
 * five for today, four for history and four for the strategic extra section; the binding only
 * exposes them and holds no state of its own.
 */
package com.melritec.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melritec.mdtrade.widget.view.SettingSwitchItem;
import com.melritec.trade.R;

/**
 * View binding of trade_activity_order_query_setting: one switch row per order status of the
 * today, history and strategic (extra section) order lists.
 */
public final class TradeActivityOrderQuerySettingBinding {
    private final ScrollView rootView;
    public final TextView extraSectionTitle;
    public final LinearLayout extraSection;
    /**
     * Today's list has two locked rows, first and second, where history and strategic have one
     * each.
     */
    public final SettingSwitchItem todayLockedFirst;
    public final SettingSwitchItem todayLockedSecond;
    public final SettingSwitchItem todayCanceled;
    public final SettingSwitchItem todayRejected;
    public final SettingSwitchItem todayExpired;
    public final SettingSwitchItem historyLocked;
    public final SettingSwitchItem historyCanceled;
    public final SettingSwitchItem historyRejected;
    public final SettingSwitchItem historyExpired;
    /**
     * The strategic group is the only one with a suspended row, and it has no rejected row.
     */
    public final SettingSwitchItem strategicLocked;
    public final SettingSwitchItem strategicSuspended;
    public final SettingSwitchItem strategicExpired;
    public final SettingSwitchItem strategicCanceled;

    /**
     * The ids carry an order_query_ prefix that the field names drop; a missing id leaves its
     * field null rather than failing here.
     */
    private TradeActivityOrderQuerySettingBinding(ScrollView root) {
        this.rootView = root;
        this.extraSectionTitle = root.findViewById(R.id.order_query_extra_title);
        this.extraSection = root.findViewById(R.id.order_query_extra_section);
        this.todayLockedFirst = root.findViewById(R.id.order_query_today_locked_first);
        this.todayLockedSecond = root.findViewById(R.id.order_query_today_locked_second);
        this.todayCanceled = root.findViewById(R.id.order_query_today_canceled);
        this.todayRejected = root.findViewById(R.id.order_query_today_rejected);
        this.todayExpired = root.findViewById(R.id.order_query_today_expired);
        this.historyLocked = root.findViewById(R.id.order_query_history_locked);
        this.historyCanceled = root.findViewById(R.id.order_query_history_canceled);
        this.historyRejected = root.findViewById(R.id.order_query_history_rejected);
        this.historyExpired = root.findViewById(R.id.order_query_history_expired);
        this.strategicLocked = root.findViewById(R.id.order_query_strategic_locked);
        this.strategicSuspended = root.findViewById(R.id.order_query_strategic_suspended);
        this.strategicExpired = root.findViewById(R.id.order_query_strategic_expired);
        this.strategicCanceled = root.findViewById(R.id.order_query_strategic_canceled);
    }

    public ScrollView getRoot() {
        return rootView;
    }

    public static TradeActivityOrderQuerySettingBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root has no layout params until the caller attaches it;
        // the cast requires the layout's root to stay a ScrollView.
        View root = inflater.inflate(R.layout.trade_activity_order_query_setting, null, false);
        return new TradeActivityOrderQuerySettingBinding((ScrollView) root);
    }
}
