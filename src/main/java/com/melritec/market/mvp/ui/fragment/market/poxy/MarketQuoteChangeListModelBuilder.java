/*
 * Declares the chained calls that fill the quote change list model. MarketQuoteChangeListModel
 * implements each of them by storing the value and returning itself. Unlike the row builder, it
 * takes no click listener; its one property is the list of child models.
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
 * Builder interface for {@link MarketQuoteChangeListModel}: the quote change lines of a market.
 */
@EpoxyBuildScope
public interface MarketQuoteChangeListModelBuilder {
    /**
     * The id overloads set the model's Epoxy id from numbers or text.
     */
    MarketQuoteChangeListModelBuilder id(long id);

    MarketQuoteChangeListModelBuilder id(long id1, long id2);

    MarketQuoteChangeListModelBuilder id(@Nullable CharSequence key);

    MarketQuoteChangeListModelBuilder id(@Nullable CharSequence key, long id2);

    MarketQuoteChangeListModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    MarketQuoteChangeListModelBuilder id(@Nullable Number... ids);

    /**
     * MarketQuoteChangeListModel throws UnsupportedOperationException here, as its view is built
     * in code.
     */
    MarketQuoteChangeListModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * Each of the four listener hooks is optional, and null clears it.
     */
    MarketQuoteChangeListModelBuilder onBind(OnModelBoundListener<MarketQuoteChangeListModel, MarketQuoteChangeListView> listener);

    MarketQuoteChangeListModelBuilder onUnbind(OnModelUnboundListener<MarketQuoteChangeListModel, MarketQuoteChangeListView> listener);

    MarketQuoteChangeListModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<MarketQuoteChangeListModel, MarketQuoteChangeListView> listener);

    MarketQuoteChangeListModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<MarketQuoteChangeListModel, MarketQuoteChangeListView> listener);

    /**
     * A set callback decides the span size instead of the model's full-row default.
     */
    MarketQuoteChangeListModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * Null is refused with IllegalArgumentException; the list is stored as given and compared
     * element by element on rebind.
     */
    MarketQuoteChangeListModelBuilder setModels(@NotNull List<? extends EpoxyModel<?>> models);
}
