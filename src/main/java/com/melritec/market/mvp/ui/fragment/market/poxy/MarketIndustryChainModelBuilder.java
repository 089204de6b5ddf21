/*
 * Declares the chainable builder for a MarketIndustryChainModelViewModel shown in a
 * MarketIndustryChainModelView, used inside Epoxy's build scope. Besides the id, span and listener
 * setters, it exposes layout and a models setter that takes IndustrialChainModel entities rather
 * than Epoxy models.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.melritec.market.mvvm.entity.IndustrialChainModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@EpoxyBuildScope
public interface MarketIndustryChainModelBuilder {
  /**
   * The id overloads give the model its identity for Epoxy diffing. Models with the same resulting
   * id are treated as the same item.
   */
  MarketIndustryChainModelBuilder id(long id);

  MarketIndustryChainModelBuilder id(long id1, long id2);

  MarketIndustryChainModelBuilder id(@Nullable CharSequence key);

  MarketIndustryChainModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... keys);

  MarketIndustryChainModelBuilder id(@Nullable CharSequence key, long id);

  MarketIndustryChainModelBuilder id(@Nullable Number... others);

  /**
   * layout replaces the model's default layout resource.
   */
  MarketIndustryChainModelBuilder layout(@LayoutRes int layoutRes);

  MarketIndustryChainModelBuilder spanSizeOverride(@Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * The listener type parameters name MarketIndustryChainModelViewModel and
   * MarketIndustryChainModelView, so callbacks receive both without casting.
   */
  MarketIndustryChainModelBuilder onBind(com.airbnb.epoxy.OnModelBoundListener<MarketIndustryChainModelViewModel, MarketIndustryChainModelView> listener);

  MarketIndustryChainModelBuilder onUnbind(OnModelUnboundListener<MarketIndustryChainModelViewModel, MarketIndustryChainModelView> listener);

  MarketIndustryChainModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MarketIndustryChainModelViewModel, MarketIndustryChainModelView> listener);

  MarketIndustryChainModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<MarketIndustryChainModelViewModel, MarketIndustryChainModelView> listener);

  MarketIndustryChainModelBuilder models(@NotNull List<IndustrialChainModel> models);
}
