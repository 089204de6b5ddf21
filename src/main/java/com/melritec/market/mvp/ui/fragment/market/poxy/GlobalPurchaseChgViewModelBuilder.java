/*
 * Declares the chainable setters of the Epoxy model that drives GlobalPurchaseChgView. They cover
 * the view's three inputs (the empty flag, the statistics and the market) and Epoxy's id, layout,
 * span-size and listener options. Each setter returns the builder, so a model is configured in a
 * single chain inside one Epoxy build block.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy;

import android.view.ViewGroup;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.market.mvp.model.entity.IndexStaticsInfo;
import java.util.BitSet;
import com.airbnb.epoxy.EpoxyBuildScope;

/**
 * Builder of {@link GlobalPurchaseChgViewModel}: its setters chain within one Epoxy build scope.
 */
@EpoxyBuildScope
public interface GlobalPurchaseChgViewModelBuilder {
    /**
     * The same flag as GlobalPurchaseChgView.setEmpty, where true shows the empty text whatever
     * statistics are set.
     */
    GlobalPurchaseChgViewModelBuilder setEmpty(boolean empty);

    /**
     * Epoxy tells models apart by their id when it diffs a build, so rows of this kind within one
     * build need distinct ids.
     */
    GlobalPurchaseChgViewModelBuilder setId(long id);

    /**
     * Builds a single id from two long values.
     */
    GlobalPurchaseChgViewModelBuilder setIdPair(long id1, long id2);

    GlobalPurchaseChgViewModelBuilder setStringId(@Nullable CharSequence id);

    /**
     * Builds an id from a string and a numeric salt, so one string can serve several rows.
     */
    GlobalPurchaseChgViewModelBuilder setIdWithSalt(@Nullable CharSequence id, long salt);

    GlobalPurchaseChgViewModelBuilder setStringIds(@Nullable CharSequence id, @Nullable CharSequence... idSuffixes);

    GlobalPurchaseChgViewModelBuilder setIds(@Nullable Number... ids);

    /**
     * Statistics to show as they are. Null lets the view fetch the market's own statistics.
     */
    GlobalPurchaseChgViewModelBuilder setIndexStaticsInfo(@Nullable IndexStaticsInfo indexStaticsInfo);

    GlobalPurchaseChgViewModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * The market the view fetches and caches statistics for. It must not be null.
     */
    GlobalPurchaseChgViewModelBuilder setMarket(@NonNull String market);

    /**
     * Called with this model and its view when Epoxy binds the model to the view.
     */
    GlobalPurchaseChgViewModelBuilder setOnModelBoundListener(OnModelBoundListener<GlobalPurchaseChgViewModel, GlobalPurchaseChgView> listener);

    /**
     * Called with this model and its view when Epoxy unbinds them.
     */
    GlobalPurchaseChgViewModelBuilder setOnModelUnboundListener(OnModelUnboundListener<GlobalPurchaseChgViewModel, GlobalPurchaseChgView> listener);

    GlobalPurchaseChgViewModelBuilder setSpanSizeOverride(@Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * Called as the part of the view on screen changes while it scrolls.
     */
    GlobalPurchaseChgViewModelBuilder setOnModelVisibilityChangedListener(OnModelVisibilityChangedListener<GlobalPurchaseChgViewModel, GlobalPurchaseChgView> listener);

    GlobalPurchaseChgViewModelBuilder setOnModelVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<GlobalPurchaseChgViewModel, GlobalPurchaseChgView> listener);

    GlobalPurchaseChgViewModelBuilder spanSizeOverride(@Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
