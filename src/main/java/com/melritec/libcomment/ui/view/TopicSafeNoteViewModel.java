/*
 * Epoxy model for a TopicSafeNoteView row that carries no data of its own, only four optional
 * lifecycle listeners. The view comes from the view_topic_safe_note layout unless setLayoutRes
 * replaces it. The standard id and layout methods forward to named setters such as setLongId and
 * setLayoutRes, which call the base model and return this. Binding does only the base bind plus
 * the bound listener. equals and hashCode compare only whether each listener is set.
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

public class TopicSafeNoteViewModel extends EpoxyModel<TopicSafeNoteView> implements GeneratedModel<TopicSafeNoteView>, TopicSafeNoteViewModelBuilder {
    /**
     * Each listener is null until its setter runs; reset returns all four to null.
     */
    private OnModelBoundListener<TopicSafeNoteViewModel, TopicSafeNoteView> bindListener;
    private OnModelUnboundListener<TopicSafeNoteViewModel, TopicSafeNoteView> detachListener;
    private OnModelVisibilityStateChangedListener<TopicSafeNoteViewModel, TopicSafeNoteView> visibilityStateListener;
    private OnModelVisibilityChangedListener<TopicSafeNoteViewModel, TopicSafeNoteView> visibilityListener;

    @Override
    public void bind(TopicSafeNoteView view) {
        super.bind(view);
    }

    @Override
    public void bind(TopicSafeNoteView view, EpoxyModel<?> previousModel) {
        // With no properties to diff, both branches end in the base bind; the type check only
        // decides whether to go through bind(view).
        if (!(previousModel instanceof TopicSafeNoteViewModel)) {
            bind(view);
        } else {
            super.bind(view);
        }
    }

    @Override
    public void handlePostBind(TopicSafeNoteView view, int position) {
        // The bound listener is the only post-bind step here; afterPropsSet is not called on this
        // view.
        OnModelBoundListener<TopicSafeNoteViewModel, TopicSafeNoteView> listener = this.bindListener;
        if (listener != null) {
            listener.onModelBound(this, view, position);
        }
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, TopicSafeNoteView object, int position) {

    }

    @Override
    public TopicSafeNoteViewModel hide() {
        super.hide();
        return this;
    }

    /**
     * setLongId and the other set* id methods call the base id directly; the id overloads further
     * down call these, so either name reaches the same base call and returns this model.
     */
    @Override
    public TopicSafeNoteViewModel setLongId(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TopicSafeNoteViewModel setIdPair(long firstId, long secondId) {
        super.id(firstId, secondId);
        return this;
    }

    @Override
    public TopicSafeNoteViewModel setStringId(@Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public TopicSafeNoteViewModel setStringIdWithLong(@Nullable CharSequence id, long hashOfOtherProps) {
        super.id(id, hashOfOtherProps);
        return this;
    }

    @Override
    public TopicSafeNoteViewModel setStringIds(@Nullable CharSequence id, @Nullable CharSequence... others) {
        super.id(id, others);
        return this;
    }

    @Override
    public TopicSafeNoteViewModel setIds(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public TopicSafeNoteViewModel setLayoutRes(@LayoutRes int layoutRes) {
        // Calls the base layout, not this class's layout override, which calls back into
        // setLayoutRes and would recurse.
        super.layout(layoutRes);
        return this;
    }

    @Override
    public TopicSafeNoteViewModel onBind(OnModelBoundListener<TopicSafeNoteViewModel, TopicSafeNoteView> bindListener) {
        // onMutation comes before each listener is stored so the base model can check the change.
        onMutation();
        this.bindListener = bindListener;
        return this;
    }

    @Override
    public TopicSafeNoteViewModel onDetached(OnModelUnboundListener<TopicSafeNoteViewModel, TopicSafeNoteView> detachListener) {
        onMutation();
        this.detachListener = detachListener;
        return this;
    }

    @Override
    public TopicSafeNoteViewModel onVisibilityChanged(OnModelVisibilityChangedListener<TopicSafeNoteViewModel, TopicSafeNoteView> visibilityChangedListener) {
        onMutation();
        this.visibilityListener = visibilityChangedListener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, TopicSafeNoteView view) {
        // The model's listener is notified first, then the base handling runs.
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TopicSafeNoteViewModel)) {
            return false;
        }
        // The base equals must hold; after that only whether each listener is set counts, so
        // models with different non-null listeners still compare equal.
        if (!super.equals(o)) {
            return false;
        }
        TopicSafeNoteViewModel that = (TopicSafeNoteViewModel) o;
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
    public TopicSafeNoteViewModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TopicSafeNoteViewModel, TopicSafeNoteView> visibilityStateChangedListener) {
        onMutation();
        this.visibilityStateListener = visibilityStateChangedListener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, TopicSafeNoteView view) {
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Adds 1 for each listener that is set, matching equals; with only bindListener set and
        // base hash h the result is 31*31*31*(31*h + 1), and int overflow wraps.
        result = 31 * result + (bindListener != null ? 1 : 0);
        result = 31 * result + (detachListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        return result;
    }

    @Override
    public TopicSafeNoteViewModel reset() {
        // Listeners are cleared before the base reset runs.
        bindListener = null;
        detachListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        super.reset();
        return this;
    }

    @Override
    public TopicSafeNoteViewModel show() {
        super.show();
        return this;
    }

    @Override
    public TopicSafeNoteViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Layout inflated when setLayoutRes has not been called.
        return R.layout.view_topic_safe_note;
    }

    @Override
    public TopicSafeNoteViewModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public void unbind(TopicSafeNoteView object) {
        // The detach listener runs after the base unbind; no view state is cleared because this
        // model sets none.
        super.unbind(object);
        if (detachListener != null) {
            detachListener.onModelUnbound(this, object);
        }
    }

    @Override
    public int getSpanSize(int spanCount, int position, int itemCount) {
        // Spans the whole row, for example 4 of 4 columns.
        return spanCount;
    }

    @Override
    public EpoxyModel<TopicSafeNoteView> id(long id) {
        // The id overloads return EpoxyModel but delegate to the set* forms, which return this
        // same object.
        return setLongId(id);
    }

    @Override
    public EpoxyModel<TopicSafeNoteView> id(long firstId, long secondId) {
        return setIdPair(firstId, secondId);
    }

    @Override
    public EpoxyModel<TopicSafeNoteView> id(@Nullable CharSequence id) {
        return setStringId(id);
    }

    @Override
    public String toString() {
        // Empty braces, since the model has no properties to print.
        return "TopicSafeNoteViewModel_{}" + super.toString();
    }

    @Override
    public EpoxyModel<TopicSafeNoteView> id(@Nullable CharSequence id, long hashOfOtherProps) {
        return setStringIdWithLong(id, hashOfOtherProps);
    }

    @Override
    public EpoxyModel<TopicSafeNoteView> id(@Nullable CharSequence id, @Nullable CharSequence... others) {
        return setStringIds(id, others);
    }

    @Override
    public EpoxyModel<TopicSafeNoteView> id(@Nullable Number... ids) {
        return setIds(ids);
    }

    @Override
    public EpoxyModel<TopicSafeNoteView> layout(@LayoutRes int layoutRes) {
        // layout forwards to setLayoutRes, so both names go through the one base layout call.
        return setLayoutRes(layoutRes);
    }

}
