package com.melritec.libcomment.ui.widget;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.a1_2;
import com.airbnb.epoxy.b1_2;
import com.airbnb.epoxy.s_2;
import com.airbnb.epoxy.u0_2;
import com.airbnb.epoxy.z0_2;

/**
 * Builder for {@link ShareListDetailStockBmpModel}.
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
    ShareListDetailStockBmpViewBuilder setBoundListener(u0_2<ShareListDetailStockBmpModel, ShareListDetailStockBmpView> boundListener);

    ShareListDetailStockBmpViewBuilder id(@Nullable CharSequence key);

    ShareListDetailStockBmpViewBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... key2);

    ShareListDetailStockBmpViewBuilder id(@Nullable CharSequence key1, long key2);

    /**
     * Specifies an additional listener to be notified when the state of the view should change.
     * <p>
     * Only one listener can be attached at a time so if this is called multiple times only the last
     * will be attached.
     */
    ShareListDetailStockBmpViewBuilder setVisibilityStateListener(b1_2<ShareListDetailStockBmpModel, ShareListDetailStockBmpView> visibilityStateListener);

    /**
     * Specifies an additional listener to be notified when the visibility of the view on screen
     * changes.
     * <p>
     * Only one listener can be attached at a time so if this is called multiple times only the last
     * will be attached.
     */
    ShareListDetailStockBmpViewBuilder setVisibilityChangedListener(a1_2<ShareListDetailStockBmpModel, ShareListDetailStockBmpView> visibilityChangedListener);

    /**
     * Specifies an additional listener to be notified when the model is unbound from a view.
     * <p>
     * Only one listener can be attached at a time so if this is called multiple times only the last
     * will be attached.
     */
    ShareListDetailStockBmpViewBuilder setUnboundListener(z0_2<ShareListDetailStockBmpModel, ShareListDetailStockBmpView> unboundListener);

    ShareListDetailStockBmpViewBuilder id(long id);

    ShareListDetailStockBmpViewBuilder id(long id1, long id2);

    /**
     * The callback may be null.
     */
    ShareListDetailStockBmpViewBuilder spanSizeOverride(@Nullable s_2.c spanSizeOverride);

}
