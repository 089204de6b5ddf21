/*
 * Declares the chainable setters for the factor-row model, and each method returns the builder so
 * that id, listeners, counterId, keyFactorNode and the span override can be set in one expression.
 * StockDetailDeepTabFactorViewModel implements every method and returns itself, so a chain written
 * against this interface ends on the concrete model.
 */
package com.melritec.market.mvp.ui.widget.stockDetail;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.melritec.market.mvvm.entity.DeepDataKeyFactorNode;

import org.jetbrains.annotations.Nullable;

/**
 * Builder for {@link StockDetailDeepTabFactorViewModel}.
 */
@EpoxyBuildScope
public interface StockDetailDeepTabFactorModelBuilder {

    /**
     * The six id setters mirror EpoxyModel's id overloads. The adapter matches a model to its
     * earlier version by this id when it diffs, so each row needs an id that is unique in the list
     * and stable across rebuilds.
     */
    StockDetailDeepTabFactorModelBuilder setId(long id);
    
    StockDetailDeepTabFactorModelBuilder setIds(long id1, long id2);
    
    StockDetailDeepTabFactorModelBuilder setIdString(@androidx.annotation.Nullable CharSequence id);
    
    StockDetailDeepTabFactorModelBuilder setIdStringAndLong(@androidx.annotation.Nullable CharSequence id, long suffix);
    
    StockDetailDeepTabFactorModelBuilder setIdStringsAndSuffix(@androidx.annotation.Nullable CharSequence id,
			@androidx.annotation.Nullable CharSequence... idSuffixes);
    
    StockDetailDeepTabFactorModelBuilder setIdNumbers(@androidx.annotation.Nullable Number... ids);
    
    StockDetailDeepTabFactorModelBuilder setBindListener(OnModelBoundListener<StockDetailDeepTabFactorViewModel, StockDetailDeepTabFactorView> listener);
    
    StockDetailDeepTabFactorModelBuilder setDetachListener(OnModelUnboundListener<StockDetailDeepTabFactorViewModel, StockDetailDeepTabFactorView> listener);
    
    StockDetailDeepTabFactorModelBuilder setVisibilityStateListener(OnModelVisibilityStateChangedListener<StockDetailDeepTabFactorViewModel, StockDetailDeepTabFactorView> listener);
    
    StockDetailDeepTabFactorModelBuilder setVisibilityChangedListener(final OnModelVisibilityChangedListener<StockDetailDeepTabFactorViewModel, StockDetailDeepTabFactorView> listener);
    
    /**
     * Null is accepted here and kept as a real value. The model stores it, compares it null-safely
     * and passes it to the view as is.
     */
    StockDetailDeepTabFactorModelBuilder setCounterId(@Nullable String value);
    
    StockDetailDeepTabFactorModelBuilder setKeyFactorNode(@Nullable DeepDataKeyFactorNode value);
     /**
      * This member has no set prefix because it keeps the EpoxyModel method name, which the model
      * overrides with its own return type.
      */
     StockDetailDeepTabFactorModelBuilder spanSizeOverride(@androidx.annotation.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

}
