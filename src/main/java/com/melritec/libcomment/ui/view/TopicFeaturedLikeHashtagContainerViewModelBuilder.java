/*
 * Declares the chainable setters that a builder of the hashtag carousel model offers. They cover
 * the child models shown in the row, how many of them fit on screen, padding and prefetching, plus
 * the usual Epoxy id, span and bind/visibility listeners. Each setter returns the builder so that
 * calls chain.
 */
package com.melritec.libcomment.ui.view;

import android.view.ViewGroup;
import androidx.annotation.DimenRes;
import androidx.annotation.Dimension;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import java.util.BitSet;
import java.util.List;
import com.airbnb.epoxy.EpoxyBuildScope;

/**
 * A generated interface based on the models in this package. Can be used
 * to type optional parameters for a builder of a model.
 */
@EpoxyBuildScope
public interface TopicFeaturedLikeHashtagContainerViewModelBuilder {
    /**
     * This value is passed to the carousel's RecyclerView. true fits a row whose own size does not
     * change when its contents change.
     */
    TopicFeaturedLikeHashtagContainerViewModelBuilder hasFixedSize(boolean hasFixedSize);
    TopicFeaturedLikeHashtagContainerViewModelBuilder id(long id);
    TopicFeaturedLikeHashtagContainerViewModelBuilder id(long id1, long id2);
    TopicFeaturedLikeHashtagContainerViewModelBuilder id(@Nullable CharSequence key);
    TopicFeaturedLikeHashtagContainerViewModelBuilder id(@Nullable CharSequence key, long id);
    TopicFeaturedLikeHashtagContainerViewModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);
    TopicFeaturedLikeHashtagContainerViewModelBuilder id(@Nullable Number... ids);
    /**
     * Sets how many child items the carousel's layout manager prepares ahead of time when the
     * horizontal row is about to scroll into view inside the outer list.
     */
    TopicFeaturedLikeHashtagContainerViewModelBuilder initialPrefetchItemCount(int initialPrefetchItemCount);
    TopicFeaturedLikeHashtagContainerViewModelBuilder layout(@LayoutRes int layoutRes);
    /**
     * These are the child models the carousel shows as its items. The parameter is marked
     * non-null.
     */
    TopicFeaturedLikeHashtagContainerViewModelBuilder models(@NonNull List<? extends EpoxyModel<?>> models);
    /**
     * Sizes each child so that this many fit across the row's width. A fraction such as 2.5 shows
     * two whole items and half of a third, which hints that the row scrolls.
     */
    TopicFeaturedLikeHashtagContainerViewModelBuilder numViewsToShowOnScreen(float numViewsToShowOnScreen);
    TopicFeaturedLikeHashtagContainerViewModelBuilder onBind(OnModelBoundListener<TopicFeaturedLikeHashtagContainerViewModel, TopicFeaturedLikeHashtagContainerView> listener);
    TopicFeaturedLikeHashtagContainerViewModelBuilder onUnbind(OnModelUnboundListener<TopicFeaturedLikeHashtagContainerViewModel, TopicFeaturedLikeHashtagContainerView> listener);
    TopicFeaturedLikeHashtagContainerViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<TopicFeaturedLikeHashtagContainerViewModel, TopicFeaturedLikeHashtagContainerView> listener);
    TopicFeaturedLikeHashtagContainerViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TopicFeaturedLikeHashtagContainerViewModel, TopicFeaturedLikeHashtagContainerView> listener);
    /**
     * The padding can be set in three ways: a Carousel.Padding object, a dimension resource, or a
     * plain dp value. Pick one of them for a given model.
     */
    TopicFeaturedLikeHashtagContainerViewModelBuilder padding(@Nullable Carousel.Padding padding);
    TopicFeaturedLikeHashtagContainerViewModelBuilder paddingRes(@DimenRes int paddingRes);
    TopicFeaturedLikeHashtagContainerViewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback);
    TopicFeaturedLikeHashtagContainerViewModelBuilder paddingDp(@Dimension(unit = 0) int paddingDp);
}
