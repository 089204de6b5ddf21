/*
 * Declares the chained setters for the folded-comments note row. It has no property setters at
 * all, because the view sets its own centred text in its constructor. Only the row's id, layout,
 * listeners and span size can be configured, and each setter returns the builder so calls can
 * chain.
 */
package com.melritec.libcomment.ui.view;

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
public interface TopicCommentFoldTipViewModelBuilder {
    /**
     * Epoxy uses the id to match this row across rebuilds. The overloads below derive it from
     * other key shapes.
     */
    TopicCommentFoldTipViewModelBuilder id(long id);
    TopicCommentFoldTipViewModelBuilder id(long id1, long id2);
    TopicCommentFoldTipViewModelBuilder id(@Nullable CharSequence key);
    TopicCommentFoldTipViewModelBuilder id(@Nullable CharSequence key1, long key2);
    TopicCommentFoldTipViewModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);
    TopicCommentFoldTipViewModelBuilder id(@Nullable Number... otherIds);
    /**
     * Replaces the model's default layout resource.
     */
    TopicCommentFoldTipViewModelBuilder layout(@LayoutRes int layoutRes);
    /**
     * Called with the model, the view and its adapter position after binding.
     */
    TopicCommentFoldTipViewModelBuilder onBind(OnModelBoundListener<TopicCommentFoldTipViewModel, TopicCommentFoldTipView> listener);
    TopicCommentFoldTipViewModelBuilder onUnbind(OnModelUnboundListener<TopicCommentFoldTipViewModel, TopicCommentFoldTipView> listener);
    TopicCommentFoldTipViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<TopicCommentFoldTipViewModel, TopicCommentFoldTipView> listener);
    TopicCommentFoldTipViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TopicCommentFoldTipViewModel, TopicCommentFoldTipView> listener);
    /**
     * Lets a grid give this row a span size other than the default.
     */
    TopicCommentFoldTipViewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
