/*
 * Resolves ShortSellHoldHighlightDetailView's children from a source view by id into the target's
 * fields: eight text views for the hold figures, the time and the daily short sell, plus three
 * linear layouts. unbind detaches the target and nulls the same eleven fields. It may be called
 * once per binding.
 */
package com.melritec.market.mvp.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melritec.market.R;

/**
 * Binds ShortSellHoldHighlightDetailView's views; unbind releases them.
 */
public class ShortSellHoldHighlightDetailView_ViewBinding implements Unbinder {
    /**
     * Held from construction until unbind; null marks a binding that has already been cleared.
     */
    private ShortSellHoldHighlightDetailView target;

    /**
     * Runs on the UI thread. Each lookup below throws, naming the quoted field, when its id is
     * missing under source or the view is of another type.
     */
    @UiThread
    public ShortSellHoldHighlightDetailView_ViewBinding(final ShortSellHoldHighlightDetailView target, View source) {
        this.target = target;
        // The field name and the id differ here (the field carries a tv_ prefix). The quoted text
        // in any error is the field's name, not the id.
        target.tv_market_stock_short_data_days_to_cover = Utils.findRequiredViewAsType(source, R.id.market_stock_short_data_days_to_cover, "field 'tv_market_stock_short_data_days_to_cover'", android.widget.TextView.class);
        target.marketStockShortDataEmptyProportion = Utils.findRequiredViewAsType(source, R.id.market_stock_short_data_empty_proportion, "field 'marketStockShortDataEmptyProportion'", android.widget.TextView.class);
        target.marketStockShortDataNotLiquidationNum = Utils.findRequiredViewAsType(source, R.id.market_stock_short_data_not_liquidation_num, "field 'marketStockShortDataNotLiquidationNum'", android.widget.TextView.class);
        target.marketStockShortDataEmptyCost = Utils.findRequiredViewAsType(source, R.id.market_stock_short_data_empty_cost, "field 'marketStockShortDataEmptyCost'", android.widget.TextView.class);
        target.marketStockShortDataNotLiquidationMoney = Utils.findRequiredViewAsType(source, R.id.market_stock_short_data_not_liquidation_money, "field 'marketStockShortDataNotLiquidationMoney'", android.widget.TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", android.widget.TextView.class);
        target.market_stock_short_data_last_done = Utils.findRequiredViewAsType(source, R.id.market_stock_short_data_last_done, "field 'market_stock_short_data_last_done'", android.widget.TextView.class);
        // These three are checked as LinearLayout rather than TextView.
        target.llTwo = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'llTwo'", android.widget.LinearLayout.class);
        target.llTHree = Utils.findRequiredViewAsType(source, R.id.ll_three, "field 'llTHree'", android.widget.LinearLayout.class);
        target.llFour = Utils.findRequiredViewAsType(source, R.id.ll_four, "field 'llFour'", android.widget.LinearLayout.class);
        target.market_stock_short_data_daily_short_sell = Utils.findRequiredViewAsType(source, R.id.market_stock_short_data_daily_short_sell, "field 'market_stock_short_data_daily_short_sell'", android.widget.TextView.class);
    }

    /**
     * Overrides must call super so the target is released.
     */
    @Override
    @CallSuper
    public void unbind() {
        ShortSellHoldHighlightDetailView target = this.target;
        // Guards against a second unbind on an already cleared binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding's reference goes first, so it no longer holds the target while the fields
        // are cleared.
        this.target = null;

        // Each field bound in the constructor is nulled, which drops the target's hold on the
        // source views.
        target.tv_market_stock_short_data_days_to_cover = null;
        target.marketStockShortDataEmptyProportion = null;
        target.marketStockShortDataNotLiquidationNum = null;
        target.marketStockShortDataEmptyCost = null;
        target.marketStockShortDataNotLiquidationMoney = null;
        target.tvTime = null;
        target.market_stock_short_data_last_done = null;
        target.llTwo = null;
        target.llTHree = null;
        target.llFour = null;
        target.market_stock_short_data_daily_short_sell = null;
    }
}
