/*
 * Declares what a caller can set on a MarketOptionsListViewModel for a MarketOptionsListView: ids,
 * a layout resource, the view's four properties, the model's bound, unbound and visibility
 * listeners, and a span-size override. The four property setters take the same nullable types as
 * the view's own setters, so each value matches what the view accepts.
 */
package com.melritec.market.mvp.ui.fragment.market.viewmodel;

import android.view.ViewGroup;
import androidx.annotation.LayoutRes;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.market.mvp.ui.fragment.market.entity.MarketOptionsListIndexItem;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.Nullable;
import com.airbnb.epoxy.EpoxyBuildScope;

/**
 * Builder of {@link MarketOptionsListViewModel}: its setters chain within one Epoxy build scope.
 */
@EpoxyBuildScope
public interface MarketOptionsListViewModelBuilder {
    /**
     * Each id overload returns the builder; idLongLong, idText, idTextLong, idTexts and idNumbers
     * take the same parameter lists as the id overloads at the end.
     */
    MarketOptionsListViewModelBuilder id(long id);

    MarketOptionsListViewModelBuilder idLongLong(long id1, long id2);

    MarketOptionsListViewModelBuilder idText(@androidx.annotation.Nullable CharSequence key);

    MarketOptionsListViewModelBuilder idTextLong(@androidx.annotation.Nullable CharSequence key, long id);

    MarketOptionsListViewModelBuilder idTexts(@androidx.annotation.Nullable CharSequence key1, @androidx.annotation.Nullable CharSequence... otherKeys);

    MarketOptionsListViewModelBuilder idNumbers(@androidx.annotation.Nullable Number... ids);

    /**
     * Takes a layout resource id, as the annotation marks.
     */
    MarketOptionsListViewModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * In the view, a null list becomes empty and no tab names show.
     */
    MarketOptionsListViewModelBuilder setTabs(@Nullable List<MarketOptionsListIndexItem> tabs);

    /**
     * Function1 of Boolean to Unit is Java's form of the Kotlin type (Boolean) -> Unit, so a
     * Kotlin lambda fits. In the view it hears the user's turns of the pre-market switch, but not
     * the state set by afterPropsSet.
     */
    MarketOptionsListViewModelBuilder setListenerSwitchEnabledBeforeStatus(@Nullable Function1<? super Boolean, Unit> listener);

    /**
     * In the view, null and false both leave the switch unchecked.
     */
    MarketOptionsListViewModelBuilder setCheckedBeforeStatus(@Nullable Boolean checkedBeforeStatus);

    /**
     * In the view only the exact string "US" shows the switch; e.g. "us" shows none.
     */
    MarketOptionsListViewModelBuilder setMarket(@Nullable String market);

    /**
     * The listener types name both the model and the view, so each callback gets them typed
     * without casts.
     */
    MarketOptionsListViewModelBuilder setOnBindListener(OnModelBoundListener<MarketOptionsListViewModel, MarketOptionsListView> onBindListener);

    MarketOptionsListViewModelBuilder setOnUnbindListener(OnModelUnboundListener<MarketOptionsListViewModel, MarketOptionsListView> onUnbindListener);

    MarketOptionsListViewModelBuilder setOnVisibilityChangedListener(OnModelVisibilityChangedListener<MarketOptionsListViewModel, MarketOptionsListView> onVisibilityChanged);

    MarketOptionsListViewModelBuilder setOnVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<MarketOptionsListViewModel, MarketOptionsListView> onVisibilityStateChanged);

    /**
     * Accepts a null callback.
     */
    MarketOptionsListViewModelBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * These id overloads take arrays where the earlier ones take varargs, with the same element
     * types.
     */
    MarketOptionsListViewModelBuilder id(long id1, long id2);

    MarketOptionsListViewModelBuilder id(@androidx.annotation.Nullable CharSequence key);

    MarketOptionsListViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, long id);

    MarketOptionsListViewModelBuilder id(@androidx.annotation.Nullable CharSequence key1, @androidx.annotation.Nullable CharSequence[] otherKeys);

    MarketOptionsListViewModelBuilder id(@androidx.annotation.Nullable Number[] ids);
}
