/*
 * Declares the chainable configuration methods for NewsDetailRecommendArticleViewModel inside an
 * Epoxy build block. These cover id overloads, setters for bind, unbind and visibility listeners,
 * the article, page name and position attributes, and a span-size override. The view model
 * implements every method by recording the value and returning itself, so calls can be chained.
 */
package com.melritec.libnews.uiLib;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.android.mdcomment.export.entity.Article;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@EpoxyBuildScope
public interface NewsDetailRecommendArticleModelBuilder {
    /**
     * The withId overloads accept the same key shapes as Epoxy's id methods: one or two longs, a
     * string key with an optional number, several strings, or several numbers.
     */
    NewsDetailRecommendArticleModelBuilder withId(long id);

    NewsDetailRecommendArticleModelBuilder withId(long id1, long id2);

    NewsDetailRecommendArticleModelBuilder withId(@androidx.annotation.Nullable CharSequence key);

    NewsDetailRecommendArticleModelBuilder withId(@androidx.annotation.Nullable CharSequence key, long value);

    NewsDetailRecommendArticleModelBuilder withId(@androidx.annotation.Nullable CharSequence key1, @androidx.annotation.Nullable CharSequence... keys2);

    NewsDetailRecommendArticleModelBuilder withId(@androidx.annotation.Nullable Number... keys);

    NewsDetailRecommendArticleModelBuilder setOnBindListener(OnModelBoundListener<NewsDetailRecommendArticleViewModel, NewsDetailRecommendArticleItemView> listener);

    NewsDetailRecommendArticleModelBuilder setOnUnbindListener(OnModelUnboundListener<NewsDetailRecommendArticleViewModel, NewsDetailRecommendArticleItemView> listener);

    NewsDetailRecommendArticleModelBuilder setOnVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<NewsDetailRecommendArticleViewModel, NewsDetailRecommendArticleItemView> listener);

    NewsDetailRecommendArticleModelBuilder setOnVisibilityChangedListener(OnModelVisibilityChangedListener<NewsDetailRecommendArticleViewModel, NewsDetailRecommendArticleItemView> listener);

    NewsDetailRecommendArticleModelBuilder setArticle(@Nullable Article article);

    /**
     * The page name is annotated not-null, while the article may be null.
     */
    NewsDetailRecommendArticleModelBuilder setPageName(@NotNull String pageName);

    /**
     * The view model keeps a position of 0 until this is called.
     */
    NewsDetailRecommendArticleModelBuilder setPosition(int position);

    NewsDetailRecommendArticleModelBuilder withSpanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback callback);
}
