package com.melritec.libcomment.ui.view;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.a1_2;
import com.airbnb.epoxy.b0_2;
import com.airbnb.epoxy.b1_2;
import com.airbnb.epoxy.s_2;
import com.airbnb.epoxy.u0_2;
import com.airbnb.epoxy.z0_2;
import com.melritec.android.mdcomment.export.entity.CollectionArticle;
import com.melritec.libcomment.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

/**
 * Epoxy model that carries an article, a search keyword and a check-status callback to
 * TopicCollectionArticleItemView. Keyword and article take part in equals and hashCode by value,
 * listeners and the callback only by whether they are set.
 */
public class TopicCollectionArticleItemViewModel extends s_2<TopicCollectionArticleItemView> implements b0_2<TopicCollectionArticleItemView>, TopicCollectionArticleItemViewModelBuilder {
    private u0_2<TopicCollectionArticleItemViewModel, TopicCollectionArticleItemView> onBindListener;
    private z0_2<TopicCollectionArticleItemViewModel, TopicCollectionArticleItemView> onUnbindListener;
    private b1_2<TopicCollectionArticleItemViewModel, TopicCollectionArticleItemView> onVisibilityChangedListener;
    private a1_2<TopicCollectionArticleItemViewModel, TopicCollectionArticleItemView> onVisibilityStateChangedListener;
    @Nullable
    private CollectionArticle articleData = null;
    @Nullable
    private String keyword = null;
    @Nullable
    private Function1<? super Boolean, Unit> articleCheckStatusChanged = null;

    @Override
    public TopicCollectionArticleItemViewModel setArticleCheckStatusChanged(@Nullable Function1<? super Boolean, Unit> articleCheckStatusChanged) {
        // Every setter runs Ba() before storing its value and returns this, so calls can be
        // chained.
        Ba();
        this.articleCheckStatusChanged = articleCheckStatusChanged;
        return this;
    }

    @Nullable
    public Function1<? super Boolean, Unit> getArticleCheckStatusChanged() {
        return this.articleCheckStatusChanged;
    }

    @Nullable
    public CollectionArticle getArticleData() {
        return this.articleData;
    }

    @Override
    public TopicCollectionArticleItemViewModel setArticleData(@Nullable CollectionArticle articleData) {
        Ba();
        this.articleData = articleData;
        return this;
    }

    @Override
    public void fa(TopicCollectionArticleItemView topicCollectionArticleItemView) {
        super.fa(topicCollectionArticleItemView);
        topicCollectionArticleItemView.setArticleCheckStatusChanged(this.articleCheckStatusChanged);
        topicCollectionArticleItemView.setKeyword(this.keyword);
        topicCollectionArticleItemView.setArticleData(this.articleData);
    }

    @Override
    public void ga(TopicCollectionArticleItemView topicCollectionArticleItemView, s_2 previousModel) {
        // Same model type: only the fields that differ from the previous model are pushed to the
        // view. Any other previous model falls through to a full bind.
        if (previousModel instanceof TopicCollectionArticleItemViewModel) {
            TopicCollectionArticleItemViewModel topicCollectionArticleItemViewModel = (TopicCollectionArticleItemViewModel) previousModel;
            super.fa(topicCollectionArticleItemView);
            // The callback is compared by nullness only, as in equals. Replacing one non-null
            // callback with another counts as unchanged and is not pushed here.
            if ((this.articleCheckStatusChanged == null) != (topicCollectionArticleItemViewModel.articleCheckStatusChanged == null)) {
                topicCollectionArticleItemView.setArticleCheckStatusChanged(this.articleCheckStatusChanged);
            }
            String str = this.keyword;
            if (str == null ? topicCollectionArticleItemViewModel.keyword != null : !str.equals(topicCollectionArticleItemViewModel.keyword)) {
                topicCollectionArticleItemView.setKeyword(this.keyword);
            }
            CollectionArticle collectionArticle = this.articleData;
            if (collectionArticle == null ? topicCollectionArticleItemViewModel.articleData != null : !collectionArticle.equals(topicCollectionArticleItemViewModel.articleData)) {
                topicCollectionArticleItemView.setArticleData(this.articleData);
            }
            return;
        }
        fa(topicCollectionArticleItemView);
    }

    @Override
    public void e3(TopicCollectionArticleItemView topicCollectionArticleItemView, int i) {
        u0_2<TopicCollectionArticleItemViewModel, TopicCollectionArticleItemView> listener = this.onBindListener;
        if (listener != null) {
            listener.a(this, topicCollectionArticleItemView, i);
        }
        topicCollectionArticleItemView.afterPropsSet();
    }

    @Override
    public void a6(EpoxyViewHolder epoxyViewHolder, TopicCollectionArticleItemView topicCollectionArticleItemView, int i) {
    }

    @Override
    public TopicCollectionArticleItemViewModel pa() {
        super.pa();
        return this;
    }

    @Override
    public TopicCollectionArticleItemViewModel idLong(long j) {
        super.ra(j);
        return this;
    }

    @Override
    public TopicCollectionArticleItemViewModel idLongPair(long j, long j2) {
        super.sa(j, j2);
        return this;
    }

    @Override
    public TopicCollectionArticleItemViewModel idCharSequence(@androidx.annotation.Nullable CharSequence charSequence) {
        super.ta(charSequence);
        return this;
    }

    @Override
    public TopicCollectionArticleItemViewModel idCharSequenceWithLong(@androidx.annotation.Nullable CharSequence charSequence, long j) {
        super.ua(charSequence, j);
        return this;
    }

    @Override
    public TopicCollectionArticleItemViewModel idCharSequenceAndVarargs(@androidx.annotation.Nullable CharSequence charSequence, @androidx.annotation.Nullable CharSequence... charSequenceArr) {
        super.va(charSequence, charSequenceArr);
        return this;
    }

    @Override
    public TopicCollectionArticleItemViewModel idNumbers(@androidx.annotation.Nullable Number... numberArr) {
        super.wa(numberArr);
        return this;
    }

    @Override
    public TopicCollectionArticleItemViewModel setKeyword(@Nullable String str) {
        Ba();
        this.keyword = str;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TopicCollectionArticleItemViewModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        TopicCollectionArticleItemViewModel topicCollectionArticleItemViewModel = (TopicCollectionArticleItemViewModel) obj;
        if ((this.onBindListener == null) != (topicCollectionArticleItemViewModel.onBindListener == null)) {
            return false;
        }
        if ((this.onUnbindListener == null) != (topicCollectionArticleItemViewModel.onUnbindListener == null)) {
            return false;
        }
        if ((this.onVisibilityChangedListener == null) != (topicCollectionArticleItemViewModel.onVisibilityChangedListener == null)) {
            return false;
        }
        if ((this.onVisibilityStateChangedListener == null) != (topicCollectionArticleItemViewModel.onVisibilityStateChangedListener == null)) {
            return false;
        }
        String str = this.keyword;
        if (str == null ? topicCollectionArticleItemViewModel.keyword != null : !str.equals(topicCollectionArticleItemViewModel.keyword)) {
            return false;
        }
        CollectionArticle collectionArticle = this.articleData;
        if (collectionArticle == null ? topicCollectionArticleItemViewModel.articleData != null : !collectionArticle.equals(topicCollectionArticleItemViewModel.articleData)) {
            return false;
        }
        if ((this.articleCheckStatusChanged == null) != (topicCollectionArticleItemViewModel.articleCheckStatusChanged == null)) {
            return false;
        }
        return true;
    }

    @Nullable
    public String getKeyword() {
        return this.keyword;
    }

    @Override
    public TopicCollectionArticleItemViewModel layout(@LayoutRes int i) {
        super.za(i);
        return this;
    }

    @Override
    public int hashCode() {
        // Follows equals: each listener and the callback add 1 if set and 0 if not, and strings
        // and articles add their own hash. Int overflow wraps silently. Example: super.hashCode()
        // 0, only onBindListener set, callback null gives 31^6 = 887503681.
        int i = 1;
        int hashCode = ((((((((super.hashCode() * 31) + (this.onBindListener != null ? 1 : 0)) * 31) + (this.onUnbindListener != null ? 1 : 0)) * 31) + (this.onVisibilityChangedListener != null ? 1 : 0)) * 31) + (this.onVisibilityStateChangedListener != null ? 1 : 0)) * 31;
        String str = this.keyword;
        int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        CollectionArticle collectionArticle = this.articleData;
        int hashCode3 = (hashCode2 + (collectionArticle != null ? collectionArticle.hashCode() : 0)) * 31;
        if (this.articleCheckStatusChanged == null) {
            i = 0;
        }
        return hashCode3 + i;
    }

    @Override
    public TopicCollectionArticleItemViewModel onBind(u0_2<TopicCollectionArticleItemViewModel, TopicCollectionArticleItemView> listener) {
        Ba();
        this.onBindListener = listener;
        return this;
    }

    @Override
    public TopicCollectionArticleItemViewModel onUnbind(z0_2<TopicCollectionArticleItemViewModel, TopicCollectionArticleItemView> listener) {
        Ba();
        this.onUnbindListener = listener;
        return this;
    }

    @Override
    @LayoutRes
    protected int ja() {
        return R.layout.view_topic_collection_article_item;
    }

    @Override
    public TopicCollectionArticleItemViewModel onVisibilityStateChanged(a1_2<TopicCollectionArticleItemViewModel, TopicCollectionArticleItemView> listener) {
        Ba();
        this.onVisibilityStateChangedListener = listener;
        return this;
    }

    @Override
    public TopicCollectionArticleItemViewModelBuilder spanSizeOverride(@androidx.annotation.Nullable s_2.c callback) {
        // Delegates to Ma so the span callback is stored through the same path as a direct Ma
        // call.
        return Ma(callback);
    }

    @Override
    public void Ea(float f, float f2, int i, int i2, TopicCollectionArticleItemView topicCollectionArticleItemView) {
        a1_2<TopicCollectionArticleItemViewModel, TopicCollectionArticleItemView> listener = this.onVisibilityStateChangedListener;
        if (listener != null) {
            listener.a(this, topicCollectionArticleItemView, f, f2, i, i2);
        }
        super.Ea(f, f2, i, i2, topicCollectionArticleItemView);
    }

    @Override
    public TopicCollectionArticleItemViewModel onVisibilityChanged(b1_2<TopicCollectionArticleItemViewModel, TopicCollectionArticleItemView> listener) {
        Ba();
        this.onVisibilityChangedListener = listener;
        return this;
    }

    @Override
    public int ma(int i, int i2, int i3) {
        return i;
    }

    @Override
    public void Fa(int i, TopicCollectionArticleItemView topicCollectionArticleItemView) {
        b1_2<TopicCollectionArticleItemViewModel, TopicCollectionArticleItemView> listener = this.onVisibilityChangedListener;
        if (listener != null) {
            listener.a(this, topicCollectionArticleItemView, i);
        }
        super.Fa(i, topicCollectionArticleItemView);
    }

    @Override
    public TopicCollectionArticleItemViewModel Ha() {
        this.onBindListener = null;
        this.onUnbindListener = null;
        this.onVisibilityChangedListener = null;
        this.onVisibilityStateChangedListener = null;
        this.keyword = null;
        this.articleData = null;
        this.articleCheckStatusChanged = null;
        super.Ha();
        return this;
    }

    @Override
    public TopicCollectionArticleItemViewModel Ja() {
        super.Ja();
        return this;
    }

    @Override
    public TopicCollectionArticleItemViewModel Ka(boolean z) {
        super.Ka(z);
        return this;
    }

    @Override
    public TopicCollectionArticleItemViewModel Ma(@androidx.annotation.Nullable s_2.c callback) {
        super.Ma(callback);
        return this;
    }

    @Override
    public s_2 ra(long j) {
        return idLong(j);
    }

    @Override
    public void Na(TopicCollectionArticleItemView topicCollectionArticleItemView) {
        super.Na(topicCollectionArticleItemView);
        z0_2<TopicCollectionArticleItemViewModel, TopicCollectionArticleItemView> listener = this.onUnbindListener;
        if (listener != null) {
            listener.a(this, topicCollectionArticleItemView);
        }
        topicCollectionArticleItemView.setArticleCheckStatusChanged(null);
    }

    @Override
    public s_2 sa(long j, long j2) {
        return idLongPair(j, j2);
    }

    @Override
    public s_2 ta(@androidx.annotation.Nullable CharSequence charSequence) {
        return idCharSequence(charSequence);
    }

    @Override
    public String toString() {
        return "TopicCollectionArticleItemViewModel_{keyword_String=" + this.keyword + ", articleData_CollectionArticle=" + this.articleData + "}" + super.toString();
    }

    @Override
    public s_2 ua(@androidx.annotation.Nullable CharSequence charSequence, long j) {
        return idCharSequenceWithLong(charSequence, j);
    }

    @Override
    public s_2 va(@androidx.annotation.Nullable CharSequence charSequence, @androidx.annotation.Nullable CharSequence[] charSequenceArr) {
        return idCharSequenceAndVarargs(charSequence, charSequenceArr);
    }

    @Override
    public s_2 wa(@androidx.annotation.Nullable Number[] numberArr) {
        return idNumbers(numberArr);
    }

    @Override
    public s_2 za(@LayoutRes int i) {
        return layout(i);
    }
}
