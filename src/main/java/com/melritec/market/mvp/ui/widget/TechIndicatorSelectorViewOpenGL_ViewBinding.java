/*
 * Wires the OpenGL indicator selector's main and sub indicator container LinearLayouts into the
 * target's fields on construction, and nulls both on unbind. unbind is single-use and throws
 * IllegalStateException if called again.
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
 * Binds TechIndicatorSelectorViewOpenGL's views; unbind releases them.
 */
public class TechIndicatorSelectorViewOpenGL_ViewBinding implements Unbinder {
    private TechIndicatorSelectorViewOpenGL target;

    @UiThread
    public TechIndicatorSelectorViewOpenGL_ViewBinding(final TechIndicatorSelectorViewOpenGL target, View source) {
        this.target = target;
        View view;
        // Throws IllegalStateException when either container id is missing from source or is not a
        // LinearLayout.
        target.llContainerMainIndicator = Utils.findRequiredViewAsType(source, R.id.ll_container_main_indicator, "field 'llContainerMainIndicator'", LinearLayout.class);
        target.llContainerSubIndicator = Utils.findRequiredViewAsType(source, R.id.ll_container_sub_indicator, "field 'llContainerSubIndicator'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TechIndicatorSelectorViewOpenGL target = this.target;
        // Clearing this.target before the fields makes a repeated unbind fail at this check
        // instead of touching the target again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llContainerMainIndicator = null;
        target.llContainerSubIndicator = null;
    }
}
