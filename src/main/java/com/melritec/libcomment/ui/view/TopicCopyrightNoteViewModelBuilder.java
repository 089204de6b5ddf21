/*
 * Declares the chainable setters for a TopicCopyrightNoteViewModel: ids from numbers, strings or
 * longs, a span size override, and bind, detach and visibility listeners. Each setter returns the
 * builder itself, so calls can be chained in one expression.
 */
package com.melritec.libcomment.ui.view;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

@EpoxyBuildScope
public interface TopicCopyrightNoteViewModelBuilder {
    TopicCopyrightNoteViewModelBuilder setIds(@Nullable Number... ids);

    /**
     * The listener types carry the concrete model and view classes, so callbacks receive
     * TopicCopyrightNoteViewModel and TopicCopyrightNoteView without casts.
     */
    TopicCopyrightNoteViewModelBuilder onBind(OnModelBoundListener<TopicCopyrightNoteViewModel, TopicCopyrightNoteView> listener);

    TopicCopyrightNoteViewModelBuilder id(@Nullable CharSequence key);

    TopicCopyrightNoteViewModelBuilder id(@Nullable CharSequence key, long id);

    TopicCopyrightNoteViewModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    TopicCopyrightNoteViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TopicCopyrightNoteViewModel, TopicCopyrightNoteView> listener);

    TopicCopyrightNoteViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<TopicCopyrightNoteViewModel, TopicCopyrightNoteView> listener);

    TopicCopyrightNoteViewModelBuilder onDetached(OnModelUnboundListener<TopicCopyrightNoteViewModel, TopicCopyrightNoteView> listener);

    TopicCopyrightNoteViewModelBuilder id(long id);

    TopicCopyrightNoteViewModelBuilder id(long id1, long id2);

    TopicCopyrightNoteViewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback);
}
