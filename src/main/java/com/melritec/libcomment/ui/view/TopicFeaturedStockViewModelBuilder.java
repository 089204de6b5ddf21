package com.melritec.libcomment.ui.view;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.android.mdcomment.export.entity.TopicStock;

import org.jetbrains.annotations.Nullable;

/**
 * A builder interface for creating models with known types for auto complete.
 */
@EpoxyBuildScope
public interface TopicFeaturedStockViewModelBuilder {
    /**
     * @param id model id use long
     * @return this builder to chain calls
     */
    TopicFeaturedStockViewModelBuilder id(long id);

    /**
     * @param id1 model id use long
     * @param id2 model id use long
     * @return this builder to chain calls
     */
    TopicFeaturedStockViewModelBuilder id(long id1, long id2);

    /**
     * @param key model id use charsequence
     * @return this builder to chain calls
     */
    TopicFeaturedStockViewModelBuilder id(@androidx.annotation.Nullable CharSequence key);

    /**
     * @param key model id use charsequence
     * @param id  another id to append to the model id hash
     * @return this builder to chain calls
     */
    TopicFeaturedStockViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, long id);

    /**
     * @param key       model id use charsequence
     * @param otherKeys a set of keys to append to the model id hash
     * @return this builder to chain calls
     */
    TopicFeaturedStockViewModelBuilder id(@androidx.annotation.Nullable CharSequence key,
                                          @androidx.annotation.Nullable CharSequence... otherKeys);

    /**
     * @param otherIds a set of ids that identify this model
     * @return this builder to chain calls
     */
    TopicFeaturedStockViewModelBuilder id(@androidx.annotation.Nullable Number... otherIds);

    /**
     * A layout to be used with {@link TopicFeaturedStockView}
     */
    TopicFeaturedStockViewModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * Accepts null and returns the builder for chaining. stock is nullable, but shown and position
     * take primitives, so neither can be null; a boxed Integer passed to position is unboxed and
     * fails on null. id(3) resolves to id(long), not id(Number...), because Java tries widening
     * before boxing and varargs.
     */
    TopicFeaturedStockViewModelBuilder spanSizeOverride(
            @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * @param stock param TopicStock
     */
    TopicFeaturedStockViewModelBuilder stock(@Nullable TopicStock stock);

    /**
     * @param shown param Boolean
     * @return this builder to chain calls
     */
    TopicFeaturedStockViewModelBuilder shown(boolean shown);

    /**
     * @param position param Int
     * @return this builder to chain calls
     */
    TopicFeaturedStockViewModelBuilder position(int position);

    /**
     * Register a listener to be called when the model is bound to a view.
     */
    TopicFeaturedStockViewModelBuilder onBind(
            OnModelBoundListener<TopicFeaturedStockViewModel, TopicFeaturedStockView> onModelBoundListener);

    /**
     * Register a listener to be called when the model is unbound from a view.
     */
    TopicFeaturedStockViewModelBuilder onUnbind(
            OnModelUnboundListener<TopicFeaturedStockViewModel, TopicFeaturedStockView> onModelUnboundListener);

    /**
     * Register a listener to be called when the visibility state of the model's view changes.
     */
    TopicFeaturedStockViewModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<TopicFeaturedStockViewModel, TopicFeaturedStockView> onModelVisibilityStateChangedListener);

    /**
     * Register a listener to be called when the visible part of the model's view changes.
     */
    TopicFeaturedStockViewModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<TopicFeaturedStockViewModel, TopicFeaturedStockView> onModelVisibilityChangedListener);

}
