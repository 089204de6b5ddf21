/*
 * Declares the chainable calls that configure a model for MarketIndustryHeaderView: its tab
 * titles, current tab and tap listener, plus the layout resource, id, span size and bind, unbind
 * and visibility callbacks. Every call returns the builder, so the calls chain in any order.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy;

import android.view.ViewGroup;
import androidx.annotation.LayoutRes;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import java.util.ArrayList;
import java.util.BitSet;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@EpoxyBuildScope
public interface MarketIndustryHeaderViewModelBuilder {
    /**
     * An index outside the tab list matches no tab in the view, so no tab is highlighted.
     */
    MarketIndustryHeaderViewModelBuilder setCurrentIndex(int currentIndex);

    MarketIndustryHeaderViewModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * Null leaves taps without effect, because the view calls the listener only when one is set.
     */
    MarketIndustryHeaderViewModelBuilder setHeaderClickListener(@Nullable MarketIndustryHeaderView.HeaderClickListener headerClickListener);

    /**
     * The list must be non-null here, although the view itself turns a null list into no tabs.
     */
    MarketIndustryHeaderViewModelBuilder setHotTab(@NotNull ArrayList<String> hotTab);

    /**
     * Each id overload sets the model's id, which tells this model apart from others across
     * rebuilds.
     */
    MarketIndustryHeaderViewModelBuilder id(long id);

    MarketIndustryHeaderViewModelBuilder id(long id1, long id2);

    MarketIndustryHeaderViewModelBuilder id(@androidx.annotation.Nullable CharSequence key);

    MarketIndustryHeaderViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, long id);

    MarketIndustryHeaderViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys);

    MarketIndustryHeaderViewModelBuilder id(@androidx.annotation.Nullable Number... ids);

    /**
     * Called with the model and its view when the model is bound.
     */
    MarketIndustryHeaderViewModelBuilder onBind(OnModelBoundListener<MarketIndustryHeaderViewModel, MarketIndustryHeaderView> listener);

    MarketIndustryHeaderViewModelBuilder onUnbind(OnModelUnboundListener<MarketIndustryHeaderViewModel, MarketIndustryHeaderView> listener);

    /**
     * Sets the callback that decides how many grid spans the model takes.
     */
    MarketIndustryHeaderViewModelBuilder setSpanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    MarketIndustryHeaderViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<MarketIndustryHeaderViewModel, MarketIndustryHeaderView> listener);

    MarketIndustryHeaderViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<MarketIndustryHeaderViewModel, MarketIndustryHeaderView> listener);

    MarketIndustryHeaderViewModelBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
