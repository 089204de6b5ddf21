/*
 * Declares the chained setters for the model of the list-end sign-off view, each returning the
 * builder so calls can be strung into one expression. It covers identity through the id overloads,
 * a layout setter, the bind, unbind and visibility hooks typed to that model and view, and a span
 * override. It has no setter for the view's content, because the view takes none.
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
public interface CommentListBottomLongPortPlaceViewModelBuilder {
    /**
     * Overloads that form the model's id from numbers, strings or both; Epoxy treats models with
     * the same id as the same item when it diffs the list.
     */
    CommentListBottomLongPortPlaceViewModelBuilder id(long id);
    CommentListBottomLongPortPlaceViewModelBuilder id(long id, long id1);
    CommentListBottomLongPortPlaceViewModelBuilder id(@Nullable CharSequence id);
    CommentListBottomLongPortPlaceViewModelBuilder id(@Nullable CharSequence id, long id1);
    CommentListBottomLongPortPlaceViewModelBuilder id(@Nullable CharSequence id, @Nullable CharSequence... otherIds);
    CommentListBottomLongPortPlaceViewModelBuilder id(@Nullable Number... ids);
    CommentListBottomLongPortPlaceViewModelBuilder layout(@LayoutRes int layoutRes);
    /**
     * Hooks called with this model and its view when it binds, unbinds or changes visibility.
     */
    CommentListBottomLongPortPlaceViewModelBuilder onBind(OnModelBoundListener<CommentListBottomLongPortPlaceViewModel, CommentListBottomLongPortPlaceView> listener);
    CommentListBottomLongPortPlaceViewModelBuilder onUnbind(OnModelUnboundListener<CommentListBottomLongPortPlaceViewModel, CommentListBottomLongPortPlaceView> listener);
    CommentListBottomLongPortPlaceViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<CommentListBottomLongPortPlaceViewModel, CommentListBottomLongPortPlaceView> listener);
    CommentListBottomLongPortPlaceViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<CommentListBottomLongPortPlaceViewModel, CommentListBottomLongPortPlaceView> listener);
    /**
     * Lets the item cover a chosen number of grid spans instead of the model's default.
     */
    CommentListBottomLongPortPlaceViewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
