/*
 * Chainable setter interface that MarketOverviewModel implements, so a caller can set ids,
 * listeners, the title and the child models in one expression. Every method returns the builder
 * itself.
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
 * Builder interface for {@link MarketOverviewModel}: a titled strip of a market's overview cards.
 */
@EpoxyBuildScope
public interface MarketOverviewModelBuilder {
    /**
     * The id overloads take one or two numbers, text keys, or a list of numbers. The model
     * forwards each one to the matching EpoxyModel id method.
     */
    MarketOverviewModelBuilder id(long id);

    MarketOverviewModelBuilder id(long id1, long id2);

    MarketOverviewModelBuilder id(@Nullable CharSequence key);

    MarketOverviewModelBuilder id(@Nullable CharSequence key, long id2);

    MarketOverviewModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    MarketOverviewModelBuilder id(@Nullable Number... ids);

    /**
     * Declared with the other setters, but the model throws UnsupportedOperationException for any
     * layout id because its view is built in code.
     */
    MarketOverviewModelBuilder layout(@LayoutRes int layoutRes);

    MarketOverviewModelBuilder onBind(OnModelBoundListener<MarketOverviewModel, MarketOverviewView> listener);

    MarketOverviewModelBuilder onUnbind(OnModelUnboundListener<MarketOverviewModel, MarketOverviewView> listener);

    MarketOverviewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<MarketOverviewModel, MarketOverviewView> listener);

    MarketOverviewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<MarketOverviewModel, MarketOverviewView> listener);

    /**
     * The model passes the callback straight to EpoxyModel's own spanSizeOverride.
     */
    MarketOverviewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    MarketOverviewModelBuilder setTitle(@Nullable String title);

    /**
     * The list must not be null, and the model throws IllegalArgumentException if it is. Its
     * elements become the carousel's models when the row is bound.
     */
    MarketOverviewModelBuilder setModels(@NotNull List<? extends EpoxyModel<?>> models);
}
