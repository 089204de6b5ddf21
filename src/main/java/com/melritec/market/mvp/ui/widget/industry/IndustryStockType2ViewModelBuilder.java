/*
 * Declares the chainable setters for an IndustryStockType2ViewModel: a type name, a selected
 * state, two kinds of click listener, the id forms, the bound, unbound and visibility listeners, a
 * span-size override and a layout. Each method returns the builder, so calls can be strung
 * together in one expression.
 */
package com.melritec.market.mvp.ui.widget.industry;

import android.view.View;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.OnModelClickListener;

import org.jetbrains.annotations.Nullable;

@EpoxyBuildScope
public interface IndustryStockType2ViewModelBuilder {

  IndustryStockType2ViewModelBuilder setTypeName(@Nullable String typeName);

  /**
   * Takes a primitive boolean, so unlike the type name there is no null to pass.
   */
  IndustryStockType2ViewModelBuilder setSelected(boolean selected);

  /**
   * Typed as an Epoxy OnModelClickListener, whose callback receives the model and its view
   * together with the clicked View and the position; null is allowed.
   */
  IndustryStockType2ViewModelBuilder setOnStateChangedListener(@Nullable OnModelClickListener<IndustryStockType2ViewModel, IndustryStockType2View> onStateChangedListener);

  IndustryStockType2ViewModelBuilder setIds(@androidx.annotation.Nullable Number... ids);

  IndustryStockType2ViewModelBuilder setOnModelBoundListener(OnModelBoundListener<IndustryStockType2ViewModel, IndustryStockType2View> onModelBoundListener);

  IndustryStockType2ViewModelBuilder setId(@androidx.annotation.Nullable CharSequence id);

  IndustryStockType2ViewModelBuilder setIdWithSequences(@androidx.annotation.Nullable CharSequence id, @androidx.annotation.Nullable CharSequence... otherIds);

  IndustryStockType2ViewModelBuilder setIdWithLong(@androidx.annotation.Nullable CharSequence id, long adapterPosition);

  IndustryStockType2ViewModelBuilder setOnVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<IndustryStockType2ViewModel, IndustryStockType2View> onVisibilityStateChangedListener);

  IndustryStockType2ViewModelBuilder setOnVisibilityChangedListener(OnModelVisibilityChangedListener<IndustryStockType2ViewModel, IndustryStockType2View> onVisibilityChangedListener);

  IndustryStockType2ViewModelBuilder setOnModelUnboundListener(OnModelUnboundListener<IndustryStockType2ViewModel, IndustryStockType2View> onModelUnboundListener);

  IndustryStockType2ViewModelBuilder setIdLong(long id);

  IndustryStockType2ViewModelBuilder setIdLongs(long id1, long id2);

  IndustryStockType2ViewModelBuilder setSpanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  IndustryStockType2ViewModelBuilder setLayout(@LayoutRes int layoutRes);

  /**
   * Takes a plain View.OnClickListener, which receives only the clicked View, unlike the
   * model-aware listener of setOnStateChangedListener; null is allowed.
   */
  IndustryStockType2ViewModelBuilder setOnClickListener(@Nullable View.OnClickListener onClickListener);

}
