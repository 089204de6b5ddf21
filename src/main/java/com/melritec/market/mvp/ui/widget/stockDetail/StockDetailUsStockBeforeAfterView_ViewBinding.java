/*
 * Looks up the before/after-hours view's children in the given source view and stores them in the
 * target's fields. Clicks on the price, time, status, show/hide icon and delay views go to the
 * target's clickHideAndShow, which receives the clicked view. The tip image and the detail
 * ViewStub are only stored, with no listener. Each view that got a listener is also kept in a
 * private field so unbind can remove that listener later, and unbind may run once.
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
 * Binds StockDetailUsStockBeforeAfterView's views and its clicks; unbind releases them.
 */
public class StockDetailUsStockBeforeAfterView_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private StockDetailUsStockBeforeAfterView target;
    private View view_iv_show_hide;
    private View view_us_before_after_time_tv;
    private View view_us_before_after_price_tv;
    private View view_us_before_after_status_tv;
    private View view_tv_delay;

    @UiThread
    public StockDetailUsStockBeforeAfterView_ViewBinding(final StockDetailUsStockBeforeAfterView target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws when the id is missing from source, and castView throws when the
        // view is not of the requested type. A layout lacking any of these views therefore fails
        // here, naming the field in the message.
        view = Utils.findRequiredView(source, R.id.us_before_after_price_tv, "field 'usBeforeAfterPriceTv' and method 'clickHideAndShow'");
        target.usBeforeAfterPriceTv = Utils.castView(view, R.id.us_before_after_price_tv, "field 'usBeforeAfterPriceTv'", TextView.class);
        view_us_before_after_price_tv = view;
        // Butter Knife's debouncing listener ignores further taps until the main thread has run
        // the re-enable it posts after each click, so a quick double tap reaches clickHideAndShow
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickHideAndShow(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.us_before_after_time_tv, "field 'usBeforeAfterTimeTv' and method 'clickHideAndShow'");
        target.usBeforeAfterTimeTv = Utils.castView(view, R.id.us_before_after_time_tv, "field 'usBeforeAfterTimeTv'", TextView.class);
        view_us_before_after_time_tv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickHideAndShow(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.us_before_after_status_tv, "field 'usBeforeAfterStatusTv' and method 'clickHideAndShow'");
        target.usBeforeAfterStatusTv = Utils.castView(view, R.id.us_before_after_status_tv, "field 'usBeforeAfterStatusTv'", TextView.class);
        view_us_before_after_status_tv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickHideAndShow(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_show_hide, "field 'ivShowHide' and method 'clickHideAndShow'");
        target.ivShowHide = Utils.castView(view, R.id.iv_show_hide, "field 'ivShowHide'", ImageView.class);
        view_iv_show_hide = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickHideAndShow(p0);
            }
        });
        // Stored without a click listener, so unbind only nulls these two fields.
        target.imgBeforeAfterTip = Utils.findRequiredViewAsType(source, R.id.img_before_after_tip, "field 'imgBeforeAfterTip'", ImageView.class);
        target.vsDetail = Utils.findRequiredViewAsType(source, R.id.vs_detail, "field 'vsDetail'", ViewStub.class);
        // A tap on the delay view also goes to clickHideAndShow, like the price, time and status
        // views.
        view = Utils.findRequiredView(source, R.id.tv_delay, "field 'tv_delay' and method 'clickHideAndShow'");
        target.tv_delay = Utils.castView(view, R.id.tv_delay, "field 'tv_delay'", TextView.class);
        view_tv_delay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickHideAndShow(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StockDetailUsStockBeforeAfterView target = this.target;
        // A second unbind throws here, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the target's fields lets it drop its views; clearing each listener below removes
        // the link from those views back to the target.
        target.usBeforeAfterPriceTv = null;
        target.usBeforeAfterTimeTv = null;
        target.usBeforeAfterStatusTv = null;
        target.ivShowHide = null;
        target.imgBeforeAfterTip = null;
        target.vsDetail = null;
        target.tv_delay = null;
        view_iv_show_hide.setOnClickListener(null);
        view_iv_show_hide = null;
        view_us_before_after_time_tv.setOnClickListener(null);
        view_us_before_after_time_tv = null;
        view_us_before_after_price_tv.setOnClickListener(null);
        view_us_before_after_price_tv = null;
        view_us_before_after_status_tv.setOnClickListener(null);
        view_us_before_after_status_tv = null;
        view_tv_delay.setOnClickListener(null);
        view_tv_delay = null;
    }
}
