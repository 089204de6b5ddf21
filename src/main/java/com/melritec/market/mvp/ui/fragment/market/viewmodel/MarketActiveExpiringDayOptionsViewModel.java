/*
 * An Epoxy model that builds a MarketActiveExpiringDayOptionsView in code and holds no display
 * attributes of its own, only four optional lifecycle listeners. Each listener setter calls
 * onMutation before storing its listener and returns the model, so calls can be chained. Binding
 * leaves the view to the base class. Unbind, post-bind and the two visibility callbacks hand the
 * model and view to the matching listener when one is set. Equality and hashing look only at
 * whether each listener is present, on top of the base fields.
 */
package com.melritec.market.mvp.ui.fragment.market.viewmodel;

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

public class MarketActiveExpiringDayOptionsViewModel extends EpoxyModel<MarketActiveExpiringDayOptionsView> implements GeneratedModel<MarketActiveExpiringDayOptionsView>, MarketActiveExpiringDayOptionsViewModelBuilder {
    /**
     * Set by onBind and called from handlePostBind with the adapter position once binding is done;
     * while null, nothing is called.
     */
    private OnModelBoundListener<MarketActiveExpiringDayOptionsViewModel, MarketActiveExpiringDayOptionsView> boundListener_EpoxyGeneratedModel;
    /**
     * Set by onUnbind and called from unbind after the base class has unbound the view.
     */
    private OnModelUnboundListener<MarketActiveExpiringDayOptionsViewModel, MarketActiveExpiringDayOptionsView> unboundListener_EpoxyGeneratedModel;
    /**
     * Set by the onVisibilityStateChanged(listener) overload and read by the
     * onVisibilityStateChanged(int, view) callback.
     */
    private OnModelVisibilityStateChangedListener<MarketActiveExpiringDayOptionsViewModel, MarketActiveExpiringDayOptionsView> visibilityStateListener_EpoxyGeneratedModel;
    private OnModelVisibilityChangedListener<MarketActiveExpiringDayOptionsViewModel, MarketActiveExpiringDayOptionsView> visibilityListener_EpoxyGeneratedModel;

    /**
     * Runs the base unbind first, then gives the still-attached view to the unbound listener if
     * there is one; reset() does not touch a view that is already bound.
     */
    @Override
    public void unbind(MarketActiveExpiringDayOptionsView object) {
        super.unbind(object);
        OnModelUnboundListener<MarketActiveExpiringDayOptionsViewModel, MarketActiveExpiringDayOptionsView> listener = unboundListener_EpoxyGeneratedModel;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }
    }

    @Override
    public void bind(MarketActiveExpiringDayOptionsView object) {
        super.bind(object);
    }

    /**
     * The diffObject is the model that was bound to this view before. With no attributes to
     * compare, both branches end in super.bind.
     */
    @Override
    public void bind(MarketActiveExpiringDayOptionsView object, EpoxyModel diffObject) {
        // instanceof is false for null as well as for other model types, so a first bind or a
        // change of type falls through to a full bind.
        if (!(diffObject instanceof MarketActiveExpiringDayOptionsViewModel)) {
            bind(object);
            return;
        }
        super.bind(object);
    }

    /**
     * Uses the parent's context and gives MarginLayoutParams with MATCH_PARENT width and
     * WRAP_CONTENT height, so the row spans the list's width and sizes to its content.
     */
    @Override
    public MarketActiveExpiringDayOptionsView buildView(ViewGroup parent) {
        MarketActiveExpiringDayOptionsView view = new MarketActiveExpiringDayOptionsView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Runs after binding and passes the adapter position to the bound listener, so the listener
     * sees a fully bound view.
     */
    @Override
    public void handlePostBind(MarketActiveExpiringDayOptionsView object, int position) {
        OnModelBoundListener<MarketActiveExpiringDayOptionsViewModel, MarketActiveExpiringDayOptionsView> listener = boundListener_EpoxyGeneratedModel;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
    }

    /**
     * Empty because this model has nothing to prepare on the holder before binding.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, MarketActiveExpiringDayOptionsView object, int position) {
    }

    @Override
    public MarketActiveExpiringDayOptionsViewModel hide() {
        super.hide();
        return this;
    }

    /**
     * Each id overload passes its arguments to the matching EpoxyModel id setter and returns this
     * typed model, so builder chains keep their type.
     */
    @Override
    public MarketActiveExpiringDayOptionsViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public MarketActiveExpiringDayOptionsViewModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public MarketActiveExpiringDayOptionsViewModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public MarketActiveExpiringDayOptionsViewModel id(@Nullable CharSequence key, long id2) {
        super.id(key, id2);
        return this;
    }

    @Override
    public MarketActiveExpiringDayOptionsViewModel id(@Nullable CharSequence key1, @Nullable CharSequence... key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public MarketActiveExpiringDayOptionsViewModel id(@Nullable Number... id) {
        super.id(id);
        return this;
    }

    /**
     * Always throws, because buildView creates the view and there is no layout resource to set;
     * any caller that passes a layout id fails at once.
     */
    @Override
    public MarketActiveExpiringDayOptionsViewModel layout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    /**
     * onMutation comes before the field write so the base model can react to the change before it
     * happens.
     */
    @Override
    public MarketActiveExpiringDayOptionsViewModel onBind(OnModelBoundListener<MarketActiveExpiringDayOptionsViewModel, MarketActiveExpiringDayOptionsView> boundListener) {
        onMutation();
        this.boundListener_EpoxyGeneratedModel = boundListener;
        return this;
    }

    @Override
    public MarketActiveExpiringDayOptionsViewModel onUnbind(OnModelUnboundListener<MarketActiveExpiringDayOptionsViewModel, MarketActiveExpiringDayOptionsView> unboundListener) {
        onMutation();
        this.unboundListener_EpoxyGeneratedModel = unboundListener;
        return this;
    }

    @Override
    public MarketActiveExpiringDayOptionsViewModel onVisibilityChanged(OnModelVisibilityChangedListener<MarketActiveExpiringDayOptionsViewModel, MarketActiveExpiringDayOptionsView> visibilityListener) {
        onMutation();
        this.visibilityListener_EpoxyGeneratedModel = visibilityListener;
        return this;
    }

    /**
     * Listeners are compared by presence, not identity. Two models that both have a non-null bound
     * listener are equal even if the listeners differ, so replacing only a listener does not make
     * the diff see a change.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof MarketActiveExpiringDayOptionsViewModel)) return false;
        if (!super.equals(o)) return false;
        MarketActiveExpiringDayOptionsViewModel that = (MarketActiveExpiringDayOptionsViewModel) o;
        if ((boundListener_EpoxyGeneratedModel == null) != (that.boundListener_EpoxyGeneratedModel == null)) {
            return false;
        }
        if ((unboundListener_EpoxyGeneratedModel == null) != (that.unboundListener_EpoxyGeneratedModel == null)) {
            return false;
        }
        if ((visibilityStateListener_EpoxyGeneratedModel == null) != (that.visibilityStateListener_EpoxyGeneratedModel == null)) {
            return false;
        }
        if ((visibilityListener_EpoxyGeneratedModel == null) != (that.visibilityListener_EpoxyGeneratedModel == null)) {
            return false;
        }
        return true;
    }

    /**
     * The listener gets the visible percentages and pixel sizes before the base class handles the
     * same event.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, MarketActiveExpiringDayOptionsView object) {
        OnModelVisibilityChangedListener<MarketActiveExpiringDayOptionsViewModel, MarketActiveExpiringDayOptionsView> listener = visibilityListener_EpoxyGeneratedModel;
        if (listener != null) {
            listener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public MarketActiveExpiringDayOptionsViewModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<MarketActiveExpiringDayOptionsViewModel, MarketActiveExpiringDayOptionsView> visibilityStateListener) {
        onMutation();
        this.visibilityStateListener_EpoxyGeneratedModel = visibilityStateListener;
        return this;
    }

    /**
     * Matches equals: each listener adds 1 if set and 0 if not, in fixed order. For example, base
     * hash h with only the bound listener set gives ((31h+1)·31·31·31).
     */
    @Override
    public int hashCode() {
        int _result = super.hashCode();
        _result = 31 * _result + (boundListener_EpoxyGeneratedModel != null ? 1 : 0);
        _result = 31 * _result + (unboundListener_EpoxyGeneratedModel != null ? 1 : 0);
        _result = 31 * _result + (visibilityStateListener_EpoxyGeneratedModel != null ? 1 : 0);
        _result = 31 * _result + (visibilityListener_EpoxyGeneratedModel != null ? 1 : 0);
        return _result;
    }

    /**
     * The listener gets the new visibility state first, then the base class gets it.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, MarketActiveExpiringDayOptionsView object) {
        OnModelVisibilityStateChangedListener<MarketActiveExpiringDayOptionsViewModel, MarketActiveExpiringDayOptionsView> listener = visibilityStateListener_EpoxyGeneratedModel;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    /**
     * Clears all four listeners before the base reset, so a reused model carries no callbacks
     * over.
     */
    @Override
    public MarketActiveExpiringDayOptionsViewModel reset() {
        boundListener_EpoxyGeneratedModel = null;
        unboundListener_EpoxyGeneratedModel = null;
        visibilityStateListener_EpoxyGeneratedModel = null;
        visibilityListener_EpoxyGeneratedModel = null;
        super.reset();
        return this;
    }

    /**
     * Throws for the same reason as layout(): the view is never inflated from a resource.
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Returning the full span count makes the item take a whole row in a grid layout.
     */
    @Override
    public int getSpanSize(int width, int height, int position) {
        return width;
    }

    /**
     * Returns 0 rather than a layout id, since this model has no layout resource.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public MarketActiveExpiringDayOptionsViewModel show() {
        super.show();
        return this;
    }

    @Override
    public MarketActiveExpiringDayOptionsViewModel show(boolean hasStableIds) {
        super.show(hasStableIds);
        return this;
    }

    /**
     * Passes the callback to the base class, which uses it instead of getSpanSize when it is set.
     */
    @Override
    public MarketActiveExpiringDayOptionsViewModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback onGetSpanSize) {
        super.spanSizeOverride(onGetSpanSize);
        return this;
    }

    /**
     * The braces are empty because the model has no attributes to print; the base class's text is
     * appended after them.
     */
    @Override
    public String toString() {
        return "MarketActiveExpiringDayOptionsViewModel_{"
                + "}"
                + super.toString();
    }
}
