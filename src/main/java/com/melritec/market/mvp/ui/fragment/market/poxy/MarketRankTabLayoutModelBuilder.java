/*
 * Declares the chainable calls a caller uses to set up a MarketRankTabLayoutModel: ids, lifecycle
 * listeners, a span override and the three tab props. Each call returns the builder so calls can
 * be strung together, and the model applies the props to its view when it is bound.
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
 * Builder interface for {@link MarketRankTabLayoutModel}: the tabs of the ranking groups.
 */
@EpoxyBuildScope
public interface MarketRankTabLayoutModelBuilder {
    /**
     * The id overloads set the model's id from longs, strings or numbers, which lets Epoxy match
     * the row between builds.
     */
    MarketRankTabLayoutModelBuilder id(long id);

    MarketRankTabLayoutModelBuilder id(long id1, long id2);

    MarketRankTabLayoutModelBuilder id(@Nullable CharSequence key);

    MarketRankTabLayoutModelBuilder id(@Nullable CharSequence key, long id2);

    MarketRankTabLayoutModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    MarketRankTabLayoutModelBuilder id(@Nullable Number... ids);

    /**
     * Declared, but the model always throws UnsupportedOperationException because its view is
     * built in code.
     */
    MarketRankTabLayoutModelBuilder layout(@LayoutRes int layoutRes);

    MarketRankTabLayoutModelBuilder onBind(OnModelBoundListener<MarketRankTabLayoutModel, MarketRankTabLayoutView> listener);

    MarketRankTabLayoutModelBuilder onUnbind(OnModelUnboundListener<MarketRankTabLayoutModel, MarketRankTabLayoutView> listener);

    MarketRankTabLayoutModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<MarketRankTabLayoutModel, MarketRankTabLayoutView> listener);

    MarketRankTabLayoutModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<MarketRankTabLayoutModel, MarketRankTabLayoutView> listener);

    MarketRankTabLayoutModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * The model rejects null with IllegalArgumentException.
     */
    MarketRankTabLayoutModelBuilder setTabs(@NotNull List<String> tabs);

    MarketRankTabLayoutModelBuilder setCurrentIndex(int currentIndex);

    /**
     * Receives the index of a tapped tab other than the current one.
     */
    MarketRankTabLayoutModelBuilder setOnTabSelected(@Nullable Function1<Integer, Unit> onTabSelected);
}
