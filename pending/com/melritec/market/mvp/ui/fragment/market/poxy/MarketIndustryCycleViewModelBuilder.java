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
 * Generated builder used to build epoxy models for {@link MarketIndustryCycleView}.
 */
@EpoxyBuildScope
public interface MarketIndustryCycleViewModelBuilder {

  /**
   * The id for the model.
   */
  MarketIndustryCycleViewModelBuilder id(long id);

  /**
   * The id for the model.
   */
  MarketIndustryCycleViewModelBuilder id(long id1, long id2);

  /**
   * The id for the model.
   */
  MarketIndustryCycleViewModelBuilder id(@Nullable CharSequence key);

  /**
   * The id for the model.
   */
  MarketIndustryCycleViewModelBuilder id(@Nullable CharSequence key1, long key2);

  /**
   * The id for the model.
   */
  MarketIndustryCycleViewModelBuilder id(@Nullable CharSequence key1,
      @Nullable CharSequence... keyN);

  /**
   * The id for the model.
   */
  MarketIndustryCycleViewModelBuilder id(@Nullable Number... keyN);

  /**
   * Callback called when onBind occurs for this model and view.
   */
  MarketIndustryCycleViewModelBuilder onBind(
      OnModelBoundListener<MarketIndustryCycleViewModel_, MarketIndustryCycleView> onModelBoundListener);

  /**
   * Callback called when onUnbind occurs for this model and view.
   */
  MarketIndustryCycleViewModelBuilder onUnbind(
      OnModelUnboundListener<MarketIndustryCycleViewModel_, MarketIndustryCycleView> onModelUnboundListener);

  /**
   * Callback called when onVisibilityStateChanged occurs for this model and view.
   */
  MarketIndustryCycleViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MarketIndustryCycleViewModel_, MarketIndustryCycleView> onModelVisibilityStateChangedListener);

  /**
   * Callback called when onVisibilityChanged occurs for this model and view.
   */
  MarketIndustryCycleViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<MarketIndustryCycleViewModel_, MarketIndustryCycleView> onModelVisibilityChangedListener);

  /**
   * Null is allowed. The callback decides how many grid spans this carousel takes. The carousel
   * setters that follow set its models, how many views show at once, prefetch count, fixed size,
   * and padding. Padding can be given in dp, as a Carousel.Padding spec or as a dimen resource.
   */
  MarketIndustryCycleViewModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * Adds Models to Carousel, models here will completely replace currently set models.
   */
  MarketIndustryCycleViewModelBuilder models(
      @NonNull List<? extends EpoxyModel<?>> models);

  /**
   * Set how many views should be shown on screen at once.
   */
  MarketIndustryCycleViewModelBuilder numViewsToShowOnScreen(float numViewsToShowOnScreen);

  /**
   * Set the number of items to prefetch while scrolling.
   */
  MarketIndustryCycleViewModelBuilder initialPrefetchItemCount(int initialPrefetchItemCount);

  /**
   * Set whether the carousel has fixed size.
   */
  MarketIndustryCycleViewModelBuilder hasFixedSize(boolean hasFixedSize);

  /**
   * Use a padding in dp for this carousel.
   */
  MarketIndustryCycleViewModelBuilder paddingDp(@Dimension(unit = Dimension.DP) int paddingDp);

  /**
   * Use an existing padding spec to set padding for this carousel.
   */
  MarketIndustryCycleViewModelBuilder padding(@Nullable Carousel.Padding padding);

  /**
   * Use a padding from a dimen resource for this carousel.
   */
  MarketIndustryCycleViewModelBuilder paddingRes(@DimenRes int paddingRes);
}
