package com.melritec.market.mvp.ui.fragment.market.poxy;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.market.mvp.ui.fragment.market.entity.MarketRankFirstTag;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * A builder interface for model {@link MarketRankPoxyModel}.
 */
@EpoxyBuildScope
public interface MarketRankPoxyModelBuilder {
    /**
     * The list may be null. It has no wildcard, so only a List declared with MarketRankFirstTag
     * fits, not a list of a subtype.
     */
    MarketRankPoxyModelBuilder setFirstTags(@Nullable List<MarketRankFirstTag> firstTag);

    MarketRankPoxyModelBuilder setRankLayout(int rankLayout);

    MarketRankPoxyModelBuilder setIds(@androidx.annotation.Nullable Number... ids);

    MarketRankPoxyModelBuilder setOnBoundListener(OnModelBoundListener<MarketRankPoxyModel, MarketRankPoxy> listener);

    MarketRankPoxyModelBuilder setStringId(@androidx.annotation.Nullable CharSequence p0);

    MarketRankPoxyModelBuilder setStringIds(@androidx.annotation.Nullable CharSequence p0, @androidx.annotation.Nullable CharSequence... ids);

    MarketRankPoxyModelBuilder setStringIdAndLong(@androidx.annotation.Nullable CharSequence p0, long p1);

    /**
     * The name and listener type are crossed: this setter takes the state-changed type, and the
     * next one takes the visibility-changed type.
     */
    MarketRankPoxyModelBuilder setOnVisibilityChangedListener(OnModelVisibilityStateChangedListener<MarketRankPoxyModel, MarketRankPoxy> listener);

    MarketRankPoxyModelBuilder setOnVisibilityStateChangedListener(OnModelVisibilityChangedListener<MarketRankPoxyModel, MarketRankPoxy> listener);

    MarketRankPoxyModelBuilder setOnUnboundListener(OnModelUnboundListener<MarketRankPoxyModel, MarketRankPoxy> listener);

    MarketRankPoxyModelBuilder setLongId(long p0);

    MarketRankPoxyModelBuilder setLongIds(long p0, long p1);

    MarketRankPoxyModelBuilder setSpanSize(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    MarketRankPoxyModelBuilder setLayoutRes(@LayoutRes int p0);

    /**
     * Null is allowed for the callback.
     */
    MarketRankPoxyModelBuilder setCallback(@Nullable MarketRankPoxy.Callback p0);
}
