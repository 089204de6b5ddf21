/*
 * Binds twelve indicator TextViews of the horizontal selector to the target's fields and routes
 * each one's click to a matching target method through a debouncing listener. Each bound view is
 * also kept in a private field, because unbind needs it to detach the listener after the target's
 * own field is nulled. The constructor runs on the UI thread with an inflated source, and unbind
 * runs at most once, throwing on a second call.
 */
package com.melritec.market.mvp.ui.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melritec.market.R;

/**
 * Binds TechIndicatorSelectorHorizontalView's views and its clicks; unbind releases them.
 */
public class TechIndicatorSelectorHorizontalView_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; its null value marks the binding as cleared.
     */
    private TechIndicatorSelectorHorizontalView target;
    /**
     * These twelve view_ fields hold the clickable views apart from the target, so unbind can
     * still reach them to remove their listeners.
     */
    private View view_tv_ma;
    private View view_tv_ema;
    private View view_tv_macd;
    private View view_tv_vol;
    private View view_tv_boll;
    private View view_tv_kdj;
    private View view_tv_wmsr;
    private View view_tv_rsi;
    private View view_tv_cci;
    private View view_tv_dmi;
    private View view_tv_bbi;
    private View view_tv_obv;

    /**
     * For each of the twelve ids: one lookup, a cast into the target field, a copy into the
     * matching view_ field, then a click listener.
     */
    @UiThread
    public TechIndicatorSelectorHorizontalView_ViewBinding(final TechIndicatorSelectorHorizontalView target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws IllegalStateException when the id is missing from source; the
        // description string names the field and the method in that error message.
        view = Utils.findRequiredView(source, R.id.tv_dmi, "field 'tvDMI' and method 'onDmiClick'");
        // castView throws if the found view is not a TextView, so changing the layout's widget
        // type breaks binding here.
        target.tvDMI = Utils.castView(view, R.id.tv_dmi, "field 'tvDMI'", TextView.class);
        view_tv_dmi = view;
        // ButterKnife's DebouncingOnClickListener drops a tap that arrives before an earlier
        // debounced tap has been handled, so a quick double tap reaches onDmiClick once. The
        // anonymous listener captures the final target parameter, not this.target, so it keeps
        // calling the target until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDmiClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_obv, "field 'tvOBV' and method 'onObvClick'");
        target.tvOBV = Utils.castView(view, R.id.tv_obv, "field 'tvOBV'", TextView.class);
        view_tv_obv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onObvClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ma, "field 'tvMa' and method 'onMaClick'");
        target.tvMa = Utils.castView(view, R.id.tv_ma, "field 'tvMa'", TextView.class);
        view_tv_ma = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMaClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ema, "field 'tvEma' and method 'onEmaClick'");
        target.tvEma = Utils.castView(view, R.id.tv_ema, "field 'tvEma'", TextView.class);
        view_tv_ema = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEmaClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rsi, "field 'tvRsi' and method 'onRsiClick'");
        target.tvRsi = Utils.castView(view, R.id.tv_rsi, "field 'tvRsi'", TextView.class);
        view_tv_rsi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRsiClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_kdj, "field 'tvKdj' and method 'onKdjClick'");
        target.tvKdj = Utils.castView(view, R.id.tv_kdj, "field 'tvKdj'", TextView.class);
        view_tv_kdj = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onKdjClick();
            }
        });
        // onMacdClick, like every handler here, takes no argument; the clicked view passed to
        // doClick is not forwarded.
        view = Utils.findRequiredView(source, R.id.tv_macd, "field 'tvMacd' and method 'onMacdClick'");
        target.tvMacd = Utils.castView(view, R.id.tv_macd, "field 'tvMacd'", TextView.class);
        view_tv_macd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMacdClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_vol, "field 'tvVol' and method 'onVolClick'");
        target.tvVol = Utils.castView(view, R.id.tv_vol, "field 'tvVol'", TextView.class);
        view_tv_vol = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onVolClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_boll, "field 'tvBoll' and method 'onBollClick'");
        target.tvBoll = Utils.castView(view, R.id.tv_boll, "field 'tvBoll'", TextView.class);
        view_tv_boll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBollClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wmsr, "field 'tvWMSR' and method 'onWmsrClick'");
        target.tvWMSR = Utils.castView(view, R.id.tv_wmsr, "field 'tvWMSR'", TextView.class);
        view_tv_wmsr = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWmsrClick();
            }
        });
        // The handler is named onBBiClick while the field is tvBBI; the target must declare that
        // exact method name.
        view = Utils.findRequiredView(source, R.id.tv_bbi, "field 'tvBBI' and method 'onBBiClick'");
        target.tvBBI = Utils.castView(view, R.id.tv_bbi, "field 'tvBBI'", TextView.class);
        view_tv_bbi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBBiClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cci, "field 'tvCCI' and method 'onCCIClick'");
        target.tvCCI = Utils.castView(view, R.id.tv_cci, "field 'tvCCI'", TextView.class);
        view_tv_cci = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCCIClick();
            }
        });
    }

    /**
     * Nulls the target's twelve TextView fields, then detaches and drops every stored clickable
     * view, releasing the references this binding created.
     */
    @Override
    @CallSuper
    public void unbind() {
        TechIndicatorSelectorHorizontalView target = this.target;
        // Reading this.target into a local and clearing it first makes a second unbind throw
        // instead of repeating work on the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDMI = null;
        target.tvOBV = null;
        target.tvMa = null;
        target.tvEma = null;
        target.tvRsi = null;
        target.tvKdj = null;
        target.tvMacd = null;
        target.tvVol = null;
        target.tvBoll = null;
        target.tvWMSR = null;
        target.tvBBI = null;
        target.tvCCI = null;
        // Removing the listener matters because each listener holds the target; without this, a
        // view that outlives the binding would still call into the target.
        view_tv_ma.setOnClickListener(null);
        view_tv_ma = null;
        view_tv_ema.setOnClickListener(null);
        view_tv_ema = null;
        view_tv_macd.setOnClickListener(null);
        view_tv_macd = null;
        view_tv_vol.setOnClickListener(null);
        view_tv_vol = null;
        view_tv_boll.setOnClickListener(null);
        view_tv_boll = null;
        view_tv_kdj.setOnClickListener(null);
        view_tv_kdj = null;
        view_tv_wmsr.setOnClickListener(null);
        view_tv_wmsr = null;
        view_tv_rsi.setOnClickListener(null);
        view_tv_rsi = null;
        view_tv_cci.setOnClickListener(null);
        view_tv_cci = null;
        view_tv_dmi.setOnClickListener(null);
        view_tv_dmi = null;
        view_tv_bbi.setOnClickListener(null);
        view_tv_bbi = null;
        view_tv_obv.setOnClickListener(null);
        view_tv_obv = null;
    }
}
