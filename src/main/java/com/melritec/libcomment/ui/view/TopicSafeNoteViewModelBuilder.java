/*
 * Declares the chainable setters for a TopicSafeNoteViewModel within an Epoxy build scope.
 * TopicSafeNoteView has no data setters, so this builder carries no content: it offers only id
 * variants, a layout, bind, detach and visibility listeners, and a span override, and each returns
 * the builder for chaining.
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
public interface TopicSafeNoteViewModelBuilder {
    /**
     * The id setters take one or two longs, a char sequence alone or with a long, several char
     * sequences, or any number of numbers; nullable ones accept null.
     */
    TopicSafeNoteViewModelBuilder setLongId(long id);
    TopicSafeNoteViewModelBuilder setIdPair(long firstId, long secondId);
    TopicSafeNoteViewModelBuilder setStringId(@Nullable CharSequence id);
    TopicSafeNoteViewModelBuilder setStringIdWithLong(@Nullable CharSequence id, long hashOfOtherProps);
    TopicSafeNoteViewModelBuilder setStringIds(@Nullable CharSequence id, @Nullable CharSequence... others);
    TopicSafeNoteViewModelBuilder setIds(@Nullable Number... ids);
    TopicSafeNoteViewModelBuilder setLayoutRes(@LayoutRes int layoutRes);
    /**
     * Listener types are bound to this model and view, so callbacks receive both without casts.
     */
    TopicSafeNoteViewModelBuilder onBind(OnModelBoundListener<TopicSafeNoteViewModel, TopicSafeNoteView> bindListener);
    TopicSafeNoteViewModelBuilder onDetached(OnModelUnboundListener<TopicSafeNoteViewModel, TopicSafeNoteView> detachListener);
    TopicSafeNoteViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<TopicSafeNoteViewModel, TopicSafeNoteView> visibilityChangedListener);
    TopicSafeNoteViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TopicSafeNoteViewModel, TopicSafeNoteView> visibilityStateChangedListener);
    TopicSafeNoteViewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
