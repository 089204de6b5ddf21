/*
 * Declares a chainable builder contract for an Epoxy model of MarketQuoteChangeHeader, where each
 * method returns the builder. Beyond the usual id and lifecycle listener setters, it carries a
 * current index, a night flag and two separate integer callbacks, one for page changes and one for
 * tab changes. The listener types pair MarketQuoteChangeHeaderModel with the view, so callbacks
 * receive both.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

@EpoxyBuildScope
public interface MarketQuoteChangeHeaderBuilder {
    /**
     * The callback receives an Integer and returns Unit; null is accepted.
     */
    MarketQuoteChangeHeaderBuilder setOnPageChange(@Nullable Function1<? super Integer, Unit> listener);

    /**
     * Takes a primitive int, so an index must always be supplied when this is called.
     */
    MarketQuoteChangeHeaderBuilder setCurrentIndex(int currentIndex);

    MarketQuoteChangeHeaderBuilder idNumbers(@androidx.annotation.Nullable Number... id);

    MarketQuoteChangeHeaderBuilder setModelBoundListener(OnModelBoundListener<MarketQuoteChangeHeaderModel, MarketQuoteChangeHeader> listener);

    MarketQuoteChangeHeaderBuilder idText(@androidx.annotation.Nullable CharSequence id);

    MarketQuoteChangeHeaderBuilder idTextArray(@androidx.annotation.Nullable CharSequence id, @androidx.annotation.Nullable CharSequence... id1);

    MarketQuoteChangeHeaderBuilder idTextWithLong(@androidx.annotation.Nullable CharSequence key, long value);

    MarketQuoteChangeHeaderBuilder setVisibilityStateListener(OnModelVisibilityStateChangedListener<MarketQuoteChangeHeaderModel, MarketQuoteChangeHeader> listener);

    MarketQuoteChangeHeaderBuilder setVisibilityListener(OnModelVisibilityChangedListener<MarketQuoteChangeHeaderModel, MarketQuoteChangeHeader> listener);

    MarketQuoteChangeHeaderBuilder setUnboundListener(OnModelUnboundListener<MarketQuoteChangeHeaderModel, MarketQuoteChangeHeader> listener);

    MarketQuoteChangeHeaderBuilder idLong(long id);

    MarketQuoteChangeHeaderBuilder idLongPair(long id1, long id2);

    MarketQuoteChangeHeaderBuilder setSpanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * Has the same callback shape as setOnPageChange but is set separately, so a caller may supply
     * either one, both or neither.
     */
    MarketQuoteChangeHeaderBuilder setOnTabChange(@Nullable Function1<? super Integer, Unit> listener);

    MarketQuoteChangeHeaderBuilder setNight(boolean night);
}
