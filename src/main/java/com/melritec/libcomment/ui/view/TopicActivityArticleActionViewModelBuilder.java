/*
 * Declares the chainable setters that build the Epoxy model TopicActivityArticleActionViewModel
 * for a TopicActivityArticleActionView row. Every method returns the builder type, so calls can be
 * strung together. The one data property is a non-null Article target; the rest set identity,
 * layout, lifecycle listeners and grid span.
 */
package com.melritec.libcomment.ui.view;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import com.melritec.android.mdcomment.export.entity.Article;
import java.util.BitSet;
import org.jetbrains.annotations.NotNull;
import com.airbnb.epoxy.EpoxyBuildScope;

/**
 * A generated interface based on the models in this package. Can be used
 * to type optional parameters for a builder of a model.
 */
@EpoxyBuildScope
public interface TopicActivityArticleActionViewModelBuilder {
    /**
     * Epoxy matches this row across list updates by its id, so the id has to stay the same for the
     * same article and differ from the ids of other rows.
     */
    TopicActivityArticleActionViewModelBuilder id(long id);
    TopicActivityArticleActionViewModelBuilder id(long id1, long id2);
    /**
     * Key ids accept nullable CharSequence keys, with an optional long or more keys to separate
     * rows that share the first key.
     */
    TopicActivityArticleActionViewModelBuilder id(@Nullable CharSequence key);
    TopicActivityArticleActionViewModelBuilder id(@Nullable CharSequence key, long secondaryKey);
    TopicActivityArticleActionViewModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);
    TopicActivityArticleActionViewModelBuilder id(@Nullable Number... otherIds);
    TopicActivityArticleActionViewModelBuilder layout(@LayoutRes int layoutRes);
    /**
     * Listener setters are typed to this model and view, so callbacks receive both without casts.
     */
    TopicActivityArticleActionViewModelBuilder setOnBindListener(com.airbnb.epoxy.OnModelBoundListener<TopicActivityArticleActionViewModel, TopicActivityArticleActionView> listener);
    TopicActivityArticleActionViewModelBuilder setUnboundListener(com.airbnb.epoxy.OnModelUnboundListener<TopicActivityArticleActionViewModel, TopicActivityArticleActionView> listener);
    TopicActivityArticleActionViewModelBuilder setVisibilityStateListener(com.airbnb.epoxy.OnModelVisibilityStateChangedListener<TopicActivityArticleActionViewModel, TopicActivityArticleActionView> listener);
    TopicActivityArticleActionViewModelBuilder setVisibilityListener(com.airbnb.epoxy.OnModelVisibilityChangedListener<TopicActivityArticleActionViewModel, TopicActivityArticleActionView> listener);
    /**
     * Both span setters take the same SpanSizeOverrideCallback type, which lets a grid ask the row
     * how many spans it covers.
     */
    TopicActivityArticleActionViewModelBuilder spanSizeOverride(@Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
    TopicActivityArticleActionViewModelBuilder setTarget(@NotNull Article target);
    TopicActivityArticleActionViewModelBuilder withSpanSizeOverride( @Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
