/*
 * A chainable setup contract for the share-list item model, marked with Epoxy's build scope. Every
 * method returns the builder so calls can be strung together, and ShareListListItemViewNewModel
 * implements each of them. Besides Epoxy's usual id, span and listener setters, the only data it
 * sets is the item's StockListInfo.
 */
package com.melritec.android.mdcomment.export.uilib.widget;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.common.global.entity.StockListInfo;

/**
 * Builder interface for the ShareListListItemViewNew model.
 */
@EpoxyBuildScope
public interface ShareListListItemViewNewModelBuilder {
    /**
     * Several numbers are combined into one model id.
     */
    ShareListListItemViewNewModelBuilder ids(@Nullable Number... ids);

    ShareListListItemViewNewModelBuilder onBind(OnModelBoundListener<ShareListListItemViewNewModel, ShareListListItemViewNew> listener);

    ShareListListItemViewNewModelBuilder id(@Nullable CharSequence key);

    /**
     * A first key plus any number of extra keys together form the id, so equal key sequences give
     * equal ids.
     */
    ShareListListItemViewNewModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    ShareListListItemViewNewModelBuilder id(@Nullable CharSequence key, long id);

    ShareListListItemViewNewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ShareListListItemViewNewModel, ShareListListItemViewNew> listener);

    ShareListListItemViewNewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ShareListListItemViewNewModel, ShareListListItemViewNew> listener);

    ShareListListItemViewNewModelBuilder onUnbind(OnModelUnboundListener<ShareListListItemViewNewModel, ShareListListItemViewNew> listener);

    ShareListListItemViewNewModelBuilder id(long id);

    ShareListListItemViewNewModelBuilder id(long id1, long id2);

    /**
     * A null callback is accepted by the annotation; the item's span then comes from getSpanSize.
     */
    ShareListListItemViewNewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * Null is allowed, and binding it clears any share list the reused view showed before.
     */
    ShareListListItemViewNewModelBuilder sharelistData(@org.jetbrains.annotations.Nullable StockListInfo sharelistData);
}
