/*
 * Declares the chainable configuration calls for a model whose view is MarketIndustryTabLayout,
 * each returning the builder so that calls can be strung together. It covers ids, span size, fixed
 * size, padding in three forms, how many items show or are prefetched, the child models, and the
 * bind, unbind and visibility listeners. The interface holds no state; any rule about how these
 * settings combine rests with the implementing class.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy;

import android.view.ViewGroup;
import androidx.annotation.DimenRes;
import androidx.annotation.Dimension;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import java.util.BitSet;
import java.util.List;

/**
 * EpoxyBuildScope marks it as a Kotlin DSL scope, so inside nested build blocks an outer builder's
 * methods cannot be called without naming that builder.
 */
@EpoxyBuildScope
public interface MarketIndustryTabViewModelBuilder {
    MarketIndustryTabViewModelBuilder setHasFixedSize(boolean hasFixedSize);

    MarketIndustryTabViewModelBuilder id(long id);

    MarketIndustryTabViewModelBuilder id(long id1, long id2);

    MarketIndustryTabViewModelBuilder id(@Nullable CharSequence key);

    /**
     * idWithLong, idWithSequences and idNumbers give separate names to the key-plus-number,
     * varargs and numeric forms that are also declared below as overloads of id.
     */
    MarketIndustryTabViewModelBuilder idWithLong(@Nullable CharSequence key, long value);

    MarketIndustryTabViewModelBuilder idWithSequences(@Nullable CharSequence key, @Nullable CharSequence... values);

    MarketIndustryTabViewModelBuilder idNumbers(@Nullable Number... idNumbers);

    MarketIndustryTabViewModelBuilder setInitialPrefetchItemCount(int initialPrefetchItemCount);

    MarketIndustryTabViewModelBuilder layout(@LayoutRes int layoutRes);

    MarketIndustryTabViewModelBuilder models(@NonNull List<? extends EpoxyModel<?>> models);

    MarketIndustryTabViewModelBuilder setNumViewsToShowOnScreen(float numViewsToShowOnScreen);

    /**
     * The listener types are bound to MarketIndustryTabLayoutModel and its view, so callbacks
     * receive those concrete types.
     */
    MarketIndustryTabViewModelBuilder onBind(com.airbnb.epoxy.OnModelBoundListener<MarketIndustryTabLayoutModel, com.melritec.market.mvp.ui.fragment.market.poxy.MarketIndustryTabLayout> listener);

    MarketIndustryTabViewModelBuilder onUnbind(com.airbnb.epoxy.OnModelUnboundListener<MarketIndustryTabLayoutModel, com.melritec.market.mvp.ui.fragment.market.poxy.MarketIndustryTabLayout> listener);

    MarketIndustryTabViewModelBuilder onVisibilityChanged(com.airbnb.epoxy.OnModelVisibilityChangedListener<MarketIndustryTabLayoutModel, com.melritec.market.mvp.ui.fragment.market.poxy.MarketIndustryTabLayout> listener);

    MarketIndustryTabViewModelBuilder onVisibilityStateChanged(com.airbnb.epoxy.OnModelVisibilityStateChangedListener<MarketIndustryTabLayoutModel, com.melritec.market.mvp.ui.fragment.market.poxy.MarketIndustryTabLayout> listener);

    /**
     * setPadding, setPaddingDp and setPaddingRes each set the carousel padding, as a Padding
     * object, in dp or as a dimension resource.
     */
    MarketIndustryTabViewModelBuilder setPadding(@Nullable Carousel.Padding padding);

    MarketIndustryTabViewModelBuilder setPaddingDp(@Dimension(unit = Dimension.DP) int paddingDp);

    MarketIndustryTabViewModelBuilder id(@Nullable CharSequence key, long value);

    MarketIndustryTabViewModelBuilder setPaddingRes(@DimenRes int paddingRes);

    MarketIndustryTabViewModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence[] values);

    MarketIndustryTabViewModelBuilder id(@Nullable Number[] idNumbers);

    MarketIndustryTabViewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
