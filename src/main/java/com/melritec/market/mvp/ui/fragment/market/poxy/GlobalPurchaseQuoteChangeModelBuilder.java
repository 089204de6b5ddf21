/*
 * Declares the chainable setters that configure GlobalPurchaseQuoteChangeViewModel: a nullable
 * market string, the Epoxy id in several forms, a span-size override, and bind, unbind and
 * visibility listeners. Every method returns the builder, so one expression can configure a whole
 * model. GlobalPurchaseQuoteChangeViewModel implements each of them by doing its work and
 * returning this.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import org.jetbrains.annotations.Nullable;

/**
 * Interface used to "build" models.
 */
@EpoxyBuildScope
public interface GlobalPurchaseQuoteChangeModelBuilder {

    /**
     * The implementing model calls onMutation and stores the value. It hands the value to the view
     * on bind, and null is passed on as is.
     */
    GlobalPurchaseQuoteChangeModelBuilder setMarket(@Nullable java.lang.String market);

    GlobalPurchaseQuoteChangeModelBuilder ids(@androidx.annotation.Nullable java.lang.Number... ids);

    GlobalPurchaseQuoteChangeModelBuilder onBind(
            OnModelBoundListener<GlobalPurchaseQuoteChangeViewModel, GlobalPurchaseQuoteChangeView> listener);

    GlobalPurchaseQuoteChangeModelBuilder idString(
            @androidx.annotation.Nullable java.lang.CharSequence id);

    GlobalPurchaseQuoteChangeModelBuilder idStrings(
            @androidx.annotation.Nullable java.lang.CharSequence id,
            @androidx.annotation.Nullable java.lang.CharSequence... idSuffixes);

    GlobalPurchaseQuoteChangeModelBuilder idWithSalt(
            @androidx.annotation.Nullable java.lang.CharSequence id, long salt);

    GlobalPurchaseQuoteChangeModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<GlobalPurchaseQuoteChangeViewModel, GlobalPurchaseQuoteChangeView> listener);

    GlobalPurchaseQuoteChangeModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<GlobalPurchaseQuoteChangeViewModel, GlobalPurchaseQuoteChangeView> listener);

    GlobalPurchaseQuoteChangeModelBuilder onUnbind(
            OnModelUnboundListener<GlobalPurchaseQuoteChangeViewModel, GlobalPurchaseQuoteChangeView> listener);

    /**
     * Each id form derives the model's single id from its arguments. In the implementation,
     * idPair, idString, idWithSalt, idStrings and ids each call the matching EpoxyModel id
     * overload through super.
     */
    GlobalPurchaseQuoteChangeModelBuilder id(long id);

    GlobalPurchaseQuoteChangeModelBuilder idPair(long id1, long id2);

    GlobalPurchaseQuoteChangeModelBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
