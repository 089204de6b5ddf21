/*
 * Declares the setters of IndustryMapItemViewModel, each of which returns the builder for the next
 * call. They cover the node, show type, group-space flag and click callback, whose types match
 * IndustryMapItemView's setters. They also cover the span override, the layout, the id overloads
 * and the four lifecycle listeners.
 */
package com.melritec.market.mvvm.ui.widget;

import android.view.ViewGroup;
import androidx.annotation.LayoutRes;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.market.mvvm.entity.SameIndustryChain;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.Nullable;
import com.airbnb.epoxy.EpoxyBuildScope;

/**
 * Builder of {@link IndustryMapItemViewModel}: its setters chain within one Epoxy build scope.
 */
@EpoxyBuildScope
public interface IndustryMapItemViewModelBuilder {
    /**
     * spanSizeOverride and setSpanSizeOverride are two names that take the same callback type.
     */
    IndustryMapItemViewModelBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    IndustryMapItemViewModelBuilder setSpanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * The callback and the node may be null. IndustryMapItemView then does nothing on a tap or
     * draws an empty row.
     */
    IndustryMapItemViewModelBuilder setItemClickListener(@Nullable Function1<? super SameIndustryChain, Unit> onItemClick);

    IndustryMapItemViewModelBuilder setNode(@Nullable SameIndustryChain node);

    /**
     * The Integer may be null. IndustryMapItemView shows both columns for null or for any value
     * other than 1 or 2.
     */
    IndustryMapItemViewModelBuilder setShowType(@Nullable Integer showType);

    IndustryMapItemViewModelBuilder setShowGroupSpace(boolean showGroupSpace);

    IndustryMapItemViewModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * The id overloads accept longs, char sequences or numbers. Epoxy uses the resulting id to
     * match the model from one build to the next.
     */
    IndustryMapItemViewModelBuilder id(long id);

    IndustryMapItemViewModelBuilder id(long id, long id2);

    IndustryMapItemViewModelBuilder id(@androidx.annotation.Nullable CharSequence id);

    IndustryMapItemViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, long id);

    IndustryMapItemViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys);

    IndustryMapItemViewModelBuilder id(@androidx.annotation.Nullable Number... ids);

    IndustryMapItemViewModelBuilder onBind(OnModelBoundListener<IndustryMapItemViewModel, IndustryMapItemView> boundListener);

    IndustryMapItemViewModelBuilder onUnbind(com.airbnb.epoxy.OnModelUnboundListener<IndustryMapItemViewModel, IndustryMapItemView> unboundListener);

    IndustryMapItemViewModelBuilder onVisibilityChanged(com.airbnb.epoxy.OnModelVisibilityChangedListener<IndustryMapItemViewModel, IndustryMapItemView> visibilityChangedListener);

    IndustryMapItemViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<IndustryMapItemViewModel, IndustryMapItemView> visibilityStateChangedListener);
}
