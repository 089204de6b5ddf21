/*
 * Declares the chainable setters that configure a HotETFPoxyViewModel from an Epoxy build block.
 * They cover the hot ETF data list, a view visibility value, the Epoxy id overloads, bind, unbind
 * and visibility listeners, and a span-size override; every method returns the builder so calls
 * can be chained.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.market.mvvm.entity.GlobalHotETFData;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * A builder interface for model {@link HotETFPoxyViewModel}.
 */
@EpoxyBuildScope
public interface HotETFPoxyViewModelBuilder {
    /**
     * Takes a nullable list whose element type may be any subtype of GlobalHotETFData, so a list
     * typed with a subclass can be passed without copying it into a new list.
     */
    HotETFPoxyViewModelBuilder setGlobalHotDataList(@Nullable List<? extends GlobalHotETFData> hotETFs);

    /**
     * viewVisible carries no annotation, so any int is accepted.
     */
    HotETFPoxyViewModelBuilder setViewVisible(int viewVisible);

    /**
     * Each id overload sets the model's Epoxy id from a different key shape, and a later id call
     * replaces an earlier one.
     */
    HotETFPoxyViewModelBuilder id(@androidx.annotation.Nullable Number... ids);

    HotETFPoxyViewModelBuilder onBind(OnModelBoundListener<HotETFPoxyViewModel, HotETFPoxyView> listener);

    HotETFPoxyViewModelBuilder id(@androidx.annotation.Nullable CharSequence key);

    HotETFPoxyViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys);

    HotETFPoxyViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, long id);

    HotETFPoxyViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<HotETFPoxyViewModel, HotETFPoxyView> listener);

    HotETFPoxyViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<HotETFPoxyViewModel, HotETFPoxyView> listener);

    HotETFPoxyViewModelBuilder onUnbind(OnModelUnboundListener<HotETFPoxyViewModel, HotETFPoxyView> listener);

    HotETFPoxyViewModelBuilder id(long id);

    HotETFPoxyViewModelBuilder id(long id1, long id2);

    /**
     * The callback lets the grid ask for this item's span size at each layout pass instead of
     * using a fixed value.
     */
    HotETFPoxyViewModelBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
