/*
 * Declares the chained builder calls for a multi-condition group model. They cover ids, span size,
 * library bind and visibility callbacks, a nullable list of stage items, and a per-item callback.
 * Each call returns the builder, so settings can be chained in one expression.
 */
package com.melritec.market.mvvm.ui.widget;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.melritec.market.mvvm.entity.ScreenerMultiConfigStageItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Builder interface for {@link StockPickerMultiConditionGroupViewModel}.
 */
@EpoxyBuildScope
public interface StockPickerMultiConditionGroupViewModelBuilder {

    StockPickerMultiConditionGroupViewModelBuilder setIdNumbers(@Nullable Number... numbers);

    /**
     * The bind, visibility and recycle setters take library listeners typed to this model and its
     * view.
     */
    StockPickerMultiConditionGroupViewModelBuilder setOnModelBoundListener(OnModelBoundListener<StockPickerMultiConditionGroupViewModel, StockPickerMultiConditionGroupView> listener);

    StockPickerMultiConditionGroupViewModelBuilder setIdString(@Nullable CharSequence idString);

    StockPickerMultiConditionGroupViewModelBuilder setIdStrings(@Nullable CharSequence first, @Nullable CharSequence... others);

    StockPickerMultiConditionGroupViewModelBuilder setIdStringLong(@Nullable CharSequence idString, long id);

    StockPickerMultiConditionGroupViewModelBuilder setOnVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<StockPickerMultiConditionGroupViewModel, StockPickerMultiConditionGroupView> listener);

    StockPickerMultiConditionGroupViewModelBuilder setOnVisibilityChangedListener(com.airbnb.epoxy.OnModelVisibilityChangedListener<StockPickerMultiConditionGroupViewModel, StockPickerMultiConditionGroupView> listener);

    StockPickerMultiConditionGroupViewModelBuilder setOnViewRecycledListener(com.airbnb.epoxy.OnModelUnboundListener<StockPickerMultiConditionGroupViewModel, StockPickerMultiConditionGroupView> listener);

    StockPickerMultiConditionGroupViewModelBuilder setId(long id);
    /**
     * @param id primary id
     * @param idSecondary secondary id
     */
    StockPickerMultiConditionGroupViewModelBuilder setIds(long id, long idSecondary);

    /**
     * The only setter here without a set prefix, unlike the other calls.
     */
    StockPickerMultiConditionGroupViewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * Takes a nullable list of stage items for the group.
     */
    StockPickerMultiConditionGroupViewModelBuilder setStageItems(@org.jetbrains.annotations.Nullable List<ScreenerMultiConfigStageItem> stageItems);

    /**
     * A nullable function that receives one stage item and returns Unit.
     */
    StockPickerMultiConditionGroupViewModelBuilder setItemFilter(@org.jetbrains.annotations.Nullable Function1<? super ScreenerMultiConfigStageItem, Unit> itemFilter);

}
