/*
 * Holds one topic row's values and copies them into a SearchTopicItemView on bind. Rendering
 * happens in handlePostBind through afterPropsSet, which Epoxy runs after bind, so the view never
 * draws half-set state. Each fluent setter calls onMutation before it stores its value; the id
 * helpers forward to EpoxyModel.id. equals and hashCode decide whether Epoxy rebinds a row. The
 * keyword, topic, flag, position and both callbacks are compared by value, and the partial bind
 * pushes only the fields that differ from the previous model.
 */
package com.melritec.search.ui.result.community.view;

import android.view.ViewGroup;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.common.base.CommonBaseTypes;
import com.melritec.search.entity.SearchTopic;
import org.jetbrains.annotations.Nullable;

/**
 * Generated-form Epoxy model of {@link SearchTopicItemView}, built in code (not inflated), written for its builder
 * {@link SearchTopicModelBuilder}: each property goes to the view's setter, then the view's afterPropsSet() runs.
 * Listeners count in equals and hashCode only by whether they are set.
 */
public class SearchTopicModel extends EpoxyModel<SearchTopicItemView> implements GeneratedModel<SearchTopicItemView>, SearchTopicModelBuilder {
    /**
     * Optional Epoxy hooks set through the builder methods below; each is called only when
     * non-null, and reset clears all four.
     */
    private OnModelBoundListener<SearchTopicModel, SearchTopicItemView> boundListener;
    private OnModelUnboundListener<SearchTopicModel, SearchTopicItemView> unboundListener;
    private OnModelVisibilityStateChangedListener<SearchTopicModel, SearchTopicItemView> visibilityStateListener;
    private OnModelVisibilityChangedListener<SearchTopicModel, SearchTopicItemView> visibilityListener;
    /**
     * Values copied into the view on bind; their defaults match what reset restores.
     */
    private String keyword = null;
    private CommonBaseTypes.BitmapCallback<Integer> visibilityCallback = null;
    private CommonBaseTypes.BitmapCallback<Integer> itemClickListener = null;
    private SearchTopic topic = null;
    private boolean favorite = false;
    private int position = 0;

    @Override
    public void bind(SearchTopicItemView view) {
        // Full bind: every field goes to the view, nulls included, so a recycled view drops the
        // previous row's keyword, topic and callbacks.
        super.bind(view);
        view.setKeyword(keyword);
        view.setVisibilityCallback(visibilityCallback);
        view.setItemClickListener(itemClickListener);
        view.setTopic(topic);
        view.setFavorite(favorite);
        view.setPosition(position);
    }

    @Override
    public void bind(SearchTopicItemView view, EpoxyModel<?> previousModel) {
        // A previous model of another type gives nothing to compare against, so this falls back to
        // the full bind.
        if (!(previousModel instanceof SearchTopicModel)) {
            bind(view);
            return;
        }
        SearchTopicModel that = (SearchTopicModel) previousModel;
        super.bind(view);
        // A field is pushed when exactly one side is null or the two differ by equals; unchanged
        // fields keep what the view already holds, and afterPropsSet then redraws from them.
        if ((keyword != null ? !keyword.equals(that.keyword) : that.keyword != null)) {
            view.setKeyword(keyword);
        }
        if ((visibilityCallback != null ? !visibilityCallback.equals(that.visibilityCallback) : that.visibilityCallback != null)) {
            view.setVisibilityCallback(visibilityCallback);
        }
        if ((itemClickListener != null ? !itemClickListener.equals(that.itemClickListener) : that.itemClickListener != null)) {
            view.setItemClickListener(itemClickListener);
        }
        if ((topic != null ? !topic.equals(that.topic) : that.topic != null)) {
            view.setTopic(topic);
        }
        if (favorite != that.favorite) {
            view.setFavorite(favorite);
        }
        if (position != that.position) {
            view.setPosition(position);
        }
    }

    @Override
    public SearchTopicItemView buildView(ViewGroup parent) {
        // The row is built in code from the parent's context, full width and as tall as its
        // content.
        SearchTopicItemView view = new SearchTopicItemView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    protected int getDefaultLayout() {
        // The row has no layout resource; buildView supplies the view instead.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        // Fixed view type, so the type is not looked up through getDefaultLayout, which throws.
        return 0;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, SearchTopicItemView view, int position) {
    }

    @Override
    public void handlePostBind(SearchTopicItemView view, int position) {
        // The bound listener runs before afterPropsSet, so it sees the newly stored values before
        // the title and description are redrawn.
        if (boundListener != null) {
            boundListener.onModelBound(this, view, position);
        }
        view.afterPropsSet();
    }

    @Override
    public void unbind(SearchTopicItemView view) {
        super.unbind(view);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, view);
        }
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, SearchTopicItemView view) {
        // Listener first, then the base class; onVisibilityChanged below keeps the same order.
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, SearchTopicItemView view) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public SearchTopicModel setKeyword(@Nullable String keyword) {
        // onMutation lets Epoxy reject a change once the model is part of a built list; then the
        // value is stored and the model is returned for chaining.
        onMutation();
        this.keyword = keyword;
        return this;
    }

    public String getKeyword() {
        return keyword;
    }

    @Override
    public SearchTopicModel setVisibilityCallback(@Nullable CommonBaseTypes.BitmapCallback<Integer> visivilityChangeed) {
        onMutation();
        this.visibilityCallback = visivilityChangeed;
        return this;
    }

    public CommonBaseTypes.BitmapCallback<Integer> getVisibilityCallback() {
        return visibilityCallback;
    }

    @Override
    public SearchTopicModel setItemClickListener(@Nullable CommonBaseTypes.BitmapCallback<Integer> itemClickListenner) {
        onMutation();
        this.itemClickListener = itemClickListenner;
        return this;
    }

    public CommonBaseTypes.BitmapCallback<Integer> getItemClickListener() {
        return itemClickListener;
    }

    @Override
    public SearchTopicModel withNumbers(@androidx.annotation.Nullable Number... hashKeys) {
        // Like the other with... methods, this only sets the Epoxy id and returns this; rows in
        // one list should get different id parts.
        super.id(hashKeys);
        return this;
    }

    @Override
    public SearchTopicModel setBoundListener(OnModelBoundListener<SearchTopicModel, SearchTopicItemView> listener) {
        onMutation();
        this.boundListener = listener;
        return this;
    }

    @Override
    public SearchTopicModel withKey(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public SearchTopicModel withKeys(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... others) {
        super.id(key, others);
        return this;
    }

    @Override
    public SearchTopicModel setVisibilityStateListener(OnModelVisibilityStateChangedListener<SearchTopicModel, SearchTopicItemView> visibilityStateListener) {
        onMutation();
        this.visibilityStateListener = visibilityStateListener;
        return this;
    }

    @Override
    public SearchTopicModel setVisibilityChangedListener(OnModelVisibilityChangedListener<SearchTopicModel, SearchTopicItemView> visibilityListener) {
        onMutation();
        this.visibilityListener = visibilityListener;
        return this;
    }

    @Override
    public SearchTopicModel withKeyAndNumber(@androidx.annotation.Nullable CharSequence key, long subKey) {
        super.id(key, subKey);
        return this;
    }

    @Override
    public SearchTopicModel setUnboundListener(OnModelUnboundListener<SearchTopicModel, SearchTopicItemView> listener) {
        onMutation();
        this.unboundListener = listener;
        return this;
    }

    @Override
    public SearchTopicModel withId(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SearchTopicModel withIds(long id, long subid) {
        super.id(id, subid);
        return this;
    }

    @Override
    public SearchTopicModel withSpanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        // Stored by the base class; when no override is set, getSpanSize below decides the width.
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public SearchTopicModel setTopic(@Nullable SearchTopic topic) {
        onMutation();
        this.topic = topic;
        return this;
    }

    public SearchTopic getTopic() {
        return topic;
    }

    @Override
    public SearchTopicModel setFavorite(boolean isFavorite) {
        onMutation();
        this.favorite = isFavorite;
        return this;
    }

    public boolean isFavorite() {
        return favorite;
    }

    @Override
    public SearchTopicModel setPosition(int position) {
        onMutation();
        this.position = position;
        return this;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public SearchTopicModel reset() {
        // Clears every listener and value back to its field default, then lets the base class
        // reset its own state.
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        keyword = null;
        visibilityCallback = null;
        itemClickListener = null;
        topic = null;
        favorite = false;
        position = 0;
        super.reset();
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always spans the whole row; in a 3-span grid this returns 3.
        return totalSpanCount;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Type and base-class fields such as the id are checked first, so a different model fails
        // before any field here is read.
        if (!(o instanceof SearchTopicModel) || !super.equals(o)) {
            return false;
        }
        SearchTopicModel that = (SearchTopicModel) o;
        if ((boundListener == null) != (that.boundListener == null) || (unboundListener == null) != (that.unboundListener == null)
                || (visibilityStateListener == null) != (that.visibilityStateListener == null)
                || (visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if ((keyword != null ? !keyword.equals(that.keyword) : that.keyword != null)) {
            return false;
        }
        // Unlike the four listeners, the two callbacks are compared with equals, so swapping in a
        // different callback object makes the models unequal.
        if ((visibilityCallback != null ? !visibilityCallback.equals(that.visibilityCallback) : that.visibilityCallback != null)) {
            return false;
        }
        if ((itemClickListener != null ? !itemClickListener.equals(that.itemClickListener) : that.itemClickListener != null)) {
            return false;
        }
        if ((topic != null ? !topic.equals(that.topic) : that.topic != null)) {
            return false;
        }
        if (favorite != that.favorite) {
            return false;
        }
        if (position != that.position) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Mirrors equals: each listener adds only 1 or 0, and the other fields add their own hash.
        // With favorite set and position 4, the last two steps are 31*r+1, then 31 times that plus
        // 4.
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (keyword != null ? keyword.hashCode() : 0);
        result = 31 * result + (visibilityCallback != null ? visibilityCallback.hashCode() : 0);
        result = 31 * result + (itemClickListener != null ? itemClickListener.hashCode() : 0);
        result = 31 * result + (topic != null ? topic.hashCode() : 0);
        result = 31 * result + (favorite ? 1 : 0);
        result = 31 * result + position;
        return result;
    }

    @Override
    public String toString() {
        // The listeners are left out, and the base class's description follows the closing brace.
        return "SearchTopicModel{" + "keyword=" + keyword + ", " + "visibilityCallback=" + visibilityCallback + ", " + "itemClickListener=" + itemClickListener + ", " + "topic=" + topic + ", " + "favorite=" + favorite + ", " + "position=" + position + "}" + super.toString();
    }
}
