package com.melritec.libcomment.ui.view;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;

@EpoxyBuildScope
public interface TopicTimeHeaderViewModelBuilder {
    TopicTimeHeaderViewModelBuilder setIds(
            @Nullable Number... ids);

    TopicTimeHeaderViewModelBuilder setOnBindListener(
            com.airbnb.epoxy.OnModelBoundListener<TopicTimeHeaderModel, TopicTimeHeaderView> onBind);

    TopicTimeHeaderViewModelBuilder setKey(
            @Nullable CharSequence key);

    /**
     * key and each of keys may be null.
     */
    TopicTimeHeaderViewModelBuilder setKeys(
            @Nullable CharSequence key, @Nullable CharSequence... keys);

    TopicTimeHeaderViewModelBuilder setKeyWithId(
            @Nullable CharSequence key, long id);

    TopicTimeHeaderViewModelBuilder setOnVisibilityStateChangedListener(
            com.airbnb.epoxy.OnModelVisibilityStateChangedListener<TopicTimeHeaderModel, TopicTimeHeaderView> onVisibilityStateChanged);

    TopicTimeHeaderViewModelBuilder setOnVisibilityChangedListener(
            com.airbnb.epoxy.OnModelVisibilityChangedListener<TopicTimeHeaderModel, TopicTimeHeaderView> onVisibilityChanged);

    TopicTimeHeaderViewModelBuilder setOnUnbindListener(
            com.airbnb.epoxy.OnModelUnboundListener<TopicTimeHeaderModel, TopicTimeHeaderView> onUnbind);

    TopicTimeHeaderViewModelBuilder setIdLong(long id);

    TopicTimeHeaderViewModelBuilder setIdPair(long id, long id2);

    TopicTimeHeaderViewModelBuilder setSpanSizeOverride(
            @Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    TopicTimeHeaderViewModelBuilder setLayout(
            @LayoutRes int layoutRes);

    /**
     * headerName may be null. The JetBrains annotation is spelled out because the AndroidX
     * Nullable is the imported one.
     */
    TopicTimeHeaderViewModelBuilder setHeaderTitle(
            @org.jetbrains.annotations.Nullable String headerName);
}
