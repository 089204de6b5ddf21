/*
 * Declares the chainable setters for a TopicSourceTailItemViewModel within an Epoxy build scope.
 * Its one data property is the nullable list of TopicSourceItem entries. The rest set the Epoxy
 * id, layout, lifecycle and visibility listeners and span override, and each returns the builder
 * so calls chain.
 */
package com.melritec.libcomment.ui.view;

import androidx.annotation.LayoutRes;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.libcomment.R;
import com.melritec.libcomment.ui.widget.TopicSourceItem;
import java.util.List;
import org.jetbrains.annotations.Nullable;
import com.airbnb.epoxy.EpoxyBuildScope;

/**
 * Builder of {@link TopicSourceTailItemViewModel}: its setters chain within one Epoxy build scope.
 */
@EpoxyBuildScope
public interface TopicSourceTailItemViewModelBuilder {
    /**
     * The list may be null; TopicSourceTailItemView.setData, whose name this matches, shows no
     * lines for null.
     */
    TopicSourceTailItemViewModelBuilder setData(@Nullable List<TopicSourceItem> data);

    /**
     * Id overloads: a long, two longs, a char sequence, a char sequence with a long, several char
     * sequences, or any numbers; equal ids make Epoxy treat two models as one item across
     * rebuilds.
     */
    TopicSourceTailItemViewModelBuilder id(long id);

    TopicSourceTailItemViewModelBuilder id(long key1, long key2);

    TopicSourceTailItemViewModelBuilder id(@androidx.annotation.Nullable CharSequence key);

    TopicSourceTailItemViewModelBuilder id(@androidx.annotation.Nullable CharSequence key1, long key2);

    TopicSourceTailItemViewModelBuilder id(@androidx.annotation.Nullable CharSequence key1, @androidx.annotation.Nullable CharSequence... otherKeys);

    TopicSourceTailItemViewModelBuilder id(@androidx.annotation.Nullable Number... ids);

    TopicSourceTailItemViewModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * The listener type names both the model and the view, so a callback gets both typed without
     * casting.
     */
    TopicSourceTailItemViewModelBuilder onBind(OnModelBoundListener<TopicSourceTailItemViewModel, TopicSourceTailItemView> listener);

    TopicSourceTailItemViewModelBuilder onUnbind(OnModelUnboundListener<TopicSourceTailItemViewModel, TopicSourceTailItemView> listener);

    TopicSourceTailItemViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<TopicSourceTailItemViewModel, TopicSourceTailItemView> listener);

    TopicSourceTailItemViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TopicSourceTailItemViewModel, TopicSourceTailItemView> listener);

    /**
     * Null is accepted for the span callback.
     */
    TopicSourceTailItemViewModelBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
