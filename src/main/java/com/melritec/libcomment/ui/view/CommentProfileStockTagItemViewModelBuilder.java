/*
 * Declares the chained setters for the stock tag's model, each returning the builder so a tag can
 * be described in one expression. Besides the shared id, layout, lifecycle and span hooks, it has
 * a setter for each property the stock tag view accepts, with the same name and type as the view's
 * setter. The click listener comes in two forms: a plain view listener or a model-aware one.
 */
package com.melritec.libcomment.ui.view;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.LayoutRes;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.Nullable;
import com.airbnb.epoxy.EpoxyBuildScope;

/**
 * A generated interface based on the models in this package. Can be used
 * to type optional parameters for a builder of a model.
 */
@EpoxyBuildScope
public interface CommentProfileStockTagItemViewModelBuilder {
    /**
     * Overloads that form the model's id from numbers, strings or both; models with the same id
     * count as the same item when Epoxy diffs the list.
     */
    CommentProfileStockTagItemViewModelBuilder id(long id);
    CommentProfileStockTagItemViewModelBuilder id(long id, long id1);
    CommentProfileStockTagItemViewModelBuilder id(@androidx.annotation.Nullable CharSequence id);
    CommentProfileStockTagItemViewModelBuilder id(@androidx.annotation.Nullable CharSequence id, long id1);
    CommentProfileStockTagItemViewModelBuilder id(@androidx.annotation.Nullable CharSequence id, @androidx.annotation.Nullable CharSequence... otherIds);
    CommentProfileStockTagItemViewModelBuilder id(@androidx.annotation.Nullable Number... ids);
    CommentProfileStockTagItemViewModelBuilder layout(@LayoutRes int layoutRes);
    /**
     * Property setters whose names and types match the view's own setters.
     */
    CommentProfileStockTagItemViewModelBuilder curSelected(boolean curSelected);
    CommentProfileStockTagItemViewModelBuilder market(@Nullable String market);
    CommentProfileStockTagItemViewModelBuilder name(@Nullable String name);
    CommentProfileStockTagItemViewModelBuilder count(@Nullable String count);
    /**
     * The callback takes the selected flag and returns the background drawable for that state, the
     * same type the view stores.
     */
    CommentProfileStockTagItemViewModelBuilder bgCreate(@Nullable Function1<? super Boolean, ? extends Drawable> bgCreate);
    CommentProfileStockTagItemViewModelBuilder clickListener(@Nullable View.OnClickListener clickListener);
    /**
     * Epoxy's model-aware listener, which receives the model, the view, the clicked view and the
     * adapter position.
     */
    CommentProfileStockTagItemViewModelBuilder clickListener(@Nullable OnModelClickListener<CommentProfileStockTagItemViewModel, CommentProfileStockTagItemView> clickListener);
    /**
     * Hooks called with this model and its view when it binds, unbinds or changes visibility.
     */
    CommentProfileStockTagItemViewModelBuilder onBind(OnModelBoundListener<CommentProfileStockTagItemViewModel, CommentProfileStockTagItemView> listener);
    CommentProfileStockTagItemViewModelBuilder onUnbind(OnModelUnboundListener<CommentProfileStockTagItemViewModel, CommentProfileStockTagItemView> listener);
    CommentProfileStockTagItemViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<CommentProfileStockTagItemViewModel, CommentProfileStockTagItemView> listener);
    CommentProfileStockTagItemViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<CommentProfileStockTagItemViewModel, CommentProfileStockTagItemView> listener);
    /**
     * Lets the tag cover a chosen number of grid spans instead of the model's default.
     */
    CommentProfileStockTagItemViewModelBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
