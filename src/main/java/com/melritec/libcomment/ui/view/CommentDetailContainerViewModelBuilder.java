/*
 * Declares the chainable builder calls for a model of CommentDetailContainerView, a Carousel
 * subclass. They cover ids, a layout, lifecycle listeners typed to
 * CommentDetailContainerViewModel_, the parent id and the carousel's own settings. Every call
 * returns the builder.
 */
package com.melritec.libcomment.ui.view;

import android.view.ViewGroup;
import androidx.annotation.DimenRes;
import androidx.annotation.Dimension;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import java.util.BitSet;
import java.util.List;
import org.jetbrains.annotations.Nullable;
import com.airbnb.epoxy.EpoxyBuildScope;

/**
 * A generated interface based on the models in this package. Can be used
 * to type optional parameters for a builder of a model.
 */
@EpoxyBuildScope
public interface CommentDetailContainerViewModelBuilder {
    /**
     * The id overloads take strings, longs or numbers, as in
     * CommentDetailChildItemViewModelBuilder.
     */
    CommentDetailContainerViewModelBuilder id(long id);
    CommentDetailContainerViewModelBuilder id(long id1, long id2);
    CommentDetailContainerViewModelBuilder id(@androidx.annotation.Nullable CharSequence key);
    CommentDetailContainerViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, long id);
    CommentDetailContainerViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys);
    CommentDetailContainerViewModelBuilder id(@androidx.annotation.Nullable Number... ids);
    CommentDetailContainerViewModelBuilder layout(@LayoutRes int layoutRes);
    /**
     * Here the listener calls are named onBind, onUnbind and so on, not onModelBound as in the
     * child item builder; their types name CommentDetailContainerViewModel_.
     */
    CommentDetailContainerViewModelBuilder onBind(OnModelBoundListener<CommentDetailContainerViewModel_, CommentDetailContainerView> listener);
    CommentDetailContainerViewModelBuilder onUnbind(OnModelUnboundListener<CommentDetailContainerViewModel_, CommentDetailContainerView> listener);
    CommentDetailContainerViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<CommentDetailContainerViewModel_, CommentDetailContainerView> listener);
    CommentDetailContainerViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<CommentDetailContainerViewModel_, CommentDetailContainerView> listener);
    /**
     * This is the one property of CommentDetailContainerView itself; the rest are Carousel and
     * RecyclerView settings.
     */
    CommentDetailContainerViewModelBuilder setParentId(@Nullable String parentId);
    CommentDetailContainerViewModelBuilder setHasFixedSize(boolean hasFixedSize);
    /**
     * The count is a float, so a fractional value such as 1.5 sizes rows to leave part of one more
     * in view.
     */
    CommentDetailContainerViewModelBuilder setNumViewsToShowOnScreen(float numViews);
    /**
     * Sets how many rows the carousel's layout manager prefetches when the carousel is nested in
     * another list.
     */
    CommentDetailContainerViewModelBuilder setInitialPrefetchItemCount(int count);
    /**
     * There are three ways to set padding: a dimension resource, a Carousel.Padding, or dp.
     */
    CommentDetailContainerViewModelBuilder setPaddingRes(@DimenRes int paddingRes);
    CommentDetailContainerViewModelBuilder setPadding(@androidx.annotation.Nullable Carousel.Padding padding);
    CommentDetailContainerViewModelBuilder setModels(@NonNull List<? extends EpoxyModel<?>> models);
    CommentDetailContainerViewModelBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback callback);
    CommentDetailContainerViewModelBuilder setPaddingDp(@Dimension(unit = 0) int paddingDp);
}
