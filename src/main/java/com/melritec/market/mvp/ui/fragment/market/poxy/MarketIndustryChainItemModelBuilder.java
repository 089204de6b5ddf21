package com.melritec.market.mvp.ui.fragment.market.poxy;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.market.mvvm.entity.StockIndustryChainBean;

import org.jetbrains.annotations.Nullable;

/**
 * A builder interface to set attributes of {@link MarketIndustryChainItemModel}.
 * <p>
 * This interface lets many methods return the same type for cleaner code through chaining.
 */
@EpoxyBuildScope
public interface MarketIndustryChainItemModelBuilder {

  /**
   * @param key The unique id for this model.
   * @return this builder for method chaining.
   */
  MarketIndustryChainItemModelBuilder id(@androidx.annotation.Nullable CharSequence key);

  /**
   * @param id This value will be hashed to generate a long used as the adapter id.
   * @return this builder for method chaining.
   */
  MarketIndustryChainItemModelBuilder id(long id);

  /**
   * @param id1 This value, combined with id2, will be hashed to generate a long used as the adapter
   *            id.
   * @param id2 This value, combined with id1, will be hashed to generate a long used as the adapter
   *            id.
   * @return this builder for method chaining.
   */
  MarketIndustryChainItemModelBuilder id(long id1, long id2);

  /**
   * @param key1 This value, combined with key2, will be hashed to generate a long used as the
   *             adapter id.
   * @param key2 This value, combined with key1, will be hashed to generate a long used as the
   *             adapter id.
   * @return this builder for method chaining.
   */
  MarketIndustryChainItemModelBuilder id(@androidx.annotation.Nullable CharSequence key1, long key2);

  /**
   * @param key1 This value, combined with the other keys, will be hashed to generate a long used as
   *             the adapter id.
   * @param keys2 These values, combined with key1, will be hashed to generate a long used as the
   *              adapter id.
   * @return this builder for method chaining.
   */
  MarketIndustryChainItemModelBuilder id(@androidx.annotation.Nullable CharSequence key1,
      @androidx.annotation.Nullable CharSequence... keys2);

  /**
   * @param keys These values will be hashed to generate a long used as the adapter id.
   * @return this builder for method chaining.
   */
  MarketIndustryChainItemModelBuilder id(@androidx.annotation.Nullable Number... keys);

  /**
   * @param spanSizeOverride A callback to determine the number of spans this model uses.
   * @return this builder for method chaining.
   */
  MarketIndustryChainItemModelBuilder spanSizeOverride(
      @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * @param layoutRes The layout resource used to display the model.
   * @return this builder for method chaining.
   */
  MarketIndustryChainItemModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * Sets the chain bean for this row; null is allowed by the annotation. It takes a
   * StockIndustryChainBean rather than the IndustrialChainModel used by
   * IndustrialChainItemModelBuilder, so the two builders are not interchangeable.
   */
  MarketIndustryChainItemModelBuilder dataModel(@Nullable StockIndustryChainBean
      stockIndustryChain);

  MarketIndustryChainItemModelBuilder type(int type);

  MarketIndustryChainItemModelBuilder counterId(@Nullable String counterId);

  MarketIndustryChainItemModelBuilder stockName(@Nullable String stockName);

  MarketIndustryChainItemModelBuilder positionName(@Nullable String positionName);

  MarketIndustryChainItemModelBuilder position(int position);

  MarketIndustryChainItemModelBuilder industryId(int industryId);

  /**
   * Register a listener that will be called when this model is bound to a view.
   *
   * @param listener The callback to be invoked.
   * @return this builder for method chaining.
   */
  MarketIndustryChainItemModelBuilder onBind(
      OnModelBoundListener<MarketIndustryChainItemModel, MarketIndustryChainItemModelView> listener);

  /**
   * Register a listener that will be called when this model's visibility state changes.
   *
   * @param listener The callback to be invoked.
   * @return this builder for method chaining.
   */
  MarketIndustryChainItemModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MarketIndustryChainItemModel, MarketIndustryChainItemModelView> listener);

  /**
   * Register a listener that will be called when this model's visibility changes on screen.
   *
   * @param listener The callback to be invoked.
   * @return this builder for method chaining.
   */
  MarketIndustryChainItemModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<MarketIndustryChainItemModel, MarketIndustryChainItemModelView> listener);

  /**
   * Register a listener that will be called when this model is unbound from a view.
   *
   * @param listener The callback to be invoked.
   * @return this builder for method chaining.
   */
  MarketIndustryChainItemModelBuilder onUnbind(
      OnModelUnboundListener<MarketIndustryChainItemModel, MarketIndustryChainItemModelView> listener);
}
