/*
 * Epoxy creates the view through buildView and binds it through one of the two bind methods. It
 * then calls handlePostBind, which fires the bound listener and has the view rebuild its children
 * from the item it now holds. Every setter reports the change through onMutation before storing
 * it, and returns this. reset returns every field to null. equals and hashCode feed Epoxy's
 * diffing, which decides whether a changed model needs its view bound again.
 */
package com.melritec.market.mvp.ui.fragment.market.viewmodel;

import android.view.ViewGroup;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.market.mvvm.entity.TemperatureMarketDataItem;
import org.jetbrains.annotations.Nullable;

/**
 * Generated-form Epoxy model of {@link MarketTemperatureDetailView}, built in code (not inflated), written for its builder
 * {@link MarketTemperatureDetailViewModelBuilder}: each property goes to the view's setter, then the view's afterPropsSet() runs.
 * Listeners count in equals and hashCode only by whether they are set.
 */
public class MarketTemperatureDetailViewModel extends EpoxyModel<MarketTemperatureDetailView> implements GeneratedModel<MarketTemperatureDetailView>, MarketTemperatureDetailViewModelBuilder {
    /**
     * Listeners set through the builder; each one fires only when it is non-null.
     */
    private OnModelBoundListener<MarketTemperatureDetailViewModel, MarketTemperatureDetailView> boundListener;
    private OnModelUnboundListener<MarketTemperatureDetailViewModel, MarketTemperatureDetailView> unboundListener;
    private OnModelVisibilityStateChangedListener<MarketTemperatureDetailViewModel, MarketTemperatureDetailView> visibilityStateListener;
    private OnModelVisibilityChangedListener<MarketTemperatureDetailViewModel, MarketTemperatureDetailView> visibilityListener;
    /**
     * Starts null, and the view then shows nothing because its afterPropsSet returns before adding
     * children.
     */
    private TemperatureMarketDataItem itemData = null;

    @Override
    public void bind(MarketTemperatureDetailView view) {
        super.bind(view);
        // A full bind always pushes the item, even a null one, so a recycled view cannot keep an
        // item from an earlier model.
        view.setItemData(itemData);
    }

    @Override
    public void bind(MarketTemperatureDetailView view, EpoxyModel<?> previousModel) {
        // Only a previous model of this class can be compared field by field; any other model
        // falls back to a full bind.
        if (!(previousModel instanceof MarketTemperatureDetailViewModel)) {
            bind(view);
            return;
        }
        MarketTemperatureDetailViewModel that = (MarketTemperatureDetailViewModel) previousModel;
        super.bind(view);
        // Pushes the item only when it differs. Two null items, or two equal ones, skip the
        // setter, and the view, last bound to the previous model, still holds that item.
        // afterPropsSet still runs later in handlePostBind.
        if ((itemData != null ? !itemData.equals(that.itemData) : that.itemData != null)) {
            view.setItemData(itemData);
        }
    }

    @Override
    public MarketTemperatureDetailView buildView(ViewGroup parent) {
        MarketTemperatureDetailView view = new MarketTemperatureDetailView(parent.getContext());
        // Width matches the parent and height wraps the content, because no layout file supplies
        // these params.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    protected int getDefaultLayout() {
        // Throws because the view comes from buildView, so any path that asks this model for a
        // layout resource fails.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        // A fixed view type, so none is taken from a layout, which getDefaultLayout refuses to
        // give.
        return 0;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, MarketTemperatureDetailView view, int position) {
    }

    @Override
    public void handlePostBind(MarketTemperatureDetailView view, int position) {
        // The bound listener runs before afterPropsSet. It sees the new item already set, but the
        // view's children are still those of the previous bind.
        if (boundListener != null) {
            boundListener.onModelBound(this, view, position);
        }
        // The last step of every bind rebuilds the children from the stored item, whether or not
        // the diffed bind changed it.
        view.afterPropsSet();
    }

    @Override
    public void unbind(MarketTemperatureDetailView view) {
        // The base unbind runs before the listener, the reverse of the order in the visibility
        // callbacks below.
        super.unbind(view);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, view);
        }
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, MarketTemperatureDetailView view) {
        // The listener hears the new state before the base model handles it.
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, MarketTemperatureDetailView view) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public MarketTemperatureDetailViewModel setItemData(@Nullable TemperatureMarketDataItem itemData) {
        // onMutation comes before the assignment, so Epoxy can refuse a change to a model it holds
        // in a built list.
        onMutation();
        this.itemData = itemData;
        return this;
    }

    /**
     * Read access for callers; the bind methods read the field directly.
     */
    public TemperatureMarketDataItem getItemData() {
        return itemData;
    }

    /**
     * Each id overload calls the base id and returns this class, so a chain keeps this model's
     * setters in reach.
     */
    @Override
    public MarketTemperatureDetailViewModel id(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public MarketTemperatureDetailViewModel setBoundListener(OnModelBoundListener<MarketTemperatureDetailViewModel, MarketTemperatureDetailView> listener) {
        // Only a change between null and non-null affects equals; swapping one lambda for another
        // leaves two models equal.
        onMutation();
        this.boundListener = listener;
        return this;
    }

    @Override
    public MarketTemperatureDetailViewModel id(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public MarketTemperatureDetailViewModel id(@androidx.annotation.Nullable CharSequence keyFirst, @androidx.annotation.Nullable CharSequence... keyOthers) {
        super.id(keyFirst, keyOthers);
        return this;
    }

    @Override
    public MarketTemperatureDetailViewModel id(@androidx.annotation.Nullable CharSequence key, long secondKey) {
        super.id(key, secondKey);
        return this;
    }

    @Override
    public MarketTemperatureDetailViewModel setVisibilityStateListener(OnModelVisibilityStateChangedListener<MarketTemperatureDetailViewModel, MarketTemperatureDetailView> listener) {
        onMutation();
        this.visibilityStateListener = listener;
        return this;
    }

    @Override
    public MarketTemperatureDetailViewModel setVisibilityListener(OnModelVisibilityChangedListener<MarketTemperatureDetailViewModel, MarketTemperatureDetailView> listener) {
        onMutation();
        this.visibilityListener = listener;
        return this;
    }

    @Override
    public MarketTemperatureDetailViewModel setDetachedListener(OnModelUnboundListener<MarketTemperatureDetailViewModel, MarketTemperatureDetailView> listener) {
        // Stores the unbound listener that unbind fires.
        onMutation();
        this.unboundListener = listener;
        return this;
    }

    @Override
    public MarketTemperatureDetailViewModel id(long key) {
        super.id(key);
        return this;
    }

    @Override
    public MarketTemperatureDetailViewModel id(long keyFirst, long keyOthers) {
        super.id(keyFirst, keyOthers);
        return this;
    }

    @Override
    public MarketTemperatureDetailViewModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public MarketTemperatureDetailViewModel reset() {
        // Clears this model's fields before the base reset, leaving no listeners and no item.
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        itemData = null;
        super.reset();
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes the full row: in a 3-span grid it returns 3 at any position.
        return totalSpanCount;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // A different class, or different base fields such as the id, make the two models unequal.
        if (!(o instanceof MarketTemperatureDetailViewModel) || !super.equals(o)) {
            return false;
        }
        MarketTemperatureDetailViewModel that = (MarketTemperatureDetailViewModel) o;
        // e.g. a model with a bound listener and an otherwise identical model without one are
        // unequal.
        if ((boundListener == null) != (that.boundListener == null) || (unboundListener == null) != (that.unboundListener == null)
                || (visibilityStateListener == null) != (that.visibilityStateListener == null)
                || (visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        // Two null items count as equal; otherwise TemperatureMarketDataItem.equals decides.
        if ((itemData != null ? !itemData.equals(that.itemData) : that.itemData != null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each listener adds 1 or 0 after the multiply by 31, matching equals, so equal models
        // give equal hashes.
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (itemData != null ? itemData.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Shows only the item, followed by the base model's own string.
        return "MarketTemperatureDetailViewModel{" + "itemData=" + itemData + "}" + super.toString();
    }
}
