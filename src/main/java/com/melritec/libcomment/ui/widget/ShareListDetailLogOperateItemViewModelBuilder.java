package com.melritec.libcomment.ui.widget;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Builder interface for creating {@link ShareListDetailLogOperateItemViewModel} models.
 */
@EpoxyBuildScope
public interface ShareListDetailLogOperateItemViewModelBuilder {

    /**
     * Every id overload returns this builder so calls chain. The id is what list diffing uses to
     * match this model to its earlier version.
     */
    ShareListDetailLogOperateItemViewModelBuilder id(long id);

    ShareListDetailLogOperateItemViewModelBuilder id(long id, long id2);

    ShareListDetailLogOperateItemViewModelBuilder id(@Nullable CharSequence id);

    ShareListDetailLogOperateItemViewModelBuilder id(@Nullable CharSequence id, long id2);

    ShareListDetailLogOperateItemViewModelBuilder id(@Nullable CharSequence id, @Nullable CharSequence... ids);

    ShareListDetailLogOperateItemViewModelBuilder id(@Nullable Number... ids);

    /**
     * Null is accepted and is passed to the view as it is.
     */
    ShareListDetailLogOperateItemViewModelBuilder setLogTime(@org.jetbrains.annotations.Nullable java.lang.String logTime);

    /**
     * Sets a callback that is invoked after the model has been bound to its view.
     */
    ShareListDetailLogOperateItemViewModelBuilder onBind(OnModelBoundListener<ShareListDetailLogOperateItemViewModel, ShareListDetailLogOperateItemView> listener);

    /**
     * Sets a callback that is invoked when the model is unbound from its view.
     */
    ShareListDetailLogOperateItemViewModelBuilder onUnbind(OnModelUnboundListener<ShareListDetailLogOperateItemViewModel, ShareListDetailLogOperateItemView> listener);

    /**
     * Sets a callback that is invoked when the visibility state of the bound view changes.
     */
    ShareListDetailLogOperateItemViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ShareListDetailLogOperateItemViewModel, ShareListDetailLogOperateItemView> listener);

    /**
     * Sets a callback that is invoked with the visible part of the bound view.
     */
    ShareListDetailLogOperateItemViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ShareListDetailLogOperateItemViewModel, ShareListDetailLogOperateItemView> listener);

    ShareListDetailLogOperateItemViewModelBuilder setOperate(@org.jetbrains.annotations.Nullable java.lang.Integer operate);

    /**
     * This is a primitive, so it cannot be null. If it is never set, the model keeps false.
     */
    ShareListDetailLogOperateItemViewModelBuilder setVisibleTopDash(boolean visibleTopDash);

    /**
     * Null is allowed here. The call still returns this builder, so the chain continues.
     */
    ShareListDetailLogOperateItemViewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
