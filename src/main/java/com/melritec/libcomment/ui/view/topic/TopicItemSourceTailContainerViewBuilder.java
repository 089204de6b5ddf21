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

/**
 * A builder interface for configuring a {@link TopicItemSourceTailContainerViewModel}.
 */
@EpoxyBuildScope
public interface TopicItemSourceTailContainerViewBuilder {

    /**
     * @param numViewsToShowOnScreen The number of views that should be on screen. Setting this
     * clears any initial prefetch item count.
     * @see #setInitialPrefetchItemCount(int)
     */
    TopicItemSourceTailContainerViewBuilder setNumViewsToShowOnScreen(float numViewsToShowOnScreen);

    /**
     * @param initialPrefetchItemCount The number of items to render initially. Setting this clears
     * any number of views to show on screen.
     * @see #setNumViewsToShowOnScreen(float)
     */
    TopicItemSourceTailContainerViewBuilder setInitialPrefetchItemCount(int initialPrefetchItemCount);

    /**
     * @param hasFixedSize True if all items will be the same size, which will enable optimizations to
     * improve scrolling performance
     */
    TopicItemSourceTailContainerViewBuilder setHasFixedSize(boolean hasFixedSize);

    /**
     * Set the padding for the carousel view. Only one of {@link #setPaddingRes(int)},
     * {@link #setPaddingDp(int)} and {@link #setPadding(Carousel.Padding)} is applied; the last one
     * set wins.
     */
    TopicItemSourceTailContainerViewBuilder setPadding(@Nullable Carousel.Padding padding);

    /**
     * Set the padding for the carousel view from a dimension resource.
     * @see #setPadding(Carousel.Padding)
     */
    TopicItemSourceTailContainerViewBuilder setPaddingRes(@DimenRes int singleDimensionResId);


    /**
     * A null listener is allowed. In the model, bind attaches it, unbind always detaches it, and a
     * later bind re-attaches it only when it switches between null and non-null.
     */
    TopicItemSourceTailContainerViewBuilder setOnLayoutChangeListener(@org.jetbrains.annotations.Nullable View.OnLayoutChangeListener onLayoutChangeListener);

    /**
     * The models being displayed in this carousel
     */
    TopicItemSourceTailContainerViewBuilder setModels(@NonNull List<? extends EpoxyModel<?>> value);

    /**
     * Set a hook that will be called when this View is bound to its model.
     * Bind hook signature: {@link OnModelBoundListener}
     */
    TopicItemSourceTailContainerViewBuilder setOnModelBoundListener(OnModelBoundListener<TopicItemSourceTailContainerViewModel, TopicItemSourceTailContainerView> onModelBoundListener);

    /**
     * Set a hook that will be called when this View is unbound from its model.
     * Unbind hook signature: {@link OnModelUnboundListener}
     */
    TopicItemSourceTailContainerViewBuilder setOnModelUnboundListener(OnModelUnboundListener<TopicItemSourceTailContainerViewModel, TopicItemSourceTailContainerView> onModelUnboundListener);

    /**
     * Set a hook that will be called when the visible part of this View changes.
     * Visibility hook signature: {@link OnModelVisibilityChangedListener}
     */
    TopicItemSourceTailContainerViewBuilder setOnVisibilityChangedListener(OnModelVisibilityChangedListener<TopicItemSourceTailContainerViewModel, TopicItemSourceTailContainerView> onVisibilityChanged);

    /**
     * Set a hook that will be called when this View's visibility state changes.
     * Visibility hook signature: {@link OnModelVisibilityStateChangedListener}
     */
    TopicItemSourceTailContainerViewBuilder setOnVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<TopicItemSourceTailContainerViewModel, TopicItemSourceTailContainerView> onVisibilityStateChanged);

    /**
     * The model's own getSpanSize returns the full span count, so it fills the row unless this
     * callback overrides it.
     */
    TopicItemSourceTailContainerViewBuilder setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * These id setters only forward to the model's id overloads and return the builder for
     * chaining. Each model shown in one list needs a distinct id.
     */
    TopicItemSourceTailContainerViewBuilder setId(long id);

    /**
     * Both values go to the model's two-part id overload, so together they form one id.
     */
    TopicItemSourceTailContainerViewBuilder setIdRange(long id1, long id2);

    /**
     * Null is allowed here. The numbers are passed on to the model's id overload as they are.
     */
    TopicItemSourceTailContainerViewBuilder setIds(@Nullable Number... ids);

    /**
     * A null text is accepted and passed on as the id.
     */
    TopicItemSourceTailContainerViewBuilder setKey(@Nullable CharSequence key);

    TopicItemSourceTailContainerViewBuilder setKeyWithId(@Nullable CharSequence key, long id);

    /**
     * The text and the format values are handed to the model's id overload together.
     */
    TopicItemSourceTailContainerViewBuilder setKeys(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);
    TopicItemSourceTailContainerViewBuilder setPaddingDp(@Dimension(unit = Dimension.DP) int paddingDp);
}
