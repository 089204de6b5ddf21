/*
 * Declares the chainable setters for the Epoxy model of a live-broadcast row,
 * TopicActivityLiveViewModel over TopicActivityLiveView. Besides identity, layout, listeners and
 * span size, it carries the view's three properties: the live data, the in-aggregate flag and a
 * top margin. LiveModel's nullability uses the JetBrains annotation, while the ids and the span
 * callback use the AndroidX one.
 */
package com.melritec.libcomment.ui.view;

import androidx.annotation.LayoutRes;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.common.global.entity.LiveModel;
import org.jetbrains.annotations.Nullable;
import com.airbnb.epoxy.EpoxyBuildScope;

/**
 * A generated interface based on the models in this package. Can be used
 * to type optional parameters for a builder of a model.
 */
@EpoxyBuildScope
public interface TopicActivityLiveViewModelBuilder {
    /**
     * Epoxy matches rows across list updates by the id set here.
     */
    TopicActivityLiveViewModelBuilder id(long id);
    TopicActivityLiveViewModelBuilder id(long id1, long id2);
    TopicActivityLiveViewModelBuilder id(@androidx.annotation.Nullable CharSequence key);
    TopicActivityLiveViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, long secondaryKey);
    TopicActivityLiveViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys);
    TopicActivityLiveViewModelBuilder id(@androidx.annotation.Nullable Number... hashes);
    /**
     * Matches the view's setInAgg, which hides the Live label when true and shows it when false.
     */
    TopicActivityLiveViewModelBuilder setInAgg(boolean inAgg);
    TopicActivityLiveViewModelBuilder layout(@LayoutRes int layoutRes);
    /**
     * Nullable: the view's setLiveData of the same name sets both title and time to empty text
     * when given null.
     */
    TopicActivityLiveViewModelBuilder setLiveData(@Nullable LiveModel liveData);
    /**
     * A pixel value. The view's setMarginTop applies it only when the view's layout params are
     * MarginLayoutParams, and otherwise leaves the margin alone.
     */
    TopicActivityLiveViewModelBuilder setMarginTop(int marginTop);
    /**
     * Listener setters are typed to the live model and view, so callbacks receive both without
     * casts.
     */
    TopicActivityLiveViewModelBuilder onBind(OnModelBoundListener<TopicActivityLiveViewModel, TopicActivityLiveView> listener);
    TopicActivityLiveViewModelBuilder onUnbind(OnModelUnboundListener<TopicActivityLiveViewModel, TopicActivityLiveView> listener);
    TopicActivityLiveViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<TopicActivityLiveViewModel, TopicActivityLiveView> listener);
    TopicActivityLiveViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TopicActivityLiveViewModel, TopicActivityLiveView> listener);
    TopicActivityLiveViewModelBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
