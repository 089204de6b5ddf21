/*
 * Declares the chainable setters for a generated Epoxy model of a SolicitArticleBannerView: a
 * required hash tag, an optional Kotlin callback for hash-tag clicks, and the usual id, span-size
 * and lifecycle-listener setters. Each method returns the builder so calls can be chained in an
 * Epoxy build block.
 */
package com.melritec.libcomment.ui.view;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.common.global.entity.HashTag;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Builder for [SolicitArticleBannerView].
 */
@EpoxyBuildScope
public interface SolicitArticleBannerModelBuilder {
    /**
     * The callback is a Kotlin Function1 that takes the HashTag and returns Unit; the ? super
     * HashTag bound lets a function over any supertype of HashTag be passed, and null is allowed.
     */
    SolicitArticleBannerModelBuilder setOnHashTagClickListener(@Nullable Function1<? super HashTag, Unit> onHashTagClickListener);

    /**
     * The id overloads take numbers, one or more strings, a string with a long, or one or two
     * longs.
     */
    SolicitArticleBannerModelBuilder id(@androidx.annotation.Nullable Number... ids);

    SolicitArticleBannerModelBuilder setHashTag(@NotNull HashTag hashTag);

    SolicitArticleBannerModelBuilder setOnModelBoundListener(OnModelBoundListener<SolicitArticleBannerViewModel, SolicitArticleBannerView> onModelBoundListener);

    SolicitArticleBannerModelBuilder id(@androidx.annotation.Nullable CharSequence key);

    SolicitArticleBannerModelBuilder id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys);

    SolicitArticleBannerModelBuilder id(@androidx.annotation.Nullable CharSequence key, long secondaryKey);

    SolicitArticleBannerModelBuilder setOnVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<SolicitArticleBannerViewModel, SolicitArticleBannerView> onVisibilityStateChangedListener);

    SolicitArticleBannerModelBuilder setOnVisibilityChangedListener(OnModelVisibilityChangedListener<SolicitArticleBannerViewModel, SolicitArticleBannerView> onVisibilityChangedListener);

    SolicitArticleBannerModelBuilder setOnModelUnboundListener(OnModelUnboundListener<SolicitArticleBannerViewModel, SolicitArticleBannerView> onModelUnboundListener);

    SolicitArticleBannerModelBuilder id(long id);

    SolicitArticleBannerModelBuilder id(long id1, long id2);

    SolicitArticleBannerModelBuilder spanSizeOverride(@androidx.annotation.Nullable SpanSizeOverrideCallback spanSizeOverride);
}
