/*
 * Lists the chainable setters for a hot-list row: ids, a layout resource, the four listeners, a
 * span size override, and the row's description, tags, tag listener, current index and refresh
 * time. Each method returns the builder so calls can chain.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Builder interface for {@link MarketLbHotPoxyModel}.
 */
@EpoxyBuildScope
public interface MarketLbHotPoxyModelBuilder {
    MarketLbHotPoxyModelBuilder id(long id);

    MarketLbHotPoxyModelBuilder id(long id1, long id2);

    /**
     * Nullability on the id keys uses the androidx annotation, while the content setters below use
     * the org.jetbrains one imported at the top.
     */
    MarketLbHotPoxyModelBuilder id(@androidx.annotation.Nullable CharSequence key);

    MarketLbHotPoxyModelBuilder id(@androidx.annotation.Nullable CharSequence key, long secondaryKey);

    MarketLbHotPoxyModelBuilder id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys);

    MarketLbHotPoxyModelBuilder id(@androidx.annotation.Nullable Number... keys);

    MarketLbHotPoxyModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * The four listener setters are typed with both the model and its MarketLbHotPoxy view, so
     * each callback receives both.
     */
    MarketLbHotPoxyModelBuilder onBind(OnModelBoundListener<MarketLbHotPoxyModel, MarketLbHotPoxy> onModelBoundListener);

    MarketLbHotPoxyModelBuilder onUnbind(OnModelUnboundListener<MarketLbHotPoxyModel, MarketLbHotPoxy> onModelUnboundListener);

    MarketLbHotPoxyModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<MarketLbHotPoxyModel, MarketLbHotPoxy> onModelVisibilityStateChangedListener);

    MarketLbHotPoxyModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<MarketLbHotPoxyModel, MarketLbHotPoxy> onModelVisibilityChangedListener);

    MarketLbHotPoxyModelBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * The description, tabs and listener accept null.
     */
    MarketLbHotPoxyModelBuilder setHotDesc(@Nullable String hotDesc);

    MarketLbHotPoxyModelBuilder setTags(@Nullable List<String> mTags);

    MarketLbHotPoxyModelBuilder setListener(@Nullable MarketLbHotPoxy.HotChildTagListener mListener);

    /**
     * The current tab index is a plain int with no null state.
     */
    MarketLbHotPoxyModelBuilder setCurrentIndex(int currentIndex);

    /**
     * The refresh time accepts null.
     */
    MarketLbHotPoxyModelBuilder setRefreshTime(@Nullable String refreshTime);
}
