/*
 * Declares the chainable calls that build the options-list header row: the tab and data-type
 * properties, four listener setters, several id overloads and a span-size override. Each method
 * returns the builder, so a row can be set up in one chained expression.
 * MarketOptionsListHeaderViewModel implements it and narrows every return type to itself.
 */
package com.melritec.market.mvp.ui.fragment.market.viewmodel;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.market.mvp.ui.fragment.market.entity.MarketOptionsListIndexItem;

import org.jetbrains.annotations.Nullable;

@EpoxyBuildScope
public interface MarketOptionsListHeaderViewModelBuilder {

  /**
   * tab栏对象
   * @param tab tab栏对象
   */
  MarketOptionsListHeaderViewModelBuilder setTab(@Nullable MarketOptionsListIndexItem tab);

  /**
   * The id overloads build the row's stable identity from numbers, from one or more strings, or
   * from a string plus a long. Rows that keep the same id across updates are diffed in place
   * rather than replaced.
   */
  MarketOptionsListHeaderViewModelBuilder id(@androidx.annotation.Nullable Number... ids);

  MarketOptionsListHeaderViewModelBuilder setBoundListener(OnModelBoundListener<MarketOptionsListHeaderViewModel, MarketOptionsListHeaderView> listener);

  MarketOptionsListHeaderViewModelBuilder id(@androidx.annotation.Nullable CharSequence key);

  MarketOptionsListHeaderViewModelBuilder id(@androidx.annotation.Nullable CharSequence keyFirst,
      @androidx.annotation.Nullable CharSequence... keyOthers);

  MarketOptionsListHeaderViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, long secondKey);

  MarketOptionsListHeaderViewModelBuilder setVisibilityStateListener(OnModelVisibilityStateChangedListener<MarketOptionsListHeaderViewModel, MarketOptionsListHeaderView> listener);

  MarketOptionsListHeaderViewModelBuilder setVisibilityListener(OnModelVisibilityChangedListener<MarketOptionsListHeaderViewModel, MarketOptionsListHeaderView> listener);

  MarketOptionsListHeaderViewModelBuilder setDetachedListener(OnModelUnboundListener<MarketOptionsListHeaderViewModel, MarketOptionsListHeaderView> listener);

  MarketOptionsListHeaderViewModelBuilder id(long key);

  MarketOptionsListHeaderViewModelBuilder id(long keyFirst, long keyOthers);

  /**
   * A non-null callback replaces the full-width span that the model returns by default.
   */
  MarketOptionsListHeaderViewModelBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Nullable. The value reaches the view through setDataType on the next bind.
   */
  MarketOptionsListHeaderViewModelBuilder setDataType(@Nullable String dataType);
}
