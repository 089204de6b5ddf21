package com.melritec.market.mvp.ui.fragment.market.poxy;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Generated builder used to build epoxy models for {@link LBStockGroupView}.
 */
@EpoxyBuildScope
public interface LBStockGroupViewModelBuilder {

  /**
   * The id for the model.
   */
  LBStockGroupViewModelBuilder id(long id);

  /**
   * The id for the model.
   */
  LBStockGroupViewModelBuilder id(long id1, long id2);

  /**
   * The id for the model.
   */
  LBStockGroupViewModelBuilder id(@Nullable CharSequence key);

  /**
   * The id for the model.
   */
  LBStockGroupViewModelBuilder id(@Nullable CharSequence key1, long key2);

  /**
   * The id for the model.
   */
  LBStockGroupViewModelBuilder id(@Nullable CharSequence key1,
      @Nullable CharSequence... keyN);

  /**
   * The id for the model.
   */
  LBStockGroupViewModelBuilder id(@Nullable Number... keyN);

  /**
   * Layout resource to use for the model.
   */
  LBStockGroupViewModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * Callback called when onBind occurs for this model and view.
   */
  LBStockGroupViewModelBuilder onBind(
      OnModelBoundListener<LBStockGroupViewModel_, LBStockGroupView> onModelBoundListener);

  /**
   * Callback called when onUnbind occurs for this model and view.
   */
  LBStockGroupViewModelBuilder onUnbind(
      OnModelUnboundListener<LBStockGroupViewModel_, LBStockGroupView> onModelUnboundListener);

  /**
   * Callback called when onVisibilityStateChanged occurs for this model and view.
   */
  LBStockGroupViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<LBStockGroupViewModel_, LBStockGroupView> onModelVisibilityStateChangedListener);

  /**
   * Callback called when onVisibilityChanged occurs for this model and view.
   */
  LBStockGroupViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<LBStockGroupViewModel_, LBStockGroupView> onModelVisibilityChangedListener);

  /**
   * Null is allowed. The callback decides how many grid spans the LBStockGroupView item takes.
   */
  LBStockGroupViewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * The three text setters each accept null. Every one returns the builder, so they can be chained
   * in any order.
   */
  LBStockGroupViewModelBuilder firstText(@org.jetbrains.annotations.Nullable String firstText);

  LBStockGroupViewModelBuilder secondText(@org.jetbrains.annotations.Nullable String secondText);

  LBStockGroupViewModelBuilder thirdText(@org.jetbrains.annotations.Nullable String thirdText);
}
