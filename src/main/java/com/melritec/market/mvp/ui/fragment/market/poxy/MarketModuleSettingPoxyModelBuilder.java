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
    MarketModuleSettingPoxyModelBuilder setIds(@androidx.annotation.Nullable Number... ids);

    /**
     * Every setter returns the builder so calls can be chained, and each listener's type
     * parameters tie it to this model and view pair.
     */
    MarketModuleSettingPoxyModelBuilder setOnBoundListener(OnModelBoundListener<MarketModuleSettingPoxyModel, MarketModuleSettingPoxy> listener);

    MarketModuleSettingPoxyModelBuilder setStringId(@androidx.annotation.Nullable CharSequence p0);

    MarketModuleSettingPoxyModelBuilder setStringIds(@androidx.annotation.Nullable CharSequence p0, @androidx.annotation.Nullable CharSequence... ids);

    MarketModuleSettingPoxyModelBuilder setStringIdAndLong(@androidx.annotation.Nullable CharSequence p0, long p1);

    /**
     * The method name and listener type are crossed: this setter takes the state-changed listener
     * type, and the next one takes the plain visibility-changed type.
     */
    MarketModuleSettingPoxyModelBuilder setOnVisibilityChangedListener(OnModelVisibilityStateChangedListener<MarketModuleSettingPoxyModel, MarketModuleSettingPoxy> listener);

    MarketModuleSettingPoxyModelBuilder setOnVisibilityStateChangedListener(OnModelVisibilityChangedListener<MarketModuleSettingPoxyModel, MarketModuleSettingPoxy> listener);

    MarketModuleSettingPoxyModelBuilder setOnUnboundListener(OnModelUnboundListener<MarketModuleSettingPoxyModel, MarketModuleSettingPoxy> listener);

    MarketModuleSettingPoxyModelBuilder setLongId(long p0);

    MarketModuleSettingPoxyModelBuilder setLongIds(long p0, long p1);

    MarketModuleSettingPoxyModelBuilder setSpanSize(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    MarketModuleSettingPoxyModelBuilder setLayoutRes(@LayoutRes int p0);

    /**
     * Null is allowed; the model then passes null on to the view.
     */
    MarketModuleSettingPoxyModelBuilder setEditCall(@Nullable Function0<Unit> p0);
}
