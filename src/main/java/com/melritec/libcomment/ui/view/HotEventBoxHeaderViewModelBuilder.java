/*
 * Declares the chained setters a caller uses to describe a HotEventBoxHeaderViewModel: ids,
 * layout, title, click handling, Epoxy bind, unbind and visibility callbacks, and span size. Every
 * method returns the builder itself, so calls can be strung together in one expression.
 */
package com.melritec.libcomment.ui.view;

import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.LayoutRes;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import org.jetbrains.annotations.Nullable;
import com.airbnb.epoxy.EpoxyBuildScope;

/**
 * A generated interface based on the models in this package. Can be used
 * to type optional parameters for a builder of a model.
 */
@EpoxyBuildScope
public interface HotEventBoxHeaderViewModelBuilder {
    /**
     * The id overloads accept a long, a pair of longs, a string key alone, a key with extra keys,
     * a key with a long, or any number of Numbers.
     */
    HotEventBoxHeaderViewModelBuilder id(long id);
    HotEventBoxHeaderViewModelBuilder id(long id1, long id2);
    HotEventBoxHeaderViewModelBuilder id(@androidx.annotation.Nullable CharSequence key);
    HotEventBoxHeaderViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, long id);
    HotEventBoxHeaderViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys);
    HotEventBoxHeaderViewModelBuilder id(@androidx.annotation.Nullable Number... ids);
    /**
     * Takes a layout resource id.
     */
    HotEventBoxHeaderViewModelBuilder layout(@LayoutRes int layoutRes);
    /**
     * There are two setItemClickListener overloads. This one takes a plain View.OnClickListener;
     * the one below takes an Epoxy listener that is also handed the model and view.
     */
    HotEventBoxHeaderViewModelBuilder setItemClickListener(@Nullable View.OnClickListener itemClickListener);
    /**
     * The title may be null.
     */
    HotEventBoxHeaderViewModelBuilder setTitle(@Nullable String title);
    HotEventBoxHeaderViewModelBuilder setItemClickListener(@Nullable com.airbnb.epoxy.OnModelClickListener<HotEventBoxHeaderViewModel, HotEventBoxHeaderView> itemClickListener);
    /**
     * These callbacks are typed to HotEventBoxHeaderViewModel and HotEventBoxHeaderView, and cover
     * bind, unbind, visibility-state and visibility changes.
     */
    HotEventBoxHeaderViewModelBuilder setOnModelBoundListener(com.airbnb.epoxy.OnModelBoundListener<HotEventBoxHeaderViewModel, HotEventBoxHeaderView> onModelBoundListener);
    HotEventBoxHeaderViewModelBuilder setOnModelUnboundListener(com.airbnb.epoxy.OnModelUnboundListener<HotEventBoxHeaderViewModel, HotEventBoxHeaderView> onModelUnboundListener);
    HotEventBoxHeaderViewModelBuilder setOnVisibilityChangedListener(com.airbnb.epoxy.OnModelVisibilityChangedListener<HotEventBoxHeaderViewModel, HotEventBoxHeaderView> onVisibilityChangedListener);
    HotEventBoxHeaderViewModelBuilder setOnVisibilityStateChangedListener(com.airbnb.epoxy.OnModelVisibilityStateChangedListener<HotEventBoxHeaderViewModel, HotEventBoxHeaderView> onVisibilityStateChangedListener);
    /**
     * Two method names that each set a SpanSizeOverrideCallback; null is accepted by both.
     */
    HotEventBoxHeaderViewModelBuilder spanSizeOverride(@androidx.annotation.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
    HotEventBoxHeaderViewModelBuilder setSpanSizeOverride(@androidx.annotation.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
