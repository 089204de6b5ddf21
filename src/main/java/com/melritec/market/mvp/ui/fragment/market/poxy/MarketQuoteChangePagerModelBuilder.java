/*
 * Declares the chainable setters used to describe one quote-change pager in an Epoxy build; each
 * returns the builder so calls can be strung together, and the build-scope annotation keeps a
 * nested builder's lambda from reaching an outer builder's setters.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy;

import androidx.annotation.LayoutRes;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.market.R;
import com.melritec.market.mvp.model.entity.QuoteChange;
import java.util.BitSet;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.airbnb.epoxy.EpoxyBuildScope;

/**
 * Builder of {@link MarketQuoteChangePagerModel_}: its setters chain within one Epoxy build scope.
 */
@EpoxyBuildScope
public interface MarketQuoteChangePagerModelBuilder {
    /**
     * Takes a non-null list; the pager's own setListData restarts at the first change and only
     * moves on by itself when it holds two or more.
     */
    MarketQuoteChangePagerModelBuilder listData(@NotNull List<QuoteChange> listData);

    /**
     * The listener setters are typed to the pager model and the MarketQuoteChangePager view, so a
     * callback gets both without casting.
     */
    MarketQuoteChangePagerModelBuilder onBindListener(OnModelBoundListener<MarketQuoteChangePagerModel_, MarketQuoteChangePager> listener);

    MarketQuoteChangePagerModelBuilder onUnbindListener(OnModelUnboundListener<MarketQuoteChangePagerModel_, MarketQuoteChangePager> listener);

    MarketQuoteChangePagerModelBuilder onVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<MarketQuoteChangePagerModel_, MarketQuoteChangePager> listener);

    MarketQuoteChangePagerModelBuilder onVisibilityChangedListener(OnModelVisibilityChangedListener<MarketQuoteChangePagerModel_, MarketQuoteChangePager> listener);

    /**
     * Required; the pager shows this text when every alert is off or there is no change at the
     * current place.
     */
    MarketQuoteChangePagerModelBuilder emptyText(@NotNull String emptyText);

    /**
     * In the pager, true shows the empty text, stops the timer and ignores taps.
     */
    MarketQuoteChangePagerModelBuilder allOff(boolean allOff);

    /**
     * The pager calls this with the shown change's place and its counter id, or an empty string
     * when the change has none.
     */
    MarketQuoteChangePagerModelBuilder clickItemCallback(@Nullable Function2<? super Integer, ? super String, Unit> clickItemCallback);

    /**
     * The pager fires this each time it wraps from the last change back to the first.
     */
    MarketQuoteChangePagerModelBuilder onAnimationFinish(@Nullable MarketQuoteChangePager.OnAnimationFinish onAnimationFinish);

    MarketQuoteChangePagerModelBuilder id(long id);

    MarketQuoteChangePagerModelBuilder id(long id1, long id2);

    MarketQuoteChangePagerModelBuilder id(@androidx.annotation.Nullable CharSequence key);

    MarketQuoteChangePagerModelBuilder id(@androidx.annotation.Nullable CharSequence key, long other);

    MarketQuoteChangePagerModelBuilder id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys);

    MarketQuoteChangePagerModelBuilder id(@androidx.annotation.Nullable Number... ids);

    /**
     * A layout resource can be named here, since the builder itself puts no limit on it.
     */
    MarketQuoteChangePagerModelBuilder layout(@LayoutRes int layoutRes);

    MarketQuoteChangePagerModelBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
