/*
 * Shows one full-width list row for a ContainerCounter item and a callback that takes a
 * ContainerCounter, using a ContainerShareListView that is built in code instead of from a layout
 * resource. Chained setters store the item, the callback and four lifecycle listeners, each after
 * calling onMutation(). Binding pushes the callback and the item into the view, either fully or
 * only where they differ from the previous model. Post-bind, visibility and unbind hooks forward
 * to whichever listeners are set. equals and hashCode compare the item by value, but compare the
 * listeners and the callback only by whether each one is set.
 */
package com.melritec.libcomment.ui.view;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.android.mdcomment.export.entity.ContainerCounter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

/**
 * 内容分享列表
 */
public class ContainerShareListViewModel extends EpoxyModel<ContainerShareListView> implements GeneratedModel<ContainerShareListView>, ContainerShareListViewBuilder {
    /**
     * These four listeners are called only from the matching hooks below; equals and hashCode look
     * only at whether each is null.
     */
    private OnModelBoundListener<ContainerShareListViewModel, ContainerShareListView> onBindListener;
    private OnModelUnboundListener<ContainerShareListViewModel, ContainerShareListView> onDetachedListener;
    private OnModelVisibilityStateChangedListener<ContainerShareListViewModel, ContainerShareListView> onVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<ContainerShareListViewModel, ContainerShareListView> onVisibilityChangedListener;
    /**
     * Sent to the view's setItem during bind; null at start and after reset.
     */
    @Nullable
    private ContainerCounter item_ContainerCounter = null;
    /**
     * Sent to setCallback during bind and cleared from the view in unbind; only whether it is null
     * affects equals, hashCode and the partial bind.
     */
    @Nullable
    private Function1<? super ContainerCounter, Unit> callback_Function1 = null;

    @Override
    public int hashCode() {
        // Worked example: with a base hash of 2, only onBindListener set, and a null item and
        // callback, the steps give 63, 1953, 60543, 1876833, 58181823 and 1803636513. A non-null
        // item adds its own hashCode at the fifth step instead of 0.
        int result = super.hashCode();
        result = 31 * result + (onBindListener != null ? 1 : 0);
        result = 31 * result + (onDetachedListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (item_ContainerCounter != null ? item_ContainerCounter.hashCode() : 0);
        result = 31 * result + (callback_Function1 != null ? 1 : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ContainerShareListViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ContainerShareListViewModel that = (ContainerShareListViewModel) o;
        // A model holding a different non-null listener still passes these checks; only a
        // set-versus-unset mismatch makes the models unequal.
        if ((onBindListener == null) != (that.onBindListener == null)) {
            return false;
        }
        if ((onDetachedListener == null) != (that.onDetachedListener == null)) {
            return false;
        }
        if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
            return false;
        }
        if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
            return false;
        }
        if (item_ContainerCounter != null ? !item_ContainerCounter.equals(that.item_ContainerCounter) : that.item_ContainerCounter != null) {
            return false;
        }
        return (callback_Function1 == null) == (that.callback_Function1 == null);
    }

    @Override
    public String toString() {
        // Only the item is printed; the listeners and the callback are left out.
        return "ContainerShareListViewModel_{item_ContainerCounter=" + item_ContainerCounter + "}" + super.toString();
    }

    @Override
    public ContainerShareListView buildView(ViewGroup parent) {
        // The row fills the parent's width and wraps its content's height; MarginLayoutParams lets
        // the parent apply margins.
        ContainerShareListView view = new ContainerShareListView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Any attempt to read a layout resource fails, because the view only ever comes from
        // buildView.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always takes every span, so in a grid with 3 spans it returns 3 and the row fills the
        // whole width.
        return totalSpanCount;
    }

    @Override
    public void bind(ContainerShareListView object) {
        super.bind(object);
        // The callback is set before the item, so both are on the view before handlePostBind calls
        // afterPropsSet.
        object.setCallback(callback_Function1);
        object.setItem(item_ContainerCounter);
    }

    @Override
    public void bind(ContainerShareListView object, EpoxyModel previousModel) {
        // A null previous model also fails instanceof, so it falls back to a full bind as well.
        if (!(previousModel instanceof ContainerShareListViewModel)) {
            bind(object);
            return;
        }
        ContainerShareListViewModel that = (ContainerShareListViewModel) previousModel;
        super.bind(object);
        // The callback is pushed only when one model has it and the other does not; replacing one
        // non-null callback with another skips this call.
        if ((callback_Function1 == null) != (that.callback_Function1 == null)) {
            object.setCallback(callback_Function1);
        }
        // Example: previous item A and new item null fails the null side's check, so setItem(null)
        // is called; equal non-null items skip the call.
        if (item_ContainerCounter != null ? !item_ContainerCounter.equals(that.item_ContainerCounter) : that.item_ContainerCounter != null) {
            object.setItem(item_ContainerCounter);
        }
    }

    @Override
    public ContainerShareListViewModel id(long id) {
        // Each id and display override calls the base method and returns this, so chained calls
        // keep this model's type.
        super.id(id);
        return this;
    }

    @Override
    public ContainerShareListViewModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public ContainerShareListViewModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ContainerShareListViewModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public ContainerShareListViewModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public ContainerShareListViewModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public ContainerShareListViewModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * 通过代码创建的View不支持布局资源
     *
     * @param layoutRes
     * @return
     */
    @Override
    public ContainerShareListViewModel layout(@LayoutRes int layoutRes) {
        // Always throws, matching getDefaultLayout, because the view is built in code.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public ContainerShareListViewModel hide() {
        super.hide();
        return this;
    }

    @Override
    public ContainerShareListViewModel show() {
        super.show();
        return this;
    }

    @Override
    public ContainerShareListViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public ContainerShareListViewModel onBind(OnModelBoundListener<ContainerShareListViewModel, ContainerShareListView> listener) {
        // Every setter calls onMutation() before writing, so the base model is told of each
        // change.
        onMutation();
        this.onBindListener = listener;
        return this;
    }

    @Override
    public ContainerShareListViewModel onUnbind(OnModelUnboundListener<ContainerShareListViewModel, ContainerShareListView> listener) {
        onMutation();
        this.onDetachedListener = listener;
        return this;
    }

    @Override
    public ContainerShareListViewModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ContainerShareListViewModel, ContainerShareListView> listener) {
        onMutation();
        this.onVisibilityStateChangedListener = listener;
        return this;
    }

    @Override
    public ContainerShareListViewModel onVisibilityChanged(OnModelVisibilityChangedListener<ContainerShareListViewModel, ContainerShareListView> listener) {
        onMutation();
        this.onVisibilityChangedListener = listener;
        return this;
    }

    @Override
    public ContainerShareListViewModel reset() {
        // Every field goes back to null before super.reset(), so a reused model starts with no
        // item, callback or listeners.
        onBindListener = null;
        onDetachedListener = null;
        onVisibilityStateChangedListener = null;
        onVisibilityChangedListener = null;
        item_ContainerCounter = null;
        callback_Function1 = null;
        super.reset();
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ContainerShareListView view) {
        // The listener is read into a local variable once, then called before the base class
        // handles the same event.
        OnModelVisibilityChangedListener<ContainerShareListViewModel, ContainerShareListView> listener = this.onVisibilityChangedListener;
        if (listener != null) {
            listener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ContainerShareListView view) {
        OnModelVisibilityStateChangedListener<ContainerShareListViewModel, ContainerShareListView> listener = this.onVisibilityStateChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void unbind(ContainerShareListView view) {
        // After the listener runs, the view's callback is cleared so the unbound view no longer
        // refers to it.
        super.unbind(view);
        OnModelUnboundListener<ContainerShareListViewModel, ContainerShareListView> listener = this.onDetachedListener;
        if (listener != null) {
            listener.onModelUnbound(this, view);
        }
        view.setCallback(null);
    }

    /**
     * Nothing needs to happen before binding.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, ContainerShareListView object, int position) {

    }

    @Override
    public void handlePostBind(ContainerShareListView object, int position) {
        OnModelBoundListener<ContainerShareListViewModel, ContainerShareListView> listener = this.onBindListener;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        // afterPropsSet runs last, after bind has set the callback and the item and after the
        // bound listener has run.
        object.afterPropsSet();
    }

    /**
     * 数据
     *
     * @param item
     * @return
     */
    @Override
    public ContainerShareListViewModel setContainerCounter(@Nullable ContainerCounter item) {
        // Replaces the item; it reaches the view on the next bind.
        onMutation();
        this.item_ContainerCounter = item;
        return this;
    }

    @Nullable
    public ContainerCounter getItem() {
        return item_ContainerCounter;
    }

    /**
     * 回调
     *
     * @param callback
     * @return
     */
    @Override
    public ContainerShareListViewModel setCounterListener(@Nullable Function1<? super ContainerCounter, Unit> callback) {
        // Replaces the callback; a change between two non-null callbacks is not seen by equals or
        // by the partial bind.
        onMutation();
        this.callback_Function1 = callback;
        return this;
    }

    @Nullable
    public Function1<? super ContainerCounter, Unit> getCallback() {
        return callback_Function1;
    }

    @Override
    protected int getViewType() {
        // Returns the constant 0 for this model instead of a value taken from a layout, since
        // getDefaultLayout throws.
        return 0;
    }

}
