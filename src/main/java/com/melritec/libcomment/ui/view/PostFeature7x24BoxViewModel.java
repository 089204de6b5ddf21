/*
 * Describes the 7x24 box row for an Epoxy list: it is inflated from a layout resource and hands
 * its article list to PostFeature7x24BoxView when bound. A bind against an earlier model of this
 * class calls setArticles only when the two lists differ by Objects.equals, which compares
 * elements in order. The four listeners are optional, and each setter calls onMutation() before
 * storing its value. equals and hashCode count the article list by its contents and each listener
 * only by whether it is set. After binding, only the bound listener runs.
 */
package com.melritec.libcomment.ui.view;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.android.mdcomment.export.entity.Article;
import com.melritec.libcomment.R;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Row model for PostFeature7x24BoxView, the feed's 7x24 box (round-the-clock short news posts): its one property is the
 * articles listed (null shows an empty box); the id, layout, visibility and the four optional
 * listeners vary as in the other generated rows.
 */
public class PostFeature7x24BoxViewModel extends EpoxyModel<PostFeature7x24BoxView> implements GeneratedModel<PostFeature7x24BoxView>, PostFeature7x24BoxViewModelBuilder {
    /**
     * Null until setArticles runs; bind passes a null through to the view.
     */
    private ArrayList<Article> articles_ArrayList = null;
    /**
     * Optional hooks for bind, unbind and the two kinds of visibility change; null means none.
     */
    private OnModelBoundListener<PostFeature7x24BoxViewModel, PostFeature7x24BoxView> bindListener;
    private OnModelUnboundListener<PostFeature7x24BoxViewModel, PostFeature7x24BoxView> detachListener;
    private OnModelVisibilityStateChangedListener<PostFeature7x24BoxViewModel, PostFeature7x24BoxView> visibilityStateListener;
    private OnModelVisibilityChangedListener<PostFeature7x24BoxViewModel, PostFeature7x24BoxView> visibilityListener;

    /**
     * A full bind always pushes the list to the view, even when it is null.
     */
    @Override
    public void bind(PostFeature7x24BoxView view) {
        super.bind(view);
        view.setArticles(articles_ArrayList);
    }

    /**
     * Binds against the model that last used this view; a previous model of another class gets a
     * full bind instead.
     */
    @Override
    public void bind(PostFeature7x24BoxView view, EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof PostFeature7x24BoxViewModel)) {
            bind(view);
        } else {
            PostFeature7x24BoxViewModel that = (PostFeature7x24BoxViewModel) previousModel;
            super.bind(view);
            // Lists are compared by contents, so a rebuilt list holding equal articles in the same
            // order skips setArticles and leaves the view alone.
            if (!Objects.equals(articles_ArrayList, that.articles_ArrayList)) {
                view.setArticles(articles_ArrayList);
            }
        }
    }

    /**
     * Only the bound listener runs after binding, with the adapter position; the view gets no
     * further call here.
     */
    @Override
    public void handlePostBind(PostFeature7x24BoxView view, int position) {
        OnModelBoundListener<PostFeature7x24BoxViewModel, PostFeature7x24BoxView> listener = this.bindListener;
        if (listener != null) {
            listener.onModelBound(this, view, position);
        }
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, PostFeature7x24BoxView object, int position) {

    }

    /**
     * onMutation() comes before the assignment. The list is kept by reference, exactly as passed.
     */
    @Override
    public PostFeature7x24BoxViewModel setArticles(@org.jetbrains.annotations.Nullable ArrayList<Article> articles) {
        onMutation();
        this.articles_ArrayList = articles;
        return this;
    }

    @org.jetbrains.annotations.Nullable
    public ArrayList<Article> articles() {
        return articles_ArrayList;
    }

    @Override
    public PostFeature7x24BoxViewModel hide() {
        super.hide();
        return this;
    }

    @Override
    public PostFeature7x24BoxViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public PostFeature7x24BoxViewModel id(long firstId, long secondId) {
        super.id(firstId, secondId);
        return this;
    }

    @Override
    public PostFeature7x24BoxViewModel id(@Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public PostFeature7x24BoxViewModel id(@Nullable CharSequence id, long hashOfOtherProps) {
        super.id(id, hashOfOtherProps);
        return this;
    }

    @Override
    public PostFeature7x24BoxViewModel id(@Nullable CharSequence id, @Nullable CharSequence... others) {
        super.id(id, others);
        return this;
    }

    /**
     * A layout resource may be set here; without one, getDefaultLayout supplies it.
     */
    @Override
    public PostFeature7x24BoxViewModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    /**
     * Each listener setter calls onMutation() first, and null clears that listener.
     */
    @Override
    public PostFeature7x24BoxViewModel onBind(OnModelBoundListener<PostFeature7x24BoxViewModel, PostFeature7x24BoxView> bindListener) {
        onMutation();
        this.bindListener = bindListener;
        return this;
    }

    @Override
    public PostFeature7x24BoxViewModel onUnbind(OnModelUnboundListener<PostFeature7x24BoxViewModel, PostFeature7x24BoxView> detachListener) {
        onMutation();
        this.detachListener = detachListener;
        return this;
    }

    @Override
    public PostFeature7x24BoxViewModel onVisibilityChanged(OnModelVisibilityChangedListener<PostFeature7x24BoxViewModel, PostFeature7x24BoxView> visibilityChangedListener) {
        onMutation();
        this.visibilityListener = visibilityChangedListener;
        return this;
    }

    /**
     * The listener hears of the change before the base model does.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, PostFeature7x24BoxView view) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    /**
     * Equal when the base model's checks pass, the lists are equal by contents, and each listener
     * is set on both models or on neither.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PostFeature7x24BoxViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PostFeature7x24BoxViewModel that = (PostFeature7x24BoxViewModel) o;
        if (!Objects.equals(articles_ArrayList, that.articles_ArrayList)) {
            return false;
        }
        if ((bindListener == null) != (that.bindListener == null)) {
            return false;
        }
        if ((detachListener == null) != (that.detachListener == null)) {
            return false;
        }
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
            return false;
        }
        return (visibilityListener == null) == (that.visibilityListener == null);
    }

    @Override
    public PostFeature7x24BoxViewModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<PostFeature7x24BoxViewModel, PostFeature7x24BoxView> visibilityStateChangedListener) {
        onMutation();
        this.visibilityStateListener = visibilityStateChangedListener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, PostFeature7x24BoxView view) {
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    /**
     * Matches equals: each listener adds 1 or 0, and the list adds its content hash, or 0 when
     * null, so equal lists give equal hashes.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (bindListener != null ? 1 : 0);
        result = 31 * result + (detachListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (articles_ArrayList != null ? articles_ArrayList.hashCode() : 0);
        return result;
    }

    /**
     * Clears the list and every listener, then lets the base model reset its own state.
     */
    @Override
    public PostFeature7x24BoxViewModel reset() {
        articles_ArrayList = null;
        bindListener = null;
        detachListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        super.reset();
        return this;
    }

    @Override
    public PostFeature7x24BoxViewModel show() {
        super.show();
        return this;
    }

    @Override
    public PostFeature7x24BoxViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    /**
     * The box is inflated from this layout whenever no other layout was set.
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.view_post_feature_7x24_box;
    }

    @Override
    public PostFeature7x24BoxViewModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * Base unbind first, then the unbind listener if one is set.
     */
    @Override
    public void unbind(PostFeature7x24BoxView object) {
        super.unbind(object);
        if (detachListener != null) {
            detachListener.onModelUnbound(this, object);
        }
    }

    /**
     * Full width in a grid: the whole span count is returned, for example 2 of 2.
     */
    @Override
    public int getSpanSize(int spanCount, int position, int itemCount) {
        return spanCount;
    }

    /**
     * Prints the list, followed by the base model's text.
     */
    @Override
    public String toString() {
        return "PostFeature7x24BoxViewModel{articles_ArrayList=" + articles_ArrayList + "}" + super.toString();
    }

    /**
     * Like the other id overloads, this sets the id through the base model and returns this for
     * chaining.
     */
    @Override
    public PostFeature7x24BoxViewModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }
}
