/*
 * Epoxy model that drives a TopicItemContentTweetView from fields set through chained setters. A
 * rebind against an earlier TweetModel pushes only the fields that differ, while any other bind
 * pushes all of them. After either, handlePostBind runs the bound listener, passes inFeeds and
 * calls afterPropsSet, so the view renders once per bind with every value in place. reset returns
 * all fields to their defaults.
 */
package com.melritec.libcomment.ui.view.topic;

import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.LayoutRes;
import com.airbnb.epoxy.EpoxyBuildScope;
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
import org.jetbrains.annotations.Nullable;

/**
 * Generated-form Epoxy model of {@link TopicItemContentTweetView}, built in code (not inflated), written for its builder
 * {@link TopicItemContentTweetViewBuilder}: each property goes to the view's setter, then the view's afterPropsSet() runs.
 * Listeners count in equals and hashCode only by whether they are set.
 */
public class TweetModel extends EpoxyModel<TopicItemContentTweetView> implements GeneratedModel<TopicItemContentTweetView>, TopicItemContentTweetViewBuilder {
    /**
     * Called from handlePostBind, unbind and the two visibility hooks; none of them is pushed into
     * the view.
     */
    private OnModelBoundListener<TweetModel, TopicItemContentTweetView> boundListener;
    private OnModelUnboundListener<TweetModel, TopicItemContentTweetView> unboundListener;
    private OnModelVisibilityStateChangedListener<TweetModel, TopicItemContentTweetView> visibilityStateListener;
    private OnModelVisibilityChangedListener<TweetModel, TopicItemContentTweetView> visibilityListener;
    /**
     * Null and false are the defaults reset restores; null is passed on to the view as it is.
     */
    private Article article = null;
    private Integer middleCount = null;
    private Integer bottomCount = null;
    private boolean showDivider = false;
    private Integer leftCount = null;
    private Integer rightCount = null;
    private Integer topCount = null;
    private View.OnClickListener onContentClickListener = null;

    /**
     * Full bind for a view with no comparable previous model; inFeeds and afterPropsSet follow in
     * handlePostBind.
     */
    @Override
    public void bind(TopicItemContentTweetView view) {
        super.bind(view);
        view.setArticle(article);
        view.setMiddleCount(middleCount);
        view.setBottomCount(bottomCount);
        view.setShowDivider(showDivider);
        view.setLeftCount(leftCount);
        view.setRightCount(rightCount);
        view.setTopCount(topCount);
        view.setOnContentClickListener(onContentClickListener);
    }

    @Override
    public void bind(TopicItemContentTweetView view, EpoxyModel<?> previousModel) {
        // A previous model of another class cannot be compared field by field, so everything is
        // pushed.
        if (!(previousModel instanceof TweetModel)) {
            bind(view);
            return;
        }
        TweetModel that = (TweetModel) previousModel;
        super.bind(view);
        // A value is pushed when exactly one side is null, or when both are non-null and unequal:
        // middleCount 5 after 5 is skipped, 5 after null is pushed.
        if ((article != null ? !article.equals(that.article) : that.article != null)) {
            view.setArticle(article);
        }
        if ((middleCount != null ? !middleCount.equals(that.middleCount) : that.middleCount != null)) {
            view.setMiddleCount(middleCount);
        }
        if ((bottomCount != null ? !bottomCount.equals(that.bottomCount) : that.bottomCount != null)) {
            view.setBottomCount(bottomCount);
        }
        if (showDivider != that.showDivider) {
            view.setShowDivider(showDivider);
        }
        if ((leftCount != null ? !leftCount.equals(that.leftCount) : that.leftCount != null)) {
            view.setLeftCount(leftCount);
        }
        if ((rightCount != null ? !rightCount.equals(that.rightCount) : that.rightCount != null)) {
            view.setRightCount(rightCount);
        }
        if ((topCount != null ? !topCount.equals(that.topCount) : that.topCount != null)) {
            view.setTopCount(topCount);
        }
        // The click listener is pushed only when it switches between set and unset, the same test
        // equals uses.
        if ((onContentClickListener == null) != (that.onContentClickListener == null)) {
            view.setOnContentClickListener(onContentClickListener);
        }
    }

    @Override
    public TopicItemContentTweetView buildView(ViewGroup parent) {
        // The view is constructed in code, spanning the parent's width with wrapped height.
        TopicItemContentTweetView view = new TopicItemContentTweetView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    protected int getDefaultLayout() {
        // Throws because no layout exists; buildView and getViewType take over the paths that
        // would use one.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        // Overridden because Epoxy's default view type comes from the layout, which this model
        // cannot give.
        return 0;
    }

    /**
     * No work before bind; all view updates happen in bind and handlePostBind.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, TopicItemContentTweetView view, int position) {
    }

    @Override
    public void handlePostBind(TopicItemContentTweetView view, int position) {
        // The bound listener runs before afterPropsSet is called on the view.
        if (boundListener != null) {
            boundListener.onModelBound(this, view, position);
        }
        // inFeeds reaches the view here on every bind, full or partial, and in neither bind
        // method.
        view.setInFeeds(inFeeds);
        view.afterPropsSet();
    }

    @Override
    public void unbind(TopicItemContentTweetView view) {
        // Epoxy's own unbind runs before the unbound listener is told.
        super.unbind(view);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, view);
        }
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, TopicItemContentTweetView view) {
        // The listener is told before Epoxy's base handling; onVisibilityChanged below keeps the
        // same order.
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, TopicItemContentTweetView view) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public TweetModel setArticle(@Nullable Article article) {
        // Each setter calls onMutation before writing, so Epoxy can reject changes to a model a
        // controller has already taken.
        onMutation();
        this.article = article;
        return this;
    }

    public Article getArticle() {
        return article;
    }

    @Override
    public TweetModel setOnModelBoundListener(OnModelBoundListener<TweetModel, TopicItemContentTweetView> onModelBoundListener) {
        onMutation();
        this.boundListener = onModelBoundListener;
        return this;
    }

    @Override
    public TweetModel setMiddleCount(@Nullable Integer middleCount) {
        onMutation();
        this.middleCount = middleCount;
        return this;
    }

    public Integer getMiddleCount() {
        return middleCount;
    }

    @Override
    public TweetModel setBottomCount(@Nullable Integer bottomCount) {
        onMutation();
        this.bottomCount = bottomCount;
        return this;
    }

    public Integer getBottomCount() {
        return bottomCount;
    }

    @Override
    public TweetModel setShowDivider(boolean showDivider) {
        onMutation();
        this.showDivider = showDivider;
        return this;
    }

    public boolean isShowDivider() {
        return showDivider;
    }

    @Override
    public TweetModel setOnModelUnboundListener(OnModelUnboundListener<TweetModel, TopicItemContentTweetView> onModelUnboundListener) {
        onMutation();
        this.unboundListener = onModelUnboundListener;
        return this;
    }

    @Override
    public TweetModel setLeftCount(@Nullable Integer leftCount) {
        onMutation();
        this.leftCount = leftCount;
        return this;
    }

    public Integer getLeftCount() {
        return leftCount;
    }

    @Override
    public TweetModel setRightCount(@Nullable Integer rightCount) {
        onMutation();
        this.rightCount = rightCount;
        return this;
    }

    public Integer getRightCount() {
        return rightCount;
    }

    @Override
    public TweetModel setTopCount(@Nullable Integer topCount) {
        onMutation();
        this.topCount = topCount;
        return this;
    }

    public Integer getTopCount() {
        return topCount;
    }

    @Override
    public TweetModel setOnVisibilityChangedListener(OnModelVisibilityChangedListener<TweetModel, TopicItemContentTweetView> onVisibilityChanged) {
        onMutation();
        this.visibilityListener = onVisibilityChanged;
        return this;
    }

    @Override
    public TweetModel setOnVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<TweetModel, TopicItemContentTweetView> onVisibilityStateChanged) {
        onMutation();
        this.visibilityStateListener = onVisibilityStateChanged;
        return this;
    }

    @Override
    public TweetModel setOnModelClickListener(@Nullable OnModelClickListener<TweetModel, TopicItemContentTweetView> onModelClickListener) {
        onMutation();
        // A model click listener is wrapped as a plain View.OnClickListener in the same field that
        // setOnContentClickListener writes, so whichever of the two is called last wins; null
        // clears it.
        this.onContentClickListener = onModelClickListener == null ? null : new WrappedEpoxyModelClickListener<>(onModelClickListener);
        return this;
    }

    @Override
    public TweetModel setOnContentClickListener(@Nullable View.OnClickListener onContentClickListener) {
        onMutation();
        this.onContentClickListener = onContentClickListener;
        return this;
    }

    public View.OnClickListener getOnContentClickListener() {
        return onContentClickListener;
    }

    @Override
    public TweetModel setLayoutRes(@LayoutRes int layoutRes) {
        // Always throws, as the view has no layout resource.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public TweetModel setSpanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        // Delegates to Epoxy's spanSizeOverride and returns this model for chaining.
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public TweetModel setId(long id) {
        // Each id setter delegates to an Epoxy id overload; ids must be unique and stable across
        // builds because Epoxy diffs by id.
        super.id(id);
        return this;
    }

    @Override
    public TweetModel setIdRange(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public TweetModel setIds(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public TweetModel setKey(@androidx.annotation.Nullable CharSequence key) {
        // Epoxy hashes the key into the numeric id, so equal keys give equal ids.
        super.id(key);
        return this;
    }

    @Override
    public TweetModel setKeyWithId(@androidx.annotation.Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public TweetModel setKeys(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public TweetModel reset() {
        // Clears every listener and property, inFeeds included, then lets Epoxy reset its own
        // state.
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        article = null;
        middleCount = null;
        bottomCount = null;
        showDivider = false;
        leftCount = null;
        rightCount = null;
        topCount = null;
        onContentClickListener = null;
        inFeeds = false;
        super.reset();
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always takes the full row: in a grid of 3 spans this returns 3 at any position.
        return totalSpanCount;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The base class's equality must hold before any field here is compared.
        if (!(o instanceof TweetModel) || !super.equals(o)) {
            return false;
        }
        TweetModel that = (TweetModel) o;
        // Two models whose bound listeners are different non-null lambdas still compare equal
        // here.
        if ((boundListener == null) != (that.boundListener == null) || (unboundListener == null) != (that.unboundListener == null)
                || (visibilityStateListener == null) != (that.visibilityStateListener == null)
                || (visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if ((article != null ? !article.equals(that.article) : that.article != null)) {
            return false;
        }
        if ((middleCount != null ? !middleCount.equals(that.middleCount) : that.middleCount != null)) {
            return false;
        }
        if ((bottomCount != null ? !bottomCount.equals(that.bottomCount) : that.bottomCount != null)) {
            return false;
        }
        if (showDivider != that.showDivider) {
            return false;
        }
        // inFeeds counts here even though neither bind method pushes it; handlePostBind passes it
        // on each bind.
        if (inFeeds != that.inFeeds) {
            return false;
        }
        if ((leftCount != null ? !leftCount.equals(that.leftCount) : that.leftCount != null)) {
            return false;
        }
        if ((rightCount != null ? !rightCount.equals(that.rightCount) : that.rightCount != null)) {
            return false;
        }
        if ((topCount != null ? !topCount.equals(that.topCount) : that.topCount != null)) {
            return false;
        }
        if ((onContentClickListener == null) != (that.onContentClickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Mirrors equals: each listener adds 1 or 0, so models that are equal also hash equally.
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (article != null ? article.hashCode() : 0);
        result = 31 * result + (middleCount != null ? middleCount.hashCode() : 0);
        result = 31 * result + (bottomCount != null ? bottomCount.hashCode() : 0);
        result = 31 * result + (showDivider ? 1 : 0);
        result = 31 * result + (inFeeds ? 1 : 0);
        result = 31 * result + (leftCount != null ? leftCount.hashCode() : 0);
        result = 31 * result + (rightCount != null ? rightCount.hashCode() : 0);
        result = 31 * result + (topCount != null ? topCount.hashCode() : 0);
        result = 31 * result + (onContentClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "TweetModel{" + "article=" + article + ", " + "middleCount=" + middleCount + ", " + "bottomCount=" + bottomCount + ", " + "showDivider=" + showDivider + ", " + "leftCount=" + leftCount + ", " + "rightCount=" + rightCount + ", " + "topCount=" + topCount + ", " + "onContentClickListener=" + onContentClickListener + "}" + super.toString();
    }

    /** In a feed the text is cut after a few lines (as the long post's row does). */
    private boolean inFeeds;

    public TweetModel setInFeeds(boolean inFeeds) {
        // Stored like the other setters' values; reset sets it back to false.
        onMutation();
        this.inFeeds = inFeeds;
        return this;
    }
}
