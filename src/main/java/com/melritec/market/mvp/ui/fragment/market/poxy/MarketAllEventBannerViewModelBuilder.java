/*
 * Declares chained setters for an event banner model, each returning the builder so that calls can
 * follow one another inside one Epoxy build scope. It offers ids in six forms and a layout. It
 * also takes a close-banner callback, four lifecycle listeners typed to
 * MarketAllEventBannerViewModel and MarketAllEventBannerView, a span override and the banner list.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy;

import android.view.ViewGroup;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import banner.BannerDisplayStyle;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.common.global.entity.Banner;
import java.util.List;
import com.airbnb.epoxy.EpoxyBuildScope;

/**
 * Builder of {@link MarketAllEventBannerViewModel}: its setters chain within one Epoxy build scope.
 */
@EpoxyBuildScope
public interface MarketAllEventBannerViewModelBuilder {
    MarketAllEventBannerViewModelBuilder id(long id);

    MarketAllEventBannerViewModelBuilder id(long id1, long id2);

    MarketAllEventBannerViewModelBuilder id(@Nullable CharSequence key);

    /**
     * Combines a text key with a second long key into one id.
     */
    MarketAllEventBannerViewModelBuilder id(@Nullable CharSequence key, long secondaryKey);

    MarketAllEventBannerViewModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    MarketAllEventBannerViewModelBuilder id(@Nullable Number... keys);

    MarketAllEventBannerViewModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * Null is allowed and means no close callback.
     */
    MarketAllEventBannerViewModelBuilder closeBannerCallback(@Nullable BannerDisplayStyle value);

    MarketAllEventBannerViewModelBuilder onBind(OnModelBoundListener<MarketAllEventBannerViewModel, MarketAllEventBannerView> value);

    MarketAllEventBannerViewModelBuilder onUnbind(OnModelUnboundListener<MarketAllEventBannerViewModel, MarketAllEventBannerView> value);

    MarketAllEventBannerViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<MarketAllEventBannerViewModel, MarketAllEventBannerView> value);

    MarketAllEventBannerViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<MarketAllEventBannerViewModel, MarketAllEventBannerView> value);

    /**
     * Null is allowed; a set callback chooses how many grid spans the item takes.
     */
    MarketAllEventBannerViewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * Null is allowed for the banner list.
     */
    MarketAllEventBannerViewModelBuilder setBanners(@Nullable List<Banner> banners);
}
