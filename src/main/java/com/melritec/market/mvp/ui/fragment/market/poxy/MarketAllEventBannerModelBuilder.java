/*
 * Declares the chainable setters for a banner list item built with Epoxy. It covers ids, the
 * bound, unbound and two visibility callbacks, a span-size override, the banner list and the
 * banner display style. Every setter returns the builder, so calls can be chained.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.common.global.entity.Banner;
import banner.BannerDisplayStyle;

import java.util.List;

@EpoxyBuildScope
public interface MarketAllEventBannerModelBuilder {

  MarketAllEventBannerModelBuilder setIds(@Nullable Number... ids);

  MarketAllEventBannerModelBuilder setOnModelBoundListener(
      OnModelBoundListener<MarketAllEventBannerViewModel_, MarketAllEventBannerView> listener);

  MarketAllEventBannerModelBuilder setStringId(@Nullable CharSequence id);

  MarketAllEventBannerModelBuilder setStringIds(@Nullable CharSequence id,
      @Nullable CharSequence... idSuffixes);

  MarketAllEventBannerModelBuilder setIdWithSalt(@Nullable CharSequence id, long salt);

  MarketAllEventBannerModelBuilder setOnModelVisibilityStateChangedListener(
      OnModelVisibilityStateChangedListener<MarketAllEventBannerViewModel_, MarketAllEventBannerView> listener);

  /**
   * Takes a nullable list, so a caller may clear the banners by passing null.
   */
  MarketAllEventBannerModelBuilder setBanners(@Nullable List<Banner> banners);

  MarketAllEventBannerModelBuilder setOnModelVisibilityChangedListener(
      OnModelVisibilityChangedListener<MarketAllEventBannerViewModel_, MarketAllEventBannerView> listener);

  MarketAllEventBannerModelBuilder setOnModelUnboundListener(
      OnModelUnboundListener<MarketAllEventBannerViewModel_, MarketAllEventBannerView> listener);

  MarketAllEventBannerModelBuilder setId(long id);

  /**
   * The display style is nullable as well and is set separately from the banner list.
   */
  MarketAllEventBannerModelBuilder setBannerStyle(@Nullable BannerDisplayStyle bannerStyle);

  MarketAllEventBannerModelBuilder setIdPair(long id1, long id2);

  MarketAllEventBannerModelBuilder setSpanSizeOverride(
      @Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
