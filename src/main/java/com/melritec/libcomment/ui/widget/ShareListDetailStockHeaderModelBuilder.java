package com.melritec.libcomment.ui.widget;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.melritec.android.libui.scroll.SyncScrollerManager;
import com.melritec.libcomment.entity.ShareListStockHeader;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

/**
 * A builder interface for creating {@link ShareListDetailStockHeaderModel}.
 */
@EpoxyBuildScope
public interface ShareListDetailStockHeaderModelBuilder {

    /**
     * Set a callback that will be called every time a model is bound to a view.
     *
     * @see ShareListDetailStockHeaderModel#setBoundListener(com.airbnb.epoxy.OnModelBoundListener)
     */
    ShareListDetailStockHeaderModelBuilder setBoundListener(com.airbnb.epoxy.OnModelBoundListener<ShareListDetailStockHeaderModel, ShareListDetailStockHeaderView> boundListener);

    /**
     * Set a callback that will be called when this model is unbound from a view.
     *
     * @see ShareListDetailStockHeaderModel#setUnboundListener(OnModelUnboundListener)
     */
    ShareListDetailStockHeaderModelBuilder setUnboundListener(OnModelUnboundListener<ShareListDetailStockHeaderModel, ShareListDetailStockHeaderView> unboundListener);

    /**
     * Set a callback that will be called every time the visibility state of a model's view has
     * changed.
     *
     * @see ShareListDetailStockHeaderModel#setVisibilityStateListener(OnModelVisibilityStateChangedListener)
     */
    ShareListDetailStockHeaderModelBuilder setVisibilityStateListener(OnModelVisibilityStateChangedListener<ShareListDetailStockHeaderModel, ShareListDetailStockHeaderView> visibilityStateListener);

    /**
     * Set a callback that will be called every time the visibility of a model's view has changed.
     *
     * @see ShareListDetailStockHeaderModel#setVisibilityChangedListener(OnModelVisibilityChangedListener)
     */
    ShareListDetailStockHeaderModelBuilder setVisibilityChangedListener(OnModelVisibilityChangedListener<ShareListDetailStockHeaderModel, ShareListDetailStockHeaderView> visibilityChangedListener);

    /**
     * Add an attribute to this model
     *
     * @see ShareListDetailStockHeaderModel#setSyncScrollManager(SyncScrollerManager)
     */
    ShareListDetailStockHeaderModelBuilder setSyncScrollManager(@Nullable SyncScrollerManager mSyncScrollManager);

    /**
     * Add an attribute to this model
     *
     * @see ShareListDetailStockHeaderModel#setIndicators(List)
     */
    ShareListDetailStockHeaderModelBuilder setIndicators(@Nullable List<ShareListStockHeader> indicators);

    /**
     * Add an attribute to this model
     *
     * @see ShareListDetailStockHeaderModel#setSortCallback(Function1)
     */
    ShareListDetailStockHeaderModelBuilder setSortCallback(@Nullable Function1<? super ShareListStockHeader, Unit> mSortCall);

    /**
     * Set a stable id for this model
     *
     * @see com.airbnb.epoxy.EpoxyModel#id(long)
     */
    ShareListDetailStockHeaderModelBuilder withLongId(long id);

    /**
     * Set a stable id for this model
     *
     * @see com.airbnb.epoxy.EpoxyModel#id(long, long)
     */
    ShareListDetailStockHeaderModelBuilder withLongAndLongId(long id1, long id2);

    /**
     * Set a stable id for this model
     *
     * @see com.airbnb.epoxy.EpoxyModel#id(CharSequence)
     */
    ShareListDetailStockHeaderModelBuilder withCharSequenceId(@androidx.annotation.Nullable CharSequence id);

    /**
     * Set a stable id for this model
     *
     * @see com.airbnb.epoxy.EpoxyModel#id(CharSequence, long)
     */
    ShareListDetailStockHeaderModelBuilder withCharSequenceAndLongId(@androidx.annotation.Nullable CharSequence id1, long id2);

    /**
     * Set a stable id for this model
     *
     * @see com.airbnb.epoxy.EpoxyModel#id(CharSequence, CharSequence[])
     */
    ShareListDetailStockHeaderModelBuilder withCharSequenceAndIds(@androidx.annotation.Nullable CharSequence id1, @androidx.annotation.Nullable CharSequence... ids);

    /**
     * Set a stable id for this model
     *
     * @see com.airbnb.epoxy.EpoxyModel#id(Number[])
     */
    ShareListDetailStockHeaderModelBuilder withIds(@androidx.annotation.Nullable Number... ids);

    /**
     * Set a span size callback for this model
     *
     * @see com.airbnb.epoxy.EpoxyModel#spanSizeOverride(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback)
     */
    ShareListDetailStockHeaderModelBuilder withSpanSizeOverride(@androidx.annotation.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
