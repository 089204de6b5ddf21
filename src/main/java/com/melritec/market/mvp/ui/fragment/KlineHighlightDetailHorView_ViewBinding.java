/*
 * Copies the views of a horizontal K-line highlight layout into the fields of
 * KlineHighlightDetailHorView, and later clears them. The constructor looks up each id inside the
 * given source view and checks its type. unbind then drops the binding's target and every field,
 * and may run only once.
 */
package com.melritec.market.mvp.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melritec.market.R;

/**
 * Binds KlineHighlightDetailHorView's views; unbind releases them.
 */
public class KlineHighlightDetailHorView_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. A null target marks the bindings as already
     * cleared.
     */
    private KlineHighlightDetailHorView target;

    @UiThread
    public KlineHighlightDetailHorView_ViewBinding(final KlineHighlightDetailHorView target, View source) {
        // Each lookup throws IllegalStateException when the id is missing from source or the view
        // isn't a TextView. The quoted description names the field in that message. Lookups search
        // only inside source, so ids such as tv_time reused in other layouts don't interfere.
        this.target = target;
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", android.widget.TextView.class);
        target.tvOpenHighlight = Utils.findRequiredViewAsType(source, R.id.tv_open_highlight, "field 'tvOpenHighlight'", android.widget.TextView.class);
        target.tvHighHighlight = Utils.findRequiredViewAsType(source, R.id.tv_high_highlight, "field 'tvHighHighlight'", android.widget.TextView.class);
        target.tvChangeAmountHighlight = Utils.findRequiredViewAsType(source, R.id.tv_change_amount_highlight, "field 'tvChangeAmountHighlight'", android.widget.TextView.class);
        target.tvChangeRateHighlight = Utils.findRequiredViewAsType(source, R.id.tv_change_rate_highlight, "field 'tvChangeRateHighlight'", android.widget.TextView.class);
        target.tvAmountHighlight = Utils.findRequiredViewAsType(source, R.id.tv_amount_highlight, "field 'tvAmountHighlight'", android.widget.TextView.class);
        target.tvCloseHighlight = Utils.findRequiredViewAsType(source, R.id.tv_close_highlight, "field 'tvCloseHighlight'", android.widget.TextView.class);
        target.tvLowHighlight = Utils.findRequiredViewAsType(source, R.id.tv_low_highlight, "field 'tvLowHighlight'", android.widget.TextView.class);
        target.tvBalanceHighlight = Utils.findRequiredViewAsType(source, R.id.tv_balance_highlight, "field 'tvBalanceHighlight'", android.widget.TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is cleared before the views, so a second
        // call finds null.
        KlineHighlightDetailHorView target = this.target;
        // A second unbind fails loudly instead of doing nothing. @CallSuper requires any override
        // to call this method.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field bound in the constructor is nulled here. A field added there needs a
        // matching line here.
        target.tvTime = null;
        target.tvOpenHighlight = null;
        target.tvHighHighlight = null;
        target.tvChangeAmountHighlight = null;
        target.tvChangeRateHighlight = null;
        target.tvAmountHighlight = null;
        target.tvCloseHighlight = null;
        target.tvLowHighlight = null;
        target.tvBalanceHighlight = null;
    }
}
