/*
 * Keeps a CommentPinnedItemView's article in step with this model and reports its bind, unbind and
 * visibility events to the stored listeners. buildView constructs the view. bind(view) always
 * pushes the article, while bind(view, previousModel) pushes it only when it differs from the
 * previous model's article. handlePostBind calls the bind listener and then the view's
 * afterPropsSet. equals and hashCode compare the article by value and the listeners only by
 * presence, which decides whether a list diff rebinds the row.
 */
package com.melritec.libcomment.ui.view;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.melritec.android.mdcomment.export.entity.Article;

import org.jetbrains.annotations.Nullable;

/**
 * Epoxy model for the pinned row. Its view is built in code by buildView, so there is no layout resource.
 * Article is its only prop besides the four listeners.
 */
public class CommentPinnedItemViewModel extends EpoxyModel<CommentPinnedItemView> implements GeneratedModel<CommentPinnedItemView>, CommentPinnedItemViewModelBuilder {
    /**
     * The four listeners count only by presence in hashCode and equals, never by identity.
     */
    private OnModelVisibilityChangedListener<CommentPinnedItemViewModel, CommentPinnedItemView> onVisibilityChangedListener_epoxyGeneratedModel;
    private OnModelBoundListener<CommentPinnedItemViewModel, CommentPinnedItemView> onBindListener_epoxyGeneratedModel;
    private OnModelUnboundListener<CommentPinnedItemViewModel, CommentPinnedItemView> onUnbindListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<CommentPinnedItemViewModel, CommentPinnedItemView> onVisibilityStateChangedListener_epoxyGeneratedModel;
    @Nullable
    private Article article_Article = null;

    public CommentPinnedItemViewModel() {
    }

    @Nullable
    public Article getArticle() {
        return this.article_Article;
    }

    @Override
    public CommentPinnedItemViewModel setArticle(@Nullable Article article) {
        this.onMutation();
        this.article_Article = article;
        return this;
    }

    /**
     * Throws because this model has no layout resource. getViewType supplies a view type without
     * one.
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Fills every span in a grid line, for example 2 of 2, whatever the position or item count.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * Folds five values into the base hash with a multiplier of 31. With no listeners and a null
     * article every step adds 0, so the result is the base hash multiplied by 31 five times, with
     * int overflow wrapping.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.onBindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (this.onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (this.onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (this.onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (this.article_Article != null ? this.article_Article.hashCode() : 0);
        return result;
    }

    /**
     * Mirrors hashCode. Listeners are checked by presence, then the article is checked by value.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof CommentPinnedItemViewModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            CommentPinnedItemViewModel that = (CommentPinnedItemViewModel) o;
            if ((this.onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) {
                return false;
            } else if ((this.onUnbindListener_epoxyGeneratedModel == null) != (that.onUnbindListener_epoxyGeneratedModel == null)) {
                return false;
            } else if ((this.onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
                return false;
            } else if ((this.onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null)) {
                return false;
            } else {
                // Null-safe comparison. A null against a set article fails, and two nulls pass
                // through to true.
                if (this.article_Article != null) {
                    if (!this.article_Article.equals(that.article_Article)) {
                        return false;
                    }
                } else if (that.article_Article != null) {
                    return false;
                }

                return true;
            }
        }
    }

    @Override
    public String toString() {
        return "CommentPinnedItemViewModel_{article_Article=" + this.article_Article + "}" + super.toString();
    }

    /**
     * Full bind. The article is pushed even when it is null, so a recycled view drops any earlier
     * article.
     */
    @Override
    public void bind(CommentPinnedItemView view) {
        super.bind(view);
        view.setArticle(this.article_Article);
    }

    /**
     * Partial bind. setArticle is called only when the article differs from the one on the
     * previous model.
     */
    @Override
    public void bind(CommentPinnedItemView view, EpoxyModel previousModel) {
        // A previous model of another class cannot be compared, so the full bind runs instead.
        if (!(previousModel instanceof CommentPinnedItemViewModel)) {
            this.bind(view);
        } else {
            CommentPinnedItemViewModel that = (CommentPinnedItemViewModel) previousModel;
            super.bind(view);
            if (this.article_Article != null) {
                if (!this.article_Article.equals(that.article_Article)) {
                    view.setArticle(this.article_Article);
                }
            } else if (that.article_Article != null) {
                view.setArticle(this.article_Article);
            }

        }
    }

    /**
     * The values -1 and -2 are ViewGroup.LayoutParams.MATCH_PARENT and WRAP_CONTENT. The row spans
     * the parent's width and is as tall as its content. The parent supplies only the context and
     * is not attached to the view here.
     */
    @Override
    public CommentPinnedItemView buildView(ViewGroup parent) {
        CommentPinnedItemView v = new CommentPinnedItemView(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return v;
    }

    /**
     * The bind listener receives the adapter position and runs before the view's afterPropsSet.
     */
    @Override
    public void handlePostBind(CommentPinnedItemView view, int positionX) {
        if (this.onBindListener_epoxyGeneratedModel != null) {
            this.onBindListener_epoxyGeneratedModel.onModelBound(this, view, positionX);
        }

        view.afterPropsSet();
    }

    // No work is done before binding.
    @Override
    public void handlePreBind(EpoxyViewHolder holder, CommentPinnedItemView object, int positionX) {
    }

    /**
     * Nothing is cleared on the view here, since bind(view) sets no callbacks on it.
     */
    @Override
    public void unbind(CommentPinnedItemView view) {
        super.unbind(view);
        // The unbind listener runs only after the base unbind has finished.
        if (this.onUnbindListener_epoxyGeneratedModel != null) {
            this.onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, view);
        }

    }

    /**
     * Returns this as the concrete model type so that chained calls keep that type.
     */
    @Override
    public CommentPinnedItemViewModel hide() {
        super.hide();
        return this;
    }

    /**
     * Each with* method calls the matching base id overload directly and returns this. The id
     * overrides below forward to these methods.
     */
    @Override
    public CommentPinnedItemViewModel withLongId(long id) {
        super.id(id);
        return this;
    }

    @Override
    public CommentPinnedItemViewModel withTwoLongIds(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public CommentPinnedItemViewModel withStringId(@androidx.annotation.Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public CommentPinnedItemViewModel withStringIdAndLong(@androidx.annotation.Nullable CharSequence id, long id2) {
        super.id(id, id2);
        return this;
    }

    @Override
    public CommentPinnedItemViewModel withStringIds(@androidx.annotation.Nullable CharSequence id1, @androidx.annotation.Nullable CharSequence... id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public CommentPinnedItemViewModel withIdNumbers(@androidx.annotation.Nullable Number... id) {
        super.id(id);
        return this;
    }

    /**
     * The view always comes from buildView, so a layout cannot be set and this call always throws.
     */
    @Override
    public CommentPinnedItemViewModel layout(@LayoutRes int res) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    /**
     * The stored listener is called from handlePostBind.
     */
    @Override
    public CommentPinnedItemViewModel setOnBindListener(OnModelBoundListener<CommentPinnedItemViewModel, CommentPinnedItemView> onBindListener) {
        this.onMutation();
        this.onBindListener_epoxyGeneratedModel = onBindListener;
        return this;
    }

    /**
     * The stored listener is called from unbind, after the base unbind.
     */
    @Override
    public CommentPinnedItemViewModel setUnboundListener(OnModelUnboundListener<CommentPinnedItemViewModel, CommentPinnedItemView> onUnboundListener) {
        this.onMutation();
        this.onUnbindListener_epoxyGeneratedModel = onUnboundListener;
        return this;
    }

    @Override
    public CommentPinnedItemViewModel setVisibilityListener(OnModelVisibilityChangedListener<CommentPinnedItemViewModel, CommentPinnedItemView> onVisibilityChangedListener) {
        this.onMutation();
        this.onVisibilityChangedListener_epoxyGeneratedModel = onVisibilityChangedListener;
        return this;
    }

    /**
     * Routes through spanSizeOverride and returns this same model, typed as the builder.
     */
    @Override
    public CommentPinnedItemViewModelBuilder withSpanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback onSpanSizeOverrideCallback) {
        return this.spanSizeOverride(onSpanSizeOverrideCallback);
    }

    /**
     * Passes the visible fractions and pixel sizes to the listener, then to the base model. The
     * view is not called here.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CommentPinnedItemView view) {
        if (this.onVisibilityChangedListener_epoxyGeneratedModel != null) {
            this.onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }

        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public CommentPinnedItemViewModel setVisibilityStateListener(OnModelVisibilityStateChangedListener<CommentPinnedItemViewModel, CommentPinnedItemView> onVisibilityStateChanged) {
        this.onMutation();
        this.onVisibilityStateChangedListener_epoxyGeneratedModel = onVisibilityStateChanged;
        return this;
    }

    /**
     * Unlike the comment row's model, this one does not tell the view about the state change. Only
     * the listener and the base model hear of it.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, CommentPinnedItemView view) {
        if (this.onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            this.onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
        }

        super.onVisibilityStateChanged(visibilityState, view);
    }

    // The base model's id setters forward to the builder's versions.
    @Override
    public CommentPinnedItemViewModel id(long id) {
        // withLongId calls super.id(long), so this forwarding does not loop back here.
        return this.withLongId(id);
    }

    /**
     * Clears the four listeners and the article back to their defaults before the base model
     * resets.
     */
    @Override
    public CommentPinnedItemViewModel reset() {
        this.onBindListener_epoxyGeneratedModel = null;
        this.onUnbindListener_epoxyGeneratedModel = null;
        this.onVisibilityStateChangedListener_epoxyGeneratedModel = null;
        this.onVisibilityChangedListener_epoxyGeneratedModel = null;
        this.article_Article = null;
        super.reset();
        return this;
    }

    @Override
    public CommentPinnedItemViewModel id(long id1, long id2) {
        return this.withTwoLongIds(id1, id2);
    }

    @Override
    public CommentPinnedItemViewModel show() {
        super.show();
        return this;
    }

    @Override
    public CommentPinnedItemViewModel id(@androidx.annotation.Nullable CharSequence id) {
        return this.withStringId(id);
    }

    @Override
    public CommentPinnedItemViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public CommentPinnedItemViewModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback onSpanSizeOverrideCallback) {
        super.spanSizeOverride(onSpanSizeOverrideCallback);
        return this;
    }

    @Override
    public CommentPinnedItemViewModel id(@androidx.annotation.Nullable CharSequence id, long id2) {
        return this.withStringIdAndLong(id, id2);
    }

    @Override
    public CommentPinnedItemViewModel id(@androidx.annotation.Nullable CharSequence id, @androidx.annotation.Nullable CharSequence[] otherIds) {
        return this.withStringIds(id, otherIds);
    }

    /**
     * Returns a fixed view type of 0, so the type does not depend on a layout resource, which this
     * model lacks.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public CommentPinnedItemViewModel id(@androidx.annotation.Nullable Number[] ids) {
        return this.withIdNumbers(ids);
    }
}
