/*
 * Declares the chained setters that configure a ShareListDetailStockItemViewModel before Epoxy
 * binds it to a ShareListDetailStockItemView; every method returns the builder so calls can follow
 * one another. Its own props are a position, a ShareListStockItem, an Article, a
 * SyncScrollerManager under the name scrollListener, an ArrayList of stock codes, three boolean
 * flags (expanded, visible and showDivider) and an onCheckedChange callback that receives a
 * Boolean. The id, listener and span-size setters match those of the other builders in this
 * package.
 */
package com.melritec.libcomment.ui.widget;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.android.libui.scroll.SyncScrollerManager;
import com.melritec.android.mdcomment.export.entity.Article;
import com.melritec.libcomment.entity.ShareListStockItem;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

@EpoxyBuildScope
public interface ShareListDetailStockItemModelBuilder {

    ShareListDetailStockItemModelBuilder position(@Nullable Integer position);

    ShareListDetailStockItemModelBuilder stockItem(@Nullable ShareListStockItem stockItem);

    ShareListDetailStockItemModelBuilder article(@Nullable Article article);

    /**
     * expanded, visible and showDivider take primitives, so unlike the nullable object props each
     * always receives an explicit true or false when set.
     */
    ShareListDetailStockItemModelBuilder expanded(boolean expanded);

    ShareListDetailStockItemModelBuilder scrollListener(@Nullable SyncScrollerManager scrollListener);

    /**
     * Declared as ArrayList rather than List, so callers must pass that concrete type.
     */
    ShareListDetailStockItemModelBuilder stockCodes(@Nullable ArrayList<String> stockCodes);

    ShareListDetailStockItemModelBuilder visible(boolean visible);

    ShareListDetailStockItemModelBuilder numberIds(@androidx.annotation.Nullable Number... numberIds);

    ShareListDetailStockItemModelBuilder onModelBound(
            OnModelBoundListener<ShareListDetailStockItemViewModel, ShareListDetailStockItemView> listener);

    ShareListDetailStockItemModelBuilder charSequenceId(@androidx.annotation.Nullable CharSequence value);

    ShareListDetailStockItemModelBuilder showDivider(boolean showDivider);

    ShareListDetailStockItemModelBuilder charSequenceIds(@androidx.annotation.Nullable CharSequence key,
            @androidx.annotation.Nullable CharSequence... other);

    ShareListDetailStockItemModelBuilder charSequenceIdWithSalt(@androidx.annotation.Nullable CharSequence key,
            long salt);

    ShareListDetailStockItemModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<ShareListDetailStockItemViewModel, ShareListDetailStockItemView> listener);

    ShareListDetailStockItemModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<ShareListDetailStockItemViewModel, ShareListDetailStockItemView> listener);

    ShareListDetailStockItemModelBuilder onUnbind(
            OnModelUnboundListener<ShareListDetailStockItemViewModel, ShareListDetailStockItemView> listener);

    ShareListDetailStockItemModelBuilder longId(long id);

    ShareListDetailStockItemModelBuilder longIdPair(long key, long value);

    ShareListDetailStockItemModelBuilder spanSizeOverride(@androidx.annotation.Nullable SpanSizeOverrideCallback callback);

    /**
     * Takes a Function1 from Boolean to Unit, so Kotlin callers can pass a lambda, while Java
     * callers must return Unit.INSTANCE.
     */
    ShareListDetailStockItemModelBuilder onCheckedChange(@Nullable Function1<? super Boolean, Unit> onCheckedChange);
}
