/*
 * Looks up the option before/after-hours view's children in the given source view and stores them
 * in the target's fields. Clicks on the show/hide icon, price, status, delay and time views go to
 * the target's clickHideAndShow, which receives the clicked view. The detail ViewStub and the tip
 * image are only stored. Each view given a listener is also kept in a private field, which unbind
 * uses to take the listener off; unbind may run once.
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
 * Binds UsOptionDetailBeforeAfterView's views and its clicks; unbind releases them.
 */
public class UsOptionDetailBeforeAfterView_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; null means the bindings are gone.
     */
    private UsOptionDetailBeforeAfterView target;
    private View view_iv_show_hide;
    private View view_tv_us_before_after_time;
    private View view_tv_us_before_after_price;
    private View view_tv_us_before_after_status;
    private View view_tv_delay;

    @UiThread
    public UsOptionDetailBeforeAfterView_ViewBinding(final UsOptionDetailBeforeAfterView target, View source) {
        this.target = target;
        View view;
        // A missing id or a view of the wrong type throws IllegalStateException here, and the
        // message names the field and method.
        view = Utils.findRequiredView(source, R.id.iv_show_hide, "field 'ivShowHide' and method 'clickHideAndShow'");
        target.ivShowHide = Utils.castView(view, R.id.iv_show_hide, "field 'ivShowHide'", ImageView.class);
        view_iv_show_hide = view;
        // All clickable views share clickHideAndShow; the target tells them apart by the view
        // passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickHideAndShow(p0);
            }
        });
        target.vsDetail = Utils.findRequiredViewAsType(source, R.id.vs_detail, "field 'vsDetail'", ViewStub.class);
        // The price, status and time ids carry a tv_ prefix, yet they fill the same field names as
        // the stock before/after-hours view.
        view = Utils.findRequiredView(source, R.id.tv_us_before_after_price, "field 'usBeforeAfterPriceTv' and method 'clickHideAndShow'");
        target.usBeforeAfterPriceTv = Utils.castView(view, R.id.tv_us_before_after_price, "field 'usBeforeAfterPriceTv'", TextView.class);
        view_tv_us_before_after_price = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickHideAndShow(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_us_before_after_status, "field 'usBeforeAfterStatusTv' and method 'clickHideAndShow'");
        target.usBeforeAfterStatusTv = Utils.castView(view, R.id.tv_us_before_after_status, "field 'usBeforeAfterStatusTv'", TextView.class);
        view_tv_us_before_after_status = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickHideAndShow(p0);
            }
        });
        // The debouncing listener drops taps until the main thread has re-enabled clicks, so a
        // burst of taps on the delay view reaches clickHideAndShow once.
        view = Utils.findRequiredView(source, R.id.tv_delay, "field 'tv_delay' and method 'clickHideAndShow'");
        target.tv_delay = Utils.castView(view, R.id.tv_delay, "field 'tv_delay'", TextView.class);
        view_tv_delay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickHideAndShow(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_us_before_after_time, "field 'usBeforeAfterTimeTv' and method 'clickHideAndShow'");
        target.usBeforeAfterTimeTv = Utils.castView(view, R.id.tv_us_before_after_time, "field 'usBeforeAfterTimeTv'", TextView.class);
        view_tv_us_before_after_time = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickHideAndShow(p0);
            }
        });
        target.imgBeforeAfterTip = Utils.findRequiredViewAsType(source, R.id.img_before_after_tip, "field 'imgBeforeAfterTip'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UsOptionDetailBeforeAfterView target = this.target;
        // Guards against a second unbind, which would otherwise reach setOnClickListener through
        // fields already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The target's fields go first; then each stored view loses its listener and its
        // reference, leaving the binding holding no views.
        target.ivShowHide = null;
        target.vsDetail = null;
        target.usBeforeAfterPriceTv = null;
        target.usBeforeAfterStatusTv = null;
        target.tv_delay = null;
        target.usBeforeAfterTimeTv = null;
        target.imgBeforeAfterTip = null;
        view_iv_show_hide.setOnClickListener(null);
        view_iv_show_hide = null;
        view_tv_us_before_after_time.setOnClickListener(null);
        view_tv_us_before_after_time = null;
        view_tv_us_before_after_price.setOnClickListener(null);
        view_tv_us_before_after_price = null;
        view_tv_us_before_after_status.setOnClickListener(null);
        view_tv_us_before_after_status = null;
        view_tv_delay.setOnClickListener(null);
        view_tv_delay = null;
    }
}
