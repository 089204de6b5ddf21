/*
 * Declares what a caller may set on the model of MarketActiveExpiringLayout. This covers the child
 * models it scrolls through, how many children fit across the screen, and padding in one of three
 * forms. It also covers prefetch and fixed-size hints, identity keys, lifecycle and visibility
 * callbacks, and grid span sizing. Each setter returns the builder, so calls can chain.
 */
package com.melritec.market.mvp.ui.fragment.market.viewmodel;

import android.view.ViewGroup;
import androidx.annotation.DimenRes;
import androidx.annotation.Dimension;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import java.util.BitSet;
import java.util.List;

@EpoxyBuildScope
public interface MarketActiveExpiringLayoutViewModelBuilder {
    /**
     * True tells the RecyclerView that a change in its items does not change its own size, so it
     * can skip relayouts.
     */
    MarketActiveExpiringLayoutViewModelBuilder hasFixedSize(boolean hasFixedSize);

    MarketActiveExpiringLayoutViewModelBuilder id(long id);

    MarketActiveExpiringLayoutViewModelBuilder id(long id1, long id2);

    MarketActiveExpiringLayoutViewModelBuilder id(@Nullable CharSequence key);

    MarketActiveExpiringLayoutViewModelBuilder id(@Nullable CharSequence key, long id2);

    MarketActiveExpiringLayoutViewModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... key2);

    MarketActiveExpiringLayoutViewModelBuilder id(@Nullable Number... id);

    /**
     * How many children to prefetch when the outer list prefetches this carousel.
     */
    MarketActiveExpiringLayoutViewModelBuilder initialPrefetchItemCount(int initialPrefetchItemCount);

    MarketActiveExpiringLayoutViewModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * The child rows to show, in order; must not be null.
     */
    MarketActiveExpiringLayoutViewModelBuilder models(@NonNull List<? extends EpoxyModel<?>> models);

    /**
     * Sizes the children so that this many fit across the visible width; for example, 2.5 shows
     * two children and half of a third.
     */
    MarketActiveExpiringLayoutViewModelBuilder numViewsToShowOnScreen(float numViewsToShowOnScreen);

    MarketActiveExpiringLayoutViewModelBuilder onBind(OnModelBoundListener<MarketActiveExpiringLayoutViewModel, MarketActiveExpiringLayout> clickListener);

    MarketActiveExpiringLayoutViewModelBuilder onUnbind(OnModelUnboundListener<MarketActiveExpiringLayoutViewModel, MarketActiveExpiringLayout> detachedListener);

    MarketActiveExpiringLayoutViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<MarketActiveExpiringLayoutViewModel, MarketActiveExpiringLayout> visibilityListener);

    MarketActiveExpiringLayoutViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<MarketActiveExpiringLayoutViewModel, MarketActiveExpiringLayout> visibilityStateListener);

    /**
     * Padding can be given as a Carousel.Padding, in dp, or as a dimension resource.
     */
    MarketActiveExpiringLayoutViewModelBuilder padding(@Nullable Carousel.Padding padding);

    MarketActiveExpiringLayoutViewModelBuilder paddingDp(@Dimension(unit = Dimension.DP) int paddingDp);

    MarketActiveExpiringLayoutViewModelBuilder paddingRes(@DimenRes int paddingRes);

    MarketActiveExpiringLayoutViewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback onGetSpanSize);
}
