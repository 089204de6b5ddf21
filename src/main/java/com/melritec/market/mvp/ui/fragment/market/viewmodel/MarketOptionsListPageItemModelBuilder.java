/*
 * Lists the chained setters through which callers configure a MarketOptionsListPageItemModel: the
 * tab and item data it shows, its Epoxy id, four lifecycle listeners and a span-size callback.
 * Every method returns the builder so calls can be chained, and the model class implements each
 * one by updating itself and returning itself.
 */
package com.melritec.market.mvp.ui.fragment.market.viewmodel;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.melritec.market.mvp.ui.fragment.market.entity.MarketOptionsListDetailItem;
import com.melritec.market.mvp.ui.fragment.market.entity.MarketOptionsListIndexItem;

import org.jetbrains.annotations.Nullable;

/**
 * Builder for a {@link MarketOptionsListPageItemModel}.
 */
@EpoxyBuildScope
public interface MarketOptionsListPageItemModelBuilder {

    /**
     * Both data setters accept null, and the model passes a null value through to its view on
     * bind.
     */
    MarketOptionsListPageItemModelBuilder setTab(@Nullable MarketOptionsListIndexItem tab);

    MarketOptionsListPageItemModelBuilder setItemData(@Nullable MarketOptionsListDetailItem itemData);

    /**
     * The id setters come in number, string, several-string, string-plus-long and two-long forms;
     * the model's plain id overloads forward to these named methods.
     */
    MarketOptionsListPageItemModelBuilder setIds(@androidx.annotation.Nullable Number... ids);

    /**
     * The four listener setters take callbacks typed to this model and its view; any of them may
     * be left unset.
     */
    MarketOptionsListPageItemModelBuilder setBoundListener(
            com.airbnb.epoxy.OnModelBoundListener<MarketOptionsListPageItemModel, MarketOptionsListPageItemView> boundListener);

    MarketOptionsListPageItemModelBuilder idFromString(@androidx.annotation.Nullable CharSequence key);

    MarketOptionsListPageItemModelBuilder idFromStrings(@androidx.annotation.Nullable CharSequence key,
            @androidx.annotation.Nullable CharSequence... otherKeys);

    MarketOptionsListPageItemModelBuilder idFromStringAndLong(@androidx.annotation.Nullable CharSequence key, long num);

    MarketOptionsListPageItemModelBuilder setVisibilityStateListener(
            OnModelVisibilityStateChangedListener<MarketOptionsListPageItemModel, MarketOptionsListPageItemView> visibilityStateListener);

    MarketOptionsListPageItemModelBuilder setVisibilityChangedListener(
            OnModelVisibilityChangedListener<MarketOptionsListPageItemModel, MarketOptionsListPageItemView> visibilityChangedListener);

    MarketOptionsListPageItemModelBuilder setUnboundListener(
            OnModelUnboundListener<MarketOptionsListPageItemModel, MarketOptionsListPageItemView> unboundListener);

    MarketOptionsListPageItemModelBuilder idFromLong(long id);

    MarketOptionsListPageItemModelBuilder idFromTwoLongs(long id1, long id2);

    /**
     * The annotation allows a null callback here.
     */
    MarketOptionsListPageItemModelBuilder setSpanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
