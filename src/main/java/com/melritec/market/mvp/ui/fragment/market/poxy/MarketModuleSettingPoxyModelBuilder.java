/*
 * Lists the chainable setters that MarketModuleSettingPoxyModel implements, all with set-prefixed
 * names. They cover Epoxy ids in several key shapes, layout, span size, the four lifecycle
 * listeners and the optional edit callback. Each returns the builder so configuration can be
 * written as one chained expression.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.Nullable;

/**
 * A builder interface for model {@link MarketModuleSettingPoxyModel}.
 */
@EpoxyBuildScope
public interface MarketModuleSettingPoxyModelBuilder {
    /**
     * The Number and multi-string forms combine several values into a single model id rather than
     * setting several ids.
     */
    MarketModuleSettingPoxyModelBuilder setIds(@androidx.annotation.Nullable Number... ids);

    MarketModuleSettingPoxyModelBuilder setOnBoundListener(OnModelBoundListener<MarketModuleSettingPoxyModel, MarketModuleSettingPoxy> listener);

    MarketModuleSettingPoxyModelBuilder setStringId(@androidx.annotation.Nullable CharSequence key);

    MarketModuleSettingPoxyModelBuilder setStringIds(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys);

    MarketModuleSettingPoxyModelBuilder setStringIdAndLong(@androidx.annotation.Nullable CharSequence key, long id);

    MarketModuleSettingPoxyModelBuilder setOnVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<MarketModuleSettingPoxyModel, MarketModuleSettingPoxy> listener);

    MarketModuleSettingPoxyModelBuilder setOnVisibilityChangedListener(OnModelVisibilityChangedListener<MarketModuleSettingPoxyModel, MarketModuleSettingPoxy> listener);

    MarketModuleSettingPoxyModelBuilder setOnUnboundListener(OnModelUnboundListener<MarketModuleSettingPoxyModel, MarketModuleSettingPoxy> listener);

    MarketModuleSettingPoxyModelBuilder setLongId(long id);

    MarketModuleSettingPoxyModelBuilder setLongIds(long id1, long id2);

    /**
     * Setting a callback lets the span be chosen per position; the model forwards this call to
     * spanSizeOverride.
     */
    MarketModuleSettingPoxyModelBuilder setSpanSize(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    MarketModuleSettingPoxyModelBuilder setLayoutRes(@LayoutRes int layoutRes);

    /**
     * Null leaves the module with no edit action, while a non-null function is handed to the view
     * on each bind.
     */
    MarketModuleSettingPoxyModelBuilder setEditCall(@Nullable Function0<Unit> editCall);
}
