/*
 * Lists the chainable setters for a features row: ids, the four bind and visibility listeners, a
 * span size override and the list of shortcut items. Every method returns the builder so calls can
 * be chained.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.android.mdmarket.export.entity.MarketShortCutItem;

import java.util.List;

/**
 * Builder interface for {@link MarketFeaturesModel}.
 */
@EpoxyBuildScope
public interface MarketFeaturesViewModelBuilder {
    /**
     * Six id overloads accept a long, two longs, a nullable text key, a key with a long, several
     * text keys, or numbers.
     */
    MarketFeaturesViewModelBuilder id(long id);

    MarketFeaturesViewModelBuilder id(long id1, long id2);

    MarketFeaturesViewModelBuilder id(@Nullable CharSequence key);

    MarketFeaturesViewModelBuilder id(@Nullable CharSequence key, long secondaryKey);

    MarketFeaturesViewModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    MarketFeaturesViewModelBuilder id(@Nullable Number... keys);

    MarketFeaturesViewModelBuilder onBind(OnModelBoundListener<MarketFeaturesModel, MarketFeaturesView> onModelBoundListener);

    MarketFeaturesViewModelBuilder onUnbind(OnModelUnboundListener<MarketFeaturesModel, MarketFeaturesView> onModelUnboundListener);

    MarketFeaturesViewModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<MarketFeaturesModel, MarketFeaturesView> onModelVisibilityStateChangedListener);

    MarketFeaturesViewModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<MarketFeaturesModel, MarketFeaturesView> onModelVisibilityChangedListener);

    MarketFeaturesViewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * The shortcut list may be null, and it is the only content setter in this builder.
     */
    MarketFeaturesViewModelBuilder setShortCutItems(@Nullable List<MarketShortCutItem> shortCutItems);
}
