/*
 * Chaining interface of optional settings for the timeline's model. It covers the event list, the
 * item click callback, the row id in several key forms, a layout, the bind, unbind and visibility
 * listeners, and the span size. Each method returns the builder for further calls.
 */
package com.melritec.libcomment.ui.view;

import android.view.ViewGroup;
import androidx.annotation.LayoutRes;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.android.mdcomment.export.entity.ContainerEvent;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.Nullable;
import com.airbnb.epoxy.EpoxyBuildScope;

/**
 * A generated interface based on the models in this package. Can be used
 * to type optional parameters for a builder of a model.
 */
@EpoxyBuildScope
public interface ContainerEventViewModelBuilder {
    /**
     * Takes a nullable List of ContainerEvent, the same type ContainerEventView.setEvents accepts.
     * There, null leaves the timeline empty.
     */
    ContainerEventViewModelBuilder setEvents(@Nullable List<ContainerEvent> events);
    /**
     * The id overloads accept one or two longs, a character sequence, a key with a long, several
     * keys, or numbers.
     */
    ContainerEventViewModelBuilder id(long id);
    ContainerEventViewModelBuilder id(long id1, long id2);
    ContainerEventViewModelBuilder id(@Nullable CharSequence key);
    ContainerEventViewModelBuilder id(@Nullable CharSequence key1, long key2);
    ContainerEventViewModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... otherKeys);
    ContainerEventViewModelBuilder id(@Nullable Number... otherIds);
    /**
     * The callback receives the tapped ContainerEvent and may be null.
     */
    ContainerEventViewModelBuilder setItemClickCallback(@Nullable Function1<? super ContainerEvent, Unit> itemClickCallback);
    ContainerEventViewModelBuilder layout(@LayoutRes int layoutRes);
    /**
     * The listeners receive the model with its ContainerEventView. The visibility listeners also
     * get the visible size or state.
     */
    ContainerEventViewModelBuilder onBind(OnModelBoundListener<ContainerEventViewModel, ContainerEventView> listener);
    ContainerEventViewModelBuilder onUnbind(OnModelUnboundListener<ContainerEventViewModel, ContainerEventView> listener);
    ContainerEventViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ContainerEventViewModel, ContainerEventView> listener);
    ContainerEventViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ContainerEventViewModel, ContainerEventView> listener);
    ContainerEventViewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
