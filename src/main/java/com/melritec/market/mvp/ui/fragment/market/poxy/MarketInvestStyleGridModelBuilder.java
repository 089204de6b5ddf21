/*
 * Declares the chainable builder for a MarketInvestStyleGridModel_ shown in a
 * MarketInvestStyleGridView, used inside Epoxy's build scope. Its settings share names with
 * Epoxy's Carousel options: child models, how many views fit on screen, prefetch count, fixed size
 * and padding. It also has a layout-change listener and the usual bind, unbind and visibility
 * listeners. Every method returns the builder, so settings chain.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy;

import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.Dimension;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.OnModelUnboundListener;

import java.util.List;

@EpoxyBuildScope
public interface MarketInvestStyleGridModelBuilder {
  /**
   * The id overloads give the model its identity for Epoxy diffing. Models with the same resulting
   * id are treated as the same item.
   */
  MarketInvestStyleGridModelBuilder id(long id);

  MarketInvestStyleGridModelBuilder id(long id1, long id2);

  MarketInvestStyleGridModelBuilder id(@Nullable CharSequence key);

  MarketInvestStyleGridModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... keys);

  MarketInvestStyleGridModelBuilder id(@Nullable CharSequence key, long id);

  MarketInvestStyleGridModelBuilder id(@Nullable Number... others);

  MarketInvestStyleGridModelBuilder spanSizeOverride(@Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  MarketInvestStyleGridModelBuilder models(@NonNull List<? extends com.airbnb.epoxy.EpoxyModel<?>> models);

  /**
   * The parameter is a float, so a fractional count can be passed.
   */
  MarketInvestStyleGridModelBuilder numViewsToShowOnScreen(float numViewsToShowOnScreen);

  MarketInvestStyleGridModelBuilder initialPrefetchItemCount(int initialPrefetchItemCount);

  MarketInvestStyleGridModelBuilder hasFixedSize(boolean hasFixedSize);

  /**
   * Padding can be set three ways: a dp value, a Carousel.Padding object or a dimension resource.
   */
  MarketInvestStyleGridModelBuilder paddingDp(@Dimension(unit = Dimension.DP) int paddingDp);

  MarketInvestStyleGridModelBuilder padding(@Nullable Carousel.Padding padding);

  MarketInvestStyleGridModelBuilder paddingRes(@DimenRes int paddingRes);

  /**
   * The layout-change listener is nullable.
   */
  MarketInvestStyleGridModelBuilder onLayoutChange(@org.jetbrains.annotations.Nullable View.OnLayoutChangeListener listener);

  /**
   * The listener type parameters name MarketInvestStyleGridModel_ and MarketInvestStyleGridView,
   * so callbacks receive both without casting.
   */
  MarketInvestStyleGridModelBuilder onBind(com.airbnb.epoxy.OnModelBoundListener<MarketInvestStyleGridModel_, MarketInvestStyleGridView> listener);

  MarketInvestStyleGridModelBuilder onUnbind(OnModelUnboundListener<MarketInvestStyleGridModel_, MarketInvestStyleGridView> listener);

  MarketInvestStyleGridModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MarketInvestStyleGridModel_, MarketInvestStyleGridView> listener);

  MarketInvestStyleGridModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<MarketInvestStyleGridModel_, MarketInvestStyleGridView> listener);
}
