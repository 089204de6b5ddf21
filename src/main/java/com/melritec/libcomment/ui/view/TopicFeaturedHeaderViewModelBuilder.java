/*
 * Declares the chainable setters that a builder of the header model offers. Each one returns the
 * builder, so calls can be strung together. The property setters supply the title that
 * TopicFeaturedHeaderView shows, the address its "more" arrow opens and whether that arrow
 * appears.
 */
package com.melritec.libcomment.ui.view;

import android.content.Context;
import androidx.annotation.LayoutRes;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.StringAttributeData;
import org.jetbrains.annotations.Nullable;
import com.airbnb.epoxy.EpoxyBuildScope;

/**
 * A generated interface based on the models in this package. Can be used
 * to type optional parameters for a builder of a model.
 */
@EpoxyBuildScope
public interface TopicFeaturedHeaderViewModelBuilder {
    /**
     * Each id overload gives the model the identity Epoxy uses to match it across list updates.
     * Combine keys or numbers when one value alone would repeat within the list.
     */
    TopicFeaturedHeaderViewModelBuilder id(long id);
    TopicFeaturedHeaderViewModelBuilder id(long id1, long id2);
    TopicFeaturedHeaderViewModelBuilder id(@Nullable CharSequence key);
    TopicFeaturedHeaderViewModelBuilder id(@Nullable CharSequence key, long id);
    TopicFeaturedHeaderViewModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);
    TopicFeaturedHeaderViewModelBuilder id(@Nullable Number... ids);
    TopicFeaturedHeaderViewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
    /**
     * Any layout given here must still contain featured_header_title and featured_header_more,
     * because the view looks both up by id on every setter call.
     */
    TopicFeaturedHeaderViewModelBuilder layout(@LayoutRes int layoutRes);
    TopicFeaturedHeaderViewModelBuilder onBind(OnModelBoundListener<TopicFeaturedHeaderViewModel, TopicFeaturedHeaderView> listener);
    TopicFeaturedHeaderViewModelBuilder onUnbind(OnModelUnboundListener<TopicFeaturedHeaderViewModel, TopicFeaturedHeaderView> listener);
    TopicFeaturedHeaderViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TopicFeaturedHeaderViewModel, TopicFeaturedHeaderView> listener);
    TopicFeaturedHeaderViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<TopicFeaturedHeaderViewModel, TopicFeaturedHeaderView> listener);
    /**
     * These are four alternative sources for the one header title: a string resource, a format
     * resource with arguments, literal text, or a plural resource chosen by count.
     */
    TopicFeaturedHeaderViewModelBuilder headerTitleRes(@StringRes int headerTitleRes);
    TopicFeaturedHeaderViewModelBuilder headerTitleFormat(@StringRes int headerTitleFormatRes, Object... formatArgs);
    TopicFeaturedHeaderViewModelBuilder headerTitle(@Nullable CharSequence headerTitle);
    TopicFeaturedHeaderViewModelBuilder headerTitlePlural(@PluralsRes int headerTitlePluralRes, int count, Object... formatArgs);
    /**
     * On the view, the arrow turns visible only if showMore is true and a non-empty arrowRouterUrl
     * is already stored. The URL therefore has to reach the view before this flag, or the arrow
     * stays hidden.
     */
    TopicFeaturedHeaderViewModelBuilder setShowMore(boolean showMore);
    TopicFeaturedHeaderViewModelBuilder arrowRouterUrl(@Nullable String arrowRouterUrl);
}
