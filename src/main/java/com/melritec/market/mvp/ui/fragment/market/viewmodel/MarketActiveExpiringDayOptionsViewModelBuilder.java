/*
 * Declares what a caller may set on the section-head row's model: identity keys, a layout,
 * lifecycle and visibility callbacks, and grid span sizing. There is no content setter, because
 * the head view adds its own title text when it is created.
 */
package com.melritec.market.mvp.ui.fragment.market.viewmodel;

import android.view.ViewGroup;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyBuildScope;

/**
 * Builder of {@link MarketActiveExpiringDayOptionsViewModel}: its setters chain within one Epoxy build scope.
 */
@EpoxyBuildScope
public interface MarketActiveExpiringDayOptionsViewModelBuilder {
    /**
     * Every id overload sets the key that Epoxy uses to match rows across list builds, so each
     * head row needs a key of its own.
     */
    MarketActiveExpiringDayOptionsViewModelBuilder id(long id);

    MarketActiveExpiringDayOptionsViewModelBuilder id(long id1, long id2);

    MarketActiveExpiringDayOptionsViewModelBuilder id(@Nullable CharSequence key);

    MarketActiveExpiringDayOptionsViewModelBuilder id(@Nullable CharSequence key, long id2);

    /**
     * One key followed by any number of further keys, which together form a single id.
     */
    MarketActiveExpiringDayOptionsViewModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... key2);

    MarketActiveExpiringDayOptionsViewModelBuilder id(@Nullable Number... id);

    MarketActiveExpiringDayOptionsViewModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * Runs when the model is bound to a head view.
     */
    MarketActiveExpiringDayOptionsViewModelBuilder onBind(OnModelBoundListener<MarketActiveExpiringDayOptionsViewModel, MarketActiveExpiringDayOptionsView> clickListener);

    MarketActiveExpiringDayOptionsViewModelBuilder onUnbind(OnModelUnboundListener<MarketActiveExpiringDayOptionsViewModel, MarketActiveExpiringDayOptionsView> detachedListener);

    MarketActiveExpiringDayOptionsViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<MarketActiveExpiringDayOptionsViewModel, MarketActiveExpiringDayOptionsView> visibilityListener);

    MarketActiveExpiringDayOptionsViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<MarketActiveExpiringDayOptionsViewModel, MarketActiveExpiringDayOptionsView> visibilityStateListener);

    /**
     * Replaces the model's own span count when it sits in a grid.
     */
    MarketActiveExpiringDayOptionsViewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback onGetSpanSize);
}
