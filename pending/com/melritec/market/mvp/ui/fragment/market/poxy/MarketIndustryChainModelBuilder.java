package com.melritec.market.mvp.ui.fragment.market.poxy;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.a1_2;
import com.airbnb.epoxy.b1_2;
import com.airbnb.epoxy.z0_2;
import com.melritec.market.mvvm.entity.IndustrialChainModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Builder for a MarketIndustryChainModelViewModel bound to a MarketIndustryChainModelView. Unlike
 * the carousel-style builders, it takes a layout resource and a typed list of IndustrialChainModel
 * instead of child models.
 */
@EpoxyBuildScope
public interface MarketIndustryChainModelBuilder {
  MarketIndustryChainModelBuilder id(long id);

  MarketIndustryChainModelBuilder id(long id1, long id2);

  MarketIndustryChainModelBuilder id(@Nullable CharSequence key);

  MarketIndustryChainModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... keys);

  MarketIndustryChainModelBuilder id(@Nullable CharSequence key, long id);

  MarketIndustryChainModelBuilder id(@Nullable Number... others);

  MarketIndustryChainModelBuilder layout(@LayoutRes int layoutRes);

  MarketIndustryChainModelBuilder spanSizeOverride(@Nullable com.airbnb.epoxy.s_2.c spanSizeOverride);

  MarketIndustryChainModelBuilder onBind(com.airbnb.epoxy.u0_2<MarketIndustryChainModelViewModel, MarketIndustryChainModelView> listener);

  MarketIndustryChainModelBuilder onUnbind(z0_2<MarketIndustryChainModelViewModel, MarketIndustryChainModelView> listener);

  MarketIndustryChainModelBuilder onVisibilityStateChanged(
      b1_2<MarketIndustryChainModelViewModel, MarketIndustryChainModelView> listener);

  MarketIndustryChainModelBuilder onVisibilityChanged(
      a1_2<MarketIndustryChainModelViewModel, MarketIndustryChainModelView> listener);

  MarketIndustryChainModelBuilder models(@NotNull List<IndustrialChainModel> models);
}
