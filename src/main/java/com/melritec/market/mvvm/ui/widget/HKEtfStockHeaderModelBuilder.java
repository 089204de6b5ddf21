/*
 * Declares the chained setters used to build an HKEtfStockHeaderModel inside an Epoxy controller.
 * Each method returns the builder itself, so calls can be strung together in any order before the
 * model is added. The id overloads give the model its identity, while stockHeaders and
 * onStockHeaderClickListener supply the list of EtfStockHeader rows and a callback that receives
 * one EtfStockHeader.
 */
package com.melritec.market.mvvm.ui.widget;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.melritec.market.mvvm.entity.EtfStockHeader;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@EpoxyBuildScope
public interface HKEtfStockHeaderModelBuilder {
    /**
     * Several numbers can be passed here, and together they form one id.
     */
    HKEtfStockHeaderModelBuilder id(@Nullable Number... ids);

    HKEtfStockHeaderModelBuilder onBind(OnModelBoundListener<HKEtfStockHeaderModel, HKEtfStockHeaderView> listener);

    HKEtfStockHeaderModelBuilder id(@Nullable CharSequence key);

    HKEtfStockHeaderModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    HKEtfStockHeaderModelBuilder id(@Nullable CharSequence key, long secondaryKey);

    HKEtfStockHeaderModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<HKEtfStockHeaderModel, HKEtfStockHeaderView> listener);

    HKEtfStockHeaderModelBuilder onVisibilityChanged(com.airbnb.epoxy.OnModelVisibilityChangedListener<HKEtfStockHeaderModel, HKEtfStockHeaderView> listener);

    HKEtfStockHeaderModelBuilder onUnbind(com.airbnb.epoxy.OnModelUnboundListener<HKEtfStockHeaderModel, HKEtfStockHeaderView> listener);

    /**
     * The callback takes one EtfStockHeader and returns Unit, so Kotlin lambdas can be passed
     * straight in; null is accepted.
     */
    HKEtfStockHeaderModelBuilder onStockHeaderClickListener(@org.jetbrains.annotations.Nullable Function1<? super EtfStockHeader, Unit> onStockHeaderClickListener);

    HKEtfStockHeaderModelBuilder id(long id);

    HKEtfStockHeaderModelBuilder id(long id, long secondaryId);

    HKEtfStockHeaderModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * The list is nullable, so a model can be built without any headers.
     */
    HKEtfStockHeaderModelBuilder stockHeaders(@org.jetbrains.annotations.Nullable List<EtfStockHeader> stockHeaders);
}
