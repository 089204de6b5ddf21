/*
 * Declares chained builder calls for a TopicFeaturedIPODynamicViewModel. Each call sets one value
 * and returns the builder, so ids, layout, lifecycle listeners, the article and span behaviour can
 * all be set in one expression. Listener types are tied to the model and view pair, so each
 * listener receives the concrete model and view types.
 */
package com.melritec.libcomment.ui.view;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.melritec.android.mdcomment.export.entity.Article;

/**
 * Builder interface for {@link TopicFeaturedIPODynamicViewModel}.
 */
@EpoxyBuildScope
public interface 
TopicFeaturedIPODynamicViewModelBuilder {

  /**
   * The six id overloads and the six named id methods below take the same parameter shapes
   * pairwise; for example, id(long, long) matches idLongPair(long, long) and id(Number...) matches
   * idNumbers(Number...).
   */
  TopicFeaturedIPODynamicViewModelBuilder id(long id);

  TopicFeaturedIPODynamicViewModelBuilder id(@Nullable CharSequence id);

  TopicFeaturedIPODynamicViewModelBuilder id(long id1, long id2);

  TopicFeaturedIPODynamicViewModelBuilder id(@Nullable CharSequence id, long id2);

  TopicFeaturedIPODynamicViewModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

  TopicFeaturedIPODynamicViewModelBuilder id(@Nullable Number... ids);

  /**
   * layout and setLayout take the same kind of layout resource id, just as spanSizeOverride and
   * setSpanSizeOverride take the same nullable callback type.
   */
  TopicFeaturedIPODynamicViewModelBuilder layout(@LayoutRes int layoutRes);

  TopicFeaturedIPODynamicViewModelBuilder onBind(OnModelBoundListener<TopicFeaturedIPODynamicViewModel, TopicFeaturedIPODynamicView> listener);

  TopicFeaturedIPODynamicViewModelBuilder onUnbind(OnModelUnboundListener<TopicFeaturedIPODynamicViewModel, TopicFeaturedIPODynamicView> listener);

  TopicFeaturedIPODynamicViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TopicFeaturedIPODynamicViewModel, TopicFeaturedIPODynamicView> listener);

  TopicFeaturedIPODynamicViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<TopicFeaturedIPODynamicViewModel, TopicFeaturedIPODynamicView> listener);

  /**
   * The article may be null; it is the only content value this builder declares.
   */
  TopicFeaturedIPODynamicViewModelBuilder setArticle(@org.jetbrains.annotations.Nullable Article article);

  TopicFeaturedIPODynamicViewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  TopicFeaturedIPODynamicViewModelBuilder idLong(long id);

  TopicFeaturedIPODynamicViewModelBuilder idLongPair(long id1, long id2);

  TopicFeaturedIPODynamicViewModelBuilder idCharSequence(@Nullable CharSequence key);

  TopicFeaturedIPODynamicViewModelBuilder idCharSequenceWithLong(@Nullable CharSequence key, long secondaryKey);

  TopicFeaturedIPODynamicViewModelBuilder idCharSequenceAndVarargs(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

  TopicFeaturedIPODynamicViewModelBuilder idNumbers(@Nullable Number... keys);

  TopicFeaturedIPODynamicViewModelBuilder setLayout(@LayoutRes int layoutRes);

  TopicFeaturedIPODynamicViewModelBuilder setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
