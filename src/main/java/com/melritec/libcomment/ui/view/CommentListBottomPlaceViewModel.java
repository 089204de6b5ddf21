/*
 * An Epoxy model for a CommentListBottomPlaceView that is built in code rather than inflated,
 * carrying a single noMore flag plus optional bind, unbind and visibility listeners. Each setter
 * calls onMutation before writing a field and returns the model for chaining. bind pushes the flag
 * onto the view, and the two-argument bind compares against the previously bound model so the flag
 * reaches the view only when it changed. After each bind, handlePostBind calls the bound listener
 * and then view.afterPropsSet. equals and hashCode look at the flag's value but only at whether
 * each listener is set, and reset returns every field to its default.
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

public class CommentListBottomPlaceViewModel extends EpoxyModel<CommentListBottomPlaceView> implements GeneratedModel<CommentListBottomPlaceView>, CommentListBottomPlaceViewModelBuilder {
    private OnModelBoundListener<CommentListBottomPlaceViewModel, CommentListBottomPlaceView> onBindListener;
    private OnModelUnboundListener<CommentListBottomPlaceViewModel, CommentListBottomPlaceView> onUnbindListener;
    private OnModelVisibilityStateChangedListener<CommentListBottomPlaceViewModel, CommentListBottomPlaceView> onVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<CommentListBottomPlaceViewModel, CommentListBottomPlaceView> onVisibilityChangedListener;
    /**
     * Defaults to false, and reset puts it back to false.
     */
    private boolean noMore_Boolean = false;

    @Override
    public void bind(CommentListBottomPlaceView object) {
        super.bind(object);
        // A full bind always applies the flag, because a recycled view may still show the value
        // from the model it held before.
        object.setNoMore(this.noMore_Boolean);
    }

    @Override
    public void bind(final CommentListBottomPlaceView object, EpoxyModel previousModel) {
        // Without a previous model of this same class there is nothing to compare against, so this
        // falls back to the full bind.
        if (!(previousModel instanceof CommentListBottomPlaceViewModel)) {
            this.bind(object);
        } else {
            CommentListBottomPlaceViewModel that = (CommentListBottomPlaceViewModel)previousModel;
            super.bind(object);
            // Partial rebind: setNoMore is called only on a change. For example, previous true and
            // current true skip the call, while previous false and current true call
            // setNoMore(true).
            if (this.noMore_Boolean != that.noMore_Boolean) {
                object.setNoMore(this.noMore_Boolean);
            }

        }
    }

    @Override
    public CommentListBottomPlaceView buildView(ViewGroup parent) {
        CommentListBottomPlaceView view = new CommentListBottomPlaceView(parent.getContext());
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the view spans the row and
        // takes its content's height.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    @Override
    public void handlePostBind(CommentListBottomPlaceView view, int position) {
        if (this.onBindListener != null) {
            // The bound listener runs before afterPropsSet, so whatever the view does there
            // happens after the listener returns.
            this.onBindListener.onModelBound(this, view, position);
        }

        view.afterPropsSet();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, CommentListBottomPlaceView view, int position) {
    }

    @Override
    public CommentListBottomPlaceViewModel hide() {
        super.hide();
        return this;
    }

    @Override
    public CommentListBottomPlaceViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public CommentListBottomPlaceViewModel idPair(long id, long index) {
        super.id(id, index);
        return this;
    }

    @Override
    public CommentListBottomPlaceViewModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public CommentListBottomPlaceViewModel idWithIndex(@Nullable CharSequence key, long index) {
        super.id(key, index);
        return this;
    }

    @Override
    public CommentListBottomPlaceViewModel idsWithStrings(@Nullable CharSequence key, @Nullable CharSequence... keys) {
        super.id(key, keys);
        return this;
    }

    @Override
    public CommentListBottomPlaceViewModel ids(@Nullable Number... keys) {
        super.id(keys);
        return this;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // The view always comes from buildView, so there is no layout resource to give.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public CommentListBottomPlaceViewModel layout(@LayoutRes int value) {
        // Setting a layout always throws, for the same reason getDefaultLayout does.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public CommentListBottomPlaceViewModel setNoMore(boolean noMore) {
        // onMutation runs before the write so Epoxy can check that this model may still be
        // changed.
        this.onMutation();
        this.noMore_Boolean = noMore;
        return this;
    }

    public boolean getNoMore() {
        return this.noMore_Boolean;
    }

    @Override
    public CommentListBottomPlaceViewModel onBind(OnModelBoundListener<CommentListBottomPlaceViewModel, CommentListBottomPlaceView> listener) {
        this.onMutation();
        this.onBindListener = listener;
        return this;
    }

    @Override
    public CommentListBottomPlaceViewModel onUnbind(OnModelUnboundListener<CommentListBottomPlaceViewModel, CommentListBottomPlaceView> listener) {
        this.onMutation();
        this.onUnbindListener = listener;
        return this;
    }

    @Override
    public CommentListBottomPlaceViewModel onVisibilityChanged(OnModelVisibilityChangedListener<CommentListBottomPlaceViewModel, CommentListBottomPlaceView> listener) {
        this.onMutation();
        this.onVisibilityChangedListener = listener;
        return this;
    }

    @Override
    public CommentListBottomPlaceViewModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<CommentListBottomPlaceViewModel, CommentListBottomPlaceView> listener) {
        this.onMutation();
        this.onVisibilityStateChangedListener = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CommentListBottomPlaceView view) {
        if (this.onVisibilityChangedListener != null) {
            // The caller's listener runs first, then the superclass handler.
            this.onVisibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }

        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, CommentListBottomPlaceView view) {
        if (this.onVisibilityStateChangedListener != null) {
            this.onVisibilityStateChangedListener.onVisibilityStateChanged(this, view, visibilityState);
        }

        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void unbind(CommentListBottomPlaceView view) {
        // The superclass unbind runs before the caller's listener is told.
        super.unbind(view);
        if (this.onUnbindListener != null) {
            this.onUnbindListener.onModelUnbound(this, view);
        }

    }

    @Override
    public CommentListBottomPlaceViewModel show() {
        super.show();
        return this;
    }

    @Override
    public CommentListBottomPlaceViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public CommentListBottomPlaceViewModel reset() {
        // Every field is cleared before super.reset, so a reused model starts from the same state
        // as a new one.
        this.onBindListener = null;
        this.onUnbindListener = null;
        this.onVisibilityStateChangedListener = null;
        this.onVisibilityChangedListener = null;
        this.noMore_Boolean = false;
        super.reset();
        return this;
    }

    @Override
    protected int getViewType() {
        // Returns 0 instead of a layout id, since this model has no layout resource.
        return 0;
    }

    @Override
    public CommentListBottomPlaceViewModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    // The remaining EpoxyModel id overloads delegate to the builder methods.
    @Override
    public EpoxyModel id(long id, long index) {
        return this.idPair(id, index);
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes every span of a grid, so the view fills a whole row; with 3 spans it returns 3.
        return totalSpanCount;
    }

    @Override
    public int hashCode() {
        // Each listener adds only 1 or 0 for set or unset, so swapping one non-null listener for
        // another leaves the hash unchanged.
        int result = super.hashCode();
        result = 31 * result + (this.onBindListener != null ? 1 : 0);
        result = 31 * result + (this.onUnbindListener != null ? 1 : 0);
        result = 31 * result + (this.onVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (this.onVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (this.noMore_Boolean ? 1 : 0);
        return result;
    }

    @Override
    public EpoxyModel id(@Nullable CharSequence key, long index) {
        return this.idWithIndex(key, index);
    }

    @Override
    public EpoxyModel id(@Nullable CharSequence key, @Nullable CharSequence[] keys) {
        return this.idsWithStrings(key, keys);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof CommentListBottomPlaceViewModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            CommentListBottomPlaceViewModel that = (CommentListBottomPlaceViewModel)o;
            // Listeners are compared only by whether each one is set, matching hashCode.
            if (this.onBindListener == null != (that.onBindListener == null)) {
                return false;
            } else if (this.onUnbindListener == null != (that.onUnbindListener == null)) {
                return false;
            } else if (this.onVisibilityStateChangedListener == null != (that.onVisibilityStateChangedListener == null)) {
                return false;
            } else if (this.onVisibilityChangedListener == null != (that.onVisibilityChangedListener == null)) {
                return false;
            } else {
                // The final check: both models are equal only when their noMore flags match.
                return this.noMore_Boolean != that.noMore_Boolean ? false : true;
            }
        }
    }

    @Override
    public EpoxyModel id(@Nullable Number[] keys) {
        return this.ids(keys);
    }

    @Override
    public String toString() {
        // Only the flag is printed, followed by the superclass text.
        return "CommentListBottomPlaceViewModel_{noMore_Boolean=" + this.noMore_Boolean + "}" + super.toString();
    }
}
