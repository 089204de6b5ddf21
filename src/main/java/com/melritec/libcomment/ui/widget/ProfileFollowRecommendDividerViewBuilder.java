/*
 * Declares the chainable setters that a model of ProfileFollowRecommendDividerView offers: ids,
 * layout, lifecycle and visibility listeners and span size. Every method returns the builder, so
 * the calls chain in one expression.
 */
package com.melritec.libcomment.ui.widget;

import android.view.ViewGroup;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyBuildScope;

/**
 * A generated interface based on the models in this package. Can be used
 * to type optional parameters for a builder of a model.
 */
@EpoxyBuildScope
public interface ProfileFollowRecommendDividerViewBuilder {
    /**
     * The id overloads give the model the stable identity Epoxy uses to match items between
     * builds; two longs, a key with a long, several keys or several numbers are all combined into
     * that one identity.
     */
    ProfileFollowRecommendDividerViewBuilder id(long id);
    ProfileFollowRecommendDividerViewBuilder id(long id1, long id2);
    ProfileFollowRecommendDividerViewBuilder id(@Nullable CharSequence key);
    ProfileFollowRecommendDividerViewBuilder id(@Nullable CharSequence key1, long id2);
    ProfileFollowRecommendDividerViewBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... key2);
    ProfileFollowRecommendDividerViewBuilder id(@Nullable Number... ids);
    /**
     * Sets the layout resource the model uses for its view.
     */
    ProfileFollowRecommendDividerViewBuilder layout(@LayoutRes int layoutRes);
    /**
     * The four listener setters take callbacks typed to this model and this view; bound and
     * unbound run around binding, and the two visibility ones receive visibility changes.
     */
    ProfileFollowRecommendDividerViewBuilder setBoundListener(OnModelBoundListener<ProfileFollowRecommendDividerViewModel, ProfileFollowRecommendDividerView> boundListener);
    ProfileFollowRecommendDividerViewBuilder setUnboundListener(OnModelUnboundListener<ProfileFollowRecommendDividerViewModel, ProfileFollowRecommendDividerView> unboundListener);
    ProfileFollowRecommendDividerViewBuilder setVisibilityChangedListener(OnModelVisibilityChangedListener<ProfileFollowRecommendDividerViewModel, ProfileFollowRecommendDividerView> visibilityChangedListener);
    ProfileFollowRecommendDividerViewBuilder setVisibilityStateListener(OnModelVisibilityStateChangedListener<ProfileFollowRecommendDividerViewModel, ProfileFollowRecommendDividerView> visibilityStateListener);
    /**
     * Lets the caller choose how many spans the item takes in a grid instead of the model's
     * default.
     */
    ProfileFollowRecommendDividerViewBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
