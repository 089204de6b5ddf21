/*
 * Declares the chainable setters for the section-title row model: ids, four lifecycle listeners, a
 * title, optional top and bottom value padding, a show-more flag and a click handler in two forms.
 * StockDetailDeepTabTitleViewModel implements each method and returns itself, so a chain written
 * against this interface ends on the concrete model.
 */
package com.melritec.market.mvp.ui.widget.stockDetail;

import android.view.View;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;

import org.jetbrains.annotations.Nullable;

/**
 * Builder for {@link StockDetailDeepTabTitleViewModel}.
 */
@EpoxyBuildScope
public interface StockDetailDeepTabTitleModelBuilder {

    /**
     * These mirror EpoxyModel's id overloads. The adapter uses the id to match this row to its
     * earlier model when it diffs.
     */
    StockDetailDeepTabTitleModelBuilder setId(long id);
    
    StockDetailDeepTabTitleModelBuilder setIds(long id1, long id2);
    
    StockDetailDeepTabTitleModelBuilder setIdString(@androidx.annotation.Nullable CharSequence id);
    
    StockDetailDeepTabTitleModelBuilder setIdStringAndLong(@androidx.annotation.Nullable CharSequence id, long suffix);
    
    StockDetailDeepTabTitleModelBuilder setIdStringsAndSuffix(@androidx.annotation.Nullable CharSequence id,
			@androidx.annotation.Nullable CharSequence... idSuffixes);
    
    StockDetailDeepTabTitleModelBuilder setIdNumbers(@androidx.annotation.Nullable Number... ids);
    
    StockDetailDeepTabTitleModelBuilder setBindListener(OnModelBoundListener<StockDetailDeepTabTitleViewModel, StockDetailDeepTabTitleView> listener);
    
    StockDetailDeepTabTitleModelBuilder setDetachListener(OnModelUnboundListener<StockDetailDeepTabTitleViewModel, StockDetailDeepTabTitleView> listener);
    
    StockDetailDeepTabTitleModelBuilder setVisibilityStateListener(OnModelVisibilityStateChangedListener<StockDetailDeepTabTitleViewModel, StockDetailDeepTabTitleView> listener);
    
    StockDetailDeepTabTitleModelBuilder setVisibilityChangedListener(final OnModelVisibilityChangedListener<StockDetailDeepTabTitleViewModel, StockDetailDeepTabTitleView> listener);
    
    StockDetailDeepTabTitleModelBuilder setTitle(@Nullable String value);
    
    /**
     * The padding values are boxed Integer so that null is allowed. The model stores null and
     * pushes it to the view as is.
     */
    StockDetailDeepTabTitleModelBuilder setValuePaddingTop(@Nullable Integer value);
    
    StockDetailDeepTabTitleModelBuilder setValuePaddingBottom(@Nullable Integer value);
    
    StockDetailDeepTabTitleModelBuilder setShowMore(boolean value);
    
    /**
     * Both click setters write the same field in the model, so whichever is called later wins. The
     * Model form wraps its listener, so it is called with the model as well as the view.
     */
    StockDetailDeepTabTitleModelBuilder setMoreClickListener(@Nullable View.OnClickListener value);
    
    StockDetailDeepTabTitleModelBuilder setMoreClickListenerModel(@Nullable OnModelClickListener<StockDetailDeepTabTitleViewModel, StockDetailDeepTabTitleView> value);
     /**
      * Keeps the EpoxyModel method name instead of a set prefix, because the model overrides that
      * method with its own return type.
      */
     StockDetailDeepTabTitleModelBuilder spanSizeOverride(@androidx.annotation.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

}
