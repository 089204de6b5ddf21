package com.melritec.market.mvp.ui.fragment.market.poxy;

import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.Dimension;
import androidx.annotation.NonNull;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.market.mvvm.entity.GlobalHotETFData;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Builder for MarketIndexPoxyViewModel. Alongside its own data it exposes carousel settings such
 * as models, spacing and padding.
 */
@EpoxyBuildScope
public interface MarketIndexPoxyViewBuilder {
    MarketIndexPoxyViewBuilder setGlobalHotEtfs(@Nullable List<? extends GlobalHotETFData> data);

    MarketIndexPoxyViewBuilder setCurrentIndex(int currentIndex);

    MarketIndexPoxyViewBuilder idNumbers(@androidx.annotation.Nullable Number... id);

    MarketIndexPoxyViewBuilder setModelBoundListener(OnModelBoundListener<MarketIndexPoxyViewModel, MarketIndexPoxyView> listener);

    MarketIndexPoxyViewBuilder idText(@androidx.annotation.Nullable CharSequence id);

    MarketIndexPoxyViewBuilder idTextArray(@androidx.annotation.Nullable CharSequence id,
                                           @androidx.annotation.Nullable CharSequence... id1);

    MarketIndexPoxyViewBuilder idTextWithLong(@androidx.annotation.Nullable CharSequence key,
                                              long value);

    MarketIndexPoxyViewBuilder setVisibilityStateListener(OnModelVisibilityStateChangedListener<MarketIndexPoxyViewModel, MarketIndexPoxyView> listener);

    MarketIndexPoxyViewBuilder setVisibilityListener(OnModelVisibilityChangedListener<MarketIndexPoxyViewModel, MarketIndexPoxyView> listener);

    MarketIndexPoxyViewBuilder setUnboundListener(OnModelUnboundListener<MarketIndexPoxyViewModel, MarketIndexPoxyView> listener);

    MarketIndexPoxyViewBuilder idLong(long id);

    MarketIndexPoxyViewBuilder idLongPair(long id1, long id2);

    MarketIndexPoxyViewBuilder setSpanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * models must not be null.
     */
    MarketIndexPoxyViewBuilder setModels(@NonNull List<? extends EpoxyModel<?>> models);

    /**
     * Spacing in pixels, whereas setItemSpacingRes takes a dimension resource instead.
     */
    MarketIndexPoxyViewBuilder setItemSpacing(float itemSpacingPx);

    MarketIndexPoxyViewBuilder setPaddingTop(int paddingTopPx);

    MarketIndexPoxyViewBuilder setHasFixedSize(boolean hasFixedSize);

    MarketIndexPoxyViewBuilder setDimension(@Dimension(unit = Dimension.DP) int dimensionPx);

    MarketIndexPoxyViewBuilder setCarouselPadding(@androidx.annotation.Nullable Carousel.Padding coreModelPadding);

    MarketIndexPoxyViewBuilder setItemSpacingRes(@DimenRes int itemSpacingRes);

    MarketIndexPoxyViewBuilder setOnLayoutChangeListener(@Nullable View.OnLayoutChangeListener listener);
}
