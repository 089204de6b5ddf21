/*
 * Declares the chainable setter contract for the deep-tab empty-state model, and
 * StockDetailDeepTabEmptyViewModel in this package implements it. Every method returns the
 * builder, so calls can be strung together in any order. The setters cover the model id, the
 * description in plain, resource, formatted or plural form, the image, the height, the show-button
 * click handler, and the Epoxy lifecycle and span callbacks.
 */
package com.melritec.market.mvp.ui.widget.stockDetail;

import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

@EpoxyBuildScope
public interface StockDetailDeepTabEmptyModelBuilder {

    /**
     * In the implementation each id overload forwards to the matching EpoxyModel.id variant, so a
     * later id call replaces an earlier one.
     */
    StockDetailDeepTabEmptyModelBuilder setIds(@Nullable Number... ids);

    StockDetailDeepTabEmptyModelBuilder setIdLong(long id);

    StockDetailDeepTabEmptyModelBuilder setIdPair(long id1, long id2);

    StockDetailDeepTabEmptyModelBuilder setIdString(@Nullable CharSequence id);

    StockDetailDeepTabEmptyModelBuilder setIdsString(@Nullable CharSequence id1, @Nullable CharSequence... id2);

    StockDetailDeepTabEmptyModelBuilder setIdWithSuffix(@Nullable CharSequence id, long suffix);

    /**
     * The four desc setters all write the same description value, so whichever is called last
     * decides the text shown.
     */
    StockDetailDeepTabEmptyModelBuilder setDescRes(@StringRes int resId);

    StockDetailDeepTabEmptyModelBuilder setDescFormatted(@StringRes int resId, Object... args);

    StockDetailDeepTabEmptyModelBuilder setDesc(@Nullable CharSequence desc);

    StockDetailDeepTabEmptyModelBuilder setDescPlural(@PluralsRes int resId, int number, Object... args);

    StockDetailDeepTabEmptyModelBuilder setImageRes(@DrawableRes int imageRes);

    StockDetailDeepTabEmptyModelBuilder setHeight(int height);

    /**
     * setShowButtonClick and setShowButtonClickModel share one stored listener; the model variant
     * wraps its callback so that it also receives the model and the view.
     */
    StockDetailDeepTabEmptyModelBuilder setShowButtonClick(@org.jetbrains.annotations.Nullable View.OnClickListener showButtonClick);

    StockDetailDeepTabEmptyModelBuilder setShowButtonClickModel(@org.jetbrains.annotations.Nullable OnModelClickListener<StockDetailDeepTabEmptyViewModel, StockDetailDeepTabEmptyView> showButtonClickModel);

    StockDetailDeepTabEmptyModelBuilder setBindListener(OnModelBoundListener<StockDetailDeepTabEmptyViewModel, StockDetailDeepTabEmptyView> listener);

    StockDetailDeepTabEmptyModelBuilder setUnbindListener(OnModelUnboundListener<StockDetailDeepTabEmptyViewModel, StockDetailDeepTabEmptyView> listener);

    StockDetailDeepTabEmptyModelBuilder setVisibilityListener(OnModelVisibilityChangedListener<StockDetailDeepTabEmptyViewModel, StockDetailDeepTabEmptyView> listener);

    StockDetailDeepTabEmptyModelBuilder setVisibilityStateListener(OnModelVisibilityStateChangedListener<StockDetailDeepTabEmptyViewModel, StockDetailDeepTabEmptyView> listener);

    /**
     * Forwards to EpoxyModel.spanSizeOverride in the implementation.
     */
    StockDetailDeepTabEmptyModelBuilder setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
