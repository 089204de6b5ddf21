/*
 * Declares the chained setter contract for an Epoxy model of the hot-list item view, with each
 * method returning the builder so everything can be set in one chain. Its data is a nullable hot
 * list bean, a required list of tab names and an index. The click callback is a Kotlin function
 * that takes a String. @EpoxyBuildScope keeps nested Kotlin builder blocks from calling an outer
 * builder implicitly.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.android.mdmarket.export.entity.HotListBean;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@EpoxyBuildScope
public interface MarketLbHotViewModelBuilder {
    MarketLbHotViewModelBuilder setHotListBean(@Nullable HotListBean hotListBean);

    /**
     * The callback is a Kotlin Function1, so a Java lambda passed here must return Unit.INSTANCE.
     */
    MarketLbHotViewModelBuilder setOnItemClick(@Nullable Function1<? super String, Unit> onItemClick);

    /**
     * The tab list is marked not-null, unlike the bean and the click callback.
     */
    MarketLbHotViewModelBuilder setHotTabs(@NotNull ArrayList<String> hotTabs);

    MarketLbHotViewModelBuilder id(@androidx.annotation.Nullable Number... ids);

    MarketLbHotViewModelBuilder onBind(OnModelBoundListener<MarketLbHotViewModel, MarketLbHotPoxyItem> listener);

    MarketLbHotViewModelBuilder id(@androidx.annotation.Nullable CharSequence key);

    MarketLbHotViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys);

    MarketLbHotViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, long id);

    MarketLbHotViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<MarketLbHotViewModel, MarketLbHotPoxyItem> listener);

    MarketLbHotViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<MarketLbHotViewModel, MarketLbHotPoxyItem> listener);

    MarketLbHotViewModelBuilder onUnbind(OnModelUnboundListener<MarketLbHotViewModel, MarketLbHotPoxyItem> listener);

    MarketLbHotViewModelBuilder id(long id);

    MarketLbHotViewModelBuilder id(long id1, long id2);

    MarketLbHotViewModelBuilder setIndex(int index);

    MarketLbHotViewModelBuilder setSpanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * Takes a layout resource id, unlike the card models in this package that build their view in
     * code, whose layout() throws.
     */
    MarketLbHotViewModelBuilder layout(@LayoutRes int layoutRes);
}
