/*
 * Epoxy model that drives one TopicActivityMyArticleView. Each setter first calls onMutation, then
 * stores its value on the model, so the view never sees a value until bind. A first bind pushes
 * all six values. A rebind with a previous model of this class pushes only those that differ, and
 * handlePostBind finishes either path. equals and hashCode decide whether Epoxy treats a rebuilt
 * row as changed, reset clears the model for reuse, and getSpanSize makes the row fill every grid
 * column.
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
import com.melritec.android.mdcomment.export.entity.Comment;
import com.melritec.common.global.entity.User;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import org.jetbrains.annotations.Nullable;

/**
 * Generated-form Epoxy model of {@link TopicActivityMyArticleView}, built in code (not inflated), written for its builder
 * {@link TopicActivityMyArticleViewModelBuilder}: each property goes to the view's setter, then the view's afterPropsSet() runs.
 * Listeners count in equals and hashCode only by whether they are set.
 */
public class TopicActivityMyArticleViewModel extends EpoxyModel<TopicActivityMyArticleView> implements GeneratedModel<TopicActivityMyArticleView>, TopicActivityMyArticleViewModelBuilder {
    /**
     * Lifecycle callbacks. Because only whether each is set enters equals, swapping one set
     * listener for another is not seen as a change of model.
     */
    private OnModelBoundListener<TopicActivityMyArticleViewModel, TopicActivityMyArticleView> boundListener;
    private OnModelUnboundListener<TopicActivityMyArticleViewModel, TopicActivityMyArticleView> unboundListener;
    private OnModelVisibilityStateChangedListener<TopicActivityMyArticleViewModel, TopicActivityMyArticleView> visibilityStateListener;
    private OnModelVisibilityChangedListener<TopicActivityMyArticleViewModel, TopicActivityMyArticleView> visibilityListener;
    /**
     * Row data. Every field starts null, and reset() sets it back to null.
     */
    private Article article = null;
    private String subtitle = null;
    private User user = null;
    private String label = null;
    private Comment comment = null;
    /**
     * Compared only by whether it is set, so a fresh lambda on each rebuild does not by itself
     * mark the row as changed.
     */
    private Function0<Unit> onMoreClick = null;

    @Override
    public void bind(TopicActivityMyArticleView view) {
        super.bind(view);
        view.setArticle(article);
        view.setSubtitle(subtitle);
        view.setUser(user);
        view.setLabel(label);
        view.setComment(comment);
        view.setOnMoreClick(onMoreClick);
    }

    @Override
    public void bind(TopicActivityMyArticleView view, EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof TopicActivityMyArticleViewModel)) {
            bind(view);
            return;
        }
        TopicActivityMyArticleViewModel that = (TopicActivityMyArticleViewModel) previousModel;
        super.bind(view);
        // Each field is pushed only when it differs by null-safe equals. For example, if only
        // subtitle changed, only setSubtitle runs, and the view keeps its other stored values for
        // afterPropsSet.
        if ((article != null ? !article.equals(that.article) : that.article != null)) {
            view.setArticle(article);
        }
        if ((subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null)) {
            view.setSubtitle(subtitle);
        }
        if ((user != null ? !user.equals(that.user) : that.user != null)) {
            view.setUser(user);
        }
        if ((label != null ? !label.equals(that.label) : that.label != null)) {
            view.setLabel(label);
        }
        if ((comment != null ? !comment.equals(that.comment) : that.comment != null)) {
            view.setComment(comment);
        }
        // The click action is sent again only when it switches between set and unset.
        if ((onMoreClick == null) != (that.onMoreClick == null)) {
            view.setOnMoreClick(onMoreClick);
        }
    }

    @Override
    public TopicActivityMyArticleView buildView(ViewGroup parent) {
        TopicActivityMyArticleView view = new TopicActivityMyArticleView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, TopicActivityMyArticleView view, int position) {
    }

    @Override
    public void handlePostBind(TopicActivityMyArticleView view, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, view, position);
        }
        view.afterPropsSet();
    }

    @Override
    public void unbind(TopicActivityMyArticleView view) {
        super.unbind(view);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, view);
        }
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, TopicActivityMyArticleView view) {
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, TopicActivityMyArticleView view) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public TopicActivityMyArticleViewModel setArticle(@Nullable Article article) {
        onMutation();
        this.article = article;
        return this;
    }

    public Article getArticle() {
        return article;
    }

    @Override
    public TopicActivityMyArticleViewModel setOnBindListener(com.airbnb.epoxy.OnModelBoundListener<TopicActivityMyArticleViewModel, TopicActivityMyArticleView> onBindListener) {
        onMutation();
        this.boundListener = onBindListener;
        return this;
    }

    @Override
    public TopicActivityMyArticleViewModel setVisibilityStateListener(com.airbnb.epoxy.OnModelVisibilityStateChangedListener<TopicActivityMyArticleViewModel, TopicActivityMyArticleView> visibilityStateListener) {
        onMutation();
        this.visibilityStateListener = visibilityStateListener;
        return this;
    }

    @Override
    public TopicActivityMyArticleViewModel setVisibilityListener(com.airbnb.epoxy.OnModelVisibilityChangedListener<TopicActivityMyArticleViewModel, TopicActivityMyArticleView> visibilityListener) {
        onMutation();
        this.visibilityListener = visibilityListener;
        return this;
    }

    @Override
    public TopicActivityMyArticleViewModel setUnboundListener(com.airbnb.epoxy.OnModelUnboundListener<TopicActivityMyArticleViewModel, TopicActivityMyArticleView> unboundListener) {
        onMutation();
        this.unboundListener = unboundListener;
        return this;
    }

    @Override
    public TopicActivityMyArticleViewModel withLayout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public TopicActivityMyArticleViewModel setSubtitle(@Nullable String subtitle) {
        onMutation();
        this.subtitle = subtitle;
        return this;
    }

    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public TopicActivityMyArticleViewModel setUser(@Nullable User user) {
        onMutation();
        this.user = user;
        return this;
    }

    public User getUser() {
        return user;
    }

    @Override
    public TopicActivityMyArticleViewModel setLabel(@Nullable String label) {
        onMutation();
        this.label = label;
        return this;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public TopicActivityMyArticleViewModel setComment(@Nullable Comment comment) {
        onMutation();
        this.comment = comment;
        return this;
    }

    public Comment getComment() {
        return comment;
    }

    @Override
    public TopicActivityMyArticleViewModel setOnMoreClick(@Nullable Function0<Unit> onMoreClick) {
        onMutation();
        this.onMoreClick = onMoreClick;
        return this;
    }

    public Function0<Unit> getOnMoreClick() {
        return onMoreClick;
    }

    @Override
    public TopicActivityMyArticleViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TopicActivityMyArticleViewModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public TopicActivityMyArticleViewModel id(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public TopicActivityMyArticleViewModel id(@androidx.annotation.Nullable CharSequence key, long secondaryKey) {
        super.id(key, secondaryKey);
        return this;
    }

    @Override
    public TopicActivityMyArticleViewModel id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public TopicActivityMyArticleViewModel id(@androidx.annotation.Nullable Number... otherIds) {
        super.id(otherIds);
        return this;
    }

    @Override
    public TopicActivityMyArticleViewModel spanSizeOverride(@androidx.annotation.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public TopicActivityMyArticleViewModel reset() {
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        article = null;
        subtitle = null;
        user = null;
        label = null;
        comment = null;
        onMoreClick = null;
        super.reset();
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TopicActivityMyArticleViewModel) || !super.equals(o)) {
            return false;
        }
        TopicActivityMyArticleViewModel that = (TopicActivityMyArticleViewModel) o;
        if ((boundListener == null) != (that.boundListener == null) || (unboundListener == null) != (that.unboundListener == null)
                || (visibilityStateListener == null) != (that.visibilityStateListener == null)
                || (visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if ((article != null ? !article.equals(that.article) : that.article != null)) {
            return false;
        }
        if ((subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null)) {
            return false;
        }
        if ((user != null ? !user.equals(that.user) : that.user != null)) {
            return false;
        }
        if ((label != null ? !label.equals(that.label) : that.label != null)) {
            return false;
        }
        if ((comment != null ? !comment.equals(that.comment) : that.comment != null)) {
            return false;
        }
        if ((onMoreClick == null) != (that.onMoreClick == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A 31-based hash over the same fields equals checks. Listeners and onMoreClick add 1 when
        // set and 0 when null. Two models that differ only in whether onMoreClick is set differ by
        // exactly 1, because that term is added last.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (article != null ? article.hashCode() : 0);
        result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
        result = 31 * result + (user != null ? user.hashCode() : 0);
        result = 31 * result + (label != null ? label.hashCode() : 0);
        result = 31 * result + (comment != null ? comment.hashCode() : 0);
        result = 31 * result + (onMoreClick != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "TopicActivityMyArticleViewModel{" + "article=" + article + ", " + "subtitle=" + subtitle + ", " + "user=" + user + ", " + "label=" + label + ", " + "comment=" + comment + ", " + "onMoreClick=" + onMoreClick + "}" + super.toString();
    }
}
