/*
 * An Epoxy model that builds an IndustryMapItemView in code and carries a SameIndustryChain node,
 * an optional show type, a group-space flag and an item-click callback. Each setter calls
 * onMutation before storing, so Epoxy can check edits to a model it already holds. A bind copies
 * these values onto the view. Afterwards, handlePostBind fires the bound listener and then calls
 * view.updateUi, so the view redraws only after every property is in place. On unbind the click
 * callback is removed. equals and hashCode treat each listener and callback only as present or
 * absent, so models differing only in which listener they hold count as equal.
 */
package com.melritec.market.mvvm.ui.widget;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.melritec.market.mvvm.entity.SameIndustryChain;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

/**
 * 产业图
 * 产业链视图 model
 */
public class IndustryMapItemViewModel extends EpoxyModel<IndustryMapItemView> implements GeneratedModel<IndustryMapItemView>, IndustryMapItemViewModelBuilder {
    /**
     * These four listeners are optional hooks into the bind, unbind and visibility callbacks
     * below; each is checked for null before use.
     */
    private OnModelBoundListener<IndustryMapItemViewModel, IndustryMapItemView> boundListener;
    private com.airbnb.epoxy.OnModelUnboundListener<IndustryMapItemViewModel, IndustryMapItemView> unboundListener;
    private OnModelVisibilityStateChangedListener<IndustryMapItemViewModel, IndustryMapItemView> visibilityStateChangedListener;
    private com.airbnb.epoxy.OnModelVisibilityChangedListener<IndustryMapItemViewModel, IndustryMapItemView> visibilityChangedListener;
    /**
     * The data shown by the view; null is allowed and is passed through to the view as is.
     */
    @Nullable
    private SameIndustryChain node = null;
    @Nullable
    private Integer showType = null;
    private boolean showGroupSpace = false;
    @Nullable
    private Function1<? super SameIndustryChain, Unit> itemClickListener = null;

    /**
     * Returns a fixed type instead of one derived from a layout id, because getDefaultLayout
     * throws for this model.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    /**
     * Always spans the whole row, e.g. in a grid of 3 spans this returns 3, so the item never
     * shares a row.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public IndustryMapItemViewModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public IndustryMapItemViewModelBuilder setSpanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        // Delegates to spanSizeOverride so that the builder call and the base-class call store the override in
        // one place.
        return spanSizeOverride(spanSizeOverride);
    }

    @Override
    public IndustryMapItemViewModel setItemClickListener(@Nullable Function1<? super SameIndustryChain, Unit> onItemClick) {
        // onMutation runs before the field changes, so a rejected edit leaves the stored value
        // untouched.
        onMutation();
        itemClickListener = onItemClick;
        return this;
    }

    @Nullable
    public Function1<? super SameIndustryChain, Unit> getItemClickListener() {
        return itemClickListener;
    }

    @Nullable
    public SameIndustryChain getNode() {
        return node;
    }

    @Override
    public IndustryMapItemViewModel setNode(@Nullable SameIndustryChain node) {
        onMutation();
        this.node = node;
        return this;
    }

    @Override
    public IndustryMapItemViewModel setShowType(@Nullable Integer showType) {
        onMutation();
        this.showType = showType;
        return this;
    }

    @Nullable
    public Integer getShowType() {
        return showType;
    }

    @Override
    public IndustryMapItemViewModel setShowGroupSpace(boolean showGroupSpace) {
        onMutation();
        this.showGroupSpace = showGroupSpace;
        return this;
    }

    public boolean getShowGroupSpace() {
        return showGroupSpace;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // The view is built in code by buildView, so there is no layout id to return and any call here
        // throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Overridden only to refuse a layout id, since the view comes from buildView.
     */
    @Override
    public IndustryMapItemViewModel layout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public IndustryMapItemView buildView(ViewGroup parent) {
        // Width fills the parent and height wraps content; MarginLayoutParams allows margins to be
        // set on the item later.
        IndustryMapItemView view = new IndustryMapItemView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void unbind(IndustryMapItemView view) {
        // After the unbound listener runs, the click callback is cleared so a recycled view does
        // not keep calling back into the data of this model.
        super.unbind(view);
        com.airbnb.epoxy.OnModelUnboundListener<IndustryMapItemViewModel, IndustryMapItemView> unboundListener = this.unboundListener;
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, view);
        }
        view.setItemClickListener(null);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, IndustryMapItemView view) {
        // The listener is called before super.onVisibilityStateChanged, so it sees the state from before the base class
        // handles the change.
        if (this.visibilityStateChangedListener != null) {
            this.visibilityStateChangedListener.onVisibilityStateChanged(this, view, visibilityState);
        }

        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void bind(IndustryMapItemView view) {
        super.bind(view);
        // Properties are set in this order, but the view is only asked to redraw later in
        // handlePostBind via updateUi.
        view.setItemClickListener(itemClickListener);
        view.setNode(node);
        view.setShowType(showType);
        view.setShowGroupSpace(showGroupSpace);
    }

    @Override
    public void handlePostBind(IndustryMapItemView view, int position) {
        // The bound listener runs before updateUi, so it sees the view with new values set but not
        // yet redrawn.
        if (this.boundListener != null) {
            this.boundListener.onModelBound(this, view, position);
        }
        view.updateUi();
    }

    /**
     * Left empty: this model needs no work before bind.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, IndustryMapItemView view, int position) {
    }

    // Rebinds only the properties that differ from the previously bound model
    @Override
    public void bind(IndustryMapItemView view, EpoxyModel previousModel) {
        // With no comparable previous model, every property is pushed by the full bind.
        if (!(previousModel instanceof IndustryMapItemViewModel)) {
            this.bind(view);
            return;
        }

        IndustryMapItemViewModel that = (IndustryMapItemViewModel) previousModel;
        // The callback is re-set only when it changes between null and non-null, matching how
        // equals compares it by presence.
        super.bind(view);
        if ((itemClickListener == null) != (that.itemClickListener == null)) {
            view.setItemClickListener(itemClickListener);
        }
        // The node is re-set only when it is not equal to the previous one; e.g. two equal nodes
        // skip setNode, while null against non-null always re-sets it.
        if (node != null ? !node.equals(that.node) : that.node != null) {
            view.setNode(node);
        }
        if (showType != null ? !showType.equals(that.showType) : that.showType != null) {
            view.setShowType(showType);
        }
        // Even when nothing differs, handlePostBind still calls updateUi after this method.
        if (showGroupSpace != that.showGroupSpace) {
            view.setShowGroupSpace(showGroupSpace);
        }
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, IndustryMapItemView view) {
        // As with the state callback, the listener runs before the base class handles the change.
        if (this.visibilityChangedListener != null) {
            this.visibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public IndustryMapItemViewModel reset() {
        // Every field returns to its declared initial value, so a reset model equals a freshly
        // built one apart from state held by the base class.
        this.boundListener = null;
        this.unboundListener = null;
        this.visibilityStateChangedListener = null;
        this.visibilityChangedListener = null;
        node = null;
        showType = null;
        showGroupSpace = false;
        itemClickListener = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object other) {
        // Same instance, class and base-class state are checked first, then each field in turn;
        // the first difference returns false.
        if (other == this) {
            return true;
        } else if (!(other instanceof IndustryMapItemViewModel)) {
            return false;
        } else if (!super.equals(other)) {
            return false;
        } else {
            IndustryMapItemViewModel that = (IndustryMapItemViewModel) other;
            // Listeners count only as present or absent, so two models with different non-null
            // bound listeners still match here.
            if ((boundListener == null) != (that.boundListener == null)) {
                return false;
            } else if ((unboundListener == null) != (that.unboundListener == null)) {
                return false;
            } else if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
                return false;
            } else if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
                return false;
            } else if (node != null ? !node.equals(that.node) : that.node != null) {
                return false;
            } else if (showType != null ? !showType.equals(that.showType) : that.showType != null) {
                return false;
            } else if (showGroupSpace != that.showGroupSpace) {
                return false;
            }
            if ((itemClickListener == null) != (that.itemClickListener == null)) {
                return false;
            }
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Mirrors equals: each listener adds 1 or 0, so models that equals treats as equal also
        // get the same hash.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (node != null ? node.hashCode() : 0);
        result = 31 * result + (showType != null ? showType.hashCode() : 0);
        result = 31 * result + (showGroupSpace ? 1 : 0);
        result = 31 * result + (itemClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Listeners and the click callback are left out; only the three data fields and the
        // base-class text appear.
        return "IndustryMapItemViewModel_{" +
                "node_SameIndustryChain=" + node +
                ", showType_Integer=" + showType +
                ", showGroupSpace_Boolean=" + showGroupSpace +
                "}" + super.toString();
    }

    /**
     * Each id overload defers to the base class and returns this model, so it keeps the chain
     * typed as IndustryMapItemViewModel.
     */
    @Override
    public IndustryMapItemViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public IndustryMapItemViewModel id(long id, long id2) {
        super.id(id, id2);
        return this;
    }

    @Override
    public IndustryMapItemViewModel id(@androidx.annotation.Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public IndustryMapItemViewModel id(@androidx.annotation.Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public IndustryMapItemViewModel id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public IndustryMapItemViewModel id(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    /**
     * Listener setters also call onMutation, since a change in whether a listener is present
     * changes equals and hashCode.
     */
    @Override
    public IndustryMapItemViewModel onBind(OnModelBoundListener<IndustryMapItemViewModel, IndustryMapItemView> boundListener) {
        onMutation();
        this.boundListener = boundListener;
        return this;
    }

    @Override
    public IndustryMapItemViewModel onUnbind(com.airbnb.epoxy.OnModelUnboundListener<IndustryMapItemViewModel, IndustryMapItemView> unboundListener) {
        onMutation();
        this.unboundListener = unboundListener;
        return this;
    }

    @Override
    public IndustryMapItemViewModel onVisibilityChanged(com.airbnb.epoxy.OnModelVisibilityChangedListener<IndustryMapItemViewModel, IndustryMapItemView> visibilityChangedListener) {
        onMutation();
        this.visibilityChangedListener = visibilityChangedListener;
        return this;
    }

    @Override
    public IndustryMapItemViewModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<IndustryMapItemViewModel, IndustryMapItemView> visibilityStateChangedListener) {
        onMutation();
        this.visibilityStateChangedListener = visibilityStateChangedListener;
        return this;
    }

    /**
     * show, show(boolean) and hide defer to the base class and return this model, keeping the
     * concrete type for chaining.
     */
    @Override
    public IndustryMapItemViewModel show() {
        super.show();
        return this;
    }

    @Override
    public IndustryMapItemViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public IndustryMapItemViewModel hide() {
        super.hide();
        return this;
    }

    // Base class id methods forward to the builder id methods
}
