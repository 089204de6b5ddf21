/*
 * Declares the chainable setter contract for building a header row model in an Epoxy list. Each
 * setter returns the same builder, so calls can be strung together. The inputs are Android
 * resource ids for the layout, icon, background, color, title, subtitle and avatar, plus an
 * Article and a Stock entity, a divider flag and a click listener. It also carries the usual Epoxy
 * id, key, span-size and lifecycle listener setters, typed to HeaderModel and TopicItemHeaderView.
 */
package com.melritec.libcomment.ui.view.topic;

import android.view.View;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.android.mdcomment.export.entity.Article;
import com.melritec.common.global.entity.Stock;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@EpoxyBuildScope
public interface TopicItemHeaderViewModelBuilder {

    TopicItemHeaderViewModelBuilder setIds(@androidx.annotation.Nullable Number... ids);

    TopicItemHeaderViewModelBuilder setLayoutRes(@LayoutRes int layoutRes);

    /**
     * The resource setters take boxed Integers, so null is allowed by the signature. A plain int
     * resource id would not allow that.
     */
    TopicItemHeaderViewModelBuilder setIconRes(@Nullable Integer iconRes);

    TopicItemHeaderViewModelBuilder setBackgroundRes(@Nullable Integer backgroundRes);

    TopicItemHeaderViewModelBuilder setColorRes(@Nullable Integer colorRes);

    TopicItemHeaderViewModelBuilder setTitleRes(@Nullable Integer titleRes);

    TopicItemHeaderViewModelBuilder setSubtitleRes(@Nullable Integer subsRes);

    /**
     * Takes a plain, non-null String even though the parameter is named subsRes. setSubtitleRes
     * above is the nullable resource-id variant.
     */
    TopicItemHeaderViewModelBuilder setSubtitle(@NotNull String subsRes);

    TopicItemHeaderViewModelBuilder setAvatarRes(@Nullable Integer avatarRes);

    TopicItemHeaderViewModelBuilder setArticle(@Nullable Article article);

    TopicItemHeaderViewModelBuilder setStock(@Nullable Stock stock);

    TopicItemHeaderViewModelBuilder setShowDivider(boolean show);

    /**
     * setOnClickListener takes a plain View listener, while setOnModelClickListener below takes
     * Epoxy's listener, which is typed to the model and the view.
     */
    TopicItemHeaderViewModelBuilder setOnClickListener(@Nullable View.OnClickListener clickListener);

    TopicItemHeaderViewModelBuilder setOnBindListener(
            OnModelBoundListener<HeaderModel, TopicItemHeaderView> onBindListener
    );

    TopicItemHeaderViewModelBuilder setOnModelClickListener(
            @Nullable com.airbnb.epoxy.OnModelClickListener<HeaderModel, TopicItemHeaderView> onModelClickListener
    );

    /**
     * setKey, setKeyWithIds and setKeyWithId derive the model's Epoxy id from a key, a key list or
     * a key plus a number. setId, setIdRange and setIds below do the same from numbers.
     */
    TopicItemHeaderViewModelBuilder setKey(@androidx.annotation.Nullable CharSequence key);

    TopicItemHeaderViewModelBuilder setKeyWithIds(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... keys);

    TopicItemHeaderViewModelBuilder setKeyWithId(@androidx.annotation.Nullable CharSequence key, long id);

    TopicItemHeaderViewModelBuilder setOnVisibilityStateChangedListener(
            OnModelVisibilityStateChangedListener<HeaderModel, TopicItemHeaderView> onVisibilityStateChangedListener
    );

    TopicItemHeaderViewModelBuilder setOnVisibilityChangedListener(
            OnModelVisibilityChangedListener<HeaderModel, TopicItemHeaderView> onVisibilityChangedListener
    );

    TopicItemHeaderViewModelBuilder setOnUnbindListener(
            OnModelUnboundListener<HeaderModel, TopicItemHeaderView> onUnbindListener
    );

    TopicItemHeaderViewModelBuilder setId(long id);

    TopicItemHeaderViewModelBuilder setIdRange(long id1, long id2);

    TopicItemHeaderViewModelBuilder setSpanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
