/*
 * Declares the calls that configure one ContainerIndustrialChainViewModel in an Epoxy build block.
 * They set an id from one of six key forms, the ContainerCounter to show, four lifecycle listeners
 * typed to the model and ContainerIndustrialChainView, and the counter click callback. Each call
 * returns the same builder type, so they can come in any order.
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

/**
 * Chained builder for ContainerIndustrialChainViewModel. Every method returns the builder, so calls can
 * be strung together. setCounter requires a non-null ContainerCounter.
 */
@EpoxyBuildScope
public interface ContainerIndustrialChainViewModelBuilder {
    /**
     * The six id methods differ only in the key form they take: one or two longs, one char
     * sequence, several char sequences, a char sequence with a long, or any numbers.
     */
    ContainerIndustrialChainViewModelBuilder idFromLong(long id);

    ContainerIndustrialChainViewModelBuilder idFromLongs(long id1, long id2);

    ContainerIndustrialChainViewModelBuilder idFromCharSequence(@Nullable CharSequence id);

    ContainerIndustrialChainViewModelBuilder idFromCharSequences(@Nullable CharSequence id1, @Nullable CharSequence... rest);

    ContainerIndustrialChainViewModelBuilder idFromCharSequenceAndLong(@Nullable CharSequence id1, long id2);

    ContainerIndustrialChainViewModelBuilder idFromNumbers(@Nullable Number... ids);


    ContainerIndustrialChainViewModelBuilder setCounter(@NotNull ContainerCounter counter);

    /**
     * Each of the four listener types carries the model and view types as parameters, so each
     * callback gets this model and its ContainerIndustrialChainView without a cast.
     */
    ContainerIndustrialChainViewModelBuilder setOnBindListener(OnModelBoundListener<ContainerIndustrialChainViewModel, ContainerIndustrialChainView> onBindListener);

    ContainerIndustrialChainViewModelBuilder setOnUnbindListener(OnModelUnboundListener<ContainerIndustrialChainViewModel, ContainerIndustrialChainView> onUnbindListener);

    ContainerIndustrialChainViewModelBuilder setOnVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<ContainerIndustrialChainViewModel, ContainerIndustrialChainView> onVisibilityStateChanged);

    ContainerIndustrialChainViewModelBuilder setOnVisibilityChangedListener(OnModelVisibilityChangedListener<ContainerIndustrialChainViewModel, ContainerIndustrialChainView> onVisibilityChanged);

    /**
     * May be null. Otherwise it is a Kotlin function that receives a ContainerCounter and returns
     * Unit.
     */
    ContainerIndustrialChainViewModelBuilder setCounterClickListener(@Nullable Function1<? super ContainerCounter, Unit> counterClickListener);
}
