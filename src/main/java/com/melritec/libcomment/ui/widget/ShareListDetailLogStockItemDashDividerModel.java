/*
 * Describes a full-width dash divider row for an Epoxy list that has no props of its own, only
 * four optional listeners. Callers chain the setters, and each one calls onMutation() before it
 * stores a listener. Epoxy builds the view in code with buildView, binds it through the base
 * class, and fires the listeners from the bind, unbind and visibility callbacks. equals and
 * hashCode look only at the base class state and at which listeners are set, and reset() nulls all
 * four listeners before the base reset.
 */
package com.melritec.libcomment.ui.widget;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class ShareListDetailLogStockItemDashDividerModel extends com.airbnb.epoxy.EpoxyModel<ShareListDetailLogStockItemDashDividerView>
        implements com.airbnb.epoxy.GeneratedModel<ShareListDetailLogStockItemDashDividerView>,
        ShareListDetailLogStockItemDashDividerModelBuilder {
    /**
     * Stored by onBind(listener) and called from handlePostBind with the adapter position; it
     * stays null unless set.
     */
    private com.airbnb.epoxy.OnModelBoundListener<ShareListDetailLogStockItemDashDividerModel, ShareListDetailLogStockItemDashDividerView> boundListener_Epoxy_GeneratedHook;
    /**
     * Stored by onUnbind(listener) and called at the end of unbind.
     */
    private OnModelUnboundListener<ShareListDetailLogStockItemDashDividerModel, ShareListDetailLogStockItemDashDividerView> unboundListener_Epoxy_GeneratedHook;
    /**
     * Set by onVisibilityStateChanged(listener) and fired from onVisibilityStateChanged(int, view).
     */
    private OnModelVisibilityStateChangedListener<ShareListDetailLogStockItemDashDividerModel, ShareListDetailLogStockItemDashDividerView> visibilityStateChangedListener_Epoxy_GeneratedHook;
    /**
     * Set by onVisibilityChanged(listener) and fired from the percentage-based
     * onVisibilityChanged callback.
     */
    private OnModelVisibilityChangedListener<ShareListDetailLogStockItemDashDividerModel, ShareListDetailLogStockItemDashDividerView> visibilityChangedListener_Epoxy_GeneratedHook;

    /**
     * Full bind: with no props, all it does is run the base bind.
     */
    @Override
    public void bind(ShareListDetailLogStockItemDashDividerView object) {
        super.bind(object);
    }

    @Override
    public void bind(ShareListDetailLogStockItemDashDividerView object, com.airbnb.epoxy.EpoxyModel previousModel) {
        // A previous model of another type, or null, gives nothing to diff against, so the full
        // bind path runs. With no props here, both paths reach super.bind(view).
        if (!(previousModel instanceof ShareListDetailLogStockItemDashDividerModel)) {
            bind(object);
            return;
        }
        super.bind(object);
    }

    @Override
    public ShareListDetailLogStockItemDashDividerView buildView(ViewGroup parent) {
        // Built in code from the parent's context, so no layout resource is involved and both
        // layout methods throw.
        ShareListDetailLogStockItemDashDividerView v = new ShareListDetailLogStockItemDashDividerView(parent.getContext());
        // A MATCH_PARENT width spans the parent, and WRAP_CONTENT leaves the height to the view.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.MATCH_PARENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT));
        return v;
    }

    /**
     * Runs after bind. Calling the bound listener is the only step here, so a null listener makes
     * this a no-op.
     */
    @Override
    public void handlePostBind(ShareListDetailLogStockItemDashDividerView object, int position) {
        com.airbnb.epoxy.OnModelBoundListener<ShareListDetailLogStockItemDashDividerModel, ShareListDetailLogStockItemDashDividerView> listener = boundListener_Epoxy_GeneratedHook;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
    }

    /**
     * Empty because there is no pre-bind work.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, ShareListDetailLogStockItemDashDividerView object, int position) {
    }

    /**
     * hide, the id overloads, show and spanSizeOverride forward to EpoxyModel and return this with
     * this class's type, so chains keep the model type.
     */
    @Override
    public ShareListDetailLogStockItemDashDividerModel hide() {
        super.hide();
        return this;
    }

    @Override
    public ShareListDetailLogStockItemDashDividerModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ShareListDetailLogStockItemDashDividerModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public ShareListDetailLogStockItemDashDividerModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ShareListDetailLogStockItemDashDividerModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public ShareListDetailLogStockItemDashDividerModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public ShareListDetailLogStockItemDashDividerModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    /**
     * Always throws, because the view comes from buildView.
     */
    @Override
    public ShareListDetailLogStockItemDashDividerModel layout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public ShareListDetailLogStockItemDashDividerModel onBind(com.airbnb.epoxy.OnModelBoundListener<ShareListDetailLogStockItemDashDividerModel, ShareListDetailLogStockItemDashDividerView> listener) {
        // onMutation() runs before the listener is stored, as it does in the other three listener
        // setters.
        onMutation();
        this.boundListener_Epoxy_GeneratedHook = listener;
        return this;
    }

    @Override
    public ShareListDetailLogStockItemDashDividerModel onUnbind(OnModelUnboundListener<ShareListDetailLogStockItemDashDividerModel, ShareListDetailLogStockItemDashDividerView> listener) {
        onMutation();
        this.unboundListener_Epoxy_GeneratedHook = listener;
        return this;
    }

    @Override
    public ShareListDetailLogStockItemDashDividerModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ShareListDetailLogStockItemDashDividerModel, ShareListDetailLogStockItemDashDividerView> listener) {
        onMutation();
        this.visibilityStateChangedListener_Epoxy_GeneratedHook = listener;
        return this;
    }

    @Override
    public ShareListDetailLogStockItemDashDividerModel onVisibilityChanged(OnModelVisibilityChangedListener<ShareListDetailLogStockItemDashDividerModel, ShareListDetailLogStockItemDashDividerView> listener) {
        onMutation();
        this.visibilityChangedListener_Epoxy_GeneratedHook = listener;
        return this;
    }

    /**
     * The listener, if set, sees the percentages and pixel sizes first, and the base class handles
     * the event afterwards.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ShareListDetailLogStockItemDashDividerView object) {
        if (visibilityChangedListener_Epoxy_GeneratedHook != null) {
            visibilityChangedListener_Epoxy_GeneratedHook.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    /**
     * Same order as the percentage callback: the state listener fires before the base class.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, ShareListDetailLogStockItemDashDividerView object) {
        if (visibilityStateChangedListener_Epoxy_GeneratedHook != null) {
            visibilityStateChangedListener_Epoxy_GeneratedHook.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    /**
     * With no props, two models can differ here only in base class state or in which listeners are
     * set. Two different listener objects that are both set still compare equal.
     */
    @Override
    @SuppressWarnings({"unchecked", "EqualsWhichDoesntCheckParameterClass"})
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ShareListDetailLogStockItemDashDividerModel)) return false;
        if (!super.equals(o)) return false;
        ShareListDetailLogStockItemDashDividerModel that = (ShareListDetailLogStockItemDashDividerModel) o;
        if ((boundListener_Epoxy_GeneratedHook == null) != (that.boundListener_Epoxy_GeneratedHook == null)) {
            return false;
        }
        if ((unboundListener_Epoxy_GeneratedHook == null) != (that.unboundListener_Epoxy_GeneratedHook == null)) {
            return false;
        }
        if ((visibilityStateChangedListener_Epoxy_GeneratedHook == null) != (that.visibilityStateChangedListener_Epoxy_GeneratedHook == null)) {
            return false;
        }
        if ((visibilityChangedListener_Epoxy_GeneratedHook == null) != (that.visibilityChangedListener_Epoxy_GeneratedHook == null)) {
            return false;
        }
        return true;
    }

    /**
     * Each listener adds 1 when set and 0 when not, matching equals. With base hash h and only the
     * unbound listener set, the steps give 31h, then 31·31h+1, then two more multiplications by 31
     * with 0 added.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener_Epoxy_GeneratedHook != null ? 1 : 0);
        result = 31 * result + (unboundListener_Epoxy_GeneratedHook != null ? 1 : 0);
        result = 31 * result + (visibilityStateChangedListener_Epoxy_GeneratedHook != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener_Epoxy_GeneratedHook != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The braces are empty because there are no props, and the base class text follows them.
        return "ShareListDetailLogStockItemDashDividerViewModel_{}" + super.toString();
    }

    /**
     * The base unbind runs first, and then the unbound listener, if set.
     */
    @Override
    public void unbind(ShareListDetailLogStockItemDashDividerView object) {
        super.unbind(object);
        if (unboundListener_Epoxy_GeneratedHook != null) {
            unboundListener_Epoxy_GeneratedHook.onModelUnbound(this, object);
        }
    }

    /**
     * Nulls all four listeners, then runs the base reset, which leaves no state of this class
     * behind.
     */
    @Override
    public ShareListDetailLogStockItemDashDividerModel reset() {
        boundListener_Epoxy_GeneratedHook = null;
        unboundListener_Epoxy_GeneratedHook = null;
        visibilityStateChangedListener_Epoxy_GeneratedHook = null;
        visibilityChangedListener_Epoxy_GeneratedHook = null;
        super.reset();
        return this;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Any call asking this model for a default layout fails with
        // UnsupportedOperationException.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public ShareListDetailLogStockItemDashDividerModel show() {
        super.show();
        return this;
    }

    @Override
    public ShareListDetailLogStockItemDashDividerModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public ShareListDetailLogStockItemDashDividerModel spanSizeOverride(@Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    /**
     * Returns the full span count, so the row fills a whole grid line; with 4 spans it takes all
     * 4.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * Returns 0 because there is no layout id on which to base a view type.
     */
    @Override
    protected int getViewType() {
        return 0;
    }
}
