package com.melritec.market.mvp.ui.fragment.market.poxy;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.market.mvp.ui.fragment.market.entity.DayFinanceRankItem;
import com.melritec.market.mvp.ui.fragment.market.entity.MarketRankIndicator;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

@EpoxyBuildScope
public interface MarketDayFinanceItemPoxyModelBuilder {

    MarketDayFinanceItemPoxyModelBuilder id(long id);

    /**
     * Both longs feed into a single model id.
     */
    MarketDayFinanceItemPoxyModelBuilder id(long id, long id2);

    /**
     * @param key One object to generate the id from using its hashcode.
     */
    MarketDayFinanceItemPoxyModelBuilder id(@androidx.annotation.Nullable CharSequence key);

    /**
     * @param key   Key used with other to generate the id.
     * @param other Other object used to generate the id.
     */
    MarketDayFinanceItemPoxyModelBuilder id(@androidx.annotation.Nullable CharSequence key, long other);

    /**
     * @param key     One object to generate 1 part of the id from using its hashcode.
     * @param keys    More objects to generate the id from using their hashcodes.
     */
    MarketDayFinanceItemPoxyModelBuilder id(@androidx.annotation.Nullable CharSequence key,
        @androidx.annotation.Nullable CharSequence... keys);

    /**
     * @param ids One or more arguments used to generate the id from the hashcode of the arguments.
     */
    MarketDayFinanceItemPoxyModelBuilder id(@androidx.annotation.Nullable Number... ids);

    /**
     * Layout resource to use for the model.
     */
    MarketDayFinanceItemPoxyModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * The rank item may be null.
     */
    MarketDayFinanceItemPoxyModelBuilder rankBean(
        @Nullable DayFinanceRankItem rankBean);

    /**
     * This takes an ArrayList, not any List, so callers holding another List type must copy it
     * first.
     */
    MarketDayFinanceItemPoxyModelBuilder counterIds(@Nullable ArrayList<String> list);

    /**
     * The indicator list may be null.
     */
    MarketDayFinanceItemPoxyModelBuilder rankIndicator(@Nullable List<MarketRankIndicator> list);

    /**
     * Plain int position handed to the model.
     */
    MarketDayFinanceItemPoxyModelBuilder position(int position);

    /**
     * The callback receives one String. Null means no click callback is set.
     */
    MarketDayFinanceItemPoxyModelBuilder clickItemCallback(@Nullable Function1<? super String,
        Unit> clickItemCallback);

    /**
     * Optional<p>
     * Callback called when onBind occurs for this model and view.
     */
    MarketDayFinanceItemPoxyModelBuilder onBindListener(
        OnModelBoundListener<MarketDayFinanceItemPoxyModel_, MarketDayFinanceItemPoxy> onModelBoundListener);

    /**
     * Optional<p>
     * Callback called when onUnbind occurs for this model and view.
     */
    MarketDayFinanceItemPoxyModelBuilder onUnbindListener(
        OnModelUnboundListener<MarketDayFinanceItemPoxyModel_, MarketDayFinanceItemPoxy> onModelUnboundListener);

    /**
     * Optional<p>
     * Callback called when the visibility state of the view changes.
     */
    MarketDayFinanceItemPoxyModelBuilder onVisibilityStateChangedListener(
        OnModelVisibilityStateChangedListener<MarketDayFinanceItemPoxyModel_, MarketDayFinanceItemPoxy> onModelVisibilityStateChangedListener);

    /**
     * Optional<p>
     * Callback called view visibility is changed
     */
    MarketDayFinanceItemPoxyModelBuilder onVisibilityChangedListener(
        OnModelVisibilityChangedListener<MarketDayFinanceItemPoxyModel_, MarketDayFinanceItemPoxy> onModelVisibilityChangedListener);

    /**
     * Null is allowed. The callback decides how many grid spans the item takes.
     */
    MarketDayFinanceItemPoxyModelBuilder spanSizeOverride(
        @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
