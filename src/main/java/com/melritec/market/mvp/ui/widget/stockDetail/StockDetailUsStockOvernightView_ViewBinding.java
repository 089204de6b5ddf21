/*
 * Looks up the overnight view's children in the given source view and stores them in the target's
 * fields. Only the show/hide icon gets a click listener, which passes the clicked view to the
 * target's clickHideAndShow. That icon is kept in view_iv_show_hide so unbind can remove its
 * listener. unbind works once; a second call throws IllegalStateException.
 */
package com.melritec.market.mvp.ui.widget.stockDetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.ViewStub;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melritec.market.R;

/**
 * Binds StockDetailUsStockOvernightView's views and its clicks; unbind releases them.
 */
public class StockDetailUsStockOvernightView_ViewBinding implements Unbinder {
    private StockDetailUsStockOvernightView target;
    /**
     * Kept only so unbind can take the listener off again.
     */
    private View view_iv_show_hide;

    @UiThread
    public StockDetailUsStockOvernightView_ViewBinding(final StockDetailUsStockOvernightView target, View source) {
        this.target = target;
        View view;
        // Price and time views are stored without listeners; a missing id or a view of the wrong
        // type throws right here.
        target.usOvernightPriceTv = Utils.findRequiredViewAsType(source, R.id.us_overnight_price_tv, "field 'usOvernightPriceTv'", TextView.class);
        target.usOvernightTimeTv = Utils.findRequiredViewAsType(source, R.id.us_overnight_time_tv, "field 'usOvernightTimeTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_show_hide, "field 'ivShowHide' and method 'clickHideAndShow'");
        target.ivShowHide = Utils.castView(view, R.id.iv_show_hide, "field 'ivShowHide'", ImageView.class);
        view_iv_show_hide = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickHideAndShow(p0);
            }
        });
        target.imgBeforeAfterTip = Utils.findRequiredViewAsType(source, R.id.img_before_after_tip, "field 'imgBeforeAfterTip'", ImageView.class);
        target.vsDetail = Utils.findRequiredViewAsType(source, R.id.vs_detail, "field 'vsDetail'", ViewStub.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StockDetailUsStockOvernightView target = this.target;
        // Clearing target first makes a repeat unbind fail at this check instead of reaching
        // setOnClickListener on a null field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.usOvernightPriceTv = null;
        target.usOvernightTimeTv = null;
        target.ivShowHide = null;
        target.imgBeforeAfterTip = null;
        target.vsDetail = null;
        view_iv_show_hide.setOnClickListener(null);
        view_iv_show_hide = null;
    }
}
