/*
 * Lists the setters of StockDetailDeepAllDataViewModel, each returning the builder for the next
 * call. They cover the three values the view stores (counter id, stock detail and chart data), the
 * id overloads, the span override and the four lifecycle listeners.
 */
package com.melritec.market.mvvm.ui.widget;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.common.global.entity.StockDetail;
import com.melritec.market.mvvm.entity.ChartData;

/**
 * A builder interface for {@link StockDetailDeepAllDataViewModel}.
 */
@EpoxyBuildScope
public interface StockDetailDeepAllDataViewModelBuilder {

    StockDetailDeepAllDataViewModelBuilder onBind(OnModelBoundListener<StockDetailDeepAllDataViewModel, StockDetailDeepAllDataView> listener);

    StockDetailDeepAllDataViewModelBuilder onUnbind(OnModelUnboundListener<StockDetailDeepAllDataViewModel, StockDetailDeepAllDataView> listener);

    StockDetailDeepAllDataViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<StockDetailDeepAllDataViewModel, StockDetailDeepAllDataView> listener);

    StockDetailDeepAllDataViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<StockDetailDeepAllDataViewModel, StockDetailDeepAllDataView> listener);

    /**
     * All three values accept null. With a null stock detail or chart data,
     * StockDetailDeepAllDataView leaves the name or title out of its header, and with no points it
     * shows "--" instead of rows.
     */
    StockDetailDeepAllDataViewModelBuilder counterId(@org.jetbrains.annotations.Nullable String counterId);

    StockDetailDeepAllDataViewModelBuilder stockDetail(@org.jetbrains.annotations.Nullable StockDetail stockDetail);

    StockDetailDeepAllDataViewModelBuilder chartData(@org.jetbrains.annotations.Nullable ChartData chartData);

    /**
     * These overloads set the id that Epoxy uses to match models from one build to the next.
     */
    StockDetailDeepAllDataViewModelBuilder id(long id);

    StockDetailDeepAllDataViewModelBuilder id(long id1, long id2);

    StockDetailDeepAllDataViewModelBuilder id(@Nullable CharSequence key);

    StockDetailDeepAllDataViewModelBuilder id(@Nullable CharSequence key, long id);

    StockDetailDeepAllDataViewModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    StockDetailDeepAllDataViewModelBuilder id(@Nullable Number... ids);

    /**
     * Replaces the span count the model would otherwise take in a grid.
     */
    StockDetailDeepAllDataViewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback);
}
