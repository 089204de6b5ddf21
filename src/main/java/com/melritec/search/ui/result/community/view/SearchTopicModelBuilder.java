/*
 * Lists the chainable calls for building a search topic row; every method returns
 * SearchTopicModelBuilder, so the calls can be strung together. Its listener types pair
 * SearchTopicModel with SearchTopicItemView rather than SearchAdapterHolder, so bound, unbound and
 * visibility listeners receive that view.
 */
package com.melritec.search.ui.result.community.view;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.melritec.common.base.CommonBaseTypes;
import com.melritec.search.entity.SearchTopic;

import org.jetbrains.annotations.Nullable;

@EpoxyBuildScope
public interface SearchTopicModelBuilder {
    SearchTopicModelBuilder setKeyword(@Nullable String keyword);

    /**
     * Both callbacks take the same CommonBaseTypes.BitmapCallback<Integer> type as the stock row's
     * setters, and both are marked Nullable.
     */
    SearchTopicModelBuilder setVisibilityCallback(@Nullable CommonBaseTypes.BitmapCallback<Integer> visivilityChangeed);

    SearchTopicModelBuilder setItemClickListener(@Nullable CommonBaseTypes.BitmapCallback<Integer> itemClickListenner);

    SearchTopicModelBuilder withNumbers(@androidx.annotation.Nullable Number... hashKeys);

    SearchTopicModelBuilder setBoundListener(OnModelBoundListener<SearchTopicModel, SearchTopicItemView> listener);

    SearchTopicModelBuilder withKey(@androidx.annotation.Nullable CharSequence key);

    SearchTopicModelBuilder withKeys(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... others);

    SearchTopicModelBuilder setVisibilityStateListener(OnModelVisibilityStateChangedListener<SearchTopicModel, SearchTopicItemView> visibilityStateListener);

    SearchTopicModelBuilder setVisibilityChangedListener(OnModelVisibilityChangedListener<SearchTopicModel, SearchTopicItemView> visibilityListener);

    SearchTopicModelBuilder withKeyAndNumber(@androidx.annotation.Nullable CharSequence key, long subKey);

    SearchTopicModelBuilder setUnboundListener(OnModelUnboundListener<SearchTopicModel, SearchTopicItemView> listener);

    /**
     * withId and withIds set a long id, while withKey, withKeys and withKeyAndNumber accept
     * Nullable CharSequence keys.
     */
    SearchTopicModelBuilder withId(long id);

    SearchTopicModelBuilder withIds(long id, long subid);

    SearchTopicModelBuilder withSpanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * topic and keyword are marked Nullable, while favorite and position are primitives and cannot
     * be null.
     */
    SearchTopicModelBuilder setTopic(@Nullable SearchTopic topic);

    SearchTopicModelBuilder setFavorite(boolean isFavorite);

    SearchTopicModelBuilder setPosition(int position);
}
