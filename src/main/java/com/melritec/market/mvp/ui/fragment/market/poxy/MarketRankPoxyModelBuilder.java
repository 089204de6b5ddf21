/*
 * Declares the chainable setters for a MarketRankPoxyModel. They set the current index, a list of
 * MarketRankFirstTag rank indicators and a MarketRankPoxy.Callback child listener, plus Epoxy id
 * overloads, layout, span-size override and bind, unbind and visibility listeners. Every method
 * returns the builder so calls can be chained.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy;

import androidx.annotation.LayoutRes;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.market.R;
import com.melritec.market.mvp.ui.fragment.market.entity.MarketRankFirstTag;
import java.util.List;
import org.jetbrains.annotations.Nullable;

/**
 * A builder interface for model {@link MarketRankPoxyModel}.
 */
@EpoxyBuildScope
public interface MarketRankPoxyModelBuilder {
    /**
     * currentIndex is a plain int with no range annotation, so the builder does not check it
     * against the size of the rank indicator list.
     */
    MarketRankPoxyModelBuilder currentIndex(int currentIndex);

    MarketRankPoxyModelBuilder id(long id);

    MarketRankPoxyModelBuilder id(long id1, long id2);

    MarketRankPoxyModelBuilder id(@androidx.annotation.Nullable CharSequence key);

    MarketRankPoxyModelBuilder id(@androidx.annotation.Nullable CharSequence key, long id);

    MarketRankPoxyModelBuilder id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys);

    MarketRankPoxyModelBuilder id(@androidx.annotation.Nullable Number... ids);

    /**
     * Takes a layout resource id, marked with LayoutRes for lint checks, that replaces the model's
     * default layout.
     */
    MarketRankPoxyModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * The child callback may be null, so code that reads it must allow for there being no
     * listener.
     */
    MarketRankPoxyModelBuilder mChildListener(@Nullable MarketRankPoxy.Callback mChildListener);

    MarketRankPoxyModelBuilder onBind(OnModelBoundListener<MarketRankPoxyModel, MarketRankPoxy> value);

    MarketRankPoxyModelBuilder onUnbind(OnModelUnboundListener<MarketRankPoxyModel, MarketRankPoxy> value);

    MarketRankPoxyModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<MarketRankPoxyModel, MarketRankPoxy> value);

    MarketRankPoxyModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<MarketRankPoxyModel, MarketRankPoxy> value);

    /**
     * Unlike the wildcard lists in the other builders, this takes exactly a List of
     * MarketRankFirstTag, and null is allowed.
     */
    MarketRankPoxyModelBuilder rankIndicator(@Nullable List<MarketRankFirstTag> rankIndicator);

    MarketRankPoxyModelBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback callback);
}
