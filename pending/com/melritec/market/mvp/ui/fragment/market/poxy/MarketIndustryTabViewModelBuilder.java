package com.melritec.market.mvp.ui.fragment.market.poxy;

import androidx.annotation.DimenRes;
import androidx.annotation.Dimension;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.List;

/**
 * Chainable builder for MarketIndustryTabLayoutModel. Each call returns the builder so ids,
 * listeners and attributes can be set in one expression.
 */
@EpoxyBuildScope
public interface MarketIndustryTabViewModelBuilder {

  MarketIndustryTabViewModelBuilder idNumbers(@Nullable Number... arg0);

  /**
   * Listener types are fixed to MarketIndustryTabLayoutModel and MarketIndustryTabLayout, so each
   * callback receives that model and view pair.
   */
  MarketIndustryTabViewModelBuilder onBind(
          OnModelBoundListener<MarketIndustryTabLayoutModel, MarketIndustryTabLayout> arg0);

  MarketIndustryTabViewModelBuilder id(@Nullable CharSequence arg0);

  MarketIndustryTabViewModelBuilder idWithSequences(@Nullable CharSequence arg0,
                                                    @Nullable CharSequence... arg1);

  MarketIndustryTabViewModelBuilder idWithLong(@Nullable CharSequence arg0, long arg1);

  MarketIndustryTabViewModelBuilder onVisibilityStateChanged(
          OnModelVisibilityStateChangedListener<MarketIndustryTabLayoutModel, MarketIndustryTabLayout> arg0);

  MarketIndustryTabViewModelBuilder onVisibilityChanged(
          OnModelVisibilityChangedListener<MarketIndustryTabLayoutModel, MarketIndustryTabLayout> arg0);

  MarketIndustryTabViewModelBuilder onUnbind(
          OnModelUnboundListener<MarketIndustryTabLayoutModel, MarketIndustryTabLayout> arg0);

  MarketIndustryTabViewModelBuilder id(long arg0);

  MarketIndustryTabViewModelBuilder id(long arg0, long arg1);

  MarketIndustryTabViewModelBuilder spanSizeOverride(
          @Nullable EpoxyModel.SpanSizeOverrideCallback arg0);

  MarketIndustryTabViewModelBuilder models(@NonNull List<? extends EpoxyModel<?>> arg0);

  /**
   * Carousel sizing is given either as a number of visible views or as an initial prefetch count.
   */
  MarketIndustryTabViewModelBuilder setNumViewsToShowOnScreen(float arg0);

  MarketIndustryTabViewModelBuilder setInitialPrefetchItemCount(int arg0);

  MarketIndustryTabViewModelBuilder setHasFixedSize(boolean arg0);

  /**
   * Padding is given in dp, as a Carousel.Padding, or as a dimension resource.
   */
  MarketIndustryTabViewModelBuilder setPaddingDp(@Dimension(unit = Dimension.DP) int arg0);

  MarketIndustryTabViewModelBuilder setPadding(@Nullable Carousel.Padding arg0);

  MarketIndustryTabViewModelBuilder setPaddingRes(@DimenRes int arg0);
}
