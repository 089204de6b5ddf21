/*
 * A chainable builder contract for an options volume container item model. Every method returns
 * the builder so calls can be chained, and each one sets one piece of the model. These pieces are
 * ids, span override, layout resource, four lifecycle listeners, a QuoteChange quote, click
 * handling, example text, a list of option strings and a selected flag.
 */
package com.melritec.market.mvp.ui.fragment.market.viewmodel;

import android.view.View;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.market.mvp.model.entity.QuoteChange;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * EpoxyBuildScope marks this as a builder scope, so nested Kotlin builder blocks do not implicitly
 * reach an outer builder's methods.
 */
@EpoxyBuildScope
public interface OptionsVolumeContainerItemViewModelBuilder {

    OptionsVolumeContainerItemViewModelBuilder id(long id);

    OptionsVolumeContainerItemViewModelBuilder id(long id1, long id2);

    OptionsVolumeContainerItemViewModelBuilder id(@androidx.annotation.Nullable CharSequence key);

    OptionsVolumeContainerItemViewModelBuilder id(@androidx.annotation.Nullable CharSequence key1, @androidx.annotation.Nullable CharSequence... key2s);

    OptionsVolumeContainerItemViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, long id2);

    OptionsVolumeContainerItemViewModelBuilder id(@androidx.annotation.Nullable Number... ids);

    OptionsVolumeContainerItemViewModelBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * Unlike the programmatic models, this builder takes a layout resource id.
     */
    OptionsVolumeContainerItemViewModelBuilder setLayoutRes(int layoutRes);

    /**
     * Lifecycle listeners are typed to the item model and its view, so callbacks receive both.
     */
    OptionsVolumeContainerItemViewModelBuilder setBoundListener(OnModelBoundListener<OptionsVolumeContainerItemViewModel, OptionsVolumeContainerItemView> boundListener);

    OptionsVolumeContainerItemViewModelBuilder setVisibilityStateListener(OnModelVisibilityStateChangedListener<OptionsVolumeContainerItemViewModel, OptionsVolumeContainerItemView> visibilityStateChangedListener);

    OptionsVolumeContainerItemViewModelBuilder setVisibilityChangedListener(OnModelVisibilityChangedListener<OptionsVolumeContainerItemViewModel, OptionsVolumeContainerItemView> onModelVisibilityChangedListener);

    OptionsVolumeContainerItemViewModelBuilder setUnboundListener(OnModelUnboundListener<OptionsVolumeContainerItemViewModel, OptionsVolumeContainerItemView> unboundListener);

    /**
     * The quote may be null.
     */
    OptionsVolumeContainerItemViewModelBuilder setQuote(@Nullable QuoteChange quote);

    /**
     * There are two click setters: a plain View listener and one that also receives the model and
     * view.
     */
    OptionsVolumeContainerItemViewModelBuilder setOnClickListener(@Nullable View.OnClickListener onClickListener);

    OptionsVolumeContainerItemViewModelBuilder setOnModelClickListener(@Nullable OnModelClickListener<OptionsVolumeContainerItemViewModel, OptionsVolumeContainerItemView> onModelClickListener);

    OptionsVolumeContainerItemViewModelBuilder exampleText(@Nullable String exampleText);

    /**
     * The options list must not be null; an empty list is allowed by the signature.
     */
    OptionsVolumeContainerItemViewModelBuilder setOptions(@NotNull ArrayList<String> options);

    /**
     * Takes a primitive boolean, so the selected flag is always either true or false.
     */
    OptionsVolumeContainerItemViewModelBuilder setSelected(boolean selected);
}
