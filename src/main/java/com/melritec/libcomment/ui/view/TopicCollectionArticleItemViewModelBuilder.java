/*
 * Declares the chained setters for one article row in the collection picker. Each returns the
 * builder. The row's data is set through three setters whose names match the view's properties.
 * The row can be identified two ways: named variants such as idLong and idNumbers, or the
 * overloaded id methods. Both sets carry the same parameter shapes, except that the overloaded
 * forms at the end take explicit arrays instead of varargs.
 */
package com.melritec.libcomment.ui.view;

import androidx.annotation.LayoutRes;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.android.mdcomment.export.entity.CollectionArticle;
import com.melritec.libcomment.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.Nullable;
import com.airbnb.epoxy.EpoxyBuildScope;

/**
 * Builder of {@link TopicCollectionArticleItemViewModel}: its setters chain within one Epoxy build scope.
 */
@EpoxyBuildScope
public interface TopicCollectionArticleItemViewModelBuilder {
    /**
     * Named after the view's callback, which receives the new checked state after the article's
     * isChecked has already been updated.
     */
    TopicCollectionArticleItemViewModelBuilder setArticleCheckStatusChanged(@Nullable Function1<? super Boolean, Unit> articleCheckStatusChanged);

    /**
     * On the view, a null article makes the redraw return early, leaving whatever the row showed
     * before.
     */
    TopicCollectionArticleItemViewModelBuilder setArticleData(@Nullable CollectionArticle articleData);

    /**
     * The named id variants mirror the id overloads below, so callers can pick a form without
     * overload resolution.
     */
    TopicCollectionArticleItemViewModelBuilder idLong(long id);

    TopicCollectionArticleItemViewModelBuilder idLongPair(long id1, long id2);

    TopicCollectionArticleItemViewModelBuilder idCharSequence(@androidx.annotation.Nullable CharSequence charSequence);

    TopicCollectionArticleItemViewModelBuilder idCharSequenceWithLong(@androidx.annotation.Nullable CharSequence charSequence, long id);

    /**
     * Takes the first key separately and the remaining keys as varargs.
     */
    TopicCollectionArticleItemViewModelBuilder idCharSequenceAndVarargs(@androidx.annotation.Nullable CharSequence charSequence, @androidx.annotation.Nullable CharSequence... charSequenceArr);

    TopicCollectionArticleItemViewModelBuilder idNumbers(@androidx.annotation.Nullable Number... numberArr);

    /**
     * Named after the view's keyword, which bolds every case-insensitive match in the title. A
     * null or empty keyword bolds nothing.
     */
    TopicCollectionArticleItemViewModelBuilder setKeyword(@Nullable String str);

    /**
     * Replaces the model's default layout resource.
     */
    TopicCollectionArticleItemViewModelBuilder layout(@LayoutRes int layoutRes);

    TopicCollectionArticleItemViewModelBuilder onBind(OnModelBoundListener<TopicCollectionArticleItemViewModel, TopicCollectionArticleItemView> listener);

    TopicCollectionArticleItemViewModelBuilder onUnbind(OnModelUnboundListener<TopicCollectionArticleItemViewModel, TopicCollectionArticleItemView> listener);

    /**
     * Receives Epoxy's visibility state codes for the row.
     */
    TopicCollectionArticleItemViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TopicCollectionArticleItemViewModel, TopicCollectionArticleItemView> listener);

    TopicCollectionArticleItemViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<TopicCollectionArticleItemViewModel, TopicCollectionArticleItemView> listener);

    /**
     * Lets a grid give this row a span size other than the default.
     */
    TopicCollectionArticleItemViewModelBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback callback);

    TopicCollectionArticleItemViewModelBuilder id(long id);

    TopicCollectionArticleItemViewModelBuilder id(long id1, long id2);

    TopicCollectionArticleItemViewModelBuilder id(@androidx.annotation.Nullable CharSequence charSequence);

    TopicCollectionArticleItemViewModelBuilder id(@androidx.annotation.Nullable CharSequence charSequence, long id);

    /**
     * Unlike the varargs form above, this takes an explicit array, so callers must build one.
     */
    TopicCollectionArticleItemViewModelBuilder id(@androidx.annotation.Nullable CharSequence charSequence, @androidx.annotation.Nullable CharSequence[] charSequenceArr);

    /**
     * Array form of idNumbers.
     */
    TopicCollectionArticleItemViewModelBuilder id(@androidx.annotation.Nullable Number[] numberArr);
}
