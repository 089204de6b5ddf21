/*
 * Keeps a list of TopicSourceItem and sets it on a TopicSourceTailItemView that Epoxy inflates
 * from R.layout.view_topic_source_tail. Setters call onMutation() before writing and return this.
 * The two-argument bind() calls setData() only when the list differs from the previous model's by
 * equals(). equals() and hashCode() cover the list by content and the four Epoxy listener fields
 * only by presence. The bind, unbind and visibility hooks call those listeners when they are set.
 */
package com.melritec.libcomment.ui.view;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.libcomment.R;
import com.melritec.libcomment.ui.widget.TopicSourceItem;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * This model has a layout resource, unlike DolphinPostItemViewModel, so layout() delegates to
 * super and getDefaultLayout() returns a resource instead of throwing.
 */
public class TopicSourceTailItemViewModel extends EpoxyModel<TopicSourceTailItemView> implements GeneratedModel<TopicSourceTailItemView>, TopicSourceTailItemViewModelBuilder {

    /**
     * The four listener fields are set by onBind(), onUnbind(), onVisibilityStateChanged() and
     * onVisibilityChanged(), and cleared by reset().
     */
    private OnModelBoundListener<TopicSourceTailItemViewModel, TopicSourceTailItemView> boundListener;

    private OnModelUnboundListener<TopicSourceTailItemViewModel, TopicSourceTailItemView> detachedListener;

    private OnModelVisibilityStateChangedListener<TopicSourceTailItemViewModel, TopicSourceTailItemView> visibilityStateListener;

    private OnModelVisibilityChangedListener<TopicSourceTailItemViewModel, TopicSourceTailItemView> visibilityListener;
    /**
     * Starts as null, and reset() sets it back to null. bind() passes null to the view as it is.
     */
    @Nullable
    private List<TopicSourceItem> data = null;


    @Override
    public void bind(TopicSourceTailItemView object) {
        super.bind(object);
        object.setData(data);
    }

    @Override
    public void bind(TopicSourceTailItemView object, EpoxyModel previousModel) {
        // A model of another type gives nothing to compare against, so the full bind() path is taken
        // and the method returns.
        if (!(previousModel instanceof TopicSourceTailItemViewModel)) {
            bind(object);
            return;
        }
        TopicSourceTailItemViewModel that = (TopicSourceTailItemViewModel) previousModel;
        // This calls super.bind(view) rather than this.bind(view), so data is not pushed unconditionally before
        // the comparison below.
        super.bind(object);
        // List.equals compares element by element in order, so the view is updated only when the
        // content changes. Example: old [a, b] and a new copy [a, b] make no call, but new [b, a]
        // calls setData(). Both null also skips, while new null with old non-null sets null.
        if ((data != null ? !data.equals(that.data) : that.data != null)) {
            object.setData(data);
        }
    }

    /**
     * Calls onMutation() before the write, like every setter here. Returns this so calls can be chained.
     */
    @Override
    public TopicSourceTailItemViewModel setData(@Nullable List<TopicSourceItem> data) {
        onMutation();
        this.data = data;
        return this;
    }

    @Nullable
    public List<TopicSourceItem> getData() {
        // Returns the same list reference that setData() stored.
        return data;
    }

    /**
     * Only the bound listener runs here; no afterBind() step follows it, unlike in the post model.
     */
    @Override
    public void handlePostBind(TopicSourceTailItemView object, int position) {
        // The listener is read into a local before the null check and the call.
        OnModelBoundListener<TopicSourceTailItemViewModel, TopicSourceTailItemView> listener = boundListener;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, TopicSourceTailItemView v, int position) {

    }

    @Override
    public TopicSourceTailItemViewModel hide() {
        super.hide();
        return this;
    }

    @Override
    public TopicSourceTailItemViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TopicSourceTailItemViewModel id(long key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public TopicSourceTailItemViewModel id(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public TopicSourceTailItemViewModel id(@androidx.annotation.Nullable CharSequence key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public TopicSourceTailItemViewModel id(@androidx.annotation.Nullable CharSequence key1, @androidx.annotation.Nullable CharSequence... otherKeys) {
        super.id(key1, otherKeys);
        return this;
    }

    @Override
    public TopicSourceTailItemViewModel id(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    /**
     * A layout set here takes the place of getDefaultLayout() for this model.
     */
    @Override
    public TopicSourceTailItemViewModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public TopicSourceTailItemViewModel onBind(OnModelBoundListener<TopicSourceTailItemViewModel, TopicSourceTailItemView> listener) {
        onMutation();
        this.boundListener = listener;
        return this;
    }

    @Override
    public TopicSourceTailItemViewModel onUnbind(OnModelUnboundListener<TopicSourceTailItemViewModel, TopicSourceTailItemView> listener) {
        onMutation();
        this.detachedListener = listener;
        return this;
    }

    /**
     * Fields are checked in the same order that hashCode() folds them. Two lists are equal when
     * they hold equal elements in the same order, and listeners count only by null-ness.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TopicSourceTailItemViewModel)) return false;
        if (!super.equals(o)) return false;

        TopicSourceTailItemViewModel that = (TopicSourceTailItemViewModel) o;

        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((detachedListener == null) != (that.detachedListener == null)) {
            return false;
        }
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
            return false;
        }
        if ((visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if (data != null ? !data.equals(that.data) : that.data != null) {
            return false;
        }

        return true;
    }

    @Override
    public TopicSourceTailItemViewModel onVisibilityChanged(OnModelVisibilityChangedListener<TopicSourceTailItemViewModel, TopicSourceTailItemView> listener) {
        onMutation();
        this.visibilityListener = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, TopicSourceTailItemView view) {
        OnModelVisibilityChangedListener<TopicSourceTailItemViewModel, TopicSourceTailItemView> listener = visibilityListener;
        if (listener != null) {
            listener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        // super receives the same numbers after the listener has run.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public int hashCode() {
        // Example: with super.hashCode() = h, only boundListener set and data null, the result is
        // ((((31h + 1)·31)·31)·31)·31, computed in int and free to overflow.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (detachedListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (data != null ? data.hashCode() : 0);
        return result;
    }

    @Override
    public TopicSourceTailItemViewModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TopicSourceTailItemViewModel, TopicSourceTailItemView> listener) {
        onMutation();
        this.visibilityStateListener = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, TopicSourceTailItemView view) {
        // The listener runs first, then super; this view gets no visibility-state call of its own.
        OnModelVisibilityStateChangedListener<TopicSourceTailItemViewModel, TopicSourceTailItemView> listener = visibilityStateListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // The default resource that Epoxy inflates when layout() has not set another one.
        return R.layout.view_topic_source_tail;
    }

    @Override
    public TopicSourceTailItemViewModel reset() {
        // Every field returns to null, data included, before super.reset() runs.
        boundListener = null;
        detachedListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        data = null;
        super.reset();
        return this;
    }

    @Override
    public TopicSourceTailItemViewModel show() {
        super.show();
        return this;
    }

    @Override
    public TopicSourceTailItemViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public int getSpanSize(int spanCount, int position, int index) {
        // The span size equals spanCount, so the row fills a whole grid row; with 2 spans it takes
        // 2.
        return spanCount;
    }

    @Override
    public TopicSourceTailItemViewModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public void unbind(TopicSourceTailItemView object) {
        // super.unbind() runs before the listener, and nothing is cleared on the view, so it keeps
        // its last list until the next bind.
        super.unbind(object);
        OnModelUnboundListener<TopicSourceTailItemViewModel, TopicSourceTailItemView> listener = detachedListener;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }
    }

    @Override
    public String toString() {
        // Only data is printed; the listener fields are left out.
        return "TopicSourceTailItemViewModel_{" +
                "data_List=" + data +
                "}" + super.toString();
    }

}
