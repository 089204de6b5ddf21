package com.melritec.libcomment.ui.widget;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.common.global.entity.User;

import org.jetbrains.annotations.Nullable;

/**
 * Builder interface for creating {@link NewsDetailLikesViewModel} models.
 */
@EpoxyBuildScope
public interface NewsDetailLikesViewModelBuilder {

    /**
     * Every id overload returns this builder for chaining. The id lets list diffing match this
     * model to its earlier version.
     */
    NewsDetailLikesViewModelBuilder id(long id);

    NewsDetailLikesViewModelBuilder id(long id, long id2);

    NewsDetailLikesViewModelBuilder id(@androidx.annotation.Nullable CharSequence id);

    NewsDetailLikesViewModelBuilder id(@androidx.annotation.Nullable CharSequence id, long id2);

    NewsDetailLikesViewModelBuilder id(@androidx.annotation.Nullable CharSequence id, @androidx.annotation.Nullable CharSequence... ids);

    NewsDetailLikesViewModelBuilder id(@androidx.annotation.Nullable Number... ids);

    /**
     * Takes a layout resource. The model already supplies a layout of its own for inflation.
     */
    NewsDetailLikesViewModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * The wildcard accepts a list of any User subtype. Null is accepted.
     */
    NewsDetailLikesViewModelBuilder setLikeUsers(@Nullable java.util.List<? extends User> users);

    /**
     * Sets a callback that is invoked after the model has been bound to its view.
     */
    NewsDetailLikesViewModelBuilder onBind(OnModelBoundListener<NewsDetailLikesViewModel, NewsDetailLikesView> listener);

    /**
     * Sets a callback that is invoked when the model is unbound from its view.
     */
    NewsDetailLikesViewModelBuilder onUnbind(OnModelUnboundListener<NewsDetailLikesViewModel, NewsDetailLikesView> listener);

    /**
     * Sets a callback that is invoked when the visibility state of the bound view changes.
     */
    NewsDetailLikesViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<NewsDetailLikesViewModel, NewsDetailLikesView> listener);

    /**
     * Sets a callback that is invoked with the visible part of the bound view.
     */
    NewsDetailLikesViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<NewsDetailLikesViewModel, NewsDetailLikesView> listener);

    /**
     * Boxed, so null is possible. The model compares it by value when deciding whether to rebind.
     */
    NewsDetailLikesViewModelBuilder setLikesCount(@Nullable java.lang.Integer count);

    NewsDetailLikesViewModelBuilder setTargetType(@Nullable java.lang.String type);

    NewsDetailLikesViewModelBuilder setTargetId(@Nullable java.lang.String id);

    /**
     * Null is allowed. The call returns this builder so the chain continues.
     */
    NewsDetailLikesViewModelBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
