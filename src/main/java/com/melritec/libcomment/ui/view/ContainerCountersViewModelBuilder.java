/*
 * Declares the chained setters through which callers fill in a ContainerCountersViewModel: its id,
 * its counter, its lifecycle listeners and a click callback. Every method returns the builder, so
 * calls can be strung together in one expression.
 */
package com.melritec.libcomment.ui.view;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.android.mdcomment.export.entity.ContainerCounter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@EpoxyBuildScope
public interface ContainerCountersViewModelBuilder {
    /**
     * Six id forms, each matching an EpoxyModel.id overload: one long, two longs, one text,
     * several texts, text plus long, or numbers.
     */
    ContainerCountersViewModelBuilder idFromLong(long id);

    ContainerCountersViewModelBuilder idFromLongs(long id1, long id2);

    ContainerCountersViewModelBuilder idFromCharSequence(@Nullable CharSequence id);

    ContainerCountersViewModelBuilder idFromCharSequences(@Nullable CharSequence id1, @Nullable CharSequence... rest);

    ContainerCountersViewModelBuilder idFromCharSequenceAndLong(@Nullable CharSequence id1, long id2);

    ContainerCountersViewModelBuilder idFromNumbers(@Nullable Number... ids);


    /**
     * Takes a non-null counter, the same ContainerCounter type the click callback below receives.
     */
    ContainerCountersViewModelBuilder setCounter(@NotNull ContainerCounter counter);

    /**
     * Lifecycle listeners typed to this model and view, of the same four kinds the other models
     * here accept.
     */
    ContainerCountersViewModelBuilder setOnBindListener(OnModelBoundListener<ContainerCountersViewModel, ContainerCountersView> onBindListener);

    ContainerCountersViewModelBuilder setOnUnbindListener(OnModelUnboundListener<ContainerCountersViewModel, ContainerCountersView> onUnbindListener);

    ContainerCountersViewModelBuilder setOnVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<ContainerCountersViewModel, ContainerCountersView> onVisibilityStateChanged);

    ContainerCountersViewModelBuilder setOnVisibilityChangedListener(OnModelVisibilityChangedListener<ContainerCountersViewModel, ContainerCountersView> onVisibilityChanged);

    /**
     * Kotlin function that takes a ContainerCounter and returns Unit. null is accepted.
     */
    ContainerCountersViewModelBuilder setCounterClickListener(@Nullable Function1<? super ContainerCounter, Unit> counterClickListener);
}
