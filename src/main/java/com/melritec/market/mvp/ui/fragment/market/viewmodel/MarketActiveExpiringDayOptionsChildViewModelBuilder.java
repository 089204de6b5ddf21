/*
 * Declares the chainable setup calls for a list row model that shows one ExpireOptionItem in a
 * MarketActiveExpiringDayOptionsChildView. Every method returns the builder, so a caller can set
 * an id through one of the id overloads, set the item, and attach bind, unbind, visibility and
 * span size hooks in one expression. The implementing model decides how each value is stored and
 * used.
 */
package com.melritec.market.mvp.ui.fragment.market.viewmodel;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.market.mvp.ui.fragment.market.entity.ExpireOptionItem;

import org.jetbrains.annotations.Nullable;

/**
 * Marks the interface as an Epoxy builder scope, which Kotlin's DSL marker rules use to keep
 * nested builder blocks from silently calling an outer builder.
 */
@EpoxyBuildScope
public interface MarketActiveExpiringDayOptionsChildViewModelBuilder {
    MarketActiveExpiringDayOptionsChildViewModelBuilder setExpireOptionItem(@Nullable ExpireOptionItem expireOptionItem);

    /**
     * Combines all the given numbers into a single model id, so the same numbers in the same order
     * always give the same id.
     */
    MarketActiveExpiringDayOptionsChildViewModelBuilder idNumbers(@androidx.annotation.Nullable
                                                                          Number... ids);

    MarketActiveExpiringDayOptionsChildViewModelBuilder setOnBindListener(OnModelBoundListener<MarketActiveExpiringDayOptionsChildViewModel, MarketActiveExpiringDayOptionsChildView> onBind);

    /**
     * Derives the id from the text, so two rows given equal keys get the same id and collide.
     */
    MarketActiveExpiringDayOptionsChildViewModelBuilder idText(@androidx.annotation.Nullable
                                                                       CharSequence key);

    MarketActiveExpiringDayOptionsChildViewModelBuilder idTexts(@androidx.annotation.Nullable
                                                                        CharSequence key1, @androidx.annotation.Nullable
                                                                        CharSequence... otherKeys);

    /**
     * Mixes a text key with a number, so one key can tag many rows that differ only by the number.
     */
    MarketActiveExpiringDayOptionsChildViewModelBuilder idTextLong(@androidx.annotation.Nullable
                                                                           CharSequence key, long id);

    MarketActiveExpiringDayOptionsChildViewModelBuilder setOnVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<MarketActiveExpiringDayOptionsChildViewModel, MarketActiveExpiringDayOptionsChildView> onVisibilityStateChanged);

    MarketActiveExpiringDayOptionsChildViewModelBuilder setOnVisibilityChangedListener(OnModelVisibilityChangedListener<MarketActiveExpiringDayOptionsChildViewModel, MarketActiveExpiringDayOptionsChildView> onVisibilityChanged);

    /**
     * Takes an OnModelUnboundListener, while setOnVisibilityStateChangedListener takes the visibility-state
     * listener type.
     */
    MarketActiveExpiringDayOptionsChildViewModelBuilder setOnUnbindListener(OnModelUnboundListener<MarketActiveExpiringDayOptionsChildViewModel, MarketActiveExpiringDayOptionsChildView> onUnbind);

    MarketActiveExpiringDayOptionsChildViewModelBuilder id(long id);

    MarketActiveExpiringDayOptionsChildViewModelBuilder idLongLong(long id1, long id2);

    /**
     * Null clears the override, and the span size then comes from the model itself.
     */
    MarketActiveExpiringDayOptionsChildViewModelBuilder spanSizeOverride(@androidx.annotation.Nullable
                                                                                 EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
