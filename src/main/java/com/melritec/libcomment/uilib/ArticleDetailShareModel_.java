/*
 * Connects ArticleDetailShareItemView to an Epoxy list. buildView creates the view in code, and
 * bind copies the article and showAvatar onto it. When a previous model of this class is given,
 * bind pushes only the properties that differ. handlePostBind then runs the bound listener and
 * afterPropsSet, so the view fills its texts after both properties are in place. Every property
 * and listener setter calls onMutation before writing, and reset returns all of them to their
 * defaults.
 */
package com.melritec.libcomment.uilib;

import android.view.ViewGroup;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import org.jetbrains.annotations.Nullable;
import x3.ShareArticle;

/**
 * Generated-form Epoxy model of {@link ArticleDetailShareItemView}, built in code (not inflated), written for its builder
 * {@link ArticleDetailShareModelBuilder}: each property goes to the view's setter, then the view's afterPropsSet() runs.
 * Listeners count in equals and hashCode only by whether they are set.
 */
public class ArticleDetailShareModel_ extends EpoxyModel<ArticleDetailShareItemView> implements GeneratedModel<ArticleDetailShareItemView>, ArticleDetailShareModelBuilder {
    /**
     * Optional callbacks for bind, unbind and visibility changes; each is called only when set.
     */
    private OnModelBoundListener<ArticleDetailShareModel_, ArticleDetailShareItemView> boundListener;
    private OnModelUnboundListener<ArticleDetailShareModel_, ArticleDetailShareItemView> unboundListener;
    private OnModelVisibilityStateChangedListener<ArticleDetailShareModel_, ArticleDetailShareItemView> visibilityStateListener;
    private OnModelVisibilityChangedListener<ArticleDetailShareModel_, ArticleDetailShareItemView> visibilityListener;
    /**
     * These defaults are the same ones reset restores: no article, avatar hidden.
     */
    private ShareArticle article = null;
    private boolean showAvatar = false;

    /**
     * Copies both properties onto the view; nothing on screen changes until afterPropsSet runs in
     * handlePostBind.
     */
    @Override
    public void bind(ArticleDetailShareItemView view) {
        super.bind(view);
        view.setArticle(article);
        view.setShowAvatar(showAvatar);
    }

    /**
     * The diffing bind. If the previous model is some other class, nothing can be compared and
     * every property is set.
     */
    @Override
    public void bind(ArticleDetailShareItemView view, EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof ArticleDetailShareModel_)) {
            bind(view);
            return;
        }
        ArticleDetailShareModel_ that = (ArticleDetailShareModel_) previousModel;
        super.bind(view);
        // Compared with ShareArticle.equals, so an equal article passed as a new instance is not
        // set again; a null on both sides counts as equal.
        if ((article != null ? !article.equals(that.article) : that.article != null)) {
            view.setArticle(article);
        }
        if (showAvatar != that.showAvatar) {
            view.setShowAvatar(showAvatar);
        }
    }

    /**
     * The view fills the parent's width and takes the height its content needs.
     */
    @Override
    public ArticleDetailShareItemView buildView(ViewGroup parent) {
        ArticleDetailShareItemView view = new ArticleDetailShareItemView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Views come only from buildView, so there is no layout resource to return.
     */
    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ArticleDetailShareItemView view, int position) {
    }

    /**
     * The bound listener runs before afterPropsSet, so it sees the view with the new properties
     * set but its texts and avatar not yet refreshed.
     */
    @Override
    public void handlePostBind(ArticleDetailShareItemView view, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, view, position);
        }
        view.afterPropsSet();
    }

    /**
     * The unbound listener is called after Epoxy's own unbind.
     */
    @Override
    public void unbind(ArticleDetailShareItemView view) {
        super.unbind(view);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, view);
        }
    }

    /**
     * The listener is told first, then Epoxy's own handling runs.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, ArticleDetailShareItemView view) {
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ArticleDetailShareItemView view) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    /**
     * onMutation runs before the write, so Epoxy can reject a change to a model it has already
     * taken.
     */
    @Override
    public ArticleDetailShareModel_ setArticle(@Nullable ShareArticle article) {
        onMutation();
        this.article = article;
        return this;
    }

    public ShareArticle getArticle() {
        return article;
    }

    /**
     * The id setters below only pass their numbers or keys to EpoxyModel.id, which turns them into
     * the one id Epoxy uses to match models across rebuilds.
     */
    @Override
    public ArticleDetailShareModel_ setIds(@androidx.annotation.Nullable Number... id) {
        super.id(id);
        return this;
    }

    @Override
    public ArticleDetailShareModel_ setOnBindListener(OnModelBoundListener<ArticleDetailShareModel_, ArticleDetailShareItemView> onBind) {
        onMutation();
        this.boundListener = onBind;
        return this;
    }

    @Override
    public ArticleDetailShareModel_ setKey(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ArticleDetailShareModel_ setShowAvatar(boolean showAvatar) {
        onMutation();
        this.showAvatar = showAvatar;
        return this;
    }

    public boolean isShowAvatar() {
        return showAvatar;
    }

    @Override
    public ArticleDetailShareModel_ setKeys(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public ArticleDetailShareModel_ setKeyAndId(@androidx.annotation.Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public ArticleDetailShareModel_ setOnVisibilityListener(OnModelVisibilityStateChangedListener<ArticleDetailShareModel_, ArticleDetailShareItemView> onVisibilityStateChanged) {
        onMutation();
        this.visibilityStateListener = onVisibilityStateChanged;
        return this;
    }

    @Override
    public ArticleDetailShareModel_ setOnVisibilityChangedListener(OnModelVisibilityChangedListener<ArticleDetailShareModel_, ArticleDetailShareItemView> listener) {
        onMutation();
        this.visibilityListener = listener;
        return this;
    }

    @Override
    public ArticleDetailShareModel_ setOnUnbindListener(OnModelUnboundListener<ArticleDetailShareModel_, ArticleDetailShareItemView> listener) {
        onMutation();
        this.unboundListener = listener;
        return this;
    }

    @Override
    public ArticleDetailShareModel_ setId(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ArticleDetailShareModel_ setIdRange(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    /**
     * Stores the callback with EpoxyModel; getSpanSize below returns the full count regardless of
     * it.
     */
    @Override
    public ArticleDetailShareModel_ setSpanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    /**
     * Clears the listeners and properties before EpoxyModel resets its own state, leaving the
     * model as if newly made.
     */
    @Override
    public ArticleDetailShareModel_ reset() {
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        article = null;
        showAvatar = false;
        super.reset();
        return this;
    }

    /**
     * The card always spans the whole row of a grid.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ArticleDetailShareModel_) || !super.equals(o)) {
            return false;
        }
        ArticleDetailShareModel_ that = (ArticleDetailShareModel_) o;
        // Listeners count only by whether they are set. A rebuilt model with a new lambda instance
        // therefore still equals the old one, and Epoxy does not rebind it for that alone.
        if ((boundListener == null) != (that.boundListener == null) || (unboundListener == null) != (that.unboundListener == null)
                || (visibilityStateListener == null) != (that.visibilityStateListener == null)
                || (visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if ((article != null ? !article.equals(that.article) : that.article != null)) {
            return false;
        }
        if (showAvatar != that.showAvatar) {
            return false;
        }
        return true;
    }

    /**
     * Kept in step with equals: each listener adds 1 or 0 for its presence, and the article adds
     * its own hash, or 0 when it is null.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (article != null ? article.hashCode() : 0);
        result = 31 * result + (showAvatar ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists only the two properties and then the base model's text; listeners are not shown.
        return "ArticleDetailShareModel_{" + "article=" + article + ", " + "showAvatar=" + showAvatar + "}" + super.toString();
    }
}
