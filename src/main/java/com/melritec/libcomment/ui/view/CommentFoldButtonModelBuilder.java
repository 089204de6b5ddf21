/*
 * Declares the chained builder used to configure a CommentFoldButtonModel, which renders a
 * CommentFoldButton. Each method sets one property of the model and returns the builder, so the
 * calls can be chained in any order. The properties are the model's id, span size and item click
 * listener, plus the listeners Epoxy calls on bind, unbind and visibility changes.
 */
package com.melritec.libcomment.ui.view;

import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

@EpoxyBuildScope
public interface CommentFoldButtonModelBuilder {


    /**
     * The long and CharSequence overloads are two ways to give the model its id, which Epoxy uses
     * to match this model against earlier ones when diffing.
     */
    CommentFoldButtonModelBuilder id(long id);

    CommentFoldButtonModelBuilder id(@Nullable CharSequence key);





    CommentFoldButtonModelBuilder spanSizeOverride(@Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * Bind, unbind and visibility listeners receive the typed model and view, so callers need no
     * casts.
     */
    CommentFoldButtonModelBuilder onBind(com.airbnb.epoxy.OnModelBoundListener<CommentFoldButtonModel, CommentFoldButton> listener);

    CommentFoldButtonModelBuilder onVisibilityStateChanged(com.airbnb.epoxy.OnModelVisibilityStateChangedListener<CommentFoldButtonModel, CommentFoldButton> listener);

    CommentFoldButtonModelBuilder onUnbind(com.airbnb.epoxy.OnModelUnboundListener<CommentFoldButtonModel, CommentFoldButton> listener);

    CommentFoldButtonModelBuilder onVisibilityChanged(com.airbnb.epoxy.OnModelVisibilityChangedListener<CommentFoldButtonModel, CommentFoldButton> listener);

    /**
     * Two click overloads: a plain View listener, or a model-aware listener that also receives the
     * model and view; both accept null.
     */
    CommentFoldButtonModelBuilder itemClickListener(@Nullable View.OnClickListener listener);
    CommentFoldButtonModelBuilder itemClickListener(@Nullable com.airbnb.epoxy.OnModelClickListener<CommentFoldButtonModel, CommentFoldButton> listener);
}
