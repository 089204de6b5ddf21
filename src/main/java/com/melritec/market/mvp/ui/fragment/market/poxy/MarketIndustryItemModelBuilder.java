/*
 * Declares the chainable setters that configure a MarketIndustryItemModel shown in a
 * MarketIndustryItem view. These cover a title color, a required name and code, an icon resource,
 * a text size, a nullable IndustryChildItem and an expanded flag, along with Epoxy's id, span-size
 * and lifecycle-listener setters. Every method returns the builder, so a model can be configured
 * in one chained expression.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.market.mvvm.entity.IndustryChildItem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Interface used to "build" models.
 */
@EpoxyBuildScope
public interface MarketIndustryItemModelBuilder {

    /**
     * The title color, icon resource and text size are plain ints. This interface puts no range or
     * unit on them.
     */
    MarketIndustryItemModelBuilder setTitleColor(int titleColor);

    MarketIndustryItemModelBuilder setName(@NotNull String name);

    MarketIndustryItemModelBuilder setIconRes(int iconRes);

    MarketIndustryItemModelBuilder setTextSize(int textSize);

    MarketIndustryItemModelBuilder setChildItem(@Nullable IndustryChildItem childItem);

    /**
     * Each id form derives the model's single id from its arguments.
     */
    MarketIndustryItemModelBuilder ids(@androidx.annotation.Nullable java.lang.Number... ids);

    MarketIndustryItemModelBuilder onBind(OnModelBoundListener<MarketIndustryItemModel, MarketIndustryItem> listener);

    MarketIndustryItemModelBuilder idString(@androidx.annotation.Nullable java.lang.CharSequence id);

    MarketIndustryItemModelBuilder idStrings(@androidx.annotation.Nullable java.lang.CharSequence id, @androidx.annotation.Nullable java.lang.CharSequence... idSuffixes);

    MarketIndustryItemModelBuilder idWithSalt(@androidx.annotation.Nullable java.lang.CharSequence id, long salt);

    MarketIndustryItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<MarketIndustryItemModel, MarketIndustryItem> listener);

    MarketIndustryItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<MarketIndustryItemModel, MarketIndustryItem> listener);

    MarketIndustryItemModelBuilder onUnbind(OnModelUnboundListener<MarketIndustryItemModel, MarketIndustryItem> listener);

    MarketIndustryItemModelBuilder id(long id);

    MarketIndustryItemModelBuilder idPair(long id1, long id2);

    MarketIndustryItemModelBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    MarketIndustryItemModelBuilder setCode(@org.jetbrains.annotations.NotNull java.lang.String code);

    /**
     * Takes a plain boolean with no null state, so a caller must always choose expanded or not.
     */
    MarketIndustryItemModelBuilder setExpanded(boolean expanded);
}
