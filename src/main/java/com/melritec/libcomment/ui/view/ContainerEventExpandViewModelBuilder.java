/*
 * Chaining interface of optional settings for the expand/collapse switch's model. Each method
 * returns the builder, so calls can be strung together. It covers the click function, the expand
 * flag, the row id, a layout, the lifecycle listeners and the span size.
 */
package com.melritec.libcomment.ui.view;

import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.LayoutRes;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.Nullable;
import com.airbnb.epoxy.EpoxyBuildScope;

/**
 * A generated interface based on the models in this package. Can be used
 * to type optional parameters for a builder of a model.
 */
@EpoxyBuildScope
public interface ContainerEventExpandViewModelBuilder {
    /**
     * Takes a nullable function from the tapped View to Unit. This is the same type that
     * ContainerEventExpandView.setClickCallback accepts.
     */
    ContainerEventExpandViewModelBuilder clickListener(@Nullable Function1<? super View, Unit> clickListener);
    ContainerEventExpandViewModelBuilder expand_Boolean(boolean expand);
    /**
     * The id overloads build the row's identity from one or two longs, a character sequence, a key
     * with a long, several keys, or a list of numbers.
     */
    ContainerEventExpandViewModelBuilder id(long id);
    ContainerEventExpandViewModelBuilder id(long firstId, long secondId);
    ContainerEventExpandViewModelBuilder id(@androidx.annotation.Nullable CharSequence id);
    ContainerEventExpandViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, long firstId);
    ContainerEventExpandViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... others);
    ContainerEventExpandViewModelBuilder id(@androidx.annotation.Nullable Number... ids);
    ContainerEventExpandViewModelBuilder layout(@LayoutRes int layoutRes);
    /**
     * Each listener type is parameterised with both ContainerEventExpandViewModel and
     * ContainerEventExpandView, so a callback receives the model together with its view.
     */
    ContainerEventExpandViewModelBuilder bind(OnModelBoundListener<ContainerEventExpandViewModel, ContainerEventExpandView> bindListener);
    ContainerEventExpandViewModelBuilder detach(OnModelUnboundListener<ContainerEventExpandViewModel, ContainerEventExpandView> detachListener);
    ContainerEventExpandViewModelBuilder visibilityChanged(OnModelVisibilityChangedListener<ContainerEventExpandViewModel, ContainerEventExpandView> visibilityChangedListener);
    ContainerEventExpandViewModelBuilder visibilityStateChanged(OnModelVisibilityStateChangedListener<ContainerEventExpandViewModel, ContainerEventExpandView> visibilityStateChangedListener);
    /**
     * Takes a callback that decides the row's span in a grid; null is permitted.
     */
    ContainerEventExpandViewModelBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
