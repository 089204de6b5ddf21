/*
 * Declares the chainable builder type for a pinned comment model that carries one Article. Each
 * method returns CommentPinnedItemViewModelBuilder, so settings can be chained. The four listener
 * setters are typed on CommentPinnedItemViewModel and CommentPinnedItemView, so a listener
 * receives those concrete types. Keying and span sizing come in two sets with the same argument
 * lists: the id and spanSizeOverride overloads and the with-prefixed methods.
 */
package com.melritec.libcomment.ui.view;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.melritec.android.mdcomment.export.entity.Article;

import org.jetbrains.annotations.Nullable;

/**
 * A generated interface based on the models in this package. Can be used
 * to type optional parameters for a builder of a model.
 * **/
@EpoxyBuildScope
public interface CommentPinnedItemViewModelBuilder {
    /**
     * Nullable, so a builder may leave the pinned row without an Article.
     */
    CommentPinnedItemViewModelBuilder setArticle(@Nullable Article article);
    CommentPinnedItemViewModelBuilder setOnBindListener(com.airbnb.epoxy.OnModelBoundListener<CommentPinnedItemViewModel, CommentPinnedItemView> onBindListener);
    CommentPinnedItemViewModelBuilder setVisibilityStateListener(com.airbnb.epoxy.OnModelVisibilityStateChangedListener<CommentPinnedItemViewModel, CommentPinnedItemView> visibilityStateListener);
    CommentPinnedItemViewModelBuilder setVisibilityListener(com.airbnb.epoxy.OnModelVisibilityChangedListener<CommentPinnedItemViewModel, CommentPinnedItemView> visibilityListener);
    CommentPinnedItemViewModelBuilder setUnboundListener(com.airbnb.epoxy.OnModelUnboundListener<CommentPinnedItemViewModel, CommentPinnedItemView> unboundListener);
    /**
     * These overloads key the model by longs, character keys, a key plus a long, or a list of
     * numbers.
     */
    CommentPinnedItemViewModelBuilder id(long id);
    CommentPinnedItemViewModelBuilder id(long id1, long id2);
    CommentPinnedItemViewModelBuilder id(@androidx.annotation.Nullable CharSequence key);
    CommentPinnedItemViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, long secondaryKey);
    CommentPinnedItemViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys);
    CommentPinnedItemViewModelBuilder id(@androidx.annotation.Nullable Number... otherIds);
    CommentPinnedItemViewModelBuilder spanSizeOverride(@androidx.annotation.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * Same argument lists as the id overloads above, under distinct method names.
     */
    CommentPinnedItemViewModelBuilder withLongId(long id);
    CommentPinnedItemViewModelBuilder withTwoLongIds(long id1, long id2);
    CommentPinnedItemViewModelBuilder withStringId(@androidx.annotation.Nullable CharSequence id);
    CommentPinnedItemViewModelBuilder withStringIdAndLong(@androidx.annotation.Nullable CharSequence id, long id2);
    CommentPinnedItemViewModelBuilder withStringIds(@androidx.annotation.Nullable CharSequence id1, @androidx.annotation.Nullable CharSequence... id2);
    CommentPinnedItemViewModelBuilder withIdNumbers(@androidx.annotation.Nullable Number... id);
    /**
     * Same callback type as spanSizeOverride; a null callback is allowed.
     */
    CommentPinnedItemViewModelBuilder withSpanSizeOverride(@androidx.annotation.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback onSpanSizeOverrideCallback);
}
