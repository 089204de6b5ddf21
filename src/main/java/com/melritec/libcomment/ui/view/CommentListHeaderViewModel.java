/*
 * Holds the header label and count for one row of an Epoxy list and copies them into a
 * CommentListHeaderView when the row is bound. Callers fill it through chained setters, and Epoxy
 * compares models with equals and hashCode to decide whether a rebind is needed. When the row last
 * showed a model of this type, bind(view, previousModel) pushes only the values that changed. The
 * four optional listeners are called around bind, unbind and visibility changes, but in equality
 * they count only as set or unset. getSpanSize gives the row the full width of a grid.
 */
package com.melritec.libcomment.ui.view;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.libcomment.R;

import org.jetbrains.annotations.Nullable;

/**
 * Epoxy model for CommentListHeaderView, inflated from view_comment_list_header. It carries two
 * properties: text, set through setLabel, and likeNum, set through setCount. Each setter calls onMutation()
 * before it changes the field.
 */
public class CommentListHeaderViewModel extends com.airbnb.epoxy.EpoxyModel<CommentListHeaderView> implements com.airbnb.epoxy.GeneratedModel<CommentListHeaderView>, CommentListHeaderViewModelBuilder {

    /**
     * Optional callbacks, each null until its setter runs. handlePostBind, unbind and the two
     * visibility hooks call them only when they are non-null.
     */
    private com.airbnb.epoxy.OnModelBoundListener<CommentListHeaderViewModel, CommentListHeaderView> onBindListener;
    private com.airbnb.epoxy.OnModelUnboundListener<CommentListHeaderViewModel, CommentListHeaderView> onUnbindListener;
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<CommentListHeaderViewModel, CommentListHeaderView> onVisibilityStateChangedListener;
    private com.airbnb.epoxy.OnModelVisibilityChangedListener<CommentListHeaderViewModel, CommentListHeaderView> onVisibilityChangedListener;
    /**
     * Label text. It is null until setLabel runs, and bind(view) passes a null value to the view
     * unchanged.
     */
    @Nullable
    private String text = null;
    /**
     * Count sent through view.setLikeNum. It is 0 until setCount is called and again after
     * reset().
     */
    private int likeNum = 0;

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // This model has a layout resource, so layout(int) accepts a resource id here.
        return R.layout.view_comment_list_header;
    }

    /**
     * With a previous model of the same type, only a likeNum or text that differs is pushed to the
     * view. Any other previous model gets a full push through bind(view).
     */
    @Override
    public void bind(CommentListHeaderView view, com.airbnb.epoxy.EpoxyModel previousModel) {
        // Epoxy passes the model that was bound before. A null fails instanceof just like a model
        // of another type, so both cases push every property through bind(view).
        if (!(previousModel instanceof CommentListHeaderViewModel)) {
            this.bind(view);
        } else {
            CommentListHeaderViewModel that = (CommentListHeaderViewModel)previousModel;
            // Calls the superclass bind(view), so the per-field diff below is not replaced by a full push.
            super.bind(view);
            // likeNum is a primitive, so a plain != decides: 3 after 3 sends nothing, and 4 after
            // 3 sends 4.
            if (this.likeNum != that.likeNum) {
                view.setLikeNum(this.likeNum);
            }

            // Null-aware text comparison: "a" after "a" sends nothing and "b" after "a" sends "b".
            // null after "a" sends null so the old label is replaced, and null after null sends
            // nothing.
            if (this.text != null) {
                if (!this.text.equals(that.text)) {
                    view.setText(this.text);
                }
            } else if (that.text != null) {
                view.setText(this.text);
            }

        }
    }

    @Override
    public void bind(CommentListHeaderView view) {
        // Full push: the base bind runs first, then likeNum and text are sent without any
        // comparison. The view ends up matching this model whatever it showed before.
        super.bind(view);
        view.setLikeNum(this.likeNum);
        view.setText(this.text);
    }

    @Override
    public void handlePostBind(CommentListHeaderView view, int position) {
        // Runs once the properties are in the view, so the bound listener sees them. afterPropsSet
        // is called last, after that listener has returned.
        OnModelBoundListener<CommentListHeaderViewModel, CommentListHeaderView> listener = this.onBindListener;
        if (listener != null) {
            listener.onModelBound(this, view, position);
        }

        view.afterPropsSet();
    }

    @Override
    public void onVisibilityStateChanged(int currentVisibilityState, CommentListHeaderView view) {
        // The caller's listener is told before the base class handles the new visibility state,
        // and onVisibilityChanged uses the same order.
        OnModelVisibilityStateChangedListener<CommentListHeaderViewModel, CommentListHeaderView> listener = this.onVisibilityStateChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, view, currentVisibilityState);
        }

        super.onVisibilityStateChanged(currentVisibilityState, view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CommentListHeaderView view) {
        OnModelVisibilityChangedListener<CommentListHeaderViewModel, CommentListHeaderView> listener = this.onVisibilityChangedListener;
        if (listener != null) {
            listener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }

        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    /**
     * No work is needed before bind for this model.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, CommentListHeaderView object, int position) {

    }

    @Override
    public void unbind(CommentListHeaderView view) {
        // The base unbind runs before the unbind listener, the reverse of the listener-first order
        // in the visibility hooks.
        super.unbind(view);
        OnModelUnboundListener<CommentListHeaderViewModel, CommentListHeaderView> listener = this.onUnbindListener;
        if (listener != null) {
            listener.onModelUnbound(this, view);
        }
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Uses every span of the grid: with 3 spans the header takes all 3 at any position.
        return totalSpanCount;
    }

    @Override
    public CommentListHeaderViewModel hide() {
        super.hide();
        return this;
    }

    /**
     * Each id setter forwards to the matching EpoxyModel.id overload and returns this typed model
     * so calls can chain. The id(...) overrides near the end route back to these setters.
     */
    @Override
    public CommentListHeaderViewModel setId(long id) {
        super.id(id);
        return this;
    }

    @Override
    public CommentListHeaderViewModel setIdPair(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public CommentListHeaderViewModel setIdString(@Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public CommentListHeaderViewModel setIdStringAndLong(@Nullable CharSequence id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public CommentListHeaderViewModel setIdStrings(@Nullable CharSequence id1, @Nullable CharSequence... rest) {
        super.id(id1, rest);
        return this;
    }

    @Override
    public CommentListHeaderViewModel setIds(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    /**
     * Stores a layout resource in the base model. getDefaultLayout supplies
     * view_comment_list_header when none is given.
     */
    @Override
    public CommentListHeaderViewModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof CommentListHeaderViewModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            CommentListHeaderViewModel that = (CommentListHeaderViewModel)o;
            // Listeners are compared only as set or unset. Two models with different non-null bind
            // listeners are still equal, so a new listener alone does not make the models differ.
            if ((this.onBindListener == null) != (that.onBindListener == null)) {
                return false;
            } else if ((this.onUnbindListener == null) != (that.onUnbindListener == null)) {
                return false;
            } else if ((this.onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
                return false;
            } else if ((this.onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
                return false;
            } else {
                // Same null-aware rule as in bind: both null is equal, and one null is not.
                if (this.text != null) {
                    if (!this.text.equals(that.text)) {
                        return false;
                    }
                } else if (that.text != null) {
                    return false;
                }

                return this.likeNum == that.likeNum;
            }
        }
    }

    @Override
    public int hashCode() {
        // Mirrors equals so that equal models hash alike. Each step is 31 * result plus a field's
        // hash, and a listener adds 1 when set. With text null and likeNum 5, the last two steps
        // add 0 and then 5.
        int result = super.hashCode();
        result = 31 * result + (this.onBindListener != null ? 1 : 0);
        result = 31 * result + (this.onUnbindListener != null ? 1 : 0);
        result = 31 * result + (this.onVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (this.onVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (this.text != null ? this.text.hashCode() : 0);
        result = 31 * result + this.likeNum;
        return result;
    }

    /**
     * Resets the listeners, sets text to null and likeNum to 0, then calls the superclass reset().
     */
    @Override
    public CommentListHeaderViewModel reset() {
        this.onBindListener = null;
        this.onUnbindListener = null;
        this.onVisibilityStateChangedListener = null;
        this.onVisibilityChangedListener = null;
        this.text = null;
        this.likeNum = 0;
        super.reset();
        return this;
    }

    @Override
    public CommentListHeaderViewModel show() {
        super.show();
        return this;
    }

    @Override
    public CommentListHeaderViewModel show(boolean hide) {
        super.show(hide);
        return this;
    }

    @Override
    public CommentListHeaderViewModelBuilder setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback value) {
        // Builder-typed alias that stores the callback through spanSizeOverride and returns this
        // model as the builder interface.
        return this.spanSizeOverride(value);
    }

    @Override
    public CommentListHeaderViewModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback value) {
        super.spanSizeOverride(value);
        return this;
    }

    @Nullable
    public String getText() {
        return text;
    }

    public int getLikeNum() {
        return likeNum;
    }

    @Override
    public CommentListHeaderViewModel setLabel(@Nullable String text) {
        // If onMutation() throws, the field keeps its old value, because the write comes after the
        // call.
        this.onMutation();
        this.text = text;
        return this;
    }

    @Override
    public CommentListHeaderViewModel setCount(int likeNum) {
        this.onMutation();
        this.likeNum = likeNum;
        return this;
    }

    @Override
    public CommentListHeaderViewModel setOnBind(OnModelBoundListener<CommentListHeaderViewModel, CommentListHeaderView> onBindListener) {
        this.onMutation();
        // Setting or clearing a listener changes equals and hashCode, but swapping one non-null
        // listener for another changes neither.
        this.onBindListener = onBindListener;
        return this;
    }

    @Override
    public CommentListHeaderViewModel setOnUnbind(OnModelUnboundListener<CommentListHeaderViewModel, CommentListHeaderView> onUnbindListener) {
        this.onMutation();
        this.onUnbindListener = onUnbindListener;
        return this;
    }

    @Override
    public CommentListHeaderViewModel setOnVisibilityChanged(OnModelVisibilityChangedListener<CommentListHeaderViewModel, CommentListHeaderView> onVisibilityChangedListener) {
        this.onMutation();
        this.onVisibilityChangedListener = onVisibilityChangedListener;
        return this;
    }

    @Override
    public CommentListHeaderViewModel setOnVisibilityStateChanged(OnModelVisibilityStateChangedListener<CommentListHeaderViewModel, CommentListHeaderView> onVisibilityStateChangedListener) {
        this.onMutation();
        this.onVisibilityStateChangedListener = onVisibilityStateChangedListener;
        return this;
    }

    @Override
    public String toString() {
        // Lists text and likeNum, then appends the base model's own string.
        return "CommentListHeaderViewModel_{text_String=" + this.text + ", likeNum_Int=" + this.likeNum + "}" + super.toString();
    }

    @Override
    public com.airbnb.epoxy.EpoxyModel id(long id) {
        // Each base id(...) overload is routed to the matching typed setter, so even callers of
        // the base API get this model back.
        return this.setId(id);
    }

    @Override
    public com.airbnb.epoxy.EpoxyModel id(long id, long id2) {
        return this.setIdPair(id, id2);
    }

    @Override
    public com.airbnb.epoxy.EpoxyModel id(@Nullable CharSequence id) {
        return this.setIdString(id);
    }

    @Override
    public com.airbnb.epoxy.EpoxyModel id(@Nullable CharSequence id1, long id2) {
        return this.setIdStringAndLong(id1, id2);
    }

    @Override
    public com.airbnb.epoxy.EpoxyModel id(@Nullable CharSequence id1, @Nullable CharSequence[] rest) {
        return this.setIdStrings(id1, rest);
    }

    @Override
    public com.airbnb.epoxy.EpoxyModel id(@Nullable Number[] ids) {
        return this.setIds(ids);
    }

}
