/*
 * Declares the chained configuration calls for a ContainerEventItemViewModel_ that renders a
 * ContainerEventItemView. The calls set its Epoxy id, position, a divider flag, a setExpanded
 * flag, the ContainerEvent it shows and a click callback that receives that event. There are also
 * bind, unbind, span and visibility hooks.
 */
package com.melritec.libcomment.ui.view;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.android.mdcomment.export.entity.ContainerEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Chainable builder for ContainerEventItemViewModel_. Every setter returns the builder, so calls
 * can be written in one expression.
 */
@EpoxyBuildScope
public interface ContainerEventItemViewModelBuilder {

    ContainerEventItemViewModelBuilder setExpanded(boolean showDot);

    /**
     * Every id overload sets the model's Epoxy id, which should stay stable and unique within one
     * list, because Epoxy's diffing matches old and new models by it.
     */
    ContainerEventItemViewModelBuilder id(long id);

    ContainerEventItemViewModelBuilder id(long key1, long key2);

    ContainerEventItemViewModelBuilder id(@Nullable Number... ids);

    ContainerEventItemViewModelBuilder id(@Nullable CharSequence key);

    ContainerEventItemViewModelBuilder id(@Nullable CharSequence key1, long key2);

    ContainerEventItemViewModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... otherKeys);

    ContainerEventItemViewModelBuilder setPosition(int position);

    ContainerEventItemViewModelBuilder setShowDivider(boolean showDivider);


    ContainerEventItemViewModelBuilder setEvent(@org.jetbrains.annotations.Nullable ContainerEvent event);

    /**
     * The callback is a Kotlin function type that takes the ContainerEvent and returns Unit; null
     * is accepted, as it is for the event.
     */
    ContainerEventItemViewModelBuilder setEventClickListener(@org.jetbrains.annotations.Nullable Function1<? super ContainerEvent, Unit> eventClickListener);

    ContainerEventItemViewModelBuilder onBind(OnModelBoundListener<ContainerEventItemViewModel_, ContainerEventItemView> listener);

    ContainerEventItemViewModelBuilder onUnbind(OnModelUnboundListener<ContainerEventItemViewModel_, ContainerEventItemView> listener);



    /**
     * A null callback leaves span sizing to the model's own getSpanSize().
     */
    ContainerEventItemViewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
    ContainerEventItemViewModelBuilder onVisibilityStateChanged(com.airbnb.epoxy.OnModelVisibilityStateChangedListener<ContainerEventItemViewModel_, ContainerEventItemView> listener);
    ContainerEventItemViewModelBuilder onVisibilityChanged(com.airbnb.epoxy.OnModelVisibilityChangedListener<ContainerEventItemViewModel_, ContainerEventItemView> listener);
}
