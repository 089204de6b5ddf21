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

/**
 * Chainable builder for a CommentFoldButtonModel. Every method returns the builder, so calls can
 * be strung together before the model is added.
 */
@EpoxyBuildScope
public interface CommentFoldButtonModelBuilder {
    CommentFoldButtonModelBuilder onClickListener(@org.jetbrains.annotations.Nullable View.OnClickListener listener);

    /**
     * Unlike the plain View.OnClickListener overload, this listener is given the model and view.
     * Both overloads set the same click handler, so the later call replaces the earlier one.
     */
    CommentFoldButtonModelBuilder onClickListener(@org.jetbrains.annotations.Nullable OnModelClickListener<CommentFoldButtonModel, CommentFoldButton> listener);

    CommentFoldButtonModelBuilder id(long id);

    CommentFoldButtonModelBuilder id(@Nullable CharSequence key);

    /**
     * The key and index are combined into one id, so many items can share a key and stay distinct
     * by index.
     */
    CommentFoldButtonModelBuilder idWithIndex(@Nullable CharSequence key, long index);

    CommentFoldButtonModelBuilder idPair(long id, long index);

    CommentFoldButtonModelBuilder idsWithStrings(@Nullable CharSequence key, @Nullable CharSequence... keys);

    CommentFoldButtonModelBuilder ids(@Nullable Number... keys);

    CommentFoldButtonModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    CommentFoldButtonModelBuilder onBind(OnModelBoundListener<CommentFoldButtonModel, CommentFoldButton> listener);

    CommentFoldButtonModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<CommentFoldButtonModel, CommentFoldButton> listener);

    CommentFoldButtonModelBuilder onUnbind(OnModelUnboundListener<CommentFoldButtonModel, CommentFoldButton> listener);

    CommentFoldButtonModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<CommentFoldButtonModel, CommentFoldButton> listener);
}
