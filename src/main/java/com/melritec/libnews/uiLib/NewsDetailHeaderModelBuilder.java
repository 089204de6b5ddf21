/*
 * Declares the chainable setters for a news detail header row: an id, a layout, bind, unbind and
 * visibility listeners, a span size and the title. Each setter returns the builder, so calls can
 * be strung together in an Epoxy build block.
 */
package com.melritec.libnews.uiLib;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

@EpoxyBuildScope
public interface NewsDetailHeaderModelBuilder {
    /**
     * The withId forms turn a long, a pair of longs, text keys or numbers into the one id that
     * Epoxy uses to match the row between builds.
     */
    NewsDetailHeaderModelBuilder withId(long id);

    NewsDetailHeaderModelBuilder withId(long id1, long id2);

    NewsDetailHeaderModelBuilder withId(@Nullable CharSequence key);

    NewsDetailHeaderModelBuilder withId(@Nullable CharSequence key, long value);

    NewsDetailHeaderModelBuilder withId(@Nullable CharSequence key1, @Nullable CharSequence... keys2);

    NewsDetailHeaderModelBuilder withId(@Nullable Number... keys);

    NewsDetailHeaderModelBuilder layout(@LayoutRes int layoutRes);

    NewsDetailHeaderModelBuilder setOnBindListener(OnModelBoundListener<NewsDetailHeaderViewModel, NewsDetailHeaderView> listener);

    NewsDetailHeaderModelBuilder setOnUnbindListener(OnModelUnboundListener<NewsDetailHeaderViewModel, NewsDetailHeaderView> listener);

    NewsDetailHeaderModelBuilder setOnVisibilityChangedListener(OnModelVisibilityChangedListener<NewsDetailHeaderViewModel, NewsDetailHeaderView> listener);

    NewsDetailHeaderModelBuilder setOnVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<NewsDetailHeaderViewModel, NewsDetailHeaderView> listener);

    NewsDetailHeaderModelBuilder withSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback);

    /**
     * The four title forms take a string resource, a formatted resource, plain text, or a plural
     * chosen by count. The last one set is the title used.
     */
    NewsDetailHeaderModelBuilder setTitle(@StringRes int stringRes);

    NewsDetailHeaderModelBuilder setTitle(@StringRes int stringRes, @Nullable Object... formatArgs);

    NewsDetailHeaderModelBuilder setTitle(@Nullable CharSequence title);

    NewsDetailHeaderModelBuilder setTitleQuantityRes(@PluralsRes int pluralRes, int count, @Nullable Object... formatArgs);
}
