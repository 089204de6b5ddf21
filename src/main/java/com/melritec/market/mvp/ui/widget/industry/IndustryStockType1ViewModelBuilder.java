/*
 * Declares the chainable setters that IndustryStockType1ViewModel implements. Each returns the
 * builder, and the model's own versions return the model itself, so one chain can set the name,
 * id, listeners, span override and layout in any order.
 */
package com.melritec.market.mvp.ui.widget.industry;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import org.jetbrains.annotations.Nullable;

@EpoxyBuildScope
public interface IndustryStockType1ViewModelBuilder {

  /**
   * Null is allowed and is stored and bound as null; the model starts out with the empty string
   * instead.
   */
  IndustryStockType1ViewModelBuilder setTypeName(@Nullable String typeName);

  IndustryStockType1ViewModelBuilder setIds(@androidx.annotation.Nullable Number... ids);

  IndustryStockType1ViewModelBuilder setOnModelBoundListener(OnModelBoundListener<IndustryStockType1ViewModel, IndustryStockType1View> onModelBoundListener);

  IndustryStockType1ViewModelBuilder setId(@androidx.annotation.Nullable CharSequence id);

  IndustryStockType1ViewModelBuilder setIdWithSequences(@androidx.annotation.Nullable CharSequence id, @androidx.annotation.Nullable CharSequence... otherIds);

  /**
   * Combines a text id with a long to form one model id, through EpoxyModel.id(CharSequence,
   * long).
   */
  IndustryStockType1ViewModelBuilder setIdWithLong(@androidx.annotation.Nullable CharSequence id, long adapterPosition);

  IndustryStockType1ViewModelBuilder setOnVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<IndustryStockType1ViewModel, IndustryStockType1View> onVisibilityStateChangedListener);

  IndustryStockType1ViewModelBuilder setOnVisibilityChangedListener(OnModelVisibilityChangedListener<IndustryStockType1ViewModel, IndustryStockType1View> onVisibilityChangedListener);

  IndustryStockType1ViewModelBuilder setOnModelUnboundListener(OnModelUnboundListener<IndustryStockType1ViewModel, IndustryStockType1View> onModelUnboundListener);

  IndustryStockType1ViewModelBuilder setIdLong(long id);

  IndustryStockType1ViewModelBuilder setIdLongs(long id1, long id2);

  IndustryStockType1ViewModelBuilder setSpanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * Replaces the model's default item_industry_stock_type_1 layout with the given resource.
   */
  IndustryStockType1ViewModelBuilder setLayout(@LayoutRes int layoutRes);

}
