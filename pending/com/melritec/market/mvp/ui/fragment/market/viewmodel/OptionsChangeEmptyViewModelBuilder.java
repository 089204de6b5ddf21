package com.melritec.market.mvp.ui.fragment.market.viewmodel;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Builder for OptionsChangeEmptyViewModel, and every method returns the builder so calls chain.
 * EpoxyBuildScope marks a Kotlin DSL scope, which keeps nested builder blocks from reaching the
 * outer builder implicitly.
 */
@EpoxyBuildScope()
public interface OptionsChangeEmptyViewModelBuilder {
    OptionsChangeEmptyViewModelBuilder idNumbers(@Nullable Number... ids);

    OptionsChangeEmptyViewModelBuilder setOnBindListener(OnModelBoundListener<OptionsChangeEmptyViewModel, OptionsChangeEmptyView> onBind);

    OptionsChangeEmptyViewModelBuilder idText(@Nullable CharSequence key);

    OptionsChangeEmptyViewModelBuilder idTexts(@Nullable CharSequence key1, @Nullable CharSequence... otherKeys);

    OptionsChangeEmptyViewModelBuilder idTextLong(@Nullable CharSequence key, long id);

    OptionsChangeEmptyViewModelBuilder setOnUnbindListener(OnModelVisibilityStateChangedListener<OptionsChangeEmptyViewModel, OptionsChangeEmptyView> onUnbind);

    OptionsChangeEmptyViewModelBuilder setOnVisibilityChangedListener(OnModelVisibilityChangedListener<OptionsChangeEmptyViewModel, OptionsChangeEmptyView> onVisibilityChanged);

    /**
     * Takes an OnModelUnboundListener, while setOnUnbindListener takes the visibility-state
     * listener type.
     */
    OptionsChangeEmptyViewModelBuilder setOnVisibilityStateChangedListener(OnModelUnboundListener<OptionsChangeEmptyViewModel, OptionsChangeEmptyView> onVisibilityStateChanged);

    OptionsChangeEmptyViewModelBuilder id(long id);

    OptionsChangeEmptyViewModelBuilder idLongLong(long id1, long id2);

    /**
     * Null is accepted and reaches the view unchanged.
     */
    OptionsChangeEmptyViewModelBuilder setEmptyText(@org.jetbrains.annotations.Nullable String emptyText);

    OptionsChangeEmptyViewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
