/*
 * Declares the chainable calls for building a temperature detail row: one nullable
 * TemperatureMarketDataItem, four listener setters, id overloads and a span-size override. Every
 * method returns the builder, so a row is configured in a single chain.
 */
package com.melritec.market.mvp.ui.fragment.market.viewmodel;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.market.mvvm.entity.TemperatureMarketDataItem;

import org.jetbrains.annotations.Nullable;

@EpoxyBuildScope
public interface MarketTemperatureDetailViewModelBuilder {

  /**
   * Nullable. The item is handed to the detail view when the row binds.
   */
  MarketTemperatureDetailViewModelBuilder setItemData(@Nullable TemperatureMarketDataItem itemData);

  /**
   * The id overloads accept numbers, one or more strings, or a string with a long, and a stable id
   * lets the list keep the same row across updates.
   */
  MarketTemperatureDetailViewModelBuilder id(@androidx.annotation.Nullable Number... ids);

  MarketTemperatureDetailViewModelBuilder setBoundListener(OnModelBoundListener<MarketTemperatureDetailViewModel, MarketTemperatureDetailView> listener);

  MarketTemperatureDetailViewModelBuilder id(@androidx.annotation.Nullable CharSequence key);

  MarketTemperatureDetailViewModelBuilder id(@androidx.annotation.Nullable CharSequence keyFirst,
      @androidx.annotation.Nullable CharSequence... keyOthers);

  MarketTemperatureDetailViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, long secondKey);

  MarketTemperatureDetailViewModelBuilder setVisibilityStateListener(OnModelVisibilityStateChangedListener<MarketTemperatureDetailViewModel, MarketTemperatureDetailView> listener);

  MarketTemperatureDetailViewModelBuilder setVisibilityListener(OnModelVisibilityChangedListener<MarketTemperatureDetailViewModel, MarketTemperatureDetailView> listener);

  MarketTemperatureDetailViewModelBuilder setDetachedListener(OnModelUnboundListener<MarketTemperatureDetailViewModel, MarketTemperatureDetailView> listener);

  MarketTemperatureDetailViewModelBuilder id(long key);

  MarketTemperatureDetailViewModelBuilder id(long keyFirst, long keyOthers);

  /**
   * A non-null callback chooses the row's span size in a grid instead of the model's default.
   */
  MarketTemperatureDetailViewModelBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
