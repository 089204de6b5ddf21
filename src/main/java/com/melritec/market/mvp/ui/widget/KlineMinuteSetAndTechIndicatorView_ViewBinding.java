/*
 * Wires the views of a KlineMinuteSetAndTechIndicatorView from its layout into its fields under
 * ButterKnife's Unbinder contract, and clears them again. The constructor fills every field from
 * source at once. unbind nulls the same fields and may run only once per binding.
 */
package com.melritec.market.mvp.ui.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melritec.market.R;

/**
 * Binds KlineMinuteSetAndTechIndicatorView's views; unbind releases them.
 */
public class KlineMinuteSetAndTechIndicatorView_ViewBinding implements Unbinder {
    private KlineMinuteSetAndTechIndicatorView target;

    @UiThread
    public KlineMinuteSetAndTechIndicatorView_ViewBinding(final KlineMinuteSetAndTechIndicatorView target, View source) {
        this.target = target;
        target.mTechIndicatorSelectorViewOpengl = Utils.findRequiredViewAsType(source, R.id.mTechIndicatorSelectorViewOpengl, "field 'mTechIndicatorSelectorViewOpengl'", TechIndicatorSelectorHorizontalViewOpenGL.class);
        target.mTechIndicatorSelectorView = Utils.findRequiredViewAsType(source, R.id.mTechIndicatorSelectorView, "field 'mTechIndicatorSelectorView'", TechIndicatorSelectorHorizontalView.class);
        target.mMinuteTechIndicatorSelectorView = Utils.findRequiredViewAsType(source, R.id.mMinuteTechIndicatorSelectorView, "field 'mMinuteTechIndicatorSelectorView'", MinuteTechIndicatorSelectorHorizontalView.class);
        target.ivQuoteStatistics = Utils.findRequiredViewAsType(source, R.id.ivQuoteStatistics, "field 'ivQuoteStatistics'", ImageView.class);
        // Fields declared as plain View are looked up without a type check.
        target.view_split_statistics = Utils.findRequiredView(source, R.id.view_split_statistics, "field 'view_split_statistics'");
        target.mOverlayEntrance = Utils.findRequiredViewAsType(source, R.id.ivOverlayEntrance, "field 'mOverlayEntrance'", ImageView.class);
        target.mOverlayLine = Utils.findRequiredView(source, R.id.view_overlay_entrance, "field 'mOverlayLine'");
        target.ivQuoteCYQ = Utils.findRequiredViewAsType(source, R.id.iv_quote_cyq, "field 'ivQuoteCYQ'", ImageView.class);
        target.ivDrawSetting = Utils.findRequiredViewAsType(source, R.id.ivDrawSetting, "field 'ivDrawSetting'", ImageView.class);
        target.view_split_cyq = Utils.findRequiredView(source, R.id.view_split_cyq, "field 'view_split_cyq'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read and cleared before any field is touched, so a second unbind throws
        // instead of running again.
        KlineMinuteSetAndTechIndicatorView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the view references so the views are no longer reachable through the target after
        // unbind.
        target.mTechIndicatorSelectorViewOpengl = null;
        target.mTechIndicatorSelectorView = null;
        target.mMinuteTechIndicatorSelectorView = null;
        target.ivQuoteStatistics = null;
        target.view_split_statistics = null;
        target.mOverlayEntrance = null;
        target.mOverlayLine = null;
        target.ivQuoteCYQ = null;
        target.ivDrawSetting = null;
        target.view_split_cyq = null;
    }
}
