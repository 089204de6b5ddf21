/*
 * Declares the chainable setters for a rank detail item built with Epoxy. It covers ids, the
 * bound, unbound and visibility callbacks, and a span-size override, plus the item's own values:
 * an empty flag, a section tag, the item data, a scroller-item callback and a layout resource.
 * Every setter returns the builder, so calls can be chained.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.market.mvp.ui.fragment.market.entity.MarketRankItemData;
import com.melritec.market.mvp.ui.fragment.market.entity.MarketRankSecTag;
import com.melritec.market.mvp.ui.fragment.market.widget.RankScrollerItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

@EpoxyBuildScope
public interface MarketRankDetailItemModelBuilder {

  MarketRankDetailItemModelBuilder setEmpty(boolean empty);

  MarketRankDetailItemModelBuilder setSecTag(@Nullable MarketRankSecTag secTag);

  MarketRankDetailItemModelBuilder setIds(@Nullable Number... ids);

  MarketRankDetailItemModelBuilder setOnModelBoundListener(
      OnModelBoundListener<MarketRankDetailItemModel_, MarketRankDetailItemPoxy> listener);

  /**
   * The callback takes a RankScrollerItem and returns Kotlin Unit, so a Java caller supplies a
   * Function1 whose invoke returns Unit.INSTANCE; null is accepted.
   */
  MarketRankDetailItemModelBuilder setScrollerItemListener(
      @Nullable Function1<? super RankScrollerItem, Unit> listener);

  MarketRankDetailItemModelBuilder setStringId(@Nullable CharSequence id);

  MarketRankDetailItemModelBuilder setStringIds(@Nullable CharSequence id,
      @Nullable CharSequence... idSuffixes);

  MarketRankDetailItemModelBuilder setIdWithSalt(@Nullable CharSequence id, long salt);

  MarketRankDetailItemModelBuilder setOnModelVisibilityStateChangedListener(
      OnModelVisibilityStateChangedListener<MarketRankDetailItemModel_, MarketRankDetailItemPoxy> listener);

  MarketRankDetailItemModelBuilder setOnModelVisibilityChangedListener(
      OnModelVisibilityChangedListener<MarketRankDetailItemModel_, MarketRankDetailItemPoxy> listener);

  MarketRankDetailItemModelBuilder setOnModelUnboundListener(
      OnModelUnboundListener<MarketRankDetailItemModel_, MarketRankDetailItemPoxy> listener);

  MarketRankDetailItemModelBuilder setId(long id);

  MarketRankDetailItemModelBuilder setIdPair(long id1, long id2);

  MarketRankDetailItemModelBuilder setSpanSizeOverride(
      @Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * The item data is nullable, like the section tag.
   */
  MarketRankDetailItemModelBuilder setItemData(@Nullable MarketRankItemData itemData);

  MarketRankDetailItemModelBuilder setLayout(@LayoutRes int layoutRes);
}
