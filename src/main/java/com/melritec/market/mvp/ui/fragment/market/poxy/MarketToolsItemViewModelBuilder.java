/*
 * Declares the chainable setters for the tool-entry model. Its props are languageType,
 * marketShortCutItem, nightMode and toolsClickListener, named like MarketToolsItemView's setters.
 * It also takes ids, a layout, bind, unbind and visibility listeners, and span-size overrides
 * under two names. Every method returns the builder.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy;

import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.LayoutRes;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.melritec.android.mdmarket.export.entity.MarketShortCutItem;
import java.util.BitSet;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.airbnb.epoxy.EpoxyBuildScope;

/**
 * Builder of {@link MarketToolsItemViewModel}: its setters chain within one Epoxy build scope.
 */
@EpoxyBuildScope
public interface MarketToolsItemViewModelBuilder {
    /**
     * Must not be null, matching the view's setLanguageType, which stores the value in a non-null
     * String property.
     */
    MarketToolsItemViewModelBuilder setLanguageType(@NotNull String languageType);

    MarketToolsItemViewModelBuilder id(long id);

    MarketToolsItemViewModelBuilder id(long id1, long id2);

    MarketToolsItemViewModelBuilder id(@androidx.annotation.Nullable CharSequence key);

    MarketToolsItemViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, long id);

    MarketToolsItemViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys);

    MarketToolsItemViewModelBuilder id(@androidx.annotation.Nullable Number... ids);

    MarketToolsItemViewModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * Null is allowed here, as the view's own setter also takes a nullable entry.
     */
    MarketToolsItemViewModelBuilder setMarketShortCutItem(@Nullable MarketShortCutItem marketShortCutItem);

    MarketToolsItemViewModelBuilder setNightMode(boolean nightMode);

    MarketToolsItemViewModelBuilder onBind(OnModelBoundListener<MarketToolsItemViewModel, MarketToolsItemView> listener);

    MarketToolsItemViewModelBuilder onUnbind(OnModelUnboundListener<MarketToolsItemViewModel, MarketToolsItemView> listener);

    /**
     * Takes the same callback type as spanSizeOverride below; both names accept a nullable
     * SpanSizeOverrideCallback.
     */
    MarketToolsItemViewModelBuilder setSpanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    MarketToolsItemViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<MarketToolsItemViewModel, MarketToolsItemView> listener);

    MarketToolsItemViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<MarketToolsItemViewModel, MarketToolsItemView> listener);

    MarketToolsItemViewModelBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * Plain listener form: it receives only the clicked View, whose tag holds the entry once
     * MarketToolsItemView's afterPropsSet has run.
     */
    MarketToolsItemViewModelBuilder setToolsClickListener(@Nullable View.OnClickListener toolsClickListener);

    /**
     * Model-aware form, typed on the model and the view. From Java a bare null matches both
     * overloads and does not compile, so cast it to one of the two listener types.
     */
    MarketToolsItemViewModelBuilder setToolsClickListener(@Nullable OnModelClickListener<MarketToolsItemViewModel, MarketToolsItemView> toolsClickListener);
}
