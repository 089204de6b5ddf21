/*
 * Backs an Epoxy row that shows a MarketStockEmptyView, a view that takes no props from the model.
 * Binding only runs the base class bind. After that, handlePostBind calls the bound listener and
 * then the view's afterPropsSet, on every bind. The view is created in code by buildView, so both
 * layout-resource methods throw. equals and hashCode depend on the base model and on which of the
 * four listeners are present.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

public class MarketStockEmptyViewModel extends EpoxyModel<com.melritec.market.mvp.ui.fragment.market.poxy.MarketStockEmptyView> implements GeneratedModel<com.melritec.market.mvp.ui.fragment.market.poxy.MarketStockEmptyView>, com.melritec.market.mvp.ui.fragment.market.poxy.MarketStockEmptyViewModelBuilder {

    /**
     * Set through onBind, onUnbind, onVisibilityStateChanged and onVisibilityChanged. Only whether
     * each is null affects equality.
     */
    private OnModelBoundListener<MarketStockEmptyViewModel, MarketStockEmptyView> onModelBoundListener;
    private OnModelUnboundListener<MarketStockEmptyViewModel, MarketStockEmptyView> onModelUnboundListener;
    private OnModelVisibilityStateChangedListener<MarketStockEmptyViewModel, MarketStockEmptyView> onModelVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<MarketStockEmptyViewModel, MarketStockEmptyView> onModelVisibilityChangedListener;
    @Override
    public int getSpanSize(int spanIndex, int spanCount, int position) {
        return spanIndex;
    }

    @Override
    public void unbind(com.melritec.market.mvp.ui.fragment.market.poxy.MarketStockEmptyView object) {
        // The base class unbinds first, then the unbind listener runs. The view gets no cleanup
        // call here.
        super.unbind(object);
        if (onModelUnboundListener != null)  {
            onModelUnboundListener.onModelUnbound(this, object);
        }
    }

    @Override
    public void bind(com.melritec.market.mvp.ui.fragment.market.poxy.MarketStockEmptyView object) {
        // Nothing to push beyond the base class, since the model holds no props.
        super.bind(object);
    }


    @Override
    public void bind(com.melritec.market.mvp.ui.fragment.market.poxy.MarketStockEmptyView object, EpoxyModel previousModel) {
        // There are no props to diff. Whether the previous model is of this type or not, binding
        // ends in super.bind alone.
        if (!(previousModel instanceof MarketStockEmptyViewModel)) {
            bind(object);
            return;
        }
        super.bind(object);
    }

    @Override
    public com.melritec.market.mvp.ui.fragment.market.poxy.MarketStockEmptyView buildView(ViewGroup parent) {
        // Built in code with the parent's context at full width and wrap-content height, which is
        // why layout() and getDefaultLayout() always throw.
        com.melritec.market.mvp.ui.fragment.market.poxy.MarketStockEmptyView view = new MarketStockEmptyView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void handlePostBind(com.melritec.market.mvp.ui.fragment.market.poxy.MarketStockEmptyView object, int position) {
        // The listener sees the view before afterPropsSet runs on it. Both happen after bind, with
        // the adapter position passed to the listener.
        if (onModelBoundListener != null)  {
            onModelBoundListener.onModelBound(this, object, position);
        }
        // Called after each bind, including one-argument and diffed binds, because both paths end
        // here.
        object.afterPropsSet();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, com.melritec.market.mvp.ui.fragment.market.poxy.MarketStockEmptyView object, int position) {
    }

    @Override
    public MarketStockEmptyViewModel hide() {
        super.hide();
        return this;
    }

    @Override
    public com.melritec.market.mvp.ui.fragment.market.poxy.MarketStockEmptyViewModel id(long id) {
        // Uses super.id, because the local id(long) would recurse.
        super.id(id);
        return this;
    }

    @Override
    public com.melritec.market.mvp.ui.fragment.market.poxy.MarketStockEmptyViewModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public com.melritec.market.mvp.ui.fragment.market.poxy.MarketStockEmptyViewModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public com.melritec.market.mvp.ui.fragment.market.poxy.MarketStockEmptyViewModel idWithLong(@Nullable CharSequence key, long value) {
        // Maps the named overload onto the base id(key, value); id(key, value) below routes
        // through here.
        super.id(key, value);
        return this;
    }

    @Override
    public com.melritec.market.mvp.ui.fragment.market.poxy.MarketStockEmptyViewModel idWithSequences(@Nullable CharSequence key, @Nullable CharSequence... values) {
        super.id(key, values);
        return this;
    }

    @Override
    public com.melritec.market.mvp.ui.fragment.market.poxy.MarketStockEmptyViewModel idNumbers(@Nullable Number... idNumbers) {
        super.id(idNumbers);
        return this;
    }

    @Override
    public com.melritec.market.mvp.ui.fragment.market.poxy.MarketStockEmptyViewModel layout(@LayoutRes int layoutRes) {
        // This model never uses a layout resource, so the call always throws.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public MarketStockEmptyViewModel onBind(OnModelBoundListener<MarketStockEmptyViewModel, MarketStockEmptyView> listener) {
        // onMutation runs before the listener is stored, so Epoxy can check changes to a model
        // already in use. The other listener setters keep the same order.
        onMutation();
        this.onModelBoundListener = listener;
        return this;
    }

    @Override
    public MarketStockEmptyViewModel onUnbind(OnModelUnboundListener<MarketStockEmptyViewModel, MarketStockEmptyView> listener) {
        onMutation();
        this.onModelUnboundListener = listener;
        return this;
    }

    @Override
    public MarketStockEmptyViewModel onVisibilityChanged(OnModelVisibilityChangedListener<MarketStockEmptyViewModel, MarketStockEmptyView> listener) {
        onMutation();
        this.onModelVisibilityChangedListener = listener;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MarketStockEmptyViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        MarketStockEmptyViewModel that = (MarketStockEmptyViewModel) o;
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
            return false;
        }
        if ((onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
            return false;
        }
        return true;
    }


    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, com.melritec.market.mvp.ui.fragment.market.poxy.MarketStockEmptyView object) {
        // The listener receives the percentages and pixel sizes first, then the base class handles
        // them.
        if (onModelVisibilityChangedListener != null)  {
            onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public com.melritec.market.mvp.ui.fragment.market.poxy.MarketStockEmptyViewModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<MarketStockEmptyViewModel, MarketStockEmptyView> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener = listener;
        return this;
    }

    @Override
    public int hashCode() {
        // Presence flags of 1 or 0 match how equals treats listeners, so equal models hash the
        // same.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
        return result;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, com.melritec.market.mvp.ui.fragment.market.poxy.MarketStockEmptyView object) {
        // The state listener runs before the base class gets the same visibility state.
        if (onModelVisibilityStateChangedListener != null)  {
            onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public MarketStockEmptyViewModel reset() {
        // Drops all four listeners, then lets the base class reset its own state.
        onModelBoundListener = null;
        onModelUnboundListener = null;
        onModelVisibilityStateChangedListener = null;
        onModelVisibilityChangedListener = null;
        super.reset();
        return this;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public MarketStockEmptyViewModel show() {
        // The show, hide and span overrides only narrow the return type for chaining.
        super.show();
        return this;
    }


    @Override
    public MarketStockEmptyViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public MarketStockEmptyViewModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    protected int getViewType() {
        return 0;
    }
    @Override
    public String toString() {
        // No props exist, so the braces stay empty before the base text.
        return "MarketStockEmptyViewModel_{" +
                "}" + super.toString();
    }

    @Override
    public MarketStockEmptyViewModel id(@Nullable CharSequence key, long value) {
        return idWithLong(key, value);
    }

    @Override
    public MarketStockEmptyViewModel id(@Nullable CharSequence key, @Nullable CharSequence[] values) {
        return idWithSequences(key, values);
    }

    @Override
    public MarketStockEmptyViewModel id(@Nullable Number[] idNumbers) {
        return idNumbers(idNumbers);
    }



}
