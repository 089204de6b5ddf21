/*
 * Declares a chainable builder contract for an Epoxy model of MarketRankTabChildView; every method
 * returns the builder, so calls chain in one expression. It sets a night flag, a nullable list of
 * title strings, the current index and a click listener typed to the view's ChildClickListener. It
 * also declares the usual id overloads and lifecycle listener setters, typed to the
 * MarketRankTabChildViewModel and view pair.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@EpoxyBuildScope
public abstract interface MarketRankTabChildViewBuilder {
  MarketRankTabChildViewBuilder setNight(boolean night);

  /**
   * Null is allowed for the titles list.
   */
  MarketRankTabChildViewBuilder setTitles(@Nullable List<String> titles);

  MarketRankTabChildViewBuilder setCurrentIndex(int currentIndex);

  /**
   * Takes the view's own ChildClickListener type rather than a Kotlin function; null is accepted.
   */
  MarketRankTabChildViewBuilder setChildClickListener(@Nullable MarketRankTabChildView.ChildClickListener listener);

  MarketRankTabChildViewBuilder idNumbers(@androidx.annotation.Nullable Number... id);

  MarketRankTabChildViewBuilder setModelBoundListener(OnModelBoundListener<MarketRankTabChildViewModel, MarketRankTabChildView> listener);

  MarketRankTabChildViewBuilder idText(@androidx.annotation.Nullable CharSequence id);

  MarketRankTabChildViewBuilder idTextArray(@androidx.annotation.Nullable CharSequence id, @androidx.annotation.Nullable CharSequence... id1);

  MarketRankTabChildViewBuilder idTextWithLong(@androidx.annotation.Nullable CharSequence key, long value);

  MarketRankTabChildViewBuilder setVisibilityStateListener(OnModelVisibilityStateChangedListener<MarketRankTabChildViewModel, MarketRankTabChildView> listener);

  MarketRankTabChildViewBuilder setVisibilityListener(OnModelVisibilityChangedListener<MarketRankTabChildViewModel, MarketRankTabChildView> listener);

  MarketRankTabChildViewBuilder setUnboundListener(OnModelUnboundListener<MarketRankTabChildViewModel, MarketRankTabChildView> listener);

  MarketRankTabChildViewBuilder idLong(long id);

  MarketRankTabChildViewBuilder idLongPair(long id1, long id2);

  /**
   * Takes Epoxy's span-size callback, which lets the span count be chosen per grid item; null is
   * accepted.
   */
  MarketRankTabChildViewBuilder setSpanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
