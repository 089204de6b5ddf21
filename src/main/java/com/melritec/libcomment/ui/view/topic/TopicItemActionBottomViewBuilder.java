/*
 * Declares the chainable builder for a TopicItemActionBottomView row; each setter returns the
 * builder, so calls can be strung together. The setters cover layout values (padding, skin
 * background, layout, span size), view content (article, stock, text, url, count, shown or
 * hidden), click and lifecycle listeners, and the id forms Epoxy uses to tell rows apart. The
 * model-aware listener setters are typed on ActionBottomModel, so those callbacks receive that
 * model together with the view.
 */
package com.melritec.libcomment.ui.view.topic;

import android.view.View;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.melritec.android.mdcomment.export.entity.Article;
import com.melritec.common.global.entity.Stock;
import com.melritec.libcomment.util.CommunityActionManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@EpoxyBuildScope
public interface TopicItemActionBottomViewBuilder {

    TopicItemActionBottomViewBuilder setPaddingEnd(@Nullable Integer paddingEnd);

    TopicItemActionBottomViewBuilder setViewClickListenerWithModel(@Nullable OnModelClickListener<ActionBottomModel, TopicItemActionBottomView> viewClickListener);

    TopicItemActionBottomViewBuilder setViewClickListener(@Nullable View.OnClickListener viewClickListener);

    TopicItemActionBottomViewBuilder setSkinBackground(@Nullable Integer skinBackground);

    TopicItemActionBottomViewBuilder setShown(boolean show);

    TopicItemActionBottomViewBuilder setArticle(@Nullable Article article);

    TopicItemActionBottomViewBuilder setActionCallback(@Nullable CommunityActionManager.ActionCallback actionCallback);

    /**
     * Numeric ids passed as varargs; the annotation allows the array itself to be null.
     */
    TopicItemActionBottomViewBuilder setIds(@androidx.annotation.Nullable Number... ids);

    TopicItemActionBottomViewBuilder setOnModelBoundListener(OnModelBoundListener<ActionBottomModel, TopicItemActionBottomView> onModelBoundListener);

    TopicItemActionBottomViewBuilder setText(@Nullable String text);

    TopicItemActionBottomViewBuilder setKey(@androidx.annotation.Nullable CharSequence key);

    /**
     * The first key is separate from the varargs so a call names at least one key; the annotations
     * allow either argument to be null.
     */
    TopicItemActionBottomViewBuilder setKeys(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys);

    TopicItemActionBottomViewBuilder setKeyWithId(@androidx.annotation.Nullable CharSequence key, long id);

    TopicItemActionBottomViewBuilder setOnVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<ActionBottomModel, TopicItemActionBottomView> onVisibilityStateChangedListener);

    TopicItemActionBottomViewBuilder setOnVisibilityChangedListener(OnModelVisibilityChangedListener<ActionBottomModel, TopicItemActionBottomView> onVisibilityChangedListener);

    TopicItemActionBottomViewBuilder setUrl(@NotNull String url);

    TopicItemActionBottomViewBuilder setOnModelUnboundListener(OnModelUnboundListener<ActionBottomModel, TopicItemActionBottomView> onModelUnboundListener);

    TopicItemActionBottomViewBuilder setHidden(boolean hidden);

    TopicItemActionBottomViewBuilder setId(long id);

    /**
     * Identity is formed from two longs together, while setKeyWithId pairs a text key with a long.
     */
    TopicItemActionBottomViewBuilder setIdPair(long id, long secondId);

    /**
     * Raw form of the span-size override: it takes the library callback and returns this builder
     * type.
     */
    TopicItemActionBottomViewBuilder setSpanSizeOverrideRaw(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    TopicItemActionBottomViewBuilder setLayout(@LayoutRes int layout);

    TopicItemActionBottomViewBuilder setCount(int count);

    TopicItemActionBottomViewBuilder setClickListener(@Nullable View.OnClickListener clickListener);

    TopicItemActionBottomViewBuilder setClickListenerWithModel(@Nullable OnModelClickListener<ActionBottomModel, TopicItemActionBottomView> clickListener);

    TopicItemActionBottomViewBuilder setPaddingTop(@Nullable Integer paddingTop);

    TopicItemActionBottomViewBuilder setStock(@Nullable Stock stock);

    TopicItemActionBottomViewBuilder setPaddingStart(@Nullable Integer paddingStart);

    TopicItemActionBottomViewBuilder setPaddingBottom(@Nullable Integer paddingBottom);
}
