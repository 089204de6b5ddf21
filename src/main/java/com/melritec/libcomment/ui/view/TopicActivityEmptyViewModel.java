/*
 * Epoxy model for TopicActivityEmptyView with no display attributes of its own: it holds only the
 * four lifecycle listeners, and the base class keeps id, layout, visibility and span settings.
 * Binding therefore does only the base-class work, and the listeners are called from
 * handlePostBind, unbind and the two visibility callbacks. The TopicActivityEmptyViewModelBuilder
 * methods set state through the base class and return this so calls chain, and the id(...) and
 * layout(...) overrides route back into them. equals and hashCode count each listener only by
 * whether it is set.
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
import com.melritec.libcomment.R;

public class TopicActivityEmptyViewModel extends EpoxyModel<TopicActivityEmptyView>
        implements GeneratedModel<TopicActivityEmptyView>, TopicActivityEmptyViewModelBuilder {

    /**
     * Called from handlePostBind with this model, the view and the adapter position; null means no
     * callback.
     */
    private OnModelBoundListener<TopicActivityEmptyViewModel, TopicActivityEmptyView> bindListener;
    /**
     * Called from unbind after the base-class unbind has run.
     */
    private OnModelUnboundListener<TopicActivityEmptyViewModel, TopicActivityEmptyView> unbindListener;
    /**
     * Called from onVisibilityStateChanged before the base class handles the event.
     */
    private OnModelVisibilityStateChangedListener<TopicActivityEmptyViewModel, TopicActivityEmptyView> visibilityStateListener;
    /**
     * Called from onVisibilityChanged with both percentages and both pixel sizes, before the base
     * class handles the event.
     */
    private OnModelVisibilityChangedListener<TopicActivityEmptyViewModel, TopicActivityEmptyView> visibilityListener;

    @Override
    public void bind(TopicActivityEmptyView view) {
        // With no attributes to apply, a full bind is just the base-class bind.
        super.bind(view);
    }


    @Override
    public void bind(TopicActivityEmptyView view, EpoxyModel previousModel) {
        // Another model type falls back to bind(view); for this type the base bind below is all
        // there is, since no attribute can differ.
        if (!(previousModel instanceof TopicActivityEmptyViewModel)) {
            bind(view);
            return;
        }

        super.bind(view);
    }

    @Override
    public void handlePostBind(TopicActivityEmptyView object, int position) {
        // Read into a local so the null check and the call use the same reference.
        OnModelBoundListener<TopicActivityEmptyViewModel, TopicActivityEmptyView> listener = this.bindListener;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, TopicActivityEmptyView object, int position) {

    }

    @Override
    public TopicActivityEmptyViewModel hide() {
        super.hide();
        return this;
    }

    @Override
    public TopicActivityEmptyViewModel withId(long id) {
        // Sets the id on the base class and returns this typed model, so the chain keeps its
        // builder methods.
        super.id(id);
        return this;
    }

    @Override
    public TopicActivityEmptyViewModel withIdRange(long idLeft, long idRight) {
        super.id(idLeft, idRight);
        return this;
    }

    @Override
    public TopicActivityEmptyViewModel withKey(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public TopicActivityEmptyViewModel withKeyAndIndex(@Nullable CharSequence key, long index) {
        super.id(key, index);
        return this;
    }

    @Override
    public TopicActivityEmptyViewModel withKeyAndSuffixes(@Nullable CharSequence key, @Nullable CharSequence... suffixes) {
        super.id(key, suffixes);
        return this;
    }

    @Override
    public TopicActivityEmptyViewModel withIds(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public TopicActivityEmptyViewModel withLayout(@LayoutRes int layoutRes) {
        // Replaces the resource from getDefaultLayout for this model.
        super.layout(layoutRes);
        return this;
    }

    /**
     * Every setter calls onMutation() before it changes a field. New setters should follow the same order.
     */
    @Override
    public TopicActivityEmptyViewModel onBind(OnModelBoundListener<TopicActivityEmptyViewModel, TopicActivityEmptyView> listener) {
        onMutation();
        this.bindListener = listener;
        return this;
    }

    @Override
    public TopicActivityEmptyViewModel onUnbind(OnModelUnboundListener<TopicActivityEmptyViewModel, TopicActivityEmptyView> listener) {
        onMutation();
        this.unbindListener = listener;
        return this;
    }

    @Override
    public TopicActivityEmptyViewModel onVisibilityChanged(OnModelVisibilityChangedListener<TopicActivityEmptyViewModel, TopicActivityEmptyView> listener) {
        onMutation();
        this.visibilityListener = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth,
            TopicActivityEmptyView view) {
        // Read into a local; the model's listener runs before the base-class handling.
        OnModelVisibilityChangedListener<TopicActivityEmptyViewModel, TopicActivityEmptyView> listener = this.visibilityListener;
        if (listener != null) {
            listener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TopicActivityEmptyViewModel)) {
            return false;
        }
        // The base class compares its own state first, so a difference there makes the models
        // unequal.
        if (!super.equals(o)) {
            return false;
        }
        TopicActivityEmptyViewModel that = (TopicActivityEmptyViewModel) o;
        // Only presence counts: two models whose bind listeners are different non-null objects
        // still compare equal.
        if ((this.bindListener == null) != (that.bindListener == null)) {
            return false;
        }
        if ((this.unbindListener == null) != (that.unbindListener == null)) {
            return false;
        }
        if ((this.visibilityStateListener == null) != (that.visibilityStateListener == null)) {
            return false;
        }
        if ((this.visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public TopicActivityEmptyViewModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TopicActivityEmptyViewModel, TopicActivityEmptyView> listener) {
        onMutation();
        this.visibilityStateListener = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, TopicActivityEmptyView view) {
        OnModelVisibilityStateChangedListener<TopicActivityEmptyViewModel, TopicActivityEmptyView> listener = this.visibilityStateListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each listener adds 1 if set and 0 if not, after multiplying by 31. With a base hash of 5
        // and only visibilityListener set: 155, 4805, 148955, then 31 * 148955 + 1 = 4617606.
        result = 31 * result + (bindListener != null ? 1 : 0);
        result = 31 * result + (unbindListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        return result;
    }

    @Override
    public TopicActivityEmptyViewModel reset() {
        // Only the listeners belong to this model, so they are cleared here and the rest is left
        // to super.reset().
        this.bindListener = null;
        this.unbindListener = null;
        this.visibilityStateListener = null;
        this.visibilityListener = null;
        super.reset();
        return this;
    }

    @Override
    public TopicActivityEmptyViewModel show() {
        super.show();
        return this;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Used whenever withLayout has not chosen another resource.
        return R.layout.view_topic_activity_empty;
    }

    @Override
    public TopicActivityEmptyViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    /**
     * Delegates to spanSizeOverride, so both entry points share one implementation and return this model.
     */
    @Override
    public TopicActivityEmptyViewModelBuilder withSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        return spanSizeOverride(spanSizeOverride);
    }

    @Override
    public TopicActivityEmptyViewModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public void unbind(TopicActivityEmptyView view) {
        // The base unbind runs before the model's unbind listener is called.
        super.unbind(view);
        OnModelUnboundListener<TopicActivityEmptyViewModel, TopicActivityEmptyView> listener = this.unbindListener;
        if (listener != null) {
            listener.onModelUnbound(this, view);
        }
    }

    // Always takes the full span count.
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // In a grid of 2 spans this returns 2, so the view takes a whole line.
        return totalSpanCount;
    }

    /**
     * The builder methods call super.id(...), not these overrides. Routing them back through
     * this class would recurse without end.
     */
    @Override
    public EpoxyModel id(long id) {
        return withId(id);
    }

    @Override
    public EpoxyModel id(long idLeft, long idRight) {
        return withIdRange(idLeft, idRight);
    }

    @Override
    public EpoxyModel id(@Nullable CharSequence key) {
        return withKey(key);
    }

    @Override
    public String toString() {
        // The braces stay empty because this model has no attributes to list.
        return "TopicActivityEmptyViewModel_{}" + super.toString();
    }

    @Override
    public EpoxyModel id(@Nullable CharSequence key, long index) {
        return withKeyAndIndex(key, index);
    }

    @Override
    public EpoxyModel id(@Nullable CharSequence key, @Nullable CharSequence[] suffixes) {
        return withKeyAndSuffixes(key, suffixes);
    }

    @Override
    public EpoxyModel id(@Nullable Number[] ids) {
        return withIds(ids);
    }

    @Override
    public EpoxyModel layout(@LayoutRes int layoutRes) {
        // Routes through withLayout, which calls the base layout and returns this.
        return withLayout(layoutRes);
    }
}
