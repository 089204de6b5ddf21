/*
 * Declares the chained calls that fill one quote change row. MarketQuoteChangeItemModel implements
 * each of them by storing the value and returning itself, so the calls can follow one another
 * before the model is added.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy;

import android.view.View;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.market.mvp.model.entity.QuoteChange;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;

/**
 * Builder interface for {@link MarketQuoteChangeItemModel}: one quote change line.
 */
@EpoxyBuildScope
public interface MarketQuoteChangeItemModelBuilder {
    /**
     * The id overloads set the model's Epoxy id from numbers or text.
     */
    MarketQuoteChangeItemModelBuilder id(long id);

    MarketQuoteChangeItemModelBuilder id(long id1, long id2);

    MarketQuoteChangeItemModelBuilder id(@Nullable CharSequence key);

    MarketQuoteChangeItemModelBuilder id(@Nullable CharSequence key, long id2);

    MarketQuoteChangeItemModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    MarketQuoteChangeItemModelBuilder id(@Nullable Number... ids);

    /**
     * MarketQuoteChangeItemModel throws UnsupportedOperationException here, since its row is built
     * in code.
     */
    MarketQuoteChangeItemModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * Each of the four listener hooks is optional, and passing null clears it.
     */
    MarketQuoteChangeItemModelBuilder onBind(OnModelBoundListener<MarketQuoteChangeItemModel, MarketQuoteChangeItemView> listener);

    MarketQuoteChangeItemModelBuilder onUnbind(OnModelUnboundListener<MarketQuoteChangeItemModel, MarketQuoteChangeItemView> listener);

    MarketQuoteChangeItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<MarketQuoteChangeItemModel, MarketQuoteChangeItemView> listener);

    MarketQuoteChangeItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<MarketQuoteChangeItemModel, MarketQuoteChangeItemView> listener);

    MarketQuoteChangeItemModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * A null quote change is refused with IllegalArgumentException, and one must be set before the
     * model can bind.
     */
    MarketQuoteChangeItemModelBuilder setQuoteChange(@NotNull QuoteChange quoteChange);

    /**
     * This and clickListener write the same field, so the later call replaces the earlier one;
     * null removes the listener.
     */
    MarketQuoteChangeItemModelBuilder setClickListener(@Nullable View.OnClickListener clickListener);

    MarketQuoteChangeItemModelBuilder clickListener(@Nullable OnModelClickListener<MarketQuoteChangeItemModel, MarketQuoteChangeItemView> clickListener);
}
