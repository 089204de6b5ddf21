/*
 * Carries one flash's article, flags and listeners, builds a Post7x24ItemView in code, and copies
 * the properties onto it when a row binds. A first bind sends all of them; a bind against an
 * earlier model of this class sends only the changed ones. handlePostBind then calls
 * afterPropsSet() so the view redraws from what it holds. Visibility-state events go to the
 * optional Epoxy callback and also to the view, which passes them along with the article to
 * actionListener. equals and hashCode use the same fields, so Epoxy's diffing sees any change in
 * the article, the flags or listener presence.
 */
package com.melritec.libcomment.ui.view;

import android.view.View;
import android.view.ViewGroup;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.melritec.android.mdcomment.export.entity.Article;
import com.melritec.android.mdcomment.export.inter.VisibilityListener;
import org.jetbrains.annotations.Nullable;

/**
 * Generated-form Epoxy model of {@link Post7x24ItemView}, built in code (not inflated), written for its builder
 * {@link Post7x24ItemModelBuilder}: each property goes to the view's setter, then the view's afterPropsSet() runs.
 * Listeners count in equals and hashCode only by whether they are set.
 */
public class Post7x24ItemViewModel extends EpoxyModel<Post7x24ItemView> implements GeneratedModel<Post7x24ItemView>, Post7x24ItemModelBuilder {
    /**
     * Optional Epoxy callbacks. They stay on the model, and only their presence counts in
     * equality.
     */
    private OnModelBoundListener<Post7x24ItemViewModel, Post7x24ItemView> boundListener;
    private OnModelUnboundListener<Post7x24ItemViewModel, Post7x24ItemView> unboundListener;
    private OnModelVisibilityStateChangedListener<Post7x24ItemViewModel, Post7x24ItemView> visibilityStateListener;
    private OnModelVisibilityChangedListener<Post7x24ItemViewModel, Post7x24ItemView> visibilityListener;
    /**
     * The article and actionListener are handed to the view. The article's own equals decides
     * whether a bind against an earlier model sends it again.
     */
    private Article article = null;
    private VisibilityListener actionListener = null;
    private View.OnClickListener clickListener = null;
    /**
     * The primitive flags default to false and are boxed for the view's Boolean setters, so the
     * view never receives null from this model.
     */
    private boolean expanded = false;
    private boolean pinned = false;

    @Override
    public void bind(Post7x24ItemView view) {
        // Base bind runs first, then every property is stored on the view. Nothing is drawn until
        // handlePostBind calls afterPropsSet().
        super.bind(view);
        view.setArticle(article);
        view.setActionListener(actionListener);
        view.setClickListener(clickListener);
        view.setExpanded(expanded);
        view.setPinned(pinned);
    }

    @Override
    public void bind(Post7x24ItemView view, EpoxyModel<?> previousModel) {
        // There is no comparable earlier model, so a full bind is done instead.
        if (!(previousModel instanceof Post7x24ItemViewModel)) {
            bind(view);
            return;
        }
        Post7x24ItemViewModel that = (Post7x24ItemViewModel) previousModel;
        // Each property below is sent only if it differs from the earlier model; the view keeps
        // the rest from that earlier bind.
        super.bind(view);
        if ((article != null ? !article.equals(that.article) : that.article != null)) {
            view.setArticle(article);
        }
        // Listeners are compared by presence only, so replacing one listener with another non-null
        // one does not reach the view here.
        if ((actionListener == null) != (that.actionListener == null)) {
            view.setActionListener(actionListener);
        }
        if ((clickListener == null) != (that.clickListener == null)) {
            view.setClickListener(clickListener);
        }
        // A plain boolean compare. For example, going from collapsed to expanded sends true, and
        // afterPropsSet() then lifts the three-line limit.
        if (expanded != that.expanded) {
            view.setExpanded(expanded);
        }
        if (pinned != that.pinned) {
            view.setPinned(pinned);
        }
    }

    @Override
    public Post7x24ItemView buildView(ViewGroup parent) {
        // Created in code from the parent's context, at full parent width, with a height that
        // wraps its content.
        Post7x24ItemView view = new Post7x24ItemView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    protected int getDefaultLayout() {
        // There is no layout resource for a view built in code, so asking for one throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, Post7x24ItemView view, int position) {
    }

    @Override
    public void handlePostBind(Post7x24ItemView view, int position) {
        // The bound callback runs before afterPropsSet(), so anything it sets on the view through
        // the setters still takes effect in this bind.
        if (boundListener != null) {
            boundListener.onModelBound(this, view, position);
        }
        view.afterPropsSet();
    }

    @Override
    public void unbind(Post7x24ItemView view) {
        // The base unbind runs first, then the optional unbound callback.
        super.unbind(view);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, view);
        }
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, Post7x24ItemView view) {
        // The order is the Epoxy callback, then the view, then the base. The view receives null as
        // the position.
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        view.onVisibilityStateChanged(visibilityState, null);
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Post7x24ItemView view) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public Post7x24ItemViewModel setArticle(@Nullable Article article) {
        // onMutation() runs before each write so that Epoxy can check the model may still be
        // changed.
        onMutation();
        this.article = article;
        return this;
    }

    public Article getArticle() {
        return article;
    }

    @Override
    public Post7x24ItemViewModel setActionListener(@Nullable VisibilityListener actionListener) {
        onMutation();
        this.actionListener = actionListener;
        return this;
    }

    public VisibilityListener getActionListener() {
        return actionListener;
    }

    /**
     * The id overloads only forward to the base and return this for chaining.
     */
    @Override
    public Post7x24ItemViewModel id(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public Post7x24ItemViewModel setOnModelBoundListener(OnModelBoundListener<Post7x24ItemViewModel, Post7x24ItemView> onModelBoundListener) {
        onMutation();
        this.boundListener = onModelBoundListener;
        return this;
    }

    @Override
    public Post7x24ItemViewModel id(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public Post7x24ItemViewModel id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public Post7x24ItemViewModel id(@androidx.annotation.Nullable CharSequence key, long secondaryKey) {
        super.id(key, secondaryKey);
        return this;
    }

    @Override
    public Post7x24ItemViewModel setOnVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<Post7x24ItemViewModel, Post7x24ItemView> onVisibilityStateChangedListener) {
        onMutation();
        this.visibilityStateListener = onVisibilityStateChangedListener;
        return this;
    }

    @Override
    public Post7x24ItemViewModel setOnVisibilityChangedListener(OnModelVisibilityChangedListener<Post7x24ItemViewModel, Post7x24ItemView> onVisibilityChangedListener) {
        onMutation();
        this.visibilityListener = onVisibilityChangedListener;
        return this;
    }

    @Override
    public Post7x24ItemViewModel setOnModelUnboundListener(OnModelUnboundListener<Post7x24ItemViewModel, Post7x24ItemView> onModelUnboundListener) {
        onMutation();
        this.unboundListener = onModelUnboundListener;
        return this;
    }

    @Override
    public Post7x24ItemViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public Post7x24ItemViewModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public Post7x24ItemViewModel spanSizeOverride(@androidx.annotation.Nullable SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public Post7x24ItemViewModel setClickListener(@Nullable View.OnClickListener clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    @Override
    public Post7x24ItemViewModel layout(int layoutRes) {
        // Forwards to the base and returns this for chaining.
        super.layout(layoutRes);
        return this;
    }

    @Override
    public Post7x24ItemViewModel setExpanded(boolean isExpanded) {
        onMutation();
        this.expanded = isExpanded;
        return this;
    }

    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public Post7x24ItemViewModel setPinned(boolean isPinned) {
        onMutation();
        this.pinned = isPinned;
        return this;
    }

    public boolean isPinned() {
        return pinned;
    }

    @Override
    public Post7x24ItemViewModel setClickListener(@Nullable OnModelClickListener<Post7x24ItemViewModel, Post7x24ItemView> clickListener) {
        onMutation();
        // Wraps the model-aware listener as a View.OnClickListener, sharing one field with the
        // other setClickListener. The last call wins, and null clears the field.
        this.clickListener = clickListener == null ? null : new WrappedEpoxyModelClickListener<>(clickListener);
        return this;
    }

    @Override
    public Post7x24ItemViewModel reset() {
        // Clears callbacks and properties back to the field defaults, then resets the base, so the
        // model acts as if new.
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        article = null;
        actionListener = null;
        clickListener = null;
        expanded = false;
        pinned = false;
        super.reset();
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Spans the full row in a grid; with totalSpanCount 2, it returns 2.
        return totalSpanCount;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Base equality must hold as well. An instance of a subclass passes the instanceof check.
        if (!(o instanceof Post7x24ItemViewModel) || !super.equals(o)) {
            return false;
        }
        Post7x24ItemViewModel that = (Post7x24ItemViewModel) o;
        // Listeners matter only as present or absent, so different non-null listeners still
        // compare equal.
        if ((boundListener == null) != (that.boundListener == null) || (unboundListener == null) != (that.unboundListener == null)
                || (visibilityStateListener == null) != (that.visibilityStateListener == null)
                || (visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        // Null-aware: two null articles are equal; otherwise Article.equals decides.
        if ((article != null ? !article.equals(that.article) : that.article != null)) {
            return false;
        }
        if ((actionListener == null) != (that.actionListener == null)) {
            return false;
        }
        if ((clickListener == null) != (that.clickListener == null)) {
            return false;
        }
        if (expanded != that.expanded) {
            return false;
        }
        if (pinned != that.pinned) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each field is folded in with the 31 multiplier in the same order as equals. A set
        // listener adds 1 and an unset one adds 0, so equal models hash equally.
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (article != null ? article.hashCode() : 0);
        result = 31 * result + (actionListener != null ? 1 : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        // The booleans add 1 or 0. For example, with running value r, an expanded value of true
        // gives 31*r+1 at this step.
        result = 31 * result + (expanded ? 1 : 0);
        result = 31 * result + (pinned ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints the properties and then the base string; only the four Epoxy callbacks are left
        // out.
        return "Post7x24ItemViewModel{" + "article=" + article + ", " + "actionListener=" + actionListener + ", " + "clickListener=" + clickListener + ", "  + "expanded=" + expanded + ", " + "pinned=" + pinned + "}" + super.toString();
    }
}
