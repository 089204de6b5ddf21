/*
 * Copies the views of the horizontal minute-chart highlight layout into the fields of
 * MinuteHighlightDetailHorView, and later clears them. The constructor looks up each id inside the
 * given source view and checks that it is an AppCompatTextView. unbind clears the binding's target
 * and then every field, and may run only once.
 */
package com.melritec.market.mvp.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melritec.market.R;

/**
 * Binds MinuteHighlightDetailHorView's views; unbind releases them.
 */
public class MinuteHighlightDetailHorView_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. Once it is null, the bindings count as cleared.
     */
    private MinuteHighlightDetailHorView target;

    @UiThread
    public MinuteHighlightDetailHorView_ViewBinding(final MinuteHighlightDetailHorView target, View source) {
        this.target = target;
        // A missing id, or a view that isn't an AppCompatTextView, makes the lookup throw
        // IllegalStateException naming the field through its quoted description. Only source is
        // searched.
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", androidx.appcompat.widget.AppCompatTextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", androidx.appcompat.widget.AppCompatTextView.class);
        target.tvAveragePrice = Utils.findRequiredViewAsType(source, R.id.tv_average_price, "field 'tvAveragePrice'", androidx.appcompat.widget.AppCompatTextView.class);
        target.tvAmountHighlight = Utils.findRequiredViewAsType(source, R.id.tv_amount_highlight, "field 'tvAmountHighlight'", androidx.appcompat.widget.AppCompatTextView.class);
        target.tvBalanceHighlight = Utils.findRequiredViewAsType(source, R.id.tv_balance_highlight, "field 'tvBalanceHighlight'", androidx.appcompat.widget.AppCompatTextView.class);
        target.tvChangeAmountHighlight = Utils.findRequiredViewAsType(source, R.id.tv_change_amount_highlight, "field 'tvChangeAmountHighlight'", androidx.appcompat.widget.AppCompatTextView.class);
        target.tvChangeRateHighlight = Utils.findRequiredViewAsType(source, R.id.tv_change_rate_highlight, "field 'tvChangeRateHighlight'", androidx.appcompat.widget.AppCompatTextView.class);
        // The field tv_status keeps its underscore name, matching the id tv_status.
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", androidx.appcompat.widget.AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy of the target lets the field be cleared before the views are.
        MinuteHighlightDetailHorView target = this.target;
        // A second unbind throws instead of passing silently. Overrides must call this method, as
        // @CallSuper requires.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field set in the constructor is nulled here. A new binding there needs its line
        // here too.
        target.tvTime = null;
        target.tvPrice = null;
        target.tvAveragePrice = null;
        target.tvAmountHighlight = null;
        target.tvBalanceHighlight = null;
        target.tvChangeAmountHighlight = null;
        target.tvChangeRateHighlight = null;
        target.tv_status = null;
    }
}
