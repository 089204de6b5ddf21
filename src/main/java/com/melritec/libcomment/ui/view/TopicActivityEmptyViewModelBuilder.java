/*
 * Declares the chainable setters for the Epoxy model of the empty-state row,
 * TopicActivityEmptyViewModel over TopicActivityEmptyView. The row carries no data of its own,
 * only identity, layout, lifecycle listeners and span size, and every method returns the builder
 * so calls chain.
 */
package com.melritec.libcomment.ui.view;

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
public interface TopicActivityEmptyViewModelBuilder {
    /**
     * Identity setters use with-prefixed names. An empty row still needs an id that no other row
     * in the same list uses, so that Epoxy can match it across updates.
     */
    TopicActivityEmptyViewModelBuilder withId(long id);
    TopicActivityEmptyViewModelBuilder withIdRange(long idLeft, long idRight);
    TopicActivityEmptyViewModelBuilder withKey(@Nullable CharSequence key);
    TopicActivityEmptyViewModelBuilder withKeyAndIndex(@Nullable CharSequence key, long index);
    TopicActivityEmptyViewModelBuilder withKeyAndSuffixes(@Nullable CharSequence key, @Nullable CharSequence... suffixes);
    TopicActivityEmptyViewModelBuilder withIds(@Nullable Number... ids);
    /**
     * TopicActivityEmptyView adds no children itself, so anything it shows comes from the layout
     * it is given.
     */
    TopicActivityEmptyViewModelBuilder withLayout(@LayoutRes int layoutRes);
    /**
     * Bind, unbind and visibility listeners all receive this model together with the
     * TopicActivityEmptyView.
     */
    TopicActivityEmptyViewModelBuilder onBind(OnModelBoundListener<TopicActivityEmptyViewModel, TopicActivityEmptyView> listener);
    TopicActivityEmptyViewModelBuilder onUnbind(OnModelUnboundListener<TopicActivityEmptyViewModel, TopicActivityEmptyView> listener);
    TopicActivityEmptyViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<TopicActivityEmptyViewModel, TopicActivityEmptyView> listener);
    TopicActivityEmptyViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TopicActivityEmptyViewModel, TopicActivityEmptyView> listener);
    /**
     * Takes the same callback type as withSpanSizeOverride below.
     */
    TopicActivityEmptyViewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
    TopicActivityEmptyViewModelBuilder withSpanSizeOverride(@Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
