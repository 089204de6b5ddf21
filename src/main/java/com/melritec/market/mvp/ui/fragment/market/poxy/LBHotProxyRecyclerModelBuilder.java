/*
 * Declares the chainable builder that Epoxy's build scope uses to configure an
 * LBHotProxyRecyclerModel_ shown in an LBHotProxyRecycler view. Every method returns the builder,
 * so settings chain in one expression. Most options share names with Epoxy's Carousel settings,
 * and padding uses Carousel.Padding. Extra attributes (ids, background, itemSpacingDp) and four
 * listener setters complete it.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.Dimension;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.OnModelUnboundListener;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@EpoxyBuildScope
public interface LBHotProxyRecyclerModelBuilder {
  /**
   * Each id overload gives the model a stable identity, which Epoxy uses in diffing to match this
   * model with the one already shown.
   */
  LBHotProxyRecyclerModelBuilder id(long id);

  LBHotProxyRecyclerModelBuilder id(long id1, long id2);

  LBHotProxyRecyclerModelBuilder id(@Nullable CharSequence key);

  LBHotProxyRecyclerModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... keys);

  LBHotProxyRecyclerModelBuilder id(@Nullable CharSequence key, long id);

  LBHotProxyRecyclerModelBuilder id(@Nullable Number... others);

  LBHotProxyRecyclerModelBuilder spanSizeOverride(@Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  LBHotProxyRecyclerModelBuilder models(@NonNull List<? extends com.airbnb.epoxy.EpoxyModel<?>> models);

  LBHotProxyRecyclerModelBuilder numViewsToShowOnScreen(float numViewsToShowOnScreen);

  LBHotProxyRecyclerModelBuilder initialPrefetchItemCount(int initialPrefetchItemCount);

  LBHotProxyRecyclerModelBuilder hasFixedSize(boolean hasFixedSize);

  /**
   * Padding can be given in dp, as a Carousel.Padding object, or as a dimension resource.
   */
  LBHotProxyRecyclerModelBuilder paddingDp(@Dimension(unit = Dimension.DP) int paddingDp);

  LBHotProxyRecyclerModelBuilder padding(@Nullable Carousel.Padding padding);

  LBHotProxyRecyclerModelBuilder paddingRes(@DimenRes int paddingRes);

  LBHotProxyRecyclerModelBuilder onLayoutChange(@org.jetbrains.annotations.Nullable View.OnLayoutChangeListener listener);

  /**
   * The listener type parameters tie each callback to LBHotProxyRecyclerModel_ and
   * LBHotProxyRecycler, so callers get both without casting.
   */
  LBHotProxyRecyclerModelBuilder onBind(com.airbnb.epoxy.OnModelBoundListener<LBHotProxyRecyclerModel_, LBHotProxyRecycler> listener);

  LBHotProxyRecyclerModelBuilder onUnbind(OnModelUnboundListener<LBHotProxyRecyclerModel_, LBHotProxyRecycler> listener);

  LBHotProxyRecyclerModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<LBHotProxyRecyclerModel_, LBHotProxyRecycler> listener);

  LBHotProxyRecyclerModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<LBHotProxyRecyclerModel_, LBHotProxyRecycler> listener);

  LBHotProxyRecyclerModelBuilder ids(@NotNull int[] ids);

  LBHotProxyRecyclerModelBuilder background(@NotNull Drawable background);

  LBHotProxyRecyclerModelBuilder itemSpacingDp(float itemSpacingDp);
}
