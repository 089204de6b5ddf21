/*
 * Describes one item as an Epoxy model. It holds three nullable values (articleData, keyword and a
 * callback that takes a Boolean) plus four optional lifecycle listeners, and shows them in a
 * TopicCollectionArticleItemView inflated from a fixed layout. Each builder setter calls
 * onMutation() and stores one value. Binding pushes the values into the view, either all at once
 * or only the ones that differ from the model bound before. handlePostBind then runs the bind
 * listener and finally afterPropsSet, so the view has every property before it is told they are
 * complete. Unbinding clears the callback on the view, and equals and hashCode decide whether two
 * models count as the same content.
 */
package com.melritec.libcomment.ui.view;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.melritec.android.mdcomment.export.entity.CollectionArticle;
import com.melritec.libcomment.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

public class TopicCollectionArticleItemViewModel extends EpoxyModel<TopicCollectionArticleItemView> implements GeneratedModel<TopicCollectionArticleItemView>, TopicCollectionArticleItemViewModelBuilder {
    /**
     * Each of the four listener fields is invoked only from its matching lifecycle hook below,
     * with this model as the first argument; equals and hashCode look only at whether a listener
     * is set, never at which instance it is.
     */
    private OnModelBoundListener<TopicCollectionArticleItemViewModel, TopicCollectionArticleItemView> onBindListener;
    private OnModelUnboundListener<TopicCollectionArticleItemViewModel, TopicCollectionArticleItemView> onUnbindListener;
    private OnModelVisibilityStateChangedListener<TopicCollectionArticleItemViewModel, TopicCollectionArticleItemView> onVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<TopicCollectionArticleItemViewModel, TopicCollectionArticleItemView> onVisibilityChangedListener;
    /**
     * Compared with CollectionArticle.equals in both the diff bind and equals: if that equals were
     * identity-based, every new instance would count as changed and be pushed to the view again.
     */
    @Nullable
    private CollectionArticle articleData = null;
    @Nullable
    private String keyword = null;
    /**
     * When models are compared only null versus non-null matters, so swapping one non-null
     * callback for another does not by itself make two models unequal or count as a changed
     * property in the diff bind.
     */
    @Nullable
    private Function1<? super Boolean, Unit> articleCheckStatusChanged = null;

    @Override
    public TopicCollectionArticleItemViewModel setArticleCheckStatusChanged(@Nullable Function1<? super Boolean, Unit> articleCheckStatusChanged) {
        // Every setter runs onMutation() before storing its value and returns this, so calls can be
        // chained.
        onMutation();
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
        onMutation();
        this.articleData = articleData;
        return this;
    }

    /**
     * Full bind, used for a fresh view or when the previous model is of another type: sets all
     * three properties whatever the view currently holds, after the base-class bind and with
     * articleData last.
     */
    @Override
    public void bind(TopicCollectionArticleItemView topicCollectionArticleItemView) {
        super.bind(topicCollectionArticleItemView);
        topicCollectionArticleItemView.setArticleCheckStatusChanged(this.articleCheckStatusChanged);
        topicCollectionArticleItemView.setKeyword(this.keyword);
        topicCollectionArticleItemView.setArticleData(this.articleData);
    }

    /**
     * Diff bind: compares each property with the model previously bound to this view and calls
     * only the setters whose values differ, using the same null-safe rules as equals. Example: if
     * only keyword changes from "a" to "b", just setKeyword("b") runs, and the article and
     * callback already on the view stay as they are.
     */
    @Override
    public void bind(TopicCollectionArticleItemView topicCollectionArticleItemView, EpoxyModel previousModel) {
        if (previousModel instanceof TopicCollectionArticleItemViewModel) {
            TopicCollectionArticleItemViewModel topicCollectionArticleItemViewModel = (TopicCollectionArticleItemViewModel) previousModel;
            super.bind(topicCollectionArticleItemView);
            // Only a change between null and non-null reaches the view here; two different
            // non-null callbacks count as the same.
            if ((this.articleCheckStatusChanged == null) != (topicCollectionArticleItemViewModel.articleCheckStatusChanged == null)) {
                topicCollectionArticleItemView.setArticleCheckStatusChanged(this.articleCheckStatusChanged);
            }
            String str = this.keyword;
            // Null-safe comparison: when this keyword is null the setter runs only if the previous
            // keyword was non-null; otherwise String.equals decides.
            if (str == null ? topicCollectionArticleItemViewModel.keyword != null : !str.equals(topicCollectionArticleItemViewModel.keyword)) {
                topicCollectionArticleItemView.setKeyword(this.keyword);
            }
            CollectionArticle collectionArticle = this.articleData;
            if (collectionArticle == null ? topicCollectionArticleItemViewModel.articleData != null : !collectionArticle.equals(topicCollectionArticleItemViewModel.articleData)) {
                topicCollectionArticleItemView.setArticleData(this.articleData);
            }
            return;
        }
        // instanceof is false for a null or differently typed previous model, so there is nothing
        // to compare against and the full bind sets everything.
        bind(topicCollectionArticleItemView);
    }

    /**
     * Runs after either bind. The bind listener sees the view with all properties already set, and
     * afterPropsSet comes last. A new property must therefore be set in the bind methods, not
     * after this call, if afterPropsSet is to see it.
     */
    @Override
    public void handlePostBind(TopicCollectionArticleItemView topicCollectionArticleItemView, int position) {
        OnModelBoundListener<TopicCollectionArticleItemViewModel, TopicCollectionArticleItemView> listener = this.onBindListener;
        if (listener != null) {
            listener.onModelBound(this, topicCollectionArticleItemView, position);
        }
        topicCollectionArticleItemView.afterPropsSet();
    }

    /**
     * This model does no work before binding.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, TopicCollectionArticleItemView topicCollectionArticleItemView, int position) {
    }

    /**
     * This and the other base-class overrides that call super and return this only narrow the
     * return type, so a chain of calls keeps the concrete model type.
     */
    @Override
    public TopicCollectionArticleItemViewModel hide() {
        super.hide();
        return this;
    }

    /**
     * idLong and the other named id methods forward to the matching EpoxyModel.id overload; the
     * id(...) overloads further down delegate to them, so both spellings set the same id.
     */
    @Override
    public TopicCollectionArticleItemViewModel idLong(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TopicCollectionArticleItemViewModel idLongPair(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public TopicCollectionArticleItemViewModel idCharSequence(@androidx.annotation.Nullable CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public TopicCollectionArticleItemViewModel idCharSequenceWithLong(@androidx.annotation.Nullable CharSequence charSequence, long id) {
        super.id(charSequence, id);
        return this;
    }

    @Override
    public TopicCollectionArticleItemViewModel idCharSequenceAndVarargs(@androidx.annotation.Nullable CharSequence charSequence, @androidx.annotation.Nullable CharSequence... charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    @Override
    public TopicCollectionArticleItemViewModel idNumbers(@androidx.annotation.Nullable Number... numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    public TopicCollectionArticleItemViewModel setKeyword(@Nullable String str) {
        onMutation();
        this.keyword = str;
        return this;
    }

    /**
     * Checks identity, type and base-class state first. Then listeners and the callback are
     * compared by presence, and keyword and articleData by value. This must stay in step with
     * hashCode: a field compared by value here must be hashed by value there, or equal models
     * could hash differently.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TopicCollectionArticleItemViewModel)) {
            return false;
        }
        // Any difference in the inherited state already makes the models unequal, before this
        // class's own fields are looked at.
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
        if ((this.onVisibilityStateChangedListener == null) != (topicCollectionArticleItemViewModel.onVisibilityStateChangedListener == null)) {
            return false;
        }
        if ((this.onVisibilityChangedListener == null) != (topicCollectionArticleItemViewModel.onVisibilityChangedListener == null)) {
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
    public TopicCollectionArticleItemViewModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    /**
     * Folds the base hash and each field, in the same order as equals, into a running value
     * multiplied by 31; int overflow wraps silently. Listeners and the callback add 1 when set and
     * 0 when not. Example: with S = super.hashCode(), no listeners, keyword "a" (hash 97), no
     * article and a callback set, the result is S*31^7 + 97*961 + 1 = S*31^7 + 93218.
     */
    @Override
    public int hashCode() {
        // i starts at 1 and drops to 0 only when the callback is null, giving the presence bit
        // that is added last without a further multiplication.
        int i = 1;
        int hashCode = ((((((((super.hashCode() * 31) + (this.onBindListener != null ? 1 : 0)) * 31) + (this.onUnbindListener != null ? 1 : 0)) * 31) + (this.onVisibilityStateChangedListener != null ? 1 : 0)) * 31) + (this.onVisibilityChangedListener != null ? 1 : 0)) * 31;
        String str = this.keyword;
        int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        CollectionArticle collectionArticle = this.articleData;
        int hashCode3 = (hashCode2 + (collectionArticle != null ? collectionArticle.hashCode() : 0)) * 31;
        if (this.articleCheckStatusChanged == null) {
            i = 0;
        }
        return hashCode3 + i;
    }

    /**
     * Listener setters also call onMutation, and because equals counts listener presence, setting
     * a listener makes the model differ from an otherwise identical one.
     */
    @Override
    public TopicCollectionArticleItemViewModel onBind(OnModelBoundListener<TopicCollectionArticleItemViewModel, TopicCollectionArticleItemView> listener) {
        onMutation();
        this.onBindListener = listener;
        return this;
    }

    @Override
    public TopicCollectionArticleItemViewModel onUnbind(OnModelUnboundListener<TopicCollectionArticleItemViewModel, TopicCollectionArticleItemView> listener) {
        onMutation();
        this.onUnbindListener = listener;
        return this;
    }

    /**
     * Layout resource the view is inflated from when no other layout has been set through
     * layout(int).
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.view_topic_collection_article_item;
    }

    @Override
    public TopicCollectionArticleItemViewModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TopicCollectionArticleItemViewModel, TopicCollectionArticleItemView> listener) {
        onMutation();
        this.onVisibilityStateChangedListener = listener;
        return this;
    }


    /**
     * The listener runs first, with the model, the view and the four visibility figures, and then
     * the base class handles the event.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, TopicCollectionArticleItemView topicCollectionArticleItemView) {
        OnModelVisibilityChangedListener<TopicCollectionArticleItemViewModel, TopicCollectionArticleItemView> listener = this.onVisibilityChangedListener;
        if (listener != null) {
            listener.onVisibilityChanged(this, topicCollectionArticleItemView, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, topicCollectionArticleItemView);
    }

    @Override
    public TopicCollectionArticleItemViewModel onVisibilityChanged(OnModelVisibilityChangedListener<TopicCollectionArticleItemViewModel, TopicCollectionArticleItemView> listener) {
        onMutation();
        this.onVisibilityChangedListener = listener;
        return this;
    }

    /**
     * Always spans the whole row of a grid: with 3 spans in total this returns 3, whatever the
     * position or item count.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, TopicCollectionArticleItemView topicCollectionArticleItemView) {
        OnModelVisibilityStateChangedListener<TopicCollectionArticleItemViewModel, TopicCollectionArticleItemView> listener = this.onVisibilityStateChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, topicCollectionArticleItemView, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, topicCollectionArticleItemView);
    }

    /**
     * Nulls every property and listener before the base reset, so a reused model carries no value
     * or listener from an earlier use.
     */
    @Override
    public TopicCollectionArticleItemViewModel reset() {
        this.onBindListener = null;
        this.onUnbindListener = null;
        this.onVisibilityStateChangedListener = null;
        this.onVisibilityChangedListener = null;
        this.keyword = null;
        this.articleData = null;
        this.articleCheckStatusChanged = null;
        super.reset();
        return this;
    }

    @Override
    public TopicCollectionArticleItemViewModel show() {
        super.show();
        return this;
    }

    @Override
    public TopicCollectionArticleItemViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public TopicCollectionArticleItemViewModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public TopicCollectionArticleItemViewModel id(long id) {
        return idLong(id);
    }

    /**
     * The base unbind and the unbind listener run first, then the callback is removed from the
     * view, so the unbound view no longer holds this model's callback.
     */
    @Override
    public void unbind(TopicCollectionArticleItemView topicCollectionArticleItemView) {
        super.unbind(topicCollectionArticleItemView);
        OnModelUnboundListener<TopicCollectionArticleItemViewModel, TopicCollectionArticleItemView> listener = this.onUnbindListener;
        if (listener != null) {
            listener.onModelUnbound(this, topicCollectionArticleItemView);
        }
        topicCollectionArticleItemView.setArticleCheckStatusChanged(null);
    }

    @Override
    public TopicCollectionArticleItemViewModel id(long id1, long id2) {
        return idLongPair(id1, id2);
    }

    @Override
    public TopicCollectionArticleItemViewModel id(@androidx.annotation.Nullable CharSequence charSequence) {
        return idCharSequence(charSequence);
    }

    /**
     * Only keyword and articleData are printed, followed by the base-class string; the callback
     * and listeners are left out.
     */
    @Override
    public String toString() {
        return "TopicCollectionArticleItemViewModel_{keyword_String=" + this.keyword + ", articleData_CollectionArticle=" + this.articleData + "}" + super.toString();
    }

    @Override
    public TopicCollectionArticleItemViewModel id(@androidx.annotation.Nullable CharSequence charSequence, long id) {
        return idCharSequenceWithLong(charSequence, id);
    }

    @Override
    public TopicCollectionArticleItemViewModel id(@androidx.annotation.Nullable CharSequence charSequence, @androidx.annotation.Nullable CharSequence[] charSequenceArr) {
        return idCharSequenceAndVarargs(charSequence, charSequenceArr);
    }

    @Override
    public TopicCollectionArticleItemViewModel id(@androidx.annotation.Nullable Number[] numberArr) {
        return idNumbers(numberArr);
    }

}
