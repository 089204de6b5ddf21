/*
 * Binds the DCA plan success page: a ViewDataBinding over an inflated root that resolves the
 * summary texts, the reminder row's views and two action views once by id. Zero local fields means
 * nothing is data-bound, so every text is set from outside the binding.
 */
package com.melritec.trade.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melritec.trade.R;

/**
 * Binding of trade_fragment_create_dca_success: the new plan's summary (stock, amount, cycle,
 * next buy, margin financing, Eastern time), the reminder row, and the buy-record / trade buttons.
 */
public class TradeFragmentCreateDcaSuccessBinding extends ViewDataBinding {
    public final TextView tvStockName;
    public final TextView tvAmount;
    public final TextView tvCycle;
    public final TextView tvNextTime;
    public final TextView tvMarginFinancing;
    public final TextView tvEasternTime;
    /**
     * The reminder row is three separate views, a title, a time and an arrow image, so updating it
     * means setting the two texts.
     */
    public final TextView tvPushTitle;
    public final TextView tvPushTime;
    public final ImageView ivPushArrow;
    /**
     * Both actions are plain TextViews, not Buttons, so they respond only through click listeners
     * set on them as views.
     */
    public final TextView btnBuyRecord;
    public final TextView btnTrade;

    public TradeFragmentCreateDcaSuccessBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        this.tvStockName = root.findViewById(R.id.tv_stock_name);
        this.tvAmount = root.findViewById(R.id.tv_amount);
        this.tvCycle = root.findViewById(R.id.tv_cycle);
        this.tvNextTime = root.findViewById(R.id.tv_next_time);
        this.tvMarginFinancing = root.findViewById(R.id.tv_margin_financing);
        this.tvEasternTime = root.findViewById(R.id.tv_eastern_time);
        this.tvPushTitle = root.findViewById(R.id.tv_push_title);
        this.tvPushTime = root.findViewById(R.id.tv_push_time);
        this.ivPushArrow = root.findViewById(R.id.iv_push_arrow);
        this.btnBuyRecord = root.findViewById(R.id.btn_buy_record);
        this.btnTrade = root.findViewById(R.id.btn_trade);
    }
}
