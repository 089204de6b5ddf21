/*
 * Lists the chainable setters through which callers configure
 * TopicItemStockTrendContainerViewModel, which implements each one and returns itself. Besides
 * ids, keys and lifecycle listeners, the setters cover the nested model list, fixed size and a
 * layout-change listener. They also cover two either-or groups: on-screen item count versus
 * prefetch count, and padding as a Carousel.Padding, a dimension resource or a dp value. In the
 * implementing model, the last setter called in a group wins and resets the others to their
 * defaults.
 */
package com.melritec.libcomment.ui.view.topic;

import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.Dimension;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.List;

@EpoxyBuildScope
public interface TopicItemStockTrendContainerViewModelBuilder {

    /**
     * setIds, the three key setters, setId and setIdRange are alternative ways to give the row its
     * Epoxy id from numbers, keys or a key plus a number.
     */
    TopicItemStockTrendContainerViewModelBuilder setIds(@Nullable Number... ids);

    TopicItemStockTrendContainerViewModelBuilder setOnBindListener(
            OnModelBoundListener<TopicItemStockTrendContainerViewModel, TopicItemStockTrendContainerView> onBindListener
    );

    TopicItemStockTrendContainerViewModelBuilder setKey(@Nullable CharSequence key);

    TopicItemStockTrendContainerViewModelBuilder setKeyWithIds(@Nullable CharSequence key, @Nullable CharSequence... keys);

    TopicItemStockTrendContainerViewModelBuilder setKeyWithId(@Nullable CharSequence key, long id);

    /**
     * The listener type here is the visibility-state one, and the next method takes the
     * percent-visibility one, the reverse of their names. The implementing model stores each
     * listener where its matching callback reads it.
     */
    TopicItemStockTrendContainerViewModelBuilder setOnVisibilityChangedListener(
            OnModelVisibilityStateChangedListener<TopicItemStockTrendContainerViewModel, TopicItemStockTrendContainerView> onVisibilityChangedListener
    );

    TopicItemStockTrendContainerViewModelBuilder setOnVisibilityStateChangedListener(
            OnModelVisibilityChangedListener<TopicItemStockTrendContainerViewModel, TopicItemStockTrendContainerView> onVisibilityStateChangedListener
    );

    TopicItemStockTrendContainerViewModelBuilder setOnUnbindListener(
            OnModelUnboundListener<TopicItemStockTrendContainerViewModel, TopicItemStockTrendContainerView> onUnbindListener
    );

    TopicItemStockTrendContainerViewModelBuilder setId(long id);

    TopicItemStockTrendContainerViewModelBuilder setIdRange(long id1, long id2);

    /**
     * The implementing model returns itself from this call even though the declared type is only
     * the builder.
     */
    TopicItemStockTrendContainerViewModelBuilder setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);


    /**
     * Non-null by annotation. If this is never called, the implementing model binds a null list.
     */
    TopicItemStockTrendContainerViewModelBuilder setModels(@NonNull List<? extends EpoxyModel<?>> models);


    /**
     * In the implementing model, picking this drops any prefetch count set earlier, and setting a
     * prefetch count drops this value.
     */
    TopicItemStockTrendContainerViewModelBuilder setNumViewsToShowOnScreen(float
                                                                               numViewsToShowOnScreen);


    TopicItemStockTrendContainerViewModelBuilder setInitialPrefetchItemCount(int
                                                                                 initialPrefetchItemCount);

    /**
     * Applied on every bind regardless of the count and padding choices.
     */
    TopicItemStockTrendContainerViewModelBuilder setHasFixedSize(boolean
                                                                     hasFixedSize);


    /**
     * Calling one of the three padding setters drops the values of the other two in the
     * implementing model.
     */
    TopicItemStockTrendContainerViewModelBuilder setPadding(@Nullable Carousel.Padding
                                                                        padding);

    TopicItemStockTrendContainerViewModelBuilder setPaddingRes(@DimenRes int paddingRes);

    TopicItemStockTrendContainerViewModelBuilder setOnLayoutChangeListener(
            @org.jetbrains.annotations.Nullable View.OnLayoutChangeListener onLayoutChangeListener
    );
    TopicItemStockTrendContainerViewModelBuilder setPaddingDp(@Dimension(unit = Dimension.DP) int paddingDp);
}
