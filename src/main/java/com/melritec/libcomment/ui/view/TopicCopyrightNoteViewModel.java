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

/**
 * Row model for TopicCopyrightNoteView (the copyright note under a post) that carries no properties of its own. Only the id, layout,
 * visibility and the four optional listeners vary between instances.
 */
public class TopicCopyrightNoteViewModel extends EpoxyModel<TopicCopyrightNoteView> implements GeneratedModel<TopicCopyrightNoteView>, TopicCopyrightNoteViewModelBuilder {
    /**
     * Each listener is optional; a null one means its callback is skipped.
     */
    private OnModelBoundListener<TopicCopyrightNoteViewModel, TopicCopyrightNoteView> bindListener;
    private OnModelUnboundListener<TopicCopyrightNoteViewModel, TopicCopyrightNoteView> detachListener;
    private OnModelVisibilityStateChangedListener<TopicCopyrightNoteViewModel, TopicCopyrightNoteView> visibilityStateListener;
    private OnModelVisibilityChangedListener<TopicCopyrightNoteViewModel, TopicCopyrightNoteView> visibilityListener;

    @Override
    public void bind(TopicCopyrightNoteView view) {
        super.bind(view);
    }

    /**
     * Both branches only call the base bind, since there is no row data to compare with the
     * previous model.
     */
    @Override
    public void bind(TopicCopyrightNoteView view, EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof TopicCopyrightNoteViewModel)) {
            bind(view);
        } else {
            super.bind(view);
        }
    }

    /**
     * Called after bind with the adapter position. The listener is copied to a local before the
     * null check.
     */
    @Override
    public void handlePostBind(TopicCopyrightNoteView view, int position) {
        OnModelBoundListener<TopicCopyrightNoteViewModel, TopicCopyrightNoteView> listener = this.bindListener;
        if (listener != null) {
            listener.onModelBound(this, view, position);
        }
    }

    /**
     * Nothing is prepared before bind.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, TopicCopyrightNoteView object, int position) {

    }

    @Override
    public TopicCopyrightNoteViewModel hide() {
        super.hide();
        return this;
    }

    @Override
    public TopicCopyrightNoteViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TopicCopyrightNoteViewModel id(long firstId, long secondId) {
        super.id(firstId, secondId);
        return this;
    }

    @Override
    public TopicCopyrightNoteViewModel id(@Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public TopicCopyrightNoteViewModel id(@Nullable CharSequence id, long hashOfOtherProps) {
        super.id(id, hashOfOtherProps);
        return this;
    }

    @Override
    public TopicCopyrightNoteViewModel id(@Nullable CharSequence id, @Nullable CharSequence... others) {
        super.id(id, others);
        return this;
    }

    /**
     * The builder form of id with numbers. id(Number...) at the end routes through here, so both
     * give the same id.
     */
    @Override
    public TopicCopyrightNoteViewModel setIds(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public TopicCopyrightNoteViewModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public TopicCopyrightNoteViewModel onBind(OnModelBoundListener<TopicCopyrightNoteViewModel, TopicCopyrightNoteView> bindListener) {
        // Runs before the field is stored, so the base model can check it may still change.
        onMutation();
        this.bindListener = bindListener;
        return this;
    }

    /**
     * Stores the listener that unbind calls. It plays the role onUnbind has in
     * PostFeatureHotNewBoxViewModel_.
     */
    @Override
    public TopicCopyrightNoteViewModel onDetached(OnModelUnboundListener<TopicCopyrightNoteViewModel, TopicCopyrightNoteView> detachListener) {
        onMutation();
        this.detachListener = detachListener;
        return this;
    }

    @Override
    public TopicCopyrightNoteViewModel onVisibilityChanged(OnModelVisibilityChangedListener<TopicCopyrightNoteViewModel, TopicCopyrightNoteView> visibilityChangedListener) {
        onMutation();
        this.visibilityListener = visibilityChangedListener;
        return this;
    }

    /**
     * The model's listener hears the change before the base model handles it.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, TopicCopyrightNoteView view) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    /**
     * With no properties, two note models are equal when the base fields match and each listener
     * is set in both or in neither. A diff then sees no change for that row and does not rebind
     * it.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TopicCopyrightNoteViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        TopicCopyrightNoteViewModel that = (TopicCopyrightNoteViewModel) o;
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

    /**
     * Swapping one non-null listener for another leaves equals and hashCode unchanged.
     */
    @Override
    public TopicCopyrightNoteViewModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TopicCopyrightNoteViewModel, TopicCopyrightNoteView> visibilityStateChangedListener) {
        onMutation();
        this.visibilityStateListener = visibilityStateChangedListener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, TopicCopyrightNoteView view) {
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    /**
     * Folds one bit per listener into the base hash, in int arithmetic that wraps. For example,
     * base hash h with only detachListener set gives (31h·31+1)·31·31.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (bindListener != null ? 1 : 0);
        result = 31 * result + (detachListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        return result;
    }

    /**
     * Clears every listener before the base reset. No onMutation call is made here.
     */
    @Override
    public TopicCopyrightNoteViewModel reset() {
        bindListener = null;
        detachListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        super.reset();
        return this;
    }

    @Override
    public TopicCopyrightNoteViewModel show() {
        super.show();
        return this;
    }

    @Override
    public TopicCopyrightNoteViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    /**
     * The layout used when layout(...) is not called.
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.view_topic_copyright_note;
    }

    @Override
    public TopicCopyrightNoteViewModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * The base unbind runs first, then the detach listener gets the model and the view.
     */
    @Override
    public void unbind(TopicCopyrightNoteView object) {
        super.unbind(object);
        if (detachListener != null) {
            detachListener.onModelUnbound(this, object);
        }
    }

    /**
     * Returns the full span count, so in a three-column grid this returns 3 and the note takes the
     * whole line.
     */
    @Override
    public int getSpanSize(int spanCount, int position, int itemCount) {
        return spanCount;
    }

    @Override
    public String toString() {
        return "TopicCopyrightNoteViewModel_{}" + super.toString();
    }

    /**
     * Delegates to setIds, so numeric ids go through one path.
     */
    @Override
    public TopicCopyrightNoteViewModel id(@Nullable Number... ids) {
        return setIds(ids);
    }
}
