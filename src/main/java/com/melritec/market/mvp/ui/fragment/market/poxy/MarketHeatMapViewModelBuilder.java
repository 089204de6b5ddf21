/*
 * Declares the chainable setters for a MarketHeatMapViewModel. They set the global industry list,
 * an updateHeight value, a language string, a refreshFlagByScreen string and the greenUpRedDown
 * boolean, along with Epoxy ids, bind, unbind and visibility listeners and a span-size override.
 * Each setter returns the builder, so a model can be configured in one chained expression.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.market.mvvm.entity.GlobalIndustryData;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * A builder interface for model {@link MarketHeatMapViewModel}.
 */
@EpoxyBuildScope
public interface MarketHeatMapViewModelBuilder {
  MarketHeatMapViewModelBuilder id(@Nullable Number... ids);

  /**
   * updateHeight is a plain int with no range annotation, so zero or negative values pass through
   * the builder unchecked.
   */
  MarketHeatMapViewModelBuilder updateHeight(int updateHeight);

  MarketHeatMapViewModelBuilder onBind(
      OnModelBoundListener<MarketHeatMapViewModel, MarketHeatMapView> listener);

  MarketHeatMapViewModelBuilder id(@Nullable CharSequence key);

  MarketHeatMapViewModelBuilder id(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys);

  /**
   * The language is marked not-null, unlike the id setters, so a value must always be supplied.
   */
  MarketHeatMapViewModelBuilder language(@NotNull String language);

  MarketHeatMapViewModelBuilder id(@Nullable CharSequence key,
      long id);

  MarketHeatMapViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MarketHeatMapViewModel, MarketHeatMapView> listener);

  MarketHeatMapViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<MarketHeatMapViewModel, MarketHeatMapView> listener);

  MarketHeatMapViewModelBuilder onUnbind(
      OnModelUnboundListener<MarketHeatMapViewModel, MarketHeatMapView> listener);

  MarketHeatMapViewModelBuilder id(long id);

  MarketHeatMapViewModelBuilder id(long id1, long id2);

  MarketHeatMapViewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Like language, this flag is marked not-null, so callers must supply a string rather than null.
   */
  MarketHeatMapViewModelBuilder refreshFlagByScreen(@NotNull String refreshFlagByScreen);

  /**
   * This nullable uses the JetBrains annotation, while the id setters use the AndroidX one; both
   * only describe nullability. The wildcard accepts lists of any GlobalIndustryData subtype.
   */
  MarketHeatMapViewModelBuilder listGlobal(
      @org.jetbrains.annotations.Nullable List<? extends GlobalIndustryData> listGlobal);

  MarketHeatMapViewModelBuilder greenUpRedDown(boolean greenUpRedDown);
}
