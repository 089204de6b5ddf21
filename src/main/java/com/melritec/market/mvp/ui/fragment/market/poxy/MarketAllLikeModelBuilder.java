/*
 * Declares the chainable setters that configure a MarketAllLikeModel bound to
 * MarketAllLikePoxyView. These cover a nullable list of MarketShowLike entries, a required title
 * and subtitle, loading, empty and collapsed flags, and a nullable like-click listener, along with
 * Epoxy's id, span-size and lifecycle-listener setters. Every method returns the builder, so calls
 * chain into one expression.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.market.mvp.model.entity.MarketShowLike;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Interface used to "build" models.
 */
@EpoxyBuildScope
public interface MarketAllLikeModelBuilder {

    /**
     * Accepts a list of any MarketShowLike subtype, or null.
     */
    MarketAllLikeModelBuilder setLikes(@Nullable List<? extends MarketShowLike> likes);

    MarketAllLikeModelBuilder setTitle(@NotNull java.lang.String title);

    /**
     * loading, empty and collapsed are separate booleans that are set independently. This
     * interface imposes no rule on how they combine.
     */
    MarketAllLikeModelBuilder setLoading(boolean loading);

    /**
     * OnLikeClickListener is nested in MarketAllLikePoxyView, and null is accepted here.
     */
    MarketAllLikeModelBuilder setLikeClickListener(
            @Nullable MarketAllLikePoxyView.OnLikeClickListener likeClickListener);

    /**
     * Each id form derives the model's single id from its arguments.
     */
    MarketAllLikeModelBuilder ids(@androidx.annotation.Nullable java.lang.Number... ids);

    MarketAllLikeModelBuilder onBind(OnModelBoundListener<MarketAllLikeModel, MarketAllLikePoxyView> listener);

    MarketAllLikeModelBuilder idString(@androidx.annotation.Nullable java.lang.CharSequence id);

    MarketAllLikeModelBuilder idStrings(@androidx.annotation.Nullable java.lang.CharSequence id, @androidx.annotation.Nullable java.lang.CharSequence... idSuffixes);

    MarketAllLikeModelBuilder idWithSalt(@androidx.annotation.Nullable java.lang.CharSequence id, long salt);

    MarketAllLikeModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<MarketAllLikeModel, MarketAllLikePoxyView> listener);

    MarketAllLikeModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<MarketAllLikeModel, MarketAllLikePoxyView> listener);

    MarketAllLikeModelBuilder onUnbind(OnModelUnboundListener<MarketAllLikeModel, MarketAllLikePoxyView> listener);

    MarketAllLikeModelBuilder id(long id);

    MarketAllLikeModelBuilder idPair(long id1, long id2);

    MarketAllLikeModelBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    MarketAllLikeModelBuilder setSubtitle(@NotNull java.lang.String subtitle);

    MarketAllLikeModelBuilder setEmpty(boolean empty);

    MarketAllLikeModelBuilder setCollapsed(boolean collapsed);
}
