/*
 * Declares chainable setters for the temperature chart's Epoxy model: each returns the builder, so
 * calls can follow one another, and EpoxyBuildScope keeps calls inside the current builder's
 * scope. The data, title, range position and callback setters share their names with the view's
 * setters.
 */
package com.melritec.market.mvvm.ui.widget;

import android.content.Context;
import android.view.ViewGroup;
import androidx.annotation.LayoutRes;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.market.mvvm.entity.TemperatureHistoryItem;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.Nullable;
import com.airbnb.epoxy.EpoxyBuildScope;

/**
 * Builder of {@link TemperatureChartAndTitleBarViewModel}: its setters chain within one Epoxy build scope.
 */
@EpoxyBuildScope
public interface TemperatureChartAndTitleBarViewModelBuilder {
    /**
     * The view's setDatas also accepts null and stores it as an empty list.
     */
    TemperatureChartAndTitleBarViewModelBuilder setDatas(@Nullable List<TemperatureHistoryItem> datas);

    /**
     * These id overloads give the model the identity Epoxy diffs by; the other forms fold several
     * longs, keys or numbers into one id.
     */
    TemperatureChartAndTitleBarViewModelBuilder id(long id);

    TemperatureChartAndTitleBarViewModelBuilder id(long id1, long id2);

    TemperatureChartAndTitleBarViewModelBuilder id(@androidx.annotation.Nullable CharSequence key);

    TemperatureChartAndTitleBarViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, long id);

    TemperatureChartAndTitleBarViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys);

    TemperatureChartAndTitleBarViewModelBuilder id(@androidx.annotation.Nullable Number... ids);

    /**
     * The layout resource Epoxy inflates for this model.
     */
    TemperatureChartAndTitleBarViewModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * The listener runs when the model is bound to a view.
     */
    TemperatureChartAndTitleBarViewModelBuilder onBind(OnModelBoundListener<TemperatureChartAndTitleBarViewModel, TemperatureChartAndTitleBarView> listener);

    TemperatureChartAndTitleBarViewModelBuilder onUnbind(com.airbnb.epoxy.OnModelUnboundListener<TemperatureChartAndTitleBarViewModel, TemperatureChartAndTitleBarView> listener);

    TemperatureChartAndTitleBarViewModelBuilder onVisibilityChanged(com.airbnb.epoxy.OnModelVisibilityChangedListener<TemperatureChartAndTitleBarViewModel, TemperatureChartAndTitleBarView> listener);

    TemperatureChartAndTitleBarViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TemperatureChartAndTitleBarViewModel, TemperatureChartAndTitleBarView> listener);

    /**
     * Lets a grid layout ask this model for its span size; null keeps the default.
     */
    TemperatureChartAndTitleBarViewModelBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback callback);

    /**
     * The callback receives the range key first, then its display name.
     */
    TemperatureChartAndTitleBarViewModelBuilder timeChooseCallback(@Nullable Function2<? super String, ? super String, Unit> timeChooseCallback);

    /**
     * The index of the range label that is highlighted.
     */
    TemperatureChartAndTitleBarViewModelBuilder timeSelectPosition(int timeSelectPos);

    TemperatureChartAndTitleBarViewModelBuilder title(@Nullable String title);
}
