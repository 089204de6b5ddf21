package com.melritec.market.mvp.ui.fragment.market.poxy;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.market.mvp.model.entity.ConceptBoard;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A builder interface to set attributes of {@link MarketConceptItemModel}.
 * <p>
 * This interface lets many methods return the same type for cleaner code through chaining.
 */
@EpoxyBuildScope
public interface MarketConceptItemModelBuilder {

  /**
   * @param key The unique id for this model.
   * @return this builder for method chaining.
   */
  MarketConceptItemModelBuilder id(@androidx.annotation.Nullable CharSequence key);

  /**
   * @param id This value will be hashed to generate a long used as the adapter id.
   * @return this builder for method chaining.
   */
  MarketConceptItemModelBuilder id(long id);

  /**
   * @param id1 This value, combined with id2, will be hashed to generate a long used as the adapter
   *            id.
   * @param id2 This value, combined with id1, will be hashed to generate a long used as the adapter
   *            id.
   * @return this builder for method chaining.
   */
  MarketConceptItemModelBuilder id(long id1, long id2);

  /**
   * @param key1 This value, combined with key2, will be hashed to generate a long used as the
   *             adapter id.
   * @param key2 This value, combined with key1, will be hashed to generate a long used as the
   *             adapter id.
   * @return this builder for method chaining.
   */
  MarketConceptItemModelBuilder id(@androidx.annotation.Nullable CharSequence key1, long key2);

  /**
   * @param key1 This value, combined with the other keys, will be hashed to generate a long used as
   *             the adapter id.
   * @param keys2 These values, combined with key1, will be hashed to generate a long used as the
   *              adapter id.
   * @return this builder for method chaining.
   */
  MarketConceptItemModelBuilder id(@androidx.annotation.Nullable CharSequence key1,
      @androidx.annotation.Nullable CharSequence... keys2);

  /**
   * @param keys These values will be hashed to generate a long used as the adapter id.
   * @return this builder for method chaining.
   */
  MarketConceptItemModelBuilder id(@androidx.annotation.Nullable Number... keys);

  /**
   * @param spanSizeOverride A callback to determine the number of spans this model uses.
   * @return this builder for method chaining.
   */
  MarketConceptItemModelBuilder spanSizeOverride(
      @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * This builder offers no layout method, so callers cannot choose a layout through it. Position
   * here is model data and is a separate value from the adapter position Epoxy hands to bound
   * listeners.
   */
  MarketConceptItemModelBuilder position(int position);

  /**
   * The board accepts null per its annotation. The two text setters below do not.
   */
  MarketConceptItemModelBuilder conceptBoard(@Nullable ConceptBoard conceptBoard);

  MarketConceptItemModelBuilder titleName(@NotNull String titleName);

  /**
   * Same non-null contract as titleName; the two are set independently.
   */
  MarketConceptItemModelBuilder subtitle(@NotNull String subtitle);

  /**
   * Register a listener that will be called when this model is bound to a view.
   *
   * @param listener The callback to be invoked.
   * @return this builder for method chaining.
   */
  MarketConceptItemModelBuilder onBind(
      OnModelBoundListener<MarketConceptItemModel, MarketConceptItem> listener);

  /**
   * Register a listener that will be called when this model's visibility state changes.
   *
   * @param listener The callback to be invoked.
   * @return this builder for method chaining.
   */
  MarketConceptItemModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MarketConceptItemModel, MarketConceptItem> listener);

  /**
   * Register a listener that will be called when this model's visibility changes on screen.
   *
   * @param listener The callback to be invoked.
   * @return this builder for method chaining.
   */
  MarketConceptItemModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<MarketConceptItemModel, MarketConceptItem> listener);

  /**
   * Register a listener that will be called when this model is unbound from a view.
   *
   * @param listener The callback to be invoked.
   * @return this builder for method chaining.
   */
  MarketConceptItemModelBuilder onUnbind(
      OnModelUnboundListener<MarketConceptItemModel, MarketConceptItem> listener);
}
