/*
 * Declares the chainable setters used to describe a ranking block of child models in an Epoxy
 * build. Each returns the builder, so one build can string together an id, the listeners and
 * setModels.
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
 * Builder interface for {@link MarketRankDetailModel}: the rows of one ranking.
 */
@EpoxyBuildScope
public interface MarketRankDetailModelBuilder {
    MarketRankDetailModelBuilder id(long id);

    MarketRankDetailModelBuilder id(long id1, long id2);

    MarketRankDetailModelBuilder id(@Nullable CharSequence key);

    MarketRankDetailModelBuilder id(@Nullable CharSequence key, long id2);

    MarketRankDetailModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    MarketRankDetailModelBuilder id(@Nullable Number... ids);

    /**
     * MarketRankDetailModel builds its view in code, so its layout throws
     * UnsupportedOperationException.
     */
    MarketRankDetailModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * The listener types name MarketRankDetailModel and MarketRankDetailView, so a callback gets
     * both without casting.
     */
    MarketRankDetailModelBuilder onBind(OnModelBoundListener<MarketRankDetailModel, MarketRankDetailView> listener);

    MarketRankDetailModelBuilder onUnbind(OnModelUnboundListener<MarketRankDetailModel, MarketRankDetailView> listener);

    MarketRankDetailModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<MarketRankDetailModel, MarketRankDetailView> listener);

    MarketRankDetailModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<MarketRankDetailModel, MarketRankDetailView> listener);

    MarketRankDetailModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * Required; MarketRankDetailModel throws IllegalArgumentException on a null list, and the list
     * reaches the view on bind.
     */
    MarketRankDetailModelBuilder setModels(@NotNull List<? extends EpoxyModel<?>> models);
}
