/*
 * Holds the box's props and listeners while Epoxy drives the rest. buildView makes a fresh box,
 * bind or the diffing bind pushes props to it, and handlePostBind then fires the bound listener
 * and calls afterPropsSet so the box rebuilds its lines. Setters record a mutation before storing
 * and reset restores defaults. equals and hashCode decide whether Epoxy sees a changed model and
 * rebinds. The four Epoxy listeners are called only from bind, unbind and visibility events; the
 * article callback goes to the view.
 */
package com.melritec.libcomment.ui.view;

import android.view.ViewGroup;
import androidx.annotation.LayoutRes;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.android.mdcomment.export.entity.Article;
import java.util.ArrayList;
import listener.CommonVisibleListener;
import org.jetbrains.annotations.Nullable;

/**
 * Generated-form Epoxy model of {@link PostFeatureTopNewBoxView}, built in code (not inflated), written for its builder
 * {@link PostFeatureTopNewBoxViewModelBuilder}: each property goes to the view's setter, then the view's afterPropsSet() runs.
 * Listeners count in equals and hashCode only by whether they are set.
 */
public class PostFeatureTopNewBoxViewModel_ extends EpoxyModel<PostFeatureTopNewBoxView> implements GeneratedModel<PostFeatureTopNewBoxView>, PostFeatureTopNewBoxViewModelBuilder {
    /**
     * The four Epoxy listeners stay null unless set through their setters, and reset nulls them
     * again.
     */
    private OnModelBoundListener<PostFeatureTopNewBoxViewModel_, PostFeatureTopNewBoxView> boundListener;
    private OnModelUnboundListener<PostFeatureTopNewBoxViewModel_, PostFeatureTopNewBoxView> unboundListener;
    private OnModelVisibilityStateChangedListener<PostFeatureTopNewBoxViewModel_, PostFeatureTopNewBoxView> visibilityStateListener;
    private OnModelVisibilityChangedListener<PostFeatureTopNewBoxViewModel_, PostFeatureTopNewBoxView> visibilityListener;
    /**
     * Starts as an empty list, not null, so a fresh model equals another fresh one and binds a box
     * with no lines; reset restores this default.
     */
    private ArrayList<Article> articles = new ArrayList<>();
    private CommonVisibleListener<Object> clickCallback = null;

    /**
     * Full bind that sends every prop to the view; used for a first bind or when the previous
     * model is of another class.
     */
    @Override
    public void bind(PostFeatureTopNewBoxView view) {
        super.bind(view);
        view.setArticles(articles);
        view.setClickCallback(clickCallback);
    }

    /**
     * Partial rebind while diffing: only props that differ from the previous model are sent.
     * Articles are compared with ArrayList.equals, element by element. The callback is compared
     * only by whether it is null, so swapping one non-null callback for another does not reach the
     * view here.
     */
    @Override
    public void bind(PostFeatureTopNewBoxView view, EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof PostFeatureTopNewBoxViewModel_)) {
            bind(view);
            return;
        }
        PostFeatureTopNewBoxViewModel_ that = (PostFeatureTopNewBoxViewModel_) previousModel;
        super.bind(view);
        if ((articles != null ? !articles.equals(that.articles) : that.articles != null)) {
            view.setArticles(articles);
        }
        if ((clickCallback == null) != (that.clickCallback == null)) {
            view.setClickCallback(clickCallback);
        }
    }

    /**
     * Builds the box in code with MarginLayoutParams of match-parent width and wrap-content
     * height, so each box spans the list's width.
     */
    @Override
    public PostFeatureTopNewBoxView buildView(ViewGroup parent) {
        PostFeatureTopNewBoxView view = new PostFeatureTopNewBoxView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * No layout resource backs this model; buildView supplies the view, so asking for a layout
     * throws.
     */
    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Zero lets Epoxy assign this model class a view type itself instead of taking one from a
     * layout.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, PostFeatureTopNewBoxView view, int position) {
    }

    /**
     * Runs after bind. The bound listener sees the new props already on the view, but the lines
     * are still from the previous afterPropsSet.
     */
    @Override
    public void handlePostBind(PostFeatureTopNewBoxView view, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, view, position);
        }
        view.afterPropsSet();
    }

    /**
     * Epoxy's own unbind runs first, then the unbound listener.
     */
    @Override
    public void unbind(PostFeatureTopNewBoxView view) {
        super.unbind(view);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, view);
        }
    }

    /**
     * The listener hears each visibility state before Epoxy's default handling runs.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, PostFeatureTopNewBoxView view) {
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    /**
     * Same order for the finer visibility callback: the percentages and pixel sizes go to the
     * listener unchanged, then to Epoxy's default.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, PostFeatureTopNewBoxView view) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    /**
     * Each id overload forwards to Epoxy's id and returns this so builder calls chain.
     */
    @Override
    public PostFeatureTopNewBoxViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public PostFeatureTopNewBoxViewModel_ id(long id, long id2) {
        super.id(id, id2);
        return this;
    }

    @Override
    public PostFeatureTopNewBoxViewModel_ id(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public PostFeatureTopNewBoxViewModel_ id(@androidx.annotation.Nullable CharSequence key, long id2) {
        super.id(key, id2);
        return this;
    }

    @Override
    public PostFeatureTopNewBoxViewModel_ id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public PostFeatureTopNewBoxViewModel_ id(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    /**
     * Always throws, because the box is built in code and a layout resource cannot be set.
     */
    @Override
    public PostFeatureTopNewBoxViewModel_ layout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    /**
     * onMutation runs before the store so Epoxy can check that the model may still change. Null is
     * accepted and makes the box render empty.
     */
    @Override
    public PostFeatureTopNewBoxViewModel_ setArticles(@Nullable ArrayList<Article> articles) {
        onMutation();
        this.articles = articles;
        return this;
    }

    public ArrayList<Article> getArticles() {
        return articles;
    }

    /**
     * Stores the callback that the view hands each article's visibility to; the parameter is named
     * onVisible.
     */
    @Override
    public PostFeatureTopNewBoxViewModel_ setClickCallback(@Nullable CommonVisibleListener<Object> onVisible) {
        onMutation();
        this.clickCallback = onVisible;
        return this;
    }

    public CommonVisibleListener<Object> getClickCallback() {
        return clickCallback;
    }

    @Override
    public PostFeatureTopNewBoxViewModel_ setBoundListener(com.airbnb.epoxy.OnModelBoundListener<PostFeatureTopNewBoxViewModel_, PostFeatureTopNewBoxView> listener) {
        onMutation();
        this.boundListener = listener;
        return this;
    }

    @Override
    public PostFeatureTopNewBoxViewModel_ setUnboundListener(com.airbnb.epoxy.OnModelUnboundListener<PostFeatureTopNewBoxViewModel_, PostFeatureTopNewBoxView> listener) {
        onMutation();
        this.unboundListener = listener;
        return this;
    }

    @Override
    public PostFeatureTopNewBoxViewModel_ setVisibilityStateChangedListener(com.airbnb.epoxy.OnModelVisibilityStateChangedListener<PostFeatureTopNewBoxViewModel_, PostFeatureTopNewBoxView> listener) {
        onMutation();
        this.visibilityStateListener = listener;
        return this;
    }

    @Override
    public PostFeatureTopNewBoxViewModel_ setVisibilityChangedListener(com.airbnb.epoxy.OnModelVisibilityChangedListener<PostFeatureTopNewBoxViewModel_, PostFeatureTopNewBoxView> listener) {
        onMutation();
        this.visibilityListener = listener;
        return this;
    }

    @Override
    public PostFeatureTopNewBoxViewModel_ setSpanSizeOverride(@androidx.annotation.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * Returns every field to its initial value, with articles set to a new empty list, before
     * Epoxy resets its own state.
     */
    @Override
    public PostFeatureTopNewBoxViewModel_ reset() {
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        articles = new ArrayList<>();
        clickCallback = null;
        super.reset();
        return this;
    }

    /**
     * Always takes the whole row: in a grid of 3 spans this returns 3 at any position or item
     * count.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * Equal when Epoxy's base fields match, the article lists are equal, and each listener and the
     * callback is set on both or neither. Models that differ only in which lambda they hold are
     * equal, so Epoxy's diff does not rebind them.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PostFeatureTopNewBoxViewModel_) || !super.equals(o)) {
            return false;
        }
        PostFeatureTopNewBoxViewModel_ that = (PostFeatureTopNewBoxViewModel_) o;
        if ((boundListener == null) != (that.boundListener == null) || (unboundListener == null) != (that.unboundListener == null)
                || (visibilityStateListener == null) != (that.visibilityStateListener == null)
                || (visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if ((articles != null ? !articles.equals(that.articles) : that.articles != null)) {
            return false;
        }
        if ((clickCallback == null) != (that.clickCallback == null)) {
            return false;
        }
        return true;
    }

    /**
     * Follows equals step by step as 31 * result + term. Each listener and the callback add 1 if
     * set and 0 if not, and articles add their list hash.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (articles != null ? articles.hashCode() : 0);
        result = 31 * result + (clickCallback != null ? 1 : 0);
        return result;
    }

    /**
     * Prints the two props, using the callback's own toString, followed by Epoxy's base fields.
     */
    @Override
    public String toString() {
        return "PostFeatureTopNewBoxViewModel_{" + "articles=" + articles + ", " + "clickCallback=" + clickCallback + "}" + super.toString();
    }
}
