package com.melritec.market.mvp.ui.fragment.market.poxy;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.market.mvvm.entity.IndustrialChainModel;

import org.jetbrains.annotations.Nullable;

/**
 * A builder interface to set attributes of {@link IndustrialChainItemModel}.
 * <p>
 * This interface lets many methods return the same type for cleaner code through chaining.
 */
@EpoxyBuildScope
public interface IndustrialChainItemModelBuilder {

  /**
   * @param key The unique id for this model.
   * @return this builder for method chaining.
   */
  IndustrialChainItemModelBuilder id(@androidx.annotation.Nullable CharSequence key);

  /**
   * @param id This value will be hashed to generate a long used as the adapter id.
   * @return this builder for method chaining.
   */
  IndustrialChainItemModelBuilder id(long id);

  /**
   * @param id1 This value, combined with id2, will be hashed to generate a long used as the adapter
   *            id.
   * @param id2 This value, combined with id1, will be hashed to generate a long used as the adapter
   *            id.
   * @return this builder for method chaining.
   */
  IndustrialChainItemModelBuilder id(long id1, long id2);

  /**
   * @param key1 This value, combined with key2, will be hashed to generate a long used as the
   *             adapter id.
   * @param key2 This value, combined with key1, will be hashed to generate a long used as the
   *             adapter id.
   * @return this builder for method chaining.
   */
  IndustrialChainItemModelBuilder id(@androidx.annotation.Nullable CharSequence key1, long key2);

  /**
   * @param key1 This value, combined with the other keys, will be hashed to generate a long used as
   *             the adapter id.
   * @param keys2 These values, combined with key1, will be hashed to generate a long used as the
   *              adapter id.
   * @return this builder for method chaining.
   */
  IndustrialChainItemModelBuilder id(@androidx.annotation.Nullable CharSequence key1,
      @androidx.annotation.Nullable CharSequence... keys2);

  /**
   * @param keys These values will be hashed to generate a long used as the adapter id.
   * @return this builder for method chaining.
   */
  IndustrialChainItemModelBuilder id(@androidx.annotation.Nullable Number... keys);

  /**
   * @param spanSizeOverride A callback to determine the number of spans this model uses.
   * @return this builder for method chaining.
   */
  IndustrialChainItemModelBuilder spanSizeOverride(
      @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * @param layoutRes The layout resource used to display the model.
   * @return this builder for method chaining.
   */
  IndustrialChainItemModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * Sets the chain data the row carries; the parameter is marked nullable, so null is an accepted
   * value. Like every setter here, it returns this builder so calls can be chained.
   */
  IndustrialChainItemModelBuilder industrialChain(@Nullable IndustrialChainModel industrialChain);

  /**
   * A fixed span count kept as its own attribute, separate from the spanSizeOverride callback
   * above.
   */
  IndustrialChainItemModelBuilder spanSize(int spanSize);

  /**
   * Three separate title slots, numbered 1 to 3. Each one takes null on its own, so any of them
   * may be left empty.
   */
  IndustrialChainItemModelBuilder titleName1(@Nullable String titleName1);

  IndustrialChainItemModelBuilder titleName2(@Nullable String titleName2);

  IndustrialChainItemModelBuilder titleName3(@Nullable String titleName3);

  /**
   * Takes a raw int with no color or resource annotation, so lint will not check whether a color
   * resource id or a packed color value is passed.
   */
  IndustrialChainItemModelBuilder dividerColor(int dividerColor);

  IndustrialChainItemModelBuilder dividerHeight(int dividerHeight);

  /**
   * A primitive boolean, so there is no null state to pass here, unlike the title setters.
   */
  IndustrialChainItemModelBuilder showPosition(boolean showPosition);

  /**
   * Register a listener that will be called when this model is bound to a view.
   *
   * @param listener The callback to be invoked.
   * @return this builder for method chaining.
   */
  IndustrialChainItemModelBuilder onBind(
      OnModelBoundListener<IndustrialChainItemModel, IndustrialChainItemModelView> listener);

  /**
   * Register a listener that will be called when this model's visibility state changes.
   *
   * @param listener The callback to be invoked.
   * @return this builder for method chaining.
   */
  IndustrialChainItemModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<IndustrialChainItemModel, IndustrialChainItemModelView> listener);

  /**
   * Register a listener that will be called when this model's visibility changes on screen.
   *
   * @param listener The callback to be invoked.
   * @return this builder for method chaining.
   */
  IndustrialChainItemModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<IndustrialChainItemModel, IndustrialChainItemModelView> listener);

  /**
   * Register a listener that will be called when this model is unbound from a view.
   *
   * @param listener The callback to be invoked.
   * @return this builder for method chaining.
   */
  IndustrialChainItemModelBuilder onUnbind(
      OnModelUnboundListener<IndustrialChainItemModel, IndustrialChainItemModelView> listener);
}
