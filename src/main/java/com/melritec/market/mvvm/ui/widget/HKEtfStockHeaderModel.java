/*
 * An Epoxy model that creates HKEtfStockHeaderView in code and carries the holdings list, the
 * click callback and four lifecycle listeners. A bind with no usable previous model sets both
 * properties on the view. A bind against an earlier model of this class sets only those that
 * differ. handlePostBind then calls the bound listener and afterPropsSet, so the view rebuilds its
 * cells after every bind. The builder setters call onMutation before storing a value, and they
 * return this model so calls can be chained.
 */
package com.melritec.market.mvvm.ui.widget;

import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.market.mvvm.entity.EtfStockHeader;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Generated-form Epoxy model of {@link HKEtfStockHeaderView}, built in code (not inflated), written for its builder
 * {@link HKEtfStockHeaderModelBuilder}: each property goes to the view's setter, then the view's afterPropsSet() runs.
 * Listeners count in equals and hashCode only by whether they are set.
 */
public class HKEtfStockHeaderModel extends EpoxyModel<HKEtfStockHeaderView> implements GeneratedModel<HKEtfStockHeaderView>, HKEtfStockHeaderModelBuilder {
    /**
     * Four optional lifecycle hooks. Each is called only if set, and none is passed to the view.
     */
    private OnModelBoundListener<HKEtfStockHeaderModel, HKEtfStockHeaderView> boundListener;
    private OnModelUnboundListener<HKEtfStockHeaderModel, HKEtfStockHeaderView> unboundListener;
    private OnModelVisibilityStateChangedListener<HKEtfStockHeaderModel, HKEtfStockHeaderView> visibilityStateListener;
    private OnModelVisibilityChangedListener<HKEtfStockHeaderModel, HKEtfStockHeaderView> visibilityListener;
    private Function1<? super EtfStockHeader, Unit> onStockHeaderClickListener = null;
    private List<EtfStockHeader> stockHeaders = null;

    @Override
    public void bind(HKEtfStockHeaderView view) {
        super.bind(view);
        // The callback is set before the list. Neither draws anything yet, because afterPropsSet
        // runs later in handlePostBind and builds the cells from both.
        view.setOnStockHeaderClickListener(onStockHeaderClickListener);
        view.setStockHeaders(stockHeaders);
    }

    @Override
    public void bind(HKEtfStockHeaderView view, EpoxyModel<?> previousModel) {
        // A previous model of another class gives no fields to compare, so everything is set as on
        // a first bind.
        if (!(previousModel instanceof HKEtfStockHeaderModel)) {
            bind(view);
            return;
        }
        HKEtfStockHeaderModel that = (HKEtfStockHeaderModel) previousModel;
        super.bind(view);
        // The callback is pushed only when exactly one of the two models has one, the same
        // presence test that equals uses.
        if ((onStockHeaderClickListener == null) != (that.onStockHeaderClickListener == null)) {
            view.setOnStockHeaderClickListener(onStockHeaderClickListener);
        }
        // The lists are compared with equals, so a list with equal elements in the same order
        // skips the setter, and so do two nulls.
        if ((stockHeaders != null ? !stockHeaders.equals(that.stockHeaders) : that.stockHeaders != null)) {
            view.setStockHeaders(stockHeaders);
        }
    }

    @Override
    public HKEtfStockHeaderView buildView(ViewGroup parent) {
        // The view is made from the parent's context and given MarginLayoutParams that span the
        // parent's width and wrap the content's height.
        HKEtfStockHeaderView view = new HKEtfStockHeaderView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    protected int getDefaultLayout() {
        // A view built in code has no layout resource, so a request for one fails at once.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, HKEtfStockHeaderView view, int position) {
    }

    @Override
    public void handlePostBind(HKEtfStockHeaderView view, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, view, position);
        }
        view.afterPropsSet();
    }

    @Override
    public void unbind(HKEtfStockHeaderView view) {
        // The unbound listener runs after EpoxyModel's own unbind.
        super.unbind(view);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, view);
        }
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, HKEtfStockHeaderView view) {
        // The model's listener hears the change before EpoxyModel's base handling of it.
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, HKEtfStockHeaderView view) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    /**
     * Each id overload passes its keys to EpoxyModel's matching id method and returns this model
     * typed as HKEtfStockHeaderModel, so a chain of builder calls keeps this type.
     */
    @Override
    public HKEtfStockHeaderModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public HKEtfStockHeaderModel onBind(OnModelBoundListener<HKEtfStockHeaderModel, HKEtfStockHeaderView> listener) {
        // onMutation runs before the store, so Epoxy can reject a change to a model already added
        // to a controller before the field changes.
        onMutation();
        this.boundListener = listener;
        return this;
    }

    @Override
    public HKEtfStockHeaderModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public HKEtfStockHeaderModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public HKEtfStockHeaderModel id(@Nullable CharSequence key, long secondaryKey) {
        super.id(key, secondaryKey);
        return this;
    }

    @Override
    public HKEtfStockHeaderModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<HKEtfStockHeaderModel, HKEtfStockHeaderView> listener) {
        onMutation();
        this.visibilityStateListener = listener;
        return this;
    }

    @Override
    public HKEtfStockHeaderModel onVisibilityChanged(com.airbnb.epoxy.OnModelVisibilityChangedListener<HKEtfStockHeaderModel, HKEtfStockHeaderView> listener) {
        onMutation();
        this.visibilityListener = listener;
        return this;
    }

    @Override
    public HKEtfStockHeaderModel onUnbind(com.airbnb.epoxy.OnModelUnboundListener<HKEtfStockHeaderModel, HKEtfStockHeaderView> listener) {
        onMutation();
        this.unboundListener = listener;
        return this;
    }

    @Override
    public HKEtfStockHeaderModel onStockHeaderClickListener(@org.jetbrains.annotations.Nullable Function1<? super EtfStockHeader, Unit> onStockHeaderClickListener) {
        onMutation();
        this.onStockHeaderClickListener = onStockHeaderClickListener;
        return this;
    }

    public Function1<? super EtfStockHeader, Unit> getOnStockHeaderClickListener() {
        return onStockHeaderClickListener;
    }

    @Override
    public HKEtfStockHeaderModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public HKEtfStockHeaderModel id(long id, long secondaryId) {
        super.id(id, secondaryId);
        return this;
    }

    @Override
    public HKEtfStockHeaderModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public HKEtfStockHeaderModel stockHeaders(@org.jetbrains.annotations.Nullable List<EtfStockHeader> stockHeaders) {
        onMutation();
        this.stockHeaders = stockHeaders;
        return this;
    }

    public List<EtfStockHeader> getStockHeaders() {
        return stockHeaders;
    }

    @Override
    public HKEtfStockHeaderModel reset() {
        // Every property and listener goes back to null before EpoxyModel's own reset, so a reused
        // model starts as if new.
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        onStockHeaderClickListener = null;
        stockHeaders = null;
        super.reset();
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The model takes every span, for example 4 of 4 in a four-column grid, so it always fills
        // a whole row.
        return totalSpanCount;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // super.equals first compares what EpoxyModel itself holds, such as the id, and only then
        // does this class compare its own fields.
        if (!(o instanceof HKEtfStockHeaderModel) || !super.equals(o)) {
            return false;
        }
        HKEtfStockHeaderModel that = (HKEtfStockHeaderModel) o;
        if ((boundListener == null) != (that.boundListener == null) || (unboundListener == null) != (that.unboundListener == null)
                || (visibilityStateListener == null) != (that.visibilityStateListener == null)
                || (visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if ((onStockHeaderClickListener == null) != (that.onStockHeaderClickListener == null)) {
            return false;
        }
        if ((stockHeaders != null ? !stockHeaders.equals(that.stockHeaders) : that.stockHeaders != null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each listener and the callback add 1 or 0 instead of their own hash, to match equals.
        // For example, with only the callback set and a null list, the last two steps give 31 ×
        // (31 × r + 1) + 0, where r is the hash after the four lifecycle flags.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (onStockHeaderClickListener != null ? 1 : 0);
        result = 31 * result + (stockHeaders != null ? stockHeaders.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Only the two properties are printed, followed by EpoxyModel's own text.
        return "HKEtfStockHeaderModel{" + "onStockHeaderClickListener=" + onStockHeaderClickListener + ", " + "stockHeaders=" + stockHeaders + "}" + super.toString();
    }
}
