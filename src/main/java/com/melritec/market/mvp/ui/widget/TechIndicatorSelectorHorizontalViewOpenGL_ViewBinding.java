/*
 * Wires the OpenGL horizontal indicator selector's two LinearLayouts into its llMainIndicator and
 * llSubIndicator fields on construction, and clears both on unbind. A binding is single-use:
 * unbind may run once, and a second call throws IllegalStateException.
 */
package com.melritec.market.mvp.ui.widget;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melritec.market.R;

/**
 * Binds TechIndicatorSelectorHorizontalViewOpenGL's views; unbind releases them.
 */
public class TechIndicatorSelectorHorizontalViewOpenGL_ViewBinding implements Unbinder {
    private TechIndicatorSelectorHorizontalViewOpenGL target;

    @UiThread
    public TechIndicatorSelectorHorizontalViewOpenGL_ViewBinding(final TechIndicatorSelectorHorizontalViewOpenGL target, View source) {
        this.target = target;
        View view;
        // findRequiredViewAsType throws IllegalStateException when the id is absent from source or
        // the view is not a LinearLayout, so the layout and the field type must agree.
        target.llMainIndicator = Utils.findRequiredViewAsType(source, R.id.ll_main_ti, "field 'llMainIndicator'", LinearLayout.class);
        target.llSubIndicator = Utils.findRequiredViewAsType(source, R.id.ll_sub_ti, "field 'llSubIndicator'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TechIndicatorSelectorHorizontalViewOpenGL target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llMainIndicator = null;
        target.llSubIndicator = null;
    }
}
