package com.melritec.market.mvp.ui.fragment.market.poxy;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.a1_2;
import com.airbnb.epoxy.b0_2;
import com.airbnb.epoxy.b1_2;
import com.airbnb.epoxy.s_2;
import com.airbnb.epoxy.u0_2;
import com.airbnb.epoxy.z0_2;

/**
 * Model for a MarketStockEmptyView built in code. It has no props of its own; the only state is
 * the four optional listeners.
 */
public class MarketStockEmptyViewModel extends s_2<com.melritec.market.mvp.ui.fragment.market.poxy.MarketStockEmptyView> implements b0_2<com.melritec.market.mvp.ui.fragment.market.poxy.MarketStockEmptyView>, com.melritec.market.mvp.ui.fragment.market.poxy.MarketStockEmptyViewModelBuilder {

    private u0_2<MarketStockEmptyViewModel, MarketStockEmptyView> onModelBoundListener;
    private z0_2<MarketStockEmptyViewModel, MarketStockEmptyView> onModelUnboundListener;
    private b1_2<MarketStockEmptyViewModel, MarketStockEmptyView> onModelVisibilityStateChangedListener;
    private a1_2<MarketStockEmptyViewModel, MarketStockEmptyView> onModelVisibilityChangedListener;
    @Override
    public int ma(int spanIndex, int spanCount, int position) {
        return spanIndex;
    }

    @Override
    public void Na(com.melritec.market.mvp.ui.fragment.market.poxy.MarketStockEmptyView object) {
        super.Na(object);
        if (onModelUnboundListener != null)  {
            onModelUnboundListener.a(this, object);
        }
    }

    @Override
    public void fa(com.melritec.market.mvp.ui.fragment.market.poxy.MarketStockEmptyView object) {
        super.fa(object);
    }


    @Override
    public void ga(com.melritec.market.mvp.ui.fragment.market.poxy.MarketStockEmptyView object, s_2 previousModel) {
        // There are no props to diff. Whether the previous model is of this type or not, binding
        // ends in super.fa alone.
        if (!(previousModel instanceof MarketStockEmptyViewModel)) {
            fa(object);
            return;
        }
        super.fa(object);
    }

    @Override
    public com.melritec.market.mvp.ui.fragment.market.poxy.MarketStockEmptyView ia(ViewGroup parent) {
        com.melritec.market.mvp.ui.fragment.market.poxy.MarketStockEmptyView view = new MarketStockEmptyView(parent.getContext());
        // The view fills the parent's width and wraps its content's height.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void e3(com.melritec.market.mvp.ui.fragment.market.poxy.MarketStockEmptyView object, int position) {
        if (onModelBoundListener != null)  {
            onModelBoundListener.a(this, object, position);
        }
        // afterPropsSet runs on every bind, after the bound listener, so the listener sees the
        // view before that call.
        object.afterPropsSet();
    }

    @Override
    public void a6(EpoxyViewHolder holder, com.melritec.market.mvp.ui.fragment.market.poxy.MarketStockEmptyView object, int position) {
    }

    @Override
    public MarketStockEmptyViewModel pa() {
        super.pa();
        return this;
    }

    @Override
    public com.melritec.market.mvp.ui.fragment.market.poxy.MarketStockEmptyViewModel id(long id) {
        // Uses super.ra, because the local ra calls id(long) and would recurse.
        super.ra(id);
        return this;
    }

    @Override
    public com.melritec.market.mvp.ui.fragment.market.poxy.MarketStockEmptyViewModel id(long id1, long id2) {
        super.sa(id1, id2);
        return this;
    }

    @Override
    public com.melritec.market.mvp.ui.fragment.market.poxy.MarketStockEmptyViewModel id(@Nullable CharSequence key) {
        super.ta(key);
        return this;
    }

    @Override
    public com.melritec.market.mvp.ui.fragment.market.poxy.MarketStockEmptyViewModel idWithLong(@Nullable CharSequence key, long value) {
        super.ua(key, value);
        return this;
    }

    @Override
    public com.melritec.market.mvp.ui.fragment.market.poxy.MarketStockEmptyViewModel idWithSequences(@Nullable CharSequence key, @Nullable CharSequence... values) {
        super.va(key, values);
        return this;
    }

    @Override
    public com.melritec.market.mvp.ui.fragment.market.poxy.MarketStockEmptyViewModel idNumbers(@Nullable Number... idNumbers) {
        super.wa(idNumbers);
        return this;
    }

    /**
     * The view is created in code, so a layout resource is always rejected.
     */
    @Override
    public com.melritec.market.mvp.ui.fragment.market.poxy.MarketStockEmptyViewModel za(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public MarketStockEmptyViewModel onBind(u0_2<MarketStockEmptyViewModel, MarketStockEmptyView> listener) {
        Ba();
        this.onModelBoundListener = listener;
        return this;
    }

    @Override
    public MarketStockEmptyViewModel onUnbind(z0_2<MarketStockEmptyViewModel, MarketStockEmptyView> listener) {
        Ba();
        this.onModelUnboundListener = listener;
        return this;
    }

    @Override
    public MarketStockEmptyViewModel onVisibilityChanged(a1_2<MarketStockEmptyViewModel, MarketStockEmptyView> listener) {
        Ba();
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
        // Listeners count only by whether they are present. Two instances with listeners in the
        // same slots are equal, whatever those listeners do.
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
    public void Ea(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, com.melritec.market.mvp.ui.fragment.market.poxy.MarketStockEmptyView object) {
        if (onModelVisibilityChangedListener != null)  {
            // The model's listener fires before the superclass handles the visibility change.
            onModelVisibilityChangedListener.a(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.Ea(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public com.melritec.market.mvp.ui.fragment.market.poxy.MarketStockEmptyViewModel onVisibilityStateChanged(b1_2<MarketStockEmptyViewModel, MarketStockEmptyView> listener) {
        Ba();
        this.onModelVisibilityStateChangedListener = listener;
        return this;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each present listener adds 1 after the running value is multiplied by 31. With only the
        // bound listener set, the result is (super * 31 + 1) * 31 * 31 * 31.
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
        return result;
    }

    @Override
    public void Fa(int visibilityState, com.melritec.market.mvp.ui.fragment.market.poxy.MarketStockEmptyView object) {
        if (onModelVisibilityStateChangedListener != null)  {
            // The state listener fires before the superclass handles the new state.
            onModelVisibilityStateChangedListener.a(this, object, visibilityState);
        }
        super.Fa(visibilityState, object);
    }

    @Override
    public MarketStockEmptyViewModel Ha() {
        // Clears all listeners. There are no other fields to reset.
        onModelBoundListener = null;
        onModelUnboundListener = null;
        onModelVisibilityStateChangedListener = null;
        onModelVisibilityChangedListener = null;
        super.Ha();
        return this;
    }

    @Override
    @LayoutRes
    protected int ja() {
        // There is no layout resource to report, so this always throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public MarketStockEmptyViewModel Ja() {
        super.Ja();
        return this;
    }

    @Override
    public com.melritec.market.mvp.ui.fragment.market.poxy.MarketStockEmptyViewModelBuilder spanSizeOverride(@Nullable s_2.c arg0) {
        // Delegates to Ma, which returns this model, so the builder chain continues.
        return Ma(arg0);
    }

    @Override
    public MarketStockEmptyViewModel Ka(boolean show) {
        super.Ka(show);
        return this;
    }

    @Override
    public MarketStockEmptyViewModel Ma(@Nullable s_2.c arg0) {
        super.Ma(arg0);
        return this;
    }

    @Override
    protected int na() {
        return 0;
    }
    /**
     * Base-typed id calls route back through id(...) so that they return this model.
     */
    @Override
    public s_2 ra(long id) {
        return id(id);
    }

    @Override
    public s_2 sa(long id1, long id2) {
        return id(id1, id2);
    }

    @Override
    public s_2 ta(@Nullable CharSequence key) {
        return id(key);
    }

    @Override
    public String toString() {
        return "MarketStockEmptyViewModel_{" +
                "}" + super.toString();
    }

    @Override
    public s_2 ua(@Nullable CharSequence key, long value) {
        return idWithLong(key, value);
    }

    @Override
    public s_2 va(@Nullable CharSequence key, @Nullable CharSequence[] values) {
        return idWithSequences(key, values);
    }

    @Override
    public s_2 wa(@Nullable Number[] idNumbers) {
        return idNumbers(idNumbers);
    }



}
