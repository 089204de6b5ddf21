/*
 * Lists the chainable setters that a model of ShareListDetailLogStockItemDashDividerView offers:
 * ids, layout, four listeners and span size. Each returns the builder, so settings chain in one
 * expression.
 */
package com.melritec.libcomment.ui.widget;

import android.view.ViewGroup;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyBuildScope;

/**
 * A generated interface based on the models in this package. Can be used
 * to type optional parameters for a builder of a model.
 */
@EpoxyBuildScope
public interface ShareListDetailLogStockItemDashDividerModelBuilder {
    /**
     * Id forms of one or two longs, a key, a key with a long, several keys or several numbers;
     * each gives the model the single identity Epoxy uses to match items between builds.
     */
    ShareListDetailLogStockItemDashDividerModelBuilder id(long id);
    ShareListDetailLogStockItemDashDividerModelBuilder id(long id1, long id2);
    ShareListDetailLogStockItemDashDividerModelBuilder id(@Nullable CharSequence key);
    ShareListDetailLogStockItemDashDividerModelBuilder id(@Nullable CharSequence key, long id);
    ShareListDetailLogStockItemDashDividerModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);
    ShareListDetailLogStockItemDashDividerModelBuilder id(@Nullable Number... ids);
    /**
     * Sets the layout resource for the model's view.
     */
    ShareListDetailLogStockItemDashDividerModelBuilder layout(@LayoutRes int layoutRes);
    /**
     * Receives the model and its view when they are bound.
     */
    ShareListDetailLogStockItemDashDividerModelBuilder onBind(com.airbnb.epoxy.OnModelBoundListener<ShareListDetailLogStockItemDashDividerModel, ShareListDetailLogStockItemDashDividerView> listener);
    /**
     * Receives the model and view when the view is released from the model.
     */
    ShareListDetailLogStockItemDashDividerModelBuilder onUnbind(OnModelUnboundListener<ShareListDetailLogStockItemDashDividerModel, ShareListDetailLogStockItemDashDividerView> listener);
    /**
     * Receives changes of the item's visibility state.
     */
    ShareListDetailLogStockItemDashDividerModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ShareListDetailLogStockItemDashDividerModel, ShareListDetailLogStockItemDashDividerView> listener);
    /**
     * Receives how much of the item is visible, as fractions and as pixel sizes.
     */
    ShareListDetailLogStockItemDashDividerModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ShareListDetailLogStockItemDashDividerModel, ShareListDetailLogStockItemDashDividerView> listener);
    /**
     * Replaces the number of spans the item takes in a grid.
     */
    ShareListDetailLogStockItemDashDividerModelBuilder spanSizeOverride(@Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback callback);
}
