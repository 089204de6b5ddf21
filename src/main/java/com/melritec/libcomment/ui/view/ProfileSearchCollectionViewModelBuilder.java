/*
 * Declares the chainable builder for a ProfileSearchCollectionViewModel, which shows a
 * CollectionInfo against a search query and reports a chosen collection through a Kotlin callback.
 * These sit beside the usual id, span-size and lifecycle-listener setters. Every method returns
 * the builder for chaining, and @EpoxyBuildScope marks a Kotlin DSL scope.
 */
package com.melritec.libcomment.ui.view;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.melritec.android.mdcomment.export.entity.CollectionInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@EpoxyBuildScope
public interface ProfileSearchCollectionViewModelBuilder {
    ProfileSearchCollectionViewModelBuilder setCollectionInfo(
            @NotNull CollectionInfo collectionInfo);

    ProfileSearchCollectionViewModelBuilder setQuery(
            @NotNull String query);

    /**
     * The callback is a Kotlin (CollectionInfo) -> Unit function, and the ? super bound also
     * accepts a function written for a supertype of CollectionInfo.
     */
    ProfileSearchCollectionViewModelBuilder setOnSelectedListener(
            @Nullable Function1<? super CollectionInfo, Unit> onSelectedListener);

    ProfileSearchCollectionViewModelBuilder setIds(
            @androidx.annotation.Nullable Number... ids);

    ProfileSearchCollectionViewModelBuilder setOnBindListener(
            com.airbnb.epoxy.OnModelBoundListener<ProfileSearchCollectionViewModel, ProfileSearchCollectionView> onBind);

    ProfileSearchCollectionViewModelBuilder setKey(
            @androidx.annotation.Nullable java.lang.CharSequence key);

    /**
     * The first key is separate from the varargs rest, so at least one key argument is always
     * given, though it may be null.
     */
    ProfileSearchCollectionViewModelBuilder setKeys(
            @androidx.annotation.Nullable java.lang.CharSequence key,
            @androidx.annotation.Nullable java.lang.CharSequence... keys);

    ProfileSearchCollectionViewModelBuilder setKeyWithId(
            @androidx.annotation.Nullable java.lang.CharSequence key, long id);

    ProfileSearchCollectionViewModelBuilder setOnVisibilityStateChangedListener(
            com.airbnb.epoxy.OnModelVisibilityStateChangedListener<ProfileSearchCollectionViewModel, ProfileSearchCollectionView> onVisibilityStateChanged);

    ProfileSearchCollectionViewModelBuilder setOnVisibilityChangedListener(
            com.airbnb.epoxy.OnModelVisibilityChangedListener<ProfileSearchCollectionViewModel, ProfileSearchCollectionView> onVisibilityChanged);

    ProfileSearchCollectionViewModelBuilder setOnUnbindListener(
            com.airbnb.epoxy.OnModelUnboundListener<ProfileSearchCollectionViewModel, ProfileSearchCollectionView> onUnbind);

    /**
     * setIdLong and setIdPair take primitive longs, so these id forms can't be given null.
     */
    ProfileSearchCollectionViewModelBuilder setIdLong(long id);

    ProfileSearchCollectionViewModelBuilder setIdPair(long id, long id2);

    ProfileSearchCollectionViewModelBuilder setSpanSizeOverride(
            @androidx.annotation.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
