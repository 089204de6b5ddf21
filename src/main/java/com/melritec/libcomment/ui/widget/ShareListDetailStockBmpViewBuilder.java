package com.melritec.libcomment.ui.widget;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

/**
 * Builder for {@link ShareListDetailStockBmpViewModel}.
 */
@EpoxyBuildScope
public interface ShareListDetailStockBmpViewBuilder {

    /**
     * Every method returns the builder, so calls can be chained in one expression.
     */
    ShareListDetailStockBmpViewBuilder setVisible(boolean value);

    /**
     * The id overloads take an identity as longs, char sequences, a mix of the two, or a varargs
     * array of numbers.
     */
    ShareListDetailStockBmpViewBuilder id(@Nullable Number... ids);

    /**
     * Specifies an additional listener to be notified when the model is bound to a view.
     * <p>
     * Only one listener can be attached at a time so if this is called multiple times only the last
     * will be attached.
     */
    ShareListDetailStockBmpViewBuilder setBoundListener(OnModelBoundListener<ShareListDetailStockBmpViewModel, ShareListDetailStockBmpView> boundListener);

    ShareListDetailStockBmpViewBuilder id(@Nullable CharSequence key);

    ShareListDetailStockBmpViewBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... key2);

    ShareListDetailStockBmpViewBuilder id(@Nullable CharSequence key1, long key2);

    /**
     * Specifies an additional listener to be notified when the state of the view should change.
     * <p>
     * Only one listener can be attached at a time so if this is called multiple times only the last
     * will be attached.
     */
    ShareListDetailStockBmpViewBuilder setVisibilityStateListener(OnModelVisibilityStateChangedListener<ShareListDetailStockBmpViewModel, ShareListDetailStockBmpView> visibilityStateListener);

    /**
     * Specifies an additional listener to be notified when the visibility of the view on screen
     * changes.
     * <p>
     * Only one listener can be attached at a time so if this is called multiple times only the last
     * will be attached.
     */
    ShareListDetailStockBmpViewBuilder setVisibilityChangedListener(OnModelVisibilityChangedListener<ShareListDetailStockBmpViewModel, ShareListDetailStockBmpView> visibilityChangedListener);

    /**
     * Specifies an additional listener to be notified when the model is unbound from a view.
     * <p>
     * Only one listener can be attached at a time so if this is called multiple times only the last
     * will be attached.
     */
    ShareListDetailStockBmpViewBuilder setUnboundListener(OnModelUnboundListener<ShareListDetailStockBmpViewModel, ShareListDetailStockBmpView> unboundListener);

    ShareListDetailStockBmpViewBuilder id(long id);

    ShareListDetailStockBmpViewBuilder id(long id1, long id2);

    /**
     * The callback may be null.
     */
    ShareListDetailStockBmpViewBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    ShareListDetailStockBmpViewBuilder withLongId(long id);
    ShareListDetailStockBmpViewBuilder withLongAndLongId(long id1, long id2);
    ShareListDetailStockBmpViewBuilder withCharSequenceId(@Nullable CharSequence id);
    ShareListDetailStockBmpViewBuilder withCharSequenceAndLongId(@Nullable CharSequence id1, long id2);
    ShareListDetailStockBmpViewBuilder withCharSequenceAndIds(@Nullable CharSequence id1, @Nullable CharSequence... ids);
    ShareListDetailStockBmpViewBuilder withIds(@Nullable Number... ids);
    ShareListDetailStockBmpViewBuilder withSpanSizeOverride(@Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback callback);
}
