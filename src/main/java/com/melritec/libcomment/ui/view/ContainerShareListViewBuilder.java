/*
 * Declares the chainable calls that set up a ContainerShareListViewModel for a
 * ContainerShareListView. The calls cover a nullable ContainerCounter, a listener that receives
 * one, the id overloads, four lifecycle listeners and a span size callback. Each call returns the
 * builder so that calls can be chained.
 */
package com.melritec.libcomment.ui.view;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.melritec.android.mdcomment.export.entity.ContainerCounter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

@EpoxyBuildScope
public interface ContainerShareListViewBuilder {
    /**
     * The listener takes a ContainerCounter and returns Unit, so a Kotlin lambda fits directly.
     * Null is allowed.
     */
    ContainerShareListViewBuilder setCounterListener(@Nullable Function1<? super ContainerCounter, Unit> counterListener);

    ContainerShareListViewBuilder id(long id);

    ContainerShareListViewBuilder id(long id1, long id2);

    ContainerShareListViewBuilder id(@androidx.annotation.Nullable CharSequence key);

    ContainerShareListViewBuilder id(@androidx.annotation.Nullable CharSequence key, long id);

    /**
     * Takes a key followed by zero or more further keys, and any of them may be null.
     */
    ContainerShareListViewBuilder id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys);

    ContainerShareListViewBuilder id(@androidx.annotation.Nullable Number... ids);

    /**
     * The listener type parameters fix which model and view types the callbacks receive.
     */
    ContainerShareListViewBuilder onBind(OnModelBoundListener<ContainerShareListViewModel, ContainerShareListView> listener);

    ContainerShareListViewBuilder onUnbind(OnModelUnboundListener<ContainerShareListViewModel, ContainerShareListView> listener);

    ContainerShareListViewBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ContainerShareListViewModel, ContainerShareListView> listener);

    ContainerShareListViewBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ContainerShareListViewModel, ContainerShareListView> listener);

    ContainerShareListViewBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback callback);

    ContainerShareListViewBuilder setContainerCounter(@Nullable ContainerCounter containerCounter);
}
