/*
 * Looks up six required child views of the source view by id and stores them, type-checked, into
 * fields of an OptionDetailUnderlyStockView. unbind later clears those fields and the reference to
 * the target. The constructor must run first. unbind works once only, because a second call finds
 * the target already null and throws.
 */
package com.melritec.market.mvp.ui.widget.stockDetail.option;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melritec.market.R;

/**
 * Binds OptionDetailUnderlyStockView's views; unbind releases them.
 */
public class OptionDetailUnderlyStockView_ViewBinding implements Unbinder {
    private OptionDetailUnderlyStockView target;

    @UiThread
    public OptionDetailUnderlyStockView_ViewBinding(final OptionDetailUnderlyStockView target, View source) {
        this.target = target;
        View view;
        // Each lookup throws, naming the field in its message, if the id is absent from source or
        // the view found is not of the given class.
        target.tvUnderlyStockName = Utils.findRequiredViewAsType(source, R.id.tv_underly_stock_name, "field 'tvUnderlyStockName'", TextView.class);
        target.tvUnderlyStockPrice = Utils.findRequiredViewAsType(source, R.id.tv_underly_stock_price, "field 'tvUnderlyStockPrice'", TextView.class);
        target.tvUnderlyStockPercent = Utils.findRequiredViewAsType(source, R.id.tv_underly_stock_percent, "field 'tvUnderlyStockPercent'", TextView.class);
        target.tvUnderlyStockState = Utils.findRequiredViewAsType(source, R.id.tv_underly_stock_state, "field 'tvUnderlyStockState'", TextView.class);
        target.tvUnderlyMarketTime = Utils.findRequiredViewAsType(source, R.id.tv_underly_market_time, "field 'tvUnderlyMarketTime'", TextView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OptionDetailUnderlyStockView target = this.target;
        // A null target means unbind already ran, so a repeated call fails loudly instead of
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its own reference before clearing the fields, so it no longer holds
        // the view afterwards.
        this.target = null;

        target.tvUnderlyStockName = null;
        target.tvUnderlyStockPrice = null;
        target.tvUnderlyStockPercent = null;
        target.tvUnderlyStockState = null;
        target.tvUnderlyMarketTime = null;
        target.llContent = null;
    }
}
