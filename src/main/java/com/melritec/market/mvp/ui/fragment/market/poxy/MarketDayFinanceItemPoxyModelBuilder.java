/*
 * Declares the chainable calls that configure a list model for one day-finance ranking row, where
 * each call takes one value and returns the builder so calls can be strung together. The values
 * fall into three groups: the row's data (the rank item, the indicator list, the counter ids, the
 * position and a click callback), the identity (several setId and id forms), and list plumbing
 * (layout, span size, and the bind, unbind and visibility listeners). @EpoxyBuildScope marks the
 * interface as a builder scope for Epoxy's Kotlin DSL, so nested builder blocks cannot reach an
 * outer builder implicitly.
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
import com.melritec.market.mvp.ui.fragment.market.entity.DayFinanceRankItem;
import com.melritec.market.mvp.ui.fragment.market.entity.MarketRankIndicator;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.Nullable;

@EpoxyBuildScope
public interface MarketDayFinanceItemPoxyModelBuilder {
    /**
     * Takes a Kotlin one-argument function that receives a String and returns Unit, and null is
     * accepted.
     */
    MarketDayFinanceItemPoxyModelBuilder setClickItemCallback(@Nullable Function1<? super String, Unit> clickItemCallback);

    /**
     * Takes the counter ids as a concrete ArrayList, and null is accepted.
     */
    MarketDayFinanceItemPoxyModelBuilder setCounterIds(@Nullable ArrayList<String> counterIds);

    /**
     * Both the setId forms and the id forms are declared, so the same identity can be given either
     * way.
     */
    MarketDayFinanceItemPoxyModelBuilder setId(long id);

    MarketDayFinanceItemPoxyModelBuilder setIdPair(long id1, long id2);

    MarketDayFinanceItemPoxyModelBuilder setIdString(@androidx.annotation.Nullable CharSequence id);

    MarketDayFinanceItemPoxyModelBuilder setIdStringAndLong(@androidx.annotation.Nullable CharSequence key, long value);

    /**
     * This is the varargs form of the key-plus-strings id, and id below takes the same values as
     * an explicit array.
     */
    MarketDayFinanceItemPoxyModelBuilder setIdStrings(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... values);

    MarketDayFinanceItemPoxyModelBuilder setIds(@androidx.annotation.Nullable Number... objects);

    MarketDayFinanceItemPoxyModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * The listeners are typed to MarketDayFinanceItemPoxyModel and the view class
     * MarketDayFinanceItemPoxy, so a callback receives both objects.
     */
    MarketDayFinanceItemPoxyModelBuilder onBind(OnModelBoundListener<MarketDayFinanceItemPoxyModel, MarketDayFinanceItemPoxy> listener);

    MarketDayFinanceItemPoxyModelBuilder onUnbind(OnModelUnboundListener<MarketDayFinanceItemPoxyModel, MarketDayFinanceItemPoxy> listener);

    MarketDayFinanceItemPoxyModelBuilder onVisibilityChangedListener(OnModelVisibilityChangedListener<MarketDayFinanceItemPoxyModel, MarketDayFinanceItemPoxy> onVisibilityChangedListener);

    MarketDayFinanceItemPoxyModelBuilder onVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<MarketDayFinanceItemPoxyModel, MarketDayFinanceItemPoxy> onVisibilityStateChangedListener);

    MarketDayFinanceItemPoxyModelBuilder setPosition(int position);

    /**
     * Takes the row's ranking data, and null is accepted.
     */
    MarketDayFinanceItemPoxyModelBuilder setRankBean(@Nullable DayFinanceRankItem rankBean);

    MarketDayFinanceItemPoxyModelBuilder setRankIndicator(@Nullable List<MarketRankIndicator> rankIndicator);

    MarketDayFinanceItemPoxyModelBuilder id(long id);

    MarketDayFinanceItemPoxyModelBuilder id(long id1, long id2);

    MarketDayFinanceItemPoxyModelBuilder id(@androidx.annotation.Nullable CharSequence id);

    MarketDayFinanceItemPoxyModelBuilder id(@androidx.annotation.Nullable CharSequence key, long value);

    /**
     * A span size callback lets a grid layout decide how many columns this row takes.
     */
    MarketDayFinanceItemPoxyModelBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    MarketDayFinanceItemPoxyModelBuilder id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence[] values);

    MarketDayFinanceItemPoxyModelBuilder id(@androidx.annotation.Nullable Number[] objects);
}
