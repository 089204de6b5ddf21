package com.melritec.search.ui.result.community.view;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.a1_2;
import com.airbnb.epoxy.b1_2;
import com.airbnb.epoxy.s_2;
import com.airbnb.epoxy.u0_2;
import com.airbnb.epoxy.z0_2;
import com.melritec.common.base.CommonBaseTypes;
import com.melritec.search.entity.SearchTopic;

import org.jetbrains.annotations.Nullable;

/**
 * Chained setters for a topic row. The listener setters are typed on SearchTopicItemView as the
 * view.
 */
@EpoxyBuildScope
public interface SearchTopicModelBuilder {
    /**
     * Accepts null.
     */
    SearchTopicModelBuilder setKeyword(@Nullable String keyword);

    /**
     * Accepts null.
     */
    SearchTopicModelBuilder setVisibilityCallback(@Nullable CommonBaseTypes.BitmapCallback<Integer> visivilityChangeed);

    SearchTopicModelBuilder setItemClickListener(@Nullable CommonBaseTypes.BitmapCallback<Integer> itemClickListenner);

    SearchTopicModelBuilder withNumbers(@androidx.annotation.Nullable Number... hashKeys);

    SearchTopicModelBuilder setClickListener(u0_2<SearchTopicModel, SearchTopicItemView> listener);

    SearchTopicModelBuilder withKey(@androidx.annotation.Nullable CharSequence key);

    SearchTopicModelBuilder withKeys(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... others);

    SearchTopicModelBuilder setUnboundListener(b1_2<SearchTopicModel, SearchTopicItemView> unboundListener);

    SearchTopicModelBuilder setVisibilityStateListener(a1_2<SearchTopicModel, SearchTopicItemView> visibilityStateListener);

    SearchTopicModelBuilder withKeyAndNumber(@androidx.annotation.Nullable CharSequence key, long subKey);

    SearchTopicModelBuilder setBoundListener(z0_2<SearchTopicModel, SearchTopicItemView> listener);

    SearchTopicModelBuilder withId(long id);

    SearchTopicModelBuilder withIds(long id, long subid);

    SearchTopicModelBuilder withSpanSizeOverride(@androidx.annotation.Nullable s_2.c spanSizeOverride);

    /**
     * Accepts null.
     */
    SearchTopicModelBuilder setTopic(@Nullable SearchTopic topic);

    /**
     * Plain values with no null case. setPosition takes any int.
     */
    SearchTopicModelBuilder setFavorite(boolean isFavorite);

    SearchTopicModelBuilder setPosition(int position);
}
