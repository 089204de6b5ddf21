package com.melritec.libcomment.ui.widget;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.a1_2;
import com.airbnb.epoxy.b1_2;
import com.airbnb.epoxy.z0_2;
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
     * @see ShareListDetailStockHeaderModel#setBoundListener(com.airbnb.epoxy.u0_2)
     */
    ShareListDetailStockHeaderModelBuilder setBoundListener(com.airbnb.epoxy.u0_2<ShareListDetailStockHeaderModel, ShareListDetailStockHeaderView> boundListener);

    /**
     * Set a callback that will be called when this model is unbound from a view.
     *
     * @see ShareListDetailStockHeaderModel#setUnboundListener(z0_2)
     */
    ShareListDetailStockHeaderModelBuilder setUnboundListener(z0_2<ShareListDetailStockHeaderModel, ShareListDetailStockHeaderView> unboundListener);

    /**
     * Set a callback that will be called every time the visibility state of a model's view has
     * changed.
     *
     * @see ShareListDetailStockHeaderModel#setVisibilityStateListener(b1_2)
     */
    ShareListDetailStockHeaderModelBuilder setVisibilityStateListener(b1_2<ShareListDetailStockHeaderModel, ShareListDetailStockHeaderView> visibilityStateListener);

    /**
     * Set a callback that will be called every time the visibility of a model's view has changed.
     *
     * @see ShareListDetailStockHeaderModel#setVisibilityChangedListener(a1_2)
     */
    ShareListDetailStockHeaderModelBuilder setVisibilityChangedListener(a1_2<ShareListDetailStockHeaderModel, ShareListDetailStockHeaderView> visibilityChangedListener);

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
     * @see com.airbnb.epoxy.s_2#ra(long)
     */
    ShareListDetailStockHeaderModelBuilder withLongId(long id);

    /**
     * Set a stable id for this model
     *
     * @see com.airbnb.epoxy.s_2#sa(long, long)
     */
    ShareListDetailStockHeaderModelBuilder withLongAndLongId(long id1, long id2);

    /**
     * Set a stable id for this model
     *
     * @see com.airbnb.epoxy.s_2#ta(CharSequence)
     */
    ShareListDetailStockHeaderModelBuilder withCharSequenceId(@androidx.annotation.Nullable CharSequence id);

    /**
     * Set a stable id for this model
     *
     * @see com.airbnb.epoxy.s_2#ua(CharSequence, long)
     */
    ShareListDetailStockHeaderModelBuilder withCharSequenceAndLongId(@androidx.annotation.Nullable CharSequence id1, long id2);

    /**
     * Set a stable id for this model
     *
     * @see com.airbnb.epoxy.s_2#va(CharSequence, CharSequence[])
     */
    ShareListDetailStockHeaderModelBuilder withCharSequenceAndIds(@androidx.annotation.Nullable CharSequence id1, @androidx.annotation.Nullable CharSequence... ids);

    /**
     * Set a stable id for this model
     *
     * @see com.airbnb.epoxy.s_2#wa(Number[])
     */
    ShareListDetailStockHeaderModelBuilder withIds(@androidx.annotation.Nullable Number... ids);

    /**
     * Set a span size callback for this model
     *
     * @see com.airbnb.epoxy.s_2#Ma(com.airbnb.epoxy.s_2.c)
     */
    ShareListDetailStockHeaderModelBuilder withSpanSizeOverride(@androidx.annotation.Nullable com.airbnb.epoxy.s_2.c spanSizeCallback);
}
