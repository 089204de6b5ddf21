/*
 * Describes one full-width list row whose view, CommentListBottomLongPortPlaceView, is always
 * built in code rather than inflated from a layout resource. The row carries no display attributes
 * of its own. Its only state is four optional lifecycle listeners, each set through a chaining
 * builder method that calls onMutation before storing it. Binding just runs the base class. After
 * binding, handlePostBind calls the bound listener and then the view's afterPropsSet. Unbinding
 * and visibility changes call the matching listener around the base-class handling. Equality and
 * hashing look only at which listeners are set, not at which listener objects they are.
 */
package com.melritec.libcomment.ui.view;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class CommentListBottomLongPortPlaceViewModel extends EpoxyModel<CommentListBottomLongPortPlaceView> implements GeneratedModel<CommentListBottomLongPortPlaceView>, CommentListBottomLongPortPlaceViewModelBuilder {

    /**
     * These four listener fields are the model's whole state. Each stays null until its builder
     * method sets it, and reset clears all four.
     */
    private OnModelBoundListener<CommentListBottomLongPortPlaceViewModel, CommentListBottomLongPortPlaceView> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<CommentListBottomLongPortPlaceViewModel, CommentListBottomLongPortPlaceView> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<CommentListBottomLongPortPlaceViewModel, CommentListBottomLongPortPlaceView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<CommentListBottomLongPortPlaceViewModel, CommentListBottomLongPortPlaceView> onModelVisibilityChangedListener_epoxyGeneratedModel;

    /**
     * Each id overload passes the id to the base class and returns this, so calls can be chained.
     * The id is what Epoxy uses to match this row across list updates.
     */
    @Override
    public CommentListBottomLongPortPlaceViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public CommentListBottomLongPortPlaceViewModel id(long id, long id1) {
        super.id(id, id1);
        return this;
    }

    @Override
    public CommentListBottomLongPortPlaceViewModel id(@Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public CommentListBottomLongPortPlaceViewModel id(@Nullable CharSequence id, long id1) {
        super.id(id, id1);
        return this;
    }

    @Override
    public CommentListBottomLongPortPlaceViewModel id(@Nullable CharSequence id, @Nullable CharSequence... otherIds) {
        super.id(id, otherIds);
        return this;
    }

    @Override
    public CommentListBottomLongPortPlaceViewModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    /**
     * show and hide only forward the visibility flag to the base class and return this for
     * chaining.
     */
    @Override
    public CommentListBottomLongPortPlaceViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public CommentListBottomLongPortPlaceViewModel show() {
        super.show();
        return this;
    }

    @Override
    public CommentListBottomLongPortPlaceViewModel hide() {
        super.hide();
        return this;
    }

    /**
     * The view always comes from buildView, so a layout resource is rejected with
     * UnsupportedOperationException instead of being stored.
     */
    @Override
    public CommentListBottomLongPortPlaceViewModel layout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }


    /**
     * For the same reason the base class's default layout lookup throws. No path in this model
     * uses an inflated layout.
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * onMutation runs before the field is written so the base class can check that the model may
     * still be changed. Every listener setter below follows this order.
     */
    @Override
    public CommentListBottomLongPortPlaceViewModel onBind(OnModelBoundListener<CommentListBottomLongPortPlaceViewModel, CommentListBottomLongPortPlaceView> listener) {
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public CommentListBottomLongPortPlaceViewModel onUnbind(OnModelUnboundListener<CommentListBottomLongPortPlaceViewModel, CommentListBottomLongPortPlaceView> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public CommentListBottomLongPortPlaceViewModel onVisibilityChanged(OnModelVisibilityChangedListener<CommentListBottomLongPortPlaceViewModel, CommentListBottomLongPortPlaceView> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public CommentListBottomLongPortPlaceViewModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<CommentListBottomLongPortPlaceViewModel, CommentListBottomLongPortPlaceView> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * The listeners are cleared before the base reset, so a reused builder starts with no
     * callbacks.
     */
    @Override
    public CommentListBottomLongPortPlaceViewModel reset() {
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        super.reset();
        return this;
    }

    /**
     * There are no attributes to push onto the view, so binding is only the base-class step.
     */
    @Override
    public void bind(CommentListBottomLongPortPlaceView object) {
        super.bind(object);

    }


    @Override
    public void bind(CommentListBottomLongPortPlaceView object, EpoxyModel previousModel) {
        // A previous model of another type falls back to the full bind. With the same type the
        // result is identical, because there is nothing to compare.
        if (!(previousModel instanceof CommentListBottomLongPortPlaceViewModel)) {
            bind(object);
            return;
        }
        super.bind(object);

    }

    /**
     * The base unbind runs first and the unbound listener is called afterwards. Nothing is cleared
     * on the view because this model never sets anything on it.
     */
    @Override
    public void unbind(CommentListBottomLongPortPlaceView object) {
        super.unbind(object);
        OnModelUnboundListener<CommentListBottomLongPortPlaceViewModel, CommentListBottomLongPortPlaceView> listener = onModelUnboundListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }

    }

    @Override
    public CommentListBottomLongPortPlaceViewModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * Always returns the whole span count. In a 4-column grid, for example, this row takes all 4
     * columns regardless of position or item count.
     */
    @Override
    public int getSpanSize(int spanCount, int position, int itemCount) {
        return spanCount;
    }

    /**
     * Listeners count only by whether they are set. Two models holding different bound-listener
     * objects still compare equal, so swapping one listener for another is not seen as a change.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CommentListBottomLongPortPlaceViewModel)) return false;
        if (!super.equals(o)) return false;
        CommentListBottomLongPortPlaceViewModel that = (CommentListBottomLongPortPlaceViewModel) o;
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        return true;
    }

    /**
     * Mirrors equals. Each step multiplies by 31 and adds 1 for a set listener or 0 for an unset
     * one. With a base hash of 7 and only the bound listener set: 7*31+1=218, 218*31=6758,
     * 6758*31=209498, 209498*31=6494438.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The braces are empty because the model holds no attributes to print.
        return "CommentListBottomLongPortPlaceViewModel_{}" + super.toString();
    }

    /**
     * Nothing needs preparing before bind, so this hook is left empty.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder epoxyHolder, CommentListBottomLongPortPlaceView object, int position) {

    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public CommentListBottomLongPortPlaceView buildView(ViewGroup parent) {
        // The view is created from the parent's Context, so it picks up the parent's theme and
        // resources.
        CommentListBottomLongPortPlaceView v = new CommentListBottomLongPortPlaceView(parent.getContext());
        // The values -1 and -2 are the ViewGroup MATCH_PARENT and WRAP_CONTENT constants. The row
        // fills the width and is as tall as its content.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return v;
    }

    /**
     * The listener is told first, with the model and the visible sizes, and only then does the
     * base class handle the change.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalHeightVisible, int totalWidthVisible, CommentListBottomLongPortPlaceView object) {
        OnModelVisibilityChangedListener<CommentListBottomLongPortPlaceViewModel, CommentListBottomLongPortPlaceView> listener = onModelVisibilityChangedListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, totalHeightVisible, totalWidthVisible);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalHeightVisible, totalWidthVisible, object);
    }

    /**
     * Runs after bind. The bound listener is called before the view's afterPropsSet, so the
     * listener sees the view before the view finishes applying its properties.
     */
    @Override
    public void handlePostBind(CommentListBottomLongPortPlaceView object, int position) {
        OnModelBoundListener<CommentListBottomLongPortPlaceViewModel, CommentListBottomLongPortPlaceView> listener = onModelBoundListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        object.afterPropsSet();
    }

    /**
     * Same order as above: the listener first, then the base class.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, CommentListBottomLongPortPlaceView object) {
        OnModelVisibilityStateChangedListener<CommentListBottomLongPortPlaceViewModel, CommentListBottomLongPortPlaceView> listener = onModelVisibilityStateChangedListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

}
