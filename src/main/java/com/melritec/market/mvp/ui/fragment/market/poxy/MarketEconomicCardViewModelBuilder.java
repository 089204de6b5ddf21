/*
 * Declares the chained setter contract for an Epoxy model of the economic card view. Every method
 * returns the builder, so the card's entity, size limit, id, lifecycle and visibility listeners
 * and span size override can all be set in one expression. @EpoxyBuildScope marks it as a Kotlin
 * DSL scope, so calls inside nested builder blocks don't resolve to an outer builder by accident.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.market.mvp.model.entity.MarketEconomicEntity;

import org.jetbrains.annotations.Nullable;

@EpoxyBuildScope
public interface MarketEconomicCardViewModelBuilder {
    /**
     * Accepts null for the entity, as the annotation allows.
     */
    MarketEconomicCardViewModelBuilder setEconomicEntity(@Nullable MarketEconomicEntity economicEntity);

    MarketEconomicCardViewModelBuilder setMaxSize(int maxSize);

    /**
     * The id overloads all set the model's Epoxy id, so one of them is enough. A later call
     * replaces the id set by an earlier one.
     */
    MarketEconomicCardViewModelBuilder id(@androidx.annotation.Nullable Number... ids);

    MarketEconomicCardViewModelBuilder onBind(OnModelBoundListener<MarketEconomicCardViewModel, MarketEconomicCardView> listener);

    MarketEconomicCardViewModelBuilder id(@androidx.annotation.Nullable CharSequence key);

    MarketEconomicCardViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys);

    MarketEconomicCardViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, long id);

    MarketEconomicCardViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<MarketEconomicCardViewModel, MarketEconomicCardView> listener);

    MarketEconomicCardViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<MarketEconomicCardViewModel, MarketEconomicCardView> listener);

    MarketEconomicCardViewModelBuilder onUnbind(OnModelUnboundListener<MarketEconomicCardViewModel, MarketEconomicCardView> listener);

    MarketEconomicCardViewModelBuilder id(long id);

    MarketEconomicCardViewModelBuilder id(long id1, long id2);

    MarketEconomicCardViewModelBuilder setSpanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
